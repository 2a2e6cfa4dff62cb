/*
 * Binds the page_express_brand_list layout: a LinearLayout root holding a QMUIRoundButton, a
 * FrameLayout and a MyRecyclerView. inflate builds the tree and hands it to bind. bind finds the
 * three children by id and throws a NullPointerException naming the first one missing.
 * pageExpressBrandListContainer is not a child but the root itself, so it and getRoot refer to the
 * same object.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.mine.view.month.MyRecyclerView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class PageExpressBrandListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton expressBrandBtAdd;

  @NonNull
  public final FrameLayout expressBrandFlAddContent;

  /**
   * Same object as rootView; set from a cast in bind, not from an id lookup.
   */
  @NonNull
  public final LinearLayout pageExpressBrandListContainer;

  @NonNull
  public final MyRecyclerView pageExpressBrandListRecyclerView;

  private PageExpressBrandListBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton expressBrandBtAdd, @NonNull FrameLayout expressBrandFlAddContent,
      @NonNull LinearLayout pageExpressBrandListContainer,
      @NonNull MyRecyclerView pageExpressBrandListRecyclerView) {
    this.rootView = rootView;
    this.expressBrandBtAdd = expressBrandBtAdd;
    this.expressBrandFlAddContent = expressBrandFlAddContent;
    this.pageExpressBrandListContainer = pageExpressBrandListContainer;
    this.pageExpressBrandListRecyclerView = pageExpressBrandListRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageExpressBrandListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageExpressBrandListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back; a requested attach happens next and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.page_express_brand_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageExpressBrandListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.express_brand_bt_add;
      QMUIRoundButton expressBrandBtAdd = ViewBindings.findChildViewById(rootView, id);
      if (expressBrandBtAdd == null) {
        break missingId;
      }

      id = R.id.express_brand_fl_add_content;
      FrameLayout expressBrandFlAddContent = ViewBindings.findChildViewById(rootView, id);
      if (expressBrandFlAddContent == null) {
        break missingId;
      }

      // Not looked up by id, so it can never trigger the missing-view error. A root that is not a
      // LinearLayout throws ClassCastException here, before the recycler view lookup.
      LinearLayout pageExpressBrandListContainer = (LinearLayout) rootView;

      id = R.id.page_express_brand_list_recycler_view;
      // Typed as MyRecyclerView through the variable; a view of another class under this id throws
      // ClassCastException.
      MyRecyclerView pageExpressBrandListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pageExpressBrandListRecyclerView == null) {
        break missingId;
      }

      return new PageExpressBrandListBinding((LinearLayout) rootView, expressBrandBtAdd,
          expressBrandFlAddContent, pageExpressBrandListContainer,
          pageExpressBrandListRecyclerView);
    }
    // Example: if the button is found but express_brand_fl_add_content is not, id still holds that
    // id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
