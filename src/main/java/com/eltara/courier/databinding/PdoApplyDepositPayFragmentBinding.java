/*
 * Holds direct references to the views of one inflated layout whose root is a ScrollView. Its
 * sixteen children include a RadioGroup, three RadioButtons, a ConstraintLayout Group, two views
 * typed only as View, and TextViews, one of them held as btnPay. The three-argument inflate builds
 * the tree and optionally attaches it. bind then resolves the sixteen ids in order and either
 * builds the binding through the private constructor or throws for the first id that is absent.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

/**
 * A view binding for the layout {@code pdo_apply_deposit_pay_fragment.xml}. Provides access to the
 * view hierarchy without reflection. Use the {@link #inflate(LayoutInflater)} or
 * {@link #inflate(LayoutInflater, ViewGroup, boolean)} method to create the binding.
 */
public final class PdoApplyDepositPayFragmentBinding implements ViewBinding {
  /**
   * A ScrollView holds at most one direct child, so all sixteen views that bind finds lie inside
   * that single child's subtree.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as TextView rather than Button, so only TextView methods are available without a cast;
   * click listeners work on it as on any View.
   */
  @NonNull
  public final TextView btnPay;

  /**
   * Typed as plain View, like lineDelete, so the lookup accepts any view class under this id and
   * no ClassCastException can arise for it.
   */
  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout Group draws nothing; setting its visibility sets the same visibility on
   * every view it references, so this one field shows or hides that whole set.
   */
  @NonNull
  public final Group groupScorePay;

  @NonNull
  public final TextView label;

  @NonNull
  public final View lineDelete;

  @NonNull
  public final RadioButton rbAlipay;

  @NonNull
  public final RadioButton rbScore;

  @NonNull
  public final RadioButton rbWechat;

  @NonNull
  public final RadioGroup rgWayPay;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountZero;

  @NonNull
  public final TextView tvAmountZero2;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvScoreIntro;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTag2;

  /**
   * Private so that bind, after checking every lookup for null, is the only way to create an
   * instance.
   */
  private PdoApplyDepositPayFragmentBinding(@NonNull ScrollView rootView, @NonNull TextView btnPay,
      @NonNull View divider, @NonNull Group groupScorePay, @NonNull TextView label,
      @NonNull View lineDelete, @NonNull RadioButton rbAlipay, @NonNull RadioButton rbScore,
      @NonNull RadioButton rbWechat, @NonNull RadioGroup rgWayPay, @NonNull TextView tvAmount,
      @NonNull TextView tvAmountZero, @NonNull TextView tvAmountZero2, @NonNull TextView tvLabel,
      @NonNull TextView tvScoreIntro, @NonNull TextView tvTag, @NonNull TextView tvTag2) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.divider = divider;
    this.groupScorePay = groupScorePay;
    this.label = label;
    this.lineDelete = lineDelete;
    this.rbAlipay = rbAlipay;
    this.rbScore = rbScore;
    this.rbWechat = rbWechat;
    this.rgWayPay = rgWayPay;
    this.tvAmount = tvAmount;
    this.tvAmountZero = tvAmountZero;
    this.tvAmountZero2 = tvAmountZero2;
    this.tvLabel = tvLabel;
    this.tvScoreIntro = tvScoreIntro;
    this.tvTag = tvTag;
    this.tvTag2 = tvTag2;
  }

  /**
   * Returns the ScrollView that bind received, so callers can scroll it without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PdoApplyDepositPayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the ScrollView itself, not the
   * parent, then attaches by hand; attachToParent true therefore needs a non-null parent.
   */
  @NonNull
  public static PdoApplyDepositPayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pdo_apply_deposit_pay_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if btn_pay and divider are found but group_score_pay is not, the block is left with
   * id set to R.id.group_score_pay. The remaining thirteen lookups are skipped, and only that one
   * id is reported even if others are also missing.
   */
  @NonNull
  public static PdoApplyDepositPayFragmentBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btn_pay;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.group_score_pay;
      // Group extends View, so the same child search finds it like any other widget.
      Group groupScorePay = ViewBindings.findChildViewById(rootView, id);
      if (groupScorePay == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.line_delete;
      View lineDelete = ViewBindings.findChildViewById(rootView, id);
      if (lineDelete == null) {
        break missingId;
      }

      id = R.id.rb_alipay;
      RadioButton rbAlipay = ViewBindings.findChildViewById(rootView, id);
      if (rbAlipay == null) {
        break missingId;
      }

      id = R.id.rb_score;
      RadioButton rbScore = ViewBindings.findChildViewById(rootView, id);
      if (rbScore == null) {
        break missingId;
      }

      id = R.id.rb_wechat;
      RadioButton rbWechat = ViewBindings.findChildViewById(rootView, id);
      if (rbWechat == null) {
        break missingId;
      }

      id = R.id.rg_way_pay;
      RadioGroup rgWayPay = ViewBindings.findChildViewById(rootView, id);
      if (rgWayPay == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_zero;
      TextView tvAmountZero = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountZero == null) {
        break missingId;
      }

      id = R.id.tv_amount_zero2;
      TextView tvAmountZero2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountZero2 == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_score_intro;
      TextView tvScoreIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreIntro == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_tag2;
      TextView tvTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag2 == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the cast fails with ClassCastException if
      // the given root is not a ScrollView.
      return new PdoApplyDepositPayFragmentBinding((ScrollView) rootView, btnPay, divider,
          groupScorePay, label, lineDelete, rbAlipay, rbScore, rbWechat, rgWayPay, tvAmount,
          tvAmountZero, tvAmountZero2, tvLabel, tvScoreIntro, tvTag, tvTag2);
    }
    // Turns the stored id into its package:id/entry name for the message, so in the example above
    // it ends in :id/group_score_pay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
