/*
 * Binds the five buttons of the activity_test_router layout under a LinearLayout root. inflate
 * creates the tree and optionally adds it to a parent before handing it to bind. bind requires
 * every button to exist: it checks btn1 through btn5 in order and throws a NullPointerException
 * naming the first ID it cannot find.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ActivityTestRouterBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button btn1;

    public final Button btn2;

    public final Button btn3;

    public final Button btn4;

    public final Button btn5;

    /**
     * Private; instances come only from bind, which guarantees that every argument is non-null.
     */
    private ActivityTestRouterBinding(LinearLayout rootView, Button btn1, Button btn2, Button btn3,
            Button btn4, Button btn5) {
        this.rootView = rootView;
        this.btn1 = btn1;
        this.btn2 = btn2;
        this.btn3 = btn3;
        this.btn4 = btn4;
        this.btn5 = btn5;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating without a parent and without attaching.
     */
    public static ActivityTestRouterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTestRouterBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent, when given, is used only for the explicit addView below; inflation itself
        // never attaches, so bind always receives the layout's own root.
        View root = inflater.inflate(R.layout.activity_test_router, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityTestRouterBinding bind(View rootView) {
        int id;
        // A break leaves this block with id set to the button that failed; for example, a layout
        // missing btn3 exits with id equal to R.id.btn3, and btn4 and btn5 are never searched.
        missingId: {
            id = R.id.btn1;
            Button btn1 = ViewBindings.findChildViewById(rootView, id);
            if (btn1 == null) {
                break missingId;
            }

            id = R.id.btn2;
            Button btn2 = ViewBindings.findChildViewById(rootView, id);
            if (btn2 == null) {
                break missingId;
            }

            id = R.id.btn3;
            Button btn3 = ViewBindings.findChildViewById(rootView, id);
            if (btn3 == null) {
                break missingId;
            }

            id = R.id.btn4;
            Button btn4 = ViewBindings.findChildViewById(rootView, id);
            if (btn4 == null) {
                break missingId;
            }

            id = R.id.btn5;
            Button btn5 = ViewBindings.findChildViewById(rootView, id);
            if (btn5 == null) {
                break missingId;
            }

            return new ActivityTestRouterBinding((LinearLayout) rootView, btn1, btn2, btn3, btn4, btn5
                    );
        }
        // Reached only through a break; the resource name of the failed ID goes into the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
