/*
 * Binds the dialog_new_user_gifts layout: a QMUIRoundLinearLayout root holding a RecyclerView, an
 * ImageView, a TextView and a MultipleStatusView. inflate creates the tree without attaching it
 * unless asked, then calls bind. bind searches the four ids in order, builds the instance through
 * the private constructor only when all are found, and otherwise throws naming the first missing
 * one.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class DialogNewUserGiftsBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  /**
   * Named contentView from the shared id content_view, unlike the dialogGifts-prefixed fields
   * beside it.
   */
  @NonNull
  public final RecyclerView contentView;

  @NonNull
  public final ImageView dialogGiftsIvClose;

  @NonNull
  public final TextView dialogGiftsTvTitle;

  @NonNull
  public final MultipleStatusView giftsStatusView;

  /**
   * Private; bind calls it only after all four views exist.
   */
  private DialogNewUserGiftsBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull RecyclerView contentView, @NonNull ImageView dialogGiftsIvClose,
      @NonNull TextView dialogGiftsTvTitle, @NonNull MultipleStatusView giftsStatusView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.dialogGiftsIvClose = dialogGiftsIvClose;
    this.dialogGiftsTvTitle = dialogGiftsTvTitle;
    this.giftsStatusView = giftsStatusView;
  }

  /**
   * Exposes the root with its QMUIRoundLinearLayout type instead of plain View.
   */
  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserGiftsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserGiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater returns the layout root, the QMUIRoundLinearLayout that bind
    // casts, and not parent.
    View root = inflater.inflate(R.layout.dialog_new_user_gifts, parent, false);
    if (attachToParent) {
      // Attaches on request only; parent must be non-null then.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserGiftsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content_view;
      // content_view is searched only under this rootView, so another layout that uses the same id
      // cannot satisfy this lookup.
      RecyclerView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.dialog_gifts_iv_close;
      ImageView dialogGiftsIvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogGiftsIvClose == null) {
        break missingId;
      }

      id = R.id.dialog_gifts_tv_title;
      TextView dialogGiftsTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogGiftsTvTitle == null) {
        break missingId;
      }

      id = R.id.gifts_statusView;
      // If only the status view is missing, id holds R.id.gifts_statusView, the last one checked,
      // and the message names it.
      MultipleStatusView giftsStatusView = ViewBindings.findChildViewById(rootView, id);
      if (giftsStatusView == null) {
        break missingId;
      }

      // The cast expects a QMUIRoundLinearLayout root; any other type throws ClassCastException.
      return new DialogNewUserGiftsBinding((QMUIRoundLinearLayout) rootView, contentView,
          dialogGiftsIvClose, dialogGiftsTvTitle, giftsStatusView);
    }
    // Converts the first missing id to its resource name and appends it to the fixed message
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
