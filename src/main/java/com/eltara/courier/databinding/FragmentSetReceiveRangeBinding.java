/*
 * Maps the fragment_set_receive_range layout onto a holder with a RelativeLayout root, exposing
 * one ImageView, four TextViews and a RelativeLayout field. bind differs in one step: rlayoutCover
 * is not searched for but is the root itself, so getRoot() and rlayoutCover return the same
 * object. Every other child is found by id, or bind throws.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class FragmentSetReceiveRangeBinding implements ViewBinding {
  /**
   * Identical to rlayoutCover after binding, since both come from casting the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivShowMonndey;

  @NonNull
  public final RelativeLayout rlayoutCover;

  @NonNull
  public final TextView tvNewUserTitle;

  @NonNull
  public final TextView tvSetReceiveRange;

  @NonNull
  public final TextView tvSettingLater;

  @NonNull
  public final TextView tvSubTitle;

  private FragmentSetReceiveRangeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivShowMonndey, @NonNull RelativeLayout rlayoutCover,
      @NonNull TextView tvNewUserTitle, @NonNull TextView tvSetReceiveRange,
      @NonNull TextView tvSettingLater, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.ivShowMonndey = ivShowMonndey;
    this.rlayoutCover = rlayoutCover;
    this.tvNewUserTitle = tvNewUserTitle;
    this.tvSetReceiveRange = tvSetReceiveRange;
    this.tvSettingLater = tvSettingLater;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetReceiveRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent form, which leaves the inflated root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetReceiveRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept false so inflate returns the layout root, which bind casts to RelativeLayout twice.
    View root = inflater.inflate(R.layout.fragment_set_receive_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetReceiveRangeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in order, with the cover step in between needing no id. For example, when
    // tv_setting_later is absent the error names it and tv_sub_title is never checked.
    missingId: {
      id = R.id.iv_show_monndey;
      ImageView ivShowMonndey = ViewBindings.findChildViewById(rootView, id);
      if (ivShowMonndey == null) {
        break missingId;
      }

      // Taken directly from the root with no lookup and no null check, so this step can never
      // cause the missing-view error. A root that is not a RelativeLayout throws
      // ClassCastException here, before the remaining four lookups run.
      RelativeLayout rlayoutCover = (RelativeLayout) rootView;

      id = R.id.tv_new_user_title;
      TextView tvNewUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewUserTitle == null) {
        break missingId;
      }

      id = R.id.tv_set_receive_range;
      TextView tvSetReceiveRange = ViewBindings.findChildViewById(rootView, id);
      if (tvSetReceiveRange == null) {
        break missingId;
      }

      id = R.id.tv_setting_later;
      TextView tvSettingLater = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingLater == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // rootView is cast a second time here. Both casts yield the same object, so the rlayoutCover
      // field and the root field alias each other.
      return new FragmentSetReceiveRangeBinding((RelativeLayout) rootView, ivShowMonndey,
          rlayoutCover, tvNewUserTitle, tvSetReceiveRange, tvSettingLater, tvSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first absent id by its resource name; the cover step can never be the one
    // reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
