/*
 * Gives typed access to the views of the settings screen layout, so callers can reach each row,
 * switch, label and divider without doing their own lookups. Both inflate overloads build the view
 * tree from R.layout.activity_setting and pass its root to bind. bind finds each required child by
 * resource ID and hands them all to the private constructor. The result is either a binding whose
 * fields are all non-null or a NullPointerException naming the first ID not found, so no
 * half-filled binding can exist. getRoot returns the top LinearLayout of that tree, which is the
 * view to place on screen.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.widget.customswitch.SwitchButton;

/**
 * Final and immutable once built: every field is assigned once in the constructor, and each
 * instance stays tied to the one view tree it was bound from.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Top of the bound tree, kept private and exposed only through getRoot. Its type is LinearLayout
   * because bind casts the supplied root to that class, so a layout whose root is any other class
   * fails at that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and the public final fields after it refer to the views inside rootView's tree
   * itself, not to copies. Text, visibility or listeners set through them act directly on what is
   * displayed.
   */
  @NonNull
  public final ImageView arrowUpdate;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnN;

  @NonNull
  public final ImageView btnN1;

  @NonNull
  public final RelativeLayout checkUpdate;

  @NonNull
  public final ImageView ivNoTouch;

  @NonNull
  public final RelativeLayout llUpdateRecord;

  @NonNull
  public final RelativeLayout rlOtherSDKInfo;

  @NonNull
  public final RelativeLayout rlPersonalInfo;

  @NonNull
  public final RelativeLayout rlPrivacy;

  /**
   * Each RelativeLayout field holds the container view for one row of the screen. bind requires
   * the view found at its ID to be a RelativeLayout or a subclass.
   */
  @NonNull
  public final RelativeLayout rlayoutAudioNotify;

  @NonNull
  public final RelativeLayout rlayoutClipboard;

  @NonNull
  public final RelativeLayout rlayoutCloudPrintTaskCenter;

  @NonNull
  public final RelativeLayout rlayoutNotify;

  @NonNull
  public final RelativeLayout rlayoutScreenshot;

  @NonNull
  public final RelativeLayout rlayoutSend;

  @NonNull
  public final RelativeLayout rvCache;

  @NonNull
  public final RelativeLayout rvLoginout;

  @NonNull
  public final RelativeLayout rvNoTouch;

  @NonNull
  public final RelativeLayout rvShare;

  @NonNull
  public final RelativeLayout rvUs;

  @NonNull
  public final RelativeLayout rvVersion;

  @NonNull
  public final ImageView settingArrowUnbind;

  @NonNull
  public final ImageView settingArrowUnbindWx;

  @NonNull
  public final ImageView settingIvSafetySkip;

  /**
   * Declared as plain View, like the other setting_line fields, so bind accepts a view of any
   * class at this ID. Callers can only use View methods through it without casting.
   */
  @NonNull
  public final View settingLineAboveUnbind;

  @NonNull
  public final View settingLineAboveUnbindWx;

  @NonNull
  public final View settingLineUpModifyPhone;

  @NonNull
  public final View settingLineUpUndo;

  @NonNull
  public final RelativeLayout settingModifyPassword;

  @NonNull
  public final RelativeLayout settingModifyPhone;

  @NonNull
  public final RelativeLayout settingSafety;

  /**
   * A TextView field. The view at setting_status_bind must be a TextView or a subclass such as
   * Button, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView settingStatusBind;

  @NonNull
  public final TextView settingStatusBindWx;

  @NonNull
  public final TextView settingTvSafetyNewTip;

  @NonNull
  public final RelativeLayout settingUnbind;

  @NonNull
  public final RelativeLayout settingUnbindWx;

  @NonNull
  public final RelativeLayout settingUndo;

  /**
   * Declared as the SwitchButton class from com.eltara.widget.customswitch. The layout must place
   * that class, or a subclass of it, at this ID for bind to succeed.
   */
  @NonNull
  public final SwitchButton switchButtonAudioNotify;

  @NonNull
  public final SwitchButton switchButtonClipboard;

  @NonNull
  public final SwitchButton switchButtonCloudPrintTaskCenter;

  @NonNull
  public final SwitchButton switchButtonNotify;

  @NonNull
  public final SwitchButton switchButtonScreenshot;

  @NonNull
  public final SwitchButton switchButtonSend;

  @NonNull
  public final TextView tvAsk;

  @NonNull
  public final TextView tvAudioNotifyLabel;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final TextView tvClipboardLabel;

  @NonNull
  public final TextView tvCloudPrintTaskCenterLabel;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvNoTouch;

  @NonNull
  public final TextView tvNotifyLabel;

  @NonNull
  public final TextView tvScopLabel;

  @NonNull
  public final TextView tvScopTips;

  @NonNull
  public final TextView tvScreenshotLabel;

  @NonNull
  public final TextView tvVersion;

  /**
   * Last field, and also the last view bind looks up. A missing version_or_update is therefore
   * reported only when every earlier ID was found.
   */
  @NonNull
  public final TextView versionOrUpdate;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowUpdate,
      @NonNull ImageView btnBack, @NonNull ImageView btnN, @NonNull ImageView btnN1,
      @NonNull RelativeLayout checkUpdate, @NonNull ImageView ivNoTouch,
      @NonNull RelativeLayout llUpdateRecord, @NonNull RelativeLayout rlOtherSDKInfo,
      @NonNull RelativeLayout rlPersonalInfo, @NonNull RelativeLayout rlPrivacy,
      @NonNull RelativeLayout rlayoutAudioNotify, @NonNull RelativeLayout rlayoutClipboard,
      @NonNull RelativeLayout rlayoutCloudPrintTaskCenter, @NonNull RelativeLayout rlayoutNotify,
      @NonNull RelativeLayout rlayoutScreenshot, @NonNull RelativeLayout rlayoutSend,
      @NonNull RelativeLayout rvCache, @NonNull RelativeLayout rvLoginout,
      @NonNull RelativeLayout rvNoTouch, @NonNull RelativeLayout rvShare, @NonNull RelativeLayout rvUs,
      @NonNull RelativeLayout rvVersion, @NonNull ImageView settingArrowUnbind,
      @NonNull ImageView settingArrowUnbindWx, @NonNull ImageView settingIvSafetySkip,
      @NonNull View settingLineAboveUnbind, @NonNull View settingLineAboveUnbindWx,
      @NonNull View settingLineUpModifyPhone, @NonNull View settingLineUpUndo,
      @NonNull RelativeLayout settingModifyPassword, @NonNull RelativeLayout settingModifyPhone,
      @NonNull RelativeLayout settingSafety, @NonNull TextView settingStatusBind,
      @NonNull TextView settingStatusBindWx, @NonNull TextView settingTvSafetyNewTip,
      @NonNull RelativeLayout settingUnbind, @NonNull RelativeLayout settingUnbindWx,
      @NonNull RelativeLayout settingUndo, @NonNull SwitchButton switchButtonAudioNotify,
      @NonNull SwitchButton switchButtonClipboard,
      @NonNull SwitchButton switchButtonCloudPrintTaskCenter,
      @NonNull SwitchButton switchButtonNotify, @NonNull SwitchButton switchButtonScreenshot,
      @NonNull SwitchButton switchButtonSend, @NonNull TextView tvAsk,
      @NonNull TextView tvAudioNotifyLabel, @NonNull TextView tvCache,
      @NonNull TextView tvClipboardLabel, @NonNull TextView tvCloudPrintTaskCenterLabel,
      @NonNull TextView tvLogin, @NonNull TextView tvNoTouch, @NonNull TextView tvNotifyLabel,
      @NonNull TextView tvScopLabel, @NonNull TextView tvScopTips,
      @NonNull TextView tvScreenshotLabel, @NonNull TextView tvVersion,
      @NonNull TextView versionOrUpdate) {
    // Each argument goes into the field of the same name. The argument order in bind's constructor
    // call must match this parameter list exactly: many parameters share a type, so a swapped pair
    // would still compile but bind the wrong views.
    this.rootView = rootView;
    this.arrowUpdate = arrowUpdate;
    this.btnBack = btnBack;
    this.btnN = btnN;
    this.btnN1 = btnN1;
    this.checkUpdate = checkUpdate;
    this.ivNoTouch = ivNoTouch;
    this.llUpdateRecord = llUpdateRecord;
    this.rlOtherSDKInfo = rlOtherSDKInfo;
    this.rlPersonalInfo = rlPersonalInfo;
    this.rlPrivacy = rlPrivacy;
    this.rlayoutAudioNotify = rlayoutAudioNotify;
    this.rlayoutClipboard = rlayoutClipboard;
    this.rlayoutCloudPrintTaskCenter = rlayoutCloudPrintTaskCenter;
    this.rlayoutNotify = rlayoutNotify;
    this.rlayoutScreenshot = rlayoutScreenshot;
    this.rlayoutSend = rlayoutSend;
    this.rvCache = rvCache;
    this.rvLoginout = rvLoginout;
    this.rvNoTouch = rvNoTouch;
    this.rvShare = rvShare;
    this.rvUs = rvUs;
    this.rvVersion = rvVersion;
    this.settingArrowUnbind = settingArrowUnbind;
    this.settingArrowUnbindWx = settingArrowUnbindWx;
    this.settingIvSafetySkip = settingIvSafetySkip;
    this.settingLineAboveUnbind = settingLineAboveUnbind;
    this.settingLineAboveUnbindWx = settingLineAboveUnbindWx;
    this.settingLineUpModifyPhone = settingLineUpModifyPhone;
    this.settingLineUpUndo = settingLineUpUndo;
    this.settingModifyPassword = settingModifyPassword;
    this.settingModifyPhone = settingModifyPhone;
    this.settingSafety = settingSafety;
    this.settingStatusBind = settingStatusBind;
    this.settingStatusBindWx = settingStatusBindWx;
    this.settingTvSafetyNewTip = settingTvSafetyNewTip;
    this.settingUnbind = settingUnbind;
    this.settingUnbindWx = settingUnbindWx;
    this.settingUndo = settingUndo;
    this.switchButtonAudioNotify = switchButtonAudioNotify;
    this.switchButtonClipboard = switchButtonClipboard;
    this.switchButtonCloudPrintTaskCenter = switchButtonCloudPrintTaskCenter;
    this.switchButtonNotify = switchButtonNotify;
    this.switchButtonScreenshot = switchButtonScreenshot;
    this.switchButtonSend = switchButtonSend;
    this.tvAsk = tvAsk;
    this.tvAudioNotifyLabel = tvAudioNotifyLabel;
    this.tvCache = tvCache;
    this.tvClipboardLabel = tvClipboardLabel;
    this.tvCloudPrintTaskCenterLabel = tvCloudPrintTaskCenterLabel;
    this.tvLogin = tvLogin;
    this.tvNoTouch = tvNoTouch;
    this.tvNotifyLabel = tvNotifyLabel;
    this.tvScopLabel = tvScopLabel;
    this.tvScopTips = tvScopTips;
    this.tvScreenshotLabel = tvScreenshotLabel;
    this.tvVersion = tvVersion;
    this.versionOrUpdate = versionOrUpdate;
  }

  /**
   * Implements ViewBinding.getRoot with a covariant return type narrowed from View to
   * LinearLayout, so callers get LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and no attaching. With no parent,
   * LayoutInflater has nothing to build layout params from, so the root's layout_ attributes take
   * effect only once the root is attached somewhere.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only when attachToParent is false. If attachToParent is true and
   * parent is null, parent.addView below throws a NullPointerException.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so LayoutInflater returns the inflated root rather than parent,
    // and that root is what bind needs. When parent is non-null it is still used to create the
    // root's layout params.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent after inflation. This gives the caller the
      // attach behaviour while root still refers to the layout's own top view.
      parent.addView(root);
    }
    // Errors from bind propagate unchanged. When attachToParent is true, the root has already been
    // added to parent before bind can throw.
    return bind(root);
  }

  /**
   * Accepts any view, not only one produced by inflate. It must be the top of a tree that contains
   * every ID checked below. Example: if btn_back is absent, the arrow_update lookup succeeds, id
   * is set to R.id.btn_back, that lookup returns null, the break skips the return, and the
   * exception message ends with the resource name of btn_back.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its value survives a break. At that point it holds the
    // ID of the lookup that just failed, which is what the error message needs.
    int id;
    // A labeled block used as an early exit. Any failed lookup breaks out of it and skips the
    // constructor call. The block ends in a return, so control reaches the code after it only
    // through a break.
    missingId: {
      // Each step sets id before its lookup rather than after. When the lookup returns null, id
      // already identifies the missing view.
      id = R.id.arrow_update;
      // findChildViewById is generic, and assigning its result to ImageView adds a cast. A view of
      // the wrong class therefore raises ClassCastException here instead of taking the null path.
      ImageView arrowUpdate = ViewBindings.findChildViewById(rootView, id);
      if (arrowUpdate == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_n;
      ImageView btnN = ViewBindings.findChildViewById(rootView, id);
      if (btnN == null) {
        break missingId;
      }

      // btn_n1 is a separate ID from btn_n, and each is checked on its own; finding one says
      // nothing about whether the other exists.
      id = R.id.btn_n1;
      ImageView btnN1 = ViewBindings.findChildViewById(rootView, id);
      if (btnN1 == null) {
        break missingId;
      }

      id = R.id.check_update;
      RelativeLayout checkUpdate = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdate == null) {
        break missingId;
      }

      id = R.id.iv_noTouch;
      ImageView ivNoTouch = ViewBindings.findChildViewById(rootView, id);
      if (ivNoTouch == null) {
        break missingId;
      }

      id = R.id.ll_update_record;
      RelativeLayout llUpdateRecord = ViewBindings.findChildViewById(rootView, id);
      if (llUpdateRecord == null) {
        break missingId;
      }

      id = R.id.rl_otherSDK_info;
      RelativeLayout rlOtherSDKInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlOtherSDKInfo == null) {
        break missingId;
      }

      id = R.id.rl_personal_info;
      RelativeLayout rlPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlPersonalInfo == null) {
        break missingId;
      }

      id = R.id.rl_privacy;
      RelativeLayout rlPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacy == null) {
        break missingId;
      }

      id = R.id.rlayout_audio_notify;
      RelativeLayout rlayoutAudioNotify = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutAudioNotify == null) {
        break missingId;
      }

      id = R.id.rlayout_clipboard;
      RelativeLayout rlayoutClipboard = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutClipboard == null) {
        break missingId;
      }

      id = R.id.rlayout_cloud_print_task_center;
      RelativeLayout rlayoutCloudPrintTaskCenter = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutCloudPrintTaskCenter == null) {
        break missingId;
      }

      id = R.id.rlayout_notify;
      RelativeLayout rlayoutNotify = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutNotify == null) {
        break missingId;
      }

      id = R.id.rlayout_screenshot;
      RelativeLayout rlayoutScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutScreenshot == null) {
        break missingId;
      }

      id = R.id.rlayout_send;
      RelativeLayout rlayoutSend = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutSend == null) {
        break missingId;
      }

      id = R.id.rv_cache;
      RelativeLayout rvCache = ViewBindings.findChildViewById(rootView, id);
      if (rvCache == null) {
        break missingId;
      }

      // The lookups run in a fixed sequence. When several IDs are missing, only the first in this
      // sequence is reported, and the later ones are never tried.
      id = R.id.rv_loginout;
      RelativeLayout rvLoginout = ViewBindings.findChildViewById(rootView, id);
      if (rvLoginout == null) {
        break missingId;
      }

      id = R.id.rv_noTouch;
      RelativeLayout rvNoTouch = ViewBindings.findChildViewById(rootView, id);
      if (rvNoTouch == null) {
        break missingId;
      }

      id = R.id.rv_share;
      RelativeLayout rvShare = ViewBindings.findChildViewById(rootView, id);
      if (rvShare == null) {
        break missingId;
      }

      id = R.id.rv_us;
      RelativeLayout rvUs = ViewBindings.findChildViewById(rootView, id);
      if (rvUs == null) {
        break missingId;
      }

      id = R.id.rv_version;
      RelativeLayout rvVersion = ViewBindings.findChildViewById(rootView, id);
      if (rvVersion == null) {
        break missingId;
      }

      id = R.id.setting_arrow_unbind;
      ImageView settingArrowUnbind = ViewBindings.findChildViewById(rootView, id);
      if (settingArrowUnbind == null) {
        break missingId;
      }

      id = R.id.setting_arrow_unbind_wx;
      ImageView settingArrowUnbindWx = ViewBindings.findChildViewById(rootView, id);
      if (settingArrowUnbindWx == null) {
        break missingId;
      }

      id = R.id.setting_iv_safety_skip;
      ImageView settingIvSafetySkip = ViewBindings.findChildViewById(rootView, id);
      if (settingIvSafetySkip == null) {
        break missingId;
      }

      // Declared as View, so any view class at this ID passes; only a missing ID reaches the
      // break.
      id = R.id.setting_line_above_unbind;
      View settingLineAboveUnbind = ViewBindings.findChildViewById(rootView, id);
      if (settingLineAboveUnbind == null) {
        break missingId;
      }

      id = R.id.setting_line_above_unbind_wx;
      View settingLineAboveUnbindWx = ViewBindings.findChildViewById(rootView, id);
      if (settingLineAboveUnbindWx == null) {
        break missingId;
      }

      id = R.id.setting_line_up_modify_phone;
      View settingLineUpModifyPhone = ViewBindings.findChildViewById(rootView, id);
      if (settingLineUpModifyPhone == null) {
        break missingId;
      }

      id = R.id.setting_line_up_undo;
      View settingLineUpUndo = ViewBindings.findChildViewById(rootView, id);
      if (settingLineUpUndo == null) {
        break missingId;
      }

      id = R.id.setting_modify_password;
      RelativeLayout settingModifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (settingModifyPassword == null) {
        break missingId;
      }

      id = R.id.setting_modify_phone;
      RelativeLayout settingModifyPhone = ViewBindings.findChildViewById(rootView, id);
      if (settingModifyPhone == null) {
        break missingId;
      }

      id = R.id.setting_safety;
      RelativeLayout settingSafety = ViewBindings.findChildViewById(rootView, id);
      if (settingSafety == null) {
        break missingId;
      }

      id = R.id.setting_status_bind;
      TextView settingStatusBind = ViewBindings.findChildViewById(rootView, id);
      if (settingStatusBind == null) {
        break missingId;
      }

      id = R.id.setting_status_bind_wx;
      TextView settingStatusBindWx = ViewBindings.findChildViewById(rootView, id);
      if (settingStatusBindWx == null) {
        break missingId;
      }

      id = R.id.setting_tv_safety_newTip;
      TextView settingTvSafetyNewTip = ViewBindings.findChildViewById(rootView, id);
      if (settingTvSafetyNewTip == null) {
        break missingId;
      }

      id = R.id.setting_unbind;
      RelativeLayout settingUnbind = ViewBindings.findChildViewById(rootView, id);
      if (settingUnbind == null) {
        break missingId;
      }

      id = R.id.setting_unbind_wx;
      RelativeLayout settingUnbindWx = ViewBindings.findChildViewById(rootView, id);
      if (settingUnbindWx == null) {
        break missingId;
      }

      id = R.id.setting_undo;
      RelativeLayout settingUndo = ViewBindings.findChildViewById(rootView, id);
      if (settingUndo == null) {
        break missingId;
      }

      // The lookups for SwitchButton fields behave like the others, but a view at this ID that is
      // not a SwitchButton fails the cast instead of being treated as missing.
      id = R.id.switch_button_audio_notify;
      SwitchButton switchButtonAudioNotify = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonAudioNotify == null) {
        break missingId;
      }

      id = R.id.switch_button_clipboard;
      SwitchButton switchButtonClipboard = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonClipboard == null) {
        break missingId;
      }

      id = R.id.switch_button_cloud_print_task_center;
      SwitchButton switchButtonCloudPrintTaskCenter = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonCloudPrintTaskCenter == null) {
        break missingId;
      }

      id = R.id.switch_button_notify;
      SwitchButton switchButtonNotify = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonNotify == null) {
        break missingId;
      }

      id = R.id.switch_button_screenshot;
      SwitchButton switchButtonScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonScreenshot == null) {
        break missingId;
      }

      id = R.id.switch_button_send;
      SwitchButton switchButtonSend = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonSend == null) {
        break missingId;
      }

      id = R.id.tv_ask;
      TextView tvAsk = ViewBindings.findChildViewById(rootView, id);
      if (tvAsk == null) {
        break missingId;
      }

      id = R.id.tv_audio_notify_label;
      TextView tvAudioNotifyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioNotifyLabel == null) {
        break missingId;
      }

      id = R.id.tv_cache;
      TextView tvCache = ViewBindings.findChildViewById(rootView, id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tv_clipboard_label;
      TextView tvClipboardLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvClipboardLabel == null) {
        break missingId;
      }

      id = R.id.tv_cloud_print_task_center_label;
      TextView tvCloudPrintTaskCenterLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudPrintTaskCenterLabel == null) {
        break missingId;
      }

      // A null here means the tv_login ID was not found within rootView's tree. Views inflated
      // from other layouts are not searched.
      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_noTouch;
      TextView tvNoTouch = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTouch == null) {
        break missingId;
      }

      id = R.id.tv_notify_label;
      TextView tvNotifyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyLabel == null) {
        break missingId;
      }

      id = R.id.tv_scop_label;
      TextView tvScopLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvScopLabel == null) {
        break missingId;
      }

      id = R.id.tv_scop_tips;
      TextView tvScopTips = ViewBindings.findChildViewById(rootView, id);
      if (tvScopTips == null) {
        break missingId;
      }

      id = R.id.tv_screenshot_label;
      TextView tvScreenshotLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenshotLabel == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Last required view. Once it is found, every local passed to the constructor below is known
      // to be non-null.
      id = R.id.version_or_update;
      TextView versionOrUpdate = ViewBindings.findChildViewById(rootView, id);
      if (versionOrUpdate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout, even
      // when every child ID was found. The argument order must match the constructor's parameter
      // order.
      return new ActivitySettingBinding((LinearLayout) rootView, arrowUpdate, btnBack, btnN, btnN1,
          checkUpdate, ivNoTouch, llUpdateRecord, rlOtherSDKInfo, rlPersonalInfo, rlPrivacy,
          rlayoutAudioNotify, rlayoutClipboard, rlayoutCloudPrintTaskCenter, rlayoutNotify,
          rlayoutScreenshot, rlayoutSend, rvCache, rvLoginout, rvNoTouch, rvShare, rvUs, rvVersion,
          settingArrowUnbind, settingArrowUnbindWx, settingIvSafetySkip, settingLineAboveUnbind,
          settingLineAboveUnbindWx, settingLineUpModifyPhone, settingLineUpUndo,
          settingModifyPassword, settingModifyPhone, settingSafety, settingStatusBind,
          settingStatusBindWx, settingTvSafetyNewTip, settingUnbind, settingUnbindWx, settingUndo,
          switchButtonAudioNotify, switchButtonClipboard, switchButtonCloudPrintTaskCenter,
          switchButtonNotify, switchButtonScreenshot, switchButtonSend, tvAsk, tvAudioNotifyLabel,
          tvCache, tvClipboardLabel, tvCloudPrintTaskCenterLabel, tvLogin, tvNoTouch,
          tvNotifyLabel, tvScopLabel, tvScopTips, tvScreenshotLabel, tvVersion, versionOrUpdate);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry form, for example a name ending in id/btn_back, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps bind's @NonNull return promise. No binding is
    // built when any required view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
