/*
 * Adds no behaviour: both constructors run the base class's no-argument constructor, so the crop
 * is exactly the base one.
 */
package com.eltara.util;

import android.content.Context;

/**
 * The circle-crop Glide transformation under the name the older screens import; the context
 * argument they pass is not needed.
 */
public class GlideCircleTransform extends com.eltara.courier.base.util.glide.GlideCircleTransform {

    public GlideCircleTransform() {
    }

    public GlideCircleTransform(Context context) {
    }
}
