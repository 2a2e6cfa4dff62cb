/*
 * Base class for the app's dialogs. Its constructor inflates the subclass layout from getLayoutId,
 * sets it as content at most of the screen width, and then calls initDialog. Because of this
 * order, initDialog runs before any subclass field initializers. show does nothing when the owning
 * activity is finishing.
 */
package com.google.zxing.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.zxing.client.android.R;

public abstract class MineDialog extends Dialog {

    /**
     * The context passed to the constructor, kept for toasts and for the check in show.
     */
    protected Context mContext;
    private final View rootView;

    protected MineDialog(Context context) {
        this(context, R.style.MyDialogStyle);
    }

    protected MineDialog(Context context, int resStyle) {
        super(context, resStyle);
        mContext = context;
        rootView = View.inflate(this.getContext(),getLayoutId(), null);
        @SuppressWarnings("deprecation")
        int width = (((Activity) context).getWindowManager().getDefaultDisplay().getWidth()) * 10 / 11;
        setContentView(rootView, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Runs after setContentView, so the views that subclasses look up already belong to the
        // dialog.
        initDialog(rootView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void show() {
        // Skipping show for a finishing activity avoids attaching a window to an activity that is
        // going away.
        if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            super.show();
        }
    }


    protected void setWindowSize(int width, int height) {
    }

    protected abstract int getLayoutId();

    protected int getBackGroundColor() {
        return -1;
    }

    protected abstract void initDialog(View rootView);
}
