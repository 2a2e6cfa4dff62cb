package com.eltara.courier.base.util;

/**
 * Span builders under the name the courier screens import; the helpers are those of
 * {@link com.eltara.util.SpannableUtil}.
 */
public class SpannableUtil extends com.eltara.util.SpannableUtil {
}
