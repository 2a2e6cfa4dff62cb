/* Stand-in for the com.gallaren.afm markdown printer library (not served by the registry); renders with the served Markwon. Written from this app's callers. */
package com.gallaren.afm.styles;

import io.noties.markwon.core.MarkwonTheme;

/** The look of a markdown view: paragraph, code, link and heading (levels 0-5) styles. */
public class MarkdownStyles {
    private final ParagraphStyle paragraphStyle = new ParagraphStyle();
    private final CodeStyle codeStyle = new CodeStyle();
    private final LinkStyle linkStyle = new LinkStyle();
    private final TitleStyle[] titleStyles = {
            TitleStyle.create(2f), TitleStyle.create(1.5f), TitleStyle.create(1.17f),
            TitleStyle.create(1f), TitleStyle.create(0.83f), TitleStyle.create(0.67f)};

    public static MarkdownStyles getDefaultStyles() {
        return new MarkdownStyles();
    }

    public ParagraphStyle paragraphStyle() {
        return paragraphStyle;
    }

    public CodeStyle codeStyle() {
        return codeStyle;
    }

    public LinkStyle linkStyle() {
        return linkStyle;
    }

    public MarkdownStyles setTitleStyle(int level, TitleStyle style) {
        if (level >= 0 && level < titleStyles.length && style != null) {
            titleStyles[level] = style;
        }
        return this;
    }

    public TitleStyle getTitleStyle(int level) {
        return level >= 0 && level < titleStyles.length ? titleStyles[level] : null;
    }

    /** Applies these styles to a Markwon theme. */
    public void applyTo(MarkwonTheme.Builder builder) {
        float[] multipliers = new float[titleStyles.length];
        for (int i = 0; i < titleStyles.length; i++) {
            multipliers[i] = titleStyles[i].getScale();
        }
        builder.headingTextSizeMultipliers(multipliers);
        builder.linkColor(linkStyle.fontColor);
        builder.isLinkUnderlined(linkStyle.underline);
        if (codeStyle.inlineFontColor != 0) {
            builder.codeTextColor(codeStyle.inlineFontColor);
        }
        if (codeStyle.inlineCodeBackgroundColor != 0) {
            builder.codeBackgroundColor(codeStyle.inlineCodeBackgroundColor);
        }
        if (codeStyle.inlineFontSize > 0) {
            builder.codeTextSize(codeStyle.inlineFontSize);
        }
        if (codeStyle.codeFontColor != 0) {
            builder.codeBlockTextColor(codeStyle.codeFontColor);
        }
        if (codeStyle.codeFontSize > 0) {
            builder.codeBlockTextSize(codeStyle.codeFontSize);
        }
        if (paragraphStyle.paragraphSpacing > 0) {
            builder.blockMargin(paragraphStyle.paragraphSpacing);
        }
    }
}
