/*
 * Adapts the (context, radius) constructor to the base blur transformation; the context is ignored
 * and the second base argument is always 1.
 */
package com.eltara.util;

import android.content.Context;

/** The blur transformation under the name the older screens import: (context, radius). */
public class BlurTransformation extends com.eltara.courier.base.util.glide.BlurTransformation {

    public BlurTransformation(Context context, int radius) {
        super(radius, 1);
    }
}
