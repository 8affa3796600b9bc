package com.talrilor.live.data.source.http.request;

/** Signs a device in: the server finds or makes the account of that device. */
public class DeviceLoginRequest {

    private final String deviceId;

    public DeviceLoginRequest(String deviceId) {
        this.deviceId = deviceId;
    }
}
