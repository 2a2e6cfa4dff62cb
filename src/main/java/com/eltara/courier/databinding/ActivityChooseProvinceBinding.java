/*
 * Binds the activity_choose_province layout, whose only required child is a RecyclerView. inflate
 * builds the tree from that layout and passes it to bind; bind can also wrap an existing tree, and
 * it throws if the list cannot be found under the root.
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

public final class ActivityChooseProvinceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView chooseProvinceList;

  private ActivityChooseProvinceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView chooseProvinceList) {
    this.rootView = rootView;
    this.chooseProvinceList = chooseProvinceList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseProvinceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseProvinceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and uses the parent only for layout params; attaching happens in the next
    // step and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_choose_province, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseProvinceBinding bind(@NonNull View rootView) {
    // Resolves each required view in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      id = R.id.choose_province_list;
      RecyclerView chooseProvinceList = ViewBindings.findChildViewById(rootView, id);
      if (chooseProvinceList == null) {
        break missingId;
      }

      return new ActivityChooseProvinceBinding((LinearLayout) rootView, chooseProvinceList);
    }
    // With a single lookup, id here is always choose_province_list; getResourceName renders it as
    // a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
