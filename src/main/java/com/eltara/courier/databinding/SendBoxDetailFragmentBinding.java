/*
 * Declares typed handles for the send_box_detail_fragment layout and its two bindable variables: a
 * ClickHandlers object and a SendBoxDetailViewModel. The getters return the stored fields. The
 * setters are abstract, so the concrete binding can both store a new value and flag it for the
 * next binding pass. Each static inflate and bind method resolves the layout id through
 * ViewDataBinding, and the overloads without a component use DataBindingUtil's default component.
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
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.ActionArrowItem;
import com.eltara.sendbox.SendBoxDetailFragment;
import com.eltara.sendbox.SendBoxDetailViewModel;

public abstract class SendBoxDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ActionArrowItem itemConnect;

  @NonNull
  public final LinearLayout layoutMainArea;

  @NonNull
  public final Switch switchBtn;

  @NonNull
  public final TextView tvStatus;

  /**
   * Set only through setHandlers. The concrete binding's click callbacks read this field at the
   * moment of each click, so a replacement takes effect on the next click without any view update.
   */
  @Bindable
  protected SendBoxDetailFragment.ClickHandlers mHandlers;

  /**
   * Supplies the four LiveData values shown on screen. Replacing it makes the next binding pass
   * re-read and re-register all four.
   */
  @Bindable
  protected SendBoxDetailViewModel mViewmodel;

  protected SendBoxDetailFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActionArrowItem itemConnect, LinearLayout layoutMainArea,
      Switch switchBtn, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemConnect = itemConnect;
    this.layoutMainArea = layoutMainArea;
    this.switchBtn = switchBtn;
    this.tvStatus = tvStatus;
  }

  /**
   * Abstract because setting it must do more than store the field: it must also mark a dirty bit,
   * notify the property id and request a rebind.
   */
  public abstract void setHandlers(@Nullable SendBoxDetailFragment.ClickHandlers handlers);

  @Nullable
  public SendBoxDetailFragment.ClickHandlers getHandlers() {
    return mHandlers;
  }

  /**
   * Works the same way as setHandlers but uses its own dirty bit and property id.
   */
  public abstract void setViewmodel(@Nullable SendBoxDetailViewModel viewmodel);

  @Nullable
  public SendBoxDetailViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static SendBoxDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SendBoxDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SendBoxDetailFragmentBinding>inflateInternal(inflater, R.layout.send_box_detail_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SendBoxDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SendBoxDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<SendBoxDetailFragmentBinding>inflateInternal(inflater, R.layout.send_box_detail_fragment, null, false, component);
  }

  public static SendBoxDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SendBoxDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from send_box_detail_fragment.
    return (SendBoxDetailFragmentBinding)bind(component, view, R.layout.send_box_detail_fragment);
  }
}
