/*
 * Screen for entering, showing and checking an ID card name and number. Boolean intent extras
 * choose the mode: real-name submission, password-change check, unbinding, account cancellation or
 * order creation. onCreate reads the extras, then initTitleThing and initItemType set the title,
 * the edit or read-only state, the copy buttons and the bottom button label. Card data comes from
 * typing, or from a camera or album image sent through OCR, whose callback fills the two items.
 * Depending on the mode, the bottom button validates input and then compares it with cached
 * profile data, returns it to the caller, submits it, or runs a server check followed by
 * unbinding.
 */
package com.eltara.courier.user;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.constants.Constants;
import com.eltara.courier.AlbumIntent;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.cache.FileSystem;
import com.eltara.courier.base.cache.SharedPrefsUtil;
import com.eltara.courier.base.cache.UserPref;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.base.ext.ValidatorKt;
import com.eltara.courier.base.util.PermissionNeed;
import com.eltara.courier.base.util.PermissionTools;
import com.eltara.courier.base.widget.ActionSheet;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.tools.ocr.IDCardInfo;
import com.eltara.courier.tools.ocr.OCRHelper;
import com.eltara.util.CourierListUtil;
import com.eltara.util.EncodeHelper;
import com.eltara.util.PicUtil;
import com.eltara.util.StringUtils;
import com.eltara.util.ToggleLog;
import com.eltara.util.UploadPicUtil;
import com.eltara.widget.StandardItem;
import com.eltara.widget.dialog.MineYesOrNotDialog;

import java.io.File;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class GetIdCardInfoActivity extends BaseFragmentActivity implements View.OnClickListener, OCRHelper.OcrCallBack {

    /**
     * Boolean intent extra keys that choose the mode; onClick tests them in a fixed order, so when
     * several are set the first matching branch wins.
     */
    public static final String FROM_MODIFY_PASSWORD = "fromModifyPassword";
    public static final String FROM_UNBIND = "fromUnBind";
    public static final String FROM_UNDO = "fromUnDo";
    public static final String FROM_CREATE_ORDER = "fromCreateOrder";

    @FVBId(R.id.activity_get_id_info_top_tips)
    private LinearLayout mTopTips;
    @Click
    @FVBId(R.id.activity_title_back)
    private ImageButton mBack;
    @FVBId(R.id.activity_title_text)
    private TextView mTitle;
    @Click
    @FVBId(R.id.activity_title_text_right)
    private TextView mTitleRight;
    @FVBId(R.id.activity_get_id_info_name)
    private StandardItem mName;
    @FVBId(R.id.activity_get_id_info_number)
    private StandardItem mNumber;
    @Click
    @FVBId(R.id.activity_get_id_info_button_bottom)
    private TextView mButtonBottom;

    @FVBId(R.id.activity_get_id_info_tips_need_real_name)
    private TextView mTipNeedRealName;

    @Click
    @FVBId(R.id.activity_get_id_info_pic)
    private ImageView mPic;

    @FVBId(R.id.activity_get_id_info_pic_container)
    private RelativeLayout mPicContainer;
    @Click
    @FVBId(R.id.iv_name_scan_id)
    private View mCameraRight;
    @Click
    @FVBId(R.id.activity_get_id_info_copy_name)
    private View mCopyName;
    @Click
    @FVBId(R.id.activity_get_id_info_copy_number)
    private View mCopyNumber;

    @FVBId(R.id.activity_get_id_info_tips_need_auth)
    private TextView mTipNeedAuth;

    @Click
    @FVBId(R.id.ll_auth_tip)
    private LinearLayout llAuthTip;

    /**
     * Shared-preferences key under which toTakePic stores the expected camera output path, read
     * back in onActivityResult.
     */
    private final String picPathTemp = "picPathTemp";

    /**
     * Request code for the in-app camera; onActivityResult tells it apart from
     * REQUEST_SELECT_PHOTO_BY_SYSTEM_ALBUM (3), which is used for the album.
     */
    private static final int REQUESTCODE_TAKE_PIC = 0;

    /**
     * True while the items are editable and the title-right toggle shows the cancel label;
     * showEditOrNot flips it on each tap.
     */
    private boolean isShowingCancel;

    private String mCustomerid = "";
    private String mExpid = "";
    private boolean isFromCreateOrder;
    private boolean isFromModifyPassword;
    private boolean isFromUnBind;
    private boolean isFromUnDo;
    /**
     * Set when the caller marks the card as verified; then the picture cannot be replaced and,
     * outside password change, the passed values are shown with copy buttons.
     */
    private boolean auth;
    private static final int REQUEST_SELECT_PHOTO_BY_SYSTEM_ALBUM = 3;

    /**
     * Join points for onClick and onResume, built on first use; volatile so the double-checked
     * creation hands other threads a fully set-up object.
     */
    private volatile AndroidAopJoinPoint onClick$$1539887fe732f6af2a6ae858683ce773$$AndroidAOPField;
    private volatile AndroidAopJoinPoint onResume$$a5ad0a029e744f84652461943e609489$$AndroidAOPField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_id_card_info);
        LW.go(this);

        // Missing extras default to false, so a plain start with no flags is the real-name
        // submission mode, where the bottom button calls saveCardNo.
        isFromCreateOrder = getIntent().getBooleanExtra(FROM_CREATE_ORDER,false);
        isFromModifyPassword = getIntent().getBooleanExtra(FROM_MODIFY_PASSWORD, false);
        isFromUnBind = this.getIntent().getBooleanExtra(FROM_UNBIND, false);
        isFromUnDo = this.getIntent().getBooleanExtra(FROM_UNDO, false);
        auth = this.getIntent().getBooleanExtra("auth", false);
        // Name and number arrive through EncodeHelper.decode; the name extra is then overwritten
        // with an empty string, so later reads of this intent no longer carry it.
        String cardName = EncodeHelper.decode(this.getIntent().getStringExtra("name"));
        String cardNumber = EncodeHelper.decode(this.getIntent().getStringExtra("no"));
        //清空传入的名字
        this.getIntent().putExtra("name", "");

        // Title setup runs before item setup, so initItemType may later switch the items to edit
        // or text type and override the toggle state set here.
        initTitleThing(cardName, cardNumber);

        initItemType(cardName, cardNumber);
        // Runs 300 ms later, so focus moves to the tip text only after the items have been set up.
        new Handler().postDelayed(() -> {
            mTipNeedRealName.requestFocus();//不抢占光标
        }, 300);


    }



    private void setCardName(String name) {
        this.mName.setRightText(name);
    }

    private void setCardNumber(String number) {
        this.mNumber.setRightText(number);
    }

    /**
     * Reads come from the StandardItem right-hand text, so they return whatever was typed, filled
     * by OCR or passed in.
     */
    private String getCardName() {
        return mName.getRightText();
    }

    private String getCardNumber() {
        return mNumber.getRightText();
    }





    /**
     * Display state for an already verified card: the copy buttons are shown, and the submit
     * button and scan icon are hidden.
     */
    private void showCopyView() {
        mCopyName.setVisibility(View.VISIBLE);
        mCopyNumber.setVisibility(View.VISIBLE);
        mButtonBottom.setVisibility(View.GONE);
        mCameraRight.setVisibility(View.GONE);
    }

    private void hideCopyView() {
        mCopyName.setVisibility(View.GONE);
        mCopyNumber.setVisibility(View.GONE);
    }

    private void enableEdit() {
        mName.setEditType();
        mNumber.setEditType();
    }


    /**
     * The blocks run in order and later ones override earlier ones. Example: from order creation
     * with a non-empty name other than the text null and a non-empty number, the items are first
     * made editable and filtered, then switched back to text type and filled, and the button shows
     * the plain confirm label.
     */
    private void initItemType(String cardName, String cardNumber) {
        if (isFromModifyPassword || isFromUnDo || isFromUnBind || (!auth) || isFromCreateOrder)
        {
            enableEdit();
            initFilter();
            if(isFromUnBind || isFromCreateOrder){
                //解绑时清空输入框的hint
                mName.setRightEditTextHint("");
            }
        }
        if (isFromCreateOrder && !TextUtils.isEmpty(cardName) && !TextUtils.isEmpty(cardNumber) && !TextUtils.equals("null", cardName)) {
            unableEdit();
            setCardName(cardName);
            setCardNumber(cardNumber);
        }

        // For a verified card outside password change, the passed values are filled in with copy
        // buttons and without the submit button; a number containing an asterisk is masked, so the
        // copy buttons are hidden again.
        if (!isFromModifyPassword && auth) {
            setCardName(cardName);
            setCardNumber(cardNumber);
            showCopyView();
            if (cardNumber.contains("*")) {
                hideCopyView();
            }
        }
        // Only the button label, the tip banner and the auth note differ between the four flow
        // modes; unbind and cancellation share the verify label and hide the auth tip row.
        if (isFromModifyPassword || isFromUnDo || isFromUnBind || isFromCreateOrder){
            if(isFromModifyPassword) {
                mButtonBottom.setText("确定，进入下一步");
                mTopTips.setVisibility(View.GONE);
            }
            if(isFromCreateOrder) {
                mButtonBottom.setText("确定");
            }
            if (isFromUnDo || isFromUnBind) {
                mButtonBottom.setText("验证，并进入下一步");
                mTopTips.setBackgroundResource(com.eltara.courier.user.R.color.grey_f0f0f0);
                mTipNeedAuth.setVisibility(View.VISIBLE);
                if (isFromUnDo) {
                    mTipNeedAuth.setText("注销，需要对您身份证信息的核对验证");
                }
                llAuthTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds a filter to the number field that drops every byte outside the allowed ID characters.
     * Example: typing 12a3x has one rejected byte, newSize is 4, and 123x is inserted; typing ab
     * leaves nothing, so the empty string blocks the input; all-valid input returns null, which
     * keeps it unchanged.
     */
    private void initFilter() {
        mNumber.setInputFilter(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Works on bytes in the platform default charset and counts rejected bytes first,
                // so it can return early when there are none.
                byte[] sourceByte = source.toString().getBytes();
                int destByteNum = 0;
                for (int i = 0; i < sourceByte.length; i++) {
                    if (!isIdCardNumber(sourceByte[i])) {
                        destByteNum++;
                    }
                }
                if (destByteNum == 0) {
                    return null;
                } else {
                    int newSize = sourceByte.length - destByteNum;
                    if (newSize == 0) {
                        return "";
                    } else {
                        byte[] newByte = new byte[newSize];
                        int newByteIndex = 0;
                        for (int i = 0; i < sourceByte.length; i++) {
                            if (isIdCardNumber(sourceByte[i])) {
                                newByte[newByteIndex] = sourceByte[i];
                                newByteIndex++;
                            }
                        }

                        return new String(newByte);
                    }
                }
            }
        }});
    }

    /**
     * Linear search for the byte among the digits and upper and lower case X; result stays -1 when
     * there is no match.
     */
    private boolean isIdCardNumber(byte by) {
        String idCard = "1234567890Xx";
        byte[] idCardByte = idCard.getBytes();
        int result = -1;
        for (int i = 0; i < idCardByte.length; i++) {
            if (idCardByte[i] == by) {
                result = i;
                break;
            }
        }
        return result != -1;
    }

    /**
     * The three verification modes get one title and all other modes the real-name title. For a
     * valid passed number, the toggle is shown and starts in the read-only state, because
     * isShowingCancel is set to true just before showEditOrNot.
     */
    private void initTitleThing(String cardName, String cardNumber){
        if(isFromModifyPassword || isFromUnBind || isFromUnDo){
            mTitle.setText("身份验证");
        }else{
            mTitle.setText("实名认证");
            if (ValidatorKt.isIDNumber(cardNumber)) {
                mTitleRight.setVisibility(View.VISIBLE);
                //身份证编辑按钮用文案判断字段可修改
                isShowingCancel=true;
                showEditOrNot();
            }
        }

        // Either may be null when its extra is absent; mExpid is later sent as-is in saveCardNo.
        mCustomerid = getIntent().getStringExtra("customerid");
        mExpid = getIntent().getStringExtra("expid");

        // The built-in tip is used both when the key is missing and when the stored value is an
        // empty string.
        String tip = UserPref.INSTANCE.getString(Constants.KET_PROFILE_AUTH_TIP,"由于接口限制，实名信息同步仅支持圆通、安能物流（其他快递公司陆续接入中），实名信息请主动与客户核实。");
        if (TextUtils.isEmpty(tip)) {
            tip = "由于接口限制，实名信息同步仅支持圆通、安能物流（其他快递公司陆续接入中），实名信息请主动与客户核实。";
        }
        mTipNeedRealName.setText(tip);
    }

    private void unableEdit() {
        mName.setTextType();
        mNumber.setTextType();
    }

    /**
     * Read-only state of the toggle: the label switches to edit, the copy buttons appear, and the
     * scan icon and submit button are hidden.
     */
    private void showEdite() {
        mTitleRight.setText("编辑");
        unableEdit();
        mCopyName.setVisibility(View.VISIBLE);
        mCopyNumber.setVisibility(View.VISIBLE);
        mCameraRight.setVisibility(View.GONE);
        mButtonBottom.setVisibility(View.GONE);

        isShowingCancel = false;
    }

    /**
     * Editable state: after switching to edit type, it writes the given values back into the items
     * and shows the scan icon and submit button again.
     */
    private void showCancel(String cardName, String cardNumber) {
        mTitleRight.setText("取消");
        enableEdit();
        mName.setRightText(cardName);
        mNumber.setRightText(cardNumber);
        mCopyName.setVisibility(View.GONE);
        mCopyNumber.setVisibility(View.GONE);
        mCameraRight.setVisibility(View.VISIBLE);
        mButtonBottom.setVisibility(View.VISIBLE);

        isShowingCancel = true;
    }

    //身份证编辑按钮用文案判断字段可修改
    private void showEditOrNot() {
        // Each branch sets isShowingCancel to the opposite value, so repeated taps alternate
        // between the two states.
        if (isShowingCancel) {
            showEdite();
        } else {
            showCancel(mName.getRightText(), mNumber.getRightText());
        }
    }


    /**
     * Sheet index 0 goes through the camera permission request, and index 1 opens the album with
     * request code 3; the listener returns null as its result.
     */
    private void getPhotoWay() {
        new ActionSheet().actionItems(Arrays.asList(
                new String[]{"拍照", "从相册选择"}))
                .actionClickListener((actionSheet, index) -> {
                    switch (index) {
                        case 0:
                            checkPermission();
                            break;
                        case 1:
                            selectPic();
                            break;
                        default:
                            break;
                    }
                    return null;
                })
                .show(getSupportFragmentManager(), null);
    }

    private void selectPic(){
        AlbumIntent.nav2Album(this,REQUEST_SELECT_PHOTO_BY_SYSTEM_ALBUM);
    }

    /**
     * Builds the join point once under the instance lock, with the target and body method names, a
     * View argument and a void return, then runs it with v; any throwable comes back out unwrapped
     * through rethrow$.
     */
    @Override
    @AopKeep
    public void onClick(View v) {
        try {
            if (onClick$$1539887fe732f6af2a6ae858683ce773$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$1539887fe732f6af2a6ae858683ce773$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_user_GetIdCardInfoActivity$Invoke632facf8753958f32785ae44a30c69b9",
                                GetIdCardInfoActivity.class, "onClick",
                                "onClick$$1539887fe732f6af2a6ae858683ce773$$AndroidAOP", false, this);
                        // The cut-match class and the invoker that calls back the body are set
                        // before the field is assigned, so no thread reads a half-configured
                        // point.
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new GetIdCardInfoActivity$Invoke632facf8753958f32785ae44a30c69b9(), false);
                        onClick$$1539887fe732f6af2a6ae858683ce773$$AndroidAOPField = point;
                    }
                }
            }
            onClick$$1539887fe732f6af2a6ae858683ce773$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @AopKeep
    public final void onClick$$1539887fe732f6af2a6ae858683ce773$$AndroidAOP(View v) {
        switch (v.getId()) {
            case R.id.iv_name_scan_id:
                getPhotoWay();
                break;
            case R.id.activity_title_back:
                finish();
                break;
            case R.id.activity_title_text_right:
                showEditOrNot();
                break;
            // Tapping the picture goes straight to the camera and skips the album choice offered
            // by the scan icon; it is refused for a verified card.
            case R.id.activity_get_id_info_pic:
                if (auth) {
                    showToast("已认证，不可上传");
                    break;
                }
                checkPermission();
                break;
            case R.id.activity_get_id_info_copy_name:
                copyText(getCardName());
                break;
            case R.id.activity_get_id_info_copy_number:
                copyText(getCardNumber());
                break;
            // The order of checks decides the mode: password change first, then plain submission
            // when no flow flag is set, otherwise the unbind, cancellation or order-creation path.
            case R.id.activity_get_id_info_button_bottom:
                if (isFromModifyPassword) {
                    String name = getCardName();
                    if (TextUtils.isEmpty(name)) {
                        Toast.makeText(this, "请输入身份证姓名", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!ValidatorKt.isIDName(name)) {
                        Toast.makeText(this, "请输入正确的身份证姓名", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String number = getCardNumber();
                    if (TextUtils.isEmpty(number)) {
                        Toast.makeText(this, "请输入身份证号码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!ValidatorKt.isIDNumber(number)) {
                        Toast.makeText(this, "请输入正确的身份证号码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Compared with the cached profile name and card number; the cached number may
                    // be masked, which isSameIdCardNumber allows for.
                    String realName = CourierListUtil.getMyInfo("name", String.class);
                    String realNumber = CourierListUtil.getMyInfo("cardnum", String.class);
                    if (TextUtils.equals(name, realName) && this.isSameIdCardNumber(number, realNumber)) {
                        this.setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        ToggleLog.d("checkIdInfo", "名字是" + realName + " 身份证是" + realNumber );
                        showToast("信息不匹配");
                    }
                } else if (!isFromUnBind && !isFromUnDo && !isFromCreateOrder) {
                    saveCardNo();
                } else {
                    //解绑和注销则增加身份证信息校验

                    String name = getCardName();
                    if (TextUtils.isEmpty(name)) {
                        Toast.makeText(this, "请输入身份证名字", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!ValidatorKt.isIDName(name)) {
                        Toast.makeText(this, "请输入正确的身份证姓名", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String number = getCardNumber();
                    if (TextUtils.isEmpty(number)) {
                        Toast.makeText(this, "请输入身份证号码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!ValidatorKt.isIDNumber(number)) {
                        Toast.makeText(this, "请输入正确的身份证号码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Order creation needs no server check; the validated values go back to the
                    // caller in the name and cardno extras.
                    if(isFromCreateOrder){
                        Intent it = new Intent();
                        it.putExtra("name",name);
                        it.putExtra("cardno",number);
                        setResult(Activity.RESULT_OK, it);
                        finish();
                        return;
                    }
                    // Only unbind and cancellation reach here; the flag is passed so the request
                    // and its success path can differ.
                    unBindCheckIdInfo(name, number, isFromUnBind);
                }
                break;
            case R.id.ll_auth_tip:
                mTipNeedRealName.requestFocus();//不抢占光标
                break;
        }
    }

    /**
     * Copies the text to the system clipboard with no label; any exception shows a failure toast
     * instead of the success one.
     */
    private void copyText(String text) {
        try {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

            // 将文本内容放到系统剪贴板里。
            ClipData clip = ClipData.newPlainText(null, text);
            clipboard.setPrimaryClip(clip);

            ToastExtKt.toastCenter("复制成功");
        } catch (Exception e) {
            ToastExtKt.toastCenter("复制失败");
        }
    }

    /**
     * The picture is taken only once the permission request runs its callback; the lambda returns
     * null as its result.
     */
    private void checkPermission() {
        PermissionTools.Companion.request(this, PermissionNeed.PERMISSIONS_CAMERA, () -> {
            toTakePic();
            return null;
        });
    }

    /**
     * Builds a unique temp file name from the current time and saves its path in preferences so
     * onActivityResult can read it back. It then asks the camera screen for an ID-card-front shot
     * written to that file.
     */
    private void toTakePic() {
        String filename = getSavePic();
        File file = new File(FileSystem.getTempDir(), filename);
        SharedPrefsUtil.putValue(this, picPathTemp, file.getAbsolutePath());
        ToggleLog.d("takePic","path="+file.getAbsolutePath());
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, file.getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);

        startActivityForResult(intent, REQUESTCODE_TAKE_PIC);
    }

    //校验身份证
    private void unBindCheckIdInfo(String name, String cardno,final boolean isFromUnBind) {
        progressShow("正在验证身份证信息...");
        CourierHelperApi.unBindIdCheck(name, cardno,isFromUnBind, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject response) {
                progressHide();
                showToast("身份信息验证通过");
                if (isFromUnBind) {
                    showUnBindTipsDialog();
                    //解绑时校验完身份信息提示解绑影响
                } else if (isFromUnDo) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }

            @Override
            public void notSuc(String errorInfo) {
                progressHide();
                showToast("身份信息未通过验证，" + errorInfo);
            }
        });
    }

    /**
     * Created on first need and reused on later successful checks.
     */
    private MineYesOrNotDialog unBindTipsDialog;

    private void showUnBindTipsDialog() {
        if (unBindTipsDialog == null) {
            unBindTipsDialog = new MineYesOrNotDialog(this);
            unBindTipsDialog.setDialogTitle("解绑身份证会同时影响以下内容：\r\n1、解除已绑定的微信\r\n2、取消快递员认证\r\n3、关闭平台推单功能");
            unBindTipsDialog.setLeftButtonText("取消");
            unBindTipsDialog.setRightButtonText("继续解绑");
            // Only the right button starts unbinding; the left one does nothing here.
            unBindTipsDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void rightButtonClick() {
                    unBindDo();
                }

                @Override
                public void leftButtonClick() {
                }
            });
        }
        unBindTipsDialog.show();
    }

    //解绑操作
    private void unBindDo() {
        progressShow("正在解绑...");
        CourierHelperApi.unBind(new MyHttpCallBack() {
            @Override
            public void suc(JSONObject response) {
                progressHide();
                showToast("身份证已解绑成功");
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void notSuc(String errorInfo) {
                progressHide();
                showToast("身份证解绑失败，" + errorInfo);
            }
        });
    }

    //提交身份证
    private void saveCardNo() {
        final String name = this.getCardName();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入身份证姓名");
            return;
        }

        if (!ValidatorKt.isIDName(name)) {
            Toast.makeText(this, "请输入正确的身份证姓名", Toast.LENGTH_SHORT).show();
            return;
        }

        final String cardno = getCardNumber();
        if (!StringUtils.isChinaIdCard(cardno)) {
            showToast("身份证号码格式不对");
            return;
        }
        if (!ValidatorKt.isIDNumber(cardno)) {
            Toast.makeText(this, "请输入正确的身份证号码", Toast.LENGTH_SHORT).show();
            return;
        }
        //上传身份证号等信息
        MyHttpParams params = new MyHttpParams();
        params.put("expid", mExpid);
        params.put("cardno", cardno);
        params.put("realname", name);

        RxVolleyHttpHelper.easyPost("savecardno", params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject response) {
                super.suc(response);
                progressHide();
                showToast("上传成功");

                Intent it = new Intent();
                it.putExtra("name",name);
                it.putExtra("cardno",cardno);
                setResult(Activity.RESULT_OK, it);
                finish();
            }

            @Override
            public void notSuc(String errorInfo) {
                super.notSuc(errorInfo);
                progressHide();
                showToast("上传失败，" + errorInfo);
            }
        });
    }

    /**
     * The millisecond timestamp keeps file names distinct across shots.
     */
    private String getSavePic() {
        return "identity_" + System.currentTimeMillis();
    }

    /**
     * Camera results are found through the path saved in preferences, and album results by
     * resolving the returned URI; cancelled results and album results without data do nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE_TAKE_PIC && resultCode == Activity.RESULT_OK) {
            String path = SharedPrefsUtil.getValue(this, picPathTemp, "");
            identifyPic(path);
        }else if(requestCode == REQUEST_SELECT_PHOTO_BY_SYSTEM_ALBUM && resultCode == Activity.RESULT_OK && data != null){
            identifyPic(PicUtil.getPath(this,data.getData()));
        }
    }

    /**
     * An empty path stops here. Otherwise it sets the preview, shows progress and starts OCR with
     * this activity as the callback; ocrSuc or ocrFail hides the progress.
     */
    private void identifyPic(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        setPic(path);
        progressShow("正在识别身份证信息...");
        OCRHelper.ocrByBaiDu(this, path, false, this);
    }

    @Override
    public void ocrSuc(IDCardInfo idCardInfo, boolean backword) {
        progressHide();
        try {
            final String name = idCardInfo.name;
            final String cardNumber = idCardInfo.idNumber;
            final String nation = idCardInfo.nation;
            final String sex = idCardInfo.sex;
            final String birth = idCardInfo.birth;
            final String address = idCardInfo.address;

            //身份证信息的全局参数
            JSONObject filedTag = new JSONObject();
            filedTag.put("sign", LoginData.getInstance().getMktInfo().getSign());
            filedTag.put("cardno", cardNumber);
            filedTag.put("nation", nation);
            filedTag.put("birthday", birth);
            filedTag.put("address", address);
            filedTag.put("sex", sex);

            mName.setTag(filedTag);
            setCardName(name);
            setCardNumber(cardNumber);
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "身份证信息解析失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void ocrFail(boolean backword) {
        progressHide();
        Toast.makeText(this, "身份证信息识别失败，请重试", Toast.LENGTH_SHORT).show();
    }

    private void setPic(String path) {
        // Preview only: shows a compressed bitmap of the chosen file in the picture view.
        Bitmap bitmap = UploadPicUtil.getCompressImage(path, 1000);
        mPic.setImageBitmap(bitmap);
    }


    /**
     * True when both values are non-empty and equal. It is also true when the cached value
     * contains an asterisk, both are at least 10 long, and the first 6 and last 4 characters
     * match. Example: input 123456789012345678 against cached 123456********5678 matches on 123456
     * and 5678, so the result is true.
     */
    private boolean isSameIdCardNumber(String input, String cached) {
        if (TextUtils.isEmpty(input) || TextUtils.isEmpty(cached)) {
            return false;
        }
        if (input.equals(cached)) {
            return true;
        }

        if (!cached.contains("*")) return false;

        if (input.length() < 10 || cached.length() < 10) return false;

        return (input.regionMatches(0, cached, 0, 6)
                && input.regionMatches(input.length() - 4, cached, cached.length() - 4, 4));
    }

    /**
     * Same lazy join-point pattern as onClick, but with no arguments; the body it reaches only
     * calls super.onResume.
     */
    @Override
    @AopKeep
    protected void onResume() {
        try {
            if (onResume$$a5ad0a029e744f84652461943e609489$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$a5ad0a029e744f84652461943e609489$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_user_GetIdCardInfoActivity$Invoke2794539d4c741a37f958a80ce973752f",
                                GetIdCardInfoActivity.class, "onResume",
                                "onResume$$a5ad0a029e744f84652461943e609489$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new GetIdCardInfoActivity$Invoke2794539d4c741a37f958a80ce973752f(), false);
                        onResume$$a5ad0a029e744f84652461943e609489$$AndroidAOPField = point;
                    }
                }
            }
            onResume$$a5ad0a029e744f84652461943e609489$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @AopKeep
    public final void onResume$$a5ad0a029e744f84652461943e609489$$AndroidAOP() {
        super.onResume();
    }

    // 以非受检方式重新抛出任意异常
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
