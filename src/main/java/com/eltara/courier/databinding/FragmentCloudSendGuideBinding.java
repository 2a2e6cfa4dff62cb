/*
 * Holds typed references to the fragment_cloud_send_guide layout. Its FrameLayout root contains an
 * add-printer button, an EmptyView, a rounded guide container and a guide LinearLayout. Both
 * inflate overloads inflate the layout and pass the root to bind. bind checks the four children in
 * field order and throws NullPointerException naming the first one not found. The stored
 * references are final and public, so callers read views straight from the fields after
 * construction.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.EmptyView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class FragmentCloudSendGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QMUIRoundButton btnAddPrinter;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final QMUIRoundLinearLayout guideContainer;

  @NonNull
  public final LinearLayout llGuideView;

  private FragmentCloudSendGuideBinding(@NonNull FrameLayout rootView,
      @NonNull QMUIRoundButton btnAddPrinter, @NonNull EmptyView emptyView,
      @NonNull QMUIRoundLinearLayout guideContainer, @NonNull LinearLayout llGuideView) {
    this.rootView = rootView;
    this.btnAddPrinter = btnAddPrinter;
    this.emptyView = emptyView;
    this.guideContainer = guideContainer;
    this.llGuideView = llGuideView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudSendGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudSendGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so the inflater returns the FrameLayout itself, which
    // bind then casts. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cloud_send_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudSendGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_add_printer;
      QMUIRoundButton btnAddPrinter = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPrinter == null) {
        break missingId;
      }

      // EmptyView and the QMUI round widgets are custom classes. A view with the right id but
      // another class fails here with ClassCastException, not with the missing-id exception.
      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.guide_container;
      QMUIRoundLinearLayout guideContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideContainer == null) {
        break missingId;
      }

      id = R.id.ll_guide_view;
      LinearLayout llGuideView = ViewBindings.findChildViewById(rootView, id);
      if (llGuideView == null) {
        break missingId;
      }

      // The root cast requires the layout's outermost view to be a FrameLayout.
      return new FragmentCloudSendGuideBinding((FrameLayout) rootView, btnAddPrinter, emptyView,
          guideContainer, llGuideView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
