/*
 * Event pairing an int type code with an Intent; both fields are public and stored as given, null
 * included.
 */
package com.eltara.courier.event;

import android.content.Intent;

public class SendExpressFragmentEvent {
    public int type;
    public Intent intent ;

    public SendExpressFragmentEvent(int type, Intent intent) {
        this.type = type;
        this.intent = intent;
    }
}
