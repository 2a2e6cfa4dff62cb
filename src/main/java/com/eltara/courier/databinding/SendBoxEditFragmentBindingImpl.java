/*
 * Binds the send-box edit screen both ways to a view model. Five LiveData strings on the view
 * model feed three text fields and two arrow items, and edits in the text fields are written back
 * into three of those LiveData. A long bit mask records what changed: setters and LiveData
 * observers set bits and ask for a rebind. executeBindings later takes a snapshot of the mask,
 * re-reads only the affected values and pushes them into the views. Taps on three views go through
 * numbered click callbacks into the handler object, which is read when the tap happens rather than
 * at bind time.
 */
package com.eltara.courier.databinding;

import androidx.lifecycle.MutableLiveData;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.ocr.ui.R;
import com.eltara.sendbox.SendBoxEditFragment;
import com.eltara.sendbox.SendBoxEditViewModel;

public class SendBoxEditFragmentBindingImpl extends SendBoxEditFragmentBinding implements com.eltara.courier.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Only the toolbar is located by id, in slot 8 of the bindings array; the other views are
    // found through the tags that the constructor later resets.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 8);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final com.eltara.courier.base.widget.ActionArrowItem mboundView2;
  @NonNull
  private final com.eltara.courier.base.widget.ActionArrowItem mboundView3;
  @NonNull
  private final android.widget.ImageView mboundView5;
  @NonNull
  private final android.widget.Button mboundView7;
  /**
   * Runs after the user edits etDetail and copies the new text into the view model's
   * detailAddress. The text is dropped if the view model or that LiveData is null. The LiveData
   * change then comes back as a rebind, and setText finds the text equal and leaves the field
   * alone.
   */
  private InverseBindingListener etDetailandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of mViewmodel.detailAddress.getValue()
      String mViewmodelDetailAddressGetValue = TextViewBindingAdapter.getTextString(etDetail);
      // mViewmodel.detailAddress != null
      boolean mViewmodelDetailAddressGetValueJavaLangObjectNull = false;
      // mViewmodel.detailAddress
      MutableLiveData<String> mViewmodelDetailAddress = null;
      // mViewmodel != null
      boolean mViewmodelJavaLangObjectNull = false;
      // mViewmodel
      SendBoxEditViewModel mViewmodel = SendBoxEditFragmentBindingImpl.this.mViewmodel;



      mViewmodelJavaLangObjectNull = (mViewmodel) != (null);
      if (mViewmodelJavaLangObjectNull) {


        mViewmodelDetailAddress = mViewmodel.getDetailAddress();

        mViewmodelDetailAddressGetValueJavaLangObjectNull = (mViewmodelDetailAddress) != (null);
        if (mViewmodelDetailAddressGetValueJavaLangObjectNull) {




          mViewmodelDetailAddress.setValue(((String) (mViewmodelDetailAddressGetValue)));
        }
      }
    }
  };
  /**
   * Same path for etName, writing into the view model's name LiveData.
   */
  private InverseBindingListener etNameandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of mViewmodel.name.getValue()
      String mViewmodelNameGetValue = TextViewBindingAdapter.getTextString(etName);
      // mViewmodel.name != null
      boolean mViewmodelNameGetValueJavaLangObjectNull = false;
      // mViewmodel.name
      MutableLiveData<String> mViewmodelName = null;
      // mViewmodel != null
      boolean mViewmodelJavaLangObjectNull = false;
      // mViewmodel
      SendBoxEditViewModel mViewmodel = SendBoxEditFragmentBindingImpl.this.mViewmodel;



      mViewmodelJavaLangObjectNull = (mViewmodel) != (null);
      if (mViewmodelJavaLangObjectNull) {


        mViewmodelName = mViewmodel.getName();

        mViewmodelNameGetValueJavaLangObjectNull = (mViewmodelName) != (null);
        if (mViewmodelNameGetValueJavaLangObjectNull) {




          mViewmodelName.setValue(((String) (mViewmodelNameGetValue)));
        }
      }
    }
  };
  /**
   * Same path for etSpecial, writing into the view model's specificAddress LiveData.
   */
  private InverseBindingListener etSpecialandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of mViewmodel.specificAddress.getValue()
      String mViewmodelSpecificAddressGetValue = TextViewBindingAdapter.getTextString(etSpecial);
      // mViewmodel.specificAddress != null
      boolean mViewmodelSpecificAddressGetValueJavaLangObjectNull = false;
      // mViewmodel.specificAddress
      MutableLiveData<String> mViewmodelSpecificAddress = null;
      // mViewmodel != null
      boolean mViewmodelJavaLangObjectNull = false;
      // mViewmodel
      SendBoxEditViewModel mViewmodel = SendBoxEditFragmentBindingImpl.this.mViewmodel;



      mViewmodelJavaLangObjectNull = (mViewmodel) != (null);
      if (mViewmodelJavaLangObjectNull) {


        mViewmodelSpecificAddress = mViewmodel.getSpecificAddress();

        mViewmodelSpecificAddressGetValueJavaLangObjectNull = (mViewmodelSpecificAddress) != (null);
        if (mViewmodelSpecificAddressGetValueJavaLangObjectNull) {




          mViewmodelSpecificAddress.setValue(((String) (mViewmodelSpecificAddressGetValue)));
        }
      }
    }
  };

  /**
   * Attached only in the full-refresh branch of executeBindings; _internalCallbackOnClick tells
   * the three apart by their source ids.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback2;
  @Nullable
  private final android.view.View.OnClickListener mCallback3;
  @Nullable
  private final android.view.View.OnClickListener mCallback1;
  // dirty flag
  private long mDirtyFlags = -1L;

  public SendBoxEditFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Nine slots: index 0 is the root LinearLayout, 1 to 7 are the tagged views and 8 is the
    // toolbar.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private SendBoxEditFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The five local fields are the LiveData watched under slots 0 to 4: xzq, detailAddress, siid,
    // name and specificAddress. Slots 4, 1 and 6 of the bindings array become etDetail, etName and
    // etSpecial.
    super(bindingComponent, root, 5
        , (android.widget.EditText) bindings[4]
        , (android.widget.EditText) bindings[1]
        , (android.widget.EditText) bindings[6]
        , (com.eltara.courier.base.widget.Toolbar) bindings[8]
    );
    // The tags were needed only to locate these views, so they are reset to null.
    this.etDetail.setTag(null);
    this.etName.setTag(null);
    this.etSpecial.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (com.eltara.courier.base.widget.ActionArrowItem) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (com.eltara.courier.base.widget.ActionArrowItem) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView5 = (android.widget.ImageView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView7 = (android.widget.Button) bindings[7];
    this.mboundView7.setTag(null);
    // Links the root view to this binding, so a later bind on the same view can find it.
    setRootTag(root);
    // listeners
    mCallback2 = new com.eltara.courier.generated.callback.OnClickListener(this, 2);
    // Each callback carries its number back to _internalCallbackOnClick: 1 for the xzq arrow item,
    // 2 for the image, 3 for the button.
    mCallback3 = new com.eltara.courier.generated.callback.OnClickListener(this, 3);
    mCallback1 = new com.eltara.courier.generated.callback.OnClickListener(this, 1);
    // Replaces the initial all-ones mask with just 0x80, so the first executeBindings reads all
    // five LiveData and wires the watchers and click listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bits: 0x1 xzq, 0x2 detailAddress, 0x4 siid, 0x8 name, 0x10 specificAddress, 0x20
        // handlers, 0x40 viewmodel, 0x80 full refresh. Every mask tested in executeBindings
        // includes 0x80, so this one bit redoes everything.
        mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Stays true from any change until executeBindings clears the mask.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 3: handlers
    if (3 == variableId) {
      setHandlers((SendBoxEditFragment.ClickHandlers) variable);
    }
    // 5: viewmodel
    else if (5 == variableId) {
      setViewmodel((SendBoxEditViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHandlers(@Nullable SendBoxEditFragment.ClickHandlers Handlers) {
    this.mHandlers = Handlers;
    synchronized(this) {
      // Bit 0x20 is in no mask that executeBindings tests, so no view is refreshed; the new
      // handlers take effect on the next tap.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  @Override
  public void setViewmodel(@Nullable SendBoxEditViewModel Viewmodel) {
    this.mViewmodel = Viewmodel;
    synchronized(this) {
      // Bit 0x40 is in every value mask, so the next pass re-reads all five LiveData from the new
      // view model and moves the observers onto them.
      mDirtyFlags |= 0x40L;
    }
    // Notifies observers of this binding's own bindable properties, separate from the view
    // refresh.
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration. For example, a new value in
    // name arrives as slot 3 and sets bit 0x8.
    switch (localFieldId) {
      case 0 :
        return onChangeViewmodelXzq((MutableLiveData<String>) object, fieldId);
      case 1 :
        return onChangeViewmodelDetailAddress((MutableLiveData<String>) object, fieldId);
      case 2 :
        return onChangeViewmodelSiid((MutableLiveData<String>) object, fieldId);
      case 3 :
        return onChangeViewmodelName((MutableLiveData<String>) object, fieldId);
      case 4 :
        return onChangeViewmodelSpecificAddress((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewmodelXzq(MutableLiveData<String> ViewmodelXzq, int fieldId) {
    // LiveData changes arrive with fieldId 0; any other id is reported as unhandled and sets no
    // bit.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewmodelDetailAddress(MutableLiveData<String> ViewmodelDetailAddress, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewmodelSiid(MutableLiveData<String> ViewmodelSiid, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewmodelName(MutableLiveData<String> ViewmodelName, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewmodelSpecificAddress(MutableLiveData<String> ViewmodelSpecificAddress, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The snapshot is taken and the mask cleared under the lock, so a change that lands during
      // binding sets a fresh bit and gets its own pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // java.lang.String viewmodelXzqGetValue
    java.lang.String viewmodelXzqGetValue = null;
    // java.lang.String viewmodelDetailAddressGetValue
    java.lang.String viewmodelDetailAddressGetValue = null;
    // java.lang.String viewmodelSiidGetValue
    java.lang.String viewmodelSiidGetValue = null;
    // java.lang.String viewmodelNameGetValue
    java.lang.String viewmodelNameGetValue = null;
    // mViewmodel.detailAddress
    MutableLiveData<String> viewmodelDetailAddress = null;
    // mViewmodel
    SendBoxEditViewModel mViewmodel = this.mViewmodel;
    // mViewmodel.siid
    MutableLiveData<String> viewmodelSiid = null;
    // mViewmodel.xzq
    MutableLiveData<String> viewmodelXzq = null;
    // mViewmodel.specificAddress.getValue()
    java.lang.String viewmodelSpecificAddressGetValue = null;
    // mViewmodel.name
    MutableLiveData<String> viewmodelName = null;
    // mViewmodel != null
    boolean mViewmodelJavaLangObjectNull = false;
    // mViewmodel.specificAddress
    MutableLiveData<String> viewmodelSpecificAddress = null;
    // handlers
    SendBoxEditFragment.ClickHandlers handlers = mHandlers;

    // 0xdf is every bit except 0x20, so a change to the handlers alone skips all reads.
    if ((dirtyFlags & 0xdfL) != 0) {

      mViewmodelJavaLangObjectNull = (mViewmodel) != (null);

      // Example: a change to name gives flags 0x8, and 0xc1 & 0x8 is 0, so xzq is neither read nor
      // re-registered and only the 0xc8 block runs.
      if ((dirtyFlags & 0xc1L) != 0) {
          if (mViewmodelJavaLangObjectNull) {
            viewmodelXzq = mViewmodel.getXzq();
          }
          // Moves the slot-0 observer onto this LiveData and off any earlier one. With a null view
          // model it passes null, which drops the observer, and the value stays null so the view
          // is cleared.
          updateLiveDataRegistration(0, viewmodelXzq);

          if (viewmodelXzq != null) {
            // read mViewmodel.xzq.getValue()
            viewmodelXzqGetValue = viewmodelXzq.getValue();
          }
      }
      if ((dirtyFlags & 0xc2L) != 0) {
          if (mViewmodelJavaLangObjectNull) {
            viewmodelDetailAddress = mViewmodel.getDetailAddress();
          }
          updateLiveDataRegistration(1, viewmodelDetailAddress);

          if (viewmodelDetailAddress != null) {
            // read mViewmodel.detailAddress.getValue()
            viewmodelDetailAddressGetValue = viewmodelDetailAddress.getValue();
          }
      }
      if ((dirtyFlags & 0xc4L) != 0) {
          if (mViewmodelJavaLangObjectNull) {
            viewmodelSiid = mViewmodel.getSiid();
          }
          updateLiveDataRegistration(2, viewmodelSiid);

          if (viewmodelSiid != null) {
            // read mViewmodel.siid.getValue()
            viewmodelSiidGetValue = viewmodelSiid.getValue();
          }
      }
      if ((dirtyFlags & 0xc8L) != 0) {
          if (mViewmodelJavaLangObjectNull) {
            viewmodelName = mViewmodel.getName();
          }
          updateLiveDataRegistration(3, viewmodelName);

          if (viewmodelName != null) {
            // read mViewmodel.name.getValue()
            viewmodelNameGetValue = viewmodelName.getValue();
          }
      }
      if ((dirtyFlags & 0xd0L) != 0) {
          if (mViewmodelJavaLangObjectNull) {
            viewmodelSpecificAddress = mViewmodel.getSpecificAddress();
          }
          updateLiveDataRegistration(4, viewmodelSpecificAddress);

          if (viewmodelSpecificAddress != null) {
            // read mViewmodel.specificAddress.getValue()
            viewmodelSpecificAddressGetValue = viewmodelSpecificAddress.getValue();
          }
      }
    }
    // batch finished
    if ((dirtyFlags & 0xc2L) != 0) {

      // setText skips the field when its text already equals the value, which stops a write-back
      // from the watcher from looping.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etDetail, viewmodelDetailAddressGetValue);
    }
    // Watchers and click listeners are attached only on a full refresh. They read the view model
    // and handlers when they fire, so swapping either needs no re-attach.
    if ((dirtyFlags & 0x80L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etDetail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etDetailandroidTextAttrChanged);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNameandroidTextAttrChanged);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSpecial, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSpecialandroidTextAttrChanged);
      this.mboundView3.setOnClickListener(mCallback1);
      this.mboundView5.setOnClickListener(mCallback2);
      this.mboundView7.setOnClickListener(mCallback3);
    }
    if ((dirtyFlags & 0xc8L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etName, viewmodelNameGetValue);
    }
    if ((dirtyFlags & 0xd0L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSpecial, viewmodelSpecificAddressGetValue);
    }
    if ((dirtyFlags & 0xc4L) != 0) {

      // siid and xzq appear only as the right-hand text of the two arrow items; no watcher writes
      // them back.
      this.mboundView2.setRightText(viewmodelSiidGetValue);
    }
    if ((dirtyFlags & 0xc1L) != 0) {

      this.mboundView3.setRightText(viewmodelXzqGetValue);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // handlers
    SendBoxEditFragment.ClickHandlers handlers = mHandlers;
    // handlers != null
    boolean handlersJavaLangObjectNull = false;



    // sourceId is the number given to each callback in the constructor; with null handlers the tap
    // does nothing.
    switch(sourceId) {
      case 2: {
        // handlers != null
        handlersJavaLangObjectNull = (handlers) != (null);
        if (handlersJavaLangObjectNull) {


          handlers.jumpToSelectLoc();
        }
        break;
      }
      case 3: {
        // handlers != null
        handlersJavaLangObjectNull = (handlers) != (null);
        if (handlersJavaLangObjectNull) {


          handlers.onConfirmClick();
        }
        break;
      }
      case 1: {
        // handlers != null
        handlersJavaLangObjectNull = (handlers) != (null);
        if (handlersJavaLangObjectNull) {


          handlers.selectXZQ();
        }
        break;
      }
    }
  }
}
