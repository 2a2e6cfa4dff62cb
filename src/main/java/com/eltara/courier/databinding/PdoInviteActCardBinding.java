/*
 * Binds the pdo_invite_act_card layout, whose views are inflated straight into a parent the caller
 * supplies rather than under a root of their own. The single inflate overload adds the layout's
 * children to parent and then binds parent itself. The binding's root is therefore that parent,
 * and the seven found views are its descendants. bind can also be called on any view that already
 * holds these children.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class PdoInviteActCardBinding implements ViewBinding {
  /**
   * Plain View rather than a layout type, because the root is whatever parent the caller gave;
   * getRoot returns it unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout layoutInvite;

  @NonNull
  public final LinearLayout layoutInvite2;

  @NonNull
  public final TextView tvActAmount;

  @NonNull
  public final TextView tvActBenefit;

  @NonNull
  public final TextView tvActCount;

  @NonNull
  public final TextView tvActDesc;

  @NonNull
  public final TextView tvActDesc2;

  private PdoInviteActCardBinding(@NonNull View rootView, @NonNull LinearLayout layoutInvite,
      @NonNull LinearLayout layoutInvite2, @NonNull TextView tvActAmount,
      @NonNull TextView tvActBenefit, @NonNull TextView tvActCount, @NonNull TextView tvActDesc,
      @NonNull TextView tvActDesc2) {
    this.rootView = rootView;
    this.layoutInvite = layoutInvite;
    this.layoutInvite2 = layoutInvite2;
    this.tvActAmount = tvActAmount;
    this.tvActBenefit = tvActBenefit;
    this.tvActCount = tvActCount;
    this.tvActDesc = tvActDesc;
    this.tvActDesc2 = tvActDesc2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no parentless overload and no attach flag: the layout can only be inflated into an
   * existing group.
   */
  @NonNull
  public static PdoInviteActCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with the message parent, before any inflation takes place.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null, so the layout's
    // views become parent's children; the returned view is not needed.
    inflater.inflate(R.layout.pdo_invite_act_card, parent);
    // Binding parent means the lookups search all of parent's descendants, including children it
    // held before this call, so an earlier child with the same id would be found first.
    return bind(parent);
  }

  @NonNull
  public static PdoInviteActCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.layout_invite;
      LinearLayout layoutInvite = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvite == null) {
        break missingId;
      }

      id = R.id.layout_invite2;
      LinearLayout layoutInvite2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvite2 == null) {
        break missingId;
      }

      id = R.id.tv_act_amount;
      TextView tvActAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvActAmount == null) {
        break missingId;
      }

      id = R.id.tv_act_benefit;
      TextView tvActBenefit = ViewBindings.findChildViewById(rootView, id);
      if (tvActBenefit == null) {
        break missingId;
      }

      id = R.id.tv_act_count;
      TextView tvActCount = ViewBindings.findChildViewById(rootView, id);
      if (tvActCount == null) {
        break missingId;
      }

      id = R.id.tv_act_desc;
      TextView tvActDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvActDesc == null) {
        break missingId;
      }

      id = R.id.tv_act_desc2;
      TextView tvActDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvActDesc2 == null) {
        break missingId;
      }

      // rootView is passed uncast, since the parent may be any View type.
      return new PdoInviteActCardBinding(rootView, layoutInvite, layoutInvite2, tvActAmount,
          tvActBenefit, tvActCount, tvActDesc, tvActDesc2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
