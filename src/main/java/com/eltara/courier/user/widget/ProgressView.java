/*
 * Adds no behaviour of its own. Both constructors pass straight through to the register package's
 * ProgressView, so layouts can refer to the view under this package name.
 */
package com.eltara.courier.user.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The step dots of the photo-upload page (layout user_auth_upload_info names this package): the same
 * view as the register flow's {@link com.eltara.courier.user.register.widget.ProgressView}.
 */
public class ProgressView extends com.eltara.courier.user.register.widget.ProgressView {

    public ProgressView(Context context) {
        super(context);
    }

    public ProgressView(Context context, AttributeSet attr) {
        super(context, attr);
    }
}
