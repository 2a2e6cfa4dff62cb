/*
 * Holds typed references into the date-interval picker dialog layout, a LinearLayout root with one
 * paging child. The inflate overloads inflate the layout and hand its root to bind, which looks up
 * the child by id and builds the holder; the fields are final, so one holder always reflects one
 * inflation.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.UnScrollableViewPager;

public final class DialogDateIntervalPickerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final UnScrollableViewPager dialogPickerViewPager;

  private DialogDateIntervalPickerBinding(LinearLayout rootView,
      UnScrollableViewPager dialogPickerViewPager) {
    this.rootView = rootView;
    this.dialogPickerViewPager = dialogPickerViewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogDateIntervalPickerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogDateIntervalPickerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_date_interval_picker, parent, false);
    // parent must be non-null whenever attachToParent is true; the view is added here because the
    // inflate call above never attaches it itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogDateIntervalPickerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_picker_viewPager;
      UnScrollableViewPager dialogPickerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (dialogPickerViewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogDateIntervalPickerBinding((LinearLayout) rootView, dialogPickerViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
