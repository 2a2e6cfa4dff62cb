/*
 * Holds typed references to the views of the mine_fragment_new layout, so a screen can reach each
 * one without doing its own lookups. Either inflate overload creates the layout and hands its root
 * to bind, or a caller passes an already inflated root straight to bind. bind looks up every
 * required child by id in a fixed order, and calls the private constructor, which stores them in
 * final fields, only when all of them are found. The root itself is cast, not looked up, and is
 * kept both in the private field returned by getRoot and in the public rootView field. A missing
 * child ends binding with a NullPointerException naming that child's resource.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.eltara.courier.R;
import com.eltara.courier.base.widget.RoundClipFrameLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MineFragmentNewBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the same object as the public rootView field, because bind
   * passes the one cast root into both constructor parameters.
   */
  @NonNull
  private final QMUIWindowInsetLayout rootView_;

  @NonNull
  public final ConvenientBanner bannerPic;

  @NonNull
  public final ConvenientBanner bannerText;

  @NonNull
  public final QMUIRoundButton btRole;

  @NonNull
  public final QMUIRoundButton btnVipLabel;

  @NonNull
  public final QMUIRoundButton btnVipOpen;

  @NonNull
  public final LinearLayout containerAds;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivMessageCenter;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivVipFront;

  @NonNull
  public final ImageView ivVipRear;

  @NonNull
  public final RoundClipFrameLayout layoutAvatar;

  @NonNull
  public final LinearLayout layoutEditUser;

  @NonNull
  public final RelativeLayout layoutVipEntry;

  @NonNull
  public final RecyclerView recyclerAds;

  @NonNull
  public final RecyclerView recyclerBottom;

  @NonNull
  public final RecyclerView recyclerCenter;

  /**
   * Same object that getRoot returns, exposed as a field alongside the child views.
   */
  @NonNull
  public final QMUIWindowInsetLayout rootView;

  @NonNull
  public final LinearLayout stubContainer;

  /**
   * Holds the stub object found at bind time; inflating a ViewStub swaps it out of its parent, so
   * bind has to run before either stub is inflated, and this field keeps pointing at the stub
   * object afterwards.
   */
  @NonNull
  public final ViewStub stubEntryInvite;

  @NonNull
  public final ViewStub stubEntryNewUserGift;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView tvAbilityFour;

  @NonNull
  public final TextView tvAbilityOne;

  @NonNull
  public final TextView tvAbilityThree;

  @NonNull
  public final TextView tvAbilityTwo;

  @NonNull
  public final TextView tvAdsMore;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvHelpCount;

  @NonNull
  public final TextView tvMarketName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvVipDesc;

  @NonNull
  public final View viewMessageCenterTip;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null;
   * the constructor only stores references and does no lookups.
   */
  private MineFragmentNewBinding(@NonNull QMUIWindowInsetLayout rootView_,
      @NonNull ConvenientBanner bannerPic, @NonNull ConvenientBanner bannerText,
      @NonNull QMUIRoundButton btRole, @NonNull QMUIRoundButton btnVipLabel,
      @NonNull QMUIRoundButton btnVipOpen, @NonNull LinearLayout containerAds,
      @NonNull View divider, @NonNull MagicIndicator indicator, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivHelp, @NonNull ImageView ivMessageCenter, @NonNull ImageView ivQrCode,
      @NonNull ImageView ivVipFront, @NonNull ImageView ivVipRear,
      @NonNull RoundClipFrameLayout layoutAvatar, @NonNull LinearLayout layoutEditUser,
      @NonNull RelativeLayout layoutVipEntry, @NonNull RecyclerView recyclerAds,
      @NonNull RecyclerView recyclerBottom, @NonNull RecyclerView recyclerCenter,
      @NonNull QMUIWindowInsetLayout rootView2, @NonNull LinearLayout stubContainer,
      @NonNull ViewStub stubEntryInvite, @NonNull ViewStub stubEntryNewUserGift,
      @NonNull RelativeLayout topBar, @NonNull TextView tvAbilityFour,
      @NonNull TextView tvAbilityOne, @NonNull TextView tvAbilityThree,
      @NonNull TextView tvAbilityTwo, @NonNull TextView tvAdsMore, @NonNull TextView tvEdit,
      @NonNull TextView tvHelpCount, @NonNull TextView tvMarketName, @NonNull TextView tvName,
      @NonNull TextView tvStatus, @NonNull TextView tvVipDesc, @NonNull View viewMessageCenterTip,
      @NonNull ViewPager2 viewPager) {
    this.rootView_ = rootView_;
    this.bannerPic = bannerPic;
    this.bannerText = bannerText;
    this.btRole = btRole;
    this.btnVipLabel = btnVipLabel;
    this.btnVipOpen = btnVipOpen;
    this.containerAds = containerAds;
    this.divider = divider;
    this.indicator = indicator;
    this.ivAvatar = ivAvatar;
    this.ivHelp = ivHelp;
    this.ivMessageCenter = ivMessageCenter;
    this.ivQrCode = ivQrCode;
    this.ivVipFront = ivVipFront;
    this.ivVipRear = ivVipRear;
    this.layoutAvatar = layoutAvatar;
    this.layoutEditUser = layoutEditUser;
    this.layoutVipEntry = layoutVipEntry;
    this.recyclerAds = recyclerAds;
    this.recyclerBottom = recyclerBottom;
    this.recyclerCenter = recyclerCenter;
    this.rootView = rootView2;
    this.stubContainer = stubContainer;
    this.stubEntryInvite = stubEntryInvite;
    this.stubEntryNewUserGift = stubEntryNewUserGift;
    this.topBar = topBar;
    this.tvAbilityFour = tvAbilityFour;
    this.tvAbilityOne = tvAbilityOne;
    this.tvAbilityThree = tvAbilityThree;
    this.tvAbilityTwo = tvAbilityTwo;
    this.tvAdsMore = tvAdsMore;
    this.tvEdit = tvEdit;
    this.tvHelpCount = tvHelpCount;
    this.tvMarketName = tvMarketName;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvVipDesc = tvVipDesc;
    this.viewMessageCenterTip = viewMessageCenterTip;
    this.viewPager = viewPager;
  }

  /**
   * Returns the cast root given to bind, typed as QMUIWindowInsetLayout rather than plain View.
   */
  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent, so the root is not attached to anything and gets no layout params
   * from a parent; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static MineFragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false but with a parent still lets the inflater build layout
    // params from that parent; attaching is then done by hand below, so parent must be non-null
    // whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.mine_fragment_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root, so a layout that lacks any required id fails here,
    // at inflate time.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere, which must be a QMUIWindowInsetLayout and contain every id
   * listed below; each call builds a new binding and nothing is cached.
   */
  @NonNull
  public static MineFragmentNewBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.banner_pic;
      // findChildViewById searches the children of rootView rather than the root itself, and the
      // typed assignment relies on the layout declaring this id on a view of the matching class.
      ConvenientBanner bannerPic = ViewBindings.findChildViewById(rootView, id);
      if (bannerPic == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are absent only the earliest one in
      // this sequence is named in the error.
      id = R.id.banner_text;
      ConvenientBanner bannerText = ViewBindings.findChildViewById(rootView, id);
      if (bannerText == null) {
        break missingId;
      }

      id = R.id.bt_role;
      QMUIRoundButton btRole = ViewBindings.findChildViewById(rootView, id);
      if (btRole == null) {
        break missingId;
      }

      id = R.id.btn_vip_label;
      QMUIRoundButton btnVipLabel = ViewBindings.findChildViewById(rootView, id);
      if (btnVipLabel == null) {
        break missingId;
      }

      id = R.id.btn_vip_open;
      QMUIRoundButton btnVipOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnVipOpen == null) {
        break missingId;
      }

      id = R.id.container_ads;
      LinearLayout containerAds = ViewBindings.findChildViewById(rootView, id);
      if (containerAds == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_message_center;
      ImageView ivMessageCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageCenter == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.iv_vip_front;
      ImageView ivVipFront = ViewBindings.findChildViewById(rootView, id);
      if (ivVipFront == null) {
        break missingId;
      }

      id = R.id.iv_vip_rear;
      ImageView ivVipRear = ViewBindings.findChildViewById(rootView, id);
      if (ivVipRear == null) {
        break missingId;
      }

      id = R.id.layout_avatar;
      RoundClipFrameLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.layout_edit_user;
      LinearLayout layoutEditUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditUser == null) {
        break missingId;
      }

      id = R.id.layout_vip_entry;
      RelativeLayout layoutVipEntry = ViewBindings.findChildViewById(rootView, id);
      if (layoutVipEntry == null) {
        break missingId;
      }

      id = R.id.recycler_ads;
      RecyclerView recyclerAds = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAds == null) {
        break missingId;
      }

      id = R.id.recycler_bottom;
      RecyclerView recyclerBottom = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBottom == null) {
        break missingId;
      }

      id = R.id.recycler_center;
      RecyclerView recyclerCenter = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCenter == null) {
        break missingId;
      }

      // The root is cast rather than looked up, and the cast happens before the stub lookups, so a
      // root of another type fails here with ClassCastException instead of the missing-view error,
      // while the views checked earlier are still reported first.
      QMUIWindowInsetLayout rootView2 = (QMUIWindowInsetLayout) rootView;

      id = R.id.stub_container;
      LinearLayout stubContainer = ViewBindings.findChildViewById(rootView, id);
      if (stubContainer == null) {
        break missingId;
      }

      // A ViewStub removes itself from its parent when inflated, so binding a tree whose invite
      // stub was already inflated ends here with the missing-view error.
      id = R.id.stub_entry_invite;
      ViewStub stubEntryInvite = ViewBindings.findChildViewById(rootView, id);
      if (stubEntryInvite == null) {
        break missingId;
      }

      id = R.id.stub_entry_new_user_gift;
      ViewStub stubEntryNewUserGift = ViewBindings.findChildViewById(rootView, id);
      if (stubEntryNewUserGift == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_ability_four;
      TextView tvAbilityFour = ViewBindings.findChildViewById(rootView, id);
      if (tvAbilityFour == null) {
        break missingId;
      }

      id = R.id.tv_ability_one;
      TextView tvAbilityOne = ViewBindings.findChildViewById(rootView, id);
      if (tvAbilityOne == null) {
        break missingId;
      }

      id = R.id.tv_ability_three;
      TextView tvAbilityThree = ViewBindings.findChildViewById(rootView, id);
      if (tvAbilityThree == null) {
        break missingId;
      }

      id = R.id.tv_ability_two;
      TextView tvAbilityTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvAbilityTwo == null) {
        break missingId;
      }

      id = R.id.tv_ads_more;
      TextView tvAdsMore = ViewBindings.findChildViewById(rootView, id);
      if (tvAdsMore == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_help_count;
      TextView tvHelpCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpCount == null) {
        break missingId;
      }

      id = R.id.tv_market_name;
      TextView tvMarketName = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_vip_desc;
      TextView tvVipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDesc == null) {
        break missingId;
      }

      id = R.id.view_message_center_tip;
      View viewMessageCenterTip = ViewBindings.findChildViewById(rootView, id);
      if (viewMessageCenterTip == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the root is passed twice, once as the
      // getRoot value and once as rootView2 for the public rootView field.
      return new MineFragmentNewBinding((QMUIWindowInsetLayout) rootView, bannerPic, bannerText,
          btRole, btnVipLabel, btnVipOpen, containerAds, divider, indicator, ivAvatar, ivHelp,
          ivMessageCenter, ivQrCode, ivVipFront, ivVipRear, layoutAvatar, layoutEditUser,
          layoutVipEntry, recyclerAds, recyclerBottom, recyclerCenter, rootView2, stubContainer,
          stubEntryInvite, stubEntryNewUserGift, topBar, tvAbilityFour, tvAbilityOne,
          tvAbilityThree, tvAbilityTwo, tvAdsMore, tvEdit, tvHelpCount, tvMarketName, tvName,
          tvStatus, tvVipDesc, viewMessageCenterTip, viewPager);
    }
    // Reached only through a break, so id holds the first absent view; for example, if banner_pic
    // exists but banner_text does not, id is R.id.banner_text and the message ends with that
    // entry's full resource name, package and type included.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
