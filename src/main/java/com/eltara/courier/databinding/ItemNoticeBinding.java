/*
 * Binds the item_notice layout, exposing an image view and two text views from under a
 * RelativeLayout root. Both inflate overloads end in bind, which finds the three children in order
 * and throws a NullPointerException naming the first one it cannot find.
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

public final class ItemNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView noticeContent;

  @NonNull
  public final ImageView noticeNew;

  @NonNull
  public final TextView noticeTime;

  private ItemNoticeBinding(@NonNull RelativeLayout rootView, @NonNull TextView noticeContent,
      @NonNull ImageView noticeNew, @NonNull TextView noticeTime) {
    this.rootView = rootView;
    this.noticeContent = noticeContent;
    this.noticeNew = noticeNew;
    this.noticeTime = noticeTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied below with addView, so bind receives the item root rather than the
    // parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.item_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticeBinding bind(@NonNull View rootView) {
    int id;
    // The block exits early on the first missing child, and id keeps that child's id for the
    // message after the block.
    missingId: {
      id = R.id.notice_content;
      TextView noticeContent = ViewBindings.findChildViewById(rootView, id);
      if (noticeContent == null) {
        break missingId;
      }

      id = R.id.notice_new;
      ImageView noticeNew = ViewBindings.findChildViewById(rootView, id);
      if (noticeNew == null) {
        break missingId;
      }

      id = R.id.notice_time;
      TextView noticeTime = ViewBindings.findChildViewById(rootView, id);
      if (noticeTime == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException for any other root type.
      return new ItemNoticeBinding((RelativeLayout) rootView, noticeContent, noticeNew, noticeTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
