/*
 * Binds item_zizhangaotuisong: a LinearLayout root with a TextView and a plain View. inflate
 * builds the tree and hands it to bind. bind requires both children and throws, naming whichever
 * is missing first.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemZizhangaotuisongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView leIdTvReceiver;

  /**
   * Typed as plain View, so the lookup checks only that the id is present, not the view's class.
   */
  @NonNull
  public final View lineTop;

  private ItemZizhangaotuisongBinding(@NonNull LinearLayout rootView,
      @NonNull TextView leIdTvReceiver, @NonNull View lineTop) {
    this.rootView = rootView;
    this.leIdTvReceiver = leIdTvReceiver;
    this.lineTop = lineTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZizhangaotuisongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZizhangaotuisongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the layout params. The root is added by hand
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_zizhangaotuisong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZizhangaotuisongBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.le_id_tv_receiver;
      TextView leIdTvReceiver = ViewBindings.findChildViewById(rootView, id);
      if (leIdTvReceiver == null) {
        break missingId;
      }

      // Checked after le_id_tv_receiver, so if both are absent only le_id_tv_receiver is reported.
      id = R.id.line_top;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      return new ItemZizhangaotuisongBinding((LinearLayout) rootView, leIdTvReceiver, lineTop);
    }
    // Reached only through a break; getResourceName supplies the readable name of the failed id
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
