/*
 * Gives typed access to the views of the activity_modify_shop_info layout. Both inflate overloads
 * end in bind, which can also be handed a root that is already inflated. bind finds seven child
 * views in a fixed order and builds the object only when all of them are present; otherwise it
 * throws a NullPointerException naming the first absent id. Every view reference is final and set
 * once, so a binding stays tied to the single view tree it was built from.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;
import com.eltara.courier.base.widget.Toolbar;

public final class ActivityModifyShopInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final EditText modifyEtAddress;

  @NonNull
  public final EditText modifyEtPhone;

  @NonNull
  public final MultipleStatusView modifyStatusView;

  @NonNull
  public final TextView modifyTvAddress;

  @NonNull
  public final TextView modifyTvSave;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so an instance only comes from bind, and only after every lookup has returned a view.
   */
  private ActivityModifyShopInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentView, @NonNull EditText modifyEtAddress,
      @NonNull EditText modifyEtPhone, @NonNull MultipleStatusView modifyStatusView,
      @NonNull TextView modifyTvAddress, @NonNull TextView modifyTvSave,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.modifyEtAddress = modifyEtAddress;
    this.modifyEtPhone = modifyEtPhone;
    this.modifyStatusView = modifyStatusView;
    this.modifyTvAddress = modifyTvAddress;
    this.modifyTvSave = modifyTvSave;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyShopInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyShopInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params and inflate
    // returns the layout's own root rather than the parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.activity_modify_shop_info, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent; true with a null parent ends in a NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyShopInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, skipping the return below and reaching the throw
    // with id left on that lookup's resource.
    missingId: {
      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.modify_et_address;
      EditText modifyEtAddress = ViewBindings.findChildViewById(rootView, id);
      if (modifyEtAddress == null) {
        break missingId;
      }

      id = R.id.modify_et_phone;
      EditText modifyEtPhone = ViewBindings.findChildViewById(rootView, id);
      if (modifyEtPhone == null) {
        break missingId;
      }

      id = R.id.modify_status_view;
      MultipleStatusView modifyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (modifyStatusView == null) {
        break missingId;
      }

      id = R.id.modify_tv_address;
      TextView modifyTvAddress = ViewBindings.findChildViewById(rootView, id);
      if (modifyTvAddress == null) {
        break missingId;
      }

      id = R.id.modify_tv_save;
      TextView modifyTvSave = ViewBindings.findChildViewById(rootView, id);
      if (modifyTvSave == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ActivityModifyShopInfoBinding((LinearLayout) rootView, contentView,
          modifyEtAddress, modifyEtPhone, modifyStatusView, modifyTvAddress, modifyTvSave,
          toolbar);
    }
    // For example, with no modify_et_phone in the tree, id still holds R.id.modify_et_phone and
    // the message ends in its full resource name in package:type/entry form, ending
    // id/modify_et_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
