/*
 * Binds the cust_ele_share_item layout, a LinearLayout root with eight child views: four plain
 * TextViews, a CircleImageView, a nested LinearLayout, a SwitchButton and a TextView named
 * btnDetail. inflate creates one copy of the layout and hands it to bind. bind resolves all eight
 * ids in a fixed order and throws on the first missing one. The fields of a returned binding are
 * therefore all non-null and belong to one inflated tree, so each inflated copy needs its own
 * binding.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.kyleduo.switchbutton.SwitchButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CustEleShareItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView even though its id reads like a button; the layout's view with this id
   * must be a TextView or subclass.
   */
  @NonNull
  public final TextView btnDetail;

  @NonNull
  public final CircleImageView ivLogo;

  @NonNull
  public final LinearLayout layoutOpened;

  @NonNull
  public final SwitchButton switchStatus;

  @NonNull
  public final TextView tvComName;

  @NonNull
  public final TextView tvMonthUsedDesc;

  @NonNull
  public final TextView tvNotOpen;

  @NonNull
  public final TextView tvRestDesc;

  /**
   * Private, so bind is the only caller, and it passes the eight views in the same order it found
   * them.
   */
  private CustEleShareItemBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDetail,
      @NonNull CircleImageView ivLogo, @NonNull LinearLayout layoutOpened,
      @NonNull SwitchButton switchStatus, @NonNull TextView tvComName,
      @NonNull TextView tvMonthUsedDesc, @NonNull TextView tvNotOpen,
      @NonNull TextView tvRestDesc) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.ivLogo = ivLogo;
    this.layoutOpened = layoutOpened;
    this.switchStatus = switchStatus;
    this.tvComName = tvComName;
    this.tvMonthUsedDesc = tvMonthUsedDesc;
    this.tvNotOpen = tvNotOpen;
    this.tvRestDesc = tvRestDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustEleShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustEleShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false at this call, so parent only shapes the layout params; the addView
    // below does the attaching when requested, and needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.cust_ele_share_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustEleShareItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnDetail;
      TextView btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      CircleImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layoutOpened;
      LinearLayout layoutOpened = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpened == null) {
        break missingId;
      }

      id = R.id.switchStatus;
      // The view under switchStatus must be the SwitchButton class imported above.
      SwitchButton switchStatus = ViewBindings.findChildViewById(rootView, id);
      if (switchStatus == null) {
        break missingId;
      }

      id = R.id.tvComName;
      TextView tvComName = ViewBindings.findChildViewById(rootView, id);
      if (tvComName == null) {
        break missingId;
      }

      id = R.id.tvMonthUsedDesc;
      TextView tvMonthUsedDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthUsedDesc == null) {
        break missingId;
      }

      id = R.id.tvNotOpen;
      TextView tvNotOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvNotOpen == null) {
        break missingId;
      }

      id = R.id.tvRestDesc;
      TextView tvRestDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRestDesc == null) {
        break missingId;
      }

      // Reached after all eight lookups succeed; the cast to LinearLayout still throws
      // ClassCastException if the layout's root is another type.
      return new CustEleShareItemBinding((LinearLayout) rootView, btnDetail, ivLogo, layoutOpened,
          switchStatus, tvComName, tvMonthUsedDesc, tvNotOpen, tvRestDesc);
    }
    // Only a break reaches this line. With eight sequential lookups, id names just the earliest
    // absent view: if ivLogo, tvNotOpen and tvRestDesc are all missing, the message names ivLogo
    // and the later ones are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
