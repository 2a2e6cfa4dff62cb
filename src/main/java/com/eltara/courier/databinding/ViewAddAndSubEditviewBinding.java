/*
 * Exposes an EditText placed between two QMUIRoundButton views under a LinearLayout root. Both
 * inflate overloads end in bind, which can also wrap a tree inflated elsewhere. bind looks up
 * add_button, editText and sub_button in that order and throws a NullPointerException naming the
 * first one absent. It uses the same three id names as the add-edit-sub binding, but it expects
 * QMUIRoundButton where that binding expects QMUIAlphaImageButton.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * <p>ViewBinding of [[view_add_and_sub_editview]] </p>
 */
public final class ViewAddAndSubEditviewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final QMUIRoundButton addButton;

    @NonNull
    public final EditText editText;

    @NonNull
    public final QMUIRoundButton subButton;

    private ViewAddAndSubEditviewBinding(@NonNull LinearLayout rootView,
            @NonNull QMUIRoundButton addButton, @NonNull EditText editText,
            @NonNull QMUIRoundButton subButton) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.editText = editText;
        this.subButton = subButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAddAndSubEditviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAddAndSubEditviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout params; attaching waits until after inflation, so the
        // root handed to bind is this layout's LinearLayout and not parent.
        View root = inflater.inflate(R.layout.view_add_and_sub_editview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAddAndSubEditviewBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id of the lookup in progress. If editText is missing, the break
        // exits with id equal to R.id.editText, and the message below reports its resource name.
        missingId: {
            id = R.id.add_button;
            QMUIRoundButton addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            id = R.id.editText;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.sub_button;
            QMUIRoundButton subButton = ViewBindings.findChildViewById(rootView, id);
            if (subButton == null) {
                break missingId;
            }

            return new ViewAddAndSubEditviewBinding((LinearLayout) rootView, addButton, editText,
                    subButton);
        }
        // The exception type is NullPointerException even though nothing was dereferenced, so
        // callers handling a failed bind must catch that type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
