/*
 * Holds typed references to the four views of the dispatch_sms_template_sign layout so callers
 * avoid repeated ID lookups. Either inflate overload builds the tree and hands it to bind; callers
 * that already have a root can call bind directly. bind checks that every view exists, or throws
 * naming the first missing ID. Every field is final and points into the same tree that getRoot
 * returns.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.Toolbar;

public final class DispatchSmsSignEditAcitivtyBinding implements ViewBinding {
  /**
   * Root of the tree, cast to LinearLayout in bind, so the layout's outermost element must be a
   * LinearLayout or bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etSign;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSignTip;

  private DispatchSmsSignEditAcitivtyBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSave, @NonNull EditText etSign, @NonNull Toolbar toolbar,
      @NonNull TextView tvSignTip) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etSign = etSign;
    this.toolbar = toolbar;
    this.tvSignTip = tvSignTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchSmsSignEditAcitivtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchSmsSignEditAcitivtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the parent only supplies layout params and attaching is done by hand
    // below; attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.dispatch_sms_sign_edit_acitivty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchSmsSignEditAcitivtyBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_sign;
      EditText etSign = ViewBindings.findChildViewById(rootView, id);
      if (etSign == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_sign_tip;
      TextView tvSignTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSignTip == null) {
        break missingId;
      }

      return new DispatchSmsSignEditAcitivtyBinding((LinearLayout) rootView, btnSave, etSign,
          toolbar, tvSignTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
