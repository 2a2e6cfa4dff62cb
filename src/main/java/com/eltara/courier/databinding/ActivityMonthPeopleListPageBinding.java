/*
 * Gives typed access to the twelve named child views of the activity_month_people_list_page
 * layout, whose root is a LinearLayout. Callers inflate through either inflate overload or hand an
 * existing root to bind. bind resolves each id with ViewBindings.findChildViewById and stops at
 * the first one that is missing, throwing a NullPointerException that carries that id's resource
 * name; otherwise it passes all the views to the private constructor. Each field is final and
 * non-null once the binding is built, so code holding a binding can use any view without checks.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ActivityMonthPeopleListPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pageMonthPeopleClean;

  @NonNull
  public final EditText pageMonthPeopleFilter;

  @NonNull
  public final FrameLayout pageMonthPeopleList;

  @NonNull
  public final ImageView pageMonthPeopleListCha;

  @NonNull
  public final TextView pageMonthPeopleListNew;

  @NonNull
  public final TextView pageMonthPeopleListNewCenter;

  @NonNull
  public final LinearLayout pageMonthPeopleLlFilter;

  @NonNull
  public final LinearLayout pageMonthPeopleNoDataPart;

  @NonNull
  public final ImageView pageMonthPeoplePic;

  @NonNull
  public final TextView pageMonthPeopleTextAllPause;

  @NonNull
  public final RelativeLayout pageMonthPeopleVideoItem;

  @NonNull
  public final TextView text;

  /**
   * Arguments are positional and some neighbours share a type, such as the two TextViews after
   * pageMonthPeopleListCha and the two LinearLayouts after them. Swapping such a pair still
   * compiles but binds the wrong view, so keep this order in step with bind's call.
   */
  private ActivityMonthPeopleListPageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView pageMonthPeopleClean, @NonNull EditText pageMonthPeopleFilter,
      @NonNull FrameLayout pageMonthPeopleList, @NonNull ImageView pageMonthPeopleListCha,
      @NonNull TextView pageMonthPeopleListNew, @NonNull TextView pageMonthPeopleListNewCenter,
      @NonNull LinearLayout pageMonthPeopleLlFilter,
      @NonNull LinearLayout pageMonthPeopleNoDataPart, @NonNull ImageView pageMonthPeoplePic,
      @NonNull TextView pageMonthPeopleTextAllPause,
      @NonNull RelativeLayout pageMonthPeopleVideoItem, @NonNull TextView text) {
    this.rootView = rootView;
    this.pageMonthPeopleClean = pageMonthPeopleClean;
    this.pageMonthPeopleFilter = pageMonthPeopleFilter;
    this.pageMonthPeopleList = pageMonthPeopleList;
    this.pageMonthPeopleListCha = pageMonthPeopleListCha;
    this.pageMonthPeopleListNew = pageMonthPeopleListNew;
    this.pageMonthPeopleListNewCenter = pageMonthPeopleListNewCenter;
    this.pageMonthPeopleLlFilter = pageMonthPeopleLlFilter;
    this.pageMonthPeopleNoDataPart = pageMonthPeopleNoDataPart;
    this.pageMonthPeoplePic = pageMonthPeoplePic;
    this.pageMonthPeopleTextAllPause = pageMonthPeopleTextAllPause;
    this.pageMonthPeopleVideoItem = pageMonthPeopleVideoItem;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMonthPeopleListPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMonthPeopleListPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attachToParent is true, so inflate returns this layout's root
    // rather than the parent and bind searches the right tree.
    View root = inflater.inflate(R.layout.activity_month_people_list_page, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMonthPeopleListPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this label skips the return and lands on the throw, carrying the id of the
    // lookup that failed.
    missingId: {
      id = R.id.page_month_people_clean;
      ImageView pageMonthPeopleClean = ViewBindings.findChildViewById(rootView, id);
      // findChildViewById returns null when no descendant of rootView has the id, and that null is
      // the only way to leave the block early.
      if (pageMonthPeopleClean == null) {
        break missingId;
      }

      id = R.id.page_month_people_filter;
      EditText pageMonthPeopleFilter = ViewBindings.findChildViewById(rootView, id);
      if (pageMonthPeopleFilter == null) {
        break missingId;
      }

      id = R.id.page_month_people_list;
      FrameLayout pageMonthPeopleList = ViewBindings.findChildViewById(rootView, id);
      if (pageMonthPeopleList == null) {
        break missingId;
      }

      id = R.id.page_month_people_list_cha;
      ImageView pageMonthPeopleListCha = ViewBindings.findChildViewById(rootView, id);
      if (pageMonthPeopleListCha == null) {
        break missingId;
      }

      id = R.id.page_month_people_list_new;
      TextView pageMonthPeopleListNew = ViewBindings.findChildViewById(rootView, id);
      if (pageMonthPeopleListNew == null) {
        break missingId;
      }

      id = R.id.page_month_people_list_new_center;
      TextView pageMonthPeopleListNewCenter = ViewBindings.findChildViewById(rootView, id);
      if (pageMonthPeopleListNewCenter == null) {
        break missingId;
      }

      id = R.id.page_month_people_ll_filter;
      LinearLayout pageMonthPeopleLlFilter = ViewBindings.findChildViewById(rootView, id);
      if (pageMonthPeopleLlFilter == null) {
        break missingId;
      }

      id = R.id.page_month_people_no_data_part;
      LinearLayout pageMonthPeopleNoDataPart = ViewBindings.findChildViewById(rootView, id);
      if (pageMonthPeopleNoDataPart == null) {
        break missingId;
      }

      id = R.id.page_month_people_pic;
      ImageView pageMonthPeoplePic = ViewBindings.findChildViewById(rootView, id);
      if (pageMonthPeoplePic == null) {
        break missingId;
      }

      id = R.id.page_month_people_text_all_pause;
      TextView pageMonthPeopleTextAllPause = ViewBindings.findChildViewById(rootView, id);
      if (pageMonthPeopleTextAllPause == null) {
        break missingId;
      }

      id = R.id.page_month_people_video_item;
      RelativeLayout pageMonthPeopleVideoItem = ViewBindings.findChildViewById(rootView, id);
      if (pageMonthPeopleVideoItem == null) {
        break missingId;
      }

      // Last of the twelve lookups; reaching the return below means every id was found.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast needs the root element to be a LinearLayout, or this throws ClassCastException
      // instead of the missing-view error.
      return new ActivityMonthPeopleListPageBinding((LinearLayout) rootView,
          pageMonthPeopleClean, pageMonthPeopleFilter, pageMonthPeopleList, pageMonthPeopleListCha,
          pageMonthPeopleListNew, pageMonthPeopleListNewCenter, pageMonthPeopleLlFilter,
          pageMonthPeopleNoDataPart, pageMonthPeoplePic, pageMonthPeopleTextAllPause,
          pageMonthPeopleVideoItem, text);
    }
    // getResourceName turns the int id into its package:type/entry name. For example, with
    // page_month_people_pic absent, id still equals R.id.page_month_people_pic and the message
    // ends in id/page_month_people_pic.
    String missingId = rootView.getResources().getResourceName(id);
    // The cause is a layout mismatch but the exception is a NullPointerException, so callers
    // catching it should not expect a more specific type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
