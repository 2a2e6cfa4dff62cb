/*
 * Non-cancelable reward dialog for a courier who has finished the setup tasks. Both the close icon
 * and the acknowledge button dismiss it. If the logged-in courier's alive value is not 1, a
 * CourierCertificationDialog is shown first.
 */
package com.eltara.martin;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dornemex.mylibrary.data.LoginData;
import com.eltara.base.BaseDialogFragment;
import com.eltara.courier.R;
import com.eltara.widget.dialog.CourierCertificationDialog;

/**
 * 新用户完成收件准备工作后领取奖励弹框
 */

public class FragmentReceivereward extends BaseDialogFragment implements View.OnClickListener {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);//点击屏幕外和返回键都不能取消显示
        View view = inflater.inflate(R.layout.fragment_receive_reward, container, false);
        view.findViewById(R.id.iv_close_dialog).setOnClickListener(this);
        view.findViewById(R.id.tv_i_know).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close_dialog:
            case R.id.tv_i_know:
                if (LoginData.getInstance().getLoginData().getAlive() != 1){//判断是否认证了快递员审核
                    CourierCertificationDialog dialog=new CourierCertificationDialog();
                    // The certification dialog goes on the host activity's fragment manager, not
                    // on this dialog, so it stays on screen after this dialog is dismissed on the
                    // next line.
                    dialog.show(mParent.getSupportFragmentManager(), CourierCertificationDialog.class.getSimpleName());
                }
                dismissAllowingStateLoss();
                break;
        }
    }

}
