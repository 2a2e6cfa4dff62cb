/*
 * Connects the search-order screen's views to a SearchOrderViewModel and binds the search box text
 * in both directions. The constructor maps the inflated layout into a slot array, hands the views
 * to the superclass and marks everything dirty. Later, setViewModel or a change in the observed
 * searchKeyword LiveData sets a dirty bit and requests a rebind. executeBindings then consumes the
 * bits: it pushes the keyword into etSearch and, on a full rebind only, installs a text watcher
 * whose listener writes edited text back into the same LiveData. The dirty-flag field is read and
 * written only while holding this object's monitor.
 */
package com.eltara.courier.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.eltara.courier.R;

public class ActivitySearchOrderBindingImpl extends ActivitySearchOrderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are tracked through this table; the included header at slot 2 is
        // bound separately in the constructor.
        sIncludes = null;
        // Maps each view id to its index in the bindings array built by mapBindings, so
        // R.id.tv_search lands in slot 10 and is cast to TextView in the constructor. Slots 0 and
        // 1 are not listed because they hold the root and etSearch, which are located through
        // their tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_default_view, 2);
        sViewsWithIds.put(R.id.top_bar, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.rl_search_content, 5);
        sViewsWithIds.put(R.id.iv_search_icon, 6);
        sViewsWithIds.put(R.id.iv_search_voice, 7);
        sViewsWithIds.put(R.id.iv_search_scan, 8);
        sViewsWithIds.put(R.id.iv_search_delete, 9);
        sViewsWithIds.put(R.id.tv_search, 10);
        sViewsWithIds.put(R.id.tv_date_filter, 11);
        sViewsWithIds.put(R.id.fragment_container, 12);
        sViewsWithIds.put(R.id.search_order_fl_export, 13);
        sViewsWithIds.put(R.id.search_order_bt_export, 14);
    }
    // listeners
    private InverseBindingListener etSearchandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the edit text changes and copies the current text into
        // viewModel.searchKeyword. If either the view model or its LiveData is null, the text is
        // not copied, so typing before a view model is set is not recorded.
        @Override
        public void onChange() {
            // Inverse of viewModel.searchKeyword.value
            //         is viewModel.searchKeyword.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSearch);
            // localize variables for thread safety
            // viewModel
            com.eltara.courier.receive.search.SearchOrderViewModel viewModel = mViewModel;
            // viewModel.searchKeyword
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSearchKeyword = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelSearchKeyword = viewModel.getSearchKeyword();
                // viewModel.searchKeyword != null
                boolean viewModelSearchKeywordJavaLangObjectNull = false;
                viewModelSearchKeywordJavaLangObjectNull = (viewModelSearchKeyword) != (null);
                if (viewModelSearchKeywordJavaLangObjectNull) {




                    // LiveData.setValue must be called on the main thread, which holds because
                    // text watchers fire there. Observers of the keyword are then notified,
                    // including this binding through local field 0.
                    viewModelSearchKeyword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySearchOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves 15 slots, one for each index from 0 to 14 used below, and fills them by walking
        // the inflated view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivitySearchOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, matching the single id 0 used for
        // searchKeyword in onFieldChange and updateLiveDataRegistration. bindings[2] is bound as
        // the included header only when that view exists, otherwise null is passed.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (android.widget.FrameLayout) bindings[12]
            , (bindings[2] != null) ? com.eltara.courier.databinding.ViewSearchDefaultBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[14]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tags that mapBindings used to locate the edit text and the root.
        this.etSearch.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with 0x4, so the first executeBindings both
        // sets the text and installs the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit meanings used throughout this class: 0x1 means the keyword LiveData changed,
                // 0x2 means the view model was replaced, and 0x4 means a full rebind. Assigning
                // instead of OR-ing is enough because 0x4 alone already passes every test in
                // executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a change that executeBindings has not applied yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is the only one accepted; any other id returns false, telling the caller
        // the variable was not consumed.
        if (4 == variableId) {
            setViewModel((com.eltara.courier.receive.search.SearchOrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.eltara.courier.receive.search.SearchOrderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets only 0x2, so executeBindings rereads searchKeyword from the new view model and
            // re-registers the observer, while the text watcher, guarded by 0x4, is left as
            // installed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the searchKeyword LiveData registered in executeBindings; any other
            // local field id returns false.
            case 0 :
                return onChangeViewModelSearchKeyword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSearchKeyword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSearchKeyword, int fieldId) {
        // Field id 0 stands for the LiveData value itself; any other property id reports no
        // change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears the flags under the lock, so changes that arrive during
            // binding set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSearchKeywordGetValue = null;
        com.eltara.courier.receive.search.SearchOrderViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSearchKeyword = null;

        // 0x7 matches any of the three bits. For example, flags of 0x1 after a keyword change pass
        // this test but fail the 0x4 test below.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.searchKeyword
                    viewModelSearchKeyword = viewModel.getSearchKeyword();
                }
                // Called even when the LiveData is null, so local field 0 always follows the
                // current view model's keyword and not a previous one.
                updateLiveDataRegistration(0, viewModelSearchKeyword);


                if (viewModelSearchKeyword != null) {
                    // read viewModel.searchKeyword.getValue()
                    viewModelSearchKeywordGetValue = viewModelSearchKeyword.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Receives null when the view model, its LiveData or the LiveData's value is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSearch, viewModelSearchKeywordGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Installed only on a full rebind, because the listener object never changes and reads
            // mViewModel at the moment of each change, so replacing the view model does not
            // require reinstalling it.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSearch, null, null, null, etSearchandroidTextAttrChanged);
        }
    }
}
