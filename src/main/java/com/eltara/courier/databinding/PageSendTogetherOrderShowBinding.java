/*
 * Gives typed access to the views of the page_send_together_order_show layout: a RecyclerView, a
 * NewSwipeRefresh, a FrameLayout and a ViewPager under a LinearLayout root. Callers obtain an
 * instance through inflate or bind; inflate always finishes by calling bind on the new root. bind
 * requires all four children and reports the first absent one by resource name. The returned
 * holder keeps the root for getRoot and exposes the four views as final fields.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.eltara.courier.R;
import com.eltara.widget.newswiperefresh.NewSwipeRefresh;

public final class PageSendTogetherOrderShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView pageSendTogetherOrderShowList;

  @NonNull
  public final NewSwipeRefresh pageSendTogetherOrderShowSwiper;

  @NonNull
  public final FrameLayout pageSendTogetherOrderShowViewPagerParent;

  @NonNull
  public final ViewPager pageSendTogetherOrderShowViewpager;

  private PageSendTogetherOrderShowBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView pageSendTogetherOrderShowList,
      @NonNull NewSwipeRefresh pageSendTogetherOrderShowSwiper,
      @NonNull FrameLayout pageSendTogetherOrderShowViewPagerParent,
      @NonNull ViewPager pageSendTogetherOrderShowViewpager) {
    this.rootView = rootView;
    this.pageSendTogetherOrderShowList = pageSendTogetherOrderShowList;
    this.pageSendTogetherOrderShowSwiper = pageSendTogetherOrderShowSwiper;
    this.pageSendTogetherOrderShowViewPagerParent = pageSendTogetherOrderShowViewPagerParent;
    this.pageSendTogetherOrderShowViewpager = pageSendTogetherOrderShowViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSendTogetherOrderShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSendTogetherOrderShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to derive layout params; attaching is a separate step, so a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.page_send_together_order_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSendTogetherOrderShowBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.page_send_together_order_show_list;
      RecyclerView pageSendTogetherOrderShowList = ViewBindings.findChildViewById(rootView, id);
      if (pageSendTogetherOrderShowList == null) {
        break missingId;
      }

      id = R.id.page_send_together_order_show_swiper;
      // The custom refresh class is checked like the standard views: the view under this ID must
      // be a NewSwipeRefresh, or the assignment throws ClassCastException.
      NewSwipeRefresh pageSendTogetherOrderShowSwiper = ViewBindings.findChildViewById(rootView, id);
      if (pageSendTogetherOrderShowSwiper == null) {
        break missingId;
      }

      id = R.id.page_send_together_order_show_view_pager_parent;
      // The pager's container and the pager are each searched from the root rather than from one
      // another, so bind does not require the pager to sit inside this FrameLayout.
      FrameLayout pageSendTogetherOrderShowViewPagerParent = ViewBindings.findChildViewById(rootView, id);
      if (pageSendTogetherOrderShowViewPagerParent == null) {
        break missingId;
      }

      id = R.id.page_send_together_order_show_viewpager;
      ViewPager pageSendTogetherOrderShowViewpager = ViewBindings.findChildViewById(rootView, id);
      if (pageSendTogetherOrderShowViewpager == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new PageSendTogetherOrderShowBinding((LinearLayout) rootView,
          pageSendTogetherOrderShowList, pageSendTogetherOrderShowSwiper,
          pageSendTogetherOrderShowViewPagerParent, pageSendTogetherOrderShowViewpager);
    }
    // Four lookups run in order; with only the viewpager missing, id is
    // R.id.page_send_together_order_show_viewpager and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
