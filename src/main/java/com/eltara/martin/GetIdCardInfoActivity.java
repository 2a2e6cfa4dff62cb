/*
 * Lets a courier enter or review an identity card's name and number, either read from a camera
 * photo by OCR or typed in, and then hands them to one of several flows picked by boolean intent
 * extras. onCreate reads the flags and the encoded name and number extras. initItemType then uses
 * them to choose between editable input with a digit/X filter and a read-only view with copy
 * buttons. The bottom button routes by the same flags: password change checks the input against
 * locally cached profile data, create-order returns the values to the caller, unbind and account
 * cancellation verify with the server (unbind then asks for confirmation and calls unbind), and
 * the default path posts the card to "savecardno". Photo capture goes through a camera permission
 * request and a camera intent whose output path is kept in shared preferences, then
 * onActivityResult and OCR, ending in ocrSuc, which fills the two fields.
 */
package com.eltara.martin;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.data.LoginData;
import com.dornemex.mylibrary.util.EncodeHelper;
import com.dornemex.mylibrary.util.StringUtils;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.courier.base.cache.FileSystem;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.base.ext.ValidatorKt;
import com.eltara.courier.tools.ocr.IDCardInfo;
import com.eltara.courier.tools.ocr.OCRHelper;
import com.eltara.martin.mine.widget.StandardItem;
import com.eltara.permission.PermissionInterface;
import com.eltara.permission.PermissionNeed;
import com.eltara.permission.PermissionRequestHelper;
import com.eltara.permission.PermissionUtil;
import com.eltara.util.CourierListUtil;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.util.ToggleLog;
import com.eltara.util.UploadPicUtil;
import com.eltara.widget.dialog.MineYesOrNotDialog;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传身份证信息
 */
public class GetIdCardInfoActivity extends BaseFragmentActivity implements View.OnClickListener, OCRHelper.OcrCallBack, PermissionInterface {
    /**
     * Request code for the camera intent, checked in onActivityResult; it differs from
     * REQUEST_CODE_PERMISSION_CAMERA, which goes through the permission callbacks instead.
     */
    private static final int REQUESTCODE_TAKE_PIC = 0;
    /**
     * Despite the name, this holds the shared-preferences key under which toTakePic stores the
     * photo's absolute path and onActivityResult reads it back.
     */
    private String picPathTemp = "picPathTemp";

    @FVBId(R.id.activity_get_id_info_pic_container)
    private RelativeLayout mPicContainer;
    @FVBId(R.id.activity_get_id_info_tips_need_real_name)
    private TextView mTipNeedRealName;
    @FVBId(R.id.activity_get_id_info_tips_need_auth)
    private TextView mTipNeedAuth;
    @FVBId(R.id.activity_get_id_info_top_tips)
    private LinearLayout mTopTips;
    @Click
    @FVBId(R.id.activity_get_id_info_pic)
    private ImageView mPic;
    @FVBId(R.id.activity_get_id_info_name)
    private StandardItem mName;
    @FVBId(R.id.activity_get_id_info_number)
    private StandardItem mNumber;
    @Click
    @FVBId(R.id.activity_get_id_info_copy_name)
    private View mCopyName;
    @Click
    @FVBId(R.id.activity_get_id_info_copy_number)
    private View mCopyNumber;
    /**
     * The same numeric id is matched in onClick, where it closes the screen.
     */
    @FVBId(2131296406)
    @Click
    private ImageButton mBack;
    @FVBId(2131296409)
    private TextView mTitle;
    @Click
    @FVBId(R.id.activity_get_id_info_button_bottom)
    private TextView mButtonBottom;

    /**
     * Both start empty, but initTitleThing overwrites them with getStringExtra, which yields null
     * when the caller omitted the extra; mExpid is sent as "expid" in saveCardNo.
     */
    private String mCustomerid = "";
    private String mExpid = "";

    /**
     * From the "auth" extra; when true the photo click is refused and, unless the entry is
     * password change, the passed values are shown with copy buttons.
     */
    private boolean auth;

    private boolean isFromModifyPassword;
    private boolean isFromUnBind;
    private boolean isFromUnDo;
    private boolean isFromCreateOrder;
    /**
     * Extra keys a caller sets to true to pick a flow; if several are set, onClick checks password
     * change first, then unbind, undo and create order together, then falls back to saveCardNo.
     */
    public static final String FROM_MODIFY_PASSWORD = "fromModifyPassword";
    public static final String FROM_UNBIND = "fromUnBind";
    public static final String FROM_UNDO = "fromUnDo";
    public static final String FROM_CREATE_ORDER = "fromCreateOrder";

    /**
     * Created lazily on the first unbind confirmation and reused afterwards.
     */
    private MineYesOrNotDialog unBindTipsDialog;

    // 动态权限申请
    private PermissionRequestHelper permissionRequestHelper;
    public static final int REQUEST_CODE_PERMISSION_CAMERA = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before anything else so that onRequestPermissionsResult can forward results to
        // it.
        permissionRequestHelper = new PermissionRequestHelper(this, this);

        setContentView(R.layout.activity_get_id_card_info);
        LW.go(this);
        // The flags must be read before initTitleThing and initItemType, which both branch on
        // them.
        isFromCreateOrder = getIntent().getBooleanExtra(FROM_CREATE_ORDER, false);
        isFromModifyPassword = getIntent().getBooleanExtra(FROM_MODIFY_PASSWORD, false);
        isFromUnBind = getIntent().getBooleanExtra(FROM_UNBIND, false);
        isFromUnDo = getIntent().getBooleanExtra(FROM_UNDO, false);
        auth = getIntent().getBooleanExtra("auth", false);
        String name = getIntent().getStringExtra("name");
        String number = getIntent().getStringExtra("no");

        // The name and number extras arrive encoded and are decoded before display; "no" is the
        // key for the number.
        name = EncodeHelper.decode(name);
        number = EncodeHelper.decode(number);

        initTitleThing();

        initItemType(name, number);
    }

    private void setCardName(String cardName) {
        mName.setRightText(cardName);
    }

    private void setCardNumber(String cardNumber) {
        mNumber.setRightText(cardNumber);
    }

    /**
     * Returns whatever the item currently shows, whether typed, filled by OCR or set from extras.
     */
    private String getCardName() {
        return mName.getRightText();
    }

    private String getCardNumber() {
        return mNumber.getRightText();
    }

    /**
     * Read-only presentation: copy buttons appear and both the bottom button and the photo area
     * are removed, so nothing can be submitted from this state.
     */
    private void showCopyView() {
        mCopyName.setVisibility(View.VISIBLE);
        mCopyNumber.setVisibility(View.VISIBLE);
        mButtonBottom.setVisibility(View.GONE);
        mPicContainer.setVisibility(View.GONE);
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
     * 无论是哪个入口 认证或者是其他入口（改密码、解绑）
     * 进入页面时，正反面信息已经是已认证或者未认证
     * （认证入口需要根据认证状态进行判断）
     * 然后点击底部按钮三种情况 出现三种不同的状态（手动认证OR二次验证OR三次认证）
     */
    private void initItemType(String nameWhenNoAuth, String numberWhenNoAuth) {
        // 输入模式
        if (isFromModifyPassword || isFromUnDo || isFromUnBind || !auth || isFromCreateOrder) {
            // Any flow flag, or an unverified card, enables editing and the number filter; with
            // auth true and only fromUnBind set, this runs and the auth block below runs too, so
            // the values are prefilled as well.
            enableEdit();
            initFilter();
            if (isFromUnBind || isFromCreateOrder) {
                // 解绑二次验证入口 输入模式要清除提示文字
                mName.setRightEditTextHint("");
            }
        }

        // 推单流程。输入模式。带入传入的默认内容
        if (isFromCreateOrder && !TextUtils.isEmpty(nameWhenNoAuth) && !TextUtils.isEmpty(numberWhenNoAuth) && !TextUtils.equals("null", nameWhenNoAuth)) {
            // Prefill only when both values are non-empty and the name isn't the literal string
            // "null"; a name of "null" skips it and leaves the fields empty.
            setCardName(nameWhenNoAuth);
            setCardNumber(numberWhenNoAuth);
        }

        // Password change is excluded, so a verified card reached from there leaves the fields
        // unset for the user to type.
        if (!isFromModifyPassword && auth) {
            setCardName(nameWhenNoAuth);
            setCardNumber(numberWhenNoAuth);
            // 三次认证入口的话 上传图片区域隐藏
            showCopyView();
            // A masked number such as "12**34" is not worth copying, so the copy buttons are
            // hidden again while the rest of showCopyView's changes stay.
            if (numberWhenNoAuth.contains("*")) {
                // 未认证 上传最新但是没上传成功 调用接口返回的都是****** 没有实际意义 隐藏
                hideCopyView();
            }
        }

        // 修改底部按钮的文案和它上面的提示文字
        if (isFromModifyPassword || isFromUnDo || isFromUnBind || isFromCreateOrder) {
            // Password change and create order both hide the top tips with INVISIBLE, which keeps
            // their space in the layout.
            if (isFromModifyPassword) {
                mButtonBottom.setText("确定，进入下一步");
                mTopTips.setVisibility(View.INVISIBLE);
            }

            // 推单二次入口
            if (isFromCreateOrder) {
                mButtonBottom.setText("确定");
                mTopTips.setVisibility(View.INVISIBLE);
            }

            // Undo and unbind share the same tip layout; undo only swaps the tip text, unbind
            // keeps the layout's own text.
            if (isFromUnDo || isFromUnBind) {
                mButtonBottom.setText("验证，并进入下一步");
                mTopTips.setBackgroundResource(R.color.grey_f0f0f0);
                mTipNeedAuth.setVisibility(View.VISIBLE);
                if (isFromUnDo) mTipNeedAuth.setText("注销，需要对您身份证信息的核对验证");
                mTipNeedRealName.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 限制输入，只可以输入数字和X/x
     */
    private void initFilter() {
        // Runs on every insertion into the number item: returning null keeps the inserted text, ""
        // drops it, any other string replaces it. Tracing a paste of "12a3x": one rejected byte,
        // so newSourceLength is 4 and "123x" is inserted.
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            // Works on bytes of the default charset; every byte of a non-ASCII character lies
            // outside the allowed ASCII set, so a pasted Chinese character is removed completely.
            byte[] allByte = source.toString().getBytes();
            // 统计要过滤掉的字符个数
            int yesOrNotFilter = 0;
            for (byte b : allByte) {
                if (!isIdCardNumber(b)) {
                    yesOrNotFilter++;
                }
            }
            if (yesOrNotFilter == 0) {
                // 没有出现要过滤的字符 不做操作
                return null;
            }

            int newSourceLength = allByte.length - yesOrNotFilter;

            // 有要过滤掉的字符
            if (newSourceLength == 0) {
                return "";
            }

            // Second pass copies the allowed bytes in order; start2 ends equal to newSourceLength.
            byte[] newSource = new byte[newSourceLength];
            int start2 = 0;
            for (byte b : allByte) {
                if (isIdCardNumber(b)) {
                    newSource[start2] = b;
                    start2++;
                }
            }
            return new String(newSource);
        };

        mNumber.setInputFilter(new InputFilter[]{filter});
    }

    /**
     * Linear scan over the twelve allowed ASCII bytes, the ten digits plus upper and lower X;
     * position is not checked, so an X in the middle passes here and is left to the validators at
     * submit.
     */
    private boolean isIdCardNumber(byte b) {
        String validData = "1234567890Xx";
        byte[] data = validData.getBytes();
        for (int i = 0; i < data.length; i++) {
            if (data[i] == b) {
                return true;
            }
        }
        return false;
    }

    private void initTitleThing() {
        // Only password change, unbind and undo get the verification title; create order falls
        // into the real-name branch.
        if (isFromModifyPassword || isFromUnBind || isFromUnDo) {
            mTitle.setText("身份验证");
        } else {
            // 认证页面
            mTitle.setText("实名认证");
        }

        mCustomerid = getIntent().getStringExtra("customerid");
        mExpid = getIntent().getStringExtra("expid");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Matches the id on mBack's annotation; finishing without setResult leaves the caller
            // with RESULT_CANCELED.
            case 2131296406:
                finish();
                break;
            case R.id.activity_get_id_info_pic:
                // A verified card can't be replaced by a new photo; otherwise camera permission is
                // checked before capture.
                if (auth) {
                    showToast("已认证，不可上传");
                    return;
                }
                checkPermission();
                break;
            case R.id.activity_get_id_info_copy_name:
                copyText(getCardName());
                break;
            case R.id.activity_get_id_info_copy_number:
                copyText(getCardNumber());
                break;
            case R.id.activity_get_id_info_button_bottom:
                // Password change is verified entirely on the device: both values are
                // format-checked, then compared by exact equals with the cached "name" and
                // "cardnum". A trailing lowercase x against a cached X therefore fails, and a
                // mismatch only shows a toast.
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
                    String cardno = getCardNumber();
                    if (TextUtils.isEmpty(cardno)) {
                        Toast.makeText(this, "请输入身份证号码", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (!ValidatorKt.isIDNumber(cardno)) {
                        Toast.makeText(this, "请输入正确的身份证号码", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    String myCheckName = CourierListUtil.getMyInfo("name", String.class);
                    String myCheckIdNo = CourierListUtil.getMyInfo("cardnum", String.class);
                    // If either cached value is null, equals returns false and the check fails.
                    if (!name.equals(myCheckName) || !cardno.equals(myCheckIdNo)) {
                        ToggleLog.d("checkIdInfo", "名字是" + myCheckName + " 身份证是" + myCheckIdNo);
                        showToast("信息不匹配");
                        return;
                    }
                    setResult(RESULT_OK);
                    finish();
                    return;
                }
                // The three remaining flows share validation; create order returns the values
                // without a network call, while unbind and undo go to the server.
                if (isFromUnBind || isFromUnDo || isFromCreateOrder) {
                    String cardName = getCardName();
                    if (TextUtils.isEmpty(cardName)) {
                        Toast.makeText(this, "请输入身份证名字", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (!ValidatorKt.isIDName(cardName)) {
                        Toast.makeText(this, "请输入正确的身份证姓名", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    String cardNumber = getCardNumber();
                    if (TextUtils.isEmpty(cardNumber)) {
                        Toast.makeText(this, "请输入身份证号码", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (!ValidatorKt.isIDNumber(cardNumber)) {
                        Toast.makeText(this, "请输入正确的身份证号码", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (isFromCreateOrder) {
                        Intent data = new Intent();
                        data.putExtra("name", cardName);
                        data.putExtra("cardno", cardNumber);
                        setResult(RESULT_OK, data);
                        finish();
                        return;
                    }

                    // The isFromUnBind argument decides what the success callback does; undo is
                    // detected inside the callback from the field isFromUnDo.
                    unBindCheckIdInfo(cardName, cardNumber, isFromUnBind);
                    return;
                }
                // Default path, reached for plain real-name entry.
                saveCardNo();
                break;
        }
    }

    private void copyText(String text) {
        // Any exception from the clipboard service, including a null service, becomes a failure
        // toast.
        try {
            ClipboardManager cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            cm.setPrimaryClip(ClipData.newPlainText(null, text));
            ToastExtKt.toastCenter("复制成功");
        } catch (Exception e) {
            ToastExtKt.toastCenter("复制失败");
        }
    }

    private void checkPermission() {
        // A null return is taken to mean every camera permission is already granted; otherwise
        // only the missing ones are requested, and toTakePic runs later from requestSuc.
        String[] permissionDenied1 = PermissionUtil.getNotGetPermission(this, PermissionNeed.PERMISSIONS_CAMERA);
        if (permissionDenied1 == null) {
            toTakePic();
        } else {
            permissionRequestHelper.requestPermission(permissionDenied1, REQUEST_CODE_PERMISSION_CAMERA);
        }
    }

    private void toTakePic() {
        // "identity_" followed by the current milliseconds, so repeated captures don't overwrite
        // each other's file in the temp dir.
        String filePath = getSavePic();
        File picFile = new File(FileSystem.getTempDir(), filePath);
        // The path is saved before launching, because the camera result intent is not used to find
        // the file; keeping it in preferences rather than a field lets onActivityResult find it
        // even if this activity is recreated meanwhile.
        SharedPrefsUtil.putValue(this, picPathTemp, picFile.getAbsolutePath());
        ToggleLog.d("takePic", "path=" + picFile.getAbsolutePath());
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        Uri picUri = FileSystem.getUriForFile(picFile);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From N on, these flags grant the camera app read and write access to the output URI
            // from FileSystem.getUriForFile.
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, picUri);
        startActivityForResult(takePictureIntent, REQUESTCODE_TAKE_PIC);
    }

    private void unBindCheckIdInfo(String name, String cardNumber, final boolean isFromUnbind) {
        progressShow("正在验证身份证信息...");
        CourierHelperApi.unBindIdCheck(name, cardNumber, isFromUnbind, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject js) {
                progressHide();
                showToast("身份信息验证通过");
                // Unbind continues to the confirmation dialog and undo finishes with RESULT_OK; if
                // neither is set, only the toast appears.
                if (isFromUnbind) {
                    // 解绑逻辑
                    showUnBindTipsDialog();
                }else if(isFromUnDo){
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void notSuc(String mess) {
                progressHide();
                showToast("身份信息未通过验证，" + mess);
            }
        });
    }

    private void showUnBindTipsDialog() {
        // Title, buttons and listener are set once on creation; later calls just show the same
        // instance. The right button runs unBindDo, the left button has no action here.
        if (unBindTipsDialog == null) {
            unBindTipsDialog = new MineYesOrNotDialog(this);
            unBindTipsDialog.setDialogTitle("解绑身份证会同时影响以下内容：\r\n" +
                    "1、解除已绑定的微信\r\n" +
                    "2、取消快递员认证\r\n" +
                    "3、关闭平台推单功能");
            unBindTipsDialog.setLeftButtonText("取消");
            unBindTipsDialog.setRightButtonText("继续解绑");
            unBindTipsDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void leftButtonClick() {

                }

                @Override
                public void rightButtonClick() {
                    unBindDo();
                }
            });
        }

        unBindTipsDialog.show();
    }

    /**
     * Only reached from the dialog's right button after unBindCheckIdInfo passed; on failure the
     * screen stays open so the user can retry.
     */
    private void unBindDo() {
        progressShow("正在解绑...");
        CourierHelperApi.unBind(new MyHttpCallBack() {
            @Override
            public void suc(JSONObject js) {
                progressHide();
                showToast("身份证已解绑成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void notSuc(String mess) {
                progressHide();
                showToast("身份证解绑失败，" + mess);
            }
        });
    }

    /**
     * Checks run in order: name non-empty, name format, number by StringUtils.isChinaIdCard, then
     * ValidatorKt.isIDNumber. The first failure shows a toast and stops before any request; an
     * empty number is left to those two validators.
     */
    private void saveCardNo() {
        String name = getCardName();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入身份证姓名");
            return;
        }

        if (!ValidatorKt.isIDName(name)) {
            Toast.makeText(this, "请输入正确的身份证姓名", Toast.LENGTH_SHORT).show();
            return;
        }

        String cardno = getCardNumber();
        if (!StringUtils.isChinaIdCard(cardno)) {
            showToast("身份证号码格式不对");
            return;
        }

        if (!ValidatorKt.isIDNumber(cardno)) {
            Toast.makeText(this, "请输入正确的身份证号码", Toast.LENGTH_SHORT).show();
            return;
        }

        // On success the result intent carries "name" and "cardno", the same keys as the
        // create-order path, so callers read both alike.
        MyHttpParams params = new MyHttpParams();
        params.put("expid", mExpid);
        params.put("cardno", cardno);
        params.put("realname", name);
        RxVolleyHttpHelper.easyPost("savecardno", params, new MyHttpCallBack() {

            @Override
            public void suc(JSONObject result) {
                super.suc(result);
                progressHide();
                showToast("上传成功");
                Intent data = new Intent();
                data.putExtra("name", name);
                data.putExtra("cardno", cardno);
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void notSuc(String errorMsg) {
                super.notSuc(errorMsg);
                progressHide();
                showToast("上传失败，" + errorMsg);
            }
        });
    }

    private String getSavePic() {
        return "identity_" + System.currentTimeMillis();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera request with RESULT_OK goes on; a cancelled capture leaves the previous
        // picture and fields untouched, and an empty stored path also stops here.
        if (requestCode == REQUESTCODE_TAKE_PIC && resultCode == RESULT_OK) {
            String picPath = SharedPrefsUtil.getValue(this, picPathTemp, "");
            if (!TextUtils.isEmpty(picPath)) {
                setPic(picPath);
                // This progress is hidden again in ocrSuc or ocrFail.
                progressShow("正在识别身份证信息...");
                OCRHelper.ocrByBaiDu(this, picPath, false, this);
            }
        }
    }

    @Override
    public void ocrSuc(IDCardInfo info, boolean front) {
        progressHide();
        try {
            // Only name and idNumber become visible; the other recognised fields, plus a sign from
            // LoginData, are packed into a JSONObject.
            String name = info.name;
            String cardNo = info.idNumber;
            String nation = info.nation;
            String sex = info.sex;
            String birthday = info.birth;
            String address = info.address;
            JSONObject cardInfo = new JSONObject();
            cardInfo.put("sign", LoginData.getInstance().getMktInfo().getSign());
            cardInfo.put("cardno", cardNo);
            cardInfo.put("nation", nation);
            cardInfo.put("birthday", birthday);
            cardInfo.put("address", address);
            cardInfo.put("sex", sex);
            // The JSON is kept as mName's tag and is replaced on each successful recognition.
            mName.setTag(cardInfo);

            setCardName(name);
            setCardNumber(cardNo);
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "身份证信息解析失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void ocrFail(boolean front) {
        progressHide();
        Toast.makeText(this, "身份证信息识别失败，请重试", Toast.LENGTH_SHORT).show();
    }

    private void setPic(String picPath) {
        // Shows a compressed bitmap decoded from the photo rather than the full-size file.
        Bitmap bitmap = UploadPicUtil.getCompressImage(picPath, 1000);
        mPic.setImageBitmap(bitmap);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the helper can call back into requestSuc or requestFail.
        permissionRequestHelper.permissionRequestResult(requestCode, permissions, grantResults);
    }

    @Override
    public void requestSuc(int requestCode) {
        // Only the camera request code leads to capture.
        if (requestCode == REQUEST_CODE_PERMISSION_CAMERA) {
            toTakePic();
        }
    }

    @Override
    public void requestFail(int requestCode) {
        // Every failure shows the helper's default dialog, whatever the request code.
        permissionRequestHelper.defaultPermissionDialog(this);
    }
}
