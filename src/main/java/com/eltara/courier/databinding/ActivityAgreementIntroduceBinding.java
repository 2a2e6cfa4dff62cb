/*
 * Binds the agreement-introduce layout, whose root is a FrameLayout holding one QMUIRoundButton
 * with id agreement_client_bt_use. inflate creates the tree, and bind returns an instance only
 * when that button is found; otherwise it throws a NullPointerException naming its id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityAgreementIntroduceBinding implements ViewBinding {
  /**
   * A FrameLayout, unlike the LinearLayout roots of the other bindings here. bind casts to it, so
   * the layout's top element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QMUIRoundButton agreementClientBtUse;

  private ActivityAgreementIntroduceBinding(@NonNull FrameLayout rootView,
      @NonNull QMUIRoundButton agreementClientBtUse) {
    this.rootView = rootView;
    this.agreementClientBtUse = agreementClientBtUse;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgreementIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgreementIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_agreement_introduce, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgreementIntroduceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single lookup the labeled block has one break, so any failure reports
    // agreement_client_bt_use.
    missingId: {
      id = R.id.agreement_client_bt_use;
      QMUIRoundButton agreementClientBtUse = ViewBindings.findChildViewById(rootView, id);
      if (agreementClientBtUse == null) {
        break missingId;
      }

      return new ActivityAgreementIntroduceBinding((FrameLayout) rootView, agreementClientBtUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
