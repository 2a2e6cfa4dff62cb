/*
 * Binds a CardView layout with a close image, a RecyclerView list and a title text view to typed
 * final fields. inflate creates the root unattached, adds it to the parent only on request and
 * passes it to bind. bind looks up the three children in the order close, list, title, and the
 * first one missing stops the lookup and is named in a NullPointerException.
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

public final class DialogChildOrderNumberBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView dialogIvClose;

  @NonNull
  public final RecyclerView dialogRvList;

  @NonNull
  public final TextView dialogTvTitle;

  private DialogChildOrderNumberBinding(@NonNull CardView rootView,
      @NonNull ImageView dialogIvClose, @NonNull RecyclerView dialogRvList,
      @NonNull TextView dialogTvTitle) {
    this.rootView = rootView;
    this.dialogIvClose = dialogIvClose;
    this.dialogRvList = dialogRvList;
    this.dialogTvTitle = dialogTvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChildOrderNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChildOrderNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params even when not attaching; when attachToParent is true it
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_child_order_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChildOrderNumberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For a layout with a close image and a list but no title, each earlier check passes and id is
    // dialog_tv_title at the break.
    missingId: {
      id = R.id.dialog_iv_close;
      ImageView dialogIvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogIvClose == null) {
        break missingId;
      }

      id = R.id.dialog_rv_list;
      RecyclerView dialogRvList = ViewBindings.findChildViewById(rootView, id);
      if (dialogRvList == null) {
        break missingId;
      }

      id = R.id.dialog_tv_title;
      TextView dialogTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null views; the cast still requires a
      // CardView root.
      return new DialogChildOrderNumberBinding((CardView) rootView, dialogIvClose, dialogRvList,
          dialogTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
