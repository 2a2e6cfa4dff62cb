/* Stand-in for the com.gallaren.afm markdown printer library (not served by the registry); renders with the served Markwon. Written from this app's callers. */
package com.gallaren.afm.markdown.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.gallaren.afm.markdown.ElementClickEventCallback;
import com.gallaren.afm.styles.MarkdownStyles;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.LinkResolverDef;
import io.noties.markwon.Markwon;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.core.MarkwonTheme;

/**
 * A TextView showing markdown, optionally "typed out": startPrinting / appendPrinting feed text,
 * which is revealed chunkSize characters every interval ms (each step rendered as markdown);
 * pause / resume / stopPrinting control it, and the print state can be saved and restored.
 */
public class PrinterMarkDownTextView extends AppCompatTextView {
    public interface PrintingEventListener {
        void onPrintStart();

        void onPrintPaused(int index);

        void onPrintResumed();

        void onPrintStop(boolean printAll);
    }

    public interface SizeChangedListener {
        void onSizeChanged(int oldWidth, int oldHeight);
    }

    /** A saved print state: the whole text, how much of it is shown, and whether printing runs. */
    public static class MarkDownPrintData implements Serializable {
        public final String originText;
        public final int printIndex;
        public final boolean started;
        public final boolean paused;

        public MarkDownPrintData(String originText, int printIndex, boolean started, boolean paused) {
            this.originText = originText;
            this.printIndex = printIndex;
            this.started = started;
            this.paused = paused;
        }

        public String getOriginText() {
            return originText;
        }

        public int getPrintIndex() {
            return printIndex;
        }

        public boolean isStarted() {
            return started;
        }

        public boolean isPaused() {
            return paused;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Markwon markwon;
    private MarkdownStyles styles;
    private ElementClickEventCallback clickCallback;
    private PrintingEventListener printingEventListener;
    private SizeChangedListener sizeChangedListener;
    private String originText = "";
    private int printIndex;
    private int interval = 25;
    private int chunkSize = 1;
    private boolean started;
    private boolean paused;
    private int lastRendered = -1;

    private final Runnable printStep = new Runnable() {
        @Override
        public void run() {
            if (!started || paused) {
                return;
            }
            if (printIndex < originText.length()) {
                printIndex = Math.min(originText.length(), printIndex + Math.max(1, chunkSize));
                render(printIndex);
            }
            // keep ticking while printing: more text may be appended
            handler.postDelayed(this, Math.max(1, interval));
        }
    };

    public PrinterMarkDownTextView(@NonNull Context context) {
        this(context, null);
    }

    public PrinterMarkDownTextView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the look and the click callback; call before showing text. */
    public void init(MarkdownStyles styles, ElementClickEventCallback callback) {
        this.styles = styles != null ? styles : MarkdownStyles.getDefaultStyles();
        this.clickCallback = callback;
        if (this.styles.paragraphStyle().getFontSize() > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this.styles.paragraphStyle().getFontSize());
        }
        setTextColor(this.styles.paragraphStyle().getFontColor());
        if (this.styles.paragraphStyle().getLineHeight() > 0) {
            setLineHeight(this.styles.paragraphStyle().getLineHeight());
        }
        final MarkdownStyles applied = this.styles;
        markwon = Markwon.builder(getContext())
                .usePlugin(new AbstractMarkwonPlugin() {
                    @Override
                    public void configureTheme(@NonNull MarkwonTheme.Builder builder) {
                        applied.applyTo(builder);
                    }

                    @Override
                    public void configureConfiguration(@NonNull MarkwonConfiguration.Builder builder) {
                        builder.linkResolver((View view, String link) -> {
                            Map<String, Object> params = new HashMap<>();
                            params.put("url", link);
                            if (clickCallback == null || !clickCallback.onLinkClicked(params)) {
                                new LinkResolverDef().resolve(view, link);
                            }
                        });
                    }
                })
                .build();
        lastRendered = -1;
        render(printIndex);
    }

    private Markwon markwon() {
        if (markwon == null) {
            init(styles, clickCallback);
        }
        return markwon;
    }

    private void render(int length) {
        if (markwon == null && styles == null) {
            // not initialised yet: init renders
            init(null, clickCallback);
            return;
        }
        length = Math.max(0, Math.min(originText.length(), length));
        if (length == lastRendered) {
            return;
        }
        lastRendered = length;
        Spanned spanned = markwon().toMarkdown(originText.substring(0, length));
        markwon().setParsedMarkdown(this, spanned);
    }

    /** Limits the measured width (px). */
    public void setMaxWidthForMeasure(int maxWidth) {
        if (maxWidth > 0) {
            setMaxWidth(maxWidth);
        }
    }

    public void setPrintParams(int interval, int chunkSize) {
        this.interval = interval;
        this.chunkSize = chunkSize;
    }

    public void setPrintingEventListener(PrintingEventListener listener) {
        this.printingEventListener = listener;
    }

    public void setSizeChangedListener(SizeChangedListener listener) {
        this.sizeChangedListener = listener;
    }

    public void startPrinting(String content) {
        startPrinting(content, 0);
    }

    /** Starts typing content out from startIndex. */
    public void startPrinting(String content, int startIndex) {
        handler.removeCallbacks(printStep);
        originText = content == null ? "" : content;
        printIndex = Math.max(0, Math.min(originText.length(), startIndex));
        started = true;
        paused = false;
        lastRendered = -1;
        render(printIndex);
        if (printingEventListener != null) {
            printingEventListener.onPrintStart();
        }
        handler.postDelayed(printStep, Math.max(1, interval));
    }

    /** Adds content to the text being printed (append), or replaces the whole text with it. */
    public void appendPrinting(String content, boolean append) {
        String text = content == null ? "" : content;
        originText = append ? originText + text : text;
        if (printIndex > originText.length()) {
            printIndex = originText.length();
            lastRendered = -1;
            render(printIndex);
        }
        if (!started) {
            startPrinting(originText, printIndex);
        }
    }

    /** Ends printing: endMessage is added, the whole text is shown and the listener is told. */
    public void stopPrinting(String endMessage) {
        handler.removeCallbacks(printStep);
        if (endMessage != null && !endMessage.isEmpty()) {
            originText = originText + endMessage;
        }
        boolean wasStarted = started;
        started = false;
        paused = false;
        printIndex = originText.length();
        render(printIndex);
        if (wasStarted && printingEventListener != null) {
            printingEventListener.onPrintStop(true);
        }
    }

    public void pause() {
        if (!started || paused) {
            return;
        }
        paused = true;
        handler.removeCallbacks(printStep);
        if (printingEventListener != null) {
            printingEventListener.onPrintPaused(printIndex);
        }
    }

    public void resume() {
        if (!started || !paused) {
            return;
        }
        paused = false;
        if (printingEventListener != null) {
            printingEventListener.onPrintResumed();
        }
        handler.postDelayed(printStep, Math.max(1, interval));
    }

    public void resume(int index) {
        printIndex = Math.max(0, Math.min(originText.length(), index));
        render(printIndex);
        resume();
    }

    public boolean isStarted() {
        return started;
    }

    public int getPrintIndex() {
        return printIndex;
    }

    public String getOriginText() {
        return originText;
    }

    public MarkDownPrintData getPrintData() {
        return new MarkDownPrintData(originText, printIndex, started, paused);
    }

    /** Shows a saved state again and, if it was printing, continues. */
    public void restore(MarkDownPrintData data) {
        if (data == null) {
            return;
        }
        handler.removeCallbacks(printStep);
        originText = data.originText == null ? "" : data.originText;
        printIndex = Math.max(0, Math.min(originText.length(), data.printIndex));
        started = data.started;
        paused = data.paused;
        lastRendered = -1;
        render(printIndex);
        if (started && !paused) {
            handler.postDelayed(printStep, Math.max(1, interval));
        }
    }

    /** Shows the whole markdown text at once (no printing). */
    public void setMarkdownText(String markdown) {
        handler.removeCallbacks(printStep);
        started = false;
        paused = false;
        originText = markdown == null ? "" : markdown;
        printIndex = originText.length();
        lastRendered = -1;
        render(printIndex);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeChangedListener != null) {
            sizeChangedListener.onSizeChanged(oldw, oldh);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // printing continues when the view is attached again
        handler.removeCallbacks(printStep);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started && !paused) {
            handler.removeCallbacks(printStep);
            handler.postDelayed(printStep, Math.max(1, interval));
        }
    }
}
