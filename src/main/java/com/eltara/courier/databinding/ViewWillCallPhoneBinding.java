/*
 * Gives typed access to the view_will_call_phone layout: a RelativeLayout root with a call
 * TextView and a close ImageView. Callers either inflate, which creates the view tree and then
 * delegates to bind, or call bind on an existing view. bind resolves both children by ID in order
 * and fails fast with a NullPointerException naming the first one absent.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ViewWillCallPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView viewWillCallPhoneCall;

  @NonNull
  public final ImageView viewWillCallPhoneClose;

  private ViewWillCallPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView viewWillCallPhoneCall, @NonNull ImageView viewWillCallPhoneClose) {
    this.rootView = rootView;
    this.viewWillCallPhoneCall = viewWillCallPhoneCall;
    this.viewWillCallPhoneClose = viewWillCallPhoneClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWillCallPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWillCallPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching is wanted, because the view is added by hand
    // below; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_will_call_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWillCallPhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, so a break from the block reports exactly the child
    // that failed; the close icon is searched only once the call text has been found.
    missingId: {
      id = R.id.view_will_call_phone_call;
      TextView viewWillCallPhoneCall = ViewBindings.findChildViewById(rootView, id);
      if (viewWillCallPhoneCall == null) {
        break missingId;
      }

      id = R.id.view_will_call_phone_close;
      ImageView viewWillCallPhoneClose = ViewBindings.findChildViewById(rootView, id);
      if (viewWillCallPhoneClose == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ViewWillCallPhoneBinding((RelativeLayout) rootView, viewWillCallPhoneCall,
          viewWillCallPhoneClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
