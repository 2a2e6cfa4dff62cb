/*
 * Shows a store's basic settings and lets a store manager edit them, using dialogs for some fields
 * and child activities for others. onCreate fills the avatar and person name from cached login
 * data, then getMktInfo fetches the store record and setInfo parses it into fields and row texts.
 * Each edit builds MyHttpParams holding the changed value and hands it to updateInfo, which adds
 * phone, address, notice and status from current state, sends the request, and on success calls
 * getMktInfo again so the screen matches the server. The avatar goes through pick or capture, then
 * crop, upload and bindImage; finish reports whether every row holds a real value.
 */
package com.eltara.martin.mine.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.data.LoginData;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.api.CourierHelperApi;
import com.eltara.application.CourierApplication;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.courier.base.cache.FileSystem;
import com.eltara.courier.base.ext.ContextExtKt;
import com.eltara.courier.base.ext.UIExtKt;
import com.eltara.courier.market.address.AddressDialog;
import com.eltara.courier.market.model.UpdateMktInfo;
import com.eltara.courier.mktcourier.model.entity.RoleType;
import com.eltara.martin.BaseFragmentActivity;
import com.eltara.martin.mine.view.camera.CropImage;
import com.eltara.martin.mine.widget.StandardItem;
import com.eltara.martin.mine_new.view.RoleTypeSettingDialog;
import com.eltara.util.GlideCircleTransform;
import com.eltara.util.OrderInfoUtil;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.util.ToastUtil;
import com.eltara.widget.TimeWheelViewDialog;
import com.kymjs.rxvolley.client.HttpParams;

import java.io.File;
import java.net.URLEncoder;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BasicSettingActivity extends BaseFragmentActivity implements View.OnClickListener {

    @Click
    @FVBId(R.id.basic_setting_avatar_container)
    private RelativeLayout mAvatarContainer;
    @FVBId(R.id.basic_setting_avatar)
    private ImageView mAvatar;

    @FVBId(R.id.basic_setting_people_name)
    private StandardItem mPeopleName;

    @Click
    @FVBId(R.id.basic_setting_name)
    private StandardItem mName;
    @Click
    @FVBId(R.id.basic_setting_phone)
    private StandardItem mPhone;
    @Click
    @FVBId(R.id.basic_setting_address)
    private StandardItem mAddress;
    @Click
    @FVBId(R.id.basic_xzq_name)
    private StandardItem mBasicXzqName;
    @Click
    @FVBId(R.id.basic_setting_get_time)
    private StandardItem mGetTime;
    @Click
    @FVBId(R.id.basic_setting_time)
    private StandardItem mOpenTime;
    @Click
    @FVBId(R.id.basic_setting_state)
    private StandardItem mState;
    @FVBId(R.id.main_title_text)
    private TextView mTitle;
    @FVBId(R.id.basic_setting_role)
    @Click
    private StandardItem mRoleType;

    /**
     * Shared by ModifyInfoActivity and ModifyAddressActivity, and distinct from the avatar codes 1
     * to 3, so onActivityResult can tell them apart; a RESULT_OK return under it re-fetches the
     * store info.
     */
    private static final int REQUEST_CODE_MODIFY = 5;
    /**
     * finish sets this result only when hasValue accepts all six row texts.
     */
    private static final int RESPONSE_CODE_ALL_HAS_VALUE = 4;
    @Click
    @FVBId(R.id.top_bar_back)
    private ImageButton mBack;


    /**
     * Hold the last values parsed by setInfo (status is also changed by the status dialog);
     * updateInfo and the two modify launches send them along with whichever field is being edited.
     */
    private String phone, notice, serviceTime, status, defaultAddr, province, city, county, street;
    /**
     * Parallel to times by index: picking times[i] sends timesInt[i] as visitTime, for example
     * index 2 sends "120". Index 0 is never sent as a time, because that choice sends
     * visitservice=0 instead.
     */
    private int[] timesInt = new int[]{-1,60,120,180,240};
    private String[] times = new String[]{"不上门取件", "1小时内上门取件", "2小时内上门取件", "3小时内上门取件", "4小时内上门取件"};
    /**
     * Preselected item of the pickup-time dialog; -1 means no item is checked, which setInfo uses
     * for an unknown visitTime.
     */
    private int timeCheckPosition = -1;
    /**
     * Holds the tapped but unconfirmed choice; cancelling leaves timeCheckPosition unchanged. If
     * the user confirms without tapping, nothing is saved.
     */
    private int maybeTimeCheckPosition;
    /**
     * statuses and statusesEn are parallel: the item a user confirms at index i is sent as
     * statusesEn[i], for example index 1 sends "CLOSE".
     */
    private String[] statuses = new String[]{"在线接单中", "暂停接单"};
    private String[] statusesEn = new String[]{"OPEN", "CLOSE"};
    /**
     * Preselected item of the status dialog, set by setInfo; -1 leaves it unchecked.
     */
    private int statusCheckPosition = -1;
    /**
     * Tapped but unconfirmed status choice, reset to -1 each time the dialog opens, so confirming
     * without a tap saves nothing.
     */
    private int maybeStatusCheckPosition;
    /**
     * Halves of serviceTime in "HH:MM-HH:MM" form; the start dialog overwrites startTime before
     * the end dialog opens, and each dialog opens on its current value.
     */
    private String startTime = "00:00", endTime = "00:00";
    private TimeWheelViewDialog chooseStartTimeDialog;
    /**
     * Placeholder row texts that setInfo writes for an unknown visitTime or status; hasValue
     * treats both as missing values.
     */
    private String notEndString = "不知道什么时候上门取件";
    private String brokeGoOther = "门店被外星人搬走了";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before LW.go, and initPeopleInfo and getMktInfo run after it
        // because both write into the bound views; the role row is shown only to managers.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_setting);
        LW.go(this);
        initPeopleInfo();
        getMktInfo();
        mRoleType.setVisibility(LoginData.isManager() ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化个人信息表
     */
    private void initPeopleInfo() {
        // The avatar comes from the cached login record, is drawn as a circle, and falls back to
        // ico_photo if the load fails.
        Glide.with(this)
                .load(LoginData.getInstance().getLoginData().getImg())
                .transform(new GlideCircleTransform())
                .error(R.drawable.ico_photo)
                .into(mAvatar);

        // The person name comes from login data, while every other row is filled from the store
        // record.
        mPeopleName.setRightText(LoginData.getInstance().getLoginData().getName());
    }

    /**
     * Expects a "data" array whose first element is the store object. If that array is empty,
     * getJSONObject(0) throws JSONException, which is caught and printed, so none of the rows or
     * fields below change.
     */
    private void setInfo(String response) {
        mTitle.setText("基础设置");
        try {
            JSONObject object = new JSONObject(response);
            JSONArray array = object.optJSONArray("data");
            JSONObject obj = array.getJSONObject(0);

            // Hands the whole store object to the LoginData singleton before the individual values
            // are read here.
            LoginData.getInstance().parseMktInfoBean(obj.toString());


            String mktName = obj.optString("mktName");
            phone = obj.optString("phone");
            notice = obj.optString("notice");
            String visitService = obj.optString("visitService");


            province  = OrderInfoUtil.getStringFromJson(obj, "province");
            city = OrderInfoUtil.getStringFromJson(obj, "city");
            county = OrderInfoUtil.getStringFromJson(obj, "county");
            street = OrderInfoUtil.getStringFromJson(obj, "street");
            // The region row joins the four parts with no separator, for example "A" + "B" + "C" +
            // "D" gives "ABCD"; updateInfo later reads this row text back as the start of the
            // address.
            String xzqName = province + city + county + street;


            defaultAddr = obj.optString("defaultAddr");//详细地址无省市县信息


            // roleType stays null when the value is empty or names no RoleType constant, because
            // valueOf throws and the catch ignores it; null shows the orange placeholder in the
            // role row.
            RoleType roleType = null;
            try{
                roleType = RoleType.valueOf(obj.optString("roleType"));
            }catch (Exception e){

            }

            String time;
            // visitService "0" means no pickup, at position 0. Otherwise visitTime chooses the
            // text and position, for example "180" gives times[3] and position 3. Any other value
            // gives notEndString and -1, which hasValue later rejects.
            if (visitService.equals("0")) {
                time = times[0];
                timeCheckPosition = 0;
            } else {
                String visitTime = obj.optString("visitTime");
                switch (visitTime) {
                    // 值为"30"时上门取件时间为半小时
                    case "30":
                        time = "半小时内上门取件";
                        timeCheckPosition = 1;
                        break;
                    case "60":
                        time = times[1];
                        timeCheckPosition = 1;
                        break;
                    case "120":
                        time = times[2];
                        timeCheckPosition = 2;
                        break;
                    case "180":
                        time = times[3];
                        timeCheckPosition = 3;
                        break;
                    case "240":
                        time = times[4];
                        timeCheckPosition = 4;
                        break;
                    default:
                        timeCheckPosition = -1;
                        time = "不知道什么时候上门取件";
                }

            }
            mGetTime.setRightText(time);

            // The local variable shadows the field, so the field is set explicitly to the raw code
            // because updateInfo sends it. The variable time is reused here for the status text;
            // an unknown code shows brokeGoOther and unchecks the dialog.
            String status = obj.optString("status");
            this.status = status;
            switch (status) {
                case "UNOPEN":
                    time = "未开业";
                    statusCheckPosition = 2;
                    break;
                case "OPEN":
                    time = "在线接单中";
                    statusCheckPosition = 0;
                    break;
                case "CLOSE":
                    time = "暂停接单";
                    statusCheckPosition = 1;
                    break;
                default:
                    time = brokeGoOther;
                    statusCheckPosition = -1;
            }
            mState.setRightText(time);

            // For example "08:00-20:00" gives startTime "08:00" and endTime "20:00"; without a
            // dash both reset to "00:00", while the row still shows the raw serviceTime.
            serviceTime = obj.optString("serviceTime");
            //截取时间
            if (serviceTime.contains("-")) {
                String[] strings = serviceTime.split("-");
                startTime = strings[0];
                endTime = strings[1];
            } else {
                startTime = "00:00";
                endTime = "00:00";
            }
            mOpenTime.setRightText(serviceTime);
            mName.setRightText(mktName);

            mPhone.setRightText(phone);
            mAddress.setRightText(defaultAddr);
            mBasicXzqName.setRightText(xzqName);


            if(roleType == null){
                mRoleType.setRightTextColor(ContextExtKt.color(R.color.font_color_orange));
                mRoleType.setRightText("待完善");
            }else{
                mRoleType.setRightTextColor(ContextExtKt.color(R.color.font_color_black));
                mRoleType.setRightText(roleType.getDesc());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void getMktInfo() {
        // Sends a GET with method=mktinfo. It runs from onCreate, after every successful
        // updateInfo, after a modify page returns RESULT_OK, and after the role dialog succeeds.
        // The progress shown here is hidden on both outcomes.
        HttpParams httpParams = new HttpParams();
        httpParams.put("method", "mktinfo");
        progressShow("正在获取店铺信息...");
        RxVolleyHttpHelper.easyGet(httpParams, new MyHttpCallBack() {

            @Override
            public void suc(JSONObject object) {
                progressHide();
                setInfo(object.toString());
            }

            @Override
            public void notSuc(String msg) {
                Toast.makeText(BasicSettingActivity.this, msg, Toast.LENGTH_SHORT).show();
                progressHide();
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Every branch except the avatar, back and role rows first passes checkPosition, so a user
        // who is not allowed to edit only sees a toast.
        switch (v.getId()) {

            case R.id.basic_setting_avatar_container:
                doPickPhotoAction();
                break;

            case R.id.basic_setting_name:
                if(!checkPosition())return;
                // ModifyInfoActivity receives the field key ("name" or "phone") and the row's
                // current text as the value to edit.
                toModifyPage("name", mName.getRightText());
                break;

            case R.id.basic_setting_phone:
                if(!checkPosition())return;
                toModifyPage("phone", mPhone.getRightText());
                break;

            case R.id.basic_setting_address:
                if(!checkPosition())return;
                toModifyAddress();
                break;

            case R.id.basic_setting_get_time://上门取件时间
                if(!checkPosition())return;
                // Cleared on every open because the field outlives each dialog; otherwise a tap
                // made in an earlier dialog could be confirmed here.
                maybeTimeCheckPosition = -1;
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("请选择上门取件时间")
                        .setSingleChoiceItems(times, timeCheckPosition, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                maybeTimeCheckPosition = which;
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (maybeTimeCheckPosition < 0) return;
                                timeCheckPosition = maybeTimeCheckPosition;
                                dialog.dismiss();
                                MyHttpParams myHttpParams = new MyHttpParams();
                                // "No pickup" sends visitservice=0 alone; any other choice sends
                                // visitservice=1 plus minutes, for example index 4 sends visitTime
                                // "240".
                                if (times[timeCheckPosition].equals("不上门取件")) {
                                    myHttpParams.put("visitservice", "0");
                                } else {
                                    myHttpParams.put("visitservice", "1");
                                    myHttpParams.put("visitTime", timesInt[timeCheckPosition] + "");
                                }
                                updateInfo(myHttpParams);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();

                break;
            case R.id.top_bar_back:
                finish();
                break;

            case R.id.basic_setting_state:
                if(!checkPosition())return;
                maybeStatusCheckPosition = -1;
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setTitle("请设置营业状态")
                        .setSingleChoiceItems(statuses, statusCheckPosition, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                maybeStatusCheckPosition = which;
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (maybeStatusCheckPosition < 0) return;
                                statusCheckPosition = maybeStatusCheckPosition;
                                // The field is updated before the request because updateInfo reads
                                // this.status; the params object starts empty since status already
                                // travels through updateInfo.
                                status = statusesEn[statusCheckPosition];
                                MyHttpParams myHttpParams = new MyHttpParams();
                                updateInfo(myHttpParams);
                            }
                        })
                        .show();
                break;

            case R.id.basic_setting_time://营业时间设定
                if(!checkPosition())return;
                // The start-time dialog is built once and reused. Confirming it stores startTime
                // and chains to showEndTimeDialog, and cancelling changes nothing.
                if (chooseStartTimeDialog == null) {
                    chooseStartTimeDialog = new TimeWheelViewDialog(this, new TimeWheelViewDialog.ClickListener() {

                        @Override
                        public void onEnsureClick(String time) {
                            startTime = time;
                            showEndTimeDialog();
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
                    chooseStartTimeDialog.setTitleText("请选择营业开始时间");
                }
                chooseStartTimeDialog.show(startTime);

                break;

            case R.id.basic_xzq_name:
                if(!checkPosition())return;
                showAddressDialog();
                break;

            case R.id.basic_setting_role:
                // The role row skips checkPosition; when the dialog reports success, the store
                // info is re-fetched so the row shows the new role.
                new RoleTypeSettingDialog().successCallback(()->{
                    getMktInfo();
                    return null;
                }).show(getSupportFragmentManager(),null);
                break;
        }

    }

    private void showAddressDialog(){
        // Opens on the current region parts. A selection writes the joined new region into the
        // row, and updateInfo reads that row text to build the address; the four region fields are
        // refreshed only by the re-fetch after a successful save.
        AddressDialog.Companion.newInstance(province, city, county, street)
                .setOnSelectListener((provinceNew,cityNew,countryNew,streetNew) -> {
            mBasicXzqName.setRightText(provinceNew + cityNew + countryNew + streetNew);
            updateInfo(new MyHttpParams());
        }).show(getSupportFragmentManager(),null);
    }

    private boolean checkPosition(){
        // Editing requires both the manager flag and Constant.COURIER_TYPE equal to 132; failing
        // either shows a toast and returns false.
        if(!LoginData.isManager() || Constant.COURIER_TYPE != 132){
            Toast.makeText(this, "该信息仅加盟店店长可修改", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void showEndTimeDialog() {
        // A new dialog is built on each call, because a rejected end time reopens it through
        // recursion.
        TimeWheelViewDialog endTimeDialog = new TimeWheelViewDialog(BasicSettingActivity.this, new TimeWheelViewDialog.ClickListener() {
            @Override
            public void onCancelClick() {
                // Cancelling the end step restores startTime from the saved serviceTime, undoing
                // the start time picked a moment earlier.
                if (serviceTime != null && serviceTime.contains("-")) {
                    startTime = serviceTime.split("-")[0];
                } else {
                    startTime = "00:00";
                }
            }

            @Override
            public void onEnsureClick(String time) {
                // endTime is assigned before the check, so after a rejection the reopened dialog
                // starts on the rejected value.
                endTime = time;
                // Both times must be "H:M" strings with numeric parts, or parseInt throws.
                int hour1 = Integer.parseInt(startTime.split(":")[0]);
                int min1 = Integer.parseInt(startTime.split(":")[1]);
                int hour2 = Integer.parseInt(endTime.split(":")[0]);
                int min2 = Integer.parseInt(endTime.split(":")[1]);
                // Compares hours, then minutes. For example start 09:00 and end 08:59 is rejected
                // (8 < 9), while 09:00 to 09:00 is accepted because equal times pass.
                if (hour2 < hour1 || (hour2 == hour1 && min2 < min1)) {
                    ToastUtil.show(BasicSettingActivity.this, "下班时间不能早于上班时间");
                    showEndTimeDialog();
                    return;
                }
                serviceTime = startTime + "-" + endTime;
                MyHttpParams httpParams = new MyHttpParams();
                httpParams.put("servicetime", serviceTime);
                updateInfo(httpParams);
            }
        });
        endTimeDialog.setTitleText("请选择营业结束时间");
        endTimeDialog.show(endTime);
    }

    private void updateInfo(MyHttpParams httpParams) {
        // Callers put only the changed field; this adds method=updatemktinfo and the current
        // phone, address, notice and status. The address is the region row text plus the detail
        // row text, URL-encoded as UTF-8. If an encode throws, the catch skips what remains of
        // that block and the request is still sent.
        httpParams.put("method", "updatemktinfo");
        httpParams.put("phone", phone);
        try {
            httpParams.put("address", URLEncoder.encode(mBasicXzqName.getRightText() + mAddress.getRightText(), "UTF-8"));
            httpParams.put("notice", URLEncoder.encode(notice, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpParams.put("status", status);
        progressShow("正在保存修改的信息...");
        RxVolleyHttpHelper.easyGet(httpParams, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject object) {
                // Progress is not hidden here: getMktInfo shows it again and hides it once the
                // re-fetch finishes.
                Toast.makeText(BasicSettingActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                getMktInfo();
            }

            @Override
            public void notSuc(String msg) {
                Toast.makeText(BasicSettingActivity.this, "保存失败" + "\r\n" + msg, Toast.LENGTH_SHORT).show();
                progressHide();
            }
        });
    }

    private void toModifyPage(String type, String value) {
        // Passes every current value as extras along with the edited type and value; the result
        // comes back under REQUEST_CODE_MODIFY.
        Intent intent = new Intent(this, ModifyInfoActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("value", value);
        intent.putExtra("name", mName.getRightText());
        intent.putExtra("phone", phone);
        intent.putExtra("address", mAddress.getRightText());
        intent.putExtra("notice", notice);
        intent.putExtra("status", status);
        intent.putExtra("xzqName", mBasicXzqName.getRightText());
        startActivityForResult(intent, REQUEST_CODE_MODIFY);
    }

    private void toModifyAddress(){
        // The detail address comes from the defaultAddr field parsed by setInfo, not from the
        // address row text.
        UpdateMktInfo updateMktInfo = new UpdateMktInfo();
        updateMktInfo.setPhone(phone);
        updateMktInfo.setMktName(mName.getRightText());
        updateMktInfo.setNotice(notice);
        updateMktInfo.setStatus(status);
        updateMktInfo.setProvince(province);
        updateMktInfo.setCity(city);
        updateMktInfo.setCounty(county);
        updateMktInfo.setStreet(street);
        updateMktInfo.setDetailAddress(defaultAddr);
        startActivityForResult(ModifyAddressActivity.Companion.newIntent(this,updateMktInfo),REQUEST_CODE_MODIFY);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The avatar flow runs through three results: a local pick or a camera capture starts the
        // crop, and a finished crop is decoded and uploaded.
        switch (requestCode) {
            case RESULT_LOCAL_IMAGE:
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    startCropImage(uri);
                }
                break;
            case RESULT_EDIT_IMAGE:
                if (resultCode == RESULT_OK) {
                    progressShow("正在上传头像");
                    // lastfname was set by getOutPath when the crop started, so this reads the
                    // file CropImage was told to write; a successful upload hands the URL to
                    // bindImage, which hides the progress.
                    CourierHelperApi.uploadPicToSa(BitmapFactory.decodeFile(getFile(lastfname).getAbsolutePath()), this, new CourierHelperApi.UploadPicBackCall() {
                        @Override
                        public void uploadSuc(String url) {
                            bindImage(url);
                        }

                        @Override
                        public void uploadFail() {
                            progressHide();
                            showToast("上传头像失败,请重试");
                        }
                    });
                }
                break;
            case RESULT_CAPTURE_IMAGE:
                if (resultCode == RESULT_OK) {
                    // mCaptureFile is set in startCamera; without it there is nothing to crop.
                    if (mCaptureFile == null)
                        return;
                    startCropImage(Uri.fromFile(mCaptureFile));
                } else if (resultCode == 1) {
                    showToast("拍照失败");
                }
                break;
            case REQUEST_CODE_MODIFY:
                if(resultCode == RESULT_OK){
                    getMktInfo();
                }
            default:
                break;
        }
    }

    @Override
    public void finish() {
        // Runs for the back button too; the result is set only when all six rows hold real values.
        if (hasValue(mName.getRightText(), mPhone.getRightText(), mAddress.getRightText(), mGetTime.getRightText(), mOpenTime.getRightText(), mState.getRightText())) {
            setResult(RESPONSE_CODE_ALL_HAS_VALUE);
        }
        super.finish();
    }

    /**
     * Returns false on null, "", the literal "null", or either placeholder text; for example a
     * status row showing brokeGoOther fails. With no arguments it returns true.
     */
    private boolean hasValue(String... strings) {
        for (String string : strings) {
            if (string == null || string.equals("") || string.equals("null") || string.equals(notEndString) || string.equals(brokeGoOther))
                return false;
        }
        return true;
    }

    /**
     * ****************************************************************************************************************
     * 头像相关
     */
    public static final String AVATAR = "avatar";
    /**
     * Request codes 1 to 3 drive the avatar chain and must stay distinct from REQUEST_CODE_MODIFY
     * (5).
     */
    public static final int RESULT_LOCAL_IMAGE = 1; // 从相册获取图片
    public static final int RESULT_EDIT_IMAGE = 2; // 编辑图片
    public static final int RESULT_CAPTURE_IMAGE = 3; // 拍照
    private File mCaptureFile;

    public void doPickPhotoAction() {
        if (isFinishing()) {
            return;
        }
        String from = "图片来源";
        String localPhoto = "本地图片";
        String takePhoto = "拍照";
        String clearPhoto = "清除头像";
        String cancelStr = "取消";
        CharSequence[] cs = new CharSequence[4];
        cs[0] = localPhoto;
        cs[1] = takePhoto;
        cs[2] = clearPhoto;
        cs[3] = cancelStr;
        // Index 3 (cancel) matches no case and does nothing; the lambda returns null to satisfy
        // the Kotlin callback.
        UIExtKt.showSingleSelectDialog(this, from, cs, (integer, sequence) -> {
            switch (integer){
                case 0:
                    startPhoto();
                    break;
                case 1:
                    startCamera();
                    break;
                case 2:
                    clearHeadPic();
                    break;
            }
            return null;
        });
    }

    public void startPhoto() {
        // Lets the user pick any openable image through the system chooser; the chosen Uri comes
        // back under RESULT_LOCAL_IMAGE.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "选择图片"), RESULT_LOCAL_IMAGE);
    }

    public void startCamera() {
        Intent intent = new Intent(this, TakePicActivity.class);
        // Each capture gets a new timestamped file in the avatar temp directory; TakePicActivity
        // receives its path as a string under EXTRA_OUTPUT.
        mCaptureFile = getFile("capture_temp_" + System.currentTimeMillis() + ".jpg");
        Uri uri = Uri.fromFile(mCaptureFile);
        String picPath = uri.getPath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, picPath);
        startActivityForResult(intent, RESULT_CAPTURE_IMAGE);
    }

    public void clearHeadPic() {
        progressShow("正在清除头像...");
        HttpParams httpParams = new HttpParams();
        // Sends modifycourierinfo with an empty img. Only on success are the view reset to
        // ico_photo and the empty URL saved.
        httpParams.put("method", "modifycourierinfo");
        httpParams.put("img", "");
        RxVolleyHttpHelper.easyGet(httpParams, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject object) {
                progressHide();
                showToast("清除头像成功");
                mAvatar.setImageResource(R.drawable.ico_photo);
                saveHead("");
            }

            @Override
            public void notSuc(String msg) {
                progressHide();
                showToast("清除头像失败," + msg);
            }
        });
    }

    private void saveHead(String imgUrl) {
        LoginData.getInstance().saveImg(imgUrl);
        // The preference key combines the login phone and Constant.host, for example "head_url_" +
        // phone + "_" + host.
        SharedPrefsUtil.putValue(CourierApplication.getInstance(), "head_url_" + LoginData.getInstance().getLoginData().getPhone() + "_" + Constant.host, imgUrl);
    }

    void startCropImage(Uri uri) {
        Bundle extras = new Bundle();
        // The aspect and output sizes both come from the 200 getters, so the crop is square at 200
        // by 200.
        extras.putInt("aspectX", getOutputX());
        extras.putInt("aspectY", getOutputY());
        extras.putInt("outputX", getOutputX());
        extras.putInt("outputY", getOutputY());
        extras.putBoolean("return-data", true);
        Intent intent = new Intent(this, CropImage.class);
        intent.putExtras(extras);
        intent.putExtra("noFaceDetection", false);
        intent.setData(uri);
        // getOutPath sets lastfname as a side effect, so it must run here before the
        // RESULT_EDIT_IMAGE result reads that name back.
        intent.putExtra("outFilePath", getOutPath());
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("saveText", getSaveText());
        startActivityForResult(intent, RESULT_EDIT_IMAGE);
    }

    int getOutputX() {
        return 200;
    }

    int getOutputY() {
        return 200;
    }

    public String getSaveText() {
        return "";
    }

    /**
     * Static, so the name survives across instances of this activity; it holds only the most
     * recent crop output.
     */
    private static String lastfname;

    public String getOutPath() {
        lastfname = UUID.randomUUID().toString() + ".jpg";
        return getFile(lastfname).getAbsolutePath();
    }

    public File getFile(String fname) {
        // A null name gives null; otherwise the file sits in the avatar temp subdirectory.
        if (fname == null) {
            return null;
        } else {
            File dataDir = FileSystem.getTempSubDir(AVATAR);
            return new File(dataDir, fname);
        }
    }


    public void bindImage(final String imgUrl) {
        // Registers the uploaded URL on the account. Only on success are the login data, the
        // preference and the avatar view updated; both outcomes hide the progress shown before the
        // upload.
        HttpParams httpParams = new HttpParams();
        httpParams.put("method", "modifycourierinfo");
        httpParams.put("img", imgUrl);
        RxVolleyHttpHelper.easyGet(httpParams, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject object) {
                super.suc(object);
                progressHide();
                showToast("上传头像成功");
                saveHead(imgUrl);
                showLogo(BasicSettingActivity.this, imgUrl);
            }

            @Override
            public void notSuc(String msg) {
                progressHide();
                showToast("上传头像失败,请重试");
            }
        });
    }

    private void showLogo(Activity act, String url) {
        // Skips the Glide load once the activity is finishing, since the upload callback can
        // arrive after the user has left.
        if (act.isFinishing()) {
            return;
        }
        Glide.with(act)
                .load(url)
                .transform(new GlideCircleTransform())
                .error(R.drawable.ico_photo)
                .into(mAvatar);
    }

}
