/*
 * Wraps the item_printer_ability layout in a typed holder for its root plus an icon, a name text
 * and a tip text. inflate builds the view tree and hands the root to bind. bind resolves each
 * required child by id and stops at the first one that is absent. The itemAbilityLlContent field
 * is not looked up at all: it is the root itself cast to LinearLayout, so the layout's root must
 * be a LinearLayout or binding fails with ClassCastException.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemPrinterAbilityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemAbilityIvIcon;

  @NonNull
  public final LinearLayout itemAbilityLlContent;

  @NonNull
  public final TextView itemAbilityTvName;

  @NonNull
  public final TextView itemAbilityTvTip;

  private ItemPrinterAbilityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemAbilityIvIcon, @NonNull LinearLayout itemAbilityLlContent,
      @NonNull TextView itemAbilityTvName, @NonNull TextView itemAbilityTvTip) {
    this.rootView = rootView;
    this.itemAbilityIvIcon = itemAbilityIvIcon;
    this.itemAbilityLlContent = itemAbilityLlContent;
    this.itemAbilityTvName = itemAbilityTvName;
    this.itemAbilityTvTip = itemAbilityTvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrinterAbilityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is returned detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrinterAbilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it. Attaching is
    // left to the explicit addView below, so every path ends in the same bind call.
    View root = inflater.inflate(R.layout.item_printer_ability, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrinterAbilityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_ability_iv_icon;
      // findChildViewById returns null rather than throwing when no view below the root carries
      // the id, which triggers the break.
      ImageView itemAbilityIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemAbilityIvIcon == null) {
        break missingId;
      }

      // There is no lookup here because the root is the content container, so id keeps its
      // previous value and a wrong root type surfaces as ClassCastException, not as the
      // missing-view message.
      LinearLayout itemAbilityLlContent = (LinearLayout) rootView;

      id = R.id.item_ability_tv_name;
      TextView itemAbilityTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemAbilityTvName == null) {
        break missingId;
      }

      id = R.id.item_ability_tv_tip;
      TextView itemAbilityTvTip = ViewBindings.findChildViewById(rootView, id);
      if (itemAbilityTvTip == null) {
        break missingId;
      }

      return new ItemPrinterAbilityBinding((LinearLayout) rootView, itemAbilityIvIcon,
          itemAbilityLlContent, itemAbilityTvName, itemAbilityTvTip);
    }
    // For example, if the tip view is absent, id still holds R.id.item_ability_tv_tip, so the
    // message ends with that id's full resource name in the package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
