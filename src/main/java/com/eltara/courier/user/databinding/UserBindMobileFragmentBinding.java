/*
 * Holds direct references to the root LinearLayout and four child views of the
 * user_bind_mobile_fragment layout: a bind button, a fetch-code text view, and the code and mobile
 * edit texts. inflate builds the view tree and passes its root to bind, which looks up each child
 * by ID and throws if one is absent. Callers then read the public fields instead of repeating
 * lookups, and use getRoot for the view to display.
 */
package com.eltara.courier.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.user.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class UserBindMobileFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnBind;

  @NonNull
  public final TextView btnFetchCode;

  @NonNull
  public final EditText edtCode;

  @NonNull
  public final EditText edtMobile;

  private UserBindMobileFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btnBind, @NonNull TextView btnFetchCode,
      @NonNull EditText edtCode, @NonNull EditText edtMobile) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.btnFetchCode = btnFetchCode;
    this.edtCode = edtCode;
    this.edtMobile = edtMobile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserBindMobileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserBindMobileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so a given parent only supplies layout params. The
    // returned root is therefore the inflated layout itself rather than the parent, and bind
    // receives the right view.
    View root = inflater.inflate(R.layout.user_bind_mobile_fragment, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserBindMobileFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then holds the missing view's ID.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first absent view, so only that view is
      // reported.
      id = R.id.btn_bind;
      QMUIRoundButton btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.btn_fetch_code;
      TextView btnFetchCode = ViewBindings.findChildViewById(rootView, id);
      if (btnFetchCode == null) {
        break missingId;
      }

      id = R.id.edt_code;
      EditText edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.edt_mobile;
      EditText edtMobile = ViewBindings.findChildViewById(rootView, id);
      if (edtMobile == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails here with a ClassCastException.
      return new UserBindMobileFragmentBinding((LinearLayout) rootView, btnBind, btnFetchCode,
          edtCode, edtMobile);
    }
    // Turns the numeric ID into its full resource name, ending in id/edt_code when that view is
    // the one absent, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
