/*
 * Binds the activity_modify_info layout: an ImageView, an ImageButton, one EditText and three
 * TextViews under a LinearLayout root. inflate builds the tree and passes it to bind. bind finds
 * the six children by ID and stores them in final fields that the private constructor sets once.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ActivityModifyInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLocate;

  @NonNull
  public final ImageButton modifyBack;

  @NonNull
  public final EditText modifyContent;

  @NonNull
  public final TextView modifySave;

  @NonNull
  public final TextView modifyTitle;

  @NonNull
  public final TextView tvXzqName;

  private ActivityModifyInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLocate,
      @NonNull ImageButton modifyBack, @NonNull EditText modifyContent,
      @NonNull TextView modifySave, @NonNull TextView modifyTitle, @NonNull TextView tvXzqName) {
    this.rootView = rootView;
    this.ivLocate = ivLocate;
    this.modifyBack = modifyBack;
    this.modifyContent = modifyContent;
    this.modifySave = modifySave;
    this.modifyTitle = modifyTitle;
    this.tvXzqName = tvXzqName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the return value as the layout root that bind expects. A given
    // parent only supplies layout params, and attaching follows by hand, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_modify_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id before searching, so a break leaves the first missing
    // view's ID there. For instance, a layout missing modify_save ends with id equal to
    // R.id.modify_save, and modify_title and tv_xzq_name are never searched.
    missingId: {
      id = R.id.iv_locate;
      ImageView ivLocate = ViewBindings.findChildViewById(rootView, id);
      if (ivLocate == null) {
        break missingId;
      }

      id = R.id.modify_back;
      // The result is assigned to ImageButton, so a view with this ID of another class throws
      // ClassCastException rather than breaking out.
      ImageButton modifyBack = ViewBindings.findChildViewById(rootView, id);
      if (modifyBack == null) {
        break missingId;
      }

      id = R.id.modify_content;
      EditText modifyContent = ViewBindings.findChildViewById(rootView, id);
      if (modifyContent == null) {
        break missingId;
      }

      id = R.id.modify_save;
      TextView modifySave = ViewBindings.findChildViewById(rootView, id);
      if (modifySave == null) {
        break missingId;
      }

      id = R.id.modify_title;
      TextView modifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (modifyTitle == null) {
        break missingId;
      }

      id = R.id.tv_xzq_name;
      TextView tvXzqName = ViewBindings.findChildViewById(rootView, id);
      if (tvXzqName == null) {
        break missingId;
      }

      return new ActivityModifyInfoBinding((LinearLayout) rootView, ivLocate, modifyBack,
          modifyContent, modifySave, modifyTitle, tvXzqName);
    }
    // Builds the message from the resource name of id, not its raw integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
