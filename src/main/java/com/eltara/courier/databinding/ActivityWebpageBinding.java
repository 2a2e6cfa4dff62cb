/*
 * Inflates or wraps the activity_webpage layout and holds typed references to its back and close
 * icons, loading bar, header, share and title texts and the ProgressWebView. Both inflate
 * overloads end in bind. bind looks up all seven views, casts the root to LinearLayout and throws
 * if any lookup fails, so a returned binding never holds a null field.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.widget.ProgressWebView;

public final class ActivityWebpageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it holds the root that bind casts to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressBar pbContentLoading;

  @NonNull
  public final RelativeLayout rlHeaderTitle;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ProgressWebView wvWebContent;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityWebpageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivClose, @NonNull ProgressBar pbContentLoading,
      @NonNull RelativeLayout rlHeaderTitle, @NonNull TextView tvShare, @NonNull TextView tvTitle,
      @NonNull ProgressWebView wvWebContent) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.pbContentLoading = pbContentLoading;
    this.rlHeaderTitle = rlHeaderTitle;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
    this.wvWebContent = wvWebContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebpageBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree: with no parent and attachToParent false, nothing is added to a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout parameters here.
    // Attaching happens in the next step, and attachToParent true needs a non-null parent because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_webpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebpageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the constructor, with id
    // still holding the id that was not found. For example, if iv_back is found and iv_close is
    // not, the message names iv_close and the later lookups never run.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.pb_content_loading;
      ProgressBar pbContentLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbContentLoading == null) {
        break missingId;
      }

      id = R.id.rl_header_title;
      RelativeLayout rlHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wv_web_content;
      ProgressWebView wvWebContent = ViewBindings.findChildViewById(rootView, id);
      if (wvWebContent == null) {
        break missingId;
      }

      return new ActivityWebpageBinding((LinearLayout) rootView, ivBack, ivClose, pbContentLoading,
          rlHeaderTitle, tvShare, tvTitle, wvWebContent);
    }
    // getResourceName turns the stored numeric id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
