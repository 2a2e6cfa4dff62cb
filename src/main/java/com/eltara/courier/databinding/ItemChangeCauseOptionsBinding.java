/*
 * Wraps an inflated item_change_cause_options row made of a linear root, a radio button and a text
 * view. inflate builds the tree and passes it to bind, which looks up the two children by id and
 * only then calls the private constructor, so no field is ever null. itemCauseLlContent and
 * rootView refer to the same object, so getRoot and that field can be used interchangeably.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemChangeCauseOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemCauseLlContent;

  @NonNull
  public final RadioButton itemCauseRbCheck;

  @NonNull
  public final TextView itemCauseTvContent;

  /**
   * Private; bind is the only caller, and all fields are fixed once set here.
   */
  private ItemChangeCauseOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemCauseLlContent, @NonNull RadioButton itemCauseRbCheck,
      @NonNull TextView itemCauseTvContent) {
    this.rootView = rootView;
    this.itemCauseLlContent = itemCauseLlContent;
    this.itemCauseRbCheck = itemCauseRbCheck;
    this.itemCauseTvContent = itemCauseTvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChangeCauseOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChangeCauseOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, and the parent only lends layout params.
    // addView attaches instead, so attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_change_cause_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChangeCauseOptionsBinding bind(@NonNull View rootView) {
    // The root layout itself doubles as the content container.
    LinearLayout itemCauseLlContent = (LinearLayout) rootView;

    // The cast above runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before the id checks start.
    int id;
    // id is assigned before each lookup, so a break leaves it on the missing view. The radio
    // button is checked first, then the text view.
    missingId: {
      id = R.id.item_cause_rb_check;
      RadioButton itemCauseRbCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemCauseRbCheck == null) {
        break missingId;
      }

      id = R.id.item_cause_tv_content;
      TextView itemCauseTvContent = ViewBindings.findChildViewById(rootView, id);
      if (itemCauseTvContent == null) {
        break missingId;
      }

      return new ItemChangeCauseOptionsBinding((LinearLayout) rootView, itemCauseLlContent,
          itemCauseRbCheck, itemCauseTvContent);
    }
    // Turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
