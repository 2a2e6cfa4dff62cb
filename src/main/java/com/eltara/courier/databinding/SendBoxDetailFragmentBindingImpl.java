/*
 * Connects the send box detail layout to its view model and its click handlers. Four LiveData
 * values from the view model (box status, send box, 4G status and signal drawable) are observed in
 * local slots 0 to 3. A change to one of them sets a dirty bit through onFieldChange, and
 * executeBindings then re-reads only the affected values and pushes them into the views. Seven
 * click listeners are created once in the constructor, and all of them route through
 * _internalCallbackOnClick, which picks a handler method by source id. Bits 0x1 to 0x8 track the
 * LiveData slots, 0x10 and 0x20 track the two variables, and 0x40 requests a full rebind.
 */
package com.eltara.courier.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.eltara.courier.R;
import com.eltara.courier.generated.callback.OnClickListener;

public class SendBoxDetailFragmentBindingImpl extends SendBoxDetailFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only tvStatus is located by id, in slot 16. The constructor reads the other bound views
        // from slots 0 to 15.
        sViewsWithIds.put(R.id.tvStatus, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final com.eltara.courier.base.widget.ActionArrowItem mboundView11;
    @NonNull
    private final com.eltara.courier.base.widget.ActionArrowItem mboundView12;
    @NonNull
    private final com.eltara.courier.base.widget.ActionArrowItem mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.Button mboundView15;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final com.eltara.courier.base.widget.ActionArrowItem mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback5;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SendBoxDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: 0 to 15 hold the bound views and 16 holds tvStatus.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private SendBoxDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, one for each observed LiveData, which match the four cases in
        // onFieldChange. Slots 5, 1, 8 and 16 become the parent's itemConnect, layoutMainArea,
        // switchBtn and tvStatus.
        super(bindingComponent, root, 4
            , (com.eltara.courier.base.widget.ActionArrowItem) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Switch) bindings[8]
            , (android.widget.TextView) bindings[16]
            );
        // Clears each mapped view's tag once its slot has been read, and setRootTag below then
        // records this binding on the root.
        this.itemConnect.setTag(null);
        this.layoutMainArea.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.eltara.courier.base.widget.ActionArrowItem) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (com.eltara.courier.base.widget.ActionArrowItem) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (com.eltara.courier.base.widget.ActionArrowItem) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.Button) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (com.eltara.courier.base.widget.ActionArrowItem) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.switchBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new OnClickListener(this, 5);
        // Each listener carries a source id that _internalCallbackOnClick switches on. The ids map
        // as follows: 1 jumpToEdit, 2 startConnect, 3 jumpToWifiList, 4 switch4G, 5
        // jumpToSystemInfo, 6 startCall and 7 openDoor. mCallback8 above carries id 5.
        mCallback6 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 1);
        mCallback10 = new OnClickListener(this, 7);
        mCallback9 = new OnClickListener(this, 6);
        mCallback7 = new OnClickListener(this, 4);
        mCallback5 = new OnClickListener(this, 2);
        // Narrows the all-ones starting flags to 0x40. The first executeBindings therefore
        // attaches every listener and reads every LiveData.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flags instead of ORing them in. Every section's mask includes 0x40,
                // so that bit alone makes each section run.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any bit is set. This includes 0x10 from setHandlers, which no
            // section consumes but which the next executeBindings clears along with the rest.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the handlers variable and 5 is the view model, the same ids the setters pass to
        // notifyPropertyChanged. Any other id returns false and changes nothing.
        if (3 == variableId) {
            setHandlers((com.eltara.sendbox.SendBoxDetailFragment.ClickHandlers) variable);
        }
        else if (5 == variableId) {
            setViewmodel((com.eltara.sendbox.SendBoxDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandlers(@Nullable com.eltara.sendbox.SendBoxDetailFragment.ClickHandlers Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // No mask in executeBindings tests 0x10, so a new handler changes no view. The
            // callbacks read mHandlers again at each click.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        // requestRebind schedules executeBindings instead of running it at once, so several setter
        // calls made close together are handled by one pass.
        super.requestRebind();
    }
    public void setViewmodel(@Nullable com.eltara.sendbox.SendBoxDetailViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x20 is part of every LiveData mask (0x61, 0x62, 0x64, 0x68). A new view model
            // therefore makes the next pass re-read all four LiveData values and re-register them
            // in slots 0 to 3.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateLiveDataRegistration. A
        // true result tells the caller that a rebind is needed, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelBoxStatus((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewmodelSendBox((androidx.lifecycle.MutableLiveData<com.eltara.sendbox.bean.SendBox>) object, fieldId);
            case 2 :
                return onChangeViewmodelG4Status((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewmodelSignalDrawable((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelBoxStatus(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewmodelBoxStatus, int fieldId) {
        // Only fieldId 0, the whole-value change that LiveData reports, sets bit 0x1. Any other id
        // is ignored and returns false. The three methods below follow the same rule for bits 0x2,
        // 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelSendBox(androidx.lifecycle.MutableLiveData<com.eltara.sendbox.bean.SendBox> ViewmodelSendBox, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelG4Status(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewmodelG4Status, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelSignalDrawable(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelSignalDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewmodelSignalDrawableGetValue = 0;
        int viewmodelBoolGetValueViewVISIBLEViewGONE = 0;
        java.lang.String viewmodelSendBoxAddress = null;
        java.lang.String viewmodelSendBoxSiid = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewmodelBoxStatus = null;
        java.lang.Boolean viewmodelBoxStatusGetValue = null;
        java.lang.String viewmodelSendBoxWirelessName = null;
        java.lang.Integer viewmodelSignalDrawable = null;
        androidx.lifecycle.MutableLiveData<com.eltara.sendbox.bean.SendBox> viewmodelSendBox = null;
        java.lang.String viewmodelSendBoxIccid = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewmodelG4Status = null;
        java.lang.Boolean viewmodelG4StatusGetValue = null;
        boolean viewmodelBoxStatusGetValueSafeUnboxViewmodelBoxStatusGetValue = false;
        boolean viewmodelSendBoxGetValueWirelessNameJavaLangObjectNull = false;
        java.lang.String mboundView6JavaLangStringViewResourcesGetStringR = null;
        java.lang.String viewmodelSendBoxName = null;
        java.lang.String viewmodelSendBoxWeightDesc = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelSignalDrawable1 = null;
        boolean viewmodelG4StatusGetValueSafeUnboxViewmodelG4StatusGetValue = false;
        com.eltara.sendbox.bean.SendBox viewmodelSendBoxGetValue = null;

        // Takes and clears the flags under the lock, so any change that arrives during this pass
        // sets new bits in mDirtyFlags for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads both variables once, so the whole pass works from one view model even if a setter
        // runs in the meantime.
        com.eltara.sendbox.SendBoxDetailFragment.ClickHandlers handlers = mHandlers;
        com.eltara.sendbox.SendBoxDetailViewModel viewmodel = mViewmodel;
        java.lang.String viewmodelSendBoxGetValuePrintStatDesc = null;

        // 0x6f is the union of the four LiveData masks. For example, if only the signal drawable
        // changed the flags are 0x8. That value passes this test and the 0x68 section but skips
        // the 0x61, 0x62 and 0x64 sections.
        if ((dirtyFlags & 0x6fL) != 0) {


            // Runs on a full rebind (0x40), a new view model (0x20) or a box status change (0x1).
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.boxStatus
                        viewmodelBoxStatus = viewmodel.getBoxStatus();
                    }
                    // Ties slot 0 to this LiveData, so its later changes come back through
                    // onFieldChange case 0.
                    updateLiveDataRegistration(0, viewmodelBoxStatus);


                    if (viewmodelBoxStatus != null) {
                        // read viewmodel.boxStatus.getValue()
                        viewmodelBoxStatusGetValue = viewmodelBoxStatus.getValue();
                    }


                    // read safeUnbox(viewmodel.boxStatus.getValue())
                    viewmodelBoxStatusGetValueSafeUnboxViewmodelBoxStatusGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelBoxStatusGetValue);

                if((dirtyFlags & 0x61L) != 0) {
                    if(viewmodelBoxStatusGetValueSafeUnboxViewmodelBoxStatusGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // safeUnbox turns a null Boolean into false. A missing view model, LiveData or
                // value therefore sets mboundView10 to GONE and, further down, disables
                // mboundView15. A value of true gives VISIBLE and enables the button.
                viewmodelBoolGetValueViewVISIBLEViewGONE = (viewmodelBoxStatusGetValueSafeUnboxViewmodelBoxStatusGetValue) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Runs on 0x40, on 0x20 or on a send box change (0x2), and registers the send box
            // LiveData in slot 1.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.sendBox
                        viewmodelSendBox = viewmodel.getSendBox();
                    }
                    updateLiveDataRegistration(1, viewmodelSendBox);


                    if (viewmodelSendBox != null) {
                        // read viewmodel.sendBox.getValue()
                        viewmodelSendBoxGetValue = viewmodelSendBox.getValue();
                    }


                    // With a null SendBox, all seven strings stay null and are pushed as null into
                    // the views below.
                    if (viewmodelSendBoxGetValue != null) {
                        // read viewmodel.sendBox.getValue().getWirelessName()
                        viewmodelSendBoxWirelessName = viewmodelSendBoxGetValue.getWirelessName();
                        // read viewmodel.sendBox.getValue().getIccid()
                        viewmodelSendBoxIccid = viewmodelSendBoxGetValue.getIccid();
                        // read viewmodel.sendBox.getValue().getAddress()
                        viewmodelSendBoxAddress = viewmodelSendBoxGetValue.getAddress();
                        // read viewmodel.sendBox.getValue().getSiid()
                        viewmodelSendBoxSiid = viewmodelSendBoxGetValue.getSiid();
                        // read viewmodel.sendBox.getValue().getName()
                        viewmodelSendBoxName = viewmodelSendBoxGetValue.getName();
                        // read viewmodel.sendBox.getValue().getPrintStatDesc()
                        viewmodelSendBoxGetValuePrintStatDesc = viewmodelSendBoxGetValue.getPrintStatDesc();
                        // read viewmodel.sendBox.getValue().getWeightDesc()
                        viewmodelSendBoxWeightDesc = viewmodelSendBoxGetValue.getWeightDesc();
                    }


                    // read viewmodel.sendBox.getValue().getWirelessName() == null
                    viewmodelSendBoxGetValueWirelessNameJavaLangObjectNull = (viewmodelSendBoxWirelessName) == (null);

                // A null wireless name, which includes the case where the SendBox itself is null,
                // makes mboundView6 show the send_box_no_connect string. Any other name is shown
                // unchanged.
                if((dirtyFlags & 0x62L) != 0) {
                    if(viewmodelSendBoxGetValueWirelessNameJavaLangObjectNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }



                    // read viewmodel.sendBox.getValue().getWirelessName() == null ? @string/send_box_no_connect : viewmodel.sendBox.getValue().getWirelessName()
                    mboundView6JavaLangStringViewResourcesGetStringR = ((viewmodelSendBoxGetValueWirelessNameJavaLangObjectNull) ? (mboundView6.getResources().getString(R.string.send_box_no_connect)) : ((java.lang.String) viewmodelSendBoxWirelessName));
            }
            // Runs on 0x40, on 0x20 or on a 4G status change (0x4). A null value unboxes to false,
            // which leaves the switch unchecked.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.g4Status
                        viewmodelG4Status = viewmodel.getG4Status();
                    }
                    updateLiveDataRegistration(2, viewmodelG4Status);


                    if (viewmodelG4Status != null) {
                        // read viewmodel.g4Status.getValue()
                        viewmodelG4StatusGetValue = viewmodelG4Status.getValue();
                    }


                    // read safeUnbox(viewmodel.g4Status.getValue())
                    viewmodelG4StatusGetValueSafeUnboxViewmodelG4StatusGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelG4StatusGetValue);
            }
            // Runs on 0x40, on 0x20 or on a signal change (0x8). A null Integer unboxes to 0, and
            // 0 is what reaches setSrc.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.signalDrawable
                        viewmodelSignalDrawable1 = viewmodel.getSignalDrawable();
                    }
                    updateLiveDataRegistration(3, viewmodelSignalDrawable1);


                    if (viewmodelSignalDrawable1 != null) {
                        // read viewmodel.signalDrawable.getValue()
                        viewmodelSignalDrawable = viewmodelSignalDrawable1.getValue();
                    }


                    // read safeUnbox(viewmodel.signalDrawable.getValue())
                    viewmodelSignalDrawableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelSignalDrawable);
            }
        }
        // Listeners are attached only on a full rebind. They never need replacing, because each
        // one forwards to _internalCallbackOnClick, which reads mHandlers at the time of the
        // click.
        if ((dirtyFlags & 0x40L) != 0) {

            this.itemConnect.setOnClickListener(mCallback5);
            this.layoutMainArea.setOnClickListener(mCallback4);
            this.mboundView13.setOnClickListener(mCallback8);
            this.mboundView14.setOnClickListener(mCallback9);
            this.mboundView15.setOnClickListener(mCallback10);
            this.mboundView6.setOnClickListener(mCallback6);
            this.switchBtn.setOnClickListener(mCallback7);
        }
        // The view writes below use the same masks as the reads above, so a pass touches only the
        // views tied to the bits that changed.
        if ((dirtyFlags & 0x61L) != 0) {

            this.mboundView10.setVisibility(viewmodelBoolGetValueViewVISIBLEViewGONE);
            this.mboundView15.setEnabled(viewmodelBoxStatusGetValueSafeUnboxViewmodelBoxStatusGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.mboundView11.setRightText(viewmodelSendBoxGetValuePrintStatDesc);
            this.mboundView12.setRightText(viewmodelSendBoxWeightDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewmodelSendBoxName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewmodelSendBoxSiid);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewmodelSendBoxAddress);
            this.mboundView6.setRightText(mboundView6JavaLangStringViewResourcesGetStringR);
            this.mboundView9.setText(viewmodelSendBoxIccid);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Receives 0 when the view model, the LiveData or its value is null.
            DataBindingAdapter.setSrc(this.mboundView7, viewmodelSignalDrawableGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // CompoundButtonBindingAdapter.setChecked calls setChecked only when the state
            // differs. This avoids firing the switch's change callback when nothing changed.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchBtn, viewmodelG4StatusGetValueSafeUnboxViewmodelG4StatusGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor. An id outside 1 to
        // 7 matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // handlers != null
                boolean handlersJavaLangObjectNull = false;
                // handlers
                com.eltara.sendbox.SendBoxDetailFragment.ClickHandlers handlers = mHandlers;



                // mHandlers was copied to a local first, so a concurrent setHandlers(null) between
                // the check and the call cannot cause a NullPointerException. A null handler turns
                // the click into a no-op.
                handlersJavaLangObjectNull = (handlers) != (null);
                if (handlersJavaLangObjectNull) {




                    // Source id 1 comes from mCallback4 on layoutMainArea.
                    handlers.jumpToEdit();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // handlers != null
                boolean handlersJavaLangObjectNull = false;
                // handlers
                com.eltara.sendbox.SendBoxDetailFragment.ClickHandlers handlers = mHandlers;



                handlersJavaLangObjectNull = (handlers) != (null);
                if (handlersJavaLangObjectNull) {




                    // Source id 2 comes from mCallback5 on itemConnect.
                    handlers.startConnect();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // handlers != null
                boolean handlersJavaLangObjectNull = false;
                // handlers
                com.eltara.sendbox.SendBoxDetailFragment.ClickHandlers handlers = mHandlers;



                handlersJavaLangObjectNull = (handlers) != (null);
                if (handlersJavaLangObjectNull) {




                    // Source id 3 comes from mCallback6 on mboundView6, the row that shows the
                    // wireless name.
                    handlers.jumpToWifiList();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // handlers != null
                boolean handlersJavaLangObjectNull = false;
                // handlers
                com.eltara.sendbox.SendBoxDetailFragment.ClickHandlers handlers = mHandlers;



                handlersJavaLangObjectNull = (handlers) != (null);
                if (handlersJavaLangObjectNull) {



                    // This is the only case that passes the clicked view to the handler. That view
                    // is switchBtn, which carries mCallback7.
                    handlers.switch4G(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // handlers != null
                boolean handlersJavaLangObjectNull = false;
                // handlers
                com.eltara.sendbox.SendBoxDetailFragment.ClickHandlers handlers = mHandlers;



                handlersJavaLangObjectNull = (handlers) != (null);
                if (handlersJavaLangObjectNull) {




                    // Source id 5 comes from mCallback8 on mboundView13.
                    handlers.jumpToSystemInfo();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // handlers != null
                boolean handlersJavaLangObjectNull = false;
                // handlers
                com.eltara.sendbox.SendBoxDetailFragment.ClickHandlers handlers = mHandlers;



                handlersJavaLangObjectNull = (handlers) != (null);
                if (handlersJavaLangObjectNull) {




                    // Source id 6 comes from mCallback9 on mboundView14. The argument is a fixed
                    // literal and is not read from the view model.
                    handlers.startCall("4001234567");
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // handlers != null
                boolean handlersJavaLangObjectNull = false;
                // handlers
                com.eltara.sendbox.SendBoxDetailFragment.ClickHandlers handlers = mHandlers;



                handlersJavaLangObjectNull = (handlers) != (null);
                if (handlersJavaLangObjectNull) {




                    // Source id 7 comes from mCallback10 on mboundView15. The 0x61 section enables
                    // that button only when box status is true.
                    handlers.openDoor();
                }
                break;
            }
        }
    }
}
