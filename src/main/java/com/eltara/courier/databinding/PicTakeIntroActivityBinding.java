/*
 * Turns an inflated pic_take_intro_activity tree into a binding with two required children, the
 * btn_ok button and the title_bar toolbar, under a LinearLayout root. inflate builds the tree and
 * delegates to bind. bind checks btn_ok before title_bar and throws on the first one absent.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.Toolbar;

/**
 * Binding for R.layout.pic_take_intro_activity. titleBar is the Toolbar class from
 * com.eltara.courier.base.widget, not the platform or AndroidX one.
 */
public final class PicTakeIntroActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final Toolbar titleBar;

  private PicTakeIntroActivityBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull Toolbar titleBar) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicTakeIntroActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicTakeIntroActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the root; when attachToParent is true the root is added
    // to parent below, so parent must not be null.
    View root = inflater.inflate(R.layout.pic_take_intro_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicTakeIntroActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // A title_bar view of a different Toolbar class is found by id but fails the assignment with
      // ClassCastException.
      Toolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root must be a LinearLayout or the cast
      // throws.
      return new PicTakeIntroActivityBinding((LinearLayout) rootView, btnOk, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
