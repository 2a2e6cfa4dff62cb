/*
 * Binds the R.layout.template_tag_item layout: inflate creates the tree and bind finds the content
 * LinearLayout and its TextView among the root's descendants. Unlike the stamp option item, the
 * content layout here is a separate child found by id, not the root.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class TemplateTagItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout templateTagLlContent;

  @NonNull
  public final TextView templateTagTvContent;

  private TemplateTagItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout templateTagLlContent, @NonNull TextView templateTagTvContent) {
    this.rootView = rootView;
    this.templateTagLlContent = templateTagLlContent;
    this.templateTagTvContent = templateTagTvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false even when attachToParent is true, so the parent only supplies layout params
    // and the add follows, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.template_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateTagItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Looked up below the root, so this LinearLayout is a distinct view from the LinearLayout
      // root.
      id = R.id.template_tag_ll_content;
      LinearLayout templateTagLlContent = ViewBindings.findChildViewById(rootView, id);
      if (templateTagLlContent == null) {
        break missingId;
      }

      id = R.id.template_tag_tv_content;
      TextView templateTagTvContent = ViewBindings.findChildViewById(rootView, id);
      if (templateTagTvContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new TemplateTagItemBinding((LinearLayout) rootView, templateTagLlContent,
          templateTagTvContent);
    }
    // id names the first failed lookup; if the layout is found but the text is not, the message
    // names R.id.template_tag_tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
