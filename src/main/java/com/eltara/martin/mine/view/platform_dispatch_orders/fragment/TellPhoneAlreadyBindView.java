/*
 * A bottom dialog showing an already bound phone number, with an edit icon that opens
 * InputMobilePhoneDialog. The number entered there is sent together with simCardId through
 * bindPhone. On success, the displayed text and the stored phone both take the new number, and the
 * callback is notified. The phone, SIM id and callback are set by the caller before the dialog is
 * shown.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.martin.mine.view.platform_dispatch_orders.helper.SetPhoneHelper;
import com.eltara.widget.InputMobilePhoneDialog;

import org.json.JSONObject;

/**
 * 已绑定 了 手机号码，查看用
 */
public class TellPhoneAlreadyBindView extends BaseBottomContentDialogFragment {
    private String phone;
    @FVBId(R.id.view_tell_phone_already_bind_phone)
    private TextView mBindPhone;
    @Click
    @FVBId(R.id.view_tell_phone_already_bind_know)
    private TextView mKnow;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    private SetPhoneHelper.CallBack callBack;
    public void setCallBack(SetPhoneHelper.CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Sent with every number change in changePhone.
     */
    private String simCardId;
    public void setSimCardId(String simCardId) {
        this.simCardId = simCardId;
    }

    @Click
    @FVBId(R.id.view_tell_phone_already_bind_edit)
    private ImageView mEdit;
    @Click
    @FVBId(R.id.view_tell_phone_already_bind_close)
    private ImageView mClose;

    @Override
    protected void onClickImpl(View v) {
        switch (v.getId()) {
            case R.id.view_tell_phone_already_bind_close:
            // Both the close icon and the acknowledge text simply dismiss the dialog.
            case R.id.view_tell_phone_already_bind_know:
                dismiss();
                break;
            case R.id.view_tell_phone_already_bind_edit:
                InputMobilePhoneDialog dialog = new InputMobilePhoneDialog(getContext());
                // The number typed in the input dialog is passed on to changePhone.
                dialog.setCallBack(phone -> TellPhoneAlreadyBindView.this.changePhone(phone));
                dialog.show();
                break;
        }
    }

    /**
     * 修改号码
     */
    private void changePhone(String phone) {
        progressShow("正在修改...");

        CourierHelperApi.bindPhone(phone, simCardId, new MyHttpCallBack() {

            @Override
            public void suc(JSONObject js) {
                progressHide();
                showToast("修改成功");
                mBindPhone.setText(phone);
                setPhone(phone);
                // Tells the caller that the new number is bound, after the view and the stored
                // phone have already been updated.
                callBack.inputPhoneBindSuc();
            }

            @Override
            public void notSuc(String tip) {
                progressHide();
                showToast("修改失败，" + tip);
            }
        });
    }

    @Override
    protected void childCreateThing() {
        // Displays the phone given through setPhone, so setPhone has to be called before this
        // runs.
        mBindPhone.setText(phone);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.view_tell_phone_alread_bind;
    }
}
