/*
 * Binds the pdo_question_fragment layout, a ScrollView root holding three LinearLayouts, the app's
 * MediaController widget and six text views. Both inflate overloads funnel into bind, which finds
 * the ten children by id in declaration order and constructs the binding only if all exist. On the
 * first missing child it throws a NullPointerException carrying that child's resource name, so a
 * layout edit that drops or renames an id shows up the first time this layout is bound.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.MediaController;

public final class PdoQuestionFragmentBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, typed as ScrollView so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout layoutFalse;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final LinearLayout layoutTrue;

  @NonNull
  public final MediaController mediaController;

  @NonNull
  public final TextView tvApplyTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFalse;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTrue;

  @NonNull
  public final TextView tvTrue2;

  private PdoQuestionFragmentBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout layoutFalse, @NonNull LinearLayout layoutTitle,
      @NonNull LinearLayout layoutTrue, @NonNull MediaController mediaController,
      @NonNull TextView tvApplyTitle, @NonNull TextView tvDesc, @NonNull TextView tvFalse,
      @NonNull TextView tvTitle, @NonNull TextView tvTrue, @NonNull TextView tvTrue2) {
    this.rootView = rootView;
    this.layoutFalse = layoutFalse;
    this.layoutTitle = layoutTitle;
    this.layoutTrue = layoutTrue;
    this.mediaController = mediaController;
    this.tvApplyTitle = tvApplyTitle;
    this.tvDesc = tvDesc;
    this.tvFalse = tvFalse;
    this.tvTitle = tvTitle;
    this.tvTrue = tvTrue;
    this.tvTrue2 = tvTrue2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PdoQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdoQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; parent only supplies layout params, and the optional
    // addView below does the attaching, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.pdo_question_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdoQuestionFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id, looks up one child and breaks out on null, so id holds the failing id
    // whenever the code after the block runs.
    missingId: {
      id = R.id.layoutFalse;
      LinearLayout layoutFalse = ViewBindings.findChildViewById(rootView, id);
      if (layoutFalse == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layoutTrue;
      LinearLayout layoutTrue = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrue == null) {
        break missingId;
      }

      id = R.id.mediaController;
      MediaController mediaController = ViewBindings.findChildViewById(rootView, id);
      if (mediaController == null) {
        break missingId;
      }

      id = R.id.tvApplyTitle;
      TextView tvApplyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyTitle == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvFalse;
      TextView tvFalse = ViewBindings.findChildViewById(rootView, id);
      if (tvFalse == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTrue;
      TextView tvTrue = ViewBindings.findChildViewById(rootView, id);
      if (tvTrue == null) {
        break missingId;
      }

      id = R.id.tvTrue2;
      TextView tvTrue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTrue2 == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after all ten lookups succeed; a root of another type
      // gives ClassCastException instead of the missing-view message.
      return new PdoQuestionFragmentBinding((ScrollView) rootView, layoutFalse, layoutTitle,
          layoutTrue, mediaController, tvApplyTitle, tvDesc, tvFalse, tvTitle, tvTrue, tvTrue2);
    }
    // The message carries the full resource name, e.g. "com.eltara.courier:id/tvTrue2", not the
    // field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
