/*
 * Holds typed references to the views of the dialog_input_four_code layout so callers need no
 * lookups of their own. Both inflate overloads build the view tree and pass its root to bind. bind
 * finds ten views by id in a fixed order and hands them, with the root, to the private
 * constructor. An instance exists only when every lookup succeeded, and the root view must be a
 * RelativeLayout because bind casts it to that type.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DialogInputFourCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIRoundButton dialogBtConfirm;

  @NonNull
  public final ImageView dialogIvClose;

  @NonNull
  public final TextView dialogTvTitle;

  @NonNull
  public final TextView dialogTvTitleTip;

  @NonNull
  public final LinearLayout mContainer;

  /**
   * The four ContentWatchEditText fields follow the alphabetical order of their names (mFirst,
   * mForth, mSecond, mThird), which bind and the constructor share; that order says nothing about
   * where they sit in the layout.
   */
  @NonNull
  public final ContentWatchEditText mFirst;

  @NonNull
  public final ContentWatchEditText mForth;

  @NonNull
  public final ContentWatchEditText mSecond;

  @NonNull
  public final ContentWatchEditText mThird;

  @NonNull
  public final View mTouchDispatchView;

  private DialogInputFourCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIRoundButton dialogBtConfirm, @NonNull ImageView dialogIvClose,
      @NonNull TextView dialogTvTitle, @NonNull TextView dialogTvTitleTip,
      @NonNull LinearLayout mContainer, @NonNull ContentWatchEditText mFirst,
      @NonNull ContentWatchEditText mForth, @NonNull ContentWatchEditText mSecond,
      @NonNull ContentWatchEditText mThird, @NonNull View mTouchDispatchView) {
    this.rootView = rootView;
    this.dialogBtConfirm = dialogBtConfirm;
    this.dialogIvClose = dialogIvClose;
    this.dialogTvTitle = dialogTvTitle;
    this.dialogTvTitleTip = dialogTvTitleTip;
    this.mContainer = mContainer;
    this.mFirst = mFirst;
    this.mForth = mForth;
    this.mSecond = mSecond;
    this.mThird = mThird;
    this.mTouchDispatchView = mTouchDispatchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputFourCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot turn the root's layout attributes into layout params, so
    // the root starts without them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputFourCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can create layout params for the root from
    // it yet still return the layout's own root; passing true would return the parent, and bind
    // would search from the wrong view.
    View root = inflater.inflate(R.layout.dialog_input_four_code, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputFourCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block straight to the throw after it; id keeps
    // the last value tried, so the message names the first view found missing.
    missingId: {
      id = R.id.dialog_bt_confirm;
      // findChildViewById searches below the root, not the root itself, and returns null when no
      // view has the id.
      QMUIRoundButton dialogBtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_iv_close;
      ImageView dialogIvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogIvClose == null) {
        break missingId;
      }

      id = R.id.dialog_tv_title;
      TextView dialogTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvTitle == null) {
        break missingId;
      }

      id = R.id.dialog_tv_title_tip;
      TextView dialogTvTitleTip = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvTitleTip == null) {
        break missingId;
      }

      id = R.id.mContainer;
      LinearLayout mContainer = ViewBindings.findChildViewById(rootView, id);
      if (mContainer == null) {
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

      // Reached only after all ten lookups returned views; the cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new DialogInputFourCodeBinding((RelativeLayout) rootView, dialogBtConfirm,
          dialogIvClose, dialogTvTitle, dialogTvTitleTip, mContainer, mFirst, mForth, mSecond,
          mThird, mTouchDispatchView);
    }
    // Example: if dialog_iv_close were absent, the confirm button is found, the second check
    // breaks out with id equal to R.id.dialog_iv_close, and the message ends with that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
