/*
 * Binds the activity_bind_weixin_guide3 layout, whose one required child is a TextView. inflate
 * creates the layout and passes its root to bind. bind either returns a holder for that child or
 * throws with the missing id.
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

public final class ActivityBindWeixinGuide3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bindWeixinGuide3Ensure;

  private ActivityBindWeixinGuide3Binding(@NonNull LinearLayout rootView,
      @NonNull TextView bindWeixinGuide3Ensure) {
    this.rootView = rootView;
    this.bindWeixinGuide3Ensure = bindWeixinGuide3Ensure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindWeixinGuide3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindWeixinGuide3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_bind_weixin_guide3, parent, false);
    // This branch needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindWeixinGuide3Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // With one lookup, a break here can only mean that bind_weixin_guide3_ensure is absent.
    missingId: {
      id = R.id.bind_weixin_guide3_ensure;
      TextView bindWeixinGuide3Ensure = ViewBindings.findChildViewById(rootView, id);
      if (bindWeixinGuide3Ensure == null) {
        break missingId;
      }

      // The root has to be a LinearLayout, or this cast throws ClassCastException once the child
      // is found.
      return new ActivityBindWeixinGuide3Binding((LinearLayout) rootView, bindWeixinGuide3Ensure);
    }
    // The id is resolved to its resource name for the error message. This line is reached only
    // when the lookup returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
