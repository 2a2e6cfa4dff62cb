/*
 * Shows one employee of the logged-in market. The CourierInfo comes in the "info" extra;
 * childCreateThing fills the name, phone and avatar, builds the QR code from it, then shows the
 * market name and a delete action in the title bar. Modify opens AddOrModifyEmployeePage for a
 * result and refreshes the fields on RESULT_OK. Save renders the save area to an image file, and
 * delete asks for confirmation before calling the server. All three handlers use the current info
 * field.
 */
package com.eltara.courier.mine.view.employee;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.zxing.client.android.QRCodeView;
import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.data.CourierInfo;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.util.GlideCircleTransform;
import com.eltara.util.PicUtil;
import com.eltara.util.SDFUtil;
import com.eltara.widget.dialog.MineYesOrNotDialog;

/**
 * 员工详情
 */
public class EmployeeDetailPage extends TitleFragmentActivity {

    /**
     * Request code for the modify page; onActivityResult reloads the courier only when this code
     * returns with RESULT_OK.
     */
    private static final int REQUEST_CODE_MODIFY = 0;

    @FVBId(R.id.page_employee_detail_head)
    private ImageView mHead;
    @FVBId(R.id.page_employee_detail_name)
    private TextView mName;
    @FVBId(R.id.page_employee_detail_phone)
    private TextView mPhone;
    @FVBId(R.id.page_employee_detail_market_name)
    private TextView mMarketName;
    @FVBId(R.id.page_employee_detail_qrcode)
    private QRCodeView mQRCode;
    @FVBId(R.id.page_employee_detail_modify)
    @Click
    private TextView mModify;
    @FVBId(R.id.page_employee_detail_save_part)
    private RelativeLayout mSavePart;
    @FVBId(R.id.page_employee_detail_save)
    @Click
    private TextView mSave;

    private MineYesOrNotDialog ifDeleteDialog;

    /**
     * Replaced whenever the modify page returns RESULT_OK; the delete call and the saved file name
     * use whichever info is current.
     */
    private CourierInfo info;

    @Override
    protected String getTitleText() {

        return "员工管理";
    }

    @Override
    protected int getContentLayoutId() {

        return R.layout.page_employee_detail;
    }

    @Override
    protected void childCreateThing() {

        setCourierInfo(getIntent());

        initQrCode();

        // The market name comes from the login session, not from the employee, so the modify
        // result does not change it.
        mMarketName.setText(LoginData.getInstance().getMktInfo().getMktName());

        // The delete action's clicks arrive in onClickNotBack under common_tv_right.
        mTextRight.setVisibility(View.VISIBLE);
        mTextRight.setText("删除员工");
    }

    /**
     * Reads the CourierInfo under the "info" extra, both on create and from the modify page's
     * result, so both must use that key. A missing extra fails at mName.setText.
     */
    private void setCourierInfo(Intent data) {
        info = (CourierInfo) data.getSerializableExtra("info");
        mName.setText(info.name);
        mPhone.setText(info.phone);
        // With an empty iconUrl Glide is not called, so the head keeps whatever image it already
        // shows.
        if (!StringUtils.noValue(info.iconUrl)) {
            Glide.with(this).load(info.iconUrl).transform(new GlideCircleTransform()).into(mHead);
        }
    }

    /**
     * Needs info to be set first, so it runs after setCourierInfo. It is built once; only info.id
     * from the courier goes into the URL.
     */
    private void initQrCode() {
        String host = "https://m.shop.example/order/market/eb.jsp";

        // Inside accounts get a different host and scheme; the query parameters stay the same.
        if (LoginData.isInside()) {
            host = "http://m.shop.example/order/add.jsp";
        }

        // For id 42, the query becomes sign=<market sign>&optor=42&_mta_ref_id=employee. Values
        // are appended as they are, without encoding.
        StringBuilder url = new StringBuilder(host + "?");
        url.append("sign=" + LoginData.getInstance().getMktInfo().getSign());
        url.append("&optor=" + info.id);
        url.append("&_mta_ref_id=" + "employee");

        mQRCode.setContent(url.toString());
    }

    @Override
    protected void onClickNotBack(View v) {

        switch (v.getId()) {

            case R.id.page_employee_detail_modify:

                Intent intent = new Intent(this, AddOrModifyEmployeePage.class);
                // The modify page gets the current info and both flags; its answer is read back
                // through setCourierInfo.
                intent.putExtra("isModify", true);
                intent.putExtra("isFromDetail", true);
                intent.putExtra("info", info);
                startActivityForResult(intent, REQUEST_CODE_MODIFY);
                break;

            case R.id.page_employee_detail_save:
                // Snapshots the save part, so the file holds what is shown on screen.
                Bitmap bmp1 = convertViewToBitmap(mSavePart);

                // Uses app-private storage when external storage is not mounted.
                String save = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                        ? Environment.getExternalStorageDirectory() + "/courierhelper/qrcode/employee"
                        : getFilesDir() + "/courierhelper/qrcode/employee";

                // The file name joins the employee name, a fixed label, the time string from
                // SDFUtil.getCurTimeCh and a fixed suffix.
                PicUtil.saveMyBitmap(bmp1, save, info.name + "的寄件二维码" + SDFUtil.getCurTimeCh() + "保存");

                // The bitmap is not used after saving, so its pixels are freed right away.
                bmp1.recycle();
                break;

            case R.id.common_tv_right:

                // The confirm dialog is built on first use and reused afterwards; only the right
                // button deletes.
                if (ifDeleteDialog == null) {
                    ifDeleteDialog = new MineYesOrNotDialog(this);
                    ifDeleteDialog.setDialogTitle("是否确认删除该员工");
                    ifDeleteDialog.setLeftButtonText("否");
                    ifDeleteDialog.setRightButtonText("是");
                    ifDeleteDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {

                        @Override
                        public void leftButtonClick() {

                        }

                        @Override
                        public void rightButtonClick() {
                            deleteEmployee();
                        }
                    });
                }
                ifDeleteDialog.show();

                break;
        }
    }

    /**
     * view转bitmap
     */
    private static Bitmap convertViewToBitmap(View view) {

        // Uses the measured size, so the view must have been laid out. A width or height of 0
        // makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A bitmap created as ARGB_8888 starts transparent, so any area the view does not paint
        // stays transparent in the image.
        view.draw(canvas);
        return bitmap;
    }

    /**
     * On success the list page is flagged to reload on its next onResume, and this page closes. On
     * failure it stays open with the server message.
     */
    private void deleteEmployee() {

        CourierHelperApi.deleteEmployee(info.name, info.phone, info.id, new CourierHelperApi.DeleteEmployeeBackCall() {
            @Override
            public void deleteEmployeeSuc() {
                showToast("删除成功");
                EmployeeListPage.needRefreshData = true;
                finish();
            }

            @Override
            public void deleteEmployeeFail(String msg) {
                // The server's message is appended after the failure text.
                showToast("删除失败，" + msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled modify leaves the shown employee unchanged; the result intent is read only
        // on RESULT_OK.
        if (requestCode == REQUEST_CODE_MODIFY && resultCode == RESULT_OK) {
            setCourierInfo(data);
        }
    }
}
