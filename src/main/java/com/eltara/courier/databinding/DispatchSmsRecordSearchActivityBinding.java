/*
 * Gives typed access to the search field and back view of an inflated screen layout, so callers
 * skip repeated lookups. Both inflate overloads build the view tree and pass it to bind. bind
 * looks up each required id in turn, then either builds the holder or throws, naming the first id
 * it could not find. getRoot returns the LinearLayout the holder was built over.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.eltara.courier.R;

/**
 * Binding of R.layout.dispatch_sms_record_search_activity: the search field and the back action.
 */
public final class DispatchSmsRecordSearchActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextView tvBack;

  private DispatchSmsRecordSearchActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch, @NonNull TextView tvBack) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchSmsRecordSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout params declared on the XML root are not applied until
    // the view is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchSmsRecordSearchActivityBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dispatch_sms_record_search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchSmsRecordSearchActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to one error path. Because id is set before
    // each lookup, after a break it still holds the id of the view that was missing.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      return new DispatchSmsRecordSearchActivityBinding((LinearLayout) rootView, etSearch, tvBack);
    }
    // For example, if tv_back is absent, id equals R.id.tv_back here and the message ends with its
    // resource name, which has the form package:id/tv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
