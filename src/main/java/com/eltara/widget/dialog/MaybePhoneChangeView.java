/*
 * Bottom-sheet dialog fragment that offers to rebind the phone number. A rebind click first
 * resolves a FragmentActivity, either from the hosting context or from setFa. It then requests the
 * bind-phone permissions and, only once they are granted, runs SetPhoneHelper's bind flow. That
 * flow reports progress and messages back into this fragment. A successful bind posts to
 * hideResult, whose observer dismisses the fragment.
 */
package com.eltara.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.courier.R;
import com.eltara.courier.base.util.PermissionNeed;
import com.eltara.courier.base.util.PermissionTools;
import com.eltara.courier.mine.view.platform_dispatch_orders.fragment.BaseBottomContentDialogFragment;
import com.eltara.courier.mine.view.platform_dispatch_orders.helper.SetPhoneHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class MaybePhoneChangeView extends BaseBottomContentDialogFragment {

    private static final int REQUEST_CODE_PERMISSION_BIND_PHONE = 1;

    /**
     * Activity handed to SetPhoneHelper. It may be supplied through setFa, but a rebind click
     * overwrites it whenever the hosting context is a FragmentActivity.
     */
    private FragmentActivity fa;

    @Click
    @FVBId(R.id.dialog_maybe_phone_change_close)
    private ImageView mClose;

    @Click
    @FVBId(R.id.dialog_maybe_phone_change_rebind)
    private TextView ReBind;

    private final MutableLiveData<Boolean> hideResult = new MutableLiveData<>();

    public void setFa(FragmentActivity fa) {
        this.fa = fa;
    }

    @Override
    protected void onClickImpl(View v) {
        switch (v.getId()) {
            case R.id.dialog_maybe_phone_change_close:
                dismiss();
                break;
            case R.id.dialog_maybe_phone_change_rebind:
                // Prefers the hosting activity over one passed through setFa. If neither exists,
                // the rebind click does nothing.
                if (getContext() instanceof FragmentActivity) {
                    fa = (FragmentActivity) getContext();
                }
                if (fa == null) {
                    return;
                }
                checkPermission();
                break;
            default:
                break;
        }
    }

    private void checkPermission() {
        // The bind flow runs only inside the granted callback. It returns null because the Java
        // side must return the Unit type declared by Function0.
        PermissionTools.Companion.request(this, PermissionNeed.PERMISSIONS_BIND_PHONE, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                MaybePhoneChangeView.this.bindThisPhone();
                return null;
            }
        });
    }

    /**
     * 绑定此手机号
     */
    private void bindThisPhone() {
        SetPhoneHelper.bindThisPhoneNumber(fa, new SetPhoneHelper.CallBack() {
            @Override
            public void inputPhoneBindSuc() {

            }

            @Override
            public void needShowProgress(String text) {
                progressShow(text);
            }

            @Override
            public void progressHide() {
                MaybePhoneChangeView.this.progressHide();
            }

            @Override
            public void needToastTell(String tell) {
                showToast(tell);
            }

            @Override
            public void bindSuc(boolean isSelfBind, String phone) {
                // postValue instead of setValue lets this callback arrive from a background
                // thread, while the observer still runs on the main thread.
                hideResult.postValue(true);
            }
        });
    }

    /**
     * Registers the hideResult observer with this fragment as lifecycle owner. A success posted
     * while the fragment is inactive is delivered when it becomes active, and none is delivered
     * after it is destroyed.
     */
    @Override
    protected void childCreateThing() {
        // 观察结果 销毁页面
        hideResult.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_maybe_phone_change;
    }
}
