package com.eltara.widget.dialog;

import android.content.Context;

/**
 * The "what changed in this version" notice Home shows once after the 4.4.0 update: the
 * pick-up process adjustment notice, which marks this version's notice as seen when closed.
 */
public class WhatAdjustDialog extends GetProcessAdjustDialog {

    public WhatAdjustDialog(Context context) {
        super(context);
    }
}
