/* Stand-in for the com.gallaren.afm markdown printer library (not served by the registry); renders with the served Markwon. Written from this app's callers. */
package com.gallaren.afm.styles;

/** Inline code and code blocks: colours, sizes (px), background and border. */
public class CodeStyle {
    int inlineFontColor;
    int inlineFontSize;
    int inlineCodeBackgroundColor;
    int inlineCodeBackgroundRadius;
    int inlinePaddingHorizontal;
    int inlinePaddingVertical;
    int codeFontColor;
    int codeFontSize;
    int borderColor;
    int borderWidth;
    boolean drawBorder;

    public CodeStyle inlineFontColor(int color) {
        inlineFontColor = color;
        return this;
    }

    public CodeStyle inlineFontSize(int px) {
        inlineFontSize = px;
        return this;
    }

    public CodeStyle inlineCodeBackgroundColor(int color) {
        inlineCodeBackgroundColor = color;
        return this;
    }

    public CodeStyle inlineCodeBackgroundRadius(int radius) {
        inlineCodeBackgroundRadius = radius;
        return this;
    }

    public CodeStyle inlinePaddingHorizontal(int padding) {
        inlinePaddingHorizontal = padding;
        return this;
    }

    public CodeStyle inlinePaddingVertical(int padding) {
        inlinePaddingVertical = padding;
        return this;
    }

    public CodeStyle codeFontColor(int color) {
        codeFontColor = color;
        return this;
    }

    public CodeStyle codeFontSize(int px) {
        codeFontSize = px;
        return this;
    }

    public CodeStyle borderColor(int color) {
        borderColor = color;
        return this;
    }

    public CodeStyle borderWidth(int width) {
        borderWidth = width;
        return this;
    }

    public CodeStyle drawBorder(boolean draw) {
        drawBorder = draw;
        return this;
    }
}
