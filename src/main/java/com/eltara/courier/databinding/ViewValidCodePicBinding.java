/*
 * Wraps the view_valid_code_pic layout, a RelativeLayout holding an EditText and an ImageView, and
 * exposes both as fields. inflate builds the layout and hands the root to bind; bind finds the two
 * children by id and throws a NullPointerException naming whichever is absent first, the EditText
 * being checked before the ImageView. The private constructor is reached only from bind, so both
 * fields are always set.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ViewValidCodePicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText viewValidCodeEt;

  @NonNull
  public final ImageView viewValidCodeIv;

  private ViewValidCodePicBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText viewValidCodeEt, @NonNull ImageView viewValidCodeIv) {
    this.rootView = rootView;
    this.viewValidCodeEt = viewValidCodeEt;
    this.viewValidCodeIv = viewValidCodeIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewValidCodePicBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the root unattached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewValidCodePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the layout root comes back rather than parent; attaching is
    // done afterwards by addView when requested.
    View root = inflater.inflate(R.layout.view_valid_code_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewValidCodePicBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // id is assigned before each lookup, so after a break it names the view that was missing.
    missingId: {
      id = R.id.view_valid_code_et;
      EditText viewValidCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (viewValidCodeEt == null) {
        break missingId;
      }

      id = R.id.view_valid_code_iv;
      ImageView viewValidCodeIv = ViewBindings.findChildViewById(rootView, id);
      if (viewValidCodeIv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout and throws ClassCastException
      // otherwise.
      return new ViewValidCodePicBinding((RelativeLayout) rootView, viewValidCodeEt,
          viewValidCodeIv);
    }
    // The numeric id is converted to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
