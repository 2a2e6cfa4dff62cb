/*
 * Gives typed access to six child views of the activity_all_pic layout under a FrameLayout root.
 * Both inflate overloads build the view tree and hand it to bind, which resolves every child by ID
 * and constructs the binding only when all are present; the first one missing ends binding with a
 * NullPointerException naming its ID.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.operative_center.widget.TouchImageView;

/**
 * Immutable holder: every field is final and set once, and the only constructor is private and
 * reached through bind.
 */
public final class ActivityAllPicBinding implements ViewBinding {
  /**
   * Top element of the layout and the value of getRoot; bind casts the view it receives to
   * FrameLayout, so a root of another type throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton allPicBack;

  @NonNull
  public final TouchImageView allPicContentBigpic;

  @NonNull
  public final LinearLayout allPicContentList;

  @NonNull
  public final ListView allPicListview;

  @NonNull
  public final TextView allPicTitle;

  @NonNull
  public final RelativeLayout allPicTitlePart;

  private ActivityAllPicBinding(@NonNull FrameLayout rootView, @NonNull ImageButton allPicBack,
      @NonNull TouchImageView allPicContentBigpic, @NonNull LinearLayout allPicContentList,
      @NonNull ListView allPicListview, @NonNull TextView allPicTitle,
      @NonNull RelativeLayout allPicTitlePart) {
    this.rootView = rootView;
    this.allPicBack = allPicBack;
    this.allPicContentBigpic = allPicContentBigpic;
    this.allPicContentList = allPicContentList;
    this.allPicListview = allPicListview;
    this.allPicTitle = allPicTitle;
    this.allPicTitlePart = allPicTitlePart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the inflater never attaches the
    // view, and attaching is done just below.
    View root = inflater.inflate(R.layout.activity_all_pic, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllPicBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID that was not found,
    // so the code after the block can report it.
    missingId: {
      id = R.id.all_pic_back;
      ImageButton allPicBack = ViewBindings.findChildViewById(rootView, id);
      if (allPicBack == null) {
        break missingId;
      }

      id = R.id.all_pic_content_bigpic;
      TouchImageView allPicContentBigpic = ViewBindings.findChildViewById(rootView, id);
      if (allPicContentBigpic == null) {
        break missingId;
      }

      id = R.id.all_pic_content_list;
      LinearLayout allPicContentList = ViewBindings.findChildViewById(rootView, id);
      if (allPicContentList == null) {
        break missingId;
      }

      id = R.id.all_pic_listview;
      ListView allPicListview = ViewBindings.findChildViewById(rootView, id);
      if (allPicListview == null) {
        break missingId;
      }

      id = R.id.all_pic_title;
      TextView allPicTitle = ViewBindings.findChildViewById(rootView, id);
      if (allPicTitle == null) {
        break missingId;
      }

      id = R.id.all_pic_title_part;
      RelativeLayout allPicTitlePart = ViewBindings.findChildViewById(rootView, id);
      if (allPicTitlePart == null) {
        break missingId;
      }

      return new ActivityAllPicBinding((FrameLayout) rootView, allPicBack, allPicContentBigpic,
          allPicContentList, allPicListview, allPicTitle, allPicTitlePart);
    }
    // getResourceName turns the numeric ID into a readable name of the form
    // package:id/all_pic_back for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
