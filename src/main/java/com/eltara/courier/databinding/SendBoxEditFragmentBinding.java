/*
 * Declares the binding for the send_box_edit_fragment layout. It holds the three text fields and
 * the toolbar found in the inflated view tree. It also holds two bindable variables, a
 * click-handler object and a view model, whose setters a subclass implements. Every static inflate
 * and bind overload resolves to ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * same layout id, and the overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). The getters return whatever the last setter stored, which
 * is null until a setter runs.
 */
package com.eltara.courier.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.Toolbar;
import com.eltara.sendbox.SendBoxEditFragment;
import com.eltara.sendbox.SendBoxEditViewModel;

public abstract class SendBoxEditFragmentBinding extends ViewDataBinding {

  @NonNull
  public final EditText etDetail;
  @NonNull
  public final EditText etName;
  @NonNull
  public final EditText etSpecial;
  @NonNull
  public final Toolbar toolbar;
  /**
   * The subclass stores this in its setter and reads it only when a tap happens, so while it is
   * null, taps do nothing.
   */
  @Bindable
  protected SendBoxEditFragment.ClickHandlers mHandlers;
  @Bindable
  protected SendBoxEditViewModel mViewmodel;

  protected SendBoxEditFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etDetail,
      EditText etName, EditText etSpecial,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etDetail = etDetail;
    this.etName = etName;
    this.etSpecial = etSpecial;
    this.toolbar = toolbar;
  }

  /**
   * Implementations store the value and schedule a rebind; no view changes until executeBindings
   * runs.
   */
  public abstract void setHandlers(@Nullable SendBoxEditFragment.ClickHandlers handlers);

  @Nullable
  public SendBoxEditViewModel getViewmodel() {
    return mViewmodel;
  }

  public abstract void setViewmodel(@Nullable SendBoxEditViewModel viewmodel);

  @Nullable
  public SendBoxEditFragment.ClickHandlers getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static SendBoxEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SendBoxEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the caller must add the
    // returned root view itself.
    return ViewDataBinding
        .<SendBoxEditFragmentBinding>inflateInternal(inflater, R.layout.send_box_edit_fragment, root,
            attachToRoot, component);
  }

  @NonNull
  public static SendBoxEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SendBoxEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no container layout params and stays detached.
    return ViewDataBinding
        .<SendBoxEditFragmentBinding>inflateInternal(inflater, R.layout.send_box_edit_fragment,
            null, false, component);
  }

  public static SendBoxEditFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SendBoxEditFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of send_box_edit_fragment; the layout id tells the
    // library which binding to build.
    return (SendBoxEditFragmentBinding)bind(component, view, R.layout.send_box_edit_fragment);
  }
}
