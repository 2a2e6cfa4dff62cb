/*
 * Shows a bottom-anchored dialog where the user types a free-text dislike comment and then
 * confirms or closes it. onCreate builds the view, wires the confirm button, the close icon and a
 * text watcher, then sizes the window; show then pins the dialog to the bottom and hides the
 * keyboard. Confirmed text first goes through the filters added with addComment, in order. If no
 * filter intercepts it, the text is recorded with DislikeManager, handed to commentCallback, and
 * the dialog dismisses. Both button clicks pass through AndroidAOP join points, which reach the
 * renamed click bodies through the Invoke classes.
 */
package com.lorradex.dislike;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorradex.widget.TTDislikeCommentLayout;
import com.lorradex.model.CommentItem;
import com.lorradex.model.DislikeInfo;
import com.lorradex.callback.CommentCallback;
import com.lorradex.callback.CommentFilter;
import com.lorradex.controller.DislikeManager;
import com.lorradex.layout.LayoutFactory;
import com.lorradex.annotation.VersionInfo;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;

import java.util.ArrayList;
import java.util.List;

@VersionInfo(value = {0, 1, 732, 24})
public class DislikeCommentDialog extends Dialog {

    // Set through setCommentCallback. It must be set before a confirm click gets past the filters,
    // because onSelected is called on it directly; dismiss checks it for null.
    public CommentCallback commentCallback;
    // Checked in insertion order on each confirm. Duplicates are kept, and each copy runs.
    public final List<CommentFilter> comments = new ArrayList<>();
    // Passed to DislikeManager.recordSelection on confirm; setDislikeInfo replaces it only with
    // non-null values.
    public DislikeInfo dislikeInfo;
    // Stays null until onCreate, which is why clearInput and the keyboard helpers return early
    // when it is null.
    public TTDislikeCommentLayout commentLayout;
    public EditText editText;

    public DislikeCommentDialog(Context context, DislikeInfo info) {
        super(context);
        // A color of 0 has zero alpha, so the window background is transparent and only the
        // inflated layout is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dislikeInfo = info;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the findViewById lookups below, or they would return
        // null.
        setContentView(LayoutFactory.createCommentView(getContext()));
        commentLayout = findViewById(R.id.tt_comment_layout);
        initViews(commentLayout);
        // Runs after the views exist, so the width and padding apply to the inflated layout.
        configureWindow();
    }


    private void initViews(View rootView) {
        editText = rootView.findViewById(R.id.tt_input_edittext);
        addInputFilters(editText);
        TextView confirmView = rootView.findViewById(R.id.tt_confirm_txt);
        confirmView.setOnClickListener(new View.OnClickListener() {
            private volatile AndroidAopJoinPoint onClick$$ccb7a8f3705a3c01f7f09066d219efe2$$AndroidAOPField;

            @AopKeep
            public final void onClick$$ccb7a8f3705a3c01f7f09066d219efe2$$AndroidAOP(View v) {
                // The input is already limited by addInputFilters, so the text has at most 500
                // characters and contains no surrogate or other-symbol characters.
                String text = editText.getText().toString();
                if (text.length() > 0 && !text.isEmpty()) {
                    for (CommentFilter comment : comments) {
                        // A filter that returns true ends the click: nothing is recorded, no
                        // callback runs, and the dialog stays open.
                        if (comment.intercept(text, DislikeCommentDialog.this)) return;
                    }
                    String time = "0:00";
                    CommentItem item = new CommentItem(time, text);
                    // Order is record, then onSelected at position 0, then dismiss, which fires
                    // onDismiss. Callers therefore see onSelected before onDismiss.
                    DislikeManager.getInstance().recordSelection(dislikeInfo, item);
                    commentCallback.onSelected(0, item);
                    DislikeCommentDialog.this.dismiss();
                }


            }

            // Runs the click through the AndroidAOP join point so the click aspect can intercept it
            @Override
            @AopKeep
            public void onClick(View v) {
                // The join point is built lazily, once per listener, with double-checked locking
                // on the volatile field. Later clicks reuse it.
                try {
                    if (onClick$$ccb7a8f3705a3c01f7f09066d219efe2$$AndroidAOPField == null) {
                        synchronized (this) {
                            if (onClick$$ccb7a8f3705a3c01f7f09066d219efe2$$AndroidAOPField == null) {
                                AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_lorradex_om_kv$1$Invoke28af78e6b1a8ac08232fec2c7009e322",
                                        DislikeCommentDialog$1.class, "onClick", "onClick$$ccb7a8f3705a3c01f7f09066d219efe2$$AndroidAOP",
                                        false, this);
                                // Tells the join point which aspect class the click is matched
                                // against. The invoker set below is how it reaches the renamed
                                // body.
                                point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                point.setArgClasses(new Class[]{View.class});
                                point.setParamNames(new String[]{"var0"});
                                point.setReturnClass(void.class);
                                point.setInvokeMethod(new DislikeCommentDialog$1$Invoke28af78e6b1a8ac08232fec2c7009e322(), false);
                                onClick$$ccb7a8f3705a3c01f7f09066d219efe2$$AndroidAOPField = point;
                            }
                        }
                    }
                    // Hands the view to the join point instead of calling the body directly, so
                    // the matched aspect runs around the click.
                    onClick$$ccb7a8f3705a3c01f7f09066d219efe2$$AndroidAOPField.joinPointExecute(new Object[]{v},
                            null);
                } catch (Throwable undeclared$) {
                    // Any Throwable from the aspect or the body is rethrown unchanged instead of
                    // being wrapped.
                    throw rethrow$(undeclared$);
                }
            }

            // The cast to T is unchecked and erased, so even a checked Throwable is thrown as is.
            // The RuntimeException return type only lets callers write throw rethrow$(...).
            private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }

        });

        ImageView iv = rootView.findViewById(R.id.tt_input_close_img);
        iv.setOnClickListener(new View.OnClickListener() {
            private volatile AndroidAopJoinPoint onClick$$2300d30843638d04b9babdfd0c6758aa$$AndroidAOPField;

            @AopKeep
            public final void onClick$$2300d30843638d04b9babdfd0c6758aa$$AndroidAOP(View v) {
                // Closing only dismisses. Nothing is recorded and onSelected is not called, but
                // dismiss still reports onDismiss.
                DislikeCommentDialog.this.dismiss();
            }

            @Override
            @AopKeep
            public void onClick(View v) {
                try {
                    if (onClick$$2300d30843638d04b9babdfd0c6758aa$$AndroidAOPField == null) {
                        synchronized (this) {
                            if (onClick$$2300d30843638d04b9babdfd0c6758aa$$AndroidAOPField == null) {
                                AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_lorradex_om_kv$2$Invoke3b00dc072952ed782da84a4d1f944df3",
                                        DislikeCommentDialog$2.class, "onClick", "onClick$$2300d30843638d04b9babdfd0c6758aa$$AndroidAOP",
                                        false, this);
                                point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                point.setArgClasses(new Class[]{View.class});
                                point.setParamNames(new String[]{"var0"});
                                point.setReturnClass(void.class);
                                point.setInvokeMethod(new DislikeCommentDialog$2$Invoke3b00dc072952ed782da84a4d1f944df3(), false);
                                onClick$$2300d30843638d04b9babdfd0c6758aa$$AndroidAOPField = point;
                            }
                        }
                    }
                    onClick$$2300d30843638d04b9babdfd0c6758aa$$AndroidAOPField.joinPointExecute(new Object[]{v},
                            null);
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });

        // Looked up on the dialog, not on rootView; this works because the content view is already
        // set.
        TextView countView = findViewById(R.id.tt_text_length_countTextView);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reflects the length after the filters. Typing "abc" shows 3 and enables confirm;
                // deleting everything shows 0 and greys confirm out.
                int len = Math.round(s.length());
                countView.setText(String.valueOf(len));
                if (len > 0) {
                    confirmView.setTextColor(Color.BLACK);
                    confirmView.setClickable(true);
                } else {
                    confirmView.setTextColor(Color.GRAY);
                    confirmView.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    //输入限制
    public static void addInputFilters(EditText et) {
        // Filters run in array order: the character check first, then the 500-character cap on
        // whatever it lets through.
        et.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // If any inserted character fails, the whole inserted chunk is dropped,
                        // not just that character. For example, pasting "hi" followed by an emoji
                        // stored as a surrogate pair inserts nothing.
                        for (int index = start; index < end; index++) {
                            int type = Character.getType(source.charAt(index));
                            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                                return "";
                            }
                        }
                        // Null keeps the source text as it is.
                        return null;
                    }
                },
                new InputFilter.LengthFilter(500),
        });
    }

    private void configureWindow() {
        // Cancelling by touching outside or pressing back also ends in the overridden dismiss, so
        // the keyboard is hidden and onDismiss is reported.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        // Zero decor padding lets the MATCH_PARENT width reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void show() {
        // The window must be shown before the keyboard is hidden and the gravity is applied; the
        // bottom gravity is set again on every show.
        super.show();
        hideKeyboardAndClearFocus();
        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.gravity = Gravity.BOTTOM; // 底部
        w.setAttributes(lp);
    }


    @Override
    public void dismiss() {
        // The keyboard is hidden while the window token is still valid, before super.dismiss
        // detaches the window.
        hideKeyboard();
        super.dismiss();
        if (commentCallback != null)
            commentCallback.onDismiss();
    }

    //自定义过滤器，返回true不会执行commentCallback回调
    public void addComment(CommentFilter comment) {
        comments.add(comment);
    }

    public void setDislikeInfo(DislikeInfo info) {
        // A null value is ignored, and the previous info keeps being used when the comment is
        // recorded.
        if (info == null)
            return;
        dislikeInfo = info;
    }

    public void clearInput() {
        // Does nothing before onCreate.
        if (commentLayout == null)
            return;
        EditText editText = commentLayout.findViewById(R.id.tt_input_edittext);
        if (editText != null) {
            // Setting null clears the field, which fires the watcher, so the count returns to 0
            // and confirm is disabled.
            editText.setText(null);
        }

    }


    public void setCommentCallback(CommentCallback callback) {
        commentCallback = callback;
    }

    // Same as hideKeyboard, but also clears focus from the field so it does not reopen the
    // keyboard; show calls it.
    public void hideKeyboardAndClearFocus() {
        if (commentLayout == null) return;
        EditText editText = commentLayout.findViewById(R.id.tt_input_edittext);
        if (editText == null) return;
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(commentLayout.getWindowToken(), 0);
        }
        editText.clearFocus();
    }

    public void hideKeyboard() {
        if (commentLayout == null) return;
        EditText editText = commentLayout.findViewById(R.id.tt_input_edittext);
        if (editText == null) return;
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(commentLayout.getWindowToken(), 0);

    }

    public String getText2() {
        // Returns "" before onCreate, when editText is still null.
        if (editText != null)
            return editText.getText().toString();
        else return "";
    }
}
