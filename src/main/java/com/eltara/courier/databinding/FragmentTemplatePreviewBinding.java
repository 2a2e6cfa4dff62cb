/*
 * Binds the fragment_template_preview layout, a LinearLayout root with one ImageView child. bind
 * finds the image by ID and throws NullPointerException naming fragment_template_preview_pic if it
 * is absent. Otherwise it casts the root and stores both references.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class FragmentTemplatePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fragmentTemplatePreviewPic;

  private FragmentTemplatePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fragmentTemplatePreviewPic) {
    this.rootView = rootView;
    this.fragmentTemplatePreviewPic = fragmentTemplatePreviewPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached until the
    // caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_template_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplatePreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // There is only one lookup, so the ID reported below is always the image's.
    missingId: {
      id = R.id.fragment_template_preview_pic;
      ImageView fragmentTemplatePreviewPic = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTemplatePreviewPic == null) {
        break missingId;
      }

      // This throws ClassCastException if the root is not a LinearLayout.
      return new FragmentTemplatePreviewBinding((LinearLayout) rootView,
          fragmentTemplatePreviewPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
