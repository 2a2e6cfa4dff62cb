/*
 * Binds the dialog_date_ensure_picker layout, whose LinearLayout root contains one required
 * UnScrollableViewPager. inflate creates the tree and bind finds the pager by id. A binding is
 * returned only when the pager exists; otherwise NullPointerException names the missing id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.UnScrollableViewPager;

public final class DialogDateEnsurePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UnScrollableViewPager dialogPickerViewPager;

  private DialogDateEnsurePickerBinding(@NonNull LinearLayout rootView,
      @NonNull UnScrollableViewPager dialogPickerViewPager) {
    this.rootView = rootView;
    this.dialogPickerViewPager = dialogPickerViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateEnsurePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither parent nor attachment is used, so the caller adds the returned root where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateEnsurePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.dialog_date_ensure_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateEnsurePickerBinding bind(@NonNull View rootView) {
    // The required child is looked up; if missing, this breaks out with its id.
    int id;
    missingId: {
      id = R.id.dialog_picker_viewPager;
      UnScrollableViewPager dialogPickerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (dialogPickerViewPager == null) {
        break missingId;
      }

      // The root is cast only after the pager is found; a root of another class fails here with
      // ClassCastException.
      return new DialogDateEnsurePickerBinding((LinearLayout) rootView, dialogPickerViewPager);
    }
    // With a single lookup, id can only be R.id.dialog_picker_viewPager at this point, so the
    // message always names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
