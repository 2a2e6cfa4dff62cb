/*
 * Binds R.layout.image_rec_result_fragment, whose LinearLayout root holds two QMUIRoundButton
 * views and a RecyclerView, to final fields. The binding is constructed only inside bind, after
 * every id lookup has returned a view, so the root and all three fields are non-null on any
 * instance.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ImageRecResultFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnComplete;

  @NonNull
  public final QMUIRoundButton btnRecAgain;

  @NonNull
  public final RecyclerView rvResult;

  private ImageRecResultFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btnComplete, @NonNull QMUIRoundButton btnRecAgain,
      @NonNull RecyclerView rvResult) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.btnRecAgain = btnRecAgain;
    this.rvResult = rvResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageRecResultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true; the inflater is always told not to
   * attach, so it returns the layout root, which is then added by hand.
   */
  @NonNull
  public static ImageRecResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_rec_result_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageRecResultFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks btn_complete, btn_rec_again and rv_result in that order; with btn_complete present
    // and btn_rec_again absent, the break leaves R.id.btn_rec_again in id and the message names it
    // whatever the state of rv_result.
    missingId: {
      id = R.id.btn_complete;
      QMUIRoundButton btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.btn_rec_again;
      QMUIRoundButton btnRecAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnRecAgain == null) {
        break missingId;
      }

      id = R.id.rv_result;
      RecyclerView rvResult = ViewBindings.findChildViewById(rootView, id);
      if (rvResult == null) {
        break missingId;
      }

      // The root cast assumes the layout root is a LinearLayout; another root type fails here with
      // a ClassCastException.
      return new ImageRecResultFragmentBinding((LinearLayout) rootView, btnComplete, btnRecAgain,
          rvResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
