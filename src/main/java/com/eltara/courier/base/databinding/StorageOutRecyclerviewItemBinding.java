/*
 * Binds the storage_out_recyclerview_item layout, a RelativeLayout root with two ImageViews and
 * three TextViews, to public final fields. Both inflate overloads create a detached root,
 * optionally add it to a parent and pass it to bind. bind resolves the five children by id in a
 * fixed order. The first id not found stops the lookup and is reported in a NullPointerException,
 * so a binding either has every field set or is never created.
 */
package com.eltara.courier.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.base.R;

public final class StorageOutRecyclerviewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView storageOutCircleImageview;

  @NonNull
  public final TextView storageOutTvExpressNumber;

  @NonNull
  public final TextView storageOutTvMessageReason;

  /**
   * Typed and looked up as an ImageView, like storageOutCircleImageview, so it takes drawables
   * rather than text.
   */
  @NonNull
  public final ImageView storageOutTvTime;

  @NonNull
  public final TextView storageOutTvWeight;

  private StorageOutRecyclerviewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView storageOutCircleImageview, @NonNull TextView storageOutTvExpressNumber,
      @NonNull TextView storageOutTvMessageReason, @NonNull ImageView storageOutTvTime,
      @NonNull TextView storageOutTvWeight) {
    this.rootView = rootView;
    this.storageOutCircleImageview = storageOutCircleImageview;
    this.storageOutTvExpressNumber = storageOutTvExpressNumber;
    this.storageOutTvMessageReason = storageOutTvMessageReason;
    this.storageOutTvTime = storageOutTvTime;
    this.storageOutTvWeight = storageOutTvWeight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorageOutRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorageOutRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the RelativeLayout root and parent only
    // provides layout params. The later addView runs only when attachToParent is true and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.storage_out_recyclerview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorageOutRecyclerviewItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in this order: circle image, express number, message reason, time, weight. For
    // example, if only the message reason view is missing, the first two lookups succeed and id
    // holds storage_out_tv_message_reason when the block is left.
    missingId: {
      id = R.id.storage_out_circle_imageview;
      ImageView storageOutCircleImageview = ViewBindings.findChildViewById(rootView, id);
      if (storageOutCircleImageview == null) {
        break missingId;
      }

      id = R.id.storage_out_tv_express_number;
      TextView storageOutTvExpressNumber = ViewBindings.findChildViewById(rootView, id);
      if (storageOutTvExpressNumber == null) {
        break missingId;
      }

      id = R.id.storage_out_tv_message_reason;
      TextView storageOutTvMessageReason = ViewBindings.findChildViewById(rootView, id);
      if (storageOutTvMessageReason == null) {
        break missingId;
      }

      // The generic lookup result is cast to ImageView on assignment. If the layout declares
      // another view type under this id, that cast throws ClassCastException instead of reaching
      // the missing-id path.
      id = R.id.storage_out_tv_time;
      ImageView storageOutTvTime = ViewBindings.findChildViewById(rootView, id);
      if (storageOutTvTime == null) {
        break missingId;
      }

      id = R.id.storage_out_tv_weight;
      TextView storageOutTvWeight = ViewBindings.findChildViewById(rootView, id);
      if (storageOutTvWeight == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; any other root type throws ClassCastException.
      return new StorageOutRecyclerviewItemBinding((RelativeLayout) rootView,
          storageOutCircleImageview, storageOutTvExpressNumber, storageOutTvMessageReason,
          storageOutTvTime, storageOutTvWeight);
    }
    // Gives the resource name of the id left by the failed lookup, so the message names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
