/*
 * Binds the add-destination layout: a LinearLayout root plus five children, namely a save button,
 * a RecyclerView, a MultipleStatusView, an inner LinearLayout and a QMUITopBarLayout. inflate
 * produces the tree and bind checks and stores it. bind returns only when all five ids resolve;
 * otherwise it throws a NullPointerException naming the first id not found.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityAddDestinationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton addDestinationBtSave;

  @NonNull
  public final RecyclerView addDestinationOptionList;

  @NonNull
  public final MultipleStatusView addDestinationStatusView;

  /**
   * Found by id inside rootView and held separately from it; getRoot returns rootView, not this
   * field.
   */
  @NonNull
  public final LinearLayout contentView;

  /**
   * Typed QMUITopBarLayout here, unlike the QMUITopBar that the other bindings read under the same
   * top_bar id, so this layout must declare the matching class under that id.
   */
  @NonNull
  public final QMUITopBarLayout topBar;

  private ActivityAddDestinationBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton addDestinationBtSave,
      @NonNull RecyclerView addDestinationOptionList,
      @NonNull MultipleStatusView addDestinationStatusView, @NonNull LinearLayout contentView,
      @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.addDestinationBtSave = addDestinationBtSave;
    this.addDestinationOptionList = addDestinationOptionList;
    this.addDestinationStatusView = addDestinationStatusView;
    this.contentView = contentView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below rather than by the inflater, and bind runs after it,
    // so a failing bind can leave the root already added to parent.
    View root = inflater.inflate(R.layout.activity_add_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDestinationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.add_destination_bt_save;
      QMUIRoundButton addDestinationBtSave = ViewBindings.findChildViewById(rootView, id);
      if (addDestinationBtSave == null) {
        break missingId;
      }

      id = R.id.add_destination_option_list;
      RecyclerView addDestinationOptionList = ViewBindings.findChildViewById(rootView, id);
      if (addDestinationOptionList == null) {
        break missingId;
      }

      // The lookup uses add_destination_statusView exactly as spelled, mixed case included; if no
      // view under rootView has it, the break reports this name.
      id = R.id.add_destination_statusView;
      MultipleStatusView addDestinationStatusView = ViewBindings.findChildViewById(rootView, id);
      if (addDestinationStatusView == null) {
        break missingId;
      }

      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ActivityAddDestinationBinding((LinearLayout) rootView, addDestinationBtSave,
          addDestinationOptionList, addDestinationStatusView, contentView, topBar);
    }
    // getResourceName yields the full package:type/entry name of the first failing id, which
    // concat appends to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
