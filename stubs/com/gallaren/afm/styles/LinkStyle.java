/* Stand-in for the com.gallaren.afm markdown printer library (not served by the registry); renders with the served Markwon. Written from this app's callers. */
package com.gallaren.afm.styles;

/** Link colour and underline. */
public class LinkStyle {
    int fontColor = 0xFF1296DB;
    boolean underline = true;

    public LinkStyle fontColor(int color) {
        fontColor = color;
        return this;
    }

    public LinkStyle underline(boolean underline) {
        this.underline = underline;
        return this;
    }
}
