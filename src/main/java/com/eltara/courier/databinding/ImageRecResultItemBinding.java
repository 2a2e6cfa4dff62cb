/*
 * Binds the views of the image_rec_result_item layout to typed fields. inflate turns the layout
 * into a FrameLayout-rooted tree and passes the root to bind. bind looks up the seven required
 * children by ID in a fixed order and passes them to the private constructor. The search stops at
 * the first absent view and throws a NullPointerException carrying that view's resource name, so a
 * returned instance holds all seven views, and the instance keeps no other state.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ImageRecResultItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageButton btnDelete;

    /**
     * Typed as QMUIRoundButton from the QMUI library, so the view found under this ID must be that
     * class or a subclass.
     */
    @NonNull
    public final QMUIRoundButton btnShowImage;

    @NonNull
    public final TextView tvRecError;

    @NonNull
    public final TextView tvRepeatDesc;

    @NonNull
    public final TextView tvUserAddress;

    @NonNull
    public final TextView tvUserMobile;

    @NonNull
    public final TextView tvUserName;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null.
     */
    private ImageRecResultItemBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnDelete,
            @NonNull QMUIRoundButton btnShowImage, @NonNull TextView tvRecError,
            @NonNull TextView tvRepeatDesc, @NonNull TextView tvUserAddress,
            @NonNull TextView tvUserMobile, @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.btnShowImage = btnShowImage;
        this.tvRecError = tvRecError;
        this.tvRepeatDesc = tvRepeatDesc;
        this.tvUserAddress = tvUserAddress;
        this.tvUserMobile = tvUserMobile;
        this.tvUserName = tvUserName;
    }

    /**
     * Narrows the ViewBinding return type to FrameLayout, so callers can use FrameLayout methods
     * on the row without a cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageRecResultItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not turned into
        // LayoutParams until a container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageRecResultItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to
        // parent without adding the view; the add happens separately below. When attachToParent is
        // true, parent must be non-null, since it is dereferenced directly.
        View root = inflater.inflate(R.layout.image_rec_result_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageRecResultItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.btn_delete;
            // The result type is inferred from the variable, so a view with this ID but of another
            // class throws ClassCastException here instead of breaking out.
            ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.btn_show_image;
            QMUIRoundButton btnShowImage = ViewBindings.findChildViewById(rootView, id);
            if (btnShowImage == null) {
                break missingId;
            }

            id = R.id.tv_rec_error;
            TextView tvRecError = ViewBindings.findChildViewById(rootView, id);
            if (tvRecError == null) {
                break missingId;
            }

            id = R.id.tv_repeat_desc;
            TextView tvRepeatDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvRepeatDesc == null) {
                break missingId;
            }

            id = R.id.tv_user_address;
            TextView tvUserAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvUserAddress == null) {
                break missingId;
            }

            id = R.id.tv_user_mobile;
            TextView tvUserMobile = ViewBindings.findChildViewById(rootView, id);
            if (tvUserMobile == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a FrameLayout; any other root class throws
            // ClassCastException even after every lookup succeeded.
            return new ImageRecResultItemBinding((FrameLayout) rootView, btnDelete, btnShowImage,
                    tvRecError, tvRepeatDesc, tvUserAddress, tvUserMobile, tvUserName);
        }
        // id still holds the ID set just before the failed lookup. For example, if btn_delete is
        // found but btn_show_image is not, the message ends with the full package:type/entry name
        // of btn_show_image.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
