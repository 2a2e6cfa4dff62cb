/*
 * Binds the fragment_sms_send layout, whose root is a RelativeLayout holding a RecyclerView and a
 * TextView. Both inflate methods create the tree and pass it to bind, which looks up the two
 * children by ID and throws on the first missing one. The root is exposed twice: privately as root
 * for getRoot, and publicly as rootView.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class FragmentSmsSendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RecyclerView recyclerPhones;

  /**
   * This is the same object as root. bind fills it by casting the root view, not by an ID lookup,
   * because findChildViewById searches only below the root.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvAuthTip;

  private FragmentSmsSendBinding(@NonNull RelativeLayout root, @NonNull RecyclerView recyclerPhones,
      @NonNull RelativeLayout rootView, @NonNull TextView tvAuthTip) {
    this.root = root;
    this.recyclerPhones = recyclerPhones;
    this.rootView = rootView;
    this.tvAuthTip = tvAuthTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSmsSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmsSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and then attached by hand, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sms_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmsSendBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recycler_phones;
      RecyclerView recyclerPhones = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPhones == null) {
        break missingId;
      }

      // This cast runs before tv_auth_tip is looked up. A root of the wrong type therefore fails
      // with ClassCastException even when that later view is also missing.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.tv_auth_tip;
      TextView tvAuthTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthTip == null) {
        break missingId;
      }

      return new FragmentSmsSendBinding((RelativeLayout) rootView, recyclerPhones, rootView_,
          tvAuthTip);
    }
    // id here is either recycler_phones or tv_auth_tip, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
