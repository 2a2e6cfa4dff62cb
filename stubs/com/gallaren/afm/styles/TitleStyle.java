/* Stand-in for the com.gallaren.afm markdown printer library (not served by the registry); renders with the served Markwon. Written from this app's callers. */
package com.gallaren.afm.styles;

/** A heading level's text scale (relative to the paragraph size) and spacing. */
public class TitleStyle {
    private final float scale;
    private int paragraphSpacing;
    private int paragraphSpacingBefore;

    private TitleStyle(float scale) {
        this.scale = scale;
    }

    public static TitleStyle create(float scale) {
        return new TitleStyle(scale);
    }

    public TitleStyle paragraphSpacing(int spacing) {
        this.paragraphSpacing = spacing;
        return this;
    }

    public TitleStyle paragraphSpacingBefore(int spacing) {
        this.paragraphSpacingBefore = spacing;
        return this;
    }

    public float getScale() {
        return scale;
    }

    public int getParagraphSpacing() {
        return paragraphSpacing;
    }

    public int getParagraphSpacingBefore() {
        return paragraphSpacingBefore;
    }
}
