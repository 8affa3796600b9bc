package com.talrilor.live.data.source.http.response;

import java.util.List;

/**
 * One push rule: ruleType 1 while the app is in front (onlineConfigs), 2 while it is in the
 * background (backOnlineConfigs); actions are the push kinds it may show.
 */
public class PushConfigResponse {
    private int ruleType;
    private List<Config> onlineConfigs;
    private List<Config> backOnlineConfigs;
    private List<String> actions;
    private String configTag;

    public int getRuleType() {
        return ruleType;
    }

    public List<Config> getOnlineConfigs() {
        return onlineConfigs;
    }

    public List<Config> getBackOnlineConfigs() {
        return backOnlineConfigs;
    }

    public List<String> getActions() {
        return actions;
    }

    public String getConfigTag() {
        return configTag;
    }

    /** After delay seconds (then every interval seconds) a push, at most maxShow times. */
    public static class Config {
        private int delay;
        private int interval;
        private int maxShow;

        public int getDelay() {
            return delay;
        }

        public int getInterval() {
            return interval;
        }

        public int getMaxShow() {
            return maxShow;
        }
    }
}
