/*
 * Binds a coupon edit screen's views to a CouponEditViewModel and a ClickHandlers object, in both
 * directions. Setters and LiveData observers only set bits in the shared mDirtyFlags word under
 * the instance lock and then request a rebind. executeBindings later takes a snapshot of that
 * word, clears it, and pushes only the affected values into the views. Text typed into the five
 * EditTexts flows back into the view model's MutableLiveData through InverseBindingListeners, and
 * clicks on five views are routed by a numeric id through _internalCallbackOnClick to the
 * handlers. The constructor must end with invalidateAll, because the first pass (bit 0x800)
 * installs the text watchers and click listeners and registers every LiveData observer.
 */
package com.eltara.courier.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.eltara.courier.R;
import com.eltara.courier.generated.callback.OnClickListener;

/**
 * Each generated OnClickListener created in the constructor holds this binding and an id from 1 to
 * 5, and forwards every click to _internalCallbackOnClick, which picks the handler method from
 * that id.
 */
public class CouponEditFragmentBindingImpl extends CouponEditFragmentBinding  implements OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts, so mapBindings gets nothing to resolve
     * for includes.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids of views that carry an id but no binding expression to their slot in the
     * bindings array; slots 21 to 24 follow the 0 to 20 used by bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The constructor hands slots 21 to 24 to the superclass as the toolbar, the amount label,
        // the guideline and the edit-area layout.
        sViewsWithIds.put(R.id.titleBar, 21);
        sViewsWithIds.put(R.id.tv_label_amount, 22);
        sViewsWithIds.put(R.id.guideline_v, 23);
        sViewsWithIds.put(R.id.layoutEditArea, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Two-way bound to viewModel.totalNumber, and enabled, clickable and coloured by isEditable.
     */
    @NonNull
    private final android.widget.EditText mboundView10;
    /**
     * Shown only when viewModel.hasMaxAmount() is true, otherwise GONE.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    /**
     * Two-way bound to viewModel.maxAmount, and enabled and coloured by isEditable.
     */
    @NonNull
    private final android.widget.EditText mboundView12;
    /**
     * Two-way bound to viewModel.perNumber, and enabled and coloured by isEditable.
     */
    @NonNull
    private final android.widget.EditText mboundView13;
    /**
     * Click target for id 2 (selectTarget); it is clickable only while the view model reports it
     * is editable.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    /**
     * Shows the second element of the viewModel.target pair, in black when editable and gray
     * otherwise.
     */
    @NonNull
    private final android.widget.TextView mboundView15;
    /**
     * Visible only while editable.
     */
    @NonNull
    private final android.widget.ImageView mboundView16;
    /**
     * Visible only in create mode; its click carries id 3 (startSave).
     */
    @NonNull
    private final android.widget.Button mboundView17;
    /**
     * Visible only in modify mode.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    /**
     * Its click carries id 4 (jumpToBindChannel).
     */
    @NonNull
    private final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton mboundView19;
    /**
     * Its click carries id 5 (invalidCoupon).
     */
    @NonNull
    private final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton mboundView20;
    /**
     * Click target for id 1 (selectValidDays); it is clickable only while editable.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    /**
     * Shows viewModel.validDaysDesc, in black when editable and gray otherwise.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * Visible only while editable.
     */
    @NonNull
    private final android.widget.ImageView mboundView9;
    // click callbacks
    private final android.view.View.OnClickListener mCallback59;
    /**
     * The number in each callback's name does not match its id: this field carries id 4, as
     * assigned in the constructor.
     */
    private final android.view.View.OnClickListener mCallback62;
    /**
     * Carries id 5.
     */
    private final android.view.View.OnClickListener mCallback63;
    /**
     * Carries id 2.
     */
    private final android.view.View.OnClickListener mCallback60;
    /**
     * Carries id 3.
     */
    private final android.view.View.OnClickListener mCallback61;
    // Inverse Binding Event Handlers
    private InverseBindingListener etAmountandroidTextAttrChanged = new InverseBindingListener() {
        // Fires when etAmount's text changes, through the watcher installed by the 0x800 step of
        // executeBindings, and copies that text into viewModel.minAmount. mViewModel is read once
        // into a local so that a concurrent setViewModel cannot swap it between the null check and
        // the write.
        @Override
        public void onChange() {
            // Inverse of viewModel.minAmount.getValue()
            //         is viewModel.minAmount.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAmount);
            // localize variables for thread safety
            // viewModel.minAmount
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMinAmount = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.eltara.courier.newcourier.module.coupon.CouponEditViewModel viewModel = mViewModel;
            // viewModel.minAmount != null
            boolean viewModelMinAmountJavaLangObjectNull = false;



            // With no view model, or with a null minAmount, the typed text is dropped and lives
            // only in the EditText until the next rebind overwrites it.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMinAmount = viewModel.getMinAmount();

                viewModelMinAmountJavaLangObjectNull = (viewModelMinAmount) != (null);
                if (viewModelMinAmountJavaLangObjectNull) {




                    // setValue notifies the observer registered in slot 6, so onFieldChange sets
                    // bit 0x40 and the next pass writes the value back into etAmount through
                    // TextViewBindingAdapter.setText.
                    viewModelMinAmount.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern as the etAmount listener: the text of etBenefit goes into viewModel.benefit,
     * whose observer in slot 2 then sets bit 0x4.
     */
    private InverseBindingListener etBenefitandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.benefit.getValue()
            //         is viewModel.benefit.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etBenefit);
            // localize variables for thread safety
            // viewModel.benefit
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelBenefit = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.benefit != null
            boolean viewModelBenefitJavaLangObjectNull = false;
            // viewModel
            com.eltara.courier.newcourier.module.coupon.CouponEditViewModel viewModel = mViewModel;



            // A null view model or a null benefit LiveData drops the edit silently.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelBenefit = viewModel.getBenefit();

                viewModelBenefitJavaLangObjectNull = (viewModelBenefit) != (null);
                if (viewModelBenefitJavaLangObjectNull) {




                    viewModelBenefit.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies mboundView10's text into viewModel.totalNumber; the observer in slot 7 then sets bit
     * 0x80 for the next pass.
     */
    private InverseBindingListener mboundView10androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.totalNumber.getValue()
            //         is viewModel.totalNumber.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView10);
            // localize variables for thread safety
            // viewModel.totalNumber
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTotalNumber = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.totalNumber != null
            boolean viewModelTotalNumberJavaLangObjectNull = false;
            // viewModel
            com.eltara.courier.newcourier.module.coupon.CouponEditViewModel viewModel = mViewModel;



            // The edit is dropped when either the view model or totalNumber is null.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTotalNumber = viewModel.getTotalNumber();

                viewModelTotalNumberJavaLangObjectNull = (viewModelTotalNumber) != (null);
                if (viewModelTotalNumberJavaLangObjectNull) {




                    viewModelTotalNumber.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies mboundView12's text into viewModel.maxAmount; the observer in slot 3 then sets bit
     * 0x8.
     */
    private InverseBindingListener mboundView12androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.maxAmount.getValue()
            //         is viewModel.maxAmount.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView12);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.maxAmount != null
            boolean viewModelMaxAmountJavaLangObjectNull = false;
            // viewModel.maxAmount
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMaxAmount = null;
            // viewModel
            com.eltara.courier.newcourier.module.coupon.CouponEditViewModel viewModel = mViewModel;



            // The edit is dropped when either the view model or maxAmount is null.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMaxAmount = viewModel.getMaxAmount();

                viewModelMaxAmountJavaLangObjectNull = (viewModelMaxAmount) != (null);
                if (viewModelMaxAmountJavaLangObjectNull) {




                    viewModelMaxAmount.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies mboundView13's text into viewModel.perNumber; the observer in slot 1 then sets bit
     * 0x2.
     */
    private InverseBindingListener mboundView13androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.perNumber.getValue()
            //         is viewModel.perNumber.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView13);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.eltara.courier.newcourier.module.coupon.CouponEditViewModel viewModel = mViewModel;
            // viewModel.perNumber
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPerNumber = null;
            // viewModel.perNumber != null
            boolean viewModelPerNumberJavaLangObjectNull = false;



            // The edit is dropped when either the view model or perNumber is null.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPerNumber = viewModel.getPerNumber();

                viewModelPerNumberJavaLangObjectNull = (viewModelPerNumber) != (null);
                if (viewModelPerNumberJavaLangObjectNull) {




                    viewModelPerNumber.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the inflated tree and fills an array of 25 views. Views tagged for binding
     * land in their own slot, and views listed in sViewsWithIds land in slots 21 to 24.
     */
    public CouponEditFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private CouponEditFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable slots, and it must match the localFieldId cases 0 to 8
        // in onFieldChange and the slots passed to updateLiveDataRegistration in executeBindings.
        super(bindingComponent, root, 9
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (com.eltara.courier.base.widget.Toolbar) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Each bound view's tag is reset to null once mapBindings has used it to place the view in
        // its slot.
        this.etAmount.setTag(null);
        this.etBenefit.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.EditText) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.EditText) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.EditText) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.ImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.Button) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvLabelBenefit.setTag(null);
        this.tvUnitAmount.setTag(null);
        this.tvUnitDirect.setTag(null);
        this.tvUnitDiscount.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback59 = new com.eltara.courier.generated.callback.OnClickListener(this, 1);
        // Id mapping used by _internalCallbackOnClick: 1 is selectValidDays on mboundView7, 2 is
        // selectTarget on mboundView14, 3 is startSave on mboundView17, 4 is jumpToBindChannel on
        // mboundView19, and 5 is invalidCoupon on mboundView20.
        mCallback62 = new com.eltara.courier.generated.callback.OnClickListener(this, 4);
        mCallback63 = new com.eltara.courier.generated.callback.OnClickListener(this, 5);
        mCallback60 = new com.eltara.courier.generated.callback.OnClickListener(this, 2);
        mCallback61 = new com.eltara.courier.generated.callback.OnClickListener(this, 3);
        // Replaces the all-ones starting value of mDirtyFlags with 0x800 and schedules the first
        // pass. Without this call no watcher, click listener or LiveData observer would ever be
        // attached.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, because every mask tested in executeBindings includes 0x800. A
     * dirty value of 0x800 alone therefore runs every block, for example 0x800 & 0xc40 is nonzero.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * Returns true from the moment a setter or observer sets a bit until executeBindings takes the
     * snapshot and clears the word.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 3 and 4 are the layout's variable ids for handlers and viewModel. Any other id returns
     * false so the caller knows this binding has no such variable, and a value of the wrong type
     * fails at the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setHandlers((com.eltara.courier.newcourier.module.coupon.CouponEditFragment.ClickHandlers) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.eltara.courier.newcourier.module.coupon.CouponEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets only bit 0x200, which no mask in executeBindings contains (0x200 & 0xdff is 0 and 0x200
     * & 0x800 is 0), so the pass it triggers changes no view. The click callbacks read mHandlers
     * at click time instead.
     */
    @Override
    public void setHandlers(@Nullable com.eltara.courier.newcourier.module.coupon.CouponEditFragment.ClickHandlers Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Bit 0x400 is part of every mask except the plain 0x800 test, so a new view model makes the
     * next pass re-read all nine LiveData and every boolean getter and move each observer to the
     * new LiveData. The watchers and click listeners are not reinstalled.
     */
    @Override
    public void setViewModel(@Nullable com.eltara.courier.newcourier.module.coupon.CouponEditViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration, and each slot maps to bit 1
     * shifted left by the slot number: slot 0 (target) is 0x1 and slot 8 (benefitHint) is 0x100. A
     * true result tells the base class the binding is now dirty and needs a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTarget((androidx.lifecycle.MutableLiveData<kotlin.Pair<java.lang.String, java.lang.String>>) object, fieldId);
            case 1 :
                return onChangeViewModelPerNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelBenefit((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelMaxAmount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelBenefitLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelValidDaysDesc((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
            case 6 :
                return onChangeViewModelMinAmount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelTotalNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelBenefitHint((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the target bit. Any other id returns false and leaves mDirtyFlags
     * unchanged, and the other eight handlers below follow the same rule.
     */
    private boolean onChangeViewModelTarget(androidx.lifecycle.MutableLiveData<kotlin.Pair<java.lang.String, java.lang.String>> ViewModelTarget, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks perNumber (slot 1) with bit 0x2, which the 0xc02 blocks of executeBindings test.
     */
    private boolean onChangeViewModelPerNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPerNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks benefit (slot 2) with bit 0x4, which the 0xc04 blocks test.
     */
    private boolean onChangeViewModelBenefit(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelBenefit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks maxAmount (slot 3) with bit 0x8, which the 0xc08 blocks test.
     */
    private boolean onChangeViewModelMaxAmount(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMaxAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks benefitLabel (slot 4) with bit 0x10, which the 0xc10 blocks test.
     */
    private boolean onChangeViewModelBenefitLabel(androidx.lifecycle.LiveData<java.lang.String> ViewModelBenefitLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks validDaysDesc (slot 5) with bit 0x20, which the 0xc20 blocks test.
     */
    private boolean onChangeViewModelValidDaysDesc(androidx.lifecycle.LiveData<java.lang.CharSequence> ViewModelValidDaysDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks minAmount (slot 6) with bit 0x40, which the 0xc40 blocks test.
     */
    private boolean onChangeViewModelMinAmount(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMinAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks totalNumber (slot 7) with bit 0x80, which the 0xc80 blocks test.
     */
    private boolean onChangeViewModelTotalNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTotalNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks benefitHint (slot 8) with bit 0x100, which the 0xd00 blocks test.
     */
    private boolean onChangeViewModelBenefitHint(androidx.lifecycle.LiveData<java.lang.String> ViewModelBenefitHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases: it first reads from the view model only the values whose bits are set,
     * then writes only those values into the views. A null view model leaves every local at its
     * default (null text, false booleans), so the fields show no text, disabled and gray, and the
     * flag-driven views are GONE.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives while this pass runs
        // sets a fresh bit for the next pass instead of being wiped at the end of this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.eltara.courier.newcourier.module.coupon.CouponEditViewModel viewModel = mViewModel;
        // viewModel.target
        androidx.lifecycle.MutableLiveData<kotlin.Pair<java.lang.String, java.lang.String>> viewModelTarget = null;
        // viewModel.target.getValue()
        kotlin.Pair<java.lang.String, java.lang.String> viewModelTargetGetValue = null;
        // viewModel.target.getValue().getSecond()
        java.lang.String viewModelTargetGetValueSecond = null;
        // viewModel.perNumber
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPerNumber = null;
        // viewModel.perNumber.getValue()
        java.lang.String viewModelPerNumberGetValue = null;
        // viewModel.benefit
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelBenefit = null;
        // viewModel.benefit.getValue()
        java.lang.String viewModelBenefitGetValue = null;
        // viewModel.maxAmount
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMaxAmount = null;
        // viewModel.maxAmount.getValue()
        java.lang.String viewModelMaxAmountGetValue = null;
        // viewModel.benefitLabel
        androidx.lifecycle.LiveData<java.lang.String> viewModelBenefitLabel = null;
        // viewModel.benefitLabel.getValue()
        java.lang.String viewModelBenefitLabelGetValue = null;
        // viewModel.validDaysDesc
        androidx.lifecycle.LiveData<java.lang.CharSequence> viewModelValidDaysDesc = null;
        // viewModel.validDaysDesc.getValue()
        java.lang.CharSequence viewModelValidDaysDescGetValue = null;
        // viewModel.minAmount
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMinAmount = null;
        // viewModel.minAmount.getValue()
        java.lang.String viewModelMinAmountGetValue = null;
        // viewModel.totalNumber
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTotalNumber = null;
        // viewModel.totalNumber.getValue()
        java.lang.String viewModelTotalNumberGetValue = null;
        // viewModel.benefitHint
        androidx.lifecycle.LiveData<java.lang.String> viewModelBenefitHint = null;
        // viewModel.benefitHint.getValue()
        java.lang.String viewModelBenefitHintGetValue = null;
        // viewModel.isEditable()
        boolean viewModelIsEditable1 = false;
        // viewModel.isDiscountType()
        boolean viewModelIsDiscountType = false;
        // viewModel.isCreateMode()
        boolean viewModelIsCreateMode = false;
        // viewModel.hasMaxAmount()
        boolean viewModelHasMaxAmount = false;
        // viewModel.isModifyMode()
        boolean viewModelIsModifyMode = false;
        // viewModel.isDirectType()
        boolean viewModelIsDirectType = false;
        // viewModel.isEditable()
        boolean viewModelIsEditable = false;
        int viewModelIsEditable1ViewVISIBLEViewGONE = 0;
        int viewModelIsDiscountTypeViewVISIBLEViewGONE = 0;
        int viewModelIsCreateModeViewVISIBLEViewGONE = 0;
        int viewModelHasMaxAmountViewVISIBLEViewGONE = 0;
        int viewModelIsModifyModeViewVISIBLEViewGONE = 0;
        int viewModelIsDirectTypeViewVISIBLEViewGONE = 0;
        int viewModelIsEditableViewVISIBLEViewGONE = 0;
        int colorMboundView8 = 0;
        int colorTvUnitDiscount = 0;
        int colorTvUnitAmount = 0;
        int colorMboundView13 = 0;
        int colorTvUnitDirect = 0;
        int colorEtAmount = 0;
        int colorMboundView15 = 0;
        int colorMboundView12 = 0;
        int colorEtBenefit = 0;
        int colorMboundView10 = 0;

        // 0xdff covers bits 0x1 to 0x100 plus 0x400 and 0x800 but leaves out 0x200, so a
        // handlers-only change skips the whole read phase.
        if ((dirtyFlags & 0xdffL) != 0) {
            // Each LiveData block runs when its own bit, the view model bit 0x400 or the full bit
            // 0x800 is set. For example, a minAmount change alone gives 0x40, which matches only
            // the 0xc40 tests, so etAmount's text is the only view updated.
            if ((dirtyFlags & 0xc01L) != 0) {
                if (viewModel != null) {
                    // read viewModel.target
                    viewModelTarget = viewModel.getTarget();
                }
                // Called even when viewModelTarget is null, so the observer on a previous view
                // model's LiveData is dropped and that LiveData can no longer mark this binding
                // dirty.
                updateLiveDataRegistration(0, viewModelTarget);
                if (viewModelTarget != null) {
                    // read viewModel.target.getValue()
                    viewModelTargetGetValue = viewModelTarget.getValue();
                }
                // A null pair leaves the second element null, which clears mboundView15's text.
                if (viewModelTargetGetValue != null) {
                    // read viewModel.target.getValue().getSecond()
                    viewModelTargetGetValueSecond = viewModelTargetGetValue.getSecond();
                }
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                if (viewModel != null) {
                    // read viewModel.perNumber
                    viewModelPerNumber = viewModel.getPerNumber();
                }
                updateLiveDataRegistration(1, viewModelPerNumber);
                if (viewModelPerNumber != null) {
                    // read viewModel.perNumber.getValue()
                    viewModelPerNumberGetValue = viewModelPerNumber.getValue();
                }
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                if (viewModel != null) {
                    // read viewModel.benefit
                    viewModelBenefit = viewModel.getBenefit();
                }
                updateLiveDataRegistration(2, viewModelBenefit);
                if (viewModelBenefit != null) {
                    // read viewModel.benefit.getValue()
                    viewModelBenefitGetValue = viewModelBenefit.getValue();
                }
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                if (viewModel != null) {
                    // read viewModel.maxAmount
                    viewModelMaxAmount = viewModel.getMaxAmount();
                }
                updateLiveDataRegistration(3, viewModelMaxAmount);
                if (viewModelMaxAmount != null) {
                    // read viewModel.maxAmount.getValue()
                    viewModelMaxAmountGetValue = viewModelMaxAmount.getValue();
                }
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                if (viewModel != null) {
                    // read viewModel.benefitLabel
                    viewModelBenefitLabel = viewModel.getBenefitLabel();
                }
                updateLiveDataRegistration(4, viewModelBenefitLabel);
                if (viewModelBenefitLabel != null) {
                    // read viewModel.benefitLabel.getValue()
                    viewModelBenefitLabelGetValue = viewModelBenefitLabel.getValue();
                }
            }
            // The plain boolean getters are not observable and have no bit of their own. They are
            // re-read only after setViewModel or invalidateAll, so a change in isEditable or the
            // mode inside the same view model shows only after one of those calls.
            if ((dirtyFlags & 0xc00L) != 0) {
                // isEditable is read into two locals: the first drives mboundView7, mboundView8,
                // mboundView9 and mboundView14, and the second drives the input fields, unit
                // labels, mboundView15 and mboundView16.
                if (viewModel != null) {
                    // read viewModel.isEditable()
                    viewModelIsEditable1 = viewModel.isEditable();
                    // read viewModel.isDiscountType()
                    viewModelIsDiscountType = viewModel.isDiscountType();
                    // read viewModel.isCreateMode()
                    viewModelIsCreateMode = viewModel.isCreateMode();
                    // read viewModel.hasMaxAmount()
                    viewModelHasMaxAmount = viewModel.hasMaxAmount();
                    // read viewModel.isModifyMode()
                    viewModelIsModifyMode = viewModel.isModifyMode();
                    // read viewModel.isDirectType()
                    viewModelIsDirectType = viewModel.isDirectType();
                    // read viewModel.isEditable()
                    viewModelIsEditable = viewModel.isEditable();
                }

                if((dirtyFlags & 0xc00L) != 0) {
                    if(viewModelIsEditable1) {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x4000000L;
                    }
                }
                if((dirtyFlags & 0xc00L) != 0) {
                    if(viewModelIsDiscountType) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                if((dirtyFlags & 0xc00L) != 0) {
                    if(viewModelIsCreateMode) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                if((dirtyFlags & 0xc00L) != 0) {
                    if(viewModelHasMaxAmount) {
                            dirtyFlags |= 0x200000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000000L;
                    }
                }
                if((dirtyFlags & 0xc00L) != 0) {
                    if(viewModelIsModifyMode) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }
                if((dirtyFlags & 0xc00L) != 0) {
                    if(viewModelIsDirectType) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0xc00L) != 0) {
                    if(viewModelIsEditable) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x80000000L;
                            dirtyFlags |= 0x200000000L;
                            dirtyFlags |= 0x2000000000L;
                            dirtyFlags |= 0x8000000000L;
                            dirtyFlags |= 0x20000000000L;
                            dirtyFlags |= 0x80000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x40000000L;
                            dirtyFlags |= 0x100000000L;
                            dirtyFlags |= 0x1000000000L;
                            dirtyFlags |= 0x4000000000L;
                            dirtyFlags |= 0x10000000000L;
                            dirtyFlags |= 0x40000000000L;
                    }
                }
                // Picks the font_color_black resource when editable and font_color_gray otherwise;
                // getColorFromResource resolves the colour through the given view's context.
                colorMboundView8 = ((viewModelIsEditable1) ? (getColorFromResource(this.mboundView8, R.color.font_color_black)) : (getColorFromResource(this.mboundView8, R.color.font_color_gray)));
                // Each flag becomes View.VISIBLE when true and View.GONE when false, so a hidden
                // view also takes no layout space.
                viewModelIsEditable1ViewVISIBLEViewGONE = ((viewModelIsEditable1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewModelIsDiscountTypeViewVISIBLEViewGONE = ((viewModelIsDiscountType) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewModelIsCreateModeViewVISIBLEViewGONE = ((viewModelIsCreateMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewModelHasMaxAmountViewVISIBLEViewGONE = ((viewModelHasMaxAmount) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewModelIsModifyModeViewVISIBLEViewGONE = ((viewModelIsModifyMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewModelIsDirectTypeViewVISIBLEViewGONE = ((viewModelIsDirectType) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // Every input field, unit label and mboundView15 shares the black-or-gray choice
                // made from the second isEditable read.
                colorTvUnitDiscount = ((viewModelIsEditable) ? (getColorFromResource(this.tvUnitDiscount, R.color.font_color_black)) : (getColorFromResource(this.tvUnitDiscount, R.color.font_color_gray)));
                colorTvUnitAmount = ((viewModelIsEditable) ? (getColorFromResource(this.tvUnitAmount, R.color.font_color_black)) : (getColorFromResource(this.tvUnitAmount, R.color.font_color_gray)));
                colorMboundView13 = ((viewModelIsEditable) ? (getColorFromResource(this.mboundView13, R.color.font_color_black)) : (getColorFromResource(this.mboundView13, R.color.font_color_gray)));
                viewModelIsEditableViewVISIBLEViewGONE = ((viewModelIsEditable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                colorTvUnitDirect = ((viewModelIsEditable) ? (getColorFromResource(this.tvUnitDirect, R.color.font_color_black)) : (getColorFromResource(this.tvUnitDirect, R.color.font_color_gray)));
                colorEtAmount = ((viewModelIsEditable) ? (getColorFromResource(this.etAmount, R.color.font_color_black)) : (getColorFromResource(this.etAmount, R.color.font_color_gray)));
                colorMboundView15 = ((viewModelIsEditable) ? (getColorFromResource(this.mboundView15, R.color.font_color_black)) : (getColorFromResource(this.mboundView15, R.color.font_color_gray)));
                colorMboundView12 = ((viewModelIsEditable) ? (getColorFromResource(this.mboundView12, R.color.font_color_black)) : (getColorFromResource(this.mboundView12, R.color.font_color_gray)));
                colorEtBenefit = ((viewModelIsEditable) ? (getColorFromResource(this.etBenefit, R.color.font_color_black)) : (getColorFromResource(this.etBenefit, R.color.font_color_gray)));
                colorMboundView10 = ((viewModelIsEditable) ? (getColorFromResource(this.mboundView10, R.color.font_color_black)) : (getColorFromResource(this.mboundView10, R.color.font_color_gray)));
            }
            // validDaysDesc is a CharSequence, so it can carry styled text to mboundView8
            // unchanged.
            if ((dirtyFlags & 0xc20L) != 0) {
                if (viewModel != null) {
                    // read viewModel.validDaysDesc
                    viewModelValidDaysDesc = viewModel.getValidDaysDesc();
                }
                updateLiveDataRegistration(5, viewModelValidDaysDesc);
                if (viewModelValidDaysDesc != null) {
                    // read viewModel.validDaysDesc.getValue()
                    viewModelValidDaysDescGetValue = viewModelValidDaysDesc.getValue();
                }
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                if (viewModel != null) {
                    // read viewModel.minAmount
                    viewModelMinAmount = viewModel.getMinAmount();
                }
                updateLiveDataRegistration(6, viewModelMinAmount);
                if (viewModelMinAmount != null) {
                    // read viewModel.minAmount.getValue()
                    viewModelMinAmountGetValue = viewModelMinAmount.getValue();
                }
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                if (viewModel != null) {
                    // read viewModel.totalNumber
                    viewModelTotalNumber = viewModel.getTotalNumber();
                }
                updateLiveDataRegistration(7, viewModelTotalNumber);
                if (viewModelTotalNumber != null) {
                    // read viewModel.totalNumber.getValue()
                    viewModelTotalNumberGetValue = viewModelTotalNumber.getValue();
                }
            }
            // Uses 0xd00 because benefitHint is slot 8 with bit 0x100: 0x100, 0x400 and 0x800 OR'd
            // together give 0xd00.
            if ((dirtyFlags & 0xd00L) != 0) {
                if (viewModel != null) {
                    // read viewModel.benefitHint
                    viewModelBenefitHint = viewModel.getBenefitHint();
                }
                updateLiveDataRegistration(8, viewModelBenefitHint);
                if (viewModelBenefitHint != null) {
                    // read viewModel.benefitHint.getValue()
                    viewModelBenefitHintGetValue = viewModelBenefitHint.getValue();
                }
            }
        }
        // This is the same 0xc00 test that guarded the computing block. Because 0xc00 lies inside
        // 0xdff, every value applied here was computed in this pass and never stays at its default
        // 0.
        if ((dirtyFlags & 0xc00L) != 0) {
            // Disabling a field blocks typing in it, and its gray colour shows that the coupon
            // cannot be edited.
            this.etAmount.setEnabled(viewModelIsEditable);
            this.etAmount.setTextColor(colorEtAmount);
            this.etBenefit.setEnabled(viewModelIsEditable);
            this.etBenefit.setTextColor(colorEtBenefit);
            // The three numeric fields also lose click and long-click while not editable.
            this.mboundView10.setClickable(viewModelIsEditable);
            this.mboundView10.setLongClickable(viewModelIsEditable);
            this.mboundView10.setEnabled(viewModelIsEditable);
            this.mboundView10.setTextColor(colorMboundView10);
            this.mboundView11.setVisibility(viewModelHasMaxAmountViewVISIBLEViewGONE);
            this.mboundView12.setClickable(viewModelIsEditable);
            this.mboundView12.setLongClickable(viewModelIsEditable);
            this.mboundView12.setEnabled(viewModelIsEditable);
            this.mboundView12.setTextColor(colorMboundView12);
            this.mboundView13.setClickable(viewModelIsEditable);
            this.mboundView13.setLongClickable(viewModelIsEditable);
            this.mboundView13.setEnabled(viewModelIsEditable);
            this.mboundView13.setTextColor(colorMboundView13);
            // The third argument is the clickable flag, so mboundView14 gets the callback but
            // responds only while the view model reports it is editable.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView14, mCallback60, viewModelIsEditable1);
            this.mboundView15.setTextColor(colorMboundView15);
            this.mboundView16.setVisibility(viewModelIsEditableViewVISIBLEViewGONE);
            this.mboundView17.setVisibility(viewModelIsCreateModeViewVISIBLEViewGONE);
            this.mboundView18.setVisibility(viewModelIsModifyModeViewVISIBLEViewGONE);
            // mboundView7 follows the same rule, using the first isEditable read.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView7, mCallback59, viewModelIsEditable1);
            this.mboundView8.setTextColor(colorMboundView8);
            this.mboundView9.setVisibility(viewModelIsEditable1ViewVISIBLEViewGONE);
            this.tvUnitAmount.setTextColor(colorTvUnitAmount);
            this.tvUnitDirect.setTextColor(colorTvUnitDirect);
            // Only one of the direct unit and the discount unit is meant to show, chosen by
            // isDirectType and isDiscountType.
            this.tvUnitDirect.setVisibility(viewModelIsDirectTypeViewVISIBLEViewGONE);
            this.tvUnitDiscount.setTextColor(colorTvUnitDiscount);
            this.tvUnitDiscount.setVisibility(viewModelIsDiscountTypeViewVISIBLEViewGONE);
        }
        // Writes minAmount into etAmount when that LiveData changed or everything was re-read.
        if ((dirtyFlags & 0xc40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAmount, viewModelMinAmountGetValue);
        }
        // Runs only on invalidateAll (bit 0x800), so the watchers and click listeners are
        // installed once. That is enough, because they read mViewModel and mHandlers when each
        // event fires.
        if ((dirtyFlags & 0x800L) != 0) {

            // Only the InverseBindingListener is supplied; the before, on and after text-change
            // hooks are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAmount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAmountandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etBenefit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etBenefitandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView10, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView10androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView12, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView12androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView13, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView13androidTextAttrChanged);
            // mboundView17, mboundView19 and mboundView20 get plain listeners whose clickability
            // is not tied to isEditable.
            this.mboundView17.setOnClickListener(mCallback61);
            this.mboundView19.setOnClickListener(mCallback62);
            this.mboundView20.setOnClickListener(mCallback63);
        }
        // The hint of etBenefit comes from benefitHint and refreshes whenever that LiveData
        // changes.
        if ((dirtyFlags & 0xd00L) != 0) {

            this.etBenefit.setHint(viewModelBenefitHintGetValue);
        }
        // Writes benefit into etBenefit; the same LiveData is updated from etBenefit by its
        // inverse listener.
        if ((dirtyFlags & 0xc04L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etBenefit, viewModelBenefitGetValue);
        }
        // Writes totalNumber into mboundView10.
        if ((dirtyFlags & 0xc80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelTotalNumberGetValue);
        }
        // Writes maxAmount into mboundView12. Its container mboundView11 may be GONE when there is
        // no maximum.
        if ((dirtyFlags & 0xc08L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, viewModelMaxAmountGetValue);
        }
        // Writes perNumber into mboundView13.
        if ((dirtyFlags & 0xc02L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelPerNumberGetValue);
        }
        // Shows only the second element of the target pair.
        if ((dirtyFlags & 0xc01L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, viewModelTargetGetValueSecond);
        }
        // Writes validDaysDesc into mboundView8.
        if ((dirtyFlags & 0xc20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelValidDaysDescGetValue);
        }
        // Writes benefitLabel into the benefit label view.
        if ((dirtyFlags & 0xc10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabelBenefit, viewModelBenefitLabelGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Handlers
        com.eltara.courier.newcourier.module.coupon.CouponEditFragment.ClickHandlers handlers = mHandlers;
        // Handlers != null
        boolean handlersJavaLangObjectNull = false;



        // Each case re-reads mHandlers and returns quietly when it is null, so clicks before
        // setHandlers do nothing. An id outside 1 to 5 matches no case and is ignored.
        switch(sourceId) {
            case 5: {
                // Handlers
                handlers = mHandlers;
                // Handlers != null
                handlersJavaLangObjectNull = (handlers) != (null);
                if (handlersJavaLangObjectNull) {


                    // Id 5, from mboundView20.
                    handlers.invalidCoupon();
                }
                break;
            }
            case 4: {
                // Handlers
                handlers = mHandlers;
                // Handlers != null
                handlersJavaLangObjectNull = (handlers) != (null);
                if (handlersJavaLangObjectNull) {


                    // Id 4, from mboundView19.
                    handlers.jumpToBindChannel();
                }
                break;
            }
            case 3: {
                // Handlers
                handlers = mHandlers;
                // Handlers != null
                handlersJavaLangObjectNull = (handlers) != (null);
                if (handlersJavaLangObjectNull) {


                    // Id 3, from mboundView17, which is shown only in create mode.
                    handlers.startSave();
                }
                break;
            }
            case 2: {
                // Handlers
                handlers = mHandlers;
                // Handlers != null
                handlersJavaLangObjectNull = (handlers) != (null);
                if (handlersJavaLangObjectNull) {


                    // Id 2, from mboundView14, which is clickable only while editable.
                    handlers.selectTarget();
                }
                break;
            }
            case 1: {
                // Handlers
                handlers = mHandlers;
                // Handlers != null
                handlersJavaLangObjectNull = (handlers) != (null);
                if (handlersJavaLangObjectNull) {


                    // Id 1, from mboundView7, which is clickable only while editable.
                    handlers.selectValidDays();
                }
                break;
            }
        }
    }
}
