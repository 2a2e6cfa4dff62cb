/*
 * Binds the page_ele_save layout's twenty-nine required child views to typed final fields,
 * alongside the LinearLayout root returned by getRoot. The one-argument inflate delegates to the
 * three-argument one, which inflates the layout, optionally attaches it to a parent, and then
 * calls bind on the new root. bind looks the children up in a fixed order and stops at the first
 * one that is missing, throwing a NullPointerException that names it. Otherwise it passes all of
 * them to the private constructor, so no field of a returned binding is null.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.widget.customswitch.SwitchView;

public final class PageEleSaveBinding implements ViewBinding {
  /**
   * The top view of the layout, stored after bind casts it to LinearLayout; it is not searched for
   * by id and is only exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, as is eleSaveLineAbovePackagePic, so the lookup accepts any view class
   * for these ids and only View members are reachable without a cast.
   */
  @NonNull
  public final View eleSaveBackground;

  @NonNull
  public final ImageView eleSaveBarcode;

  @NonNull
  public final TextView eleSaveCargo;

  @NonNull
  public final TextView eleSaveCompany;

  @NonNull
  public final TextView eleSaveCount;

  @NonNull
  public final TextView eleSaveExpressNumber;

  @NonNull
  public final TextView eleSaveFreight;

  @NonNull
  public final TextView eleSaveInsuredFee;

  @NonNull
  public final View eleSaveLineAbovePackagePic;

  @NonNull
  public final LinearLayout eleSaveLlPackagePic;

  @NonNull
  public final LinearLayout eleSaveLlQrcode;

  @NonNull
  public final LinearLayout eleSaveLlVolume;

  @NonNull
  public final ImageView eleSaveLogo;

  @NonNull
  public final FrameLayout eleSaveOutside;

  @NonNull
  public final TextView eleSavePackageFee;

  @NonNull
  public final ImageView eleSavePackagePic;

  @NonNull
  public final ImageView eleSaveQrcode;

  /**
   * Typed as SwitchView from com.eltara.widget.customswitch rather than a platform switch; the
   * implicit cast in bind fails if the layout holds a different class under this id.
   */
  @NonNull
  public final SwitchView eleSaveQrcodeSwitch;

  @NonNull
  public final TextView eleSaveReceiverInfo;

  @NonNull
  public final RelativeLayout eleSaveRlCount;

  @NonNull
  public final RelativeLayout eleSaveRlVolume;

  @NonNull
  public final RelativeLayout eleSaveRlWeight;

  @NonNull
  public final TextView eleSaveSenderInfo;

  @NonNull
  public final TextView eleSaveServiceType;

  /**
   * Any of the other fields may sit inside this ScrollView in the layout, because
   * findChildViewById searches the whole subtree below the root, not only its direct children.
   */
  @NonNull
  public final ScrollView eleSaveSharePart;

  @NonNull
  public final TextView eleSaveTime;

  @NonNull
  public final TextView eleSaveValins;

  @NonNull
  public final TextView eleSaveVolume;

  @NonNull
  public final TextView eleSaveWeight;

  /**
   * Takes the twenty-nine children in the same order bind finds them; many adjacent parameters are
   * TextView, so positional order alone ties each view to its field, and reordering these
   * parameters without matching the call in bind would bind views to the wrong fields with no
   * compile error.
   */
  private PageEleSaveBinding(@NonNull LinearLayout rootView, @NonNull View eleSaveBackground,
      @NonNull ImageView eleSaveBarcode, @NonNull TextView eleSaveCargo,
      @NonNull TextView eleSaveCompany, @NonNull TextView eleSaveCount,
      @NonNull TextView eleSaveExpressNumber, @NonNull TextView eleSaveFreight,
      @NonNull TextView eleSaveInsuredFee, @NonNull View eleSaveLineAbovePackagePic,
      @NonNull LinearLayout eleSaveLlPackagePic, @NonNull LinearLayout eleSaveLlQrcode,
      @NonNull LinearLayout eleSaveLlVolume, @NonNull ImageView eleSaveLogo,
      @NonNull FrameLayout eleSaveOutside, @NonNull TextView eleSavePackageFee,
      @NonNull ImageView eleSavePackagePic, @NonNull ImageView eleSaveQrcode,
      @NonNull SwitchView eleSaveQrcodeSwitch, @NonNull TextView eleSaveReceiverInfo,
      @NonNull RelativeLayout eleSaveRlCount, @NonNull RelativeLayout eleSaveRlVolume,
      @NonNull RelativeLayout eleSaveRlWeight, @NonNull TextView eleSaveSenderInfo,
      @NonNull TextView eleSaveServiceType, @NonNull ScrollView eleSaveSharePart,
      @NonNull TextView eleSaveTime, @NonNull TextView eleSaveValins, @NonNull TextView eleSaveVolume,
      @NonNull TextView eleSaveWeight) {
    this.rootView = rootView;
    this.eleSaveBackground = eleSaveBackground;
    this.eleSaveBarcode = eleSaveBarcode;
    this.eleSaveCargo = eleSaveCargo;
    this.eleSaveCompany = eleSaveCompany;
    this.eleSaveCount = eleSaveCount;
    this.eleSaveExpressNumber = eleSaveExpressNumber;
    this.eleSaveFreight = eleSaveFreight;
    this.eleSaveInsuredFee = eleSaveInsuredFee;
    this.eleSaveLineAbovePackagePic = eleSaveLineAbovePackagePic;
    this.eleSaveLlPackagePic = eleSaveLlPackagePic;
    this.eleSaveLlQrcode = eleSaveLlQrcode;
    this.eleSaveLlVolume = eleSaveLlVolume;
    this.eleSaveLogo = eleSaveLogo;
    this.eleSaveOutside = eleSaveOutside;
    this.eleSavePackageFee = eleSavePackageFee;
    this.eleSavePackagePic = eleSavePackagePic;
    this.eleSaveQrcode = eleSaveQrcode;
    this.eleSaveQrcodeSwitch = eleSaveQrcodeSwitch;
    this.eleSaveReceiverInfo = eleSaveReceiverInfo;
    this.eleSaveRlCount = eleSaveRlCount;
    this.eleSaveRlVolume = eleSaveRlVolume;
    this.eleSaveRlWeight = eleSaveRlWeight;
    this.eleSaveSenderInfo = eleSaveSenderInfo;
    this.eleSaveServiceType = eleSaveServiceType;
    this.eleSaveSharePart = eleSaveSharePart;
    this.eleSaveTime = eleSaveTime;
    this.eleSaveValins = eleSaveValins;
    this.eleSaveVolume = eleSaveVolume;
    this.eleSaveWeight = eleSaveWeight;
  }

  /**
   * Returns the root stored by the constructor, the same object passed to bind, which is the view
   * a caller attaches or sets as content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): with no parent, the root's layout_* attributes
   * are not turned into LayoutParams, and the caller is responsible for adding getRoot() to a view
   * tree.
   */
  @NonNull
  public static PageEleSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEleSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and calling addView separately means bind always receives
    // the layout's own root; inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.page_ele_save, parent, false);
    // attachToParent true requires a non-null parent, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEleSaveBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A break from any failed check jumps past the return at the end of this block to the
    // exception code below; the block finishes normally only by returning a complete binding.
    missingId: {
      id = R.id.ele_save_background;
      // findChildViewById skips rootView itself and searches its descendants; the generic result
      // is cast to the declared local type, so a view of the wrong class throws ClassCastException
      // instead of reaching the null check.
      View eleSaveBackground = ViewBindings.findChildViewById(rootView, id);
      if (eleSaveBackground == null) {
        break missingId;
      }

      id = R.id.ele_save_barcode;
      ImageView eleSaveBarcode = ViewBindings.findChildViewById(rootView, id);
      if (eleSaveBarcode == null) {
        break missingId;
      }

      id = R.id.ele_save_cargo;
      TextView eleSaveCargo = ViewBindings.findChildViewById(rootView, id);
      if (eleSaveCargo == null) {
        break missingId;
      }

      id = R.id.ele_save_company;
      TextView eleSaveCompany = ViewBindings.findChildViewById(rootView, id);
      if (eleSaveCompany == null) {
        break missingId;
      }

      id = R.id.ele_save_count;
      TextView eleSaveCount = ViewBindings.findChildViewById(rootView, id);
      if (eleSaveCount == null) {
        break missingId;
      }

      id = R.id.ele_save_express_number;
      TextView eleSaveExpressNumber = ViewBindings.findChildViewById(rootView, id);
      if (eleSaveExpressNumber == null) {
        break missingId;
      }

      id = R.id.ele_save_freight;
      TextView eleSaveFreight = ViewBindings.findChildViewById(rootView, id);
      if (eleSaveFreight == null) {
        break missingId;
      }

      id = R.id.ele_save_insured_fee;
      TextView eleSaveInsuredFee = ViewBindings.findChildViewById(rootView, id);
      if (eleSaveInsuredFee == null) {
        break missingId;
      }

      id = R.id.ele_save_line_above_package_pic;
      View eleSaveLineAbovePackagePic = ViewBindings.findChildViewById(rootView, id);
      if (eleSaveLineAbovePackagePic == null) {
        break missingId;
      }

      id = R.id.ele_save_ll_package_pic;
      LinearLayout eleSaveLlPackagePic = ViewBindings.findChildViewById(rootView, id);
      if (eleSaveLlPackagePic == null) {
        break missingId;
      }

      id = R.id.ele_save_ll_qrcode;
      LinearLayout eleSaveLlQrcode = ViewBindings.findChildViewById(rootView, id);
      if (eleSaveLlQrcode == null) {
        break missingId;
      }

      id = R.id.ele_save_ll_volume;
      LinearLayout eleSaveLlVolume = ViewBindings.findChildViewById(rootView, id);
      if (eleSaveLlVolume == null) {
        break missingId;
      }

      id = R.id.ele_save_logo;
      ImageView eleSaveLogo = ViewBindings.findChildViewById(rootView, id);
      if (eleSaveLogo == null) {
        break missingId;
      }

      id = R.id.ele_save_outside;
      FrameLayout eleSaveOutside = ViewBindings.findChildViewById(rootView, id);
      if (eleSaveOutside == null) {
        break missingId;
      }

      id = R.id.ele_save_package_fee;
      TextView eleSavePackageFee = ViewBindings.findChildViewById(rootView, id);
      if (eleSavePackageFee == null) {
        break missingId;
      }

      id = R.id.ele_save_package_pic;
      ImageView eleSavePackagePic = ViewBindings.findChildViewById(rootView, id);
      if (eleSavePackagePic == null) {
        break missingId;
      }

      id = R.id.ele_save_qrcode;
      ImageView eleSaveQrcode = ViewBindings.findChildViewById(rootView, id);
      if (eleSaveQrcode == null) {
        break missingId;
      }

      id = R.id.ele_save_qrcode_switch;
      SwitchView eleSaveQrcodeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (eleSaveQrcodeSwitch == null) {
        break missingId;
      }

      id = R.id.ele_save_receiver_info;
      TextView eleSaveReceiverInfo = ViewBindings.findChildViewById(rootView, id);
      if (eleSaveReceiverInfo == null) {
        break missingId;
      }

      id = R.id.ele_save_rl_count;
      RelativeLayout eleSaveRlCount = ViewBindings.findChildViewById(rootView, id);
      if (eleSaveRlCount == null) {
        break missingId;
      }

      id = R.id.ele_save_rl_volume;
      RelativeLayout eleSaveRlVolume = ViewBindings.findChildViewById(rootView, id);
      if (eleSaveRlVolume == null) {
        break missingId;
      }

      id = R.id.ele_save_rl_weight;
      RelativeLayout eleSaveRlWeight = ViewBindings.findChildViewById(rootView, id);
      if (eleSaveRlWeight == null) {
        break missingId;
      }

      id = R.id.ele_save_sender_info;
      TextView eleSaveSenderInfo = ViewBindings.findChildViewById(rootView, id);
      if (eleSaveSenderInfo == null) {
        break missingId;
      }

      id = R.id.ele_save_service_type;
      TextView eleSaveServiceType = ViewBindings.findChildViewById(rootView, id);
      if (eleSaveServiceType == null) {
        break missingId;
      }

      id = R.id.ele_save_share_part;
      ScrollView eleSaveSharePart = ViewBindings.findChildViewById(rootView, id);
      if (eleSaveSharePart == null) {
        break missingId;
      }

      id = R.id.ele_save_time;
      TextView eleSaveTime = ViewBindings.findChildViewById(rootView, id);
      if (eleSaveTime == null) {
        break missingId;
      }

      id = R.id.ele_save_valins;
      TextView eleSaveValins = ViewBindings.findChildViewById(rootView, id);
      if (eleSaveValins == null) {
        break missingId;
      }

      id = R.id.ele_save_volume;
      TextView eleSaveVolume = ViewBindings.findChildViewById(rootView, id);
      if (eleSaveVolume == null) {
        break missingId;
      }

      id = R.id.ele_save_weight;
      TextView eleSaveWeight = ViewBindings.findChildViewById(rootView, id);
      if (eleSaveWeight == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups succeed; the LinearLayout cast still throws
      // ClassCastException if the layout's top view is of another type.
      return new PageEleSaveBinding((LinearLayout) rootView, eleSaveBackground, eleSaveBarcode,
          eleSaveCargo, eleSaveCompany, eleSaveCount, eleSaveExpressNumber, eleSaveFreight,
          eleSaveInsuredFee, eleSaveLineAbovePackagePic, eleSaveLlPackagePic, eleSaveLlQrcode,
          eleSaveLlVolume, eleSaveLogo, eleSaveOutside, eleSavePackageFee, eleSavePackagePic,
          eleSaveQrcode, eleSaveQrcodeSwitch, eleSaveReceiverInfo, eleSaveRlCount, eleSaveRlVolume,
          eleSaveRlWeight, eleSaveSenderInfo, eleSaveServiceType, eleSaveSharePart, eleSaveTime,
          eleSaveValins, eleSaveVolume, eleSaveWeight);
    }
    // Runs only after a break, with id left at the failed lookup's value; for example, if
    // ele_save_qrcode_switch and ele_save_weight are both absent, the seventeen earlier checks
    // pass, the eighteenth breaks, and the message names only ele_save_qrcode_switch, in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, not InflateException, so a caller that catches
    // only inflation errors does not intercept a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
