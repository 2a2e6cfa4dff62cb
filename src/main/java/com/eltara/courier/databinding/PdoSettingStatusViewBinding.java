/*
 * Binds the pdo_setting_status_view layout into a parent the caller supplies, rather than creating
 * its own root. inflate adds the layout's views straight into parent and then binds parent itself.
 * bind finds an image, two LinearLayouts and a text view below the root in a fixed order, and
 * throws with the first missing id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class PdoSettingStatusViewBinding implements ViewBinding {
    /**
     * Typed as a plain View because the root is whatever container the views were bound under,
     * such as the parent passed to inflate.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivOpened;

    @NonNull
    public final LinearLayout statusOpenView;

    @NonNull
    public final LinearLayout statusPauseView;

    @NonNull
    public final TextView tvPauseDesc;

    private PdoSettingStatusViewBinding(@NonNull View rootView, @NonNull ImageView ivOpened,
            @NonNull LinearLayout statusOpenView, @NonNull LinearLayout statusPauseView,
            @NonNull TextView tvPauseDesc) {
        this.rootView = rootView;
        this.ivOpened = ivOpened;
        this.statusOpenView = statusOpenView;
        this.statusPauseView = statusPauseView;
        this.tvPauseDesc = tvPauseDesc;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no overload without a parent: the views always go into an existing parent, and
     * there is no attachToParent flag.
     */
    @NonNull
    public static PdoSettingStatusViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The explicit check makes a null parent fail with a named exception before any inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, so the lookups in bind
        // find them as parent's descendants.
        inflater.inflate(R.layout.pdo_setting_status_view, parent);
        // bind receives parent rather than the inflated result, so getRoot later returns the
        // caller's parent.
        return bind(parent);
    }

    @NonNull
    public static PdoSettingStatusViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_opened;
            ImageView ivOpened = ViewBindings.findChildViewById(rootView, id);
            if (ivOpened == null) {
                break missingId;
            }

            id = R.id.status_open_view;
            LinearLayout statusOpenView = ViewBindings.findChildViewById(rootView, id);
            if (statusOpenView == null) {
                break missingId;
            }

            id = R.id.status_pause_view;
            LinearLayout statusPauseView = ViewBindings.findChildViewById(rootView, id);
            if (statusPauseView == null) {
                break missingId;
            }

            id = R.id.tv_pause_desc;
            TextView tvPauseDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvPauseDesc == null) {
                break missingId;
            }

            // No cast is applied to rootView, so any View type is accepted as the root.
            return new PdoSettingStatusViewBinding(rootView, ivOpened, statusOpenView,
                    statusPauseView, tvPauseDesc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
