/*
 * Subclass of the spacing decoration in the rv package that adds nothing, only passing the offset
 * on to that constructor.
 */
package com.eltara.widget.decoration;

/** The list item spacing decoration under the name the older pages import; see {@link com.eltara.widget.rv.OffsetDecoration}. */
public class OffsetDecoration extends com.eltara.widget.rv.OffsetDecoration {

    public OffsetDecoration(int offset) {
        super(offset);
    }
}
