package com.eltara.courier.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eltara.courier.base.R;
import com.eltara.courier.base.ext.ContextExtKt;
import com.eltara.util.AlignCenterImageSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.XMLReader;

/**
 * Shows an HTML template in a TextView where each edit tag becomes an image span. Tapping a span
 * moves one shared EditText over it to edit that span's text.
 */
public class EditTextView extends FrameLayout {

    public interface Delegate {

        /**
         * 获取自定义变量编辑框的背景
         *
         * @return Drawable must have bounds
         */
        Drawable getEditBackground(int position);

        /**
         * 获取自定义变量编辑框的hint
         */
        String getEditHint(int position);

        /**
         * 获取自定义变量编辑框的inputType
         *
         * @see TextView#setInputType(int)
         */
        int getInputType(int position);
    }

    private static final String FILL_TAG_NAME = "edit";

    private TextView mTextView;
    private EditText mEditTextView;
    private AlignCenterImageSpan mCurrentEditSpan;
    private Delegate mDelegate;
    private List<AlignCenterImageSpan> mEditSpans;

    /**
     * Maps each span to its zero-based order among the edit tags, which is passed to the Delegate
     * as position.
     */
    private final Map<ImageSpan, Integer> mEditSpanPositionMap = new HashMap<>();
    private final LinkMovementMethod mLinkMovementMethod = new MyLinkMovementMethod();

    public EditTextView(@NonNull Context context) {
        super(context);
        init(null, 0);
    }

    public EditTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public EditTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyle) {
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.EditTextView, defStyle, 0);

        int textColor = a.getColor(R.styleable.EditTextView_android_textColor, Color.BLACK);
        int textSize = a.getDimensionPixelSize(R.styleable.EditTextView_android_textSize, ContextExtKt.sp2px(14f));
        int editTextColor = a.getColor(R.styleable.EditTextView_edit_text_color, Color.BLACK);
        int editTextSize = a.getDimensionPixelSize(R.styleable.EditTextView_edit_text_size, ContextExtKt.sp2px(14f));
        float lineSpacingMultiplier = a.getFloat(R.styleable.EditTextView_android_lineSpacingMultiplier, 1f);
        float lineSpacingExtra = a.getDimension(R.styleable.EditTextView_android_lineSpacingExtra, 0f);

        a.recycle();

        mTextView = new TextView(getContext());
        mTextView.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTextView.setTextColor(textColor);
        mTextView.setGravity(Gravity.CENTER_VERTICAL);
        // Padding stays 0 because calculateClickRect works in layout coordinates and
        // locateEditPosition adds only this view's left and top. Any padding would misplace the
        // editor.
        mTextView.setPadding(0, 0, 0, 0);
        this.addView(mTextView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mEditTextView = new EditText(getContext());
        mEditTextView.setGravity(Gravity.CENTER);
        mEditTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, editTextSize);
        mEditTextView.setTextColor(editTextColor);
        mEditTextView.setBackgroundColor(Color.TRANSPARENT);
        this.addView(mEditTextView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mEditTextView.setPadding(0, 0, 0, 0);
        mEditSpans = new ArrayList<>();

        mEditTextView.addTextChangedListener(new MyTextWatcher());

        // The editor stays INVISIBLE until a span is tapped.
        mEditTextView.setVisibility(INVISIBLE);
    }

    /**
     * The delegate must be set before this call, because spans are built while parsing. Without a
     * delegate, edit tags leave their text in place with no span. A new tag handler per call
     * restarts positions at 0.
     */
    public void setText(String template) {
        mCurrentEditSpan = null;
        mEditTextView.setVisibility(INVISIBLE);
        hideKeyBoard(mEditTextView);
        mEditSpans.clear();
        mEditSpanPositionMap.clear();
        // This is needed so that touches reach MyLinkMovementMethod, which detects span taps.
        mTextView.setMovementMethod(mLinkMovementMethod);
        Spanned content = Html.fromHtml(template, null, new MyTagHandler());
        mTextView.setText(content);
    }

    public void setDelegate(Delegate delegate) {
        this.mDelegate = delegate;
    }

    private void onSpanClick(AlignCenterImageSpan span) {
        // Tapping the span already being edited does nothing.
        if (span == mCurrentEditSpan) {
            return;
        }
        String text = mEditTextView.getText().toString();
        // This commits the editor's text into the previous span and makes that span draw its text
        // again before switching.
        if (mCurrentEditSpan != null) {
            mCurrentEditSpan.showText();
            mCurrentEditSpan.setText(text);
        }
        // This must be assigned before setText below. The watcher copies every change into
        // mCurrentEditSpan, so assigning it later would write the new span's text into the old
        // one.
        mCurrentEditSpan = span;
        if (mDelegate != null) {
            Integer position = mEditSpanPositionMap.get(span);
            if (position != null) {
                int inputType = mDelegate.getInputType(position);
                if (inputType != mEditTextView.getInputType()) {
                    // The keyboard is hidden before the input type changes and is reopened by
                    // showKeyBoard at the end of this method.
                    hideKeyBoard(mEditTextView);
                    mEditTextView.setInputType(inputType);
                }
            }
        }
        mEditTextView.setVisibility(VISIBLE);
        mEditTextView.setText(span.getText());
        mEditTextView.setSelection(mEditTextView.getText().length());
        // The span stops drawing its own text while the editor covers it.
        span.hideText();
        RectF rect = calculateClickRect(span);
        locateEditPosition(rect);
        showKeyBoard(mEditTextView);
        mTextView.invalidate();
    }

    /**
     * 获取span的区域，单位是px
     */
    public RectF calculateClickRect(AlignCenterImageSpan span) {
        // Coordinates are relative to the text layout, and width and height come from the
        // drawable's bounds. Example: a span starting at x 120 on a line whose top is 48, with 80
        // x 40 bounds, gives (120, 48, 200, 88).
        Layout layout = mTextView.getLayout();
        int spanStart = ((Spannable) mTextView.getText()).getSpanStart(span);
        int line = layout.getLineForOffset(spanStart);
        RectF rect = new RectF();
        rect.left = layout.getPrimaryHorizontal(spanStart);
        rect.top = layout.getLineTop(line);
        Rect textRect = span.getDrawable().getBounds();
        rect.right = rect.left + textRect.width();
        rect.bottom = rect.top + textRect.height();
        return rect;
    }

    private void locateEditPosition(RectF rect) {
        LayoutParams lp = (LayoutParams) mEditTextView.getLayoutParams();
        lp.width = (int) rect.width();
        lp.height = (int) rect.height();
        // Shifts from text-layout coordinates into this FrameLayout's coordinates.
        lp.leftMargin = (int) (rect.left + mTextView.getLeft());
        lp.topMargin = (int) (rect.top + mTextView.getTop());
        mEditTextView.setLayoutParams(lp);
    }

    private void showKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        v.requestFocus();
        if (imm != null) {
            imm.showSoftInput(v, 0);
        }
    }

    private void hideKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public List<String> getEditContents() {
        List<String> result = new ArrayList<>();
        for (AlignCenterImageSpan span : mEditSpans) {
            result.add(span.getText());
        }
        return result;
    }

    private class MyLinkMovementMethod extends LinkMovementMethod {

        private AlignCenterImageSpan downSpan;

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                downSpan = findTextImageSpan(widget, buffer, event);
            } else if (action == MotionEvent.ACTION_UP) {
                AlignCenterImageSpan imageSpan = findTextImageSpan(widget, buffer, event);
                // A tap counts only when down and up land on the same span. super is never called,
                // so other links in the template get no click handling here.
                if (downSpan != null && imageSpan == downSpan) {
                    onSpanClick(imageSpan);
                    downSpan = null;
                    return true;
                }
            }
            return false;
        }

        private AlignCenterImageSpan findTextImageSpan(TextView widget, Spannable buffer, MotionEvent event) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts the touch point from view coordinates into layout coordinates by removing
            // padding and adding scroll.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // Only the first span found at the offset is used.
            AlignCenterImageSpan[] spans = buffer.getSpans(off, off, AlignCenterImageSpan.class);
            if (spans == null || spans.length == 0) {
                return null;
            }
            return spans[0];
        }
    }

    private class MyTagHandler implements Html.TagHandler {

        private int start;
        private int index;

        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            if (tag.equalsIgnoreCase(FILL_TAG_NAME)) {
                if (opening) {
                    this.start = output.length();
                } else {
                    int end = output.length();
                    if (mDelegate != null) {
                        // The index advances only for tags handled with a delegate, so positions
                        // follow tag order.
                        int currentIndex = index++;
                        Drawable drawable = mDelegate.getEditBackground(currentIndex);
                        Rect rect = drawable.getBounds();
                        // Zero-width or zero-height bounds would leave the span and the overlaid
                        // editor with no size, so parsing stops here.
                        if (rect.width() == 0 || rect.height() == 0) {
                            throw new IllegalArgumentException("you must set bounds for the background ");
                        }
                        String hint = mDelegate.getEditHint(currentIndex);
                        AlignCenterImageSpan imageSpan = new AlignCenterImageSpan(drawable, mTextView.getPaint());
                        String text = output.subSequence(start, end).toString();

                        // An empty tag has no characters to cover, so a single space is appended
                        // for the span to replace.
                        if (TextUtils.isEmpty(text)) {
                            output.append(" ");
                            output.setSpan(imageSpan, start, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            output.setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        imageSpan.setText(text);
                        imageSpan.setHint(hint);
                        mEditSpans.add(imageSpan);
                        mEditSpanPositionMap.put(imageSpan, currentIndex);
                    }
                }
            }
        }
    }

    private class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Mirrors each edit into the current span, so getEditContents reflects text still
            // being typed.
            if (mCurrentEditSpan != null) {
                mCurrentEditSpan.setText(mEditTextView.getText().toString());
            }
        }
    }
}
