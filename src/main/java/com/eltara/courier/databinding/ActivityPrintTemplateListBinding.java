/*
 * Binds the activity_print_template_list layout, whose ConstraintLayout root holds a
 * MultipleStatusView, a RecyclerView and a QMUITopBar. Both inflate overloads lead into bind. bind
 * finds the three views by id in that order and builds the instance only when all are present.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class ActivityPrintTemplateListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MultipleStatusView msvPrintTemplate;

  @NonNull
  public final RecyclerView rvPrintTemplateList;

  /**
   * Found under R.id.top_bar, the same id name that the privacy-setting and push-success bindings
   * look up. Each binding searches for it only beneath its own root.
   */
  @NonNull
  public final QMUITopBar topBar;

  private ActivityPrintTemplateListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultipleStatusView msvPrintTemplate, @NonNull RecyclerView rvPrintTemplateList,
      @NonNull QMUITopBar topBar) {
    this.rootView = rootView;
    this.msvPrintTemplate = msvPrintTemplate;
    this.rvPrintTemplateList = rvPrintTemplateList;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrintTemplateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it after inflation.
   */
  @NonNull
  public static ActivityPrintTemplateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_print_template_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintTemplateListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run msv_print_template, then rv_print_template_list, then top_bar. If the status
    // view and the top bar are both missing, only msv_print_template is named, because the search
    // stops at the first failure.
    missingId: {
      id = R.id.msv_print_template;
      MultipleStatusView msvPrintTemplate = ViewBindings.findChildViewById(rootView, id);
      if (msvPrintTemplate == null) {
        break missingId;
      }

      id = R.id.rv_print_template_list;
      RecyclerView rvPrintTemplateList = ViewBindings.findChildViewById(rootView, id);
      if (rvPrintTemplateList == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Here the root must be a ConstraintLayout; a LinearLayout or other root throws
      // ClassCastException on this cast.
      return new ActivityPrintTemplateListBinding((ConstraintLayout) rootView, msvPrintTemplate,
          rvPrintTemplateList, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
