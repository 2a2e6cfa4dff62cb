package com.eltara.interfaces;

/**
 * Click listener that ignores a second click within a short time, under the name the older pages
 * import; see {@link com.eltara.courier.common.DoubleClickListener}.
 */
public abstract class DoubleClickListener extends com.eltara.courier.common.DoubleClickListener {
}
