package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Prices as shown: two decimals, rounded half up. */
public final class PriceFormatUtils {

    private PriceFormatUtils() {
    }

    /** "4.985" gives "4.99", "5.0" gives "5.00"; text that is no number is returned as it is. */
    public static String getRoundHalfUpDoubleStr(String value) {
        try {
            return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }
}
