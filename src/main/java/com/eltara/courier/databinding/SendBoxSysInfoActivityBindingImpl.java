/*
 * Supplies the concrete binding for the system-info screen. It locates the toolbar and the five
 * text views by id, places them in fixed array slots and passes them to the parent constructor. It
 * observes nothing and binds no values, so its single dirty bit only marks that the first pass is
 * still pending.
 */
package com.eltara.courier.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.ocr.ui.R;

public class SendBoxSysInfoActivityBindingImpl extends SendBoxSysInfoActivityBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The slot numbers, not the ids, decide constructor order: slot 4 becomes tvLanIp, 3 tvLanMac,
    // 2 tvVersion, 6 tvWifiIp and 5 tvWifiMac.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(com.eltara.courier.R.id.tv_version, 2);
    sViewsWithIds.put(com.eltara.courier.R.id.tv_lan_mac, 3);
    sViewsWithIds.put(com.eltara.courier.R.id.tv_lan_ip, 4);
    sViewsWithIds.put(com.eltara.courier.R.id.tv_wifi_mac, 5);
    sViewsWithIds.put(com.eltara.courier.R.id.tv_wifi_ip, 6);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = -1L;

  public SendBoxSysInfoActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots: 0 is the root LinearLayout and 1 to 6 are the views mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private SendBoxSysInfoActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields, since no LiveData or observable is watched.
    super(bindingComponent, root, 0
        , (com.eltara.courier.base.widget.Toolbar) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
    );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag, and executeBindings just clears it.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables exist here; every id is answered true and nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no local fields there are no cases, so every change is reported as unhandled.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing the mask is the whole pass, which makes hasPendingBindings false afterward.
      mDirtyFlags = 0;
    }
    // batch finished
  }
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
