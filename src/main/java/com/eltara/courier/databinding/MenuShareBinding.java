/*
 * Wraps the inflated share menu layout, whose root is a LinearLayout, and holds references to its
 * ten required children: two LinearLayouts, five TextViews, two ImageViews and one EditText.
 * Inflation and binding follow one path: either inflate overload inflates the layout, optionally
 * adds it to a parent, and passes the root to bind. bind finds the children by id in field order
 * and constructs the binding only when none is absent. The children fall into a first-choose group
 * and a modify group, and callers reach each group's container and controls through these fields.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class MenuShareBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout menuShareFirstChoose;

  @NonNull
  public final TextView menuShareFirstChooseAdjustText;

  @NonNull
  public final TextView menuShareFirstChooseCancel;

  @NonNull
  public final TextView menuShareFirstChooseShare;

  @NonNull
  public final TextView menuShareModifyCancel;

  @NonNull
  public final ImageView menuShareModifyClear;

  /**
   * Typed as EditText, so the child under this id must be an EditText or a subclass; any other
   * class fails with a ClassCastException at its assignment in bind.
   */
  @NonNull
  public final EditText menuShareModifyEt;

  @NonNull
  public final LinearLayout menuShareModifyPart;

  @NonNull
  public final TextView menuShareModifyShare;

  @NonNull
  public final ImageView menuSharePic;

  /**
   * Private, so only bind creates instances, after it has checked all ten arguments against null.
   */
  private MenuShareBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout menuShareFirstChoose,
      @NonNull TextView menuShareFirstChooseAdjustText,
      @NonNull TextView menuShareFirstChooseCancel, @NonNull TextView menuShareFirstChooseShare,
      @NonNull TextView menuShareModifyCancel, @NonNull ImageView menuShareModifyClear,
      @NonNull EditText menuShareModifyEt, @NonNull LinearLayout menuShareModifyPart,
      @NonNull TextView menuShareModifyShare, @NonNull ImageView menuSharePic) {
    this.rootView = rootView;
    this.menuShareFirstChoose = menuShareFirstChoose;
    this.menuShareFirstChooseAdjustText = menuShareFirstChooseAdjustText;
    this.menuShareFirstChooseCancel = menuShareFirstChooseCancel;
    this.menuShareFirstChooseShare = menuShareFirstChooseShare;
    this.menuShareModifyCancel = menuShareModifyCancel;
    this.menuShareModifyClear = menuShareModifyClear;
    this.menuShareModifyEt = menuShareModifyEt;
    this.menuShareModifyPart = menuShareModifyPart;
    this.menuShareModifyShare = menuShareModifyShare;
    this.menuSharePic = menuSharePic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached and without layout parameters from any container.
   */
  @NonNull
  public static MenuShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root and not the parent;
    // attaching, when requested, happens by hand on the next lines.
    View root = inflater.inflate(R.layout.menu_share, parent, false);
    // A null parent with attachToParent set to true fails at the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root that was inflated elsewhere, as long as that root is a LinearLayout
   * containing all ten ids.
   */
  @NonNull
  public static MenuShareBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id, which is reported below.
    int id;
    // The first absent child ends the lookups, so id names that child; for example, if the
    // EditText is absent, id holds R.id.menu_share_modify_et and the three later lookups are
    // skipped.
    missingId: {
      id = R.id.menu_share_first_choose;
      LinearLayout menuShareFirstChoose = ViewBindings.findChildViewById(rootView, id);
      if (menuShareFirstChoose == null) {
        break missingId;
      }

      id = R.id.menu_share_first_choose_adjust_text;
      TextView menuShareFirstChooseAdjustText = ViewBindings.findChildViewById(rootView, id);
      if (menuShareFirstChooseAdjustText == null) {
        break missingId;
      }

      id = R.id.menu_share_first_choose_cancel;
      TextView menuShareFirstChooseCancel = ViewBindings.findChildViewById(rootView, id);
      if (menuShareFirstChooseCancel == null) {
        break missingId;
      }

      id = R.id.menu_share_first_choose_share;
      TextView menuShareFirstChooseShare = ViewBindings.findChildViewById(rootView, id);
      if (menuShareFirstChooseShare == null) {
        break missingId;
      }

      id = R.id.menu_share_modify_cancel;
      TextView menuShareModifyCancel = ViewBindings.findChildViewById(rootView, id);
      if (menuShareModifyCancel == null) {
        break missingId;
      }

      id = R.id.menu_share_modify_clear;
      ImageView menuShareModifyClear = ViewBindings.findChildViewById(rootView, id);
      if (menuShareModifyClear == null) {
        break missingId;
      }

      id = R.id.menu_share_modify_et;
      EditText menuShareModifyEt = ViewBindings.findChildViewById(rootView, id);
      if (menuShareModifyEt == null) {
        break missingId;
      }

      id = R.id.menu_share_modify_part;
      LinearLayout menuShareModifyPart = ViewBindings.findChildViewById(rootView, id);
      if (menuShareModifyPart == null) {
        break missingId;
      }

      id = R.id.menu_share_modify_share;
      TextView menuShareModifyShare = ViewBindings.findChildViewById(rootView, id);
      if (menuShareModifyShare == null) {
        break missingId;
      }

      id = R.id.menu_share_pic;
      ImageView menuSharePic = ViewBindings.findChildViewById(rootView, id);
      if (menuSharePic == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast of rootView to LinearLayout is the
      // last check that can fail.
      return new MenuShareBinding((LinearLayout) rootView, menuShareFirstChoose,
          menuShareFirstChooseAdjustText, menuShareFirstChooseCancel, menuShareFirstChooseShare,
          menuShareModifyCancel, menuShareModifyClear, menuShareModifyEt, menuShareModifyPart,
          menuShareModifyShare, menuSharePic);
    }
    // Converts the id to its resource name so that the thrown message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
