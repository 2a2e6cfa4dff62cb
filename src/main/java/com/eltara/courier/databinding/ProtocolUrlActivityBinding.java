/*
 * Binds the protocol_url_activity layout, a ConstraintLayout root holding a WebView, a Toolbar, a
 * bottom LinearLayout with two TextViews, and two included sub-layouts for loading and error
 * states. The inflate overloads create the tree and hand its root to bind, which resolves each id
 * in turn and throws on the first one absent. The included sub-layouts are not stored as plain
 * views: bind wraps each in its own binding class, so callers reach their inner views through
 * errorView and loadingView.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.databinding.LayoutErrorViewBinding;
import com.eltara.courier.base.databinding.LayoutLoadingViewBinding;
import com.eltara.courier.base.widget.Toolbar;

public final class ProtocolUrlActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the included error layout, built in bind from the view found under
   * R.id.errorView.
   */
  @NonNull
  public final LayoutErrorViewBinding errorView;

  @NonNull
  public final LinearLayout layoutBottom;

  /**
   * A nested binding for the included loading layout, built the same way as errorView.
   */
  @NonNull
  public final LayoutLoadingViewBinding loadingView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvReject;

  @NonNull
  public final WebView webView;

  private ProtocolUrlActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutErrorViewBinding errorView, @NonNull LinearLayout layoutBottom,
      @NonNull LayoutLoadingViewBinding loadingView, @NonNull Toolbar toolbar,
      @NonNull TextView tvAgree, @NonNull TextView tvReject, @NonNull WebView webView) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.layoutBottom = layoutBottom;
    this.loadingView = loadingView;
    this.toolbar = toolbar;
    this.tvAgree = tvAgree;
    this.tvReject = tvReject;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProtocolUrlActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProtocolUrlActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned View is this layout's root; attaching is
    // done by addView afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.protocol_url_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProtocolUrlActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so when any check breaks out of this block, id names the
    // view that was missing.
    missingId: {
      id = R.id.errorView;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // The found view is passed to LayoutErrorViewBinding.bind, and that binding object, not the
      // raw view, is what the constructor receives.
      LayoutErrorViewBinding bindingErrorView = LayoutErrorViewBinding.bind(errorView);

      id = R.id.layoutBottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Same wrapping for the loading sub-layout; it only runs once errorView and layoutBottom
      // have both been found.
      LayoutLoadingViewBinding bindingLoadingView = LayoutLoadingViewBinding.bind(loadingView);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvReject;
      TextView tvReject = ViewBindings.findChildViewById(rootView, id);
      if (tvReject == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ProtocolUrlActivityBinding((ConstraintLayout) rootView, bindingErrorView,
          layoutBottom, bindingLoadingView, toolbar, tvAgree, tvReject, webView);
    }
    // Example: if only webView is absent, every earlier check passes, id ends as R.id.webView, and
    // its resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
