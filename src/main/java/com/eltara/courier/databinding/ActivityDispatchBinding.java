/*
 * Binds the activity_dispatch layout to typed final fields: a RelativeLayout root holding a back
 * button, title text, title bar and list. The inflate overloads create the tree and hand its root
 * to bind. bind looks up four required children in order and builds the holder only when all are
 * present; otherwise it throws NullPointerException naming the first missing id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ActivityDispatchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton dispatchBack;

  @NonNull
  public final ListView dispatchBookTitleListview;

  @NonNull
  public final TextView dispatchTitle;

  @NonNull
  public final RelativeLayout dispatchTitlePart;

  /**
   * Private; reached only from bind after every lookup has returned a non-null view.
   */
  private ActivityDispatchBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton dispatchBack, @NonNull ListView dispatchBookTitleListview,
      @NonNull TextView dispatchTitle, @NonNull RelativeLayout dispatchTitlePart) {
    this.rootView = rootView;
    this.dispatchBack = dispatchBack;
    this.dispatchBookTitleListview = dispatchBookTitleListview;
    this.dispatchTitle = dispatchTitle;
    this.dispatchTitlePart = dispatchTitlePart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view bind received, which is the same object inflate produced when inflate was
    // used.
    return rootView;
  }

  @NonNull
  public static ActivityDispatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDispatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag defers attaching while still letting a non-null parent set layout parameters;
    // the manual add below means attachToParent true requires a parent.
    View root = inflater.inflate(R.layout.activity_dispatch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDispatchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.dispatch_back;
      // Setting id before each search is what lets a break report the right view: if dispatch_back
      // is absent, id is still R.id.dispatch_back at the throw.
      ImageButton dispatchBack = ViewBindings.findChildViewById(rootView, id);
      if (dispatchBack == null) {
        break missingId;
      }

      id = R.id.dispatch_book_title_listview;
      ListView dispatchBookTitleListview = ViewBindings.findChildViewById(rootView, id);
      if (dispatchBookTitleListview == null) {
        break missingId;
      }

      id = R.id.dispatch_title;
      TextView dispatchTitle = ViewBindings.findChildViewById(rootView, id);
      if (dispatchTitle == null) {
        break missingId;
      }

      id = R.id.dispatch_title_part;
      RelativeLayout dispatchTitlePart = ViewBindings.findChildViewById(rootView, id);
      if (dispatchTitlePart == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here, even after every child was found.
      return new ActivityDispatchBinding((RelativeLayout) rootView, dispatchBack,
          dispatchBookTitleListview, dispatchTitle, dispatchTitlePart);
    }
    // Reached only through a break, so id holds the constant of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
