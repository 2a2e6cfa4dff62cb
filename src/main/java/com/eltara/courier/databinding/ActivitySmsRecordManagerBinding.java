/*
 * Binds R.layout.activity_sms_record_manager and exposes a fragment container, back button, filter
 * and search icons, two radio buttons and their radio group. bind checks the seven children in
 * field order and breaks out at the first one not found. On success the root LinearLayout and all
 * seven children go to the private constructor. Every field is final, so one instance always
 * refers to one inflated view tree.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ActivitySmsRecordManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RadioButton rbLeft;

  @NonNull
  public final RadioButton rbRight;

  /**
   * Held separately from rbLeft and rbRight. This class only stores the three views and never
   * links them or sets a checked state.
   */
  @NonNull
  public final RadioGroup rgType;

  private ActivitySmsRecordManagerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageButton ivBack,
      @NonNull ImageView ivFilter, @NonNull ImageView ivSearch, @NonNull RadioButton rbLeft,
      @NonNull RadioButton rbRight, @NonNull RadioGroup rgType) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.ivBack = ivBack;
    this.ivFilter = ivFilter;
    this.ivSearch = ivSearch;
    this.rbLeft = rbLeft;
    this.rbRight = rbRight;
    this.rgType = rgType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmsRecordManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmsRecordManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; adding to parent is left to the
    // explicit step that follows.
    View root = inflater.inflate(R.layout.activity_sms_record_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmsRecordManagerBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rb_left;
      RadioButton rbLeft = ViewBindings.findChildViewById(rootView, id);
      if (rbLeft == null) {
        break missingId;
      }

      id = R.id.rb_right;
      RadioButton rbRight = ViewBindings.findChildViewById(rootView, id);
      if (rbRight == null) {
        break missingId;
      }

      id = R.id.rg_type;
      RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      // Only reached once all seven lookups returned non-null. The cast requires the layout root
      // to be a LinearLayout.
      return new ActivitySmsRecordManagerBinding((LinearLayout) rootView, fragmentContainer, ivBack,
          ivFilter, ivSearch, rbLeft, rbRight, rgType);
    }
    // For example, if R.id.iv_search is absent, the three lookups before it have passed and the
    // three after it are skipped, so the message names only iv_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
