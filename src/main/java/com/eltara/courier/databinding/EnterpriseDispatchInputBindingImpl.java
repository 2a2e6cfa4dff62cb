/*
 * Implements the dispatch input binding and keeps the express-number field, the phone-number field
 * and the package-code text in step with the view model's LiveData in both directions. The
 * constructor maps the layout's 22 views into an array, passes the typed ones to the parent, binds
 * the included divider layouts when present, and marks everything dirty. setViewModel, observed
 * LiveData changes and invalidateAll each set bits in mDirtyFlags under a lock. executeBindings
 * later clears those bits, refreshes only the views whose bits were set, and re-registers LiveData
 * observers as it reads them. Text typed into the two input fields flows back into the view model
 * through the inverse listeners.
 */
package com.eltara.courier.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.eltara.courier.R;
import com.eltara.courier.newcourier.module.dispatch.enterprise.EnterpriseDispatchViewModel;

public class EnterpriseDispatchInputBindingImpl extends EnterpriseDispatchInputBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view IDs to slots 9 through 21 of the bindings array; slots 0 through 8 hold the views
   * the constructor takes by index: the root, the linear layout, the two edit texts, the
   * package-code row and text, and the three includes.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fl_content_view, 9);
    sViewsWithIds.put(R.id.scan_view, 10);
    sViewsWithIds.put(R.id.scan_area, 11);
    sViewsWithIds.put(R.id.tv_scan_tip, 12);
    sViewsWithIds.put(R.id.btn_flash, 13);
    sViewsWithIds.put(R.id.tv_change_phone_type, 14);
    sViewsWithIds.put(R.id.iv_logo, 15);
    sViewsWithIds.put(R.id.iv_scan_courier_number, 16);
    sViewsWithIds.put(R.id.iv_voice_input, 17);
    sViewsWithIds.put(R.id.iv_scan_phone, 18);
    sViewsWithIds.put(R.id.tv_packageCode_title, 19);
    sViewsWithIds.put(R.id.tv_input_package, 20);
    sViewsWithIds.put(R.id.tv_dispatch_confirm, 21);
  }

  // views
  @NonNull
  private final CardView mboundView0;

  @NonNull
  private final LinearLayout mboundView1;

  /**
   * Nullable because the constructor binds each included divider only when its slot in the
   * bindings array is filled.
   */
  @Nullable
  private final ViewLineHorizontalBinding mboundView11;

  @Nullable
  private final ViewLineHorizontalBinding mboundView12;

  @Nullable
  private final ViewLineHorizontalBinding mboundView4;
  // Inverse Binding Event Handlers
  private InverseBindingListener etExpressNumberandroidTextAttrChanged = new InverseBindingListener() {
    // Runs on every text change of etExpressNumber once the watcher from the initial binding pass
    // is installed.
    @Override
    public void onChange() {
      // write the edited text back to viewModel.expressNumber
      String textString = TextViewBindingAdapter.getTextString(etExpressNumber);
      // With no model, or no expressNumber LiveData, the edit is dropped and nothing is written
      // back.
      EnterpriseDispatchViewModel viewModel = mViewModel;
      if (viewModel != null) {
        MutableLiveData<String> viewModelExpressNumber = viewModel.getExpressNumber();
        if (viewModelExpressNumber != null) {
          // setValue notifies the registered observer, which sets flag 0x4 through onFieldChange,
          // so the next pass writes this same text back into the field.
          viewModelExpressNumber.setValue(textString);
        }
      }
    }
  };
  /**
   * Mirrors the express-number listener for etPhoneNumber, writing into the phoneNumber LiveData,
   * which is observed under flag 0x2.
   */
  private InverseBindingListener etPhoneNumberandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // write the edited text back to viewModel.phoneNumber
      String textString = TextViewBindingAdapter.getTextString(etPhoneNumber);
      EnterpriseDispatchViewModel viewModel = mViewModel;
      if (viewModel != null) {
        MutableLiveData<String> viewModelPhoneNumber = viewModel.getPhoneNumber();
        if (viewModelPhoneNumber != null) {
          viewModelPhoneNumber.setValue(textString);
        }
      }
    }
  };

  public EnterpriseDispatchInputBindingImpl(@Nullable DataBindingComponent bindingComponent,
       @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private EnterpriseDispatchInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 4 is the number of observed LiveData slots, 0 to 3 as dispatched in onFieldChange; the
    // remaining arguments pick each typed view by its array slot.
    super(bindingComponent, root, 4
        , (android.widget.ImageButton) bindings[13]
        , (com.eltara.courier.base.widget.ClearableEditText) bindings[2]
        , (com.eltara.courier.base.widget.ClearableEditText) bindings[3]
        , (android.widget.FrameLayout) bindings[9]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.FrameLayout) bindings[11]
        , (com.eltara.courier.widget.CameraScanView2) bindings[10]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[12]
        );
    this.etExpressNumber.setTag(null);
    this.etPhoneNumber.setTag(null);
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    // Slot 6 feeds mboundView11, slot 8 mboundView12 and slot 7 mboundView4; an absent include
    // leaves the field null instead of failing.
    this.mboundView11 = (bindings[6] != null) ? ViewLineHorizontalBinding.bind((android.view.View) bindings[6]) : null;
    this.mboundView12 = (bindings[8] != null) ? ViewLineHorizontalBinding.bind((android.view.View) bindings[8]) : null;
    this.mboundView4 = (bindings[7] != null) ? ViewLineHorizontalBinding.bind((android.view.View) bindings[7]) : null;
    this.rlPackageCode.setTag(null);
    this.tvPackageCode.setTag(null);
    // Attaches this binding to the root so the library can find it from the view; invalidateAll
    // then schedules the first full pass.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only flag 5 (0x20), overwriting the field's -1 start value. Every read mask in
        // executeBindings includes 0x20, so the next pass reads all four LiveData and also
        // installs the text watchers, which no other flag does.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True from construction until the first executeBindings, and again after each change until
    // the next pass.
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
    // Variable ID 4 is the viewModel, the same ID that setViewModel notifies; any other ID returns
    // false as unhandled.
    if (4 == variableId) {
      setViewModel((com.eltara.courier.newcourier.module.dispatch.enterprise.EnterpriseDispatchViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.eltara.courier.newcourier.module.dispatch.enterprise.EnterpriseDispatchViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Flag 0x10 is part of all four read masks (0x31, 0x32, 0x34, 0x38), so a new model re-reads
      // and re-registers every LiveData but leaves the text watchers as they are.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration: 0 pkgCodeHint, 1 phoneNumber,
    // 2 expressNumber, 3 pickupCodeDesc; any other slot reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelPkgCodeHint((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelPhoneNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeViewModelExpressNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeViewModelPickupCodeDesc((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelPkgCodeHint(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPkgCodeHint, int fieldId) {
    // Only fieldId 0, the value sent for a LiveData value change, sets flag 0x1; any other fieldId
    // is ignored and returns false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelPhoneNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhoneNumber, int fieldId) {
    // Same fieldId rule as the hint handler; the phone, express and pickup handlers set 0x2, 0x4
    // and 0x8 respectively.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelExpressNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelExpressNumber, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelPickupCodeDesc(androidx.lifecycle.LiveData<java.lang.CharSequence> ViewModelPickupCodeDesc, int fieldId) {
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
    // Taking and zeroing the flags under the lock means a change that arrives during this pass
    // sets fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelPkgCodeHintGetValue = null;
    // The model is read once per pass; a null model leaves every value null, which clears the
    // bound texts and the hint.
    com.eltara.courier.newcourier.module.dispatch.enterprise.EnterpriseDispatchViewModel viewModel = mViewModel;
    java.lang.String viewModelPhoneNumberGetValue = null;
    java.lang.String viewModelExpressNumberGetValue = null;
    androidx.lifecycle.LiveData<java.lang.CharSequence> viewModelPickupCodeDesc = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPkgCodeHint = null;
    java.lang.CharSequence viewModelPickupCodeDescGetValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneNumber = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelExpressNumber = null;

    // 0x3f covers all six flags. Each inner mask combines one LiveData bit with 0x10 and 0x20, so
    // flags of 0x2 alone enter only the phoneNumber branch.
    if ((dirtyFlags & 0x3fL) != 0) {


      if ((dirtyFlags & 0x31L) != 0) {

        if (viewModel != null) {
          // read viewModel.pkgCodeHint
          viewModelPkgCodeHint = viewModel.getPkgCodeHint();
        }
        // Called even when the LiveData is null, so that when the model changes the slot moves off
        // the old model's LiveData or is released.
        updateLiveDataRegistration(0, viewModelPkgCodeHint);


        if (viewModelPkgCodeHint != null) {
          // read viewModel.pkgCodeHint.getValue()
          viewModelPkgCodeHintGetValue = viewModelPkgCodeHint.getValue();
        }
      }
      if ((dirtyFlags & 0x32L) != 0) {

        if (viewModel != null) {
          // read viewModel.phoneNumber
          viewModelPhoneNumber = viewModel.getPhoneNumber();
        }
        updateLiveDataRegistration(1, viewModelPhoneNumber);


        if (viewModelPhoneNumber != null) {
          // read viewModel.phoneNumber.getValue()
          viewModelPhoneNumberGetValue = viewModelPhoneNumber.getValue();
        }
      }
      if ((dirtyFlags & 0x34L) != 0) {

        if (viewModel != null) {
          // read viewModel.expressNumber
          viewModelExpressNumber = viewModel.getExpressNumber();
        }
        updateLiveDataRegistration(2, viewModelExpressNumber);


        if (viewModelExpressNumber != null) {
          // read viewModel.expressNumber.getValue()
          viewModelExpressNumberGetValue = viewModelExpressNumber.getValue();
        }
      }
      if ((dirtyFlags & 0x38L) != 0) {

        if (viewModel != null) {
          // read viewModel.pickupCodeDesc
          viewModelPickupCodeDesc = viewModel.getPickupCodeDesc();
        }
        updateLiveDataRegistration(3, viewModelPickupCodeDesc);


        if (viewModelPickupCodeDesc != null) {
          // read viewModel.pickupCodeDesc.getValue()
          viewModelPickupCodeDescGetValue = viewModelPickupCodeDesc.getValue();
        }
      }
    }
    // Each view is written only when its own bit, 0x10 or 0x20 is set; for example, after
    // pickupCodeDesc alone changes (0x8), only tvPackageCode's text is updated.
    if ((dirtyFlags & 0x34L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etExpressNumber, viewModelExpressNumberGetValue);
    }
    // Watchers are attached only on the initial full pass (0x20); they forward edits to the
    // inverse listeners declared above.
    if ((dirtyFlags & 0x20L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etExpressNumber, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etExpressNumberandroidTextAttrChanged);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhoneNumber, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneNumberandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0x32L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhoneNumber, viewModelPhoneNumberGetValue);
    }
    if ((dirtyFlags & 0x31L) != 0) {

      // The hint and the text of tvPackageCode come from separate LiveData, pkgCodeHint and
      // pickupCodeDesc, each with its own flag.
      this.tvPackageCode.setHint(viewModelPkgCodeHintGetValue);
    }
    if ((dirtyFlags & 0x38L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPackageCode, viewModelPickupCodeDescGetValue);
    }
  }
  // dirty flag
  private  long mDirtyFlags = -0x1L;
  /* flag mapping
      flag 0 (0x1L): viewModel.pkgCodeHint
      flag 1 (0x2L): viewModel.phoneNumber
      flag 2 (0x4L): viewModel.expressNumber
      flag 3 (0x8L): viewModel.pickupCodeDesc
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): null
    flag mapping end*/
}
