/*
 * Binds the fence_status_content2 layout, whose views are inflated straight into a caller-supplied
 * parent rather than under a root of their own. Because of that there is a single inflate method,
 * it requires a parent, and the binding's root is the parent itself. bind looks up all seven child
 * views in a fixed order and stops at the first one not found.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.DropDownMenu;

public final class FenceStatusContent2Binding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind. After inflate this is the caller's parent, not a view
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton btnLocate;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final DropDownMenu dropDownMenu;

  @NonNull
  public final LinearLayout layoutFences;

  @NonNull
  public final RecyclerView recyclerFences;

  @NonNull
  public final TextView selectTip;

  @NonNull
  public final TextView tvEditZones;

  private FenceStatusContent2Binding(@NonNull View rootView, @NonNull ImageButton btnLocate,
      @NonNull Button btnSave, @NonNull DropDownMenu dropDownMenu,
      @NonNull LinearLayout layoutFences, @NonNull RecyclerView recyclerFences,
      @NonNull TextView selectTip, @NonNull TextView tvEditZones) {
    this.rootView = rootView;
    this.btnLocate = btnLocate;
    this.btnSave = btnSave;
    this.dropDownMenu = dropDownMenu;
    this.layoutFences = layoutFences;
    this.recyclerFences = recyclerFences;
    this.selectTip = selectTip;
    this.tvEditZones = tvEditZones;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FenceStatusContent2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout's views are added directly to it. This check
    // throws before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. bind is then called on
    // parent so the search runs among its children.
    inflater.inflate(R.layout.fence_status_content2, parent);
    return bind(parent);
  }

  @NonNull
  public static FenceStatusContent2Binding bind(@NonNull View rootView) {
    // A missing child view breaks out of this block and is reported by its resource name.
    int id;
    missingId: {
      // Each lookup overwrites id before searching. If recycler_fences is missing, the block exits
      // with id equal to R.id.recycler_fences, the message names that id, and the views already
      // found are discarded.
      id = R.id.btn_locate;
      ImageButton btnLocate = ViewBindings.findChildViewById(rootView, id);
      if (btnLocate == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.drop_down_menu;
      DropDownMenu dropDownMenu = ViewBindings.findChildViewById(rootView, id);
      if (dropDownMenu == null) {
        break missingId;
      }

      id = R.id.layout_fences;
      LinearLayout layoutFences = ViewBindings.findChildViewById(rootView, id);
      if (layoutFences == null) {
        break missingId;
      }

      id = R.id.recycler_fences;
      RecyclerView recyclerFences = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFences == null) {
        break missingId;
      }

      id = R.id.selectTip;
      TextView selectTip = ViewBindings.findChildViewById(rootView, id);
      if (selectTip == null) {
        break missingId;
      }

      id = R.id.tv_edit_zones;
      TextView tvEditZones = ViewBindings.findChildViewById(rootView, id);
      if (tvEditZones == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View. The binding is only built once
      // all seven lookups succeed.
      return new FenceStatusContent2Binding(rootView, btnLocate, btnSave, dropDownMenu, layoutFences,
          recyclerFences, selectTip, tvEditZones);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
