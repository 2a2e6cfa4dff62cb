/*
 * Binds fragment_input_weight_waiting, whose root is itself a MultipleStatusView containing a
 * RecyclerView. Both inflate overloads end in bind, which needs only one id lookup. The status
 * view field is not a child but the root itself.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;

public final class FragmentInputWeightWaitingBinding implements ViewBinding {
  @NonNull
  private final MultipleStatusView rootView;

  @NonNull
  public final RecyclerView rvWaitingList;

  @NonNull
  public final MultipleStatusView waitingStatusView;

  private FragmentInputWeightWaitingBinding(@NonNull MultipleStatusView rootView,
      @NonNull RecyclerView rvWaitingList, @NonNull MultipleStatusView waitingStatusView) {
    this.rootView = rootView;
    this.rvWaitingList = rvWaitingList;
    this.waitingStatusView = waitingStatusView;
  }

  @Override
  @NonNull
  public MultipleStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputWeightWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputWeightWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_input_weight_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputWeightWaitingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_waiting_list;
      RecyclerView rvWaitingList = ViewBindings.findChildViewById(rootView, id);
      if (rvWaitingList == null) {
        break missingId;
      }

      // findChildViewById searches below the root, so the root cannot be found by id; the same
      // root object is cast and stored instead, making waitingStatusView and getRoot() one
      // instance.
      MultipleStatusView waitingStatusView = (MultipleStatusView) rootView;

      // If the root is not a MultipleStatusView the cast throws ClassCastException, which can only
      // happen after rv_waiting_list was found.
      return new FragmentInputWeightWaitingBinding((MultipleStatusView) rootView, rvWaitingList,
          waitingStatusView);
    }
    // Only the list lookup can break out, so this message always names rv_waiting_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
