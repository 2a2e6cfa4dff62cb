/*
 * Keeps a login screen's views in step with a LoginViewModel's LiveData fields, in both directions
 * for the mobile, code and password fields and the protocol checkbox, and one way for the label,
 * tip and login-type visibility. Pending work is kept as bits in mDirtyFlags: setVm, invalidateAll
 * and the per-field change handlers set bits and request a rebind. executeBindings then takes and
 * clears the bits under the lock, re-reads and re-observes only the LiveData whose bits are set,
 * and pushes their values into the views. The inverse listeners carry user edits back into the
 * same LiveData, which in turn sets a bit and leads to another pass.
 */
package com.eltara.courier.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eltara.courier.R;

public class UserLoginFragmentBindingImpl extends UserLoginFragmentBinding  {

    /**
     * No included layouts, so mapBindings gets null here and only walks this layout's own view
     * tree.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slots in the bindings array for views that are reached by id only and
     * have no bound expression; they take slots 9 to 21, while slots 0 to 8 hold the views that
     * get their tags cleared in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_register, 9);
        sViewsWithIds.put(R.id.layout_main_area, 10);
        sViewsWithIds.put(R.id.iv_login_head, 11);
        sViewsWithIds.put(R.id.layout_login_tip, 12);
        sViewsWithIds.put(R.id.iv_validate_code, 13);
        sViewsWithIds.put(R.id.container_pwd_code, 14);
        sViewsWithIds.put(R.id.tv_code_login, 15);
        sViewsWithIds.put(R.id.tv_forgot, 16);
        sViewsWithIds.put(R.id.tv_help, 17);
        sViewsWithIds.put(R.id.btn_login, 18);
        sViewsWithIds.put(R.id.layout_tip_other_ways, 19);
        sViewsWithIds.put(R.id.rv_login_ways, 20);
        sViewsWithIds.put(R.id.rv_login_users, 21);
    }
    /**
     * Root layout of the screen, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final com.qmuiteam.qmui.widget.QMUIWindowInsetLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener cbProtocolandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the checkbox's checked state changes and writes that state into
        // vm.protocolChecked; if either the view model or its LiveData is null, the change is
        // dropped and nothing is written.
        @Override
        public void onChange() {
            // Inverse of vm.protocolChecked
            //         is vm.getProtocolChecked().setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = cbProtocol.isChecked();
            // localize variables for thread safety
            // vm
            com.eltara.courier.user.login.viewmodel.LoginViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.protocolChecked
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmProtocolChecked = null;
            // vm.getProtocolChecked() != null
            boolean vmProtocolCheckedJavaLangObjectNull = false;


            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmProtocolChecked = vm.getProtocolChecked();

                vmProtocolCheckedJavaLangObjectNull = (vmProtocolChecked) != (null);
                if (vmProtocolCheckedJavaLangObjectNull) {




                    // The write goes through MutableLiveData.setValue, so it must happen on the
                    // main thread, and it sets bit 0x4 through onChangeVmProtocolChecked, which
                    // schedules a pass that sets the checkbox back to the same state.
                    vmProtocolChecked.setValue(((java.lang.Boolean) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener edtCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change in edtCode and copies the text into vm.code, skipping the write
        // when the view model or its LiveData is null.
        @Override
        public void onChange() {
            // Inverse of vm.code
            //         is vm.getCode().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtCode);
            // localize variables for thread safety
            // vm
            com.eltara.courier.user.login.viewmodel.LoginViewModel vm = mVm;
            // vm.code
            androidx.lifecycle.MutableLiveData<java.lang.String> vmCode = null;
            // vm.getCode() != null
            boolean vmCodeJavaLangObjectNull = false;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmCode = vm.getCode();

                vmCodeJavaLangObjectNull = (vmCode) != (null);
                if (vmCodeJavaLangObjectNull) {




                    vmCode.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener edtMobileandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies edtMobile's text into vm.mobile whenever it changes; with no view model or a null
        // mobile LiveData the edit stays only in the view.
        @Override
        public void onChange() {
            // Inverse of vm.mobile
            //         is vm.getMobile().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtMobile);
            // localize variables for thread safety
            // vm
            com.eltara.courier.user.login.viewmodel.LoginViewModel vm = mVm;
            // vm.mobile
            androidx.lifecycle.MutableLiveData<java.lang.String> vmMobile = null;
            // vm.getMobile() != null
            boolean vmMobileJavaLangObjectNull = false;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmMobile = vm.getMobile();

                vmMobileJavaLangObjectNull = (vmMobile) != (null);
                if (vmMobileJavaLangObjectNull) {




                    // This setValue raises bit 0x1, so the following pass calls setText on
                    // edtMobile with the text it already shows.
                    vmMobile.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener edtPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies edtPassword's text into vm.password on each change, with the same two null checks
        // as the other text listeners.
        @Override
        public void onChange() {
            // Inverse of vm.password
            //         is vm.getPassword().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtPassword);
            // localize variables for thread safety
            // vm
            com.eltara.courier.user.login.viewmodel.LoginViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.password
            androidx.lifecycle.MutableLiveData<java.lang.String> vmPassword = null;
            // vm.getPassword() != null
            boolean vmPasswordJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmPassword = vm.getPassword();

                vmPasswordJavaLangObjectNull = (vmPassword) != (null);
                if (vmPasswordJavaLangObjectNull) {




                    vmPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Instance Fields
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root and fills a 22-slot array, indices 0 to 21, from
     * the tagged views and from sViewsWithIds, then hands it to the private constructor.
     */
    public UserLoginFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private UserLoginFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observed LiveData slots, which are the local field ids 0 to 6
        // used by updateLiveDataRegistration and onFieldChange. The casts must follow the parent
        // constructor's parameter order, since each slot's view lands in the field at that
        // position.
        super(bindingComponent, root, 7
                , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[18]
                , (android.widget.CheckBox) bindings[8]
                , (android.widget.FrameLayout) bindings[14]
                , (com.eltara.courier.base.widget.ClearableEditText) bindings[5]
                , (com.eltara.courier.base.widget.ClearableEditText) bindings[3]
                , (com.eltara.courier.base.widget.ClearableEditText) bindings[7]
                , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[4]
                , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout) bindings[13]
                , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[6]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[19]
                , (androidx.recyclerview.widget.RecyclerView) bindings[21]
                , (androidx.recyclerview.widget.RecyclerView) bindings[20]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[9]
                );
        // Drops the tags that were used to find these bound views during mapping, so they do not
        // remain as view tags afterwards.
        this.cbProtocol.setTag(null);
        this.edtCode.setTag(null);
        this.edtMobile.setTag(null);
        this.edtPassword.setTag(null);
        this.itemCode.setTag(null);
        this.itemPassword.setTag(null);
        this.mboundView0 = (com.qmuiteam.qmui.widget.QMUIWindowInsetLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLoginTip.setTag(null);
        this.tvLoginType.setTag(null);
        // Links the root view to this binding so it can be looked up again from the root.
        setRootTag(root);
        // Comes last so the first pass runs with every field set: it reads all seven LiveData
        // values and installs the view listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, which is enough because 0x100 is part of every mask in
        // executeBindings and so forces a full pass on its own.
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        // Only schedules executeBindings; the views are not touched until that pass runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change has been recorded and the executeBindings pass that
            // clears the bits has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is the one this binding routes to setVm, the same id it passes to
        // notifyPropertyChanged. Any other id returns false, telling the caller that the variable
        // does not belong to this layout.
        if (4 == variableId) {
            setVm((com.eltara.courier.user.login.viewmodel.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.eltara.courier.user.login.viewmodel.LoginViewModel Vm) {
        // Every per-field mask in executeBindings contains 0x80, so swapping the view model
        // re-reads all seven LiveData and moves each observer to the new objects. The listener bit
        // 0x100 is not set here, which is fine because the inverse listeners read mVm each time
        // they fire.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Tells anyone observing this binding that its vm property has changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings.
        // A true result means a dirty bit was set and the base class should schedule a rebind; an
        // unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmMobile((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmProtocolChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmDisplayLabel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmDisplayType((androidx.lifecycle.MutableLiveData<com.eltara.courier.user.login.model.LoginType>) object, fieldId);
            case 6 :
                return onChangeVmDisplayTip((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMobile(androidx.lifecycle.MutableLiveData<java.lang.String> VmMobile, int fieldId) {
        // A LiveData emission arrives with fieldId 0. Setting bit 0x1 lets only the blocks whose
        // masks include it, 0x181, re-read mobile and reset edtMobile's text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCode(androidx.lifecycle.MutableLiveData<java.lang.String> VmCode, int fieldId) {
        // Bit 0x2 matches only the 0x182 masks, so a code change re-reads vm.code and sets only
        // edtCode's text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmProtocolChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmProtocolChecked, int fieldId) {
        // Bit 0x4 reaches only the 0x184 masks: the checkbox state is re-read and set again, and
        // nothing else is touched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPassword(androidx.lifecycle.MutableLiveData<java.lang.String> VmPassword, int fieldId) {
        // Bit 0x8 reaches only the 0x188 masks, so only edtPassword's text is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDisplayLabel(androidx.lifecycle.MutableLiveData<java.lang.String> VmDisplayLabel, int fieldId) {
        // Bit 0x10 reaches only the 0x190 masks, which re-read displayLabel into tvLoginType.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDisplayType(androidx.lifecycle.MutableLiveData<com.eltara.courier.user.login.model.LoginType> VmDisplayType, int fieldId) {
        // Bit 0x20 reaches only the 0x1a0 masks, so both item visibilities are worked out again
        // from the new type.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDisplayTip(androidx.lifecycle.MutableLiveData<java.lang.String> VmDisplayTip, int fieldId) {
        // Bit 0x40 reaches only the 0x1c0 masks, which refresh tvLoginTip.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a copy of the bits and clears them in one locked step, so a change that arrives
        // during this pass sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views get when the view model or a LiveData is null: null
        // text, an unchecked box and GONE items.
        java.lang.String vmDisplayLabelGetValue = null;
        androidx.lifecycle.MutableLiveData<com.eltara.courier.user.login.model.LoginType> vmDisplayType = null;
        int vmDisplayTypeGetValueViewVISIBLEViewGONE = 0;
        java.lang.String vmDisplayTipGetValue = null;
        java.lang.String vmCodeGetValue = null;
        int vmDisplayTypeGetValueViewVISIBLEViewGONE1 = 0;
        java.lang.String vmMobileGetValue = null;
        java.lang.Boolean vmProtocolCheckedGetValue = null;
        com.eltara.courier.user.login.viewmodel.LoginViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmProtocolChecked = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmDisplayTip = null;
        java.lang.String vmPasswordGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmDisplayLabel = null;
        boolean vmDisplayTypeGetValueEqualsPwd = false;
        boolean vmDisplayTypeGetValueEqualsValicode = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmCode = null;
        boolean protocolChecked = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmMobile = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPassword = null;
        com.eltara.courier.user.login.model.LoginType vmDisplayTypeGetValue = null;

        // 0x1ff covers bits 0 to 8, so the read phase is skipped only when no field, view-model or
        // full-refresh bit is set.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 is 0x100, 0x80 and 0x1. For example, setVm sets 0x80, which passes this check
            // and every other group's check.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (vm != null) {
                        // read vm.mobile
                        vmMobile = vm.getMobile();
                    }
                    // Runs even when vmMobile is null: it points slot 0 at the current object,
                    // drops the observer on whatever object was there before, and with null leaves
                    // the slot unobserved. LiveData is observed only while the binding has a
                    // lifecycle owner.
                    updateLiveDataRegistration(0, vmMobile);


                    if (vmMobile != null) {
                        // read vm.mobile.getValue()
                        vmMobileGetValue = vmMobile.getValue();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (vm != null) {
                        // read vm.code
                        vmCode = vm.getCode();
                    }
                    // Slot 1 now follows the current code LiveData, so later emissions land in
                    // onChangeVmCode.
                    updateLiveDataRegistration(1, vmCode);


                    if (vmCode != null) {
                        // read vm.code.getValue()
                        vmCodeGetValue = vmCode.getValue();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (vm != null) {
                        // read vm.protocolChecked
                        vmProtocolChecked = vm.getProtocolChecked();
                    }
                    // Slot 2 follows protocolChecked. safeUnbox below turns a null or absent value
                    // into false.
                    updateLiveDataRegistration(2, vmProtocolChecked);


                    if (vmProtocolChecked != null) {
                        // read vm.protocolChecked.getValue()
                        vmProtocolCheckedGetValue = vmProtocolChecked.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.protocolChecked.getValue())
                    protocolChecked = androidx.databinding.ViewDataBinding.safeUnbox(vmProtocolCheckedGetValue);
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (vm != null) {
                        // read vm.password
                        vmPassword = vm.getPassword();
                    }
                    // Slot 3 follows the password LiveData, whose emissions set bit 0x8.
                    updateLiveDataRegistration(3, vmPassword);


                    if (vmPassword != null) {
                        // read vm.password.getValue()
                        vmPasswordGetValue = vmPassword.getValue();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (vm != null) {
                        // read vm.displayLabel
                        vmDisplayLabel = vm.getDisplayLabel();
                    }
                    // Slot 4 follows displayLabel, whose text goes to tvLoginType.
                    updateLiveDataRegistration(4, vmDisplayLabel);


                    if (vmDisplayLabel != null) {
                        // read vm.displayLabel.getValue()
                        vmDisplayLabelGetValue = vmDisplayLabel.getValue();
                    }
            }
            // Works out two visibilities from one value. PWD shows itemPassword and hides
            // itemCode, VALICODE does the reverse, and null or any other type hides both.
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (vm != null) {
                        // read vm.displayType
                        vmDisplayType = vm.getDisplayType();
                    }
                    // Slot 5 follows displayType; the reads below compare enum values by identity.
                    updateLiveDataRegistration(5, vmDisplayType);


                    if (vmDisplayType != null) {
                        // read vm.displayType.getValue()
                        vmDisplayTypeGetValue = vmDisplayType.getValue();
                    }


                    // read vm.displayType.getValue() == LoginType.PWD
                    vmDisplayTypeGetValueEqualsPwd = (vmDisplayTypeGetValue) == (com.eltara.courier.user.login.model.LoginType.PWD);
                    // read vm.displayType.getValue() == LoginType.VALICODE
                    vmDisplayTypeGetValueEqualsValicode = (vmDisplayTypeGetValue) == (com.eltara.courier.user.login.model.LoginType.VALICODE);
                if((dirtyFlags & 0x1a0L) != 0) {
                    if(vmDisplayTypeGetValueEqualsPwd) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x1a0L) != 0) {
                    if(vmDisplayTypeGetValueEqualsValicode) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                    // read vm.displayType.getValue() == LoginType.PWD ? android.view.View.VISIBLE : android.view.View.GONE
                    vmDisplayTypeGetValueViewVISIBLEViewGONE = ((vmDisplayTypeGetValueEqualsPwd) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read vm.displayType.getValue() == LoginType.VALICODE ? android.view.View.VISIBLE : android.view.View.GONE
                    vmDisplayTypeGetValueViewVISIBLEViewGONE1 = ((vmDisplayTypeGetValueEqualsValicode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (vm != null) {
                        // read vm.displayTip
                        vmDisplayTip = vm.getDisplayTip();
                    }
                    // Slot 6 follows displayTip, whose text goes to tvLoginTip.
                    updateLiveDataRegistration(6, vmDisplayTip);


                    if (vmDisplayTip != null) {
                        // read vm.displayTip.getValue()
                        vmDisplayTipGetValue = vmDisplayTip.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // The adapter changes the checkbox only when the new state differs from the current
            // one, so the inverse listener's own write-back does not loop.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbProtocol, protocolChecked);
        }
        // Only the full-refresh bit reaches this block, so the listeners are installed after
        // construction and after invalidateAll, but not on setVm. Each view gets just its inverse
        // listener, with the before, on and after text callbacks left null.
        if ((dirtyFlags & 0x100L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbProtocol, (android.widget.CompoundButton.OnCheckedChangeListener)null, cbProtocolandroidCheckedAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtMobile, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtMobileandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtPasswordandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // setText leaves the view alone when the text already matches, so a value echoed back
            // from the text listener does not reset the cursor while typing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtCode, vmCodeGetValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtMobile, vmMobileGetValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtPassword, vmPasswordGetValue);
        }
        // Both items are set in one block from the two values worked out in the displayType group.
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.itemCode.setVisibility(vmDisplayTypeGetValueViewVISIBLEViewGONE1);
            this.itemPassword.setVisibility(vmDisplayTypeGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // Shows the tip text, or nothing when there is no view model or displayTip is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLoginTip, vmDisplayTipGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // Puts displayLabel's value into tvLoginType, with null giving empty text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLoginType, vmDisplayLabelGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.mobile
        flag 1 (0x2L): vm.code
        flag 2 (0x4L): vm.protocolChecked
        flag 3 (0x8L): vm.password
        flag 4 (0x10L): vm.displayLabel
        flag 5 (0x20L): vm.displayType
        flag 6 (0x40L): vm.displayTip
        flag 7 (0x80L): vm
        flag 8 (0x100L): null
        flag 9 (0x200L): vm.displayType != LoginType.VALICODE
        flag 10 (0x400L): vm.displayType == LoginType.VALICODE
        flag 11 (0x800L): vm.displayType != LoginType.PWD
        flag 12 (0x1000L): vm.displayType == LoginType.PWD
    flag mapping end*/
}
