/*
 * Finds the twelve child views of the activity_basic_setting layout and holds them in final public
 * fields, so a screen can reach each one without repeated lookups. Callers either call inflate,
 * which builds the layout and passes its root to bind, or call bind on a root they already have.
 * bind looks up every child in a fixed order and builds an instance only when all twelve are
 * found. Otherwise it throws and names the first id it could not find. An instance never changes
 * after it is built.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.widget.StandardItem;

public final class ActivityBasicSettingBinding implements ViewBinding {
  /**
   * Only getRoot returns this. bind casts the view it is given to LinearLayout, so the top element
   * of the layout has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarNext;

  @NonNull
  public final StandardItem basicSettingAddress;

  @NonNull
  public final ImageView basicSettingAvatar;

  @NonNull
  public final RelativeLayout basicSettingAvatarContainer;

  @NonNull
  public final StandardItem basicSettingGetTime;

  @NonNull
  public final StandardItem basicSettingName;

  @NonNull
  public final StandardItem basicSettingPeopleName;

  @NonNull
  public final StandardItem basicSettingPhone;

  @NonNull
  public final StandardItem basicSettingRole;

  @NonNull
  public final StandardItem basicSettingState;

  @NonNull
  public final StandardItem basicSettingTime;

  @NonNull
  public final StandardItem basicXzqName;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind calls it only
   * after every lookup has returned a view.
   */
  private ActivityBasicSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarNext,
      @NonNull StandardItem basicSettingAddress, @NonNull ImageView basicSettingAvatar,
      @NonNull RelativeLayout basicSettingAvatarContainer,
      @NonNull StandardItem basicSettingGetTime, @NonNull StandardItem basicSettingName,
      @NonNull StandardItem basicSettingPeopleName, @NonNull StandardItem basicSettingPhone,
      @NonNull StandardItem basicSettingRole, @NonNull StandardItem basicSettingState,
      @NonNull StandardItem basicSettingTime, @NonNull StandardItem basicXzqName) {
    this.rootView = rootView;
    this.avatarNext = avatarNext;
    this.basicSettingAddress = basicSettingAddress;
    this.basicSettingAvatar = basicSettingAvatar;
    this.basicSettingAvatarContainer = basicSettingAvatarContainer;
    this.basicSettingGetTime = basicSettingGetTime;
    this.basicSettingName = basicSettingName;
    this.basicSettingPeopleName = basicSettingPeopleName;
    this.basicSettingPhone = basicSettingPhone;
    this.basicSettingRole = basicSettingRole;
    this.basicSettingState = basicSettingState;
    this.basicSettingTime = basicSettingTime;
    this.basicXzqName = basicXzqName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBasicSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBasicSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the call returns the inflated root rather than the parent. The
    // parent, when given, is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_basic_setting, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to the parent before bind runs, so a missing child throws while the view
    // is already attached.
    return bind(root);
  }

  @NonNull
  public static ActivityBasicSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // Each break jumps past this block with id still set to the lookup that failed. Reaching the
    // return means every view was found.
    missingId: {
      // The lookup order decides which id is reported. For example, if avatar_next and
      // basic_setting_phone are both missing, only avatar_next appears in the message.
      id = R.id.avatar_next;
      ImageView avatarNext = ViewBindings.findChildViewById(rootView, id);
      if (avatarNext == null) {
        break missingId;
      }

      id = R.id.basic_setting_address;
      StandardItem basicSettingAddress = ViewBindings.findChildViewById(rootView, id);
      if (basicSettingAddress == null) {
        break missingId;
      }

      id = R.id.basic_setting_avatar;
      ImageView basicSettingAvatar = ViewBindings.findChildViewById(rootView, id);
      if (basicSettingAvatar == null) {
        break missingId;
      }

      id = R.id.basic_setting_avatar_container;
      RelativeLayout basicSettingAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (basicSettingAvatarContainer == null) {
        break missingId;
      }

      id = R.id.basic_setting_get_time;
      StandardItem basicSettingGetTime = ViewBindings.findChildViewById(rootView, id);
      if (basicSettingGetTime == null) {
        break missingId;
      }

      id = R.id.basic_setting_name;
      StandardItem basicSettingName = ViewBindings.findChildViewById(rootView, id);
      if (basicSettingName == null) {
        break missingId;
      }

      id = R.id.basic_setting_people_name;
      StandardItem basicSettingPeopleName = ViewBindings.findChildViewById(rootView, id);
      if (basicSettingPeopleName == null) {
        break missingId;
      }

      id = R.id.basic_setting_phone;
      StandardItem basicSettingPhone = ViewBindings.findChildViewById(rootView, id);
      if (basicSettingPhone == null) {
        break missingId;
      }

      id = R.id.basic_setting_role;
      StandardItem basicSettingRole = ViewBindings.findChildViewById(rootView, id);
      if (basicSettingRole == null) {
        break missingId;
      }

      id = R.id.basic_setting_state;
      StandardItem basicSettingState = ViewBindings.findChildViewById(rootView, id);
      if (basicSettingState == null) {
        break missingId;
      }

      id = R.id.basic_setting_time;
      StandardItem basicSettingTime = ViewBindings.findChildViewById(rootView, id);
      if (basicSettingTime == null) {
        break missingId;
      }

      id = R.id.basic_xzq_name;
      StandardItem basicXzqName = ViewBindings.findChildViewById(rootView, id);
      if (basicXzqName == null) {
        break missingId;
      }

      // The cast runs only after all children are found. A root that is not a LinearLayout fails
      // here with ClassCastException.
      return new ActivityBasicSettingBinding((LinearLayout) rootView, avatarNext,
          basicSettingAddress, basicSettingAvatar, basicSettingAvatarContainer, basicSettingGetTime,
          basicSettingName, basicSettingPeopleName, basicSettingPhone, basicSettingRole,
          basicSettingState, basicSettingTime, basicXzqName);
    }
    // This line is reached only through a break. The numeric id is turned into its full resource
    // name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never gets an object with some fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
