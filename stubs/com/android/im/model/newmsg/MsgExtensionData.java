// Stands in for the IM SDK (com.android.im), which cannot be had.
package com.android.im.model.newmsg;

import java.io.Serializable;

/** Base of a message's type-specific payload. */
public class MsgExtensionData implements Serializable {

}
