/*
 * Holds the views of the page_exception_tell layout, a LinearLayout root. Its children are a
 * commit TextView, a content EditText, a count TextView, a money-loss ImageView and LinearLayout,
 * and a picture RecyclerView. A type row adds a RelativeLayout, two TextViews and an arrow
 * ImageView. inflate only builds the tree and hands it to bind, which looks up the ten child ids
 * one after another. It builds the binding only when all are found and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class PageExceptionTellBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pageExceptionTellCommit;

  @NonNull
  public final EditText pageExceptionTellContent;

  @NonNull
  public final TextView pageExceptionTellCount;

  @NonNull
  public final ImageView pageExceptionTellIvMoneyLoss;

  @NonNull
  public final LinearLayout pageExceptionTellLlMoneyLoss;

  @NonNull
  public final RecyclerView pageExceptionTellPicContainer;

  @NonNull
  public final RelativeLayout pageExceptionTellRlType;

  @NonNull
  public final TextView pageExceptionTellTvType;

  @NonNull
  public final ImageView pageExceptionTellTypeArrow;

  @NonNull
  public final TextView pageExceptionTellTypeTitle;

  /**
   * Only bind calls this constructor. The argument order must match the field list, since several
   * parameters share a type and swapping two TextViews would still compile.
   */
  private PageExceptionTellBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pageExceptionTellCommit, @NonNull EditText pageExceptionTellContent,
      @NonNull TextView pageExceptionTellCount, @NonNull ImageView pageExceptionTellIvMoneyLoss,
      @NonNull LinearLayout pageExceptionTellLlMoneyLoss,
      @NonNull RecyclerView pageExceptionTellPicContainer,
      @NonNull RelativeLayout pageExceptionTellRlType, @NonNull TextView pageExceptionTellTvType,
      @NonNull ImageView pageExceptionTellTypeArrow,
      @NonNull TextView pageExceptionTellTypeTitle) {
    this.rootView = rootView;
    this.pageExceptionTellCommit = pageExceptionTellCommit;
    this.pageExceptionTellContent = pageExceptionTellContent;
    this.pageExceptionTellCount = pageExceptionTellCount;
    this.pageExceptionTellIvMoneyLoss = pageExceptionTellIvMoneyLoss;
    this.pageExceptionTellLlMoneyLoss = pageExceptionTellLlMoneyLoss;
    this.pageExceptionTellPicContainer = pageExceptionTellPicContainer;
    this.pageExceptionTellRlType = pageExceptionTellRlType;
    this.pageExceptionTellTvType = pageExceptionTellTvType;
    this.pageExceptionTellTypeArrow = pageExceptionTellTypeArrow;
    this.pageExceptionTellTypeTitle = pageExceptionTellTypeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageExceptionTellBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent: the root is neither given parent layout parameters nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageExceptionTellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the call returns the layout root, which bind needs;
    // attaching, if asked, happens on the next lines.
    View root = inflater.inflate(R.layout.page_exception_tell, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView, before
    // any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageExceptionTellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup so that a break leaves it on the id that failed.
    missingId: {
      id = R.id.page_exception_tell_commit;
      TextView pageExceptionTellCommit = ViewBindings.findChildViewById(rootView, id);
      if (pageExceptionTellCommit == null) {
        break missingId;
      }

      id = R.id.page_exception_tell_content;
      // The EditText type comes from the variable, so a different view class under this id throws
      // ClassCastException instead of reaching the break.
      EditText pageExceptionTellContent = ViewBindings.findChildViewById(rootView, id);
      if (pageExceptionTellContent == null) {
        break missingId;
      }

      id = R.id.page_exception_tell_count;
      TextView pageExceptionTellCount = ViewBindings.findChildViewById(rootView, id);
      if (pageExceptionTellCount == null) {
        break missingId;
      }

      id = R.id.page_exception_tell_iv_money_loss;
      ImageView pageExceptionTellIvMoneyLoss = ViewBindings.findChildViewById(rootView, id);
      if (pageExceptionTellIvMoneyLoss == null) {
        break missingId;
      }

      id = R.id.page_exception_tell_ll_money_loss;
      LinearLayout pageExceptionTellLlMoneyLoss = ViewBindings.findChildViewById(rootView, id);
      if (pageExceptionTellLlMoneyLoss == null) {
        break missingId;
      }

      id = R.id.page_exception_tell_pic_container;
      RecyclerView pageExceptionTellPicContainer = ViewBindings.findChildViewById(rootView, id);
      if (pageExceptionTellPicContainer == null) {
        break missingId;
      }

      id = R.id.page_exception_tell_rl_type;
      RelativeLayout pageExceptionTellRlType = ViewBindings.findChildViewById(rootView, id);
      if (pageExceptionTellRlType == null) {
        break missingId;
      }

      id = R.id.page_exception_tell_tv_type;
      TextView pageExceptionTellTvType = ViewBindings.findChildViewById(rootView, id);
      if (pageExceptionTellTvType == null) {
        break missingId;
      }

      id = R.id.page_exception_tell_type_arrow;
      ImageView pageExceptionTellTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (pageExceptionTellTypeArrow == null) {
        break missingId;
      }

      id = R.id.page_exception_tell_type_title;
      TextView pageExceptionTellTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageExceptionTellTypeTitle == null) {
        break missingId;
      }

      // The root cast is checked last, after all ten lookups; a root that is not a LinearLayout
      // throws ClassCastException.
      return new PageExceptionTellBinding((LinearLayout) rootView, pageExceptionTellCommit,
          pageExceptionTellContent, pageExceptionTellCount, pageExceptionTellIvMoneyLoss,
          pageExceptionTellLlMoneyLoss, pageExceptionTellPicContainer, pageExceptionTellRlType,
          pageExceptionTellTvType, pageExceptionTellTypeArrow, pageExceptionTellTypeTitle);
    }
    // getResourceName gives the package-qualified name, e.g.
    // com.eltara.courier:id/page_exception_tell_commit when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // If several ids are missing, only the first in lookup order appears in this message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
