/*
 * Binds the views of the pdo_pre_sign_in_dialog layout: a LinearLayout root holding a commit
 * button, a close icon, a QMUI loading view, a RecyclerView of dates and a today text view. Both
 * inflate overloads end in bind, which looks up each child by id and only then calls the private
 * constructor, so an instance exists only when all five children were found.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public final class PdoPreSignInDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final QMUILoadingView loadingView;

  @NonNull
  public final RecyclerView rvDates;

  @NonNull
  public final TextView tvToday;

  private PdoPreSignInDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
      @NonNull ImageView ivClose, @NonNull QMUILoadingView loadingView,
      @NonNull RecyclerView rvDates, @NonNull TextView tvToday) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.ivClose = ivClose;
    this.loadingView = loadingView;
    this.rvDates = rvDates;
    this.tvToday = tvToday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdoPreSignInDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdoPreSignInDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached; parent is still passed so the root's layout params
    // are resolved against it, and attaching is done separately below.
    View root = inflater.inflate(R.layout.pdo_pre_sign_in_dialog, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdoPreSignInDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first child not
    // found, in the order btnCommit, ivClose, loadingView, rvDates, tvToday.
    missingId: {
      id = R.id.btnCommit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.loadingView;
      QMUILoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rvDates;
      RecyclerView rvDates = ViewBindings.findChildViewById(rootView, id);
      if (rvDates == null) {
        break missingId;
      }

      id = R.id.tvToday;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup passes; a root of another type
      // fails with ClassCastException rather than the missing-view message.
      return new PdoPreSignInDialogBinding((LinearLayout) rootView, btnCommit, ivClose, loadingView,
          rvDates, tvToday);
    }
    // Reached only through a break, so the exception names just the first missing id even when
    // later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
