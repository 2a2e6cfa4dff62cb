/*
 * Binds a tip row with a LinearLayout root and one text view. bind is the only place the text view
 * is looked up, and inflate always routes through it.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemRvTipContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTipTvText;

  private ItemRvTipContentBinding(@NonNull LinearLayout rootView, @NonNull TextView itemTipTvText) {
    this.rootView = rootView;
    this.itemTipTvText = itemTipTvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvTipContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvTipContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView; otherwise parent only supplies
    // layout params for the detached root.
    View root = inflater.inflate(R.layout.item_rv_tip_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvTipContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With a single lookup, a break can only leave R.id.item_tip_tv_text in id, so that is the
    // only name the exception can report.
    missingId: {
      id = R.id.item_tip_tv_text;
      TextView itemTipTvText = ViewBindings.findChildViewById(rootView, id);
      if (itemTipTvText == null) {
        break missingId;
      }

      // The root is cast rather than searched for, and it must be a LinearLayout or this throws
      // ClassCastException.
      return new ItemRvTipContentBinding((LinearLayout) rootView, itemTipTvText);
    }
    // getResourceName expands the numeric id into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
