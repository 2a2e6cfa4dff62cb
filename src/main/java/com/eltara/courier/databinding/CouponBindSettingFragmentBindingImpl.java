/*
 * Binds a layout's views to a click-handler object. Construction locates nineteen views from the
 * root, keeps the eleven at indexes 0 to 10 as bound views, and hands the eight id-mapped views at
 * 11 to 18 to the superclass. Ten click listeners each carry a source id equal to the index of the
 * view they are attached to, and all of them route back into _internalCallbackOnClick, which
 * forwards to a method on the current handler. A dirty-flag word guarded by this object's lock
 * records what changed: invalidateAll and setClickHandlers set bits and request a rebind, and
 * executeBindings consumes the bits and wires the listeners.
 */
package com.eltara.courier.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eltara.courier.R;

/**
 * Implements the listener interface so that each OnClickListener built with this object can report
 * its clicks back here by source id.
 */
public class CouponBindSettingFragmentBindingImpl extends CouponBindSettingFragmentBinding implements com.eltara.courier.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; these eight views get no listeners
        // here and are only looked up and passed to the superclass constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.loading, 12);
        sViewsWithIds.put(R.id.tv_bind_code, 13);
        sViewsWithIds.put(R.id.loading2, 14);
        sViewsWithIds.put(R.id.tv_bind_sent, 15);
        sViewsWithIds.put(R.id.imageView5, 16);
        sViewsWithIds.put(R.id.loading3, 17);
        sViewsWithIds.put(R.id.tv_bind_paid, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    @Nullable
    private final android.view.View.OnClickListener mCallback58;
    @Nullable
    private final android.view.View.OnClickListener mCallback56;
    @Nullable
    private final android.view.View.OnClickListener mCallback57;
    @Nullable
    private final android.view.View.OnClickListener mCallback54;
    @Nullable
    private final android.view.View.OnClickListener mCallback55;
    @Nullable
    private final android.view.View.OnClickListener mCallback52;
    @Nullable
    private final android.view.View.OnClickListener mCallback53;
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    @Nullable
    private final android.view.View.OnClickListener mCallback51;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CouponBindSettingFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nineteen slots cover indexes 0 to 18: the eleven bound views at 0 to 10 plus the eight
        // id-mapped views at 11 to 18. mapBindings fills the array from the root before the
        // private constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private CouponBindSettingFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange returns false. The casts follow the index map: 16 is the image view, 12,
        // 14 and 17 are the loading views, 11 is the toolbar, and 13, 18 and 15 are the text
        // views.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[16]
            , (com.qmuiteam.qmui.widget.QMUILoadingView) bindings[12]
            , (com.qmuiteam.qmui.widget.QMUILoadingView) bindings[14]
            , (com.qmuiteam.qmui.widget.QMUILoadingView) bindings[17]
            , (com.eltara.courier.base.widget.Toolbar) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each bound view's tag is cleared once the view has been located, and setRootTag then
        // ties this binding to the root view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback49 = new com.eltara.courier.generated.callback.OnClickListener(this, 1);
        mCallback58 = new com.eltara.courier.generated.callback.OnClickListener(this, 10);
        mCallback56 = new com.eltara.courier.generated.callback.OnClickListener(this, 8);
        mCallback57 = new com.eltara.courier.generated.callback.OnClickListener(this, 9);
        mCallback54 = new com.eltara.courier.generated.callback.OnClickListener(this, 6);
        mCallback55 = new com.eltara.courier.generated.callback.OnClickListener(this, 7);
        mCallback52 = new com.eltara.courier.generated.callback.OnClickListener(this, 4);
        mCallback53 = new com.eltara.courier.generated.callback.OnClickListener(this, 5);
        mCallback50 = new com.eltara.courier.generated.callback.OnClickListener(this, 2);
        mCallback51 = new com.eltara.courier.generated.callback.OnClickListener(this, 3);
        // Overwrites the all-ones initial flags with 0x2 and schedules the first pass, so the
        // listeners are attached on the first executeBindings even though no handler has been set
        // yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 requests attaching all ten listeners; bit 0x1 marks a handler change.
                // Assigning here instead of OR-ing drops a pending 0x1, and executeBindings acts
                // only on 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1 alone after setClickHandlers.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 2 is the click-handler variable, the same id passed to
        // notifyPropertyChanged. Any other id returns false and changes nothing. Passing id 2 with
        // an object of another type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (2 == variableId) {
            setClickHandlers((com.eltara.courier.newcourier.module.coupon.CouponBindSettingFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandlers(@Nullable com.eltara.courier.newcourier.module.coupon.CouponBindSettingFragment.ClickHandler ClickHandlers) {
        // The field is written outside the lock and read at click time, so the next click after
        // this call uses the new handler. Null is accepted and turns every click into a no-op.
        this.mClickHandlers = ClickHandlers;
        synchronized(this) {
            // Marks a handler change. executeBindings ignores 0x1, so the listeners are not
            // re-attached; they do not need to be, because they look up the handler on each click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change made during this pass sets fresh bits and
        // causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.eltara.courier.newcourier.module.coupon.CouponBindSettingFragment.ClickHandler clickHandlers = mClickHandlers;
        // Only invalidateAll sets 0x2, so the listeners are attached after construction or after
        // an invalidation; setClickHandlers alone leaves them untouched. mboundView0 never gets a
        // listener.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback49);
            this.mboundView10.setOnClickListener(mCallback58);
            this.mboundView2.setOnClickListener(mCallback50);
            this.mboundView3.setOnClickListener(mCallback51);
            this.mboundView4.setOnClickListener(mCallback52);
            this.mboundView5.setOnClickListener(mCallback53);
            this.mboundView6.setOnClickListener(mCallback54);
            this.mboundView7.setOnClickListener(mCallback55);
            this.mboundView8.setOnClickListener(mCallback56);
            this.mboundView9.setOnClickListener(mCallback57);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean clickHandlersJavaLangObjectNull = false;
        com.eltara.courier.newcourier.module.coupon.CouponBindSettingFragment.ClickHandler clickHandlers = mClickHandlers;

        switch(sourceId) {
            case 1: {
                // clickHandlers != null
                clickHandlersJavaLangObjectNull = (clickHandlers) != (null);
                if (clickHandlersJavaLangObjectNull) {




                    clickHandlers.jumpToBindCode();
                }
                break;
            }
            case 10: {
                // clickHandlers != null
                clickHandlersJavaLangObjectNull = (clickHandlers) != (null);
                if (clickHandlersJavaLangObjectNull) {




                    clickHandlers.showProduct();
                }
                break;
            }
            case 8: {
                // clickHandlers != null
                clickHandlersJavaLangObjectNull = (clickHandlers) != (null);
                if (clickHandlersJavaLangObjectNull) {




                    clickHandlers.showStickPage();
                }
                break;
            }
            case 9: {
                // clickHandlers != null
                clickHandlersJavaLangObjectNull = (clickHandlers) != (null);
                if (clickHandlersJavaLangObjectNull) {




                    clickHandlers.showProduct();
                }
                break;
            }
            case 6: {
                // clickHandlers != null
                clickHandlersJavaLangObjectNull = (clickHandlers) != (null);
                if (clickHandlersJavaLangObjectNull) {




                    clickHandlers.showTipAboutPaid();
                }
                break;
            }
            case 7: {
                // clickHandlers != null
                clickHandlersJavaLangObjectNull = (clickHandlers) != (null);
                if (clickHandlersJavaLangObjectNull) {




                    clickHandlers.showProduct();
                }
                break;
            }
            case 4: {
                // clickHandlers != null
                clickHandlersJavaLangObjectNull = (clickHandlers) != (null);
                if (clickHandlersJavaLangObjectNull) {




                    clickHandlers.showTipAboutSent();
                }
                break;
            }
            case 5: {
                // clickHandlers != null
                clickHandlersJavaLangObjectNull = (clickHandlers) != (null);
                if (clickHandlersJavaLangObjectNull) {




                    clickHandlers.jumpToBindPaid();
                }
                break;
            }
            case 2: {
                // clickHandlers != null
                clickHandlersJavaLangObjectNull = (clickHandlers) != (null);
                if (clickHandlersJavaLangObjectNull) {




                    clickHandlers.showTipAboutCode();
                }
                break;
            }
            case 3: {
                // clickHandlers != null
                clickHandlersJavaLangObjectNull = (clickHandlers) != (null);
                if (clickHandlersJavaLangObjectNull) {




                    clickHandlers.jumpToBindSent();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count passed to the superclass is 0), so no
        // field change ever causes a rebind.
        return false;
    }

    }
