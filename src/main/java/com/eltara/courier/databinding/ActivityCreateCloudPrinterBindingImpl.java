/*
 * Keeps the cloud-printer creation screen and a CreateCPrinterViewModel in step in both
 * directions. Changes to observed LiveData arrive through onFieldChange, and a new view model
 * arrives through setViewModel; both set bits in mDirtyFlags and ask for a rebind. executeBindings
 * later takes those bits and pushes only the affected texts, visibilities and images onto the
 * views. Edits typed into the three EditTexts go back into the matching LiveData through the
 * inverse listeners. Bits 0x1 to 0x20 stand for LiveData slots 0 to 5, 0x40 for the view model and
 * 0x100 for a full rebind.
 */
package com.eltara.courier.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.eltara.courier.R;
import com.eltara.courier.mine.view.printer.CreateCPrinterViewModel;

public class ActivityCreateCloudPrinterBindingImpl extends ActivityCreateCloudPrinterBinding {

    /**
     * Null because this layout maps no included layouts into the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to slots 11 to 25 of the array that mapBindings fills; these views go to the
     * superclass but get no bound values in this class.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 10 are not listed here; the constructor takes them from the same array and
        // clears their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 11);
        sViewsWithIds.put(R.id.kd_printer_iv_scan, 12);
        sViewsWithIds.put(R.id.kd_printer_bt_getNum, 13);
        sViewsWithIds.put(R.id.kd_printer_bt_add, 14);
        sViewsWithIds.put(R.id.others_printer_iv_scan, 15);
        sViewsWithIds.put(R.id.others_printer_tv_print_code, 16);
        sViewsWithIds.put(R.id.others_printer_bt_add, 17);
        sViewsWithIds.put(R.id.bt_charge, 18);
        sViewsWithIds.put(R.id.bt_detail, 19);
        sViewsWithIds.put(R.id.printer_add_tip_title, 20);
        sViewsWithIds.put(R.id.printer_add_tip1_sign, 21);
        sViewsWithIds.put(R.id.printer_add_tip1_line, 22);
        sViewsWithIds.put(R.id.printer_add_tip2_sign, 23);
        sViewsWithIds.put(R.id.printer_add_tip2_line, 24);
        sViewsWithIds.put(R.id.printer_add_tip3_sign, 25);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * mboundView1 is shown when isKDPrinter is true, while mboundView3, mboundView4 and
     * mboundView8 use the opposite visibility, so the screen switches between two input groups.
     */
    @NonNull
    private final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout mboundView4;
    /**
     * Its visibility follows the view model's isShowCNCoupon, which is a plain boolean and not
     * observed LiveData.
     */
    @Nullable
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout mboundView8;
    // Inverse Binding Event Handlers
    private InverseBindingListener kdPrinterEtInputandroidTextAttrChanged = new InverseBindingListener() {
        // The edit is dropped when no view model is set or kdPrinterNum is null. setValue then
        // triggers onFieldChange for slot 1 and a rebind that writes the same text back; the
        // adapter's setText leaves the view alone when the text is unchanged, so the round trip
        // does not loop.
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.kdPrinterNum
            String text = TextViewBindingAdapter.getTextString(kdPrinterEtInput);
            CreateCPrinterViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> kdPrinterNum = viewModel.getKdPrinterNum();
                if (kdPrinterNum != null) {
                    kdPrinterNum.setValue(text);
                }
            }
        }
    };
    /**
     * Same round trip as above, feeding LiveData slot 4 (bit 0x10) from othersPrinterEtCode.
     */
    private InverseBindingListener othersPrinterEtCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.othersPrinterCode
            String text = TextViewBindingAdapter.getTextString(othersPrinterEtCode);
            CreateCPrinterViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> othersPrinterCode = viewModel.getOthersPrinterCode();
                if (othersPrinterCode != null) {
                    othersPrinterCode.setValue(text);
                }
            }
        }
    };
    /**
     * Same round trip, feeding LiveData slot 2 (bit 0x4) from othersPrinterEtNum.
     */
    private InverseBindingListener othersPrinterEtNumandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.othersPrinterNum
            String text = TextViewBindingAdapter.getTextString(othersPrinterEtNum);
            CreateCPrinterViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> othersPrinterNum = viewModel.getOthersPrinterNum();
                if (othersPrinterNum != null) {
                    othersPrinterNum.setValue(text);
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated tree once and fills a 26-slot array, indices 0 to 25, which
     * the private constructor then unpacks.
     */
    public ActivityCreateCloudPrinterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityCreateCloudPrinterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of LiveData observer slots, 0 to 5, which match the cases in
        // onFieldChange and the first argument of each updateLiveDataRegistration call. The casts
        // must follow the parameter order of the superclass constructor.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[14]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[13]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[17]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[22]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout) bindings[21]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[24]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout) bindings[23]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout) bindings[25]
            , (android.widget.TextView) bindings[20]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[11]
            );
        // Each view that receives bound values has its tag cleared, so the tag is left free for
        // other use.
        this.kdPrinterEtInput.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.othersPrinterEtCode.setTag(null);
        this.othersPrinterEtNum.setTag(null);
        this.printerAddTip1Img.setTag(null);
        this.printerAddTip2Img.setTag(null);
        // Links the root view to this binding, then schedules the first full bind, which is also
        // the pass that installs the text watchers.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x100 rather than adding to them. Every mask in executeBindings
     * contains 0x100, so the next pass rereads every value and reapplies every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock the writers use; any bit still set means a pass is
     * outstanding.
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
     * Id 4 routes to setViewModel and 1 to setLoginData; any other id returns false so the caller
     * knows nothing was set. A value of the wrong type fails with ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((CreateCPrinterViewModel) variable);
        }
        else if (1 == variableId) {
            setLoginData((com.eltara.courier.pojo.login.LoginData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x40 is part of every mask in executeBindings. A new view model therefore makes the next
     * pass read all of its values and move every observer slot to its LiveData.
     */
    public void setViewModel(@Nullable CreateCPrinterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Only stores the value. It sets no dirty bit, requests no rebind, and executeBindings never
     * reads mLoginData.
     */
    public void setLoginData(@Nullable com.eltara.courier.pojo.login.LoginData LoginData) {
        this.mLoginData = LoginData;
    }

    /**
     * Called when an observed object in a slot changes. Each case sets one dirty bit; an unknown
     * slot returns false, which asks for no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsKDPrinter((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelKdPrinterNum((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelOthersPrinterNum((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelPrinterTipImg2((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelOthersPrinterCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelPrinterTipImg1((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks bit 0x1 and returns true, and true tells the base class to schedule a
     * rebind; any other id changes nothing.
     */
    private boolean onChangeViewModelIsKDPrinter(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsKDPrinter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, kdPrinterNum, sets bit 0x2.
     */
    private boolean onChangeViewModelKdPrinterNum(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelKdPrinterNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, othersPrinterNum, sets bit 0x4.
     */
    private boolean onChangeViewModelOthersPrinterNum(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOthersPrinterNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, printerTipImg2, sets bit 0x8.
     */
    private boolean onChangeViewModelPrinterTipImg2(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPrinterTipImg2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, othersPrinterCode, sets bit 0x10.
     */
    private boolean onChangeViewModelOthersPrinterCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOthersPrinterCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, printerTipImg1, sets bit 0x20.
     */
    private boolean onChangeViewModelPrinterTipImg1(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPrinterTipImg1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Two stages: first read values for each set bit, then apply them to the views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags inside one lock. A change that arrives while this pass runs
        // sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults (null, false, 0) are what the views receive when no view model is set.
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelKdPrinterNum = null;
        java.lang.String viewModelKdPrinterNumGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsKDPrinter = null;
        boolean viewModelIsKDPrinterGetValueBoolean = false;
        int viewModelIsKDPrinterGetValueViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOthersPrinterNum = null;
        com.eltara.courier.mine.view.printer.CreateCPrinterViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsKDPrinterGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelPrinterTipImg2 = null;
        java.lang.Integer viewModelPrinterTipImg2GetValue = null;
        int viewModelIsKDPrinterGetValueViewGONEViewVISIBLE = 0;
        java.lang.String viewModelOthersPrinterNumGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelPrinterTipImg1 = null;
        java.lang.Integer viewModelPrinterTipImg1GetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOthersPrinterCode = null;
        java.lang.String viewModelOthersPrinterCodeGetValue = null;
        boolean viewModelIsShowCNCoupon = false;
        int viewModelIsShowCNCouponViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelPrinterTipImg2GetValue = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelPrinterTipImg1GetValue = 0;

        // 0x17f is 0x100 plus 0x40 plus bits 0x1 to 0x20, so values are read only if a full
        // rebind, a view model change or a LiveData change is pending.
        if ((dirtyFlags & 0x17fL) != 0) {


            // 0x141 is 0x100 plus 0x40 plus 0x1, so this block runs on a full rebind, a new view
            // model or an isKDPrinter change.
            if ((dirtyFlags & 0x141L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isKDPrinter()
                        viewModelIsKDPrinter = viewModel.isKDPrinter();
                    }
                    // Observes this LiveData in slot 0 in place of whatever that slot held before;
                    // a null argument leaves the slot observing nothing.
                    updateLiveDataRegistration(0, viewModelIsKDPrinter);


                    if (viewModelIsKDPrinter != null) {
                        // read viewModel.isKDPrinter().getValue()
                        viewModelIsKDPrinterGetValue = viewModelIsKDPrinter.getValue();
                    }

                    if((dirtyFlags & 0x141L) != 0) {
                        // The unbox call turns a null Boolean into false. For example, with no
                        // view model the value is null, so mboundView1 becomes GONE and
                        // mboundView3, 4 and 8 become VISIBLE.
                        if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsKDPrinterGetValue)) {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x2000L;
                        }
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isKDPrinter().getValue())
                    viewModelIsKDPrinterGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsKDPrinterGetValue);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isKDPrinter().getValue()) ? View.VISIBLE : View.GONE
                viewModelIsKDPrinterGetValueViewVISIBLEViewGONE = ((viewModelIsKDPrinterGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isKDPrinter().getValue()) ? View.GONE : View.VISIBLE
                viewModelIsKDPrinterGetValueViewGONEViewVISIBLE = ((viewModelIsKDPrinterGetValueBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x142 covers a full rebind, a new view model or a kdPrinterNum change (slot 1).
            if ((dirtyFlags & 0x142L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getKdPrinterNum()
                        viewModelKdPrinterNum = viewModel.getKdPrinterNum();
                    }
                    updateLiveDataRegistration(1, viewModelKdPrinterNum);


                    if (viewModelKdPrinterNum != null) {
                        // read viewModel.getKdPrinterNum().getValue()
                        viewModelKdPrinterNumGetValue = viewModelKdPrinterNum.getValue();
                    }
            }
            // 0x144 covers the same two cases plus an othersPrinterNum change (slot 2).
            if ((dirtyFlags & 0x144L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getOthersPrinterNum()
                        viewModelOthersPrinterNum = viewModel.getOthersPrinterNum();
                    }
                    updateLiveDataRegistration(2, viewModelOthersPrinterNum);


                    if (viewModelOthersPrinterNum != null) {
                        // read viewModel.getOthersPrinterNum().getValue()
                        viewModelOthersPrinterNumGetValue = viewModelOthersPrinterNum.getValue();
                    }
            }
            // 0x148 covers printerTipImg2 (slot 3); a null Integer unboxes to 0 before it reaches
            // setSrc.
            if ((dirtyFlags & 0x148L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getPrinterTipImg2()
                        viewModelPrinterTipImg2 = viewModel.getPrinterTipImg2();
                    }
                    updateLiveDataRegistration(3, viewModelPrinterTipImg2);


                    if (viewModelPrinterTipImg2 != null) {
                        // read viewModel.getPrinterTipImg2().getValue()
                        viewModelPrinterTipImg2GetValue = viewModelPrinterTipImg2.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getPrinterTipImg2().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelPrinterTipImg2GetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPrinterTipImg2GetValue);
            }
            // isShowCNCoupon is read as a plain boolean and registers no observer. It is
            // recomputed only on a new view model or a full rebind, so later changes to it inside
            // the view model are not picked up until one of those happens.
            if ((dirtyFlags & 0x140L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isShowCNCoupon()
                        viewModelIsShowCNCoupon = viewModel.isShowCNCoupon();
                    }
                    if((dirtyFlags & 0x140L) != 0) {
                        if(viewModelIsShowCNCoupon) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }


                    // read viewModel.isShowCNCoupon() ? View.VISIBLE : View.GONE
                    viewModelIsShowCNCouponViewVISIBLEViewGONE = ((viewModelIsShowCNCoupon) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x150 covers othersPrinterCode (slot 4).
            if ((dirtyFlags & 0x150L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getOthersPrinterCode()
                        viewModelOthersPrinterCode = viewModel.getOthersPrinterCode();
                    }
                    updateLiveDataRegistration(4, viewModelOthersPrinterCode);


                    if (viewModelOthersPrinterCode != null) {
                        // read viewModel.getOthersPrinterCode().getValue()
                        viewModelOthersPrinterCodeGetValue = viewModelOthersPrinterCode.getValue();
                    }
            }
            // 0x160 covers printerTipImg1 (slot 5); a null value again unboxes to 0.
            if ((dirtyFlags & 0x160L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getPrinterTipImg1()
                        viewModelPrinterTipImg1 = viewModel.getPrinterTipImg1();
                    }
                    updateLiveDataRegistration(5, viewModelPrinterTipImg1);


                    if (viewModelPrinterTipImg1 != null) {
                        // read viewModel.getPrinterTipImg1().getValue()
                        viewModelPrinterTipImg1GetValue = viewModelPrinterTipImg1.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getPrinterTipImg1().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelPrinterTipImg1GetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPrinterTipImg1GetValue);
            }
        }
        // From here the values read above are applied. Each condition repeats the mask of its read
        // block, so a view is touched only when its source was reread.
        if ((dirtyFlags & 0x142L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.kdPrinterEtInput, viewModelKdPrinterNumGetValue);
        }
        // The watchers are attached only on a full rebind. A view model swap does not reattach
        // them, since the listeners read mViewModel again at each edit.
        if ((dirtyFlags & 0x100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.kdPrinterEtInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, kdPrinterEtInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.othersPrinterEtCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, othersPrinterEtCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.othersPrinterEtNum, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, othersPrinterEtNumandroidTextAttrChanged);
        }
        // A single isKDPrinter value drives four views, with mboundView1 in the opposite state to
        // the other three.
        if ((dirtyFlags & 0x141L) != 0) {

            this.mboundView1.setVisibility(viewModelIsKDPrinterGetValueViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(viewModelIsKDPrinterGetValueViewGONEViewVISIBLE);
            this.mboundView4.setVisibility(viewModelIsKDPrinterGetValueViewGONEViewVISIBLE);
            this.mboundView8.setVisibility(viewModelIsKDPrinterGetValueViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            this.mboundView7.setVisibility(viewModelIsShowCNCouponViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x150L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.othersPrinterEtCode, viewModelOthersPrinterCodeGetValue);
        }
        if ((dirtyFlags & 0x144L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.othersPrinterEtNum, viewModelOthersPrinterNumGetValue);
        }
        // Receives 0 when the view model or its image value is null.
        if ((dirtyFlags & 0x160L) != 0) {

            DataBindingAdapter.setSrc(this.printerAddTip1Img, androidxDatabindingViewDataBindingSafeUnboxViewModelPrinterTipImg1GetValue);
        }
        if ((dirtyFlags & 0x148L) != 0) {

            DataBindingAdapter.setSrc(this.printerAddTip2Img, androidxDatabindingViewDataBindingSafeUnboxViewModelPrinterTipImg2GetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
