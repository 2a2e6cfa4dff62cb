/*
 * Binds the button and text field of the activity_test_web_view layout to a LinearLayout-rooted
 * binding. inflate optionally attaches the root to a parent and then calls bind. bind looks up
 * btn_search and then edt_text, failing with a named NullPointerException on the first one that is
 * absent.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ActivityTestWebViewBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button btnSearch;

    public final EditText edtText;

    private ActivityTestWebViewBinding(LinearLayout rootView, Button btnSearch, EditText edtText) {
        this.rootView = rootView;
        this.btnSearch = btnSearch;
        this.edtText = edtText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityTestWebViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTestWebViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attaching is never delegated to the inflater, so root is the layout root; a null parent
        // with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.activity_test_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityTestWebViewBinding bind(View rootView) {
        int id;
        // If btn_search is absent, id still equals R.id.btn_search when the block is left, so the
        // error names that view and edt_text is never looked up.
        missingId: {
            id = R.id.btn_search;
            Button btnSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnSearch == null) {
                break missingId;
            }

            id = R.id.edt_text;
            EditText edtText = ViewBindings.findChildViewById(rootView, id);
            if (edtText == null) {
                break missingId;
            }

            // The LinearLayout cast fails with a ClassCastException if the layout root is of
            // another type.
            return new ActivityTestWebViewBinding((LinearLayout) rootView, btnSearch, edtText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
