/*
 * Gives typed access to the registration info screen: inflate creates the layout, and bind looks
 * up eleven child views by ID and passes them with the root to the private constructor. Every
 * field is final and set once there, so a binding either holds all eleven views or is never
 * created. A missing view ends bind with a NullPointerException naming its resource.
 */
package com.eltara.courier.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.user.R;
import com.eltara.widget.StandardItem;
import com.eltara.widget.customqmui.WindowInsetLinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class UserRegisterSubmitInfoFragmentBinding implements ViewBinding {
  @NonNull
  private final WindowInsetLinearLayout rootView;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final StandardItem itemArea;

  @NonNull
  public final StandardItem itemCompany;

  @NonNull
  public final StandardItem itemDetailAddress;

  @NonNull
  public final StandardItem itemMktName;

  @NonNull
  public final StandardItem itemRole;

  @NonNull
  public final ImageView ivLocate;

  @NonNull
  public final ImageView ivSelectLocation;

  @NonNull
  public final LinearLayout layoutLocate;

  @NonNull
  public final RecyclerView rvCompanies;

  @NonNull
  public final QMUITopBarLayout topBar;

  private UserRegisterSubmitInfoFragmentBinding(@NonNull WindowInsetLinearLayout rootView,
      @NonNull Button btnRegister, @NonNull StandardItem itemArea, @NonNull StandardItem itemCompany,
      @NonNull StandardItem itemDetailAddress, @NonNull StandardItem itemMktName,
      @NonNull StandardItem itemRole, @NonNull ImageView ivLocate,
      @NonNull ImageView ivSelectLocation, @NonNull LinearLayout layoutLocate,
      @NonNull RecyclerView rvCompanies, @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.itemArea = itemArea;
    this.itemCompany = itemCompany;
    this.itemDetailAddress = itemDetailAddress;
    this.itemMktName = itemMktName;
    this.itemRole = itemRole;
    this.ivLocate = ivLocate;
    this.ivSelectLocation = ivSelectLocation;
    this.layoutLocate = layoutLocate;
    this.rvCompanies = rvCompanies;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public WindowInsetLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRegisterSubmitInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root gets no layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRegisterSubmitInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView only after inflation, and passing true with a null parent
    // fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.user_register_submit_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRegisterSubmitInfoFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and each failure breaks out of the block with id still
    // holding the ID just searched, so only the first missing view is reported; for example, with
    // item_company absent, btnRegister and itemArea are found and the error names item_company.
    missingId: {
      id = R.id.btn_register;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.item_area;
      StandardItem itemArea = ViewBindings.findChildViewById(rootView, id);
      if (itemArea == null) {
        break missingId;
      }

      id = R.id.item_company;
      StandardItem itemCompany = ViewBindings.findChildViewById(rootView, id);
      if (itemCompany == null) {
        break missingId;
      }

      id = R.id.item_detail_address;
      StandardItem itemDetailAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailAddress == null) {
        break missingId;
      }

      id = R.id.item_mkt_name;
      StandardItem itemMktName = ViewBindings.findChildViewById(rootView, id);
      if (itemMktName == null) {
        break missingId;
      }

      id = R.id.item_role;
      StandardItem itemRole = ViewBindings.findChildViewById(rootView, id);
      if (itemRole == null) {
        break missingId;
      }

      id = R.id.iv_locate;
      ImageView ivLocate = ViewBindings.findChildViewById(rootView, id);
      if (ivLocate == null) {
        break missingId;
      }

      id = R.id.iv_select_location;
      ImageView ivSelectLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectLocation == null) {
        break missingId;
      }

      id = R.id.layout_locate;
      LinearLayout layoutLocate = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocate == null) {
        break missingId;
      }

      id = R.id.rv_companies;
      RecyclerView rvCompanies = ViewBindings.findChildViewById(rootView, id);
      if (rvCompanies == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast requires the given root to be a WindowInsetLinearLayout; any other view type
      // throws ClassCastException here, after every lookup has succeeded.
      return new UserRegisterSubmitInfoFragmentBinding((WindowInsetLinearLayout) rootView,
          btnRegister, itemArea, itemCompany, itemDetailAddress, itemMktName, itemRole, ivLocate,
          ivSelectLocation, layoutLocate, rvCompanies, topBar);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, so the
    // error names the view as the layout does rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
