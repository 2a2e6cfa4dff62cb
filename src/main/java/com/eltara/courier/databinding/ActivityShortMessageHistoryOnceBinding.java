/*
 * Binds R.layout.activity_short_message_history_once and exposes its back button, edit text,
 * fragment host, header, nested menu binding and title. bind looks up each child under the root in
 * the order the fields are declared. The menu child is wrapped by LayoutMessageEditBinding.bind
 * rather than stored as a raw view. The root LinearLayout and all six children then go to the
 * private constructor.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ActivityShortMessageHistoryOnceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final FrameLayout fragmentOnce;

  @NonNull
  public final RelativeLayout header;

  /**
   * Holds a binding, not a View. Its views are reached through this object's own fields instead of
   * through a lookup on this root.
   */
  @NonNull
  public final LayoutMessageEditBinding layoutMenu;

  @NonNull
  public final TextView tvTitle;

  private ActivityShortMessageHistoryOnceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull TextView btnEdit, @NonNull FrameLayout fragmentOnce,
      @NonNull RelativeLayout header, @NonNull LayoutMessageEditBinding layoutMenu,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnEdit = btnEdit;
    this.fragmentOnce = fragmentOnce;
    this.header = header;
    this.layoutMenu = layoutMenu;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShortMessageHistoryOnceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortMessageHistoryOnceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_short_message_history_once, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortMessageHistoryOnceBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.fragment_once;
      FrameLayout fragmentOnce = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnce == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.layout_menu;
      // Fetched as a plain View because it is only the root handed to the nested binding below.
      View layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always gets a real view. Its own
      // checks on that subtree are separate from this method's ID reporting.
      LayoutMessageEditBinding binding_layoutMenu = LayoutMessageEditBinding.bind(layoutMenu);

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException, even after every
      // child was found.
      return new ActivityShortMessageHistoryOnceBinding((LinearLayout) rootView, btnBack, btnEdit,
          fragmentOnce, header, binding_layoutMenu, tvTitle);
    }
    // For example, if the header lookup fails, id is R.id.header and the later menu and title
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
