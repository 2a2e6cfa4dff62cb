/*
 * Gives typed access to the views of the fragment_company_brand layout under a ConstraintLayout
 * root: a back icon, an action button, the brand RecyclerView, two welcome texts and a top bar
 * background view. inflate creates the tree, and bind checks all six ids in a fixed order before
 * building the object. A binding is only ever returned with every reference non-null. Otherwise a
 * NullPointerException names the first absent id.
 */
package com.eltara.courier.user.databinding;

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

import com.eltara.courier.user.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class FragmentCompanyBrandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTopBarBack;

  @NonNull
  public final QMUIRoundButton qbtnOpenNow;

  @NonNull
  public final RecyclerView rvBrandList;

  @NonNull
  public final TextView tvWelcomeDesc;

  @NonNull
  public final TextView tvWelcomeLine;

  @NonNull
  public final View viewTopBarBg;

  private FragmentCompanyBrandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTopBarBack, @NonNull QMUIRoundButton qbtnOpenNow,
      @NonNull RecyclerView rvBrandList, @NonNull TextView tvWelcomeDesc,
      @NonNull TextView tvWelcomeLine, @NonNull View viewTopBarBg) {
    this.rootView = rootView;
    this.ivTopBarBack = ivTopBarBack;
    this.qbtnOpenNow = qbtnOpenNow;
    this.rvBrandList = rvBrandList;
    this.tvWelcomeDesc = tvWelcomeDesc;
    this.tvWelcomeLine = tvWelcomeLine;
    this.viewTopBarBg = viewTopBarBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompanyBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompanyBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflation, and attaching is a separate step
    // controlled by attachToParent.
    View root = inflater.inflate(R.layout.fragment_company_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompanyBrandBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // The lookups stop at the first miss. For example, if both rv_brand_list and tv_welcome_line
    // are absent, only rv_brand_list is reported, because the block breaks before tv_welcome_line
    // is looked up.
    missingId: {
      id = R.id.iv_top_bar_back;
      ImageView ivTopBarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBarBack == null) {
        break missingId;
      }

      id = R.id.qbtn_open_now;
      QMUIRoundButton qbtnOpenNow = ViewBindings.findChildViewById(rootView, id);
      if (qbtnOpenNow == null) {
        break missingId;
      }

      id = R.id.rv_brand_list;
      // Assigning to RecyclerView means a view with this id but another class throws
      // ClassCastException rather than reaching the missing-id message.
      RecyclerView rvBrandList = ViewBindings.findChildViewById(rootView, id);
      if (rvBrandList == null) {
        break missingId;
      }

      id = R.id.tv_welcome_desc;
      TextView tvWelcomeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeDesc == null) {
        break missingId;
      }

      id = R.id.tv_welcome_line;
      TextView tvWelcomeLine = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeLine == null) {
        break missingId;
      }

      id = R.id.view_top_bar_bg;
      // This reference is typed as plain View, so any widget carrying the view_top_bar_bg id
      // satisfies the lookup.
      View viewTopBarBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBarBg == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all six children are found.
      return new FragmentCompanyBrandBinding((ConstraintLayout) rootView, ivTopBarBack, qbtnOpenNow,
          rvBrandList, tvWelcomeDesc, tvWelcomeLine, viewTopBarBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
