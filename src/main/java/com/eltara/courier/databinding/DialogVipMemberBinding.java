/*
 * Binds the views of the dialog_vip_member layout to typed fields so callers reach them without
 * repeated lookups. Callers get an instance from one of the inflate methods, which inflate the
 * layout and pass its root to bind, or they call bind directly on a view tree that is already
 * inflated. bind looks up each required child by id in a fixed order. It either builds the binding
 * or throws, naming the first id it could not find. The binding holds nothing beyond these
 * references, and getRoot returns the top view, a QMUIRoundLinearLayout, for use as dialog content
 * or for adding to a parent.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class DialogVipMemberBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot to satisfy ViewBinding. bind casts the view it
     * receives to this type, so a layout whose top element is not a QMUIRoundLinearLayout fails
     * there with a ClassCastException.
     */
    private final QMUIRoundLinearLayout rootView;
    /**
     * Every public field is final. Because bind throws before construction when any lookup returns
     * null, each field is also non-null for the life of the binding.
     */
    @NonNull
    public final QMUIRoundButton btnSubscribe;
    @NonNull
    public final CheckBox cbAgreement;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LinearLayout llSubscribe;
    @NonNull
    public final LinearLayout llTabContainer;
    @NonNull
    public final RecyclerView rvAbilityList;
    @NonNull
    public final RecyclerView rvShopList;
    @NonNull
    public final TextView tvAbilityCompare;
    @NonNull
    public final TextView tvContractTip;
    @NonNull
    public final TextView tvProtocol;
    @NonNull
    public final TextView tvSubscribe;
    @NonNull
    public final TextView tvTab0;
    @NonNull
    public final TextView tvTab1;
    @NonNull
    public final TextView tvTab2;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final TextView tvUpgrade;
    @NonNull
    public final TextView tvVipTip;

    /**
     * Private so that bind is the only way to create an instance, which keeps the non-null
     * guarantee on every field.
     */
    private DialogVipMemberBinding(@NonNull QMUIRoundLinearLayout rootView,
            @NonNull QMUIRoundButton btnSubscribe, @NonNull CheckBox cbAgreement,
            @NonNull ImageView ivClose, @NonNull LinearLayout llSubscribe,
            @NonNull LinearLayout llTabContainer, @NonNull RecyclerView rvAbilityList,
            @NonNull RecyclerView rvShopList, @NonNull TextView tvAbilityCompare,
            @NonNull TextView tvContractTip, @NonNull TextView tvProtocol,
            @NonNull TextView tvSubscribe, @NonNull TextView tvTab0, @NonNull TextView tvTab1,
            @NonNull TextView tvTab2, @NonNull TextView tvTip, @NonNull TextView tvUpgrade,
            @NonNull TextView tvVipTip) {
      this.rootView = rootView;
      this.btnSubscribe = btnSubscribe;
      this.cbAgreement = cbAgreement;
      this.ivClose = ivClose;
      this.llSubscribe = llSubscribe;
      this.llTabContainer = llTabContainer;
      this.rvAbilityList = rvAbilityList;
      this.rvShopList = rvShopList;
      this.tvAbilityCompare = tvAbilityCompare;
      this.tvContractTip = tvContractTip;
      this.tvProtocol = tvProtocol;
      this.tvSubscribe = tvSubscribe;
      this.tvTab0 = tvTab0;
      this.tvTab1 = tvTab1;
      this.tvTab2 = tvTab2;
      this.tvTip = tvTip;
      this.tvUpgrade = tvUpgrade;
      this.tvVipTip = tvVipTip;
    }

    @Override
    @NonNull
    public QMUIRoundLinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static DialogVipMemberBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent, so the root gets no layout params from a container until it is
      // placed somewhere, for example as dialog content.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVipMemberBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is passed so the inflater can build layout params for the root, while attaching
      // is left false and done by hand below. parent must not be null when attachToParent is true,
      // or the addView call throws.
      View root = inflater.inflate(R.layout.dialog_vip_member, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static DialogVipMemberBinding bind(@NonNull View rootView) {
      // Leaves the block with the id of the first view that is not found.
      int id;
      // Lookups run in field order and stop at the first null. For example, if btnSubscribe and
      // cbAgreement are found but ivClose is not, the break leaves id equal to R.id.ivClose. Only
      // that id is reported, even when later views are also absent.
      missingId: {
        id = R.id.btnSubscribe;
        // findChildViewById searches the descendants of rootView, so each view may sit at any
        // depth below the root.
        QMUIRoundButton btnSubscribe = ViewBindings.findChildViewById(rootView, id);
        if (btnSubscribe == null) {
          break missingId;
        }

        id = R.id.cbAgreement;
        CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
        if (cbAgreement == null) {
          break missingId;
        }

        id = R.id.ivClose;
        ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
        if (ivClose == null) {
          break missingId;
        }

        id = R.id.llSubscribe;
        LinearLayout llSubscribe = ViewBindings.findChildViewById(rootView, id);
        if (llSubscribe == null) {
          break missingId;
        }

        id = R.id.llTabContainer;
        LinearLayout llTabContainer = ViewBindings.findChildViewById(rootView, id);
        if (llTabContainer == null) {
          break missingId;
        }

        id = R.id.rvAbilityList;
        RecyclerView rvAbilityList = ViewBindings.findChildViewById(rootView, id);
        if (rvAbilityList == null) {
          break missingId;
        }

        id = R.id.rvShopList;
        RecyclerView rvShopList = ViewBindings.findChildViewById(rootView, id);
        if (rvShopList == null) {
          break missingId;
        }

        id = R.id.tvAbilityCompare;
        TextView tvAbilityCompare = ViewBindings.findChildViewById(rootView, id);
        if (tvAbilityCompare == null) {
          break missingId;
        }

        id = R.id.tvContractTip;
        TextView tvContractTip = ViewBindings.findChildViewById(rootView, id);
        if (tvContractTip == null) {
          break missingId;
        }

        id = R.id.tvProtocol;
        TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
        if (tvProtocol == null) {
          break missingId;
        }

        id = R.id.tvSubscribe;
        TextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
        if (tvSubscribe == null) {
          break missingId;
        }

        id = R.id.tvTab0;
        TextView tvTab0 = ViewBindings.findChildViewById(rootView, id);
        if (tvTab0 == null) {
          break missingId;
        }

        id = R.id.tvTab1;
        TextView tvTab1 = ViewBindings.findChildViewById(rootView, id);
        if (tvTab1 == null) {
          break missingId;
        }

        id = R.id.tvTab2;
        TextView tvTab2 = ViewBindings.findChildViewById(rootView, id);
        if (tvTab2 == null) {
          break missingId;
        }

        // The lookup uses the id tv_tip although the field is named tvTip, so this line is the one
        // tied to that layout id.
        id = R.id.tv_tip;
        TextView tvTip = ViewBindings.findChildViewById(rootView, id);
        if (tvTip == null) {
          break missingId;
        }

        id = R.id.tvUpgrade;
        TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
        if (tvUpgrade == null) {
          break missingId;
        }

        id = R.id.tvVipTip;
        TextView tvVipTip = ViewBindings.findChildViewById(rootView, id);
        if (tvVipTip == null) {
          break missingId;
        }

        // Reached only when every lookup above returned a view. The generic lookups assign to the
        // declared field types, so a view declared as a different class in the layout fails
        // earlier with a ClassCastException.
        return new DialogVipMemberBinding((QMUIRoundLinearLayout) rootView, btnSubscribe,
            cbAgreement, ivClose, llSubscribe, llTabContainer, rvAbilityList, rvShopList,
            tvAbilityCompare, tvContractTip, tvProtocol, tvSubscribe, tvTab0, tvTab1, tvTab2,
            tvTip, tvUpgrade, tvVipTip);
      }
      // Reached only through a break. getResourceName turns the numeric id into its full
      // package:type/entry name, so the exception message identifies the missing view by name
      // rather than by number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
