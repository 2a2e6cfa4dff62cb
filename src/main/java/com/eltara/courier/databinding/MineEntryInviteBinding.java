/*
 * Binds a layout whose root is itself an InviteEntryView and which has no child fields, so the
 * binding carries only that root. Both inflate overloads hand the root to bind, which rejects null
 * and casts it.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltara.courier.R;
import com.eltara.courier.mine.view.platform_dispatch_orders.widget.InviteEntryView;

public final class MineEntryInviteBinding implements ViewBinding {
  @NonNull
  private final InviteEntryView rootView;

  private MineEntryInviteBinding(@NonNull InviteEntryView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public InviteEntryView getRoot() {
    return rootView;
  }

  @NonNull
  public static MineEntryInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineEntryInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_entry_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineEntryInviteBinding bind(@NonNull View rootView) {
    // Checked explicitly because no child lookup runs here, and casting null would otherwise let a
    // null root through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the root is any view other than an InviteEntryView.
    return new MineEntryInviteBinding((InviteEntryView) rootView);
  }
}
