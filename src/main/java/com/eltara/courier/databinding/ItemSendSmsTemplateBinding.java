/*
 * Binds a template row whose LinearLayout root holds one SendSmsManagerView. inflate creates the
 * row and passes it to bind, which finds that single child by ID or throws a NullPointerException
 * naming its resource.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.sms.sendSms.view.SendSmsManagerView;

public final class ItemSendSmsTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SendSmsManagerView sendSmsTemplateEdit;

  private ItemSendSmsTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull SendSmsManagerView sendSmsTemplateEdit) {
    this.rootView = rootView;
    this.sendSmsTemplateEdit = sendSmsTemplateEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSendSmsTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSendSmsTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView; otherwise parent only supplies
    // layout params for the detached root.
    View root = inflater.inflate(R.layout.item_send_sms_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSendSmsTemplateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.send_sms_template_edit;
      // The found view is cast to SendSmsManagerView, so another view class at this ID throws
      // ClassCastException instead of reaching the null check.
      SendSmsManagerView sendSmsTemplateEdit = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsTemplateEdit == null) {
        break missingId;
      }

      return new ItemSendSmsTemplateBinding((LinearLayout) rootView, sendSmsTemplateEdit);
    }
    // Only R.id.send_sms_template_edit can be held in id here, so it is the only name this message
    // can give.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
