/*
 * Binds the dispatch_company_def form layout: a RelativeLayout root with an open Button, EditTexts
 * for post name, mobile and address, and text views for post area, modify-post and protocol. Both
 * inflate overloads defer to bind, which checks all seven children in a fixed order and throws
 * naming the first one absent.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class DispatchCompanyDefBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOpen;

  @NonNull
  public final EditText etPostAddress;

  @NonNull
  public final EditText etPostMobile;

  @NonNull
  public final EditText etPostName;

  @NonNull
  public final TextView tvModifyPost;

  @NonNull
  public final TextView tvPostArea;

  @NonNull
  public final TextView tvProtocol;

  /**
   * Private: only bind constructs instances, and it does so only after every child is found.
   */
  private DispatchCompanyDefBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOpen,
      @NonNull EditText etPostAddress, @NonNull EditText etPostMobile,
      @NonNull EditText etPostName, @NonNull TextView tvModifyPost, @NonNull TextView tvPostArea,
      @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.etPostAddress = etPostAddress;
    this.etPostMobile = etPostMobile;
    this.etPostName = etPostName;
    this.tvModifyPost = tvModifyPost;
    this.tvPostArea = tvPostArea;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchCompanyDefBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: the root stays detached, and its XML layout attributes have no container
    // to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchCompanyDefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes only the layout params. Attaching is done by addView, which throws a
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dispatch_company_def, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchCompanyDefBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    // Each lookup stores its id first, so the throw below reports whichever one broke out. For
    // example, with only tv_protocol absent, six lookups succeed, id ends as R.id.tv_protocol, and
    // the break skips the return and lands on the throw.
    missingId: {
      id = R.id.btn_open;
      Button btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.et_post_address;
      // A view found under this id that is not an EditText fails at this assignment with a
      // ClassCastException, since findChildViewById returns the receiving variable's type.
      EditText etPostAddress = ViewBindings.findChildViewById(rootView, id);
      if (etPostAddress == null) {
        break missingId;
      }

      id = R.id.et_post_mobile;
      EditText etPostMobile = ViewBindings.findChildViewById(rootView, id);
      if (etPostMobile == null) {
        break missingId;
      }

      id = R.id.et_post_name;
      EditText etPostName = ViewBindings.findChildViewById(rootView, id);
      if (etPostName == null) {
        break missingId;
      }

      id = R.id.tv_modify_post;
      TextView tvModifyPost = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyPost == null) {
        break missingId;
      }

      id = R.id.tv_post_area;
      TextView tvPostArea = ViewBindings.findChildViewById(rootView, id);
      if (tvPostArea == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      // The root is cast only after all seven children are found, so a root that is not a
      // RelativeLayout throws a ClassCastException rather than the missing-view error.
      return new DispatchCompanyDefBinding((RelativeLayout) rootView, btnOpen, etPostAddress,
          etPostMobile, etPostName, tvModifyPost, tvPostArea, tvProtocol);
    }
    // getResourceName turns the int id back into its package:type/entry name; for example, a
    // missing tv_post_area yields a message ending in id/tv_post_area.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
