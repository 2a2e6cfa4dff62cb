/*
 * Inflates or wraps the activity_recognition_result layout and binds thirteen descendant views
 * under a ScrollView root: two image views, eight edit fields split between rec and send prefixes,
 * and three text views. Both inflate overloads pass the inflated root to bind. bind resolves the
 * IDs in a fixed order and either builds a complete binding or throws an exception naming the
 * first missing ID. No text is read, written or validated here.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

/**
 * The root is a ScrollView, so getRoot and the cast in bind use that type.
 */
public final class ActivityRecognitionResultBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * btnLocate and btnLocate1 are both ImageViews, looked up under the separate IDs btn_locate and
   * btn_locate1.
   */
  @NonNull
  public final ImageView btnLocate;

  @NonNull
  public final ImageView btnLocate1;

  /**
   * Eight EditText fields follow, four prefixed etRec and four etSend, and this class never
   * touches their contents.
   */
  @NonNull
  public final EditText etRecAddressDetail;

  @NonNull
  public final EditText etRecFixedphone;

  @NonNull
  public final EditText etRecName;

  @NonNull
  public final EditText etRecPhone;

  @NonNull
  public final EditText etSendAddressDetail;

  @NonNull
  public final EditText etSendFixedphone;

  @NonNull
  public final EditText etSendName;

  @NonNull
  public final EditText etSendPhone;

  /**
   * tvGenerateOrder is bound as a plain TextView, and no listener is set on it here.
   */
  @NonNull
  public final TextView tvGenerateOrder;

  @NonNull
  public final TextView tvRecAddressArea;

  @NonNull
  public final TextView tvSendAddressArea;

  /**
   * The constructor only assigns fields; bind calls it solely after all thirteen lookups succeed,
   * so each field is non-null.
   */
  private ActivityRecognitionResultBinding(@NonNull ScrollView rootView,
      @NonNull ImageView btnLocate, @NonNull ImageView btnLocate1,
      @NonNull EditText etRecAddressDetail, @NonNull EditText etRecFixedphone,
      @NonNull EditText etRecName, @NonNull EditText etRecPhone,
      @NonNull EditText etSendAddressDetail, @NonNull EditText etSendFixedphone,
      @NonNull EditText etSendName, @NonNull EditText etSendPhone,
      @NonNull TextView tvGenerateOrder, @NonNull TextView tvRecAddressArea,
      @NonNull TextView tvSendAddressArea) {
    this.rootView = rootView;
    this.btnLocate = btnLocate;
    this.btnLocate1 = btnLocate1;
    this.etRecAddressDetail = etRecAddressDetail;
    this.etRecFixedphone = etRecFixedphone;
    this.etRecName = etRecName;
    this.etRecPhone = etRecPhone;
    this.etSendAddressDetail = etSendAddressDetail;
    this.etSendFixedphone = etSendFixedphone;
    this.etSendName = etSendName;
    this.etSendPhone = etSendPhone;
    this.tvGenerateOrder = tvGenerateOrder;
    this.tvRecAddressArea = tvRecAddressArea;
    this.tvSendAddressArea = tvSendAddressArea;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecognitionResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout params and remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecognitionResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false so that inflate returns the ScrollView itself rather than
    // parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_recognition_result, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecognitionResultBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view can be reported by name.
    int id;
    // Given thirteen ordered lookups, a layout missing only et_send_name fails on the ninth, and
    // the four lookups after it are never attempted.
    missingId: {
      id = R.id.btn_locate;
      ImageView btnLocate = ViewBindings.findChildViewById(rootView, id);
      if (btnLocate == null) {
        break missingId;
      }

      id = R.id.btn_locate1;
      ImageView btnLocate1 = ViewBindings.findChildViewById(rootView, id);
      if (btnLocate1 == null) {
        break missingId;
      }

      id = R.id.et_rec_address_detail;
      EditText etRecAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (etRecAddressDetail == null) {
        break missingId;
      }

      id = R.id.et_rec_fixedphone;
      EditText etRecFixedphone = ViewBindings.findChildViewById(rootView, id);
      if (etRecFixedphone == null) {
        break missingId;
      }

      id = R.id.et_rec_name;
      EditText etRecName = ViewBindings.findChildViewById(rootView, id);
      if (etRecName == null) {
        break missingId;
      }

      id = R.id.et_rec_phone;
      EditText etRecPhone = ViewBindings.findChildViewById(rootView, id);
      if (etRecPhone == null) {
        break missingId;
      }

      id = R.id.et_send_address_detail;
      EditText etSendAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (etSendAddressDetail == null) {
        break missingId;
      }

      id = R.id.et_send_fixedphone;
      EditText etSendFixedphone = ViewBindings.findChildViewById(rootView, id);
      if (etSendFixedphone == null) {
        break missingId;
      }

      id = R.id.et_send_name;
      EditText etSendName = ViewBindings.findChildViewById(rootView, id);
      if (etSendName == null) {
        break missingId;
      }

      id = R.id.et_send_phone;
      EditText etSendPhone = ViewBindings.findChildViewById(rootView, id);
      if (etSendPhone == null) {
        break missingId;
      }

      id = R.id.tv_generate_order;
      TextView tvGenerateOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateOrder == null) {
        break missingId;
      }

      id = R.id.tv_rec_address_area;
      TextView tvRecAddressArea = ViewBindings.findChildViewById(rootView, id);
      if (tvRecAddressArea == null) {
        break missingId;
      }

      id = R.id.tv_send_address_area;
      TextView tvSendAddressArea = ViewBindings.findChildViewById(rootView, id);
      if (tvSendAddressArea == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ScrollView, otherwise it throws
      // ClassCastException.
      return new ActivityRecognitionResultBinding((ScrollView) rootView, btnLocate, btnLocate1,
          etRecAddressDetail, etRecFixedphone, etRecName, etRecPhone, etSendAddressDetail,
          etSendFixedphone, etSendName, etSendPhone, tvGenerateOrder, tvRecAddressArea,
          tvSendAddressArea);
    }
    // The failing ID is turned into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
