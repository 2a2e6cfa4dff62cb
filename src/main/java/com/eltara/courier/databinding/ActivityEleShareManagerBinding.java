/*
 * Binds the activity_ele_share_manager layout, whose ConstraintLayout root holds several children.
 * These are an inner ConstraintLayout, a logo image, a status view, a share list, the top bar and
 * three text views. inflate builds the tree from that layout and passes its root to bind, which
 * resolves eight ids in a fixed order. Any null lookup breaks out with id set to that view's id
 * and ends in a NullPointerException naming it. Otherwise the private constructor stores all eight
 * views and the root.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class ActivityEleShareManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child ConstraintLayout found by id, distinct from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout clEleInfo;

  @NonNull
  public final ImageView ivCompanyLogo;

  @NonNull
  public final MultipleStatusView msvEleShare;

  @NonNull
  public final RecyclerView rvShareList;

  @NonNull
  public final QMUITopBar topBar;

  /**
   * Field name is the camel-case form of the id tv_2_share_ele that bind looks up.
   */
  @NonNull
  public final TextView tv2ShareEle;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCompanyName;

  /**
   * Private, so an instance exists only after bind has found all eight views.
   */
  private ActivityEleShareManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEleInfo, @NonNull ImageView ivCompanyLogo,
      @NonNull MultipleStatusView msvEleShare, @NonNull RecyclerView rvShareList,
      @NonNull QMUITopBar topBar, @NonNull TextView tv2ShareEle, @NonNull TextView tvAddress,
      @NonNull TextView tvCompanyName) {
    this.rootView = rootView;
    this.clEleInfo = clEleInfo;
    this.ivCompanyLogo = ivCompanyLogo;
    this.msvEleShare = msvEleShare;
    this.rvShareList = rvShareList;
    this.topBar = topBar;
    this.tv2ShareEle = tv2ShareEle;
    this.tvAddress = tvAddress;
    this.tvCompanyName = tvCompanyName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEleShareManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-derived LayoutParams and remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEleShareManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated view as the value handed to bind; attaching, when
    // asked for, happens just below.
    View root = inflater.inflate(R.layout.activity_ele_share_manager, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEleShareManagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // If cl_ele_info is missing, id already holds R.id.cl_ele_info at the break, none of the
      // seven later ids are looked up, and the message names cl_ele_info.
      id = R.id.cl_ele_info;
      ConstraintLayout clEleInfo = ViewBindings.findChildViewById(rootView, id);
      if (clEleInfo == null) {
        break missingId;
      }

      id = R.id.iv_company_logo;
      ImageView ivCompanyLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCompanyLogo == null) {
        break missingId;
      }

      id = R.id.msv_ele_share;
      MultipleStatusView msvEleShare = ViewBindings.findChildViewById(rootView, id);
      if (msvEleShare == null) {
        break missingId;
      }

      id = R.id.rv_share_list;
      RecyclerView rvShareList = ViewBindings.findChildViewById(rootView, id);
      if (rvShareList == null) {
        break missingId;
      }

      // top_bar is an id shared with other layouts, but the lookup is limited to this root's
      // descendants, so it returns this tree's bar.
      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_2_share_ele;
      TextView tv2ShareEle = ViewBindings.findChildViewById(rootView, id);
      if (tv2ShareEle == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; otherwise it throws a
      // ClassCastException.
      return new ActivityEleShareManagerBinding((ConstraintLayout) rootView, clEleInfo, ivCompanyLogo,
          msvEleShare, rvShareList, topBar, tv2ShareEle, tvAddress, tvCompanyName);
    }
    // Turns the numeric id into its resource name, such as "com.eltara.courier:id/tv_address".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
