/*
 * Inflates or wraps the item_print_template layout and keeps typed handles to its ConstraintLayout
 * root, three ImageViews, two TextViews and a plain View. bind first casts the root to fill
 * clRoot, so that field and rootView point to the same ConstraintLayout. It then looks up the six
 * children by id in order. The first absent child ends the chain with a NullPointerException
 * naming its id; otherwise the private constructor receives every view.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemPrintTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias of rootView, taken from the root itself rather than found among its children.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivTemplateLogo;

  @NonNull
  public final ImageView ivTemplateModify;

  @NonNull
  public final ImageView ivTemplatePreview;

  @NonNull
  public final TextView tvTemplateName;

  @NonNull
  public final TextView tvTemplateSize;

  /**
   * Plain View type, so whatever widget carries view_vertical_line satisfies the lookup.
   */
  @NonNull
  public final View viewVerticalLine;

  private ItemPrintTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivTemplateLogo,
      @NonNull ImageView ivTemplateModify, @NonNull ImageView ivTemplatePreview,
      @NonNull TextView tvTemplateName, @NonNull TextView tvTemplateSize,
      @NonNull View viewVerticalLine) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivTemplateLogo = ivTemplateLogo;
    this.ivTemplateModify = ivTemplateModify;
    this.ivTemplatePreview = ivTemplatePreview;
    this.tvTemplateName = tvTemplateName;
    this.tvTemplateSize = tvTemplateSize;
    this.viewVerticalLine = viewVerticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrintTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrintTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only creates the view. Adding it to parent happens below, and that path needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_print_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrintTemplateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before id is ever assigned. No break can occur before the first
      // assignment, so an unassigned id is never read.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // From here on, id is set before each lookup, so a break leaves it naming the missing child.
      id = R.id.iv_template_logo;
      ImageView ivTemplateLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTemplateLogo == null) {
        break missingId;
      }

      id = R.id.iv_template_modify;
      ImageView ivTemplateModify = ViewBindings.findChildViewById(rootView, id);
      if (ivTemplateModify == null) {
        break missingId;
      }

      id = R.id.iv_template_preview;
      ImageView ivTemplatePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivTemplatePreview == null) {
        break missingId;
      }

      id = R.id.tv_template_name;
      // If the view under tv_template_name is not a TextView, the implicit cast of
      // findChildViewById's result throws ClassCastException instead of reaching the missing-view
      // path.
      TextView tvTemplateName = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateName == null) {
        break missingId;
      }

      id = R.id.tv_template_size;
      TextView tvTemplateSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateSize == null) {
        break missingId;
      }

      id = R.id.view_vertical_line;
      View viewVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (viewVerticalLine == null) {
        break missingId;
      }

      // clRoot and the cast rootView are the same instance, passed twice so that both fields are
      // filled.
      return new ItemPrintTemplateBinding((ConstraintLayout) rootView, clRoot, ivTemplateLogo,
          ivTemplateModify, ivTemplatePreview, tvTemplateName, tvTemplateSize, viewVerticalLine);
    }
    // For example, if iv_template_preview is absent, logo and modify are found and id is left at
    // R.id.iv_template_preview. The message then ends with ":id/iv_template_preview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
