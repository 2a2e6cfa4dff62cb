/*
 * Gives typed access to the views of the scan_test_activity layout, whose root is a LinearLayout.
 * Both inflate overloads inflate the layout and pass its root to bind. bind looks up six child
 * views by id in the listed order and either returns a binding holding all of them or throws
 * naming the first missing id. Instances are built only by bind, and the held references never
 * change afterwards.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.Toolbar;
import com.eltara.courier.widget.CameraScanView2;

public final class ScanTestActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnFlash;

    @NonNull
    public final FrameLayout layoutScanTip;

    @NonNull
    public final RecyclerView recyclerPhones;

    @NonNull
    public final CameraScanView2 scanView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvScanTip;

    private ScanTestActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnFlash,
            @NonNull FrameLayout layoutScanTip, @NonNull RecyclerView recyclerPhones,
            @NonNull CameraScanView2 scanView, @NonNull Toolbar toolbar,
            @NonNull TextView tvScanTip) {
        this.rootView = rootView;
        this.btnFlash = btnFlash;
        this.layoutScanTip = layoutScanTip;
        this.recyclerPhones = recyclerPhones;
        this.scanView = scanView;
        this.toolbar = toolbar;
        this.tvScanTip = tvScanTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScanTestActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is detached and has no parent-derived layout
        // parameters; the caller is responsible for placing it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScanTestActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent goes to the inflater only for layout parameters. Attachment is left to the
        // explicit addView below, so bind still receives the layout root instead of parent.
        View root = inflater.inflate(R.layout.scan_test_activity, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScanTestActivityBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks out of this block with id still set to the id that failed, so the
        // exception below reports that view. Views found before it are dropped, and the lookups
        // after it are skipped.
        missingId: {
            id = R.id.btn_flash;
            ImageButton btnFlash = ViewBindings.findChildViewById(rootView, id);
            if (btnFlash == null) {
                break missingId;
            }

            id = R.id.layout_scan_tip;
            FrameLayout layoutScanTip = ViewBindings.findChildViewById(rootView, id);
            if (layoutScanTip == null) {
                break missingId;
            }

            id = R.id.recycler_phones;
            RecyclerView recyclerPhones = ViewBindings.findChildViewById(rootView, id);
            if (recyclerPhones == null) {
                break missingId;
            }

            id = R.id.scan_view;
            CameraScanView2 scanView = ViewBindings.findChildViewById(rootView, id);
            if (scanView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_scan_tip;
            TextView tvScanTip = ViewBindings.findChildViewById(rootView, id);
            if (tvScanTip == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded. The cast requires the inflated or
            // supplied root to be a LinearLayout.
            return new ScanTestActivityBinding((LinearLayout) rootView, btnFlash, layoutScanTip,
                    recyclerPhones, scanView, toolbar, tvScanTip);
        }
        // Builds a readable resource name from the failing id for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
