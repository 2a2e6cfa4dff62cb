/*
 * Binds the page_placment_edit layout: a QMUIRoundButton, a MultipleStatusView, an EditText and a
 * RecyclerView found directly by id, plus a view_title subtree. The view_title subtree is handed
 * to ActivityTitleBinding.bind, so viewTitle is a nested binding rather than a View. Both inflate
 * overloads end in bind, which checks the ids in order and throws with the first missing one's
 * resource name. Only after that does it construct the holder around the LinearLayout root.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class PagePlacmentEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton placementBtSave;

  @NonNull
  public final MultipleStatusView placementEditStatusView;

  @NonNull
  public final EditText placementEtEdit;

  @NonNull
  public final RecyclerView placementRvExample;

  /**
   * A nested binding rather than a view. The title's own views are reached through its fields, and
   * its root is the view found under R.id.view_title.
   */
  @NonNull
  public final ActivityTitleBinding viewTitle;

  /**
   * Private, so instances come only from bind with every argument already found.
   */
  private PagePlacmentEditBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton placementBtSave,
      @NonNull MultipleStatusView placementEditStatusView, @NonNull EditText placementEtEdit,
      @NonNull RecyclerView placementRvExample, @NonNull ActivityTitleBinding viewTitle) {
    this.rootView = rootView;
    this.placementBtSave = placementBtSave;
    this.placementEditStatusView = placementEditStatusView;
    this.placementEtEdit = placementEtEdit;
    this.placementRvExample = placementRvExample;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagePlacmentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePlacmentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the inflated root, not the parent; the parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.page_placment_edit, parent, false);
    // A true attachToParent needs a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagePlacmentEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups stop at the first miss. If placement_et_edit is absent, id holds
    // R.id.placement_et_edit at the break, and neither placement_rv_example nor view_title is
    // searched.
    missingId: {
      id = R.id.placement_bt_save;
      QMUIRoundButton placementBtSave = ViewBindings.findChildViewById(rootView, id);
      if (placementBtSave == null) {
        break missingId;
      }

      id = R.id.placement_edit_statusView;
      MultipleStatusView placementEditStatusView = ViewBindings.findChildViewById(rootView, id);
      if (placementEditStatusView == null) {
        break missingId;
      }

      id = R.id.placement_et_edit;
      EditText placementEtEdit = ViewBindings.findChildViewById(rootView, id);
      if (placementEtEdit == null) {
        break missingId;
      }

      id = R.id.placement_rv_example;
      RecyclerView placementRvExample = ViewBindings.findChildViewById(rootView, id);
      if (placementRvExample == null) {
        break missingId;
      }

      id = R.id.view_title;
      // Looked up as a plain View because it is only a root handed to the nested bind below, not
      // stored itself.
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }
      // Binding the included subtree happens before this holder is constructed, so any failure
      // raised inside ActivityTitleBinding.bind propagates out of this method before an instance
      // exists.
      ActivityTitleBinding binding_viewTitle = ActivityTitleBinding.bind(viewTitle);

      return new PagePlacmentEditBinding((LinearLayout) rootView, placementBtSave,
          placementEditStatusView, placementEtEdit, placementRvExample, binding_viewTitle);
    }
    // Converts the id held at the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
