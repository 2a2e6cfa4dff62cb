/*
 * Gives typed access to seven child views of the view_ele_order_template layout, a mix of
 * TextViews, one ImageView and one nested LinearLayout, under a LinearLayout root. Inflation
 * always ends in bind, which checks each id in turn and either builds the binding with every view
 * present or throws a NullPointerException naming the first absent id. The private constructor
 * only stores what bind found, so no instance exists with a null field.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ViewEleOrderTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView viewEleOrderTemplateBigOrSmall;

  @NonNull
  public final LinearLayout viewEleOrderTemplateEdit;

  @NonNull
  public final TextView viewEleOrderTemplateFit;

  @NonNull
  public final TextView viewEleOrderTemplateIfLogo;

  @NonNull
  public final TextView viewEleOrderTemplateName;

  @NonNull
  public final ImageView viewEleOrderTemplatePreview;

  @NonNull
  public final TextView viewEleOrderTemplateSize;

  private ViewEleOrderTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView viewEleOrderTemplateBigOrSmall,
      @NonNull LinearLayout viewEleOrderTemplateEdit, @NonNull TextView viewEleOrderTemplateFit,
      @NonNull TextView viewEleOrderTemplateIfLogo, @NonNull TextView viewEleOrderTemplateName,
      @NonNull ImageView viewEleOrderTemplatePreview, @NonNull TextView viewEleOrderTemplateSize) {
    this.rootView = rootView;
    this.viewEleOrderTemplateBigOrSmall = viewEleOrderTemplateBigOrSmall;
    this.viewEleOrderTemplateEdit = viewEleOrderTemplateEdit;
    this.viewEleOrderTemplateFit = viewEleOrderTemplateFit;
    this.viewEleOrderTemplateIfLogo = viewEleOrderTemplateIfLogo;
    this.viewEleOrderTemplateName = viewEleOrderTemplateName;
    this.viewEleOrderTemplatePreview = viewEleOrderTemplatePreview;
    this.viewEleOrderTemplateSize = viewEleOrderTemplateSize;
  }

  /**
   * Hands back the stored root typed as LinearLayout; it is the same object that was passed to
   * bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attaching, so the returned root
   * has no parent.
   */
  @NonNull
  public static ViewEleOrderTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEleOrderTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; passing parent here only lets it size the root's
    // layout params, and addView below attaches it when attachToParent is true.
    View root = inflater.inflate(R.layout.view_ele_order_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEleOrderTemplateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every found view lives only inside this block; a break leaves just id behind, which is
    // exactly what the error message needs.
    missingId: {
      // The first missing id in this sequence is the one reported; a layout lacking both
      // view_ele_order_template_fit and view_ele_order_template_size reports only the fit id.
      id = R.id.view_ele_order_template_big_or_small;
      TextView viewEleOrderTemplateBigOrSmall = ViewBindings.findChildViewById(rootView, id);
      if (viewEleOrderTemplateBigOrSmall == null) {
        break missingId;
      }

      id = R.id.view_ele_order_template_edit;
      LinearLayout viewEleOrderTemplateEdit = ViewBindings.findChildViewById(rootView, id);
      if (viewEleOrderTemplateEdit == null) {
        break missingId;
      }

      id = R.id.view_ele_order_template_fit;
      TextView viewEleOrderTemplateFit = ViewBindings.findChildViewById(rootView, id);
      if (viewEleOrderTemplateFit == null) {
        break missingId;
      }

      id = R.id.view_ele_order_template_if_logo;
      TextView viewEleOrderTemplateIfLogo = ViewBindings.findChildViewById(rootView, id);
      if (viewEleOrderTemplateIfLogo == null) {
        break missingId;
      }

      id = R.id.view_ele_order_template_name;
      TextView viewEleOrderTemplateName = ViewBindings.findChildViewById(rootView, id);
      if (viewEleOrderTemplateName == null) {
        break missingId;
      }

      id = R.id.view_ele_order_template_preview;
      ImageView viewEleOrderTemplatePreview = ViewBindings.findChildViewById(rootView, id);
      if (viewEleOrderTemplatePreview == null) {
        break missingId;
      }

      id = R.id.view_ele_order_template_size;
      TextView viewEleOrderTemplateSize = ViewBindings.findChildViewById(rootView, id);
      if (viewEleOrderTemplateSize == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ViewEleOrderTemplateBinding((LinearLayout) rootView, viewEleOrderTemplateBigOrSmall,
          viewEleOrderTemplateEdit, viewEleOrderTemplateFit, viewEleOrderTemplateIfLogo,
          viewEleOrderTemplateName, viewEleOrderTemplatePreview, viewEleOrderTemplateSize);
    }
    // Converts the failing int id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
