// Stands in for the IM SDK (com.android.im), which cannot be had.
package com.android.im.model.newmsg;

import java.io.Serializable;

/** Profile of a message's sender, carried with each message. */
public class MsgSenderInfo implements Serializable {
    public float latitude, longitude;
    public int level, gender, age;
    public String country, countryIcon, language;
    public int timezone;
}
