/*
 * A bottom-anchored dialog fragment that shows the device's phone number and, on confirm, sends a
 * change request for the stored id. After the server accepts it, the fragment checks the
 * phone-state permission, then saves the phone number through SetPhoneHelper and closes. The phone
 * and id are supplied by setInfo before the view is built. They survive recreation through the
 * saved instance state. Permission outcomes travel from onRequestPermissionsResult through
 * permissionRequestHelper back into requestSuc or requestFail, and only a granted permission leads
 * to the save.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.martin.mine.view.platform_dispatch_orders.bean.CallStateInfo;
import com.eltara.martin.mine.view.platform_dispatch_orders.helper.SetPhoneHelper;
import com.eltara.permission.PermissionInterface;
import com.eltara.permission.PermissionNeed;
import com.eltara.permission.PermissionRequestHelper;
import com.eltara.permission.PermissionUtil;
import com.eltara.util.ToastUtil;

import org.json.JSONObject;

/**
 * 确定修改当前本机号码 弹窗
 */
public class EnsureChangePhoneFragment extends DialogFragment implements View.OnClickListener, PermissionInterface {

    /**
     * The permission helper is created here so it exists before any permission result arrives.
     * Phone and id are restored after recreation because values set through setInfo would
     * otherwise be lost.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionRequestHelper = new PermissionRequestHelper(this, this);
        setStyle(STYLE_NORMAL, R.style.style_dialog_bottom);

        if (savedInstanceState != null) {
            phone = savedInstanceState.getString(KEY_PHONE);
            id = savedInstanceState.getString(KEY_ID);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_ensure_change_phone, container, false);

        LW.go(this, view);
        // Shows the phone from setInfo or from the restored state; setPhone adds the label prefix.
        setPhone(phone);

        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are written under the same keys that onCreate reads back.
        outState.putString(KEY_PHONE, phone);
        outState.putString(KEY_ID, id);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The dialog exists at this point. Its window is pinned to the bottom, spans the full
        // width, wraps its content in height, and has a transparent background and no decor
        // padding, so only the layout's own shape shows.
        Window w = getDialog().getWindow();

        w.setGravity(Gravity.BOTTOM);
        w.setBackgroundDrawable(new ColorDrawable(0));
        w.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        w.setAttributes(lp);

        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        // Cancelling by back press or by touching outside also dismisses the fragment, not just
        // the dialog.
        getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                EnsureChangePhoneFragment.this.dismiss();
            }
        });
    }

    @Click
    @FVBId(R.id.fragment_ensure_change_phone_this_phone)
    private TextView mPhone;
    private String phone;
    private void setPhone(String phone) {
        this.phone = phone;
        mPhone.setText("本机号码：" + phone);
    }

    @Click
    @FVBId(R.id.fragment_ensure_change_phone_ensure)
    private TextView mEnsure;
    @Click
    @FVBId(R.id.fragment_ensure_change_phone_close)
    private ImageView mClose;
    /**
     * Only the close and confirm ids are handled; any other id, including the phone text's,
     * matches no case and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_ensure_change_phone_close:
                dismiss();
                break;
            case R.id.fragment_ensure_change_phone_ensure:
                changePhone();
                break;
        }
    }

    /**
     * Sent with the change request; setInfo fills it from CallStateInfo.getMobileCode.
     */
    private String id;
    /**
     * 请求修改手机号码
     */
    private void changePhone() {

        progressShow("正在绑定...");
        CourierHelperApi.changePhoneAboutVirtual(id, new MyHttpCallBack() {

            @Override
            public void suc(JSONObject js) {

                // If the host activity is gone or finishing, the success result is dropped without
                // further UI work.
                FragmentActivity activity = getActivity();
                if (activity == null || activity.isFinishing()) {
                    return;
                }

                progressHide();
                showToast("绑定成功,可以联系客户了~");
                // Even after a successful bind, the local save still waits on the phone-state
                // permission.
                checkPermission();
            }

            @Override
            public void notSuc(String tip) {
                progressHide();
                showToast("绑定失败，" + tip);
            }
        });
    }

    private void checkPermission() {
        // A null result is treated as every permission already granted, and the save happens at
        // once. Otherwise the missing permissions are requested under code 1.
        String[] notHavePermission = PermissionUtil.getNotGetPermission(getActivity(), PermissionNeed.PERMISSIONS_READ_PHONE_STATE);
        if (notHavePermission != null) {
            permissionRequestHelper.requestPermission(notHavePermission, REQUEST_CODE_PERMISSION_GET_ID);
        } else {
            saveIdToLocal(getActivity());
        }
    }

    private static final int REQUEST_CODE_PERMISSION_GET_ID = 1;
    private PermissionRequestHelper permissionRequestHelper;//权限申请助手
    @Override
    public void requestSuc(int requestCode) {
        if (requestCode == REQUEST_CODE_PERMISSION_GET_ID) {
            saveIdToLocal(getActivity());
        }
    }

    /**
     * On refusal nothing is saved and the dialog stays open; the helper's default permission
     * dialog is shown instead.
     */
    @Override
    public void requestFail(int requestCode) {
        permissionRequestHelper.defaultPermissionDialog(getActivity());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to the helper, which then calls requestSuc or requestFail.
        permissionRequestHelper.permissionRequestResult(requestCode, permissions, grantResults);
    }

    /**
     * 保存数据
     */
    private void saveIdToLocal(FragmentActivity act) {
        // Saves the phone number, not the id, and then closes the dialog.
        SetPhoneHelper.savePhone(act, phone);
        dismiss();
    }

    public static final String KEY_PHONE = "phone";
    public static final String KEY_ID = "id";
    public void showToast(String msg) {
        FragmentActivity acti = getActivity();
        if (acti != null && !acti.isFinishing()) {
            ToastUtil.show(getActivity(), msg);
        }
    }

    private ProgressDialog progressDialog;
    /**
     * The single-argument form leaves the progress dialog cancelable.
     */
    public void progressShow(String msg) {
        progressShow(msg, true);
    }
    /**
     * One ProgressDialog is created lazily and reused, and each call updates its message and
     * cancelability. Nothing happens when the activity is missing or finishing.
     */
    public void progressShow(String msg, boolean isCalcleCanCancel) {
        FragmentActivity acti = getActivity();
        if (acti != null && !acti.isFinishing()) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(acti);;
            }
            progressDialog.setMessage(msg);
            progressDialog.setCancelable(isCalcleCanCancel);
            progressDialog.show();
        }
    }

    /**
     * Only hides a dialog that exists and is showing, so a call before any show, or a second call,
     * has no effect.
     */
    public void progressHide() {
        FragmentActivity acti = getActivity();
        if (acti != null && !acti.isFinishing()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Must run before the view is created, since onCreateView displays phone and changePhone sends
     * id.
     */
    public void setInfo(CallStateInfo info) {
        phone = info.getLocalMobile();
        id = info.getMobileCode();
    }
}
