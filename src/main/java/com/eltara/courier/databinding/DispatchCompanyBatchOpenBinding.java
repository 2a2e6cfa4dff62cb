/*
 * Binds the dispatch_company_batch_open form layout. Its RelativeLayout root holds a QMUI top bar,
 * EditTexts for post name, mobile and address, and text views named for post area, operate code,
 * position code, modify-post and protocol. It also holds a ll_business_content LinearLayout and a
 * QMUI round open button. Both inflate overloads defer to bind, which resolves all eleven children
 * one by one in a fixed sequence, then either returns a fully populated binding or throws naming
 * the first absent id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DispatchCompanyBatchOpenBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns the RelativeLayout type so callers
   * need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIRoundButton btnOpen;

  @NonNull
  public final EditText etPostAddress;

  @NonNull
  public final EditText etPostMobile;

  @NonNull
  public final EditText etPostName;

  @NonNull
  public final LinearLayout llBusinessContent;

  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final TextView tvModifyPost;

  @NonNull
  public final TextView tvOperateCode;

  @NonNull
  public final TextView tvPositionCode;

  @NonNull
  public final TextView tvPostArea;

  @NonNull
  public final TextView tvProtocol;

  /**
   * Private: instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private DispatchCompanyBatchOpenBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIRoundButton btnOpen, @NonNull EditText etPostAddress,
      @NonNull EditText etPostMobile, @NonNull EditText etPostName,
      @NonNull LinearLayout llBusinessContent, @NonNull QMUITopBar topBar,
      @NonNull TextView tvModifyPost, @NonNull TextView tvOperateCode,
      @NonNull TextView tvPositionCode, @NonNull TextView tvPostArea, @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.etPostAddress = etPostAddress;
    this.etPostMobile = etPostMobile;
    this.etPostName = etPostName;
    this.llBusinessContent = llBusinessContent;
    this.topBar = topBar;
    this.tvModifyPost = tvModifyPost;
    this.tvOperateCode = tvOperateCode;
    this.tvPositionCode = tvPositionCode;
    this.tvPostArea = tvPostArea;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchCompanyBatchOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: the root stays detached, and layout attributes on its XML root are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchCompanyBatchOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is done separately by addView. A
    // true attachToParent with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.dispatch_company_batch_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchCompanyBatchOpenBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    // Each lookup first stores its id, so a break leaves the failing id behind for the message
    // below. For example, with et_post_mobile absent, btn_open and et_post_address are found and
    // id becomes R.id.et_post_mobile. The break then skips the remaining eight lookups and the
    // return.
    missingId: {
      id = R.id.btn_open;
      QMUIRoundButton btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.et_post_address;
      EditText etPostAddress = ViewBindings.findChildViewById(rootView, id);
      if (etPostAddress == null) {
        break missingId;
      }

      id = R.id.et_post_mobile;
      EditText etPostMobile = ViewBindings.findChildViewById(rootView, id);
      if (etPostMobile == null) {
        break missingId;
      }

      id = R.id.et_post_name;
      EditText etPostName = ViewBindings.findChildViewById(rootView, id);
      if (etPostName == null) {
        break missingId;
      }

      id = R.id.ll_business_content;
      LinearLayout llBusinessContent = ViewBindings.findChildViewById(rootView, id);
      if (llBusinessContent == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_modify_post;
      TextView tvModifyPost = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyPost == null) {
        break missingId;
      }

      // These two ids are camelCase after the prefix, unlike their neighbours. They must match the
      // layout exactly, or this lookup breaks out.
      id = R.id.tv_operateCode;
      TextView tvOperateCode = ViewBindings.findChildViewById(rootView, id);
      if (tvOperateCode == null) {
        break missingId;
      }

      id = R.id.tv_positionCode;
      TextView tvPositionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionCode == null) {
        break missingId;
      }

      id = R.id.tv_post_area;
      TextView tvPostArea = ViewBindings.findChildViewById(rootView, id);
      if (tvPostArea == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed, so a root that is not a
      // RelativeLayout throws a ClassCastException instead of the missing-view error.
      return new DispatchCompanyBatchOpenBinding((RelativeLayout) rootView, btnOpen, etPostAddress,
          etPostMobile, etPostName, llBusinessContent, topBar, tvModifyPost, tvOperateCode,
          tvPositionCode, tvPostArea, tvProtocol);
    }
    // getResourceName gives the package:type/entry form; for example, a missing tv_protocol
    // produces a message ending in id/tv_protocol.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
