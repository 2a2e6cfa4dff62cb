/*
 * Gives typed access to the eight required child views of the layout_message_history_item layout,
 * among them an ImageView and a CheckBox alongside TextView and LinearLayout fields. Inflation and
 * binding are separate steps that meet in bind, which resolves each id and either returns a fully
 * populated instance or throws naming the first id that is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

/**
 * Instances exist only through inflate or bind, since the constructor is private, and each holds
 * the same views for its whole life.
 */
public final class LayoutMessageHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final CheckBox cbSelected;

  @NonNull
  public final LinearLayout itemLeft;

  @NonNull
  public final LinearLayout itemRight;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTime;

  private LayoutMessageHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDelete, @NonNull ImageView btnNext, @NonNull CheckBox cbSelected,
      @NonNull LinearLayout itemLeft, @NonNull LinearLayout itemRight,
      @NonNull TextView tvContent1, @NonNull TextView tvPhone, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnNext = btnNext;
    this.cbSelected = cbSelected;
    this.itemLeft = itemLeft;
    this.itemRight = itemRight;
    this.tvContent1 = tvContent1;
    this.tvPhone = tvPhone;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters here; the view is attached
    // by addView below, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.layout_message_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_next;
      // The lookup is generic, so the type comes from this variable; a view with id btn_next that
      // is not an ImageView would raise a ClassCastException on this line rather than take the
      // missing-view path.
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cb_selected;
      CheckBox cbSelected = ViewBindings.findChildViewById(rootView, id);
      if (cbSelected == null) {
        break missingId;
      }

      id = R.id.item_left;
      LinearLayout itemLeft = ViewBindings.findChildViewById(rootView, id);
      if (itemLeft == null) {
        break missingId;
      }

      id = R.id.item_right;
      LinearLayout itemRight = ViewBindings.findChildViewById(rootView, id);
      if (itemRight == null) {
        break missingId;
      }

      id = R.id.tv_content_1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the root itself is cast to
      // LinearLayout and throws ClassCastException if the layout's top view has another type.
      return new LayoutMessageHistoryItemBinding((LinearLayout) rootView, btnDelete, btnNext,
          cbSelected, itemLeft, itemRight, tvContent1, tvPhone, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
