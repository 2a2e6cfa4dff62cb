/*
 * Binds the dialog_new_user_guide layout, whose root is a CardView, to typed references for five
 * required child views: a close icon, two RecyclerViews and two TextViews. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up every child by ID and returns a
 * holder whose final fields are all non-null, or throws if any child is absent.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class DialogNewUserGuideBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private so callers reach it through getRoot, which narrows
   * the return type to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView dialogGuideIvClose;

  @NonNull
  public final RecyclerView dialogGuideRvGift;

  @NonNull
  public final RecyclerView dialogGuideRvStep;

  @NonNull
  public final TextView dialogGuideTvGift;

  @NonNull
  public final TextView dialogGuideTvSkip;

  private DialogNewUserGuideBinding(@NonNull CardView rootView,
      @NonNull ImageView dialogGuideIvClose, @NonNull RecyclerView dialogGuideRvGift,
      @NonNull RecyclerView dialogGuideRvStep, @NonNull TextView dialogGuideTvGift,
      @NonNull TextView dialogGuideTvSkip) {
    this.rootView = rootView;
    this.dialogGuideIvClose = dialogGuideIvClose;
    this.dialogGuideRvGift = dialogGuideRvGift;
    this.dialogGuideRvStep = dialogGuideRvStep;
    this.dialogGuideTvGift = dialogGuideTvGift;
    this.dialogGuideTvSkip = dialogGuideTvSkip;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater builds no LayoutParams for the root, so layout_* attributes
    // on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent shape the root's LayoutParams while inflate still
    // returns the layout root rather than parent, so bind receives the right view.
    View root = inflater.inflate(R.layout.dialog_new_user_guide, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first view
    // not found. If dialog_guide_rv_gift is absent, for example, the search stops there and the
    // remaining views are never looked up.
    missingId: {
      id = R.id.dialog_guide_iv_close;
      ImageView dialogGuideIvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogGuideIvClose == null) {
        break missingId;
      }

      id = R.id.dialog_guide_rv_gift;
      RecyclerView dialogGuideRvGift = ViewBindings.findChildViewById(rootView, id);
      if (dialogGuideRvGift == null) {
        break missingId;
      }

      id = R.id.dialog_guide_rv_step;
      RecyclerView dialogGuideRvStep = ViewBindings.findChildViewById(rootView, id);
      if (dialogGuideRvStep == null) {
        break missingId;
      }

      id = R.id.dialog_guide_tv_gift;
      TextView dialogGuideTvGift = ViewBindings.findChildViewById(rootView, id);
      if (dialogGuideTvGift == null) {
        break missingId;
      }

      id = R.id.dialog_guide_tv_skip;
      TextView dialogGuideTvSkip = ViewBindings.findChildViewById(rootView, id);
      if (dialogGuideTvSkip == null) {
        break missingId;
      }

      // The cast requires the view passed in to be a CardView; any other root type fails with
      // ClassCastException.
      return new DialogNewUserGuideBinding((CardView) rootView, dialogGuideIvClose,
          dialogGuideRvGift, dialogGuideRvStep, dialogGuideTvGift, dialogGuideTvSkip);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
