/*
 * Binds the activity_search_new layout to typed fields: an EditText input, several ImageViews, a
 * RecyclerView under a NewSwipeRefresh, two RelativeLayout panels, QMUI round containers and an
 * export button. inflate and bind work as in the other bindings. Every required view is looked up
 * under the root, and any miss aborts with a NullPointerException that names the missing ID. Two
 * fields differ from plain lookups: searchDefaultView holds a nested ViewSearchDefaultBinding
 * built from an included view, and top is the root RelativeLayout itself, so getRoot() and top
 * return the same object.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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
import com.eltara.widget.newswiperefresh.NewSwipeRefresh;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

public final class ActivitySearchNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton cancle;

  @NonNull
  public final RelativeLayout contentNothing;

  @NonNull
  public final RelativeLayout contentRefreshing;

  @NonNull
  public final QMUIRoundRelativeLayout fragmentDeliveryNewRlSearch;

  @NonNull
  public final EditText idEtSearch;

  @NonNull
  public final RecyclerView idSearchLv;

  @NonNull
  public final NewSwipeRefresh idSwipeSearch;

  @NonNull
  public final TextView idTvNum;

  @NonNull
  public final QMUIRoundLinearLayout privilegeLlOpen;

  @NonNull
  public final ImageView searchAnim;

  /**
   * Not a view but the binding built by ViewSearchDefaultBinding.bind from the view found under
   * search_default_view. The included views are reached through this object.
   */
  @NonNull
  public final ViewSearchDefaultBinding searchDefaultView;

  @NonNull
  public final ImageView searchDelete;

  @NonNull
  public final EditText searchHideEdittext;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final QMUIRoundButton searchOrderBtExport;

  @NonNull
  public final FrameLayout searchOrderFlExport;

  @NonNull
  public final LinearLayout searchOrderLlNumTip;

  @NonNull
  public final TextView searchOrderTvDateFilter;

  @NonNull
  public final TextView searchOrderTvNumTip;

  @NonNull
  public final TextView searchOrderTvPrivilegeTip;

  @NonNull
  public final ImageView searchScan;

  @NonNull
  public final ImageView searchVoice;

  @NonNull
  public final RelativeLayout title;

  /**
   * Same object as rootView: bind fills it by casting the root instead of searching for an
   * R.id.top child.
   */
  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final TextView tvSearch;

  /**
   * Private, so instances come only from bind, which has checked every argument for null before it
   * is stored.
   */
  private ActivitySearchNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton cancle, @NonNull RelativeLayout contentNothing,
      @NonNull RelativeLayout contentRefreshing,
      @NonNull QMUIRoundRelativeLayout fragmentDeliveryNewRlSearch, @NonNull EditText idEtSearch,
      @NonNull RecyclerView idSearchLv, @NonNull NewSwipeRefresh idSwipeSearch,
      @NonNull TextView idTvNum, @NonNull QMUIRoundLinearLayout privilegeLlOpen,
      @NonNull ImageView searchAnim, @NonNull ViewSearchDefaultBinding searchDefaultView,
      @NonNull ImageView searchDelete, @NonNull EditText searchHideEdittext,
      @NonNull ImageView searchIcon, @NonNull QMUIRoundButton searchOrderBtExport,
      @NonNull FrameLayout searchOrderFlExport, @NonNull LinearLayout searchOrderLlNumTip,
      @NonNull TextView searchOrderTvDateFilter, @NonNull TextView searchOrderTvNumTip,
      @NonNull TextView searchOrderTvPrivilegeTip, @NonNull ImageView searchScan,
      @NonNull ImageView searchVoice, @NonNull RelativeLayout title, @NonNull RelativeLayout top,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.cancle = cancle;
    this.contentNothing = contentNothing;
    this.contentRefreshing = contentRefreshing;
    this.fragmentDeliveryNewRlSearch = fragmentDeliveryNewRlSearch;
    this.idEtSearch = idEtSearch;
    this.idSearchLv = idSearchLv;
    this.idSwipeSearch = idSwipeSearch;
    this.idTvNum = idTvNum;
    this.privilegeLlOpen = privilegeLlOpen;
    this.searchAnim = searchAnim;
    this.searchDefaultView = searchDefaultView;
    this.searchDelete = searchDelete;
    this.searchHideEdittext = searchHideEdittext;
    this.searchIcon = searchIcon;
    this.searchOrderBtExport = searchOrderBtExport;
    this.searchOrderFlExport = searchOrderFlExport;
    this.searchOrderLlNumTip = searchOrderLlNumTip;
    this.searchOrderTvDateFilter = searchOrderTvDateFilter;
    this.searchOrderTvNumTip = searchOrderTvNumTip;
    this.searchOrderTvPrivilegeTip = searchOrderTvPrivilegeTip;
    this.searchScan = searchScan;
    this.searchVoice = searchVoice;
    this.title = title;
    this.top = top;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller is responsible for placing
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root pick up the parent's layout params,
    // while inflate still returns the layout's own root, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_search_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup so that, after a break, it names the view that was not
    // found. Views are checked in the order listed, and the first miss stops the rest from being
    // searched.
    missingId: {
      id = R.id.cancle;
      ImageButton cancle = ViewBindings.findChildViewById(rootView, id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.content_nothing;
      RelativeLayout contentNothing = ViewBindings.findChildViewById(rootView, id);
      if (contentNothing == null) {
        break missingId;
      }

      id = R.id.content_refreshing;
      RelativeLayout contentRefreshing = ViewBindings.findChildViewById(rootView, id);
      if (contentRefreshing == null) {
        break missingId;
      }

      id = R.id.fragment_delivery_new_rl_search;
      // The declared type must match the view in the layout. A mismatch shows up as a
      // ClassCastException at this assignment, not as a missing-ID error.
      QMUIRoundRelativeLayout fragmentDeliveryNewRlSearch = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeliveryNewRlSearch == null) {
        break missingId;
      }

      id = R.id.id_et_search;
      EditText idEtSearch = ViewBindings.findChildViewById(rootView, id);
      if (idEtSearch == null) {
        break missingId;
      }

      id = R.id.id_search_lv;
      RecyclerView idSearchLv = ViewBindings.findChildViewById(rootView, id);
      if (idSearchLv == null) {
        break missingId;
      }

      id = R.id.id_swipe_search;
      NewSwipeRefresh idSwipeSearch = ViewBindings.findChildViewById(rootView, id);
      if (idSwipeSearch == null) {
        break missingId;
      }

      id = R.id.id_tv_num;
      TextView idTvNum = ViewBindings.findChildViewById(rootView, id);
      if (idTvNum == null) {
        break missingId;
      }

      id = R.id.privilege_ll_open;
      QMUIRoundLinearLayout privilegeLlOpen = ViewBindings.findChildViewById(rootView, id);
      if (privilegeLlOpen == null) {
        break missingId;
      }

      id = R.id.search_anim;
      ImageView searchAnim = ViewBindings.findChildViewById(rootView, id);
      if (searchAnim == null) {
        break missingId;
      }

      id = R.id.search_default_view;
      // Found as a plain View because only its presence is checked here. Typed access to its
      // contents comes from the nested binding built next.
      View searchDefaultView = ViewBindings.findChildViewById(rootView, id);
      if (searchDefaultView == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, and any exception it throws is not
      // caught here and leaves this bind as well.
      ViewSearchDefaultBinding binding_searchDefaultView = ViewSearchDefaultBinding.bind(searchDefaultView);

      id = R.id.search_delete;
      ImageView searchDelete = ViewBindings.findChildViewById(rootView, id);
      if (searchDelete == null) {
        break missingId;
      }

      id = R.id.search_hide_edittext;
      EditText searchHideEdittext = ViewBindings.findChildViewById(rootView, id);
      if (searchHideEdittext == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_order_bt_export;
      QMUIRoundButton searchOrderBtExport = ViewBindings.findChildViewById(rootView, id);
      if (searchOrderBtExport == null) {
        break missingId;
      }

      id = R.id.search_order_fl_export;
      FrameLayout searchOrderFlExport = ViewBindings.findChildViewById(rootView, id);
      if (searchOrderFlExport == null) {
        break missingId;
      }

      id = R.id.search_order_ll_num_tip;
      LinearLayout searchOrderLlNumTip = ViewBindings.findChildViewById(rootView, id);
      if (searchOrderLlNumTip == null) {
        break missingId;
      }

      id = R.id.search_order_tv_date_filter;
      TextView searchOrderTvDateFilter = ViewBindings.findChildViewById(rootView, id);
      if (searchOrderTvDateFilter == null) {
        break missingId;
      }

      id = R.id.search_order_tv_num_tip;
      TextView searchOrderTvNumTip = ViewBindings.findChildViewById(rootView, id);
      if (searchOrderTvNumTip == null) {
        break missingId;
      }

      id = R.id.search_order_tv_privilege_tip;
      TextView searchOrderTvPrivilegeTip = ViewBindings.findChildViewById(rootView, id);
      if (searchOrderTvPrivilegeTip == null) {
        break missingId;
      }

      id = R.id.search_scan;
      ImageView searchScan = ViewBindings.findChildViewById(rootView, id);
      if (searchScan == null) {
        break missingId;
      }

      id = R.id.search_voice;
      ImageView searchVoice = ViewBindings.findChildViewById(rootView, id);
      if (searchVoice == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root itself is used for top. No
      // null check is needed because rootView is non-null, but the cast fails with
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout top = (RelativeLayout) rootView;

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as top. The nested binding is
      // passed in place of the raw included view.
      return new ActivitySearchNewBinding((RelativeLayout) rootView, cancle, contentNothing,
          contentRefreshing, fragmentDeliveryNewRlSearch, idEtSearch, idSearchLv, idSwipeSearch,
          idTvNum, privilegeLlOpen, searchAnim, binding_searchDefaultView, searchDelete,
          searchHideEdittext, searchIcon, searchOrderBtExport, searchOrderFlExport,
          searchOrderLlNumTip, searchOrderTvDateFilter, searchOrderTvNumTip, searchOrderTvPrivilegeTip,
          searchScan, searchVoice, title, top, tvSearch);
    }
    // Runs only after a break. getResourceName converts the int ID into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
