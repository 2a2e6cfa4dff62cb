/*
 * Declares the binding for the send_box_sys_info_activity layout: a toolbar and five text views
 * taken from the inflated tree and exposed as final fields. There are no bindable variables, so
 * the screen sets the text views directly through these fields. Every static inflate and bind
 * overload passes the same layout id to ViewDataBinding. The overloads that take no component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.eltara.courier.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.Toolbar;

public abstract class SendBoxSysInfoActivityBinding extends ViewDataBinding {

  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final TextView tvLanIp;
  @NonNull
  public final TextView tvLanMac;
  @NonNull
  public final TextView tvVersion;
  @NonNull
  public final TextView tvWifiIp;
  @NonNull
  public final TextView tvWifiMac;

  /**
   * The views arrive already resolved; the subclass decides which bindings-array slot fills each
   * parameter.
   */
  protected SendBoxSysInfoActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar toolbar,
      TextView tvLanIp, TextView tvLanMac, TextView tvVersion, TextView tvWifiIp,
      TextView tvWifiMac) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tvLanIp = tvLanIp;
    this.tvLanMac = tvLanMac;
    this.tvVersion = tvVersion;
    this.tvWifiIp = tvWifiIp;
    this.tvWifiMac = tvWifiMac;
  }

  @NonNull
  public static SendBoxSysInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SendBoxSysInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the new view stays detached, and root only supplies layout params.
    return ViewDataBinding
        .<SendBoxSysInfoActivityBinding>inflateInternal(inflater,
            R.layout.send_box_sys_info_activity, root, attachToRoot, component);
  }

  @NonNull
  public static SendBoxSysInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SendBoxSysInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no container layout params.
    return ViewDataBinding
        .<SendBoxSysInfoActivityBinding>inflateInternal(inflater,
            R.layout.send_box_sys_info_activity, null, false, component);
  }

  public static SendBoxSysInfoActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SendBoxSysInfoActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of send_box_sys_info_activity.
    return (SendBoxSysInfoActivityBinding)bind(component, view, R.layout.send_box_sys_info_activity);
  }
}
