/*
 * Gives typed access to eleven children of the fragment_role_type layout under a ConstraintLayout
 * root. These include a back icon, four round buttons, three RoleTypeView widgets, two welcome
 * texts and a top bar background view. Callers use either inflate overload, which delegates to
 * bind. bind resolves the ids in a fixed order and passes them to the private constructor only
 * when every one is found. The fields are final, so the binding keeps the views it found at bind
 * time.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.user.R;
import com.eltara.courier.user.widget.RoleTypeView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class FragmentRoleTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTopBarBack;

  @NonNull
  public final QMUIRoundButton qbtnFirst;

  @NonNull
  public final QMUIRoundButton qbtnNextStep;

  @NonNull
  public final QMUIRoundButton qbtnSecond;

  @NonNull
  public final QMUIRoundButton qbtnThird;

  @NonNull
  public final RoleTypeView rtvBusiness;

  @NonNull
  public final RoleTypeView rtvNet;

  @NonNull
  public final RoleTypeView rtvStation;

  @NonNull
  public final TextView tvWelcomeDesc;

  @NonNull
  public final TextView tvWelcomeLine;

  @NonNull
  public final View viewTopBarBg;

  private FragmentRoleTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTopBarBack, @NonNull QMUIRoundButton qbtnFirst,
      @NonNull QMUIRoundButton qbtnNextStep, @NonNull QMUIRoundButton qbtnSecond,
      @NonNull QMUIRoundButton qbtnThird, @NonNull RoleTypeView rtvBusiness,
      @NonNull RoleTypeView rtvNet, @NonNull RoleTypeView rtvStation,
      @NonNull TextView tvWelcomeDesc, @NonNull TextView tvWelcomeLine,
      @NonNull View viewTopBarBg) {
    this.rootView = rootView;
    this.ivTopBarBack = ivTopBarBack;
    this.qbtnFirst = qbtnFirst;
    this.qbtnNextStep = qbtnNextStep;
    this.qbtnSecond = qbtnSecond;
    this.qbtnThird = qbtnThird;
    this.rtvBusiness = rtvBusiness;
    this.rtvNet = rtvNet;
    this.rtvStation = rtvStation;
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
  public static FragmentRoleTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoleTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here, and it is attached separately when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_role_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoleTypeBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Each lookup overwrites id before searching, so a break carries the failing id to the
    // message. For example, if rtv_net is absent, the five views checked before it are found,
    // rtv_station is never looked up, and the exception names rtv_net.
    missingId: {
      id = R.id.iv_top_bar_back;
      ImageView ivTopBarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBarBack == null) {
        break missingId;
      }

      id = R.id.qbtn_first;
      QMUIRoundButton qbtnFirst = ViewBindings.findChildViewById(rootView, id);
      if (qbtnFirst == null) {
        break missingId;
      }

      id = R.id.qbtn_next_step;
      QMUIRoundButton qbtnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (qbtnNextStep == null) {
        break missingId;
      }

      id = R.id.qbtn_second;
      QMUIRoundButton qbtnSecond = ViewBindings.findChildViewById(rootView, id);
      if (qbtnSecond == null) {
        break missingId;
      }

      id = R.id.qbtn_third;
      QMUIRoundButton qbtnThird = ViewBindings.findChildViewById(rootView, id);
      if (qbtnThird == null) {
        break missingId;
      }

      id = R.id.rtv_business;
      // The three RoleTypeView lookups use the app's own widget class. A view with the same id but
      // a different class throws ClassCastException at this assignment instead of being reported
      // as missing.
      RoleTypeView rtvBusiness = ViewBindings.findChildViewById(rootView, id);
      if (rtvBusiness == null) {
        break missingId;
      }

      id = R.id.rtv_net;
      RoleTypeView rtvNet = ViewBindings.findChildViewById(rootView, id);
      if (rtvNet == null) {
        break missingId;
      }

      id = R.id.rtv_station;
      RoleTypeView rtvStation = ViewBindings.findChildViewById(rootView, id);
      if (rtvStation == null) {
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
      // Declared as plain View, so any view type with this id is accepted.
      View viewTopBarBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBarBg == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens last, so a wrong root type is detected only after all
      // eleven lookups pass.
      return new FragmentRoleTypeBinding((ConstraintLayout) rootView, ivTopBarBack, qbtnFirst,
          qbtnNextStep, qbtnSecond, qbtnThird, rtvBusiness, rtvNet, rtvStation, tvWelcomeDesc,
          tvWelcomeLine, viewTopBarBg);
    }
    // Resolves the numeric id that failed into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
