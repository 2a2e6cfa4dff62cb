/*
 * Wraps the dispatch_sms_template_search_activity layout in typed fields for a cancel text view, a
 * search input, a FrameLayout and a LinearLayout named layoutSearch. Inflation always ends in
 * bind, which checks that the four views are present and otherwise throws with the missing
 * resource name.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class DispatchSmsTemplateSearchActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final EditText etSearch;

  /**
   * A plain FrameLayout found by its ID; this class only hands it out and puts nothing inside it.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout layoutSearch;

  private DispatchSmsTemplateSearchActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull EditText etSearch,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout layoutSearch) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.etSearch = etSearch;
    this.fragmentContainer = fragmentContainer;
    this.layoutSearch = layoutSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchSmsTemplateSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchSmsTemplateSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; when attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.dispatch_sms_template_search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchSmsTemplateSearchActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    // Any break leaves the block with id set to the lookup that returned null, skipping the
    // constructor; e.g. a missing et_search stops bind before fragment_container is searched.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.layout_search;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      // The cast to LinearLayout comes last, so the root's type is checked only when all four
      // children were found.
      return new DispatchSmsTemplateSearchActivityBinding((LinearLayout) rootView, btnCancel,
          etSearch, fragmentContainer, layoutSearch);
    }
    // The message is built from the resource entry name, not the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
