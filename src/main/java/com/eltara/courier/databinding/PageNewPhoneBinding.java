/*
 * Binds the page_new_phone layout: two TextViews, two EditTexts and a ValidCodePicView, all found
 * under a LinearLayout root. Both inflate overloads end in bind, which looks up the five ids in
 * order. It builds the holder only when none is missing and otherwise throws with the missing
 * view's resource name.
 */
package com.eltara.courier.databinding;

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

import com.eltara.courier.R;
import com.eltara.widget.ValidCodePicView;

public final class PageNewPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pageNewPhoneEnsure;

  @NonNull
  public final TextView pageNewPhoneGetValidCode;

  @NonNull
  public final EditText pageNewPhonePhone;

  @NonNull
  public final EditText pageNewPhoneValidCode;

  /**
   * bind only checks that a view with this id exists. The generic lookup is then cast on
   * assignment, so the layout must declare this class for the id, or binding fails with a
   * ClassCastException.
   */
  @NonNull
  public final ValidCodePicView pageNewPhoneValidCodePicView;

  /**
   * Private, so every instance comes from bind with all five references already checked non-null.
   */
  private PageNewPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pageNewPhoneEnsure, @NonNull TextView pageNewPhoneGetValidCode,
      @NonNull EditText pageNewPhonePhone, @NonNull EditText pageNewPhoneValidCode,
      @NonNull ValidCodePicView pageNewPhoneValidCodePicView) {
    this.rootView = rootView;
    this.pageNewPhoneEnsure = pageNewPhoneEnsure;
    this.pageNewPhoneGetValidCode = pageNewPhoneGetValidCode;
    this.pageNewPhonePhone = pageNewPhonePhone;
    this.pageNewPhoneValidCode = pageNewPhoneValidCode;
    this.pageNewPhoneValidCodePicView = pageNewPhoneValidCodePicView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageNewPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageNewPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the inflated root itself; the parent is used
    // only to build the root's layout parameters.
    View root = inflater.inflate(R.layout.page_new_phone, parent, false);
    // A true flag needs a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageNewPhoneBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The lookup order decides which id is reported. If both EditTexts are absent, the error names
    // page_new_phone_phone, because it is searched before page_new_phone_valid_code and the search
    // stops there.
    missingId: {
      id = R.id.page_new_phone_ensure;
      TextView pageNewPhoneEnsure = ViewBindings.findChildViewById(rootView, id);
      if (pageNewPhoneEnsure == null) {
        break missingId;
      }

      id = R.id.page_new_phone_get_valid_code;
      TextView pageNewPhoneGetValidCode = ViewBindings.findChildViewById(rootView, id);
      if (pageNewPhoneGetValidCode == null) {
        break missingId;
      }

      id = R.id.page_new_phone_phone;
      EditText pageNewPhonePhone = ViewBindings.findChildViewById(rootView, id);
      if (pageNewPhonePhone == null) {
        break missingId;
      }

      id = R.id.page_new_phone_valid_code;
      EditText pageNewPhoneValidCode = ViewBindings.findChildViewById(rootView, id);
      if (pageNewPhoneValidCode == null) {
        break missingId;
      }

      id = R.id.page_new_phone_valid_code_pic_view;
      ValidCodePicView pageNewPhoneValidCodePicView = ViewBindings.findChildViewById(rootView, id);
      if (pageNewPhoneValidCodePicView == null) {
        break missingId;
      }

      return new PageNewPhoneBinding((LinearLayout) rootView, pageNewPhoneEnsure,
          pageNewPhoneGetValidCode, pageNewPhonePhone, pageNewPhoneValidCode,
          pageNewPhoneValidCodePicView);
    }
    // Converts the id held at the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
