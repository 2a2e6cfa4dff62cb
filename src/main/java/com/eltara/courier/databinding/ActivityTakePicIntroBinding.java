/*
 * Binds the seven views of the activity_take_pic_intro layout, which include an
 * UploadingPictureView from a separate widget package. The two inflate overloads differ only in
 * whether a parent is supplied and the root attached to it. Both end in bind, which finds each
 * view by ID in declaration order and builds the binding only if every view is present. A missing
 * view ends the search with a NullPointerException naming that view's resource.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.widget.UploadingPictureView;

public final class ActivityTakePicIntroBinding implements ViewBinding {
    /**
     * The layout root, kept typed as LinearLayout for getRoot.
     */
    private final LinearLayout rootView;

    public final ImageView ivOrderSource;

    public final ImageButton takePicBack;

    /**
     * Found by ID like the framework views; the lookup result is assigned to this custom type, so
     * the layout must declare take_pic_pic with a compatible class.
     */
    public final UploadingPictureView takePicPic;

    public final TextView takePicRetake;

    public final TextView takePicUpload;

    public final TextView textTips;

    public final TextView textWhatever;

    private ActivityTakePicIntroBinding(LinearLayout rootView, ImageView ivOrderSource,
            ImageButton takePicBack, UploadingPictureView takePicPic, TextView takePicRetake,
            TextView takePicUpload, TextView textTips, TextView textWhatever) {
        this.rootView = rootView;
        this.ivOrderSource = ivOrderSource;
        this.takePicBack = takePicBack;
        this.takePicPic = takePicPic;
        this.takePicRetake = takePicRetake;
        this.takePicUpload = takePicUpload;
        this.textTips = textTips;
        this.textWhatever = textWhatever;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is used and nothing is attached; the root stays detached until the caller adds it.
     */
    public static ActivityTakePicIntroBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTakePicIntroBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches by itself here. The explicit addView below lets this method
        // return the layout root rather than the parent, and it throws if attachToParent is true
        // while parent is null.
        View root = inflater.inflate(R.layout.activity_take_pic_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityTakePicIntroBinding bind(View rootView) {
        int id;
        // Every null check jumps past the constructor call to the error path. id keeps the last ID
        // tried, which is exactly the missing one: if take_pic_upload is absent, the exception
        // names take_pic_upload.
        missingId: {
            id = R.id.iv_order_source;
            ImageView ivOrderSource = ViewBindings.findChildViewById(rootView, id);
            if (ivOrderSource == null) {
                break missingId;
            }

            id = R.id.take_pic_back;
            ImageButton takePicBack = ViewBindings.findChildViewById(rootView, id);
            if (takePicBack == null) {
                break missingId;
            }

            id = R.id.take_pic_pic;
            UploadingPictureView takePicPic = ViewBindings.findChildViewById(rootView, id);
            if (takePicPic == null) {
                break missingId;
            }

            id = R.id.take_pic_retake;
            TextView takePicRetake = ViewBindings.findChildViewById(rootView, id);
            if (takePicRetake == null) {
                break missingId;
            }

            id = R.id.take_pic_upload;
            TextView takePicUpload = ViewBindings.findChildViewById(rootView, id);
            if (takePicUpload == null) {
                break missingId;
            }

            id = R.id.text_tips;
            TextView textTips = ViewBindings.findChildViewById(rootView, id);
            if (textTips == null) {
                break missingId;
            }

            id = R.id.text_whatever;
            TextView textWhatever = ViewBindings.findChildViewById(rootView, id);
            if (textWhatever == null) {
                break missingId;
            }

            // Casting requires a LinearLayout root; a different root type throws a
            // ClassCastException even though all children were found.
            return new ActivityTakePicIntroBinding((LinearLayout) rootView, ivOrderSource, takePicBack,
                    takePicPic, takePicRetake, takePicUpload, textTips, textWhatever);
        }
        // getResourceName converts the numeric ID into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
