// Stand-in for the ad library's impression listener: hears each paid impression.
package ads;

import java.util.Map;

public interface ImpressionListener {
    void onImpression(Map<String, Object> impression);
}
