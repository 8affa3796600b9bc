package unnamed;

import androidx.annotation.DrawableRes;

import com.talrilor.live.R;
import com.talrilor.live.data.source.http.response.UserInfoEntity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Colours of interest tags: each tag's text colour comes from a small palette, with a matching
 * background; interests without a colour get the next palette colour not yet in use.
 */
public final class InterestColorHelper {

    /** The text colour of the trailing "add" tag. */
    public static final String ADD_COLOR = "#FF4D8D";
    @DrawableRes
    public static final int ADD_BG = R.drawable.bg_interest_add;

    private static final String[] COLORS = {"#FF6B6B", "#4D9BFF", "#22B573", "#A66BFF", "#FF9F1C"};
    private static final int[] BGS = {R.drawable.bg_interest_1, R.drawable.bg_interest_2, R.drawable.bg_interest_3,
            R.drawable.bg_interest_4, R.drawable.bg_interest_5};

    private static final InterestColorHelper INSTANCE = new InterestColorHelper();

    private final Set<String> used = new HashSet<>();

    private InterestColorHelper() {
    }

    public static InterestColorHelper getInstance() {
        return INSTANCE;
    }

    /** Starts a new page of tags: no colour is in use. */
    public void initialize() {
        used.clear();
    }

    /** Marks the interests' colours in use and gives each one without a colour a free one. */
    public void setSelectedColor(List<UserInfoEntity.Interest> interests) {
        for (UserInfoEntity.Interest interest : interests) {
            if (interest.getColor() != null && !interest.getColor().isEmpty()) {
                used.add(interest.getColor().toUpperCase());
            }
        }
        int next = 0;
        for (UserInfoEntity.Interest interest : interests) {
            if (interest.getColor() == null || interest.getColor().isEmpty()) {
                String color = COLORS[next % COLORS.length];
                for (int i = 0; i < COLORS.length && used.contains(COLORS[(next + i) % COLORS.length]); i++) {
                    color = COLORS[(next + i + 1) % COLORS.length];
                }
                next++;
                used.add(color);
                interest.setColor(color);
            }
        }
    }

    /** The background that goes with a text colour; the add tag's for colours outside the palette. */
    @DrawableRes
    public int getBgColor(String color) {
        for (int i = 0; i < COLORS.length; i++) {
            if (COLORS[i].equalsIgnoreCase(color)) {
                return BGS[i];
            }
        }
        return ADD_BG;
    }
}
