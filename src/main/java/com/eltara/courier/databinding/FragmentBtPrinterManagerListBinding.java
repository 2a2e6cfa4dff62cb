/*
 * Holds typed references to the fragment_bt_printer_manager_list layout, whose root is a
 * MultipleStatusView around an add button, a RecyclerView list and a LinearLayout content view.
 * The inflate overloads inflate the layout and pass it to bind. bind finds the button, list and
 * content view below the root and throws if any one is missing. The root is stored twice, as
 * rootView and as btPrinterStatusView, so both names refer to one object.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class FragmentBtPrinterManagerListBinding implements ViewBinding {
  @NonNull
  private final MultipleStatusView rootView;

  @NonNull
  public final QMUIRoundButton btPrinterAdd;

  @NonNull
  public final RecyclerView btPrinterList;

  @NonNull
  public final MultipleStatusView btPrinterStatusView;

  @NonNull
  public final LinearLayout contentView;

  private FragmentBtPrinterManagerListBinding(@NonNull MultipleStatusView rootView,
      @NonNull QMUIRoundButton btPrinterAdd, @NonNull RecyclerView btPrinterList,
      @NonNull MultipleStatusView btPrinterStatusView, @NonNull LinearLayout contentView) {
    this.rootView = rootView;
    this.btPrinterAdd = btPrinterAdd;
    this.btPrinterList = btPrinterList;
    this.btPrinterStatusView = btPrinterStatusView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public MultipleStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBtPrinterManagerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBtPrinterManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here. Adding to it happens below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_bt_printer_manager_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBtPrinterManagerListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bt_printer_add;
      QMUIRoundButton btPrinterAdd = ViewBindings.findChildViewById(rootView, id);
      if (btPrinterAdd == null) {
        break missingId;
      }

      id = R.id.bt_printer_list;
      RecyclerView btPrinterList = ViewBindings.findChildViewById(rootView, id);
      if (btPrinterList == null) {
        break missingId;
      }

      // The status view gets no lookup because it is the root cast to MultipleStatusView, so it
      // cannot be missing. id is left at the list's value, which no break can report at this
      // point.
      MultipleStatusView btPrinterStatusView = (MultipleStatusView) rootView;

      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      return new FragmentBtPrinterManagerListBinding((MultipleStatusView) rootView, btPrinterAdd,
          btPrinterList, btPrinterStatusView, contentView);
    }
    // Reached only after a break, when id holds the add button, list or content view id that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
