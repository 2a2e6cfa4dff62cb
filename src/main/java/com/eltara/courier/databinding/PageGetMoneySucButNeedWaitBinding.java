/*
 * Binds the page_get_money_suc_but_need_wait layout to twelve public final view fields. Its root
 * is a RelativeLayout rather than a LinearLayout, and it holds six TextViews, three ImageViews, a
 * DashView, a LinearLayout and a nested RelativeLayout. The inflate overloads inflate the layout
 * and hand its root to bind. bind looks up the twelve ids in a fixed order, breaks out at the
 * first null, and calls the private constructor only when all twelve have resolved. A missing id
 * surfaces as a NullPointerException naming it. A ClassCastException follows when a view or the
 * root has a different class than its field.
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
import com.eltara.courier.mine.view.getcash.DashView;

public final class PageGetMoneySucButNeedWaitBinding implements ViewBinding {
  /**
   * Kept as RelativeLayout, the type the root is cast to in bind and that getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView pageGetMoneySucButNeedWaitAccountName;

  @NonNull
  public final TextView pageGetMoneySucButNeedWaitContinue;

  @NonNull
  public final DashView pageGetMoneySucButNeedWaitDash;

  @NonNull
  public final TextView pageGetMoneySucButNeedWaitFee;

  @NonNull
  public final TextView pageGetMoneySucButNeedWaitHandling;

  @NonNull
  public final LinearLayout pageGetMoneySucButNeedWaitInfoLl;

  /**
   * A RelativeLayout bound by its own id below the root; it is a separate view from rootView even
   * though the two share a type.
   */
  @NonNull
  public final RelativeLayout pageGetMoneySucButNeedWaitItemFee;

  @NonNull
  public final TextView pageGetMoneySucButNeedWaitMoney;

  /**
   * The three ImageView fields differ only by the digit in their ids; bind resolves them as pic1,
   * pic2, pic3, and swapped ids would still bind without any error.
   */
  @NonNull
  public final ImageView pageGetMoneySucButNeedWaitPic1;

  @NonNull
  public final ImageView pageGetMoneySucButNeedWaitPic2;

  @NonNull
  public final ImageView pageGetMoneySucButNeedWaitPic3;

  @NonNull
  public final TextView pageGetMoneySucButNeedWaitTextToWhere;

  /**
   * Assigns the twelve views in the order of the parameter list, and bind passes them in that
   * order. Adding a view means changing the fields, the parameters and that call together.
   */
  private PageGetMoneySucButNeedWaitBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView pageGetMoneySucButNeedWaitAccountName,
      @NonNull TextView pageGetMoneySucButNeedWaitContinue,
      @NonNull DashView pageGetMoneySucButNeedWaitDash,
      @NonNull TextView pageGetMoneySucButNeedWaitFee,
      @NonNull TextView pageGetMoneySucButNeedWaitHandling,
      @NonNull LinearLayout pageGetMoneySucButNeedWaitInfoLl,
      @NonNull RelativeLayout pageGetMoneySucButNeedWaitItemFee,
      @NonNull TextView pageGetMoneySucButNeedWaitMoney,
      @NonNull ImageView pageGetMoneySucButNeedWaitPic1,
      @NonNull ImageView pageGetMoneySucButNeedWaitPic2,
      @NonNull ImageView pageGetMoneySucButNeedWaitPic3,
      @NonNull TextView pageGetMoneySucButNeedWaitTextToWhere) {
    this.rootView = rootView;
    this.pageGetMoneySucButNeedWaitAccountName = pageGetMoneySucButNeedWaitAccountName;
    this.pageGetMoneySucButNeedWaitContinue = pageGetMoneySucButNeedWaitContinue;
    this.pageGetMoneySucButNeedWaitDash = pageGetMoneySucButNeedWaitDash;
    this.pageGetMoneySucButNeedWaitFee = pageGetMoneySucButNeedWaitFee;
    this.pageGetMoneySucButNeedWaitHandling = pageGetMoneySucButNeedWaitHandling;
    this.pageGetMoneySucButNeedWaitInfoLl = pageGetMoneySucButNeedWaitInfoLl;
    this.pageGetMoneySucButNeedWaitItemFee = pageGetMoneySucButNeedWaitItemFee;
    this.pageGetMoneySucButNeedWaitMoney = pageGetMoneySucButNeedWaitMoney;
    this.pageGetMoneySucButNeedWaitPic1 = pageGetMoneySucButNeedWaitPic1;
    this.pageGetMoneySucButNeedWaitPic2 = pageGetMoneySucButNeedWaitPic2;
    this.pageGetMoneySucButNeedWaitPic3 = pageGetMoneySucButNeedWaitPic3;
    this.pageGetMoneySucButNeedWaitTextToWhere = pageGetMoneySucButNeedWaitTextToWhere;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageGetMoneySucButNeedWaitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageGetMoneySucButNeedWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; with attachToRoot true the inflater would return
    // the parent instead of this layout's root. attachToParent true needs a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.page_get_money_suc_but_need_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageGetMoneySucButNeedWaitBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every lookup below updates id before searching, so when a check breaks out, the code after
    // this block reports that exact id. If pic2 and pic3 are both missing, only pic2 is named.
    missingId: {
      id = R.id.page_get_money_suc_but_need_wait_account_name;
      TextView pageGetMoneySucButNeedWaitAccountName = ViewBindings.findChildViewById(rootView, id);
      if (pageGetMoneySucButNeedWaitAccountName == null) {
        break missingId;
      }

      id = R.id.page_get_money_suc_but_need_wait_continue;
      TextView pageGetMoneySucButNeedWaitContinue = ViewBindings.findChildViewById(rootView, id);
      if (pageGetMoneySucButNeedWaitContinue == null) {
        break missingId;
      }

      id = R.id.page_get_money_suc_but_need_wait_dash;
      DashView pageGetMoneySucButNeedWaitDash = ViewBindings.findChildViewById(rootView, id);
      if (pageGetMoneySucButNeedWaitDash == null) {
        break missingId;
      }

      id = R.id.page_get_money_suc_but_need_wait_fee;
      TextView pageGetMoneySucButNeedWaitFee = ViewBindings.findChildViewById(rootView, id);
      if (pageGetMoneySucButNeedWaitFee == null) {
        break missingId;
      }

      id = R.id.page_get_money_suc_but_need_wait_handling;
      TextView pageGetMoneySucButNeedWaitHandling = ViewBindings.findChildViewById(rootView, id);
      if (pageGetMoneySucButNeedWaitHandling == null) {
        break missingId;
      }

      id = R.id.page_get_money_suc_but_need_wait_info_ll;
      // The target type LinearLayout fixes the generic return of findChildViewById; a view with
      // this id but of another class throws ClassCastException at this line.
      LinearLayout pageGetMoneySucButNeedWaitInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (pageGetMoneySucButNeedWaitInfoLl == null) {
        break missingId;
      }

      id = R.id.page_get_money_suc_but_need_wait_item_fee;
      RelativeLayout pageGetMoneySucButNeedWaitItemFee = ViewBindings.findChildViewById(rootView, id);
      if (pageGetMoneySucButNeedWaitItemFee == null) {
        break missingId;
      }

      id = R.id.page_get_money_suc_but_need_wait_money;
      TextView pageGetMoneySucButNeedWaitMoney = ViewBindings.findChildViewById(rootView, id);
      if (pageGetMoneySucButNeedWaitMoney == null) {
        break missingId;
      }

      id = R.id.page_get_money_suc_but_need_wait_pic1;
      ImageView pageGetMoneySucButNeedWaitPic1 = ViewBindings.findChildViewById(rootView, id);
      if (pageGetMoneySucButNeedWaitPic1 == null) {
        break missingId;
      }

      id = R.id.page_get_money_suc_but_need_wait_pic2;
      ImageView pageGetMoneySucButNeedWaitPic2 = ViewBindings.findChildViewById(rootView, id);
      if (pageGetMoneySucButNeedWaitPic2 == null) {
        break missingId;
      }

      id = R.id.page_get_money_suc_but_need_wait_pic3;
      ImageView pageGetMoneySucButNeedWaitPic3 = ViewBindings.findChildViewById(rootView, id);
      if (pageGetMoneySucButNeedWaitPic3 == null) {
        break missingId;
      }

      id = R.id.page_get_money_suc_but_need_wait_text_to_where;
      TextView pageGetMoneySucButNeedWaitTextToWhere = ViewBindings.findChildViewById(rootView, id);
      if (pageGetMoneySucButNeedWaitTextToWhere == null) {
        break missingId;
      }

      // Cast to RelativeLayout, matching this layout's root type; a root of any other class throws
      // here after all lookups have passed.
      return new PageGetMoneySucButNeedWaitBinding((RelativeLayout) rootView,
          pageGetMoneySucButNeedWaitAccountName, pageGetMoneySucButNeedWaitContinue,
          pageGetMoneySucButNeedWaitDash, pageGetMoneySucButNeedWaitFee,
          pageGetMoneySucButNeedWaitHandling, pageGetMoneySucButNeedWaitInfoLl,
          pageGetMoneySucButNeedWaitItemFee, pageGetMoneySucButNeedWaitMoney,
          pageGetMoneySucButNeedWaitPic1, pageGetMoneySucButNeedWaitPic2,
          pageGetMoneySucButNeedWaitPic3, pageGetMoneySucButNeedWaitTextToWhere);
    }
    // Reached only by a break from the block above; getResourceName turns id into
    // package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
