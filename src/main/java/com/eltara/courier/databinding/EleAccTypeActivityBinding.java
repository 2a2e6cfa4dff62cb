/*
 * Inflates or wraps the ele_acc_type_activity layout and resolves eight required views, including
 * a RecyclerView, a QMUITopBar and an AspectFrameLayout, into final fields. Callers obtain an
 * instance through inflate or bind. bind does all lookups in one pass and constructs the binding
 * only after all eight are found. The root must be a LinearLayout because bind casts it, and
 * getRoot returns it typed as such.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.AspectFrameLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * A view binding class for the layout associated to R.layout.ele_acc_type_activity
 */
public final class EleAccTypeActivityBinding implements ViewBinding {
  /**
   * All fields are final and assigned once in the constructor, so a binding always refers to the
   * views of the one tree it was built from.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView eleTypeContainer;

  @NonNull
  public final TextView eleTypeTitle;

  @NonNull
  public final LinearLayout llNotSupportEle;

  @NonNull
  public final LinearLayout llSupportEle;

  @NonNull
  public final AspectFrameLayout rlPlayVideo;

  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final TextView tvAccountGuide;

  @NonNull
  public final TextView tvNotSupportTitle;

  /**
   * Private; bind is the only caller, and it passes views already known to be non-null.
   */
  private EleAccTypeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView eleTypeContainer, @NonNull TextView eleTypeTitle,
      @NonNull LinearLayout llNotSupportEle, @NonNull LinearLayout llSupportEle,
      @NonNull AspectFrameLayout rlPlayVideo, @NonNull QMUITopBar topBar,
      @NonNull TextView tvAccountGuide, @NonNull TextView tvNotSupportTitle) {
    this.rootView = rootView;
    this.eleTypeContainer = eleTypeContainer;
    this.eleTypeTitle = eleTypeTitle;
    this.llNotSupportEle = llNotSupportEle;
    this.llSupportEle = llSupportEle;
    this.rlPlayVideo = rlPlayVideo;
    this.topBar = topBar;
    this.tvAccountGuide = tvAccountGuide;
    this.tvNotSupportTitle = tvNotSupportTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EleAccTypeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EleAccTypeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so parent only supplies layout params; attaching happens
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.ele_acc_type_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EleAccTypeActivityBinding bind(@NonNull View rootView) {
    int id;
    // Custom types such as QMUITopBar and AspectFrameLayout are looked up like any other view.
    // findChildViewById returns the view typed to the local variable, so a view with the right ID
    // but a different class fails with a ClassCastException at assignment rather than being
    // reported as missing.
    missingId: {
      id = R.id.ele_type_container;
      RecyclerView eleTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (eleTypeContainer == null) {
        break missingId;
      }

      id = R.id.ele_type_title;
      TextView eleTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (eleTypeTitle == null) {
        break missingId;
      }

      id = R.id.ll_not_support_ele;
      LinearLayout llNotSupportEle = ViewBindings.findChildViewById(rootView, id);
      if (llNotSupportEle == null) {
        break missingId;
      }

      id = R.id.ll_support_ele;
      LinearLayout llSupportEle = ViewBindings.findChildViewById(rootView, id);
      if (llSupportEle == null) {
        break missingId;
      }

      id = R.id.rl_play_video;
      AspectFrameLayout rlPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayVideo == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_account_guide;
      TextView tvAccountGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountGuide == null) {
        break missingId;
      }

      id = R.id.tv_not_support_title;
      TextView tvNotSupportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotSupportTitle == null) {
        break missingId;
      }

      return new EleAccTypeActivityBinding((LinearLayout) rootView, eleTypeContainer, eleTypeTitle,
          llNotSupportEle, llSupportEle, rlPlayVideo, topBar, tvAccountGuide, tvNotSupportTitle);
    }
    // Reached only via break, with id holding the first ID not found; a layout missing
    // rl_play_video reports that ID even if top_bar is also absent, since lookups stop there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
