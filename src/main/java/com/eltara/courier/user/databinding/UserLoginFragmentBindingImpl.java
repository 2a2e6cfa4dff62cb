/*
 * Keeps the login screen's views in step with a LoginViewModel: seven LiveData values flow into
 * the edit texts, the checkbox, two text views and two row visibilities, and four inverse
 * listeners copy user edits from the three edit texts and the checkbox back into the matching
 * LiveData. All pending work is one shared bitmask, mDirtyFlags: bits 0x1 to 0x40 each mark one
 * LiveData, 0x80 marks a new view model and 0x100 a full refresh. setVm, invalidateAll and
 * onFieldChange record bits and ask for a rebind. executeBindings later takes and clears the mask
 * under the lock, re-reads only the marked values, re-registers their observers and writes to the
 * views. The constructor must end with invalidateAll so that the first pass binds everything and
 * installs the listeners.
 */
package com.eltara.courier.user.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.eltara.courier.user.BR;
import com.eltara.courier.user.R;

public class UserLoginFragmentBindingImpl extends UserLoginFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each listed view ID to its slot in the bindings array; for example R.id.btn_login goes
     * to slot 18, and bindings[18] becomes the QMUIRoundButton handed first to the superclass
     * constructor. Slots 0 to 8 are the views whose tags the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_register, 9);
        sViewsWithIds.put(R.id.layout_main_area, 10);
        sViewsWithIds.put(R.id.iv_avatar, 11);
        sViewsWithIds.put(R.id.layout_login_tip, 12);
        sViewsWithIds.put(R.id.item_mobile, 13);
        sViewsWithIds.put(R.id.container_pwd_code, 14);
        sViewsWithIds.put(R.id.tv_fetch_code, 15);
        sViewsWithIds.put(R.id.tv_forgot, 16);
        sViewsWithIds.put(R.id.tv_protocol, 17);
        sViewsWithIds.put(R.id.btn_login, 18);
        sViewsWithIds.put(R.id.layout_tip_other_ways, 19);
        sViewsWithIds.put(R.id.rv_login_ways, 20);
        sViewsWithIds.put(R.id.rv_login_users, 21);
    }

    /**
     * Root view from slot 0; it is not among the views passed to the superclass, so this class
     * keeps its own reference.
     */
    private final com.qmuiteam.qmui.widget.QMUIWindowInsetLayout mboundView0;

    /**
     * Pending-change bits read and cleared by executeBindings: 0x1 mobile, 0x2 code, 0x4
     * protocolChecked, 0x8 password, 0x10 displayLabel, 0x20 displayType, 0x40 displayTip, 0x80 a
     * new view model and 0x100 a full refresh. Starting at -1 marks everything pending until the
     * constructor's invalidateAll replaces it with 0x100; every later access holds the lock on
     * this.
     */
    private long mDirtyFlags = -1L;

    public UserLoginFragmentBindingImpl(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings walks the inflated tree and returns 22 slots, one per index 0 to 21 (the
        // highest is rv_login_users at 21), and the private constructor casts each slot to its
        // view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private UserLoginFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots, ids 0 to 6, that updateLiveDataRegistration and
        // onFieldChange use for the seven LiveData values.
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
        // The nine views in slots 0 to 8, the root included, have their tags reset to null once
        // mapBindings has located them.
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
        setRootTag(root);
        // Runs last, after every view field is assigned, because the rebind it requests reads
        // those fields; its 0x100 bit is what makes the first executeBindings install the four
        // inverse listeners.
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the pending bits; nothing is lost because 0x100 is part of every
     * mask executeBindings tests (0x181, 0x182, 0x184, 0x188, 0x190, 0x1a0, 0x1c0 and the bare
     * 0x100), so the next pass rebinds every view and reinstalls the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 256L;
        }
        requestRebind();
    }

    /**
     * Reports true from the moment any bit is set until executeBindings copies and zeroes the
     * mask; the read sits inside the lock so it sees bits set on other threads.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.vm is accepted; any other id returns false and leaves state untouched, while an
     * object for BR.vm that is not a LoginViewModel throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.eltara.courier.user.login.vm.LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets 0x80, which every per-field mask contains, so the next pass fetches all seven LiveData
     * from the new model and moves each observer registration onto them. It does not set 0x100, so
     * the inverse listeners are not reinstalled; they still follow the new model because they read
     * mVm each time they fire. With a null model every read yields null, and the views get null
     * text, an unchecked box and both rows GONE.
     */
    @Override
    public void setVm(@androidx.annotation.Nullable com.eltara.courier.user.login.vm.LoginViewModel Vm) {
        this.mVm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * Receives the slot id a LiveData was registered under in executeBindings, so ids 0 to 6 match
     * the updateLiveDataRegistration calls there; true asks for a rebind, and any other id returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVmMobile((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeVmCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeVmProtocolChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3:
                return onChangeVmPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4:
                return onChangeVmDisplayLabel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5:
                return onChangeVmDisplayType((androidx.lifecycle.MutableLiveData<com.eltara.module_login_api.model.LoginType>) object, fieldId);
            case 6:
                return onChangeVmDisplayTip((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * Marks bit 0x1 only for BR._all, the field id a LiveData change is reported with; for
     * example, when mobile changes the next pass sees 0x1, which passes the 0x181 test, so only
     * mobile is re-read and only edtMobile's text is set again.
     */
    private boolean onChangeVmMobile(androidx.lifecycle.MutableLiveData<java.lang.String> VmMobile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2, tested by the 0x182 mask that re-reads code and sets edtCode.
     */
    private boolean onChangeVmCode(androidx.lifecycle.MutableLiveData<java.lang.String> VmCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4, tested by 0x184, which re-reads protocolChecked and sets cbProtocol.
     */
    private boolean onChangeVmProtocolChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmProtocolChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8, tested by 0x188, which re-reads password and sets edtPassword.
     */
    private boolean onChangeVmPassword(androidx.lifecycle.MutableLiveData<java.lang.String> VmPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10, tested by 0x190, which re-reads displayLabel and sets tvLoginType's text.
     */
    private boolean onChangeVmDisplayLabel(androidx.lifecycle.MutableLiveData<java.lang.String> VmDisplayLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20, tested by 0x1a0, which recomputes the visibility of both itemCode and
     * itemPassword.
     */
    private boolean onChangeVmDisplayType(androidx.lifecycle.MutableLiveData<com.eltara.module_login_api.model.LoginType> VmDisplayType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40, tested by 0x1c0, which re-reads displayTip and sets tvLoginTip's text.
     */
    private boolean onChangeVmDisplayTip(androidx.lifecycle.MutableLiveData<java.lang.String> VmDisplayTip, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads, derives and writes in that order, and guards each view write with the same mask as
     * the read that feeds it, so a view is touched only when its source changed, the model was
     * replaced or a full refresh was asked for.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask in one locked step means a change arriving while views are
        // being set adds fresh bits for the next pass instead of being wiped out.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String VmMobileGetValue = null;
        androidx.lifecycle.MutableLiveData<com.eltara.module_login_api.model.LoginType> VmDisplayType = null;
        java.lang.String VmDisplayTipGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> VmCode = null;
        java.lang.String VmCodeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> VmDisplayLabel = null;
        java.lang.String VmDisplayLabelGetValue = null;
        com.eltara.courier.user.login.vm.LoginViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> VmMobile = null;
        java.lang.String VmDisplayTypeGetValueName = null;
        boolean isPwd = false;
        com.eltara.module_login_api.model.LoginType VmDisplayTypeGetValue = null;
        java.lang.Boolean VmProtocolCheckedGetValue = null;
        boolean vmProtocolCheckedGetValueUnboxed = false;
        java.lang.String vmDisplayLabelVmValicodeVmDisplayTypeGetValueName = null;
        java.lang.String pwdTypeName = null;
        boolean isValicode = false;
        int vmDisplayLabelVmValicodeItemCodeAndroidVisibilityGone = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> VmPassword = null;
        java.lang.String VmPasswordGetValue = null;
        int vmDisplayLabelVmPwdItemPasswordAndroidVisibilityGoneItemPasswordAndroidVisibilityVisible = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> VmDisplayTip = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmProtocolChecked = null;

        // 0x1ff is the OR of bits 0x1 to 0x100; when none of them is set no LiveData is read.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 = 0x100 | 0x80 | 0x1: mobile is re-read on a full refresh, on a new view model
            // or when mobile itself changed.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (vm != null) {
                        // read vm.mobile
                        VmMobile = vm.getMobile();
                    }
                    // Registers this binding under slot 0 on whichever instance is current, null
                    // when vm is null, so later changes to it come back as localFieldId 0.
                    updateLiveDataRegistration(0, VmMobile);


                    if (VmMobile != null) {
                        // read vm.mobile.getValue()
                        VmMobileGetValue = VmMobile.getValue();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (vm != null) {
                        // read vm.code
                        VmCode = vm.getCode();
                    }
                    updateLiveDataRegistration(1, VmCode);


                    if (VmCode != null) {
                        // read vm.code.getValue()
                        VmCodeGetValue = VmCode.getValue();
                    }
            }
            // A null vm, a null LiveData or a null value all end as false after safeUnbox, so the
            // checkbox then shows unchecked.
            if ((dirtyFlags & 0x184L) != 0) {

                    if (vm != null) {
                        // read vm.protocolChecked
                        VmProtocolChecked = vm.getProtocolChecked();
                    }
                    updateLiveDataRegistration(2, VmProtocolChecked);


                    if (VmProtocolChecked != null) {
                        // read vm.protocolChecked.getValue()
                        VmProtocolCheckedGetValue = VmProtocolChecked.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.protocolChecked.getValue())
                    vmProtocolCheckedGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(VmProtocolCheckedGetValue);
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (vm != null) {
                        // read vm.password
                        VmPassword = vm.getPassword();
                    }
                    updateLiveDataRegistration(3, VmPassword);


                    if (VmPassword != null) {
                        // read vm.password.getValue()
                        VmPasswordGetValue = VmPassword.getValue();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (vm != null) {
                        // read vm.displayLabel
                        VmDisplayLabel = vm.getDisplayLabel();
                    }
                    updateLiveDataRegistration(4, VmDisplayLabel);


                    if (VmDisplayLabel != null) {
                        // read vm.displayLabel.getValue()
                        VmDisplayLabelGetValue = VmDisplayLabel.getValue();
                    }
            }
            // Only the constant name of the LoginType is kept for the comparison below, and it
            // stays null when vm, the LiveData or its value is null.
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (vm != null) {
                        // read vm.displayType
                        VmDisplayType = vm.getDisplayType();
                    }
                    updateLiveDataRegistration(5, VmDisplayType);


                    if (VmDisplayType != null) {
                        // read vm.displayType.getValue()
                        VmDisplayTypeGetValue = VmDisplayType.getValue();
                    }


                if (VmDisplayTypeGetValue != null) {
                    // read vm.displayType.getValue().name()
                    VmDisplayTypeGetValueName = VmDisplayTypeGetValue.name();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (vm != null) {
                        // read vm.displayTip
                        VmDisplayTip = vm.getDisplayTip();
                    }
                    updateLiveDataRegistration(6, VmDisplayTip);


                    if (VmDisplayTip != null) {
                        // read vm.displayTip.getValue()
                        VmDisplayTipGetValue = VmDisplayTip.getValue();
                    }
            }
        }
        // TextUtils.equals treats null as equal only to null, so a null name against the two
        // constant names gives false for both and hides both rows. For PWD, isPwd is true,
        // itemPassword becomes VISIBLE and itemCode GONE; the two constant names differ, so at
        // most one row is visible.
        if ((dirtyFlags & 0x1a0L) != 0) {

            // read com.eltara.module_login_api.model.LoginType.VALICODE.name()
            vmDisplayLabelVmValicodeVmDisplayTypeGetValueName = com.eltara.module_login_api.model.LoginType.VALICODE.name();
            // read com.eltara.module_login_api.model.LoginType.PWD.name()
            pwdTypeName = com.eltara.module_login_api.model.LoginType.PWD.name();



            // read TextUtils.equals(vm.displayType.getValue().name(), com.eltara.module_login_api.model.LoginType.VALICODE.name())
            isValicode = android.text.TextUtils.equals(VmDisplayTypeGetValueName, vmDisplayLabelVmValicodeVmDisplayTypeGetValueName);
            // read TextUtils.equals(vm.displayType.getValue().name(), com.eltara.module_login_api.model.LoginType.PWD.name())
            isPwd = android.text.TextUtils.equals(VmDisplayTypeGetValueName, pwdTypeName);
            if((dirtyFlags & 0x1a0L) != 0) {
                if(isValicode) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x1a0L) != 0) {
                if(isPwd) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


            // read isValicode ? View.VISIBLE : View.GONE
            vmDisplayLabelVmValicodeItemCodeAndroidVisibilityGone = (isValicode) ? android.view.View.VISIBLE : android.view.View.GONE;
            // read isPwd ? View.VISIBLE : View.GONE
            vmDisplayLabelVmPwdItemPasswordAndroidVisibilityGoneItemPasswordAndroidVisibilityVisible = (isPwd) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Written under 0x184 only, the same mask under which the value was read, so the value
        // written is always the one just computed.
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbProtocol, vmProtocolCheckedGetValueUnboxed);
        }
        // Listeners are attached only when 0x100 is set, as on the first pass after the
        // constructor; each fires on user edits and copies the view's state back into the matching
        // LiveData.
        if ((dirtyFlags & 0x100L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbProtocol, (android.widget.CompoundButton.OnCheckedChangeListener)null, cbProtocolandroidCheckedAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtMobile, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtMobileandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtPasswordandroidTextAttrChanged);
        }
        // This closes the two-way loop: typing in edtCode fires edtCodeandroidTextAttrChanged,
        // which stores the text in code, whose change sets 0x2 and brings the same text back here.
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtCode, VmCodeGetValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtMobile, VmMobileGetValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtPassword, VmPasswordGetValue);
        }
        // Both rows are updated together under 0x1a0 from the two values derived above.
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.itemCode.setVisibility(vmDisplayLabelVmValicodeItemCodeAndroidVisibilityGone);
            this.itemPassword.setVisibility(vmDisplayLabelVmPwdItemPasswordAndroidVisibilityGoneItemPasswordAndroidVisibilityVisible);
        }
        // tvLoginTip shows displayTip and tvLoginType shows displayLabel, each rewritten only
        // under its own bit, a new model or a refresh.
        if ((dirtyFlags & 0x1c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLoginTip, VmDisplayTipGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLoginType, VmDisplayLabelGetValue);
        }
    }
    // Listener Stub Implementations
    private androidx.databinding.InverseBindingListener cbProtocolandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the user toggles cbProtocol and writes the new checked state into
        // vm.protocolChecked; it reads mVm at call time, so it follows setVm without being
        // reinstalled.
        @Override
        public void onChange() {
            // Inverse of vm.protocolChecked.getValue()
            //         is vm.protocolChecked.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = cbProtocol.isChecked();
            // vm.protocolChecked != null
            boolean vmProtocolCheckedJavaLangObjectNull = false;
            // vm
            com.eltara.courier.user.login.vm.LoginViewModel vm = mVm;
            // vm.protocolChecked
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmProtocolChecked = null;



            // With no view model or no protocolChecked LiveData, the toggle is dropped and only
            // the checkbox keeps the state.
            if (vm != null) {


                vmProtocolChecked = vm.getProtocolChecked();

                vmProtocolCheckedJavaLangObjectNull = (vmProtocolChecked) != (null);
                if (vmProtocolCheckedJavaLangObjectNull) {

                    // setValue notifies the LiveData's observers, including this binding's slot 2,
                    // which sets 0x4 and later writes the same state back to the checkbox.
                    vmProtocolChecked.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Inverse listener for edtCode: takes the current text as a String and stores it in vm.code,
     * doing nothing when vm or code is null.
     */
    private androidx.databinding.InverseBindingListener edtCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.code.getValue()
            //         is vm.code.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtCode);
            // vm.code != null
            boolean vmCodeJavaLangObjectNull = false;
            // vm
            com.eltara.courier.user.login.vm.LoginViewModel vm = mVm;
            // vm.code
            androidx.lifecycle.MutableLiveData<java.lang.String> vmCode = null;



            if (vm != null) {


                vmCode = vm.getCode();

                vmCodeJavaLangObjectNull = (vmCode) != (null);
                if (vmCodeJavaLangObjectNull) {

                    vmCode.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for edtMobile writing into vm.mobile; the change returns through slot 0 and bit
     * 0x1.
     */
    private androidx.databinding.InverseBindingListener edtMobileandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.mobile.getValue()
            //         is vm.mobile.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtMobile);
            // vm.mobile != null
            boolean vmMobileJavaLangObjectNull = false;
            // vm
            com.eltara.courier.user.login.vm.LoginViewModel vm = mVm;
            // vm.mobile
            androidx.lifecycle.MutableLiveData<java.lang.String> vmMobile = null;



            if (vm != null) {


                vmMobile = vm.getMobile();

                vmMobileJavaLangObjectNull = (vmMobile) != (null);
                if (vmMobileJavaLangObjectNull) {

                    vmMobile.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for edtPassword writing into vm.password, returning through slot 3 and bit 0x8.
     */
    private androidx.databinding.InverseBindingListener edtPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.password.getValue()
            //         is vm.password.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtPassword);
            // vm.password
            androidx.lifecycle.MutableLiveData<java.lang.String> vmPassword = null;
            // vm
            com.eltara.courier.user.login.vm.LoginViewModel vm = mVm;
            // vm.password != null
            boolean vmPasswordJavaLangObjectNull = false;



            if (vm != null) {


                vmPassword = vm.getPassword();

                vmPasswordJavaLangObjectNull = (vmPassword) != (null);
                if (vmPasswordJavaLangObjectNull) {

                    vmPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

}
