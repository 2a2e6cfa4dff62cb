/*
 * Maps the activity_collection_agreement layout to five typed views under a LinearLayout root: a
 * confirm button, two LinearLayouts, a ScrollView and a QMUITopBarLayout. The inflate overloads
 * create the tree from the layout resource and always end in bind, which is also the entry point
 * for a tree inflated elsewhere. bind verifies every child before constructing, so a returned
 * instance has no null fields.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityCollectionAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton agreementBtConfirm;

  @NonNull
  public final LinearLayout agreementLlContent;

  @NonNull
  public final LinearLayout agreementLlEmpty;

  @NonNull
  public final ScrollView agreementSlContent;

  @NonNull
  public final QMUITopBarLayout topBar;

  private ActivityCollectionAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton agreementBtConfirm, @NonNull LinearLayout agreementLlContent,
      @NonNull LinearLayout agreementLlEmpty, @NonNull ScrollView agreementSlContent,
      @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.agreementBtConfirm = agreementBtConfirm;
    this.agreementLlContent = agreementLlContent;
    this.agreementLlEmpty = agreementLlEmpty;
    this.agreementSlContent = agreementSlContent;
    this.topBar = topBar;
  }

  /**
   * Narrows the interface's View return type to LinearLayout, matching the cast bind applies to
   * the root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectionAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectionAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root rather than the parent;
    // attaching, when requested, happens explicitly on the next lines.
    View root = inflater.inflate(R.layout.activity_collection_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectionAgreementBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // The lookups run in field order and the first null jumps past the return to the throw; for
    // instance a missing agreement_ll_empty leaves id at that ID and skips the last two lookups.
    missingId: {
      id = R.id.agreement_bt_confirm;
      QMUIRoundButton agreementBtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (agreementBtConfirm == null) {
        break missingId;
      }

      id = R.id.agreement_ll_content;
      LinearLayout agreementLlContent = ViewBindings.findChildViewById(rootView, id);
      if (agreementLlContent == null) {
        break missingId;
      }

      id = R.id.agreement_ll_empty;
      LinearLayout agreementLlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (agreementLlEmpty == null) {
        break missingId;
      }

      id = R.id.agreement_sl_content;
      ScrollView agreementSlContent = ViewBindings.findChildViewById(rootView, id);
      if (agreementSlContent == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // All five children were found; the root cast throws ClassCastException if the layout's root
      // is not a LinearLayout.
      return new ActivityCollectionAgreementBinding((LinearLayout) rootView, agreementBtConfirm,
          agreementLlContent, agreementLlEmpty, agreementSlContent, topBar);
    }
    // The message carries the full resource name, so the failure names the view instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
