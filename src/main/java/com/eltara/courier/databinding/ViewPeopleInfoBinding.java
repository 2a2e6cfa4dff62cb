/*
 * Binds the people info layout: a LinearLayout root with a check box, three image views and three
 * text views. inflate builds the root, attaches it to parent only when attachToParent is true, and
 * passes it to bind. bind looks up all seven ids in a fixed order, starting with the check box. It
 * either returns a binding holding every view or throws with the resource name of the first one
 * absent.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ViewPeopleInfoBinding implements ViewBinding {
    /**
     * The root is stored as a LinearLayout, so getRoot returns that type and callers need no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox peopleInfoPhoneCbEye;

    @NonNull
    public final TextView viewPeopleInfoAddress;

    @NonNull
    public final ImageView viewPeopleInfoAuth;

    @NonNull
    public final ImageView viewPeopleInfoIcon;

    @NonNull
    public final TextView viewPeopleInfoName;

    @NonNull
    public final TextView viewPeopleInfoPhone;

    @NonNull
    public final ImageView viewPeopleInfoPhoneIcon;

    private ViewPeopleInfoBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox peopleInfoPhoneCbEye, @NonNull TextView viewPeopleInfoAddress,
            @NonNull ImageView viewPeopleInfoAuth, @NonNull ImageView viewPeopleInfoIcon,
            @NonNull TextView viewPeopleInfoName, @NonNull TextView viewPeopleInfoPhone,
            @NonNull ImageView viewPeopleInfoPhoneIcon) {
        this.rootView = rootView;
        this.peopleInfoPhoneCbEye = peopleInfoPhoneCbEye;
        this.viewPeopleInfoAddress = viewPeopleInfoAddress;
        this.viewPeopleInfoAuth = viewPeopleInfoAuth;
        this.viewPeopleInfoIcon = viewPeopleInfoIcon;
        this.viewPeopleInfoName = viewPeopleInfoName;
        this.viewPeopleInfoPhone = viewPeopleInfoPhone;
        this.viewPeopleInfoPhoneIcon = viewPeopleInfoPhoneIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPeopleInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent: the root stands alone and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPeopleInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attaching happens in the next step, and only on
        // request.
        View root = inflater.inflate(R.layout.view_people_info, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPeopleInfoBinding bind(@NonNull View rootView) {
        // Holds the id being resolved so the failure path after the block can report it.
        int id;
        missingId: {
            // The check box is resolved first; when it is absent, the other six lookups never run
            // and the message names people_info_phone_cb_eye.
            id = R.id.people_info_phone_cb_eye;
            CheckBox peopleInfoPhoneCbEye = ViewBindings.findChildViewById(rootView, id);
            if (peopleInfoPhoneCbEye == null) {
                break missingId;
            }

            id = R.id.view_people_info_address;
            TextView viewPeopleInfoAddress = ViewBindings.findChildViewById(rootView, id);
            if (viewPeopleInfoAddress == null) {
                break missingId;
            }

            id = R.id.view_people_info_auth;
            ImageView viewPeopleInfoAuth = ViewBindings.findChildViewById(rootView, id);
            if (viewPeopleInfoAuth == null) {
                break missingId;
            }

            id = R.id.view_people_info_icon;
            ImageView viewPeopleInfoIcon = ViewBindings.findChildViewById(rootView, id);
            if (viewPeopleInfoIcon == null) {
                break missingId;
            }

            id = R.id.view_people_info_name;
            TextView viewPeopleInfoName = ViewBindings.findChildViewById(rootView, id);
            if (viewPeopleInfoName == null) {
                break missingId;
            }

            id = R.id.view_people_info_phone;
            TextView viewPeopleInfoPhone = ViewBindings.findChildViewById(rootView, id);
            if (viewPeopleInfoPhone == null) {
                break missingId;
            }

            id = R.id.view_people_info_phone_icon;
            ImageView viewPeopleInfoPhoneIcon = ViewBindings.findChildViewById(rootView, id);
            if (viewPeopleInfoPhoneIcon == null) {
                break missingId;
            }

            // All seven views were found; the cast requires the layout root to be a LinearLayout.
            return new ViewPeopleInfoBinding((LinearLayout) rootView, peopleInfoPhoneCbEye,
                    viewPeopleInfoAddress, viewPeopleInfoAuth, viewPeopleInfoIcon,
                    viewPeopleInfoName, viewPeopleInfoPhone, viewPeopleInfoPhoneIcon);
        }
        // Turns the integer id into its resource name; an absent address text, for example, yields
        // a message ending in id/view_people_info_address.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
