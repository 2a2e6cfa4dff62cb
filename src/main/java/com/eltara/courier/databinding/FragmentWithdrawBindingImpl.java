/*
 * Binds the withdraw screen's views for data binding: a static table gives fourteen view ids fixed
 * slots, the constructor collects the views into an array and passes them to the superclass by
 * slot, and a view model can be set but is only stored. Dirty flags, read and written under the
 * instance lock, track pending work, and executeBindings clears that work without touching any
 * view.
 */
package com.eltara.courier.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eltara.courier.R;

public class FragmentWithdrawBindingImpl extends FragmentWithdrawBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers start at 1 because slot 0 holds the root layout, which is why mapBindings
        // is asked for 15 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tixiandao, 1);
        sViewsWithIds.put(R.id.line2, 2);
        sViewsWithIds.put(R.id.iv_logo, 3);
        sViewsWithIds.put(R.id.tv_account, 4);
        sViewsWithIds.put(R.id.btn_change_account, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.tv_withdraw_tips, 7);
        sViewsWithIds.put(R.id.tv_symbol, 8);
        sViewsWithIds.put(R.id.et_withdraw_input, 9);
        sViewsWithIds.put(R.id.divider2, 10);
        sViewsWithIds.put(R.id.tv_balance_tips, 11);
        sViewsWithIds.put(R.id.tv_balance, 12);
        sViewsWithIds.put(R.id.btn_withdraw_all, 13);
        sViewsWithIds.put(R.id.btn_withdraw_rightnow, 14);
    }
    @NonNull
    private final com.qmuiteam.qmui.layout.QMUILinearLayout rootLayout;

    public FragmentWithdrawBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentWithdrawBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields. Each cast index must match the table above; for
        // example, the EditText comes from slot 9 because R.id.et_withdraw_input maps to 9.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[14]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[10]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that a first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones value set by the field initializer.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Id 5 is the only variable accepted; other ids return false, and an object of the wrong
        // type throws ClassCastException.
        if (5 == variableId) {
            setVm((com.eltara.courier.mine.withdraw.viewmodel.WithdrawViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.eltara.courier.mine.withdraw.viewmodel.WithdrawViewModel Vm) {
        // Only stores the reference; nothing is marked dirty and no rebind is requested.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
}
