/*
 * Binds the dialog_update layout to an object holding its LinearLayout root and six required
 * children of mixed types: LinearLayout, ImageView, RelativeLayout, TextView, ScrollView and
 * TextView. Either inflate overload inflates the layout and passes the root to bind, which finds
 * each child in declaration order. Only when all six are present does bind call the private
 * constructor; otherwise it throws a NullPointerException naming the first missing id, so a
 * returned binding never carries a null field.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

/**
 * 更新弹窗
 */
public final class DialogUpdateBinding implements ViewBinding {
  /**
   * Exposed through getRoot; the LinearLayout type matches the cast in bind, which the layout's
   * root element must satisfy.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogUpdateList;

  @NonNull
  public final ImageView ivCloseUpdateDialog;

  @NonNull
  public final RelativeLayout rlUpdateContent;

  @NonNull
  public final TextView tvClickUpdateNow;

  @NonNull
  public final ScrollView updateContentSv;

  @NonNull
  public final TextView updateTextMustUpdate;

  private DialogUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogUpdateList, @NonNull ImageView ivCloseUpdateDialog,
      @NonNull RelativeLayout rlUpdateContent, @NonNull TextView tvClickUpdateNow,
      @NonNull ScrollView updateContentSv, @NonNull TextView updateTextMustUpdate) {
    this.rootView = rootView;
    this.dialogUpdateList = dialogUpdateList;
    this.ivCloseUpdateDialog = ivCloseUpdateDialog;
    this.rlUpdateContent = rlUpdateContent;
    this.tvClickUpdateNow = tvClickUpdateNow;
    this.updateContentSv = updateContentSv;
    this.updateTextMustUpdate = updateTextMustUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only shapes layout parameters; the attach itself
    // goes through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each lookup's declared type must match the view in the layout, since findChildViewById
    // returns it already cast to that type; a failed lookup breaks out with id still set to the
    // missing resource.
    missingId: {
      id = R.id.dialog_update_list;
      LinearLayout dialogUpdateList = ViewBindings.findChildViewById(rootView, id);
      if (dialogUpdateList == null) {
        break missingId;
      }

      id = R.id.iv_close_update_dialog;
      ImageView ivCloseUpdateDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseUpdateDialog == null) {
        break missingId;
      }

      id = R.id.rl_update_content;
      RelativeLayout rlUpdateContent = ViewBindings.findChildViewById(rootView, id);
      if (rlUpdateContent == null) {
        break missingId;
      }

      id = R.id.tv_click_update_now;
      TextView tvClickUpdateNow = ViewBindings.findChildViewById(rootView, id);
      if (tvClickUpdateNow == null) {
        break missingId;
      }

      id = R.id.update_content_sv;
      ScrollView updateContentSv = ViewBindings.findChildViewById(rootView, id);
      if (updateContentSv == null) {
        break missingId;
      }

      id = R.id.update_text_must_update;
      TextView updateTextMustUpdate = ViewBindings.findChildViewById(rootView, id);
      if (updateTextMustUpdate == null) {
        break missingId;
      }

      // Reached only when all six children were found; a root of any other class than LinearLayout
      // fails here with ClassCastException.
      return new DialogUpdateBinding((LinearLayout) rootView, dialogUpdateList,
          ivCloseUpdateDialog, rlUpdateContent, tvClickUpdateNow, updateContentSv,
          updateTextMustUpdate);
    }
    // Example: if dialog_update_list and iv_close_update_dialog are found but rl_update_content is
    // missing, the message ends with the full resource name of R.id.rl_update_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
