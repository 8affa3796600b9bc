/*
 * Reads a JSON array of coordinate pairs from a Lottie JSON reader into PointF values scaled by
 * the given factor.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PointParser {

    private PointParser() {
    }

    /** Reads [[x, y], ...] into points, each coordinate multiplied by scale. */
    public static List<PointF> parsePoints(JsonReader reader, float scale) throws IOException {
        List<PointF> points = new ArrayList<>();
        reader.beginArray();
        // The loop ends at the first element that is not an array. For example, [[1,2],[3,4]] with
        // scale 2 gives (2,4) and (6,8).
        while (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            reader.beginArray();
            float x = (float) reader.nextDouble();
            float y = (float) reader.nextDouble();
            // Extra values after y are skipped, so endArray finds the closing bracket.
            while (reader.hasNext()) {
                reader.skipValue();
            }
            reader.endArray();
            points.add(new PointF(x * scale, y * scale));
        }
        reader.endArray();
        return points;
    }
}
