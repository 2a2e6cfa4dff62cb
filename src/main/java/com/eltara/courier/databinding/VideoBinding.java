/*
 * Wraps the video layout, whose FrameLayout root also serves as mFrameLayout and contains a
 * LinearLayout and a WebView. bind checks the two child ids in order, ll_back_up then mWebView,
 * and throws naming the first one missing. inflate always routes through bind after building the
 * tree. getRoot and mFrameLayout return the same object.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

/**
 * <p>ViewBinding of [[video]] </p>
 */
public final class VideoBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout llBackUp;

    @NonNull
    public final FrameLayout mFrameLayout;

    @NonNull
    public final WebView mWebView;

    private VideoBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llBackUp,
            @NonNull FrameLayout mFrameLayout, @NonNull WebView mWebView) {
        this.rootView = rootView;
        this.llBackUp = llBackUp;
        this.mFrameLayout = mFrameLayout;
        this.mWebView = mWebView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false keeps root as the layout's own FrameLayout, which bind
        // casts twice. Attaching happens separately and requires a non-null parent.
        View root = inflater.inflate(R.layout.video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ll_back_up;
            LinearLayout llBackUp = ViewBindings.findChildViewById(rootView, id);
            if (llBackUp == null) {
                break missingId;
            }

            // The root view itself is the mFrameLayout element.
            FrameLayout mFrameLayout = (FrameLayout) rootView;

            // findChildViewById searches only the children of the root, which is why the root
            // element is taken by a cast above rather than by an id lookup. A missing WebView
            // leaves id on R.id.mWebView.
            id = R.id.mWebView;
            WebView mWebView = ViewBindings.findChildViewById(rootView, id);
            if (mWebView == null) {
                break missingId;
            }

            return new VideoBinding((FrameLayout) rootView, llBackUp, mFrameLayout, mWebView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
