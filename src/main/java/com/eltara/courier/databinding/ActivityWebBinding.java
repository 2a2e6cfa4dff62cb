/*
 * Holds typed references to four views of the activity_web layout under a LinearLayout root: an
 * ImageView, a Button, a TextView and a WebView. The inflate methods build the tree and delegate
 * to bind. bind resolves header_back, header_ok, title and webkit in that order and throws on the
 * first one it cannot find.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView headerBack;

  @NonNull
  public final Button headerOk;

  @NonNull
  public final TextView title;

  @NonNull
  public final WebView webkit;

  /**
   * Private; only bind constructs it, after all four lookups returned views.
   */
  private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull ImageView headerBack,
      @NonNull Button headerOk, @NonNull TextView title, @NonNull WebView webkit) {
    this.rootView = rootView;
    this.headerBack = headerBack;
    this.headerOk = headerOk;
    this.title = title;
    this.webkit = webkit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root. When attachToParent is
    // true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // If webkit alone is absent, three lookups succeed and the block exits with id equal to
    // R.id.webkit; the exception then names that id.
    missingId: {
      id = R.id.header_back;
      ImageView headerBack = ViewBindings.findChildViewById(rootView, id);
      if (headerBack == null) {
        break missingId;
      }

      id = R.id.header_ok;
      Button headerOk = ViewBindings.findChildViewById(rootView, id);
      if (headerOk == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.webkit;
      WebView webkit = ViewBindings.findChildViewById(rootView, id);
      if (webkit == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException instead of the
      // missing-view message.
      return new ActivityWebBinding((LinearLayout) rootView, headerBack, headerOk, title, webkit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
