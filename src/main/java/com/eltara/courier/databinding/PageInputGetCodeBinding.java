/*
 * Inflates the page_input_get_code layout and binds a RelativeLayout root together with nine child
 * views. These are a CheckBox, a close ImageView, a LinearLayout container, an ensure TextView,
 * four ContentWatchEditText fields and a plain View stored as mTouchDispatchView. Callers either
 * inflate through one of the two inflate methods or pass an existing tree to bind, and both routes
 * end in the same id checks. A binding is created only when all nine children exist under the
 * root.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.mine.view.platform_dispatch_orders.widget.ContentWatchEditText;

public final class PageInputGetCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbBatch;

  @NonNull
  public final ImageView mClose;

  @NonNull
  public final LinearLayout mContainer;

  @NonNull
  public final TextView mEnsure;

  /**
   * mFirst, mSecond, mThird and mForth are separate ContentWatchEditText instances, each found
   * through its own id.
   */
  @NonNull
  public final ContentWatchEditText mFirst;

  @NonNull
  public final ContentWatchEditText mForth;

  @NonNull
  public final ContentWatchEditText mSecond;

  @NonNull
  public final ContentWatchEditText mThird;

  /**
   * This child is bound only as a View, so callers need a cast to use anything more specific.
   */
  @NonNull
  public final View mTouchDispatchView;

  private PageInputGetCodeBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbBatch,
      @NonNull ImageView mClose, @NonNull LinearLayout mContainer, @NonNull TextView mEnsure,
      @NonNull ContentWatchEditText mFirst, @NonNull ContentWatchEditText mForth,
      @NonNull ContentWatchEditText mSecond, @NonNull ContentWatchEditText mThird,
      @NonNull View mTouchDispatchView) {
    this.rootView = rootView;
    this.cbBatch = cbBatch;
    this.mClose = mClose;
    this.mContainer = mContainer;
    this.mEnsure = mEnsure;
    this.mFirst = mFirst;
    this.mForth = mForth;
    this.mSecond = mSecond;
    this.mThird = mThird;
    this.mTouchDispatchView = mTouchDispatchView;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageInputGetCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageInputGetCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, with parent used only for its layout params, so the
    // returned root is the new view and never parent itself.
    View root = inflater.inflate(R.layout.page_input_get_code, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent fails here, because addView is called on
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageInputGetCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order and stop at the first miss. If both cb_batch and mClose are
    // absent, the loop breaks on cb_batch, so only that id is reported.
    missingId: {
      id = R.id.cb_batch;
      CheckBox cbBatch = ViewBindings.findChildViewById(rootView, id);
      if (cbBatch == null) {
        break missingId;
      }

      id = R.id.mClose;
      ImageView mClose = ViewBindings.findChildViewById(rootView, id);
      if (mClose == null) {
        break missingId;
      }

      id = R.id.mContainer;
      LinearLayout mContainer = ViewBindings.findChildViewById(rootView, id);
      if (mContainer == null) {
        break missingId;
      }

      id = R.id.mEnsure;
      TextView mEnsure = ViewBindings.findChildViewById(rootView, id);
      if (mEnsure == null) {
        break missingId;
      }

      id = R.id.mFirst;
      ContentWatchEditText mFirst = ViewBindings.findChildViewById(rootView, id);
      if (mFirst == null) {
        break missingId;
      }

      id = R.id.mForth;
      ContentWatchEditText mForth = ViewBindings.findChildViewById(rootView, id);
      if (mForth == null) {
        break missingId;
      }

      id = R.id.mSecond;
      ContentWatchEditText mSecond = ViewBindings.findChildViewById(rootView, id);
      if (mSecond == null) {
        break missingId;
      }

      id = R.id.mThird;
      ContentWatchEditText mThird = ViewBindings.findChildViewById(rootView, id);
      if (mThird == null) {
        break missingId;
      }

      id = R.id.mTouchDispatchView;
      View mTouchDispatchView = ViewBindings.findChildViewById(rootView, id);
      if (mTouchDispatchView == null) {
        break missingId;
      }

      // Reaching this line means all nine lookups succeeded. The cast requires the layout root to
      // be a RelativeLayout.
      return new PageInputGetCodeBinding((RelativeLayout) rootView, cbBatch, mClose, mContainer,
          mEnsure, mFirst, mForth, mSecond, mThird, mTouchDispatchView);
    }
    // The resource name is taken from the id that was live at the break. This turns the numeric id
    // into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
