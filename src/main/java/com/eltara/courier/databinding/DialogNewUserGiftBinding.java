/*
 * Binds the dialog_new_user_gift layout: a FrameLayout root holding a RecyclerView, a
 * CountdownView, an ImageView, a MultipleStatusView and a TextView. inflate creates the tree and
 * hands the root to bind. bind resolves the five ids in a fixed order and calls the private
 * constructor only when all exist, so callers get non-null fields or an exception naming the first
 * missing id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.iwgang.countdownview.CountdownView;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;

public final class DialogNewUserGiftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Field named contentView after the id content_view, without the dialogGift prefix the other
   * fields carry.
   */
  @NonNull
  public final RecyclerView contentView;

  @NonNull
  public final CountdownView dialogGiftCountDown;

  @NonNull
  public final ImageView dialogGiftIvClose;

  @NonNull
  public final MultipleStatusView dialogGiftStatusView;

  @NonNull
  public final TextView dialogGiftTvReLearn;

  /**
   * Private; bind calls it only after all five lookups have succeeded.
   */
  private DialogNewUserGiftBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView contentView, @NonNull CountdownView dialogGiftCountDown,
      @NonNull ImageView dialogGiftIvClose, @NonNull MultipleStatusView dialogGiftStatusView,
      @NonNull TextView dialogGiftTvReLearn) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.dialogGiftCountDown = dialogGiftCountDown;
    this.dialogGiftIvClose = dialogGiftIvClose;
    this.dialogGiftStatusView = dialogGiftStatusView;
    this.dialogGiftTvReLearn = dialogGiftTvReLearn;
  }

  /**
   * Returns the root typed as FrameLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the inflater returns the FrameLayout root, not parent; parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_new_user_gift, parent, false);
    if (attachToParent) {
      // Attaches by hand on request; parent must be non-null when the flag is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserGiftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content_view;
      // The search covers only rootView's children, so other layouts that use the same
      // content_view id cannot be matched here.
      RecyclerView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.dialog_gift_countDown;
      // If the RecyclerView is found but the countdown is not, the break leaves id =
      // R.id.dialog_gift_countDown, and the later views are skipped.
      CountdownView dialogGiftCountDown = ViewBindings.findChildViewById(rootView, id);
      if (dialogGiftCountDown == null) {
        break missingId;
      }

      id = R.id.dialog_gift_iv_close;
      ImageView dialogGiftIvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogGiftIvClose == null) {
        break missingId;
      }

      id = R.id.dialog_gift_status_view;
      MultipleStatusView dialogGiftStatusView = ViewBindings.findChildViewById(rootView, id);
      if (dialogGiftStatusView == null) {
        break missingId;
      }

      id = R.id.dialog_gift_tv_reLearn;
      TextView dialogGiftTvReLearn = ViewBindings.findChildViewById(rootView, id);
      if (dialogGiftTvReLearn == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other type throws ClassCastException.
      return new DialogNewUserGiftBinding((FrameLayout) rootView, contentView, dialogGiftCountDown,
          dialogGiftIvClose, dialogGiftStatusView, dialogGiftTvReLearn);
    }
    // id is the first view that was not found, converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
