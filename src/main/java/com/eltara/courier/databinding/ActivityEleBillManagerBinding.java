/*
 * Holds typed references to the views of the activity_ele_bill_manager layout, so callers need no
 * lookups of their own. Either inflate method builds the view tree from that layout and hands its
 * root to bind. bind looks up ten child ids in a fixed order and checks each one against null. It
 * calls the private constructor only after every check passes, so each public field of a built
 * instance refers to a found view. A missing view ends bind with a NullPointerException naming the
 * first absent id, so no binding is ever returned with a null field.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityEleBillManagerBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to LinearLayout; a root of another type fails that
   * cast with a ClassCastException before any binding exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConvenientBanner bannerView;

  @NonNull
  public final QMUIRoundButton eleBillBtAdd;

  @NonNull
  public final FrameLayout eleBillFlAddContent;

  @NonNull
  public final ImageView eleBillIvClose;

  @NonNull
  public final MultipleStatusView eleBillListStatusView;

  @NonNull
  public final LinearLayout eleBillLlTip;

  @NonNull
  public final RecyclerView eleBillRvList;

  @NonNull
  public final TextView eleBillTvTip;

  @NonNull
  public final LinearLayout llBanner;

  @NonNull
  public final QMUITopBar topBar;

  /**
   * Private, so bind is the only way to get an instance, and its null checks run before any field
   * is set.
   */
  private ActivityEleBillManagerBinding(@NonNull LinearLayout rootView,
      @NonNull ConvenientBanner bannerView, @NonNull QMUIRoundButton eleBillBtAdd,
      @NonNull FrameLayout eleBillFlAddContent, @NonNull ImageView eleBillIvClose,
      @NonNull MultipleStatusView eleBillListStatusView, @NonNull LinearLayout eleBillLlTip,
      @NonNull RecyclerView eleBillRvList, @NonNull TextView eleBillTvTip,
      @NonNull LinearLayout llBanner, @NonNull QMUITopBar topBar) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.eleBillBtAdd = eleBillBtAdd;
    this.eleBillFlAddContent = eleBillFlAddContent;
    this.eleBillIvClose = eleBillIvClose;
    this.eleBillListStatusView = eleBillListStatusView;
    this.eleBillLlTip = eleBillLlTip;
    this.eleBillRvList = eleBillRvList;
    this.eleBillTvTip = eleBillTvTip;
    this.llBanner = llBanner;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows ViewBinding's View return type to LinearLayout, so callers get the layout type
    // without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityEleBillManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout's root element gets no parent-derived LayoutParams and the
    // view stays detached until the caller adds it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEleBillManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true: the parent only supplies
    // LayoutParams, and the view is added by hand below so that bind receives the inflated view
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_ele_bill_manager, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEleBillManagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bannerView;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // the first match in child order when an id repeats.
      ConvenientBanner bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      // For example, if bannerView is found but this lookup returns null, id still holds
      // R.id.eleBill_bt_add at the break, the message names that id, and the remaining eight ids
      // are never checked.
      id = R.id.eleBill_bt_add;
      QMUIRoundButton eleBillBtAdd = ViewBindings.findChildViewById(rootView, id);
      if (eleBillBtAdd == null) {
        break missingId;
      }

      id = R.id.eleBill_fl_add_content;
      FrameLayout eleBillFlAddContent = ViewBindings.findChildViewById(rootView, id);
      if (eleBillFlAddContent == null) {
        break missingId;
      }

      id = R.id.eleBill_iv_close;
      ImageView eleBillIvClose = ViewBindings.findChildViewById(rootView, id);
      if (eleBillIvClose == null) {
        break missingId;
      }

      id = R.id.eleBill_list_statusView;
      MultipleStatusView eleBillListStatusView = ViewBindings.findChildViewById(rootView, id);
      if (eleBillListStatusView == null) {
        break missingId;
      }

      id = R.id.eleBill_ll_tip;
      LinearLayout eleBillLlTip = ViewBindings.findChildViewById(rootView, id);
      if (eleBillLlTip == null) {
        break missingId;
      }

      id = R.id.eleBill_rv_list;
      RecyclerView eleBillRvList = ViewBindings.findChildViewById(rootView, id);
      if (eleBillRvList == null) {
        break missingId;
      }

      id = R.id.eleBill_tv_tip;
      TextView eleBillTvTip = ViewBindings.findChildViewById(rootView, id);
      if (eleBillTvTip == null) {
        break missingId;
      }

      id = R.id.ll_banner;
      LinearLayout llBanner = ViewBindings.findChildViewById(rootView, id);
      if (llBanner == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; the cast assumes the layout's root is a
      // LinearLayout.
      return new ActivityEleBillManagerBinding((LinearLayout) rootView, bannerView, eleBillBtAdd,
          eleBillFlAddContent, eleBillIvClose, eleBillListStatusView, eleBillLlTip, eleBillRvList,
          eleBillTvTip, llBanner, topBar);
    }
    // Turns the numeric id into its resource name, such as "com.eltara.courier:id/top_bar", so
    // the message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException even though nothing was dereferenced, so callers
    // are not forced to declare or catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
