/*
 * Binds the get and use detail layout: a date row with a date label and a total count label, plus
 * a FrameLayout container. bind looks up four children by id and takes the fifth field,
 * getAndUseDetailSuperParent, from the root itself, so that field and getRoot return the same
 * RelativeLayout. inflate and bind either return a binding with every field set or throw a
 * NullPointerException naming the first missing id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class GetAndUseDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView getAndUseDetailCountTotal;

  @NonNull
  public final TextView getAndUseDetailDate;

  @NonNull
  public final FrameLayout getAndUseDetailListContainer;

  @NonNull
  public final RelativeLayout getAndUseDetailRowDate;

  @NonNull
  public final RelativeLayout getAndUseDetailSuperParent;

  private GetAndUseDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView getAndUseDetailCountTotal, @NonNull TextView getAndUseDetailDate,
      @NonNull FrameLayout getAndUseDetailListContainer,
      @NonNull RelativeLayout getAndUseDetailRowDate,
      @NonNull RelativeLayout getAndUseDetailSuperParent) {
    this.rootView = rootView;
    this.getAndUseDetailCountTotal = getAndUseDetailCountTotal;
    this.getAndUseDetailDate = getAndUseDetailDate;
    this.getAndUseDetailListContainer = getAndUseDetailListContainer;
    this.getAndUseDetailRowDate = getAndUseDetailRowDate;
    this.getAndUseDetailSuperParent = getAndUseDetailSuperParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GetAndUseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetAndUseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching yields a root with params suited to that
    // parent; attaching afterwards happens only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.get_and_use_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetAndUseDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.get_and_use_detail_count_total;
      TextView getAndUseDetailCountTotal = ViewBindings.findChildViewById(rootView, id);
      if (getAndUseDetailCountTotal == null) {
        break missingId;
      }

      id = R.id.get_and_use_detail_date;
      TextView getAndUseDetailDate = ViewBindings.findChildViewById(rootView, id);
      if (getAndUseDetailDate == null) {
        break missingId;
      }

      id = R.id.get_and_use_detail_list_container;
      FrameLayout getAndUseDetailListContainer = ViewBindings.findChildViewById(rootView, id);
      if (getAndUseDetailListContainer == null) {
        break missingId;
      }

      id = R.id.get_and_use_detail_row_date;
      RelativeLayout getAndUseDetailRowDate = ViewBindings.findChildViewById(rootView, id);
      if (getAndUseDetailRowDate == null) {
        break missingId;
      }

      // The root is not looked up by id, because findChildViewById searches only below rootView
      // and would never match the root itself. It is cast directly, so a root that is not a
      // RelativeLayout fails here with a ClassCastException.
      RelativeLayout getAndUseDetailSuperParent = (RelativeLayout) rootView;

      // rootView and getAndUseDetailSuperParent are the same object, so a change made through
      // either field affects the one view.
      return new GetAndUseDetailBinding((RelativeLayout) rootView, getAndUseDetailCountTotal,
          getAndUseDetailDate, getAndUseDetailListContainer, getAndUseDetailRowDate,
          getAndUseDetailSuperParent);
    }
    // For instance, a root that holds the count label but lacks get_and_use_detail_date throws
    // with the resource name of that date id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
