/*
 * Gives typed access to the view_input_weight_entered_empty layout: its LinearLayout root, an
 * ImageView and a TextView. bind casts the root first and then looks up the two children, throwing
 * a NullPointerException that names the first child it cannot find. Both inflate overloads build
 * the layout and delegate to bind.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ViewInputWeightEnteredEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView, so getRoot and this field return one view under two names.
   */
  @NonNull
  public final LinearLayout emptyRetryView;

  @NonNull
  public final ImageView emptyViewIvImg;

  @NonNull
  public final TextView emptyViewTvText;

  private ViewInputWeightEnteredEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyRetryView, @NonNull ImageView emptyViewIvImg,
      @NonNull TextView emptyViewTvText) {
    this.rootView = rootView;
    this.emptyRetryView = emptyRetryView;
    this.emptyViewIvImg = emptyViewIvImg;
    this.emptyViewTvText = emptyViewTvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputWeightEnteredEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInputWeightEnteredEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent only supplies layout params, and the addView
    // below attaches when asked.
    View root = inflater.inflate(R.layout.view_input_weight_entered_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInputWeightEnteredEmptyBinding bind(@NonNull View rootView) {
    // The root layout itself serves as the retry view.
    LinearLayout emptyRetryView = (LinearLayout) rootView;

    // Unlike the child lookups, the root cast above runs before this block, so a root of another
    // type fails with ClassCastException before any id is checked.
    int id;
    // A break skips the return and drops to the throw with id holding the child id that was not
    // found.
    missingId: {
      id = R.id.empty_view_iv_img;
      ImageView emptyViewIvImg = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewIvImg == null) {
        break missingId;
      }

      id = R.id.empty_view_tv_text;
      TextView emptyViewTvText = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewTvText == null) {
        break missingId;
      }

      // Both the root argument and emptyRetryView refer to the same LinearLayout.
      return new ViewInputWeightEnteredEmptyBinding((LinearLayout) rootView, emptyRetryView,
          emptyViewIvImg, emptyViewTvText);
    }
    // Turns the failing int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
