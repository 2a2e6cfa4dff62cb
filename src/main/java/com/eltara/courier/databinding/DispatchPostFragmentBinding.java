/*
 * Binds the dispatch_post_fragment layout, a RelativeLayout with ten required children: two
 * banners, two buttons, a list, search and top containers, two images and a banner content holder.
 * inflate turns the layout into views and passes the root to bind. bind checks every id in a fixed
 * order and builds the binding only when none is missing. The root is then available through
 * getRoot and the children through the public fields.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.eltara.courier.R;
import com.eltara.courier.base.widget.AspectLinearLayout;

public final class DispatchPostFragmentBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind takes it from the view passed in, not from a
   * lookup.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bannerSign;

  @NonNull
  public final ConvenientBanner bannerText;

  @NonNull
  public final Button btnInput;

  @NonNull
  public final Button btnOutput;

  @NonNull
  public final ConvenientBanner convenientBanner;

  @NonNull
  public final ImageView ivScanPhone;

  @NonNull
  public final RelativeLayout layoutSearch;

  @NonNull
  public final AspectLinearLayout layoutTop;

  @NonNull
  public final RecyclerView recyclerEntry;

  @NonNull
  public final RelativeLayout rlBannerContent;

  private DispatchPostFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bannerSign, @NonNull ConvenientBanner bannerText, @NonNull Button btnInput,
      @NonNull Button btnOutput, @NonNull ConvenientBanner convenientBanner,
      @NonNull ImageView ivScanPhone, @NonNull RelativeLayout layoutSearch,
      @NonNull AspectLinearLayout layoutTop, @NonNull RecyclerView recyclerEntry,
      @NonNull RelativeLayout rlBannerContent) {
    this.rootView = rootView;
    this.bannerSign = bannerSign;
    this.bannerText = bannerText;
    this.btnInput = btnInput;
    this.btnOutput = btnOutput;
    this.convenientBanner = convenientBanner;
    this.ivScanPhone = ivScanPhone;
    this.layoutSearch = layoutSearch;
    this.layoutTop = layoutTop;
    this.recyclerEntry = recyclerEntry;
    this.rlBannerContent = rlBannerContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchPostFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root's layout_ attributes are dropped and the caller
    // places the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchPostFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater must not attach, because on attach it returns the parent and bind would then
    // search the wrong tree. The manual addView that follows requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dispatch_post_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchPostFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ten lookups share one id variable, and any null exits the block. If btn_input and
    // recycler_entry are both missing, only btn_input is reported, because it is searched first.
    missingId: {
      id = R.id.banner_sign;
      ImageView bannerSign = ViewBindings.findChildViewById(rootView, id);
      if (bannerSign == null) {
        break missingId;
      }

      id = R.id.banner_text;
      ConvenientBanner bannerText = ViewBindings.findChildViewById(rootView, id);
      if (bannerText == null) {
        break missingId;
      }

      id = R.id.btn_input;
      Button btnInput = ViewBindings.findChildViewById(rootView, id);
      if (btnInput == null) {
        break missingId;
      }

      id = R.id.btn_output;
      Button btnOutput = ViewBindings.findChildViewById(rootView, id);
      if (btnOutput == null) {
        break missingId;
      }

      // The id is the camelCase convenientBanner, while the other banner uses banner_text. Both
      // fields have the same type, so each field is tied to its own id only.
      id = R.id.convenientBanner;
      ConvenientBanner convenientBanner = ViewBindings.findChildViewById(rootView, id);
      if (convenientBanner == null) {
        break missingId;
      }

      id = R.id.iv_scan_phone;
      ImageView ivScanPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivScanPhone == null) {
        break missingId;
      }

      id = R.id.layout_search;
      RelativeLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.layout_top;
      AspectLinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.recycler_entry;
      RecyclerView recyclerEntry = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEntry == null) {
        break missingId;
      }

      id = R.id.rl_banner_content;
      RelativeLayout rlBannerContent = ViewBindings.findChildViewById(rootView, id);
      if (rlBannerContent == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, after all lookups pass, so a root of another type
      // fails with ClassCastException.
      return new DispatchPostFragmentBinding((RelativeLayout) rootView, bannerSign, bannerText,
          btnInput, btnOutput, convenientBanner, ivScanPhone, layoutSearch, layoutTop, recyclerEntry,
          rlBannerContent);
    }
    // Converts the first missing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
