/* Stand-in for the com.gallaren.afm markdown printer library (not served by the registry); renders with the served Markwon. Written from this app's callers. */
package com.gallaren.afm.styles;

/** Body text: size (px), colour, line height (px) and spacing between paragraphs. */
public class ParagraphStyle {
    int fontSize;
    int fontColor = 0xFF333333;
    int lineHeight;
    int paragraphSpacing;

    public ParagraphStyle fontSize(int px) {
        this.fontSize = px;
        return this;
    }

    public ParagraphStyle fontColor(int color) {
        this.fontColor = color;
        return this;
    }

    public ParagraphStyle lineHeight(int px) {
        this.lineHeight = px;
        return this;
    }

    public ParagraphStyle paragraphSpacing(int spacing) {
        this.paragraphSpacing = spacing;
        return this;
    }

    public int getFontSize() {
        return fontSize;
    }

    public int getFontColor() {
        return fontColor;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public int getParagraphSpacing() {
        return paragraphSpacing;
    }
}
