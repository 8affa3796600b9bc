/*
 * Parses one Lottie shape object into ShapeData built from absolute cubic curves. It reads the
 * closed flag, the vertices and the relative in and out tangents. It then links each pair of
 * neighbouring vertices with one curve, and adds a closing curve back to the first vertex when the
 * shape is closed.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.model.CubicCurveData;
import com.airbnb.lottie.model.content.ShapeData;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.MiscUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShapeParser implements ValueParser<ShapeData> {
    public static final ShapeParser INSTANCE = new ShapeParser();

    private ShapeParser() {
    }

    /**
     * selectName returns the index of the matching name, so cases 0 to 3 mean c, v, i and o. Any
     * other key falls to default.
     */
    public static final JsonReader.Options NAMES = JsonReader.Options.of(
            "c", "v", "i", "o");


    @Override
    public ShapeData parse(JsonReader reader, float scale) throws IOException {
        boolean closed = false;
        List<PointF> pointsArray = null;
        List<PointF> inTangents = null;
        List<PointF> outTangents = null;

        if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            // The shape data may be wrapped in an array; only the first object is read.
            reader.beginArray();
        }

        reader.beginObject();

        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    closed = reader.nextBoolean();
                    break;
                case 1:
                    pointsArray = PointParser.parsePoints(reader, scale);
                    break;
                case 2:
                    inTangents = PointParser.parsePoints(reader, scale);
                    break;
                case 3:
                    outTangents = PointParser.parsePoints(reader, scale);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }

        reader.endObject();

        if (reader.peek() == JsonReader.Token.END_ARRAY) {
            reader.endArray();
        }

        // All three lists are required; a shape with no vertices still needs both tangent lists.
        if (pointsArray == null || inTangents == null || outTangents == null) {
            throw new IllegalArgumentException("Shape data was missing information.");
        }

        // No vertices gives an open shape at the origin with no curves, whatever the c flag said.
        if (pointsArray.isEmpty()) {
            return new ShapeData(new PointF(), false, Collections.<CubicCurveData>emptyList());
        }
        int length = pointsArray.size();
        PointF vertexPoint = pointsArray.get(0);
        List<CubicCurveData> curves = new ArrayList<>(length);
        // Curve i ends at vertex i. Its first control point is the previous vertex plus that
        // vertex's out tangent, and its second is vertex i plus its own in tangent. For example,
        // vertices (0,0) and (10,0) with out tangent (3,0) and in tangent (-3,0) give controls
        // (3,0) and (7,0), ending at (10,0). Both tangent lists need at least as many entries as
        // there are vertices.
        for (int i = 1; i < length; i++) {
            PointF vertex = pointsArray.get(i);

            PointF previousVertex = pointsArray.get(i - 1);

            PointF earlyTangentPointAbsolute = outTangents.get(i - 1);
            PointF controlPoint1 = MiscUtils.addPoints(previousVertex, earlyTangentPointAbsolute);

            PointF lateTangentPointAbsolute = inTangents.get(i);
            PointF controlPoint2 = MiscUtils.addPoints(vertex, lateTangentPointAbsolute);

            curves.add(new CubicCurveData(controlPoint1, controlPoint2, vertex));
        }

        if (closed) {
            PointF lastVertex = pointsArray.get(0);

            PointF previousVertex = pointsArray.get(length - 1);

            PointF earlyTangentPointAbsolute = outTangents.get(length - 1);
            PointF controlPoint1 = MiscUtils.addPoints(previousVertex, earlyTangentPointAbsolute);

            PointF lateTangentPointAbsolute = inTangents.get(0);
            PointF controlPoint2 = MiscUtils.addPoints(lastVertex, lateTangentPointAbsolute);

            curves.add(new CubicCurveData(controlPoint1, controlPoint2, lastVertex));
        }
        return new ShapeData(vertexPoint, closed, curves);
    }
}
