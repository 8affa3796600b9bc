package unnamed;

/** The last stream qualities of a call (0 excellent .. 3 poor) and the played video bitrate. */
public class LiveNetworkQuality {
    public int publishQuality;
    public int playQuality;
    public double playVkbps = 1000;
}
