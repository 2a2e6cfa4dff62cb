/*
 * Subclass of the base half-transparent circle crop; both constructors ignore any context and rely
 * on the base no-argument constructor.
 */
package com.eltara.util;

import android.content.Context;

/** The half-transparent circle crop under the name the older screens import. */
public class GlideCircleAlphaTransform extends com.eltara.courier.base.util.glide.GlideCircleAlphaTransform {

    public GlideCircleAlphaTransform() {
    }

    public GlideCircleAlphaTransform(Context context) {
    }
}
