/*
 * Binds the package-input screen's views to a PackageInputViewModel through the Data Binding
 * library. Fifteen LiveData values on the view model each own one observer slot and one dirty bit.
 * A change sets that bit in onFieldChange and a rebind is requested; executeBindings then
 * snapshots the bits and pushes only the affected values into the views. Three EditTexts are
 * two-way: their text watchers write typed text back into expressNumber, pickupCode and
 * mobileNumber, and that change returns through the same dirty-bit path. One button forwards
 * clicks to the view model's inputPackage.
 */
package com.eltara.courier.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.ClearableEditText;
import com.eltara.courier.generated.callback.OnClickListener;
import com.eltara.courier.newcourier.module.dispatch.PackageInputViewModel;
import com.eltara.courier.widget.CameraScanView2;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Implements OnClickListener.Listener so the single click callback built in the constructor routes
 * back into _internalCallbackOnClick together with its source id.
 */
public class DispatchPostPackageInputBindingImpl extends DispatchPostPackageInputBinding implements OnClickListener.Listener {

    /**
     * There are no included layouts, so every view comes from this layout's own mapBindings pass
     * and there are no child bindings to rebind or to consult for pending work.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no binding expression to fixed slots 17 to 31 of the 32-slot
     * bindings array; slots 0 to 16 hold the views that do have expressions, which mapBindings
     * finds on its own.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each slot number here must match the cast in the private constructor: scan_view goes to
        // slot 17 and is read back as the CameraScanView2 argument, and btn_back goes to slot 18
        // and becomes the first TextView argument.
        sViewsWithIds.put(R.id.scan_view, 17);
        sViewsWithIds.put(R.id.btn_back, 18);
        sViewsWithIds.put(R.id.tv_title, 19);
        sViewsWithIds.put(R.id.scan_area, 20);
        sViewsWithIds.put(R.id.tv_scan_top_tip, 21);
        sViewsWithIds.put(R.id.tv_scan_tip, 22);
        // btn_flash lands in slot 23 and is read back as the ImageButton argument; moving an id to
        // another slot hands the constructor a view of a different type and its cast fails at
        // runtime.
        sViewsWithIds.put(R.id.btn_flash, 23);
        sViewsWithIds.put(R.id.tv_courier_number, 24);
        sViewsWithIds.put(R.id.iv_scan_courier_number, 25);
        sViewsWithIds.put(R.id.tv_phone_number, 26);
        sViewsWithIds.put(R.id.iv_voice_input, 27);
        sViewsWithIds.put(R.id.iv_scan_phone, 28);
        sViewsWithIds.put(R.id.tv_package_code, 29);
        sViewsWithIds.put(R.id.btn_pkg_code_setting, 30);
        sViewsWithIds.put(R.id.iv_scan_pickup_code, 31);
    }
    // views
    @NonNull
    private final LinearLayout mboundView10;
    /**
     * Button in slot 14, visible only outside batch mode; the first full pass gives it
     * mCallback64, so a tap calls inputPackage on the current view model.
     */
    @NonNull
    private final Button mboundView14;
    /**
     * TextView in slot 15 that shows the counts value and is visible only in batch mode.
     */
    @NonNull
    private final TextView mboundView15;
    /**
     * LinearLayout in slot 7, shown only when codePrinted is true; tvShelvesShow always takes the
     * opposite visibility in the same pass.
     */
    @NonNull
    private final LinearLayout mboundView7;
    // variables
    @Nullable
    private final View.OnClickListener mCallback64;
    // listeners
    private InverseBindingListener etExpressNumberandroidTextAttrChanged = new InverseBindingListener() {
        // Runs from the EditText's text watcher on every edit and copies the current text into
        // viewModel.expressNumber; with no view model, or a null LiveData, the edit stays only in
        // the view and nothing is written.
        @Override
        public void onChange() {
            // Inverse of viewModel.expressNumber.getValue()
            String etExpressNumberAndroidTextValue = TextViewBindingAdapter.getTextString(etExpressNumber);
            // viewModel
            PackageInputViewModel viewModel = mViewModel;
            // viewModel.expressNumber
            MutableLiveData<String> expressNumber = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.expressNumber != null
            boolean expressNumberJavaLangObjectNull = false;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // mViewModel is read once into a local above, so the null check and the write below
            // always use the same instance even if setViewModel runs in between.
            if (viewModelJavaLangObjectNull) {


                expressNumber = viewModel.getExpressNumber();

                // viewModel.expressNumber != null
                expressNumberJavaLangObjectNull = (expressNumber) != (null);
                if (expressNumberJavaLangObjectNull) {




                    // setValue has to run on the main thread. The change raises dirty bit 0x2, and
                    // the next pass calls setText with text equal to what the field already holds,
                    // which the adapter skips, so the echo stops there; typing the first character
                    // still flips the text size from font_size_content to font_size_title.
                    expressNumber.setValue(((String) (etExpressNumberAndroidTextValue)));
                }
            }
        }
    };
    private InverseBindingListener etPackCodeandroidTextAttrChanged = new InverseBindingListener() {
        // Same write-back for the pickup-code field into pickupCode; the echo comes back as bit
        // 0x1000, which refreshes etPackCode and also resizes tvShelvesShow.
        @Override
        public void onChange() {
            // Inverse of viewModel.pickupCode.getValue()
            String etPackCodeAndroidTextValue = TextViewBindingAdapter.getTextString(etPackCode);
            // viewModel
            PackageInputViewModel viewModel = mViewModel;
            // viewModel.pickupCode
            MediatorLiveData<String> pickupCode = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.pickupCode != null
            boolean pickupCodeJavaLangObjectNull = false;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                pickupCode = viewModel.getPickupCode();

                // viewModel.pickupCode != null
                pickupCodeJavaLangObjectNull = (pickupCode) != (null);
                if (pickupCodeJavaLangObjectNull) {




                    pickupCode.setValue(((String) (etPackCodeAndroidTextValue)));
                }
            }
        }
    };
    private InverseBindingListener etPhoneNumberandroidTextAttrChanged = new InverseBindingListener() {
        // Same write-back for the phone field into mobileNumber; the echo comes back as bit 0x4
        // and only re-applies etPhoneNumber's text and size.
        @Override
        public void onChange() {
            // Inverse of viewModel.mobileNumber.getValue()
            String etPhoneNumberAndroidTextValue = TextViewBindingAdapter.getTextString(etPhoneNumber);
            // viewModel
            PackageInputViewModel viewModel = mViewModel;
            // viewModel.mobileNumber
            MutableLiveData<String> mobileNumber = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mobileNumber != null
            boolean mobileNumberJavaLangObjectNull = false;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                mobileNumber = viewModel.getMobileNumber();

                // viewModel.mobileNumber != null
                mobileNumberJavaLangObjectNull = (mobileNumber) != (null);
                if (mobileNumberJavaLangObjectNull) {




                    mobileNumber.setValue(((String) (etPhoneNumberAndroidTextValue)));
                }
            }
        }
    };

    /**
     * One bit per reason to rebind: 0x1 to 0x4000 are the fifteen LiveData slots (slot n is 1 <<
     * n), 0x8000 is a new view model and 0x10000 is a full refresh. It starts with all bits set,
     * and the constructor's invalidateAll then replaces that with 0x10000. Every read and write
     * happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * Public entry point: mapBindings walks the root view tree into a 32-slot array, filling slots
     * 17 to 31 from sViewsWithIds and the others from the expression-bearing views, then passes
     * the array to the private constructor.
     */
    public DispatchPostPackageInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private DispatchPostPackageInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 15 is the number of observer slots, matching the ids 0 to 14 used by
        // updateLiveDataRegistration and by onFieldChange. Each array slot is cast to the view
        // type the superclass takes in that position, so slot and position must stay in step with
        // sViewsWithIds.
        super(bindingComponent, root, 15
            , (TextView) bindings[18]
            , (TextView) bindings[2]
            , (ImageButton) bindings[23]
            , (ImageView) bindings[30]
            , (QMUIRoundButton) bindings[3]
            , (ImageButton) bindings[12]
            , (ClearableEditText) bindings[4]
            , (EditText) bindings[8]
            , (ClearableEditText) bindings[6]
            , (TextView) bindings[1]
            , (ImageView) bindings[5]
            , (ImageView) bindings[25]
            , (ImageView) bindings[28]
            , (ImageView) bindings[31]
            , (ImageView) bindings[27]
            , (RecyclerView) bindings[16]
            , (FrameLayout) bindings[0]
            , (FrameLayout) bindings[20]
            , (CameraScanView2) bindings[17]
            , (TextView) bindings[24]
            , (TextView) bindings[11]
            , (TextView) bindings[29]
            , (TextView) bindings[26]
            , (TextView) bindings[22]
            , (TextView) bindings[21]
            , (TextView) bindings[9]
            , (TextView) bindings[13]
            , (TextView) bindings[19]
            );
        // Clears each bound view's tag once it has been mapped, so the tags the layout used to
        // mark bound views are not left on them.
        this.btnBatchCommit.setTag(null);
        this.btnSave.setTag(null);
        this.btnSendTiming.setTag(null);
        this.etExpressNumber.setTag(null);
        this.etPackCode.setTag(null);
        this.etPhoneNumber.setTag(null);
        this.itemMineCenterTips.setTag(null);
        this.ivLogo.setTag(null);
        // Views that have expressions but no id are kept only in these private fields, not in the
        // superclass.
        this.mboundView10 = (LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView14 = (Button) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.recycler.setTag(null);
        this.rootView.setTag(null);
        this.tvNotifyType.setTag(null);
        this.tvShelvesShow.setTag(null);
        this.tvTemplateTip.setTag(null);
        // setRootTag ties the root view to this binding so the library can look the binding up
        // from the view later.
        setRootTag(root);
        // listeners
        mCallback64 = new OnClickListener(this, 1);
        // Schedules the first full pass; mCallback64 is created just above so it already exists
        // when that pass attaches it to mboundView14.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10000 is part of every mask executeBindings tests, so
                // it already covers any bit this assignment overwrites.
                mDirtyFlags = 0x10000L;
        }
        // requestRebind schedules executeBindings instead of running it here, so several
        // invalidations before the next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, including one raised by a LiveData change since the last pass,
            // means the views lag behind the view model.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the variable id this binding accepts, and it maps to the view model; any other id
        // leaves the binding unchanged and returns false.
        if (4 == variableId) {
            setViewModel((PackageInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PackageInputViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORing 0x8000 marks every LiveData for a reread, since each per-value mask includes
            // 0x8000, but leaves the watcher and click wiring alone because that block tests only
            // 0x10000.
            mDirtyFlags |= 0x8000L;
        }
        // Lets anything observing this binding's viewModel variable hear about the swap.
        notifyPropertyChanged(4);
        // Passing null is allowed: the next pass reads every LiveData as null, unregisters all
        // fifteen slots and gives the views null text, false flags and colour 0, so batch views
        // hide and the non-batch views show.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings; each
        // case casts the observed object back to the LiveData type registered in that slot and
        // maps it to dirty bit 1 << localFieldId. Example: slot 12 holds pickupCode, so it reaches
        // onChangeViewModelPickupCode and sets 0x1000.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNotificationDesc((LiveData<CharSequence>) object, fieldId);
            case 1 :
                return onChangeViewModelExpressNumber((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelMobileNumber((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelCounts((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelBatchMode((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelPickupCodeDesc((LiveData<CharSequence>) object, fieldId);
            case 6 :
                return onChangeViewModelTemplateTipColor((LiveData<Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelTitleTip((MediatorLiveData<String>) object, fieldId);
            case 8 :
                return onChangeViewModelTemplateTip((MediatorLiveData<String>) object, fieldId);
            case 9 :
                return onChangeViewModelCommitText((LiveData<String>) object, fieldId);
            case 10 :
                return onChangeViewModelCodePrinted((LiveData<Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelShowTip((LiveData<Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelPickupCode((MediatorLiveData<String>) object, fieldId);
            case 13 :
                return onChangeViewModelPickupCodeHint((LiveData<CharSequence>) object, fieldId);
            case 14 :
                return onChangeViewModelSendTiming((LiveData<Boolean>) object, fieldId);
        }
        // An unknown slot sets no bit and returns false, so no rebind is requested for it.
        return false;
    }
    /**
     * For a LiveData the library reports a value change as fieldId 0; that case sets bit 0x1 and
     * returns true so the base class schedules a rebind. Every handler below follows the same
     * pattern with its own bit.
     */
    private boolean onChangeViewModelNotificationDesc(LiveData<CharSequence> ViewModelNotificationDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 reruns the express-number block, which resets the field's text, its text size and
     * ivLogo's visibility together.
     */
    private boolean onChangeViewModelExpressNumber(MutableLiveData<String> ViewModelExpressNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMobileNumber(MutableLiveData<String> ViewModelMobileNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 only reaches mboundView15's text, which is the counts line shown in batch mode.
     */
    private boolean onChangeViewModelCounts(LiveData<String> ViewModelCounts, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives six visibilities at once, so a single BatchMode change switches the whole
     * screen between batch and single entry.
     */
    private boolean onChangeViewModelBatchMode(LiveData<Boolean> ViewModelBatchMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPickupCodeDesc(LiveData<CharSequence> ViewModelPickupCodeDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 only re-applies tvTemplateTip's text colour; the tip's text has its own bit 0x100.
     */
    private boolean onChangeViewModelTemplateTipColor(LiveData<Integer> ViewModelTemplateTipColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleTip(MediatorLiveData<String> ViewModelTitleTip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTemplateTip(MediatorLiveData<String> ViewModelTemplateTip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCommitText(LiveData<String> ViewModelCommitText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCodePrinted(LiveData<Boolean> ViewModelCodePrinted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowTip(LiveData<Boolean> ViewModelShowTip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 redraws etPackCode's text and size and also resizes tvShelvesShow, because both
     * sizes depend on whether pickupCode is empty.
     */
    private boolean onChangeViewModelPickupCode(MediatorLiveData<String> ViewModelPickupCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPickupCodeHint(LiveData<CharSequence> ViewModelPickupCodeHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 only toggles btnSendTiming's visibility.
     */
    private boolean onChangeViewModelSendTiming(LiveData<Boolean> ViewModelSendTiming, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step; a change that arrives during the
        // rest of this pass sets a fresh bit and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All reads go through this one local view model. The defaults below (null, false, 0) are
        // what a view receives when its LiveData or the view model is null; each value is computed
        // and applied under the same mask, so a default never reaches a view whose block did not
        // run.
        PackageInputViewModel viewModel = mViewModel;
        LiveData<CharSequence> viewModelNotificationDesc = null;
        CharSequence viewModelNotificationDescGetValue = null;
        MutableLiveData<String> viewModelExpressNumber = null;
        String viewModelExpressNumberGetValue = null;
        boolean textUtilsIsEmptyViewModelExpressNumberGetValue = false;
        int viewModelExpressNumberTextSize = 0;
        int viewModelExpressNumberViewGONEViewVISIBLE = 0;
        MutableLiveData<String> viewModelMobileNumber = null;
        String viewModelMobileNumberGetValue = null;
        boolean textUtilsIsEmptyViewModelMobileNumberGetValue = false;
        int viewModelMobileNumberTextSize = 0;
        LiveData<String> viewModelCounts = null;
        String viewModelCountsGetValue = null;
        LiveData<Boolean> viewModelBatchMode = null;
        boolean viewModelBatchModeGetValue = false;
        int viewModelBatchModeViewVISIBLEViewGONE = 0;
        int viewModelBatchModeViewGONEViewVISIBLE = 0;
        LiveData<CharSequence> viewModelPickupCodeDesc = null;
        CharSequence viewModelPickupCodeDescGetValue = null;
        LiveData<Integer> viewModelTemplateTipColor = null;
        int viewModelTemplateTipColorGetValue = 0;
        MediatorLiveData<String> viewModelTitleTip = null;
        String viewModelTitleTipGetValue = null;
        MediatorLiveData<String> viewModelTemplateTip = null;
        String viewModelTemplateTipGetValue = null;
        LiveData<String> viewModelCommitText = null;
        String viewModelCommitTextGetValue = null;
        LiveData<Boolean> viewModelCodePrinted = null;
        boolean viewModelCodePrintedGetValue = false;
        int viewModelCodePrintedViewVISIBLEViewGONE = 0;
        int viewModelCodePrintedViewGONEViewVISIBLE = 0;
        LiveData<Boolean> viewModelShowTip = null;
        boolean viewModelShowTipGetValue = false;
        int viewModelShowTipViewVISIBLEViewGONE = 0;
        MediatorLiveData<String> viewModelPickupCode = null;
        String viewModelPickupCodeGetValue = null;
        boolean textUtilsIsEmptyViewModelPickupCodeGetValue = false;
        int viewModelPickupCodeShelvesTextSize = 0;
        int viewModelPickupCodeTextSize = 0;
        LiveData<CharSequence> viewModelPickupCodeHint = null;
        CharSequence viewModelPickupCodeHintGetValue = null;
        LiveData<Boolean> viewModelSendTiming = null;
        boolean viewModelSendTimingGetValue = false;
        int viewModelSendTimingViewVISIBLEViewGONE = 0;

        // 0x1ffff covers bits 0 to 16, every reason this class can set; when none is set nothing
        // is read from the view model.
        if ((dirtyFlags & 0x1ffffL) != 0) {


            // 0x18001 is full refresh (0x10000) plus new view model (0x8000) plus slot 0 (0x1);
            // each block below has the same three-part mask with its own slot bit.
            if ((dirtyFlags & 0x18001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.notificationDesc
                        viewModelNotificationDesc = viewModel.getNotificationDesc();
                    }
                    // Points observer slot 0 at the LiveData now on the view model, dropping the
                    // previous one when the view model changed; with null it only unregisters, so
                    // later changes to an old LiveData stop reaching onFieldChange.
                    updateLiveDataRegistration(0, viewModelNotificationDesc);


                    if (viewModelNotificationDesc != null) {
                        // read viewModel.notificationDesc.getValue()
                        viewModelNotificationDescGetValue = viewModelNotificationDesc.getValue();
                    }
            }
            // Example: expressNumber holding null or "" gives isEmpty true, so the field uses
            // font_size_content and ivLogo is GONE; "12345" gives font_size_title and makes ivLogo
            // VISIBLE.
            if ((dirtyFlags & 0x18002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.expressNumber
                        viewModelExpressNumber = viewModel.getExpressNumber();
                    }
                    updateLiveDataRegistration(1, viewModelExpressNumber);


                    if (viewModelExpressNumber != null) {
                        // read viewModel.expressNumber.getValue()
                        viewModelExpressNumberGetValue = viewModelExpressNumber.getValue();
                    }


                    // read TextUtils.isEmpty(viewModel.expressNumber.getValue())
                    textUtilsIsEmptyViewModelExpressNumberGetValue = TextUtils.isEmpty(viewModelExpressNumberGetValue);
                if((dirtyFlags & 0x18002L) != 0) {
                    if(textUtilsIsEmptyViewModelExpressNumberGetValue) {
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x2000000000L;
                    }
                }


                // read TextUtils.isEmpty(viewModel.expressNumber.getValue()) ? @dimen/font_size_content : @dimen/font_size_title
                viewModelExpressNumberTextSize = (int) ((textUtilsIsEmptyViewModelExpressNumberGetValue) ? (etExpressNumber.getResources().getDimension(R.dimen.font_size_content)) : (etExpressNumber.getResources().getDimension(R.dimen.font_size_title)));
                // read TextUtils.isEmpty(viewModel.expressNumber.getValue()) ? View.GONE : View.VISIBLE
                viewModelExpressNumberViewGONEViewVISIBLE = ((textUtilsIsEmptyViewModelExpressNumberGetValue) ? (View.GONE) : (View.VISIBLE));
            }
            // Same empty test for the phone field; here only etPhoneNumber's text size depends on
            // it.
            if ((dirtyFlags & 0x18004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mobileNumber
                        viewModelMobileNumber = viewModel.getMobileNumber();
                    }
                    updateLiveDataRegistration(2, viewModelMobileNumber);


                    if (viewModelMobileNumber != null) {
                        // read viewModel.mobileNumber.getValue()
                        viewModelMobileNumberGetValue = viewModelMobileNumber.getValue();
                    }


                    // read TextUtils.isEmpty(viewModel.mobileNumber.getValue())
                    textUtilsIsEmptyViewModelMobileNumberGetValue = TextUtils.isEmpty(viewModelMobileNumberGetValue);
                if((dirtyFlags & 0x18004L) != 0) {
                    if(textUtilsIsEmptyViewModelMobileNumberGetValue) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                // read TextUtils.isEmpty(viewModel.mobileNumber.getValue()) ? @dimen/font_size_content : @dimen/font_size_title
                viewModelMobileNumberTextSize = (int) ((textUtilsIsEmptyViewModelMobileNumberGetValue) ? (etPhoneNumber.getResources().getDimension(R.dimen.font_size_content)) : (etPhoneNumber.getResources().getDimension(R.dimen.font_size_title)));
            }
            if ((dirtyFlags & 0x18008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.counts
                        viewModelCounts = viewModel.getCounts();
                    }
                    updateLiveDataRegistration(3, viewModelCounts);


                    if (viewModelCounts != null) {
                        // read viewModel.counts.getValue()
                        viewModelCountsGetValue = viewModelCounts.getValue();
                    }
            }
            // safeUnbox turns a null Boolean into false, so an unset BatchMode counts as single
            // entry: the batch controls go GONE while mboundView10 and mboundView14 stay visible.
            if ((dirtyFlags & 0x18010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.BatchMode
                        viewModelBatchMode = viewModel.getBatchMode();
                    }
                    updateLiveDataRegistration(4, viewModelBatchMode);


                    // read viewModel.BatchMode.getValue()
                    viewModelBatchModeGetValue = ViewDataBinding.safeUnbox(viewModelBatchMode != null ? viewModelBatchMode.getValue() : null);
                if((dirtyFlags & 0x18010L) != 0) {
                    if(viewModelBatchModeGetValue) {
                            dirtyFlags |= 0x40000000L;
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                            dirtyFlags |= 0x80000000L;
                    }
                }


                // read viewModel.BatchMode.getValue() ? View.VISIBLE : View.GONE
                viewModelBatchModeViewVISIBLEViewGONE = ((viewModelBatchModeGetValue) ? (View.VISIBLE) : (View.GONE));
                // read viewModel.BatchMode.getValue() ? View.GONE : View.VISIBLE
                viewModelBatchModeViewGONEViewVISIBLE = ((viewModelBatchModeGetValue) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x18020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pickupCodeDesc
                        viewModelPickupCodeDesc = viewModel.getPickupCodeDesc();
                    }
                    updateLiveDataRegistration(5, viewModelPickupCodeDesc);


                    if (viewModelPickupCodeDesc != null) {
                        // read viewModel.pickupCodeDesc.getValue()
                        viewModelPickupCodeDescGetValue = viewModelPickupCodeDesc.getValue();
                    }
            }
            // A null colour unboxes to 0, which as an ARGB colour int is fully transparent text.
            if ((dirtyFlags & 0x18040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.templateTipColor
                        viewModelTemplateTipColor = viewModel.getTemplateTipColor();
                    }
                    updateLiveDataRegistration(6, viewModelTemplateTipColor);


                    // read viewModel.templateTipColor.getValue()
                    viewModelTemplateTipColorGetValue = ViewDataBinding.safeUnbox(viewModelTemplateTipColor != null ? viewModelTemplateTipColor.getValue() : null);
            }
            if ((dirtyFlags & 0x18080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.TitleTip
                        viewModelTitleTip = viewModel.getTitleTip();
                    }
                    updateLiveDataRegistration(7, viewModelTitleTip);


                    if (viewModelTitleTip != null) {
                        // read viewModel.TitleTip.getValue()
                        viewModelTitleTipGetValue = viewModelTitleTip.getValue();
                    }
            }
            if ((dirtyFlags & 0x18100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.TemplateTip
                        viewModelTemplateTip = viewModel.getTemplateTip();
                    }
                    updateLiveDataRegistration(8, viewModelTemplateTip);


                    if (viewModelTemplateTip != null) {
                        // read viewModel.TemplateTip.getValue()
                        viewModelTemplateTipGetValue = viewModelTemplateTip.getValue();
                    }
            }
            if ((dirtyFlags & 0x18200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.CommitText
                        viewModelCommitText = viewModel.getCommitText();
                    }
                    updateLiveDataRegistration(9, viewModelCommitText);


                    if (viewModelCommitText != null) {
                        // read viewModel.CommitText.getValue()
                        viewModelCommitTextGetValue = viewModelCommitText.getValue();
                    }
            }
            // true shows mboundView7 and hides tvShelvesShow; false, including a null value, does
            // the reverse.
            if ((dirtyFlags & 0x18400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.codePrinted
                        viewModelCodePrinted = viewModel.getCodePrinted();
                    }
                    updateLiveDataRegistration(10, viewModelCodePrinted);


                    // read viewModel.codePrinted.getValue()
                    viewModelCodePrintedGetValue = ViewDataBinding.safeUnbox(viewModelCodePrinted != null ? viewModelCodePrinted.getValue() : null);
                if((dirtyFlags & 0x18400L) != 0) {
                    if(viewModelCodePrintedGetValue) {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x800000000L;
                    }
                }


                // read viewModel.codePrinted.getValue() ? View.VISIBLE : View.GONE
                viewModelCodePrintedViewVISIBLEViewGONE = ((viewModelCodePrintedGetValue) ? (View.VISIBLE) : (View.GONE));
                // read viewModel.codePrinted.getValue() ? View.GONE : View.VISIBLE
                viewModelCodePrintedViewGONEViewVISIBLE = ((viewModelCodePrintedGetValue) ? (View.GONE) : (View.VISIBLE));
            }
            // A null showTip unboxes to false, which hides itemMineCenterTips whatever TitleTip
            // holds.
            if ((dirtyFlags & 0x18800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showTip
                        viewModelShowTip = viewModel.getShowTip();
                    }
                    updateLiveDataRegistration(11, viewModelShowTip);


                    // read viewModel.showTip.getValue()
                    viewModelShowTipGetValue = ViewDataBinding.safeUnbox(viewModelShowTip != null ? viewModelShowTip.getValue() : null);
                if((dirtyFlags & 0x18800L) != 0) {
                    if(viewModelShowTipGetValue) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }


                // read viewModel.showTip.getValue() ? View.VISIBLE : View.GONE
                viewModelShowTipViewVISIBLEViewGONE = ((viewModelShowTipGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            // One emptiness test sets two sizes: etPackCode's own text size and tvShelvesShow's,
            // so tvShelvesShow switches to font_size_title as soon as the code field holds any
            // text.
            if ((dirtyFlags & 0x19000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pickupCode
                        viewModelPickupCode = viewModel.getPickupCode();
                    }
                    updateLiveDataRegistration(12, viewModelPickupCode);


                    if (viewModelPickupCode != null) {
                        // read viewModel.pickupCode.getValue()
                        viewModelPickupCodeGetValue = viewModelPickupCode.getValue();
                    }


                    // read TextUtils.isEmpty(viewModel.pickupCode.getValue())
                    textUtilsIsEmptyViewModelPickupCodeGetValue = TextUtils.isEmpty(viewModelPickupCodeGetValue);
                if((dirtyFlags & 0x19000L) != 0) {
                    if(textUtilsIsEmptyViewModelPickupCodeGetValue) {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                    }
                }


                // read TextUtils.isEmpty(viewModel.pickupCode.getValue()) ? @dimen/font_size_content : @dimen/font_size_title
                viewModelPickupCodeShelvesTextSize = ((textUtilsIsEmptyViewModelPickupCodeGetValue) ? ((int) tvShelvesShow.getResources().getDimension(R.dimen.font_size_content)) : ((int) tvShelvesShow.getResources().getDimension(R.dimen.font_size_title)));
                // read TextUtils.isEmpty(viewModel.pickupCode.getValue()) ? @dimen/font_size_content : @dimen/font_size_title
                viewModelPickupCodeTextSize = (int) ((textUtilsIsEmptyViewModelPickupCodeGetValue) ? (etPackCode.getResources().getDimension(R.dimen.font_size_content)) : (etPackCode.getResources().getDimension(R.dimen.font_size_title)));
            }
            // 0x1a000 is 0x10000 plus 0x8000 plus slot 13 (0x2000); only tvShelvesShow's hint
            // depends on it.
            if ((dirtyFlags & 0x1a000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pickupCodeHint
                        viewModelPickupCodeHint = viewModel.getPickupCodeHint();
                    }
                    updateLiveDataRegistration(13, viewModelPickupCodeHint);


                    if (viewModelPickupCodeHint != null) {
                        // read viewModel.pickupCodeHint.getValue()
                        viewModelPickupCodeHintGetValue = viewModelPickupCodeHint.getValue();
                    }
            }
            // 0x1c000 is 0x10000 plus 0x8000 plus slot 14 (0x4000); a null SendTiming unboxes to
            // false and hides btnSendTiming.
            if ((dirtyFlags & 0x1c000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.SendTiming
                        viewModelSendTiming = viewModel.getSendTiming();
                    }
                    updateLiveDataRegistration(14, viewModelSendTiming);


                    // read viewModel.SendTiming.getValue()
                    viewModelSendTimingGetValue = ViewDataBinding.safeUnbox(viewModelSendTiming != null ? viewModelSendTiming.getValue() : null);
                if((dirtyFlags & 0x1c000L) != 0) {
                    if(viewModelSendTimingGetValue) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }


                // read viewModel.SendTiming.getValue() ? View.VISIBLE : View.GONE
                viewModelSendTimingViewVISIBLEViewGONE = ((viewModelSendTimingGetValue) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x18200L) != 0) {

            // In this write phase each block repeats the mask of its read block above, so only
            // views whose inputs changed are touched.
            TextViewBindingAdapter.setText(this.btnBatchCommit, viewModelCommitTextGetValue);
        }
        // One BatchMode value drives six views: btnBatchCommit, btnSave, mboundView15 and recycler
        // show when true, mboundView10 and mboundView14 when false.
        if ((dirtyFlags & 0x18010L) != 0) {

            this.btnBatchCommit.setVisibility(viewModelBatchModeViewVISIBLEViewGONE);
            this.btnSave.setVisibility(viewModelBatchModeViewVISIBLEViewGONE);
            this.mboundView10.setVisibility(viewModelBatchModeViewGONEViewVISIBLE);
            this.mboundView14.setVisibility(viewModelBatchModeViewGONEViewVISIBLE);
            this.mboundView15.setVisibility(viewModelBatchModeViewVISIBLEViewGONE);
            this.recycler.setVisibility(viewModelBatchModeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1c000L) != 0) {

            this.btnSendTiming.setVisibility(viewModelSendTimingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18002L) != 0) {

            // TextViewBindingAdapter.setText returns without touching the EditText when the text
            // already matches, which keeps the cursor in place while the user types and ends the
            // two-way echo from the inverse listener.
            TextViewBindingAdapter.setText(this.etExpressNumber, viewModelExpressNumberGetValue);
            // getDimension returns pixels, and the int cast drops any fraction before the size is
            // applied.
            TextViewBindingAdapter.setTextSize(this.etExpressNumber, viewModelExpressNumberTextSize);
            this.ivLogo.setVisibility(viewModelExpressNumberViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x10000L) != 0) {

            // Only a full refresh wires the three text watchers and the click listener; they read
            // mViewModel when an event fires, so a later setViewModel needs no rewiring.
            TextViewBindingAdapter.setTextWatcher(this.etExpressNumber, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etExpressNumberandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPackCode, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPackCodeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPhoneNumber, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPhoneNumberandroidTextAttrChanged);
            // mCallback64 carries source id 1 and calls back into _internalCallbackOnClick on each
            // tap.
            this.mboundView14.setOnClickListener(mCallback64);
        }
        if ((dirtyFlags & 0x19000L) != 0) {

            TextViewBindingAdapter.setText(this.etPackCode, viewModelPickupCodeGetValue);
            TextViewBindingAdapter.setTextSize(this.etPackCode, viewModelPickupCodeTextSize);
            // tvShelvesShow's size follows pickupCode's emptiness, while its text, hint and
            // visibility come from pickupCodeDesc, pickupCodeHint and codePrinted in separate
            // blocks.
            TextViewBindingAdapter.setTextSize(this.tvShelvesShow, viewModelPickupCodeShelvesTextSize);
        }
        if ((dirtyFlags & 0x18004L) != 0) {

            TextViewBindingAdapter.setText(this.etPhoneNumber, viewModelMobileNumberGetValue);
            TextViewBindingAdapter.setTextSize(this.etPhoneNumber, viewModelMobileNumberTextSize);
        }
        if ((dirtyFlags & 0x18080L) != 0) {

            // itemMineCenterTips gets its text from TitleTip here and its visibility from showTip
            // in the next block; the two change independently.
            TextViewBindingAdapter.setText(this.itemMineCenterTips, viewModelTitleTipGetValue);
        }
        if ((dirtyFlags & 0x18800L) != 0) {

            this.itemMineCenterTips.setVisibility(viewModelShowTipViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18008L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView15, viewModelCountsGetValue);
        }
        if ((dirtyFlags & 0x18400L) != 0) {

            this.mboundView7.setVisibility(viewModelCodePrintedViewVISIBLEViewGONE);
            this.tvShelvesShow.setVisibility(viewModelCodePrintedViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x18001L) != 0) {

            // notificationDesc is a CharSequence, so styled text it holds keeps its spans in
            // tvNotifyType.
            TextViewBindingAdapter.setText(this.tvNotifyType, viewModelNotificationDescGetValue);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {

            // The hint is set on the TextView directly; a null hint clears any hint the layout
            // gave it.
            this.tvShelvesShow.setHint(viewModelPickupCodeHintGetValue);
        }
        if ((dirtyFlags & 0x18020L) != 0) {

            TextViewBindingAdapter.setText(this.tvShelvesShow, viewModelPickupCodeDescGetValue);
        }
        if ((dirtyFlags & 0x18100L) != 0) {

            TextViewBindingAdapter.setText(this.tvTemplateTip, viewModelTemplateTipGetValue);
        }
        if ((dirtyFlags & 0x18040L) != 0) {

            // setTextColor takes a colour value, not a resource id, so templateTipColor has to
            // hold an already resolved colour.
            this.tvTemplateTip.setTextColor(viewModelTemplateTipColorGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {

        // localize variables for thread safety
        // viewModel
        PackageInputViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked because mCallback64 is the only callback; a click while no view
        // model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // By the time of a click, typed text is already in expressNumber, pickupCode and
            // mobileNumber, since the inverse listeners copy it on every edit.
            viewModel.inputPackage();
        }
    }
}
