/*
 * Collects the views of the fragment_sms_remaining layout into one object of typed, non-null
 * references. Callers either inflate the layout through one of the two inflate methods, both of
 * which end in bind, or pass an existing root straight to bind. bind looks up seventeen child
 * views by ID in a fixed order and stops at the first one that is absent, throwing an exception
 * that names that view's resource. The root itself must be a LinearLayout. The fields are final,
 * so a binding stays tied to the one view tree it was built from.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class FragmentSmsRemainingBinding implements ViewBinding {
  /**
   * The layout's root is kept private and is exposed only through getRoot. It is the same object
   * bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final ImageView maturitySmsIvTip;

  @NonNull
  public final TextView maturitySmsTvTip;

  @NonNull
  public final ImageView maturityYunhuIvTip;

  @NonNull
  public final TextView maturityYunhuTvTip;

  @NonNull
  public final QMUIRoundButton smsBtRecharge;

  @NonNull
  public final RelativeLayout smsDeadlineRlContent;

  @NonNull
  public final LinearLayout smsRemainingLlTip;

  /**
   * This field is typed as the app's MultipleStatusView. A view under this ID of any other class
   * makes the assignment in bind fail with a ClassCastException, rather than being reported as
   * missing.
   */
  @NonNull
  public final MultipleStatusView smsRemainingStatusView;

  @NonNull
  public final TextView smsRemainingTvAmount;

  @NonNull
  public final TextView smsRemainingTvFree;

  @NonNull
  public final TextView smsRemainingTvTip;

  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final QMUIRoundButton yunhuBtRecharge;

  @NonNull
  public final RelativeLayout yunhuDeadlineRlContent;

  @NonNull
  public final TextView yunhuRemainingTvAmount;

  @NonNull
  public final TextView yunhuRemainingTvFree;

  /**
   * The constructor is private, so instances come only from bind, which has already confirmed that
   * every argument was found. The constructor only stores the references and checks nothing
   * itself.
   */
  private FragmentSmsRemainingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentView, @NonNull ImageView maturitySmsIvTip,
      @NonNull TextView maturitySmsTvTip, @NonNull ImageView maturityYunhuIvTip,
      @NonNull TextView maturityYunhuTvTip, @NonNull QMUIRoundButton smsBtRecharge,
      @NonNull RelativeLayout smsDeadlineRlContent, @NonNull LinearLayout smsRemainingLlTip,
      @NonNull MultipleStatusView smsRemainingStatusView, @NonNull TextView smsRemainingTvAmount,
      @NonNull TextView smsRemainingTvFree, @NonNull TextView smsRemainingTvTip,
      @NonNull QMUITopBar topBar, @NonNull QMUIRoundButton yunhuBtRecharge,
      @NonNull RelativeLayout yunhuDeadlineRlContent, @NonNull TextView yunhuRemainingTvAmount,
      @NonNull TextView yunhuRemainingTvFree) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.maturitySmsIvTip = maturitySmsIvTip;
    this.maturitySmsTvTip = maturitySmsTvTip;
    this.maturityYunhuIvTip = maturityYunhuIvTip;
    this.maturityYunhuTvTip = maturityYunhuTvTip;
    this.smsBtRecharge = smsBtRecharge;
    this.smsDeadlineRlContent = smsDeadlineRlContent;
    this.smsRemainingLlTip = smsRemainingLlTip;
    this.smsRemainingStatusView = smsRemainingStatusView;
    this.smsRemainingTvAmount = smsRemainingTvAmount;
    this.smsRemainingTvFree = smsRemainingTvFree;
    this.smsRemainingTvTip = smsRemainingTvTip;
    this.topBar = topBar;
    this.yunhuBtRecharge = yunhuBtRecharge;
    this.yunhuDeadlineRlContent = yunhuDeadlineRlContent;
    this.yunhuRemainingTvAmount = yunhuRemainingTvAmount;
    this.yunhuRemainingTvFree = yunhuRemainingTvFree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmsRemainingBinding inflate(@NonNull LayoutInflater inflater) {
    // This form has no parent, so the inflated root gets no layout params from a parent and is not
    // attached anywhere. The caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmsRemainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Passing parent
    // still lets it build layout params for the root. Attaching by hand below means bind always
    // receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_sms_remaining, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmsRemainingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // This is a labeled block. Each failed lookup breaks out of it to the throw below, while id
    // still holds the ID set just before that lookup. Reaching the return means all seventeen
    // views exist. Because the lookups run in this order, only the first missing view is reported:
    // if both top_bar and yunhu_bt_recharge are absent, the message names top_bar.
    missingId: {
      id = R.id.content_view;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none of them has the ID.
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.maturity_sms_iv_tip;
      ImageView maturitySmsIvTip = ViewBindings.findChildViewById(rootView, id);
      if (maturitySmsIvTip == null) {
        break missingId;
      }

      id = R.id.maturity_sms_tv_tip;
      TextView maturitySmsTvTip = ViewBindings.findChildViewById(rootView, id);
      if (maturitySmsTvTip == null) {
        break missingId;
      }

      id = R.id.maturity_yunhu_iv_tip;
      ImageView maturityYunhuIvTip = ViewBindings.findChildViewById(rootView, id);
      if (maturityYunhuIvTip == null) {
        break missingId;
      }

      id = R.id.maturity_yunhu_tv_tip;
      TextView maturityYunhuTvTip = ViewBindings.findChildViewById(rootView, id);
      if (maturityYunhuTvTip == null) {
        break missingId;
      }

      id = R.id.sms_bt_recharge;
      QMUIRoundButton smsBtRecharge = ViewBindings.findChildViewById(rootView, id);
      if (smsBtRecharge == null) {
        break missingId;
      }

      id = R.id.sms_deadline_rl_content;
      RelativeLayout smsDeadlineRlContent = ViewBindings.findChildViewById(rootView, id);
      if (smsDeadlineRlContent == null) {
        break missingId;
      }

      id = R.id.sms_remaining_ll_tip;
      LinearLayout smsRemainingLlTip = ViewBindings.findChildViewById(rootView, id);
      if (smsRemainingLlTip == null) {
        break missingId;
      }

      id = R.id.sms_remaining_status_view;
      MultipleStatusView smsRemainingStatusView = ViewBindings.findChildViewById(rootView, id);
      if (smsRemainingStatusView == null) {
        break missingId;
      }

      id = R.id.sms_remaining_tv_amount;
      TextView smsRemainingTvAmount = ViewBindings.findChildViewById(rootView, id);
      if (smsRemainingTvAmount == null) {
        break missingId;
      }

      id = R.id.sms_remaining_tv_free;
      TextView smsRemainingTvFree = ViewBindings.findChildViewById(rootView, id);
      if (smsRemainingTvFree == null) {
        break missingId;
      }

      id = R.id.sms_remaining_tv_tip;
      TextView smsRemainingTvTip = ViewBindings.findChildViewById(rootView, id);
      if (smsRemainingTvTip == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.yunhu_bt_recharge;
      QMUIRoundButton yunhuBtRecharge = ViewBindings.findChildViewById(rootView, id);
      if (yunhuBtRecharge == null) {
        break missingId;
      }

      id = R.id.yunhu_deadline_rl_content;
      RelativeLayout yunhuDeadlineRlContent = ViewBindings.findChildViewById(rootView, id);
      if (yunhuDeadlineRlContent == null) {
        break missingId;
      }

      id = R.id.yunhu_remaining_tv_amount;
      TextView yunhuRemainingTvAmount = ViewBindings.findChildViewById(rootView, id);
      if (yunhuRemainingTvAmount == null) {
        break missingId;
      }

      id = R.id.yunhu_remaining_tv_free;
      TextView yunhuRemainingTvFree = ViewBindings.findChildViewById(rootView, id);
      if (yunhuRemainingTvFree == null) {
        break missingId;
      }

      // The cast of the root runs only after every child has been found. It throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentSmsRemainingBinding((LinearLayout) rootView, contentView, maturitySmsIvTip,
          maturitySmsTvTip, maturityYunhuIvTip, maturityYunhuTvTip, smsBtRecharge,
          smsDeadlineRlContent, smsRemainingLlTip, smsRemainingStatusView, smsRemainingTvAmount,
          smsRemainingTvFree, smsRemainingTvTip, topBar, yunhuBtRecharge, yunhuDeadlineRlContent,
          yunhuRemainingTvAmount, yunhuRemainingTvFree);
    }
    // This line is reached only through a break, when id holds the first missing view's ID.
    // getResourceName turns that ID into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an exception rather than a null field, so a binding with an
    // absent view is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
