/*
 * Binds the card_apply_status_otherwise layout by inflating its views straight into a parent the
 * caller supplies. That parent then serves as the root passed to bind. bind requires four children
 * (a status image, a title, a description and an action text) and throws with the first missing ID
 * if any is absent.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class CardApplyStatusOtherwiseBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or any view passed to bind, so it is typed only as View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvStatusDesc;

  @NonNull
  public final TextView tvStatusTitle;

  private CardApplyStatusOtherwiseBinding(@NonNull View rootView, @NonNull ImageView ivStatus,
      @NonNull TextView tvAction, @NonNull TextView tvStatusDesc,
      @NonNull TextView tvStatusTitle) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.tvAction = tvAction;
    this.tvStatusDesc = tvStatusDesc;
    this.tvStatusTitle = tvStatusTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardApplyStatusOtherwiseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent" before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent attaches the views to it. bind therefore searches from parent, not
    // from a separately returned root.
    inflater.inflate(R.layout.card_apply_status_otherwise, parent);
    return bind(parent);
  }

  @NonNull
  public static CardApplyStatusOtherwiseBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // A missing child breaks out with id still set; e.g. if iv_status and tv_action exist but
    // tv_status_desc does not, the message names tv_status_desc.
    missingId: {
      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_status_desc;
      TextView tvStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDesc == null) {
        break missingId;
      }

      id = R.id.tv_status_title;
      TextView tvStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      // No cast is needed: the root stays a plain View.
      return new CardApplyStatusOtherwiseBinding(rootView, ivStatus, tvAction, tvStatusDesc,
          tvStatusTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
