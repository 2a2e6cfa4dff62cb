/*
 * Binds the fragment_statistics_universal layout, whose root is the app's MultipleStatusView
 * wrapping a RecyclerView. bind requires only the statistic_list child. The status view is not
 * looked up but taken from the root itself, so statisticStatusView and getRoot() return the same
 * object. Both inflate methods end in bind.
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

public final class FragmentStatisticsUniversalBinding implements ViewBinding {
  @NonNull
  private final MultipleStatusView rootView;

  @NonNull
  public final RecyclerView statisticList;

  /**
   * This is the same instance as rootView, set in bind from the cast root.
   */
  @NonNull
  public final MultipleStatusView statisticStatusView;

  private FragmentStatisticsUniversalBinding(@NonNull MultipleStatusView rootView,
      @NonNull RecyclerView statisticList, @NonNull MultipleStatusView statisticStatusView) {
    this.rootView = rootView;
    this.statisticList = statisticList;
    this.statisticStatusView = statisticStatusView;
  }

  @Override
  @NonNull
  public MultipleStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatisticsUniversalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticsUniversalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; passing parent only supplies layout params. The
    // addView below does the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_statistics_universal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatisticsUniversalBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Only one lookup can fail here, so the throw below always names statistic_list.
    missingId: {
      id = R.id.statistic_list;
      RecyclerView statisticList = ViewBindings.findChildViewById(rootView, id);
      if (statisticList == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a MultipleStatusView. By
      // this point the list lookup above has already succeeded.
      MultipleStatusView statisticStatusView = (MultipleStatusView) rootView;

      return new FragmentStatisticsUniversalBinding((MultipleStatusView) rootView, statisticList,
          statisticStatusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
