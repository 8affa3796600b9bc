/*
 * Holds three slot-machine push settings read from the app config JSON, each defaulting to -1.
 */
package com.talrilor.live.data.source.http.response;

/** App-wide settings: the slot-machine push (-1 is off). */
public class AppConfigResponse {
    /**
     * Because the class has a no-argument constructor, Gson runs these initialisers, so a key
     * missing from the JSON leaves -1 in place.
     */
    private int pushSlotMachineCountdown = -1;
    private int pushSlotMachineFreeTimes = -1;
    private int pushSlotMachineSingleAllowableNumber = -1;

    public int getPushSlotMachineCountdown() {
        return pushSlotMachineCountdown;
    }

    public int getPushSlotMachineFreeTimes() {
        return pushSlotMachineFreeTimes;
    }

    public int getPushSlotMachineSingleAllowableNumber() {
        return pushSlotMachineSingleAllowableNumber;
    }
}
