/*
 * Binds the dispatch_company_def2 form layout. Its RelativeLayout root holds an open Button,
 * EditTexts for post name, mobile, address and edt_empMngCode, and LinearLayouts named
 * layout_empMngCode and ll_station_info_content. It also holds text views for post area,
 * modify-post and protocol. Both inflate overloads end in bind, which checks all ten children in a
 * fixed order before building the binding, and throws naming the first one absent.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class DispatchCompanyDef2Binding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, which returns it typed as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOpen;

  @NonNull
  public final EditText edtEmpMngCode;

  @NonNull
  public final EditText etPostAddress;

  @NonNull
  public final EditText etPostMobile;

  @NonNull
  public final EditText etPostName;

  @NonNull
  public final LinearLayout layoutEmpMngCode;

  @NonNull
  public final LinearLayout llStationInfoContent;

  @NonNull
  public final TextView tvModifyPost;

  @NonNull
  public final TextView tvPostArea;

  @NonNull
  public final TextView tvProtocol;

  /**
   * Private: only bind calls this, after every lookup has returned a non-null view.
   */
  private DispatchCompanyDef2Binding(@NonNull RelativeLayout rootView, @NonNull Button btnOpen,
      @NonNull EditText edtEmpMngCode, @NonNull EditText etPostAddress,
      @NonNull EditText etPostMobile, @NonNull EditText etPostName,
      @NonNull LinearLayout layoutEmpMngCode, @NonNull LinearLayout llStationInfoContent,
      @NonNull TextView tvModifyPost, @NonNull TextView tvPostArea, @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.edtEmpMngCode = edtEmpMngCode;
    this.etPostAddress = etPostAddress;
    this.etPostMobile = etPostMobile;
    this.etPostName = etPostName;
    this.layoutEmpMngCode = layoutEmpMngCode;
    this.llStationInfoContent = llStationInfoContent;
    this.tvModifyPost = tvModifyPost;
    this.tvPostArea = tvPostArea;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchCompanyDef2Binding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: the root is left detached, with no container to resolve its layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchCompanyDef2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the addView below does. A true attachToParent therefore
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dispatch_company_def2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchCompanyDef2Binding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    // id is reassigned before every lookup, so after a break it names the view that failed. For
    // example, if layout_empMngCode is absent, the five lookups before it succeed, id is left as
    // R.id.layout_empMngCode, and the remaining four are skipped.
    missingId: {
      id = R.id.btn_open;
      Button btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      // The null check catches only a missing view. findChildViewById returns the type of the
      // receiving variable, so a view with this id but a class other than EditText fails here with
      // a ClassCastException.
      id = R.id.edt_empMngCode;
      EditText edtEmpMngCode = ViewBindings.findChildViewById(rootView, id);
      if (edtEmpMngCode == null) {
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

      id = R.id.layout_empMngCode;
      LinearLayout layoutEmpMngCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpMngCode == null) {
        break missingId;
      }

      id = R.id.ll_station_info_content;
      LinearLayout llStationInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (llStationInfoContent == null) {
        break missingId;
      }

      id = R.id.tv_modify_post;
      TextView tvModifyPost = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyPost == null) {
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

      // The root is cast only after all ten lookups pass, so a wrong root type throws a
      // ClassCastException, not the missing-view message.
      return new DispatchCompanyDef2Binding((RelativeLayout) rootView, btnOpen, edtEmpMngCode,
          etPostAddress, etPostMobile, etPostName, layoutEmpMngCode, llStationInfoContent,
          tvModifyPost, tvPostArea, tvProtocol);
    }
    // getResourceName turns the int back into its package:type/entry name, so the message
    // identifies which required id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
