/*
 * Gives typed access to the views of the item_materrials_good layout, whose root is a FrameLayout,
 * including a QMUIRoundButton. The inflate overloads build the tree and pass it to bind. bind
 * looks up four children by id, takes goodFlContent from the root itself, and then creates the
 * binding. If any of the four children is missing, bind throws a NullPointerException naming its
 * id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ItemMaterrialsGoodBinding implements ViewBinding {
  /**
   * Returned by getRoot, and it is the same object as goodFlContent.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QMUIRoundButton goodBtReceive;

  /**
   * Never looked up as a child: bind fills it by casting the root, so changing its properties
   * changes the root.
   */
  @NonNull
  public final FrameLayout goodFlContent;

  @NonNull
  public final ImageView goodIvImg;

  @NonNull
  public final LinearLayout goodLlContent;

  @NonNull
  public final TextView goodTvName;

  private ItemMaterrialsGoodBinding(@NonNull FrameLayout rootView,
      @NonNull QMUIRoundButton goodBtReceive, @NonNull FrameLayout goodFlContent,
      @NonNull ImageView goodIvImg, @NonNull LinearLayout goodLlContent,
      @NonNull TextView goodTvName) {
    this.rootView = rootView;
    this.goodBtReceive = goodBtReceive;
    this.goodFlContent = goodFlContent;
    this.goodIvImg = goodIvImg;
    this.goodLlContent = goodLlContent;
    this.goodTvName = goodTvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaterrialsGoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaterrialsGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null whenever attachToParent is true, because the root is then added to
    // it with addView.
    View root = inflater.inflate(R.layout.item_materrials_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaterrialsGoodBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in the order button, image, content layout, name, with the root cast between the
    // first and second. A null at any lookup stops the block with id on that view.
    missingId: {
      id = R.id.good_bt_receive;
      QMUIRoundButton goodBtReceive = ViewBindings.findChildViewById(rootView, id);
      if (goodBtReceive == null) {
        break missingId;
      }

      // Taken from the root by a cast, with no lookup and no null check. id keeps
      // R.id.good_bt_receive through this step, which does no harm because this step never breaks
      // out: it either succeeds or throws ClassCastException.
      FrameLayout goodFlContent = (FrameLayout) rootView;

      id = R.id.good_iv_img;
      ImageView goodIvImg = ViewBindings.findChildViewById(rootView, id);
      if (goodIvImg == null) {
        break missingId;
      }

      id = R.id.good_ll_content;
      LinearLayout goodLlContent = ViewBindings.findChildViewById(rootView, id);
      if (goodLlContent == null) {
        break missingId;
      }

      id = R.id.good_tv_name;
      TextView goodTvName = ViewBindings.findChildViewById(rootView, id);
      if (goodTvName == null) {
        break missingId;
      }

      // The same cast root is passed both as rootView and as goodFlContent.
      return new ItemMaterrialsGoodBinding((FrameLayout) rootView, goodBtReceive, goodFlContent,
          goodIvImg, goodLlContent, goodTvName);
    }
    // For example, if only good_tv_name is absent, the first three lookups succeed and the message
    // ends in id/good_tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
