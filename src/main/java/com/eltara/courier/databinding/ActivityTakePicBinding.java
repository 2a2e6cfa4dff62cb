/*
 * Binds the views of the activity_take_pic layout, whose root is a RelativeLayout. inflate builds
 * the tree without attaching it during inflation and optionally adds it to a parent, then calls
 * bind. bind resolves seven children by ID in order and fails on the first one missing. The eighth
 * view field is not looked up; it is filled from the root itself.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ActivityTakePicBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView btnHelp;

    public final ImageView cameraBack;

    public final ImageView cameraPosition;

    public final ImageButton cameraShutter;

    public final SurfaceView cameraSurface;

    public final ImageView clipview;

    public final CheckBox flash;

    /**
     * Not looked up by ID: it refers to the same object as rootView, so layout and getRoot()
     * always return the same view.
     */
    public final RelativeLayout layout;

    private ActivityTakePicBinding(RelativeLayout rootView, ImageView btnHelp, ImageView cameraBack,
            ImageView cameraPosition, ImageButton cameraShutter, SurfaceView cameraSurface,
            ImageView clipview, CheckBox flash, RelativeLayout layout) {
        this.rootView = rootView;
        this.btnHelp = btnHelp;
        this.cameraBack = cameraBack;
        this.cameraPosition = cameraPosition;
        this.cameraShutter = cameraShutter;
        this.cameraSurface = cameraSurface;
        this.clipview = clipview;
        this.flash = flash;
        this.layout = layout;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent and no attaching; the caller must add getRoot() to a container itself.
     */
    public static ActivityTakePicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTakePicBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attaching here is left off so that root is the inflated layout root. A true
        // attachToParent with a null parent fails at addView with a NullPointerException.
        View root = inflater.inflate(R.layout.activity_take_pic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityTakePicBinding bind(View rootView) {
        int id;
        // On a break, id holds the ID of the first view not found; for example, a layout without
        // camera_surface exits with id set to R.id.camera_surface, and the lookups after it never
        // run.
        missingId: {
            id = R.id.btn_help;
            ImageView btnHelp = ViewBindings.findChildViewById(rootView, id);
            if (btnHelp == null) {
                break missingId;
            }

            id = R.id.camera_back;
            ImageView cameraBack = ViewBindings.findChildViewById(rootView, id);
            if (cameraBack == null) {
                break missingId;
            }

            id = R.id.camera_position;
            ImageView cameraPosition = ViewBindings.findChildViewById(rootView, id);
            if (cameraPosition == null) {
                break missingId;
            }

            id = R.id.camera_shutter;
            ImageButton cameraShutter = ViewBindings.findChildViewById(rootView, id);
            if (cameraShutter == null) {
                break missingId;
            }

            id = R.id.camera_surface;
            SurfaceView cameraSurface = ViewBindings.findChildViewById(rootView, id);
            if (cameraSurface == null) {
                break missingId;
            }

            id = R.id.clipview;
            ImageView clipview = ViewBindings.findChildViewById(rootView, id);
            if (clipview == null) {
                break missingId;
            }

            id = R.id.flash;
            CheckBox flash = ViewBindings.findChildViewById(rootView, id);
            if (flash == null) {
                break missingId;
            }

            // Reuses the root instead of searching for a child, so no missing-view error can come
            // from this field; the cast fails only if the root is not a RelativeLayout.
            RelativeLayout layout = (RelativeLayout) rootView;

            return new ActivityTakePicBinding((RelativeLayout) rootView, btnHelp, cameraBack,
                    cameraPosition, cameraShutter, cameraSurface, clipview, flash, layout);
        }
        // Reached only after a break. The numeric ID is converted to its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
