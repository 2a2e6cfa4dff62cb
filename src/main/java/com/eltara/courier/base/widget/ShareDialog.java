/*
 * Shows a bottom-anchored, full-width share dialog with two share buttons and a cancel button.
 * onCreate applies the style, onCreateView inflates the layout, onActivityCreated shapes the
 * window and hooks dialog cancellation, and onViewCreated wires the buttons. Each button dismisses
 * the dialog and then calls the matching listener. Both listeners are fields read at event time,
 * so the chaining setters may be called either before or after the dialog is shown.
 */
package com.eltara.courier.base.widget;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.aop.MatchFragmentLifecycle;
import com.eltara.aop.MatchOnClick;
import com.eltara.courier.base.R;

public class ShareDialog extends DialogFragment{
    /**
     * Null means the share buttons only dismiss.
     */
    private ActionClickListener mActionClickListener;
    /**
     * Shared by the tv_cancel button and the dialog's own cancel (back key or outside touch); null
     * skips the callback.
     */
    private OnCancelListener mCancelListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.ShareDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_share, container, false);
    }

    /**
     * Returns this so it can be chained with actionClickListener.
     */
    public ShareDialog cancelListener(OnCancelListener onCancelListener){
        this.mCancelListener = onCancelListener;
        return this;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the dialog exists, which is why window changes happen here rather than in
        // onCreateView.
        Window window = getDialog().getWindow();
        if (window != null) {
            // Transparent, so only the inflated layout is drawn.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            // The cancel settings and listener are applied only when the window is non-null.
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
            // Fires on back press or outside touch but not on dismiss(), so the cancel button's
            // own call does not repeat through here.
            getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mCancelListener != null){
                        mCancelListener.onCancel(ShareDialog.this);
                    }
                }
            });
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.tv_share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() does not fire the cancel listener, so only onShareWechat runs for this
                // click.
                dismiss();
                if (mActionClickListener != null){
                    mActionClickListener.onShareWechat();
                }
            }
        });
        view.findViewById(R.id.tv_share_wechat_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mActionClickListener != null){
                    mActionClickListener.onShareWechatCircle();
                }
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the cancel itself, because dismiss() does not trigger the dialog's
                // OnCancelListener.
                dismiss();

                if (mCancelListener != null){
                    mCancelListener.onCancel(ShareDialog.this);
                }
            }
        });
    }

    /**
     * Returns this for chaining; the buttons read the field on each click.
     */
    public ShareDialog actionClickListener(ActionClickListener actionClickListener){
        this.mActionClickListener = actionClickListener;
        return this;
    }

    /**
     * These three overrides only delegate to super.
     */
    @AopKeep
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @AopKeep
    @Override
    public void onResume() {
        super.onResume();
    }
    @AopKeep
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * A class with empty methods rather than an interface, so a subclass overrides only the share
     * action it needs.
     */
    public static class ActionClickListener{

        public void onShareWechat(){

        }

        public void onShareWechatCircle(){

        }
    }

    public interface OnCancelListener{
        /**
         * Receives the dialog itself, from the cancel button or from a back press or outside
         * touch.
         */
        void onCancel(ShareDialog dialog);
    }
}
