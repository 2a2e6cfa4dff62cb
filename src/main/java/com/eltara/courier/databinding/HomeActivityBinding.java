/*
 * Wraps the view tree of R.layout.home_activity, whose root is a QMUIWindowInsetLayout, and
 * exposes that root plus twenty required descendant views as final fields. Both inflate overloads
 * end in bind, and bind can also wrap a tree that was inflated elsewhere. bind looks up each id in
 * a fixed order and builds the object only when every lookup succeeds, so a constructed instance
 * never holds a null view. A missing id ends the call with a NullPointerException naming that id,
 * and no partial binding is returned.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class HomeActivityBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same object as activityRoot, because
   * bind casts the one root view for both.
   */
  @NonNull
  private final QMUIWindowInsetLayout rootView;

  /**
   * Taken by casting the root view itself rather than by an id lookup, so it cannot be missing,
   * but the cast fails if the layout's root is another type.
   */
  @NonNull
  public final QMUIWindowInsetLayout activityRoot;

  @NonNull
  public final FrameLayout bottomPart;

  @NonNull
  public final QMUIWindowInsetLayout contentFrame;

  @NonNull
  public final TextView dotPlatOrder;

  @NonNull
  public final TextView helperMainLeftCount;

  @NonNull
  public final TextView helperMainNoSelect;

  @NonNull
  public final ImageView helperMainPicSelectAll;

  @NonNull
  public final TextView helperMainPrint;

  @NonNull
  public final LinearLayout helperMainSomeoneSelect;

  @NonNull
  public final TextView helperMainTextSelectAll;

  @NonNull
  public final FrameLayout homeFragmentOverlay;

  @NonNull
  public final LinearLayout llBottomGet;

  @NonNull
  public final QMUIRoundButton mainOrderChangeBrand;

  @NonNull
  public final QMUIRoundButton mainOrderDelete;

  @NonNull
  public final QMUIRoundButton mainOrderGetNumber;

  @NonNull
  public final RadioButton rbExpressRec;

  @NonNull
  public final RadioButton rbExpressSend;

  @NonNull
  public final RadioButton rbMine;

  @NonNull
  public final RadioButton rbPlatOrder;

  @NonNull
  public final RadioGroup rgBottomMenus;

  @NonNull
  public final TextView tvGetComplete;

  /**
   * Reachable only through bind, which has already found every argument; the constructor stores
   * the references as given and does no checks of its own.
   */
  private HomeActivityBinding(@NonNull QMUIWindowInsetLayout rootView,
      @NonNull QMUIWindowInsetLayout activityRoot, @NonNull FrameLayout bottomPart,
      @NonNull QMUIWindowInsetLayout contentFrame, @NonNull TextView dotPlatOrder,
      @NonNull TextView helperMainLeftCount, @NonNull TextView helperMainNoSelect,
      @NonNull ImageView helperMainPicSelectAll, @NonNull TextView helperMainPrint,
      @NonNull LinearLayout helperMainSomeoneSelect, @NonNull TextView helperMainTextSelectAll,
      @NonNull FrameLayout homeFragmentOverlay, @NonNull LinearLayout llBottomGet,
      @NonNull QMUIRoundButton mainOrderChangeBrand, @NonNull QMUIRoundButton mainOrderDelete,
      @NonNull QMUIRoundButton mainOrderGetNumber, @NonNull RadioButton rbExpressRec,
      @NonNull RadioButton rbExpressSend, @NonNull RadioButton rbMine,
      @NonNull RadioButton rbPlatOrder, @NonNull RadioGroup rgBottomMenus,
      @NonNull TextView tvGetComplete) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.bottomPart = bottomPart;
    this.contentFrame = contentFrame;
    this.dotPlatOrder = dotPlatOrder;
    this.helperMainLeftCount = helperMainLeftCount;
    this.helperMainNoSelect = helperMainNoSelect;
    this.helperMainPicSelectAll = helperMainPicSelectAll;
    this.helperMainPrint = helperMainPrint;
    this.helperMainSomeoneSelect = helperMainSomeoneSelect;
    this.helperMainTextSelectAll = helperMainTextSelectAll;
    this.homeFragmentOverlay = homeFragmentOverlay;
    this.llBottomGet = llBottomGet;
    this.mainOrderChangeBrand = mainOrderChangeBrand;
    this.mainOrderDelete = mainOrderDelete;
    this.mainOrderGetNumber = mainOrderGetNumber;
    this.rbExpressRec = rbExpressRec;
    this.rbExpressSend = rbExpressSend;
    this.rbMine = rbMine;
    this.rbPlatOrder = rbPlatOrder;
    this.rgBottomMenus = rgBottomMenus;
    this.tvGetComplete = tvGetComplete;
  }

  /**
   * Narrows the ViewBinding return type to QMUIWindowInsetLayout so callers can use the inset
   * layout without a cast.
   */
  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the returned root is detached and the caller
   * decides where it goes.
   */
  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because the attach step
   * calls parent.addView directly.
   */
  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false still lets parent supply layout params, but it makes the inflater return
    // the layout's own root instead of parent, and that root is the view bind needs.
    View root = inflater.inflate(R.layout.home_activity, parent, false);
    // Attaching after inflation keeps root as the bound view while still giving the caller the
    // attach behaviour.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be the layout's QMUIWindowInsetLayout root, and every listed id
   * must exist among its descendants, or the call throws.
   */
  @NonNull
  public static HomeActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return; id then still
    // holds the id that failed, which the code after the block reports.
    missingId: {
      // A wrong root type fails here with a ClassCastException rather than with the missing-id
      // exception.
      QMUIWindowInsetLayout activityRoot = (QMUIWindowInsetLayout) rootView;

      // Only the first absent id is reported; for example, if bottom_part and content_frame are
      // found but dot_plat_order is not, the block exits there and the message names
      // dot_plat_order even if later ids are also absent.
      id = R.id.bottom_part;
      FrameLayout bottomPart = ViewBindings.findChildViewById(rootView, id);
      if (bottomPart == null) {
        break missingId;
      }

      id = R.id.content_frame;
      QMUIWindowInsetLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.dot_plat_order;
      TextView dotPlatOrder = ViewBindings.findChildViewById(rootView, id);
      if (dotPlatOrder == null) {
        break missingId;
      }

      id = R.id.helper_main_left_count;
      TextView helperMainLeftCount = ViewBindings.findChildViewById(rootView, id);
      if (helperMainLeftCount == null) {
        break missingId;
      }

      id = R.id.helper_main_no_select;
      TextView helperMainNoSelect = ViewBindings.findChildViewById(rootView, id);
      if (helperMainNoSelect == null) {
        break missingId;
      }

      id = R.id.helper_main_pic_select_all;
      ImageView helperMainPicSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (helperMainPicSelectAll == null) {
        break missingId;
      }

      id = R.id.helper_main_print;
      TextView helperMainPrint = ViewBindings.findChildViewById(rootView, id);
      if (helperMainPrint == null) {
        break missingId;
      }

      id = R.id.helper_main_someone_select;
      LinearLayout helperMainSomeoneSelect = ViewBindings.findChildViewById(rootView, id);
      if (helperMainSomeoneSelect == null) {
        break missingId;
      }

      id = R.id.helper_main_text_select_all;
      TextView helperMainTextSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (helperMainTextSelectAll == null) {
        break missingId;
      }

      id = R.id.home_fragment_overlay;
      FrameLayout homeFragmentOverlay = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentOverlay == null) {
        break missingId;
      }

      id = R.id.ll_bottom_get;
      LinearLayout llBottomGet = ViewBindings.findChildViewById(rootView, id);
      if (llBottomGet == null) {
        break missingId;
      }

      id = R.id.main_order_change_brand;
      QMUIRoundButton mainOrderChangeBrand = ViewBindings.findChildViewById(rootView, id);
      if (mainOrderChangeBrand == null) {
        break missingId;
      }

      id = R.id.main_order_delete;
      QMUIRoundButton mainOrderDelete = ViewBindings.findChildViewById(rootView, id);
      if (mainOrderDelete == null) {
        break missingId;
      }

      id = R.id.main_order_get_number;
      QMUIRoundButton mainOrderGetNumber = ViewBindings.findChildViewById(rootView, id);
      if (mainOrderGetNumber == null) {
        break missingId;
      }

      id = R.id.rb_express_rec;
      RadioButton rbExpressRec = ViewBindings.findChildViewById(rootView, id);
      if (rbExpressRec == null) {
        break missingId;
      }

      id = R.id.rb_express_send;
      RadioButton rbExpressSend = ViewBindings.findChildViewById(rootView, id);
      if (rbExpressSend == null) {
        break missingId;
      }

      id = R.id.rb_mine;
      RadioButton rbMine = ViewBindings.findChildViewById(rootView, id);
      if (rbMine == null) {
        break missingId;
      }

      id = R.id.rb_plat_order;
      RadioButton rbPlatOrder = ViewBindings.findChildViewById(rootView, id);
      if (rbPlatOrder == null) {
        break missingId;
      }

      id = R.id.rg_bottom_menus;
      RadioGroup rgBottomMenus = ViewBindings.findChildViewById(rootView, id);
      if (rgBottomMenus == null) {
        break missingId;
      }

      id = R.id.tv_get_complete;
      TextView tvGetComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvGetComplete == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned a view.
      return new HomeActivityBinding((QMUIWindowInsetLayout) rootView, activityRoot, bottomPart,
          contentFrame, dotPlatOrder, helperMainLeftCount, helperMainNoSelect,
          helperMainPicSelectAll, helperMainPrint, helperMainSomeoneSelect, helperMainTextSelectAll,
          homeFragmentOverlay, llBottomGet, mainOrderChangeBrand, mainOrderDelete,
          mainOrderGetNumber, rbExpressRec, rbExpressSend, rbMine, rbPlatOrder, rgBottomMenus,
          tvGetComplete);
    }
    // getResourceName turns the integer id into its package:type/entry name, so in the case above
    // the message ends in id/dot_plat_order.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
