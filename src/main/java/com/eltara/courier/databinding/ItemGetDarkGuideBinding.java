/*
 * Binds the item_get_dark_guide layout, a LinearLayout root with title and description text views
 * and a picture image view. Both inflate paths finish in bind, which resolves des, pic and title
 * by ID in that order. It either constructs the binding with all three or throws for the first
 * missing one. The fields are final and public, so callers read the views directly and cannot
 * rebind an instance to another row.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemGetDarkGuideBinding implements ViewBinding {

    public final android.widget.TextView itemGetDarkGuideDes;
    public final android.widget.ImageView itemGetDarkGuidePic;
    public final android.widget.TextView itemGetDarkGuideTitle;
    private final android.widget.LinearLayout rootView;

    private ItemGetDarkGuideBinding(
            android.widget.LinearLayout rootView,
            android.widget.TextView itemGetDarkGuideDes,
            android.widget.ImageView itemGetDarkGuidePic,
            android.widget.TextView itemGetDarkGuideTitle) {
        this.rootView = rootView;
        this.itemGetDarkGuideDes = itemGetDarkGuideDes;
        this.itemGetDarkGuidePic = itemGetDarkGuidePic;
        this.itemGetDarkGuideTitle = itemGetDarkGuideTitle;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ItemGetDarkGuideBinding inflate(LayoutInflater inflater) {
        // Detached row: nothing is attached, and the root's XML layout params are not applied
        // without a parent.
        return inflate(inflater, null, false);
    }

    public static ItemGetDarkGuideBinding inflate(LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        final int resource  = R.layout.item_get_dark_guide;
        // parent may be null here as long as attachToParent is false; addView below is the only
        // place parent is dereferenced.
        View root = inflater.inflate(resource, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemGetDarkGuideBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Breaking out of this block skips the constructor call and falls through to the throw
        // with id still set.
        missingId: {
            id = R.id.item_get_dark_guide_des;
            android.widget.TextView itemGetDarkGuideDes = ViewBindings.findChildViewById(rootView, id);
            if (itemGetDarkGuideDes == null) {
                break missingId;
            }

            id = R.id.item_get_dark_guide_pic;
            android.widget.ImageView itemGetDarkGuidePic = ViewBindings.findChildViewById(rootView, id);
            if (itemGetDarkGuidePic == null) {
                break missingId;
            }

            id = R.id.item_get_dark_guide_title;
            android.widget.TextView itemGetDarkGuideTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemGetDarkGuideTitle == null) {
                break missingId;
            }

            return new ItemGetDarkGuideBinding((android.widget.LinearLayout) rootView, itemGetDarkGuideDes,
                    itemGetDarkGuidePic, itemGetDarkGuideTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
