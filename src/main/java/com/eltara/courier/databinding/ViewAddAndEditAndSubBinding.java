/*
 * Gives typed access to a row made of a LinearLayout root with add and subtract
 * QMUIAlphaImageButton views, an EditText, and a plain View. inflate creates the tree without
 * attaching it, optionally adds it to parent, and passes it to bind. bind resolves add_button,
 * editText, edit_touch_view and sub_button in that order and throws on the first absent one.
 * Because of that, the public fields are non-null on every instance.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

/**
 * <p>ViewBinding of [[view_add_and_edit_and_sub]] </p>
 */
public final class ViewAddAndEditAndSubBinding implements ViewBinding {

    /**
     * Returned by getRoot. bind casts the passed view to LinearLayout, so a root of another type
     * throws ClassCastException before construction.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final QMUIAlphaImageButton addButton;

    @NonNull
    public final EditText editText;

    @NonNull
    public final View editTouchView;

    @NonNull
    public final QMUIAlphaImageButton subButton;

    private ViewAddAndEditAndSubBinding(@NonNull LinearLayout rootView,
            @NonNull QMUIAlphaImageButton addButton, @NonNull EditText editText,
            @NonNull View editTouchView, @NonNull QMUIAlphaImageButton subButton) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.editText = editText;
        this.editTouchView = editTouchView;
        this.subButton = subButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAddAndEditAndSubBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no container, so the root gets no layout params from a
        // parent and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAddAndEditAndSubBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_add_and_edit_and_sub, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAddAndEditAndSubBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.add_button;
            QMUIAlphaImageButton addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            id = R.id.editText;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.edit_touch_view;
            // Typed only as View, so any view class with this id is accepted. The other lookups
            // throw ClassCastException when the found view does not match their declared type.
            View editTouchView = ViewBindings.findChildViewById(rootView, id);
            if (editTouchView == null) {
                break missingId;
            }

            id = R.id.sub_button;
            QMUIAlphaImageButton subButton = ViewBindings.findChildViewById(rootView, id);
            if (subButton == null) {
                break missingId;
            }

            return new ViewAddAndEditAndSubBinding((LinearLayout) rootView, addButton, editText,
                    editTouchView, subButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
