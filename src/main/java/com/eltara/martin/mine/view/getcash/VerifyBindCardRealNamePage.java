/*
 * Handles the first step of binding a bank card. It shows the account holder's name, takes the
 * card number by typing or by recognising a photo, and asks the server to verify it. A photo comes
 * from storage or from the camera, which writes to a fixed temp file. The file's path goes to
 * RecognizeService, and a non-empty result is put into the number field. numberFormatter regroups
 * every edit of that field into blocks of four. When verification succeeds, the card type from the
 * server is handed to VerifyBindCardPhonePage, and this page finishes once that page returns
 * RESULT_OK. Changing the name goes through an unbind page and then ID-card authentication, each
 * step waiting for RESULT_OK before the next.
 */
package com.eltara.martin.mine.view.getcash;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.data.LoginData;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.AppRouter;
import com.eltara.courier.R;
import com.eltara.courier.base.cache.FileSystem;
import com.eltara.courier.base.ext.UIExtKt;
import com.eltara.courier.base.util.PermissionTools;
import com.eltara.courier.tools.ocr.RecognizeService;
import com.eltara.martin.mine.view.setting.UnBindIdPage;
import com.eltara.util.PicUtil;
import com.eltara.util.ToggleLog;
import com.eltara.widget.dialog.BindBankCardRealNameTipDialog;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 绑定银行卡，验证卡实名页
 */

public class VerifyBindCardRealNamePage extends TitleFragmentActivity {

    /**
     * Serves as both the temp subdirectory and the file-name prefix, so the camera writes
     * "bank_card_temp.jpg" inside that directory and onActivityResult reads the same path back.
     */
    public static final String BANK_CARD = "bank_card";
    private final String captureFileName = BANK_CARD + "_temp" + ".jpg";

    /**
     * The five request codes 11–15 are distinct so that onActivityResult can route each result.
     */
    public static final int REQUEST_CODE_TO_VERIFY_PHONE = 11;
    private static final int REQUEST_CODE_CHOOSE_PIC = 12;
    private static final int REQUEST_CODE_CAMERA = 13;
    private static final int REQUEST_CODE_UNBIND = 14;
    private static final int REQUEST_CODE_BIND_ID = 15;

    @Click()
    @FVBId(R.id.page_verify_bind_bank_card_scan)
    private ImageView mScan;

    @Click()
    @FVBId(R.id.page_verify_bind_bank_card_name_tip)
    private ImageView mNameTip;

    @FVBId(R.id.page_verify_bind_bank_card_name)
    private TextView mName;

    @Click()
    @FVBId(R.id.page_verify_bind_bank_card_name_change)
    private TextView mChange;

    @FVBId(R.id.page_verify_bind_bank_card_number)
    private EditText mCardNumber;

    @Click()
    @FVBId(R.id.page_verify_bind_bank_card_next)
    private TextView mNext;

    private BindBankCardRealNameTipDialog mBindBankCardRealNameTipDialog;

    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()) {
            case R.id.page_verify_bind_bank_card_scan:
                doPickPhotoAction();
                break;
            case R.id.page_verify_bind_bank_card_name_tip:
                showNameTip();
                break;
            case R.id.page_verify_bind_bank_card_next:
                checkRealName();
                break;
            case R.id.page_verify_bind_bank_card_name_change:
                // The unbind page's RESULT_OK leads to ID-card authentication, and that step's
                // RESULT_OK reloads the name.
                Intent intent = new Intent(this, UnBindIdPage.class);
                startActivityForResult(intent, REQUEST_CODE_UNBIND);
                break;
        }
    }

    public void doPickPhotoAction() {
        // Does nothing if the activity is already finishing, so no dialog opens over a closing
        // window.
        if (this.isFinishing()) {
            return;
        }

        // which is the tapped index: 0 picks a stored image, 1 opens the camera, and 2 (取消) only
        // closes the dialog. The lambda returns null for the Kotlin function type.
        UIExtKt.showSingleSelectDialog(this, "图片来源", new CharSequence[]{"本地图片", "拍照", "取消"}, (which, name) -> {
            switch (which) {
                case 0:
                    chooseLocalPic();
                    break;
                case 1:
                    startCamera();
                    break;
            }

            return null;
        });
    }

    public void chooseLocalPic() {
        // Restricts the picker to openable images and wraps it in a chooser. The picked Uri
        // returns under REQUEST_CODE_CHOOSE_PIC.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        Intent destIntent = Intent.createChooser(intent, "选择图片");
        startActivityForResult(destIntent, REQUEST_CODE_CHOOSE_PIC);
    }

    public void startCamera() {
        // The capture intent is built only inside the callback handed to PermissionTools together
        // with the CAMERA permission.
        PermissionTools.Companion.request(this, new String[]{Manifest.permission.CAMERA}, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                Intent intent; // 启动系统自带的照相机
                File file = new File(FileSystem.getTempSubDir(BANK_CARD), captureFileName);
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                Uri imageUri = FileSystem.getUriForFile(file);
                // From Android N on, the camera app is granted read and write access to the
                // content Uri. EXTRA_OUTPUT makes it save the full photo to that file.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
                return null;
            }
        });
    }

    private void showNameTip() {
        if (mBindBankCardRealNameTipDialog == null) {
            mBindBankCardRealNameTipDialog = new BindBankCardRealNameTipDialog(this);
            mBindBankCardRealNameTipDialog.setWidthScale(10f / 11f);
        }

        mBindBankCardRealNameTipDialog.show();
    }

    private void checkRealName() {
        // Removes the spaces numberFormatter inserted, so "6222 0200 12" is sent as "6222020012".
        String cardNumber = mCardNumber.getText().toString().trim().replaceAll(" ", "");
        if (StringUtils.noValue(cardNumber)) {
            showToast("请输入银行卡号");
            return;
        }

        progressShow("正在验证...");
        CourierHelperApi.verifyBindCardRealName(cardNumber, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject decodeResult) {
                progressHide();
                // The card type is the first element of the data array. A missing or empty array,
                // or an empty first element, counts as passed with no type and does not move on.
                JSONArray array = decodeResult.optJSONArray("data");
                if (array == null || array.length() == 0) {
                    showToast("验证通过，未返回卡类型");
                    return;
                }

                String cardType = array.optString(0);
                if (StringUtils.noValue(cardType)) {
                    showToast("验证通过，未返回卡类型");
                    return;
                }

                nextPage(cardType);
            }

            @Override
            public void notSuc(String msg) {
                progressHide();
                showToast("验证失败，" + msg);
            }
        });
    }

    private void nextPage(String cardType) {
        Intent intent = new Intent(this, VerifyBindCardPhonePage.class);
        // The server's card type is displayed on the phone page. When that page returns RESULT_OK,
        // this one finishes too.
        intent.putExtra("cardType", cardType);
        startActivityForResult(intent, REQUEST_CODE_TO_VERIFY_PHONE);
    }

    @Override
    protected void childCreateThing() {
        mName.setText(LoginData.getInstance().getLoginData().getName());
        // From here every change to the field is regrouped, including numbers set by recognizePic.
        mCardNumber.addTextChangedListener(numberFormatter);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_TO_VERIFY_PHONE && resultCode == RESULT_OK) {
            finish();
        } else if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {
            ToggleLog.d("looklikeANR", "time1=" + System.currentTimeMillis());
            // Rebuilds the path startCamera passed as EXTRA_OUTPUT, because the photo is read from
            // that file.
            String path = new File(FileSystem.getTempSubDir(VerifyBindCardRealNamePage.BANK_CARD), captureFileName).getAbsolutePath();
            recognizePic(path);
        } else if (requestCode == REQUEST_CODE_CHOOSE_PIC && resultCode == RESULT_OK) {
            Uri selectedImage = data.getData();
            // PicUtil turns the content Uri into a file path. A null path is reported with a toast
            // instead of being recognised.
            String path = PicUtil.getPath(this, selectedImage);
            if (path == null) {
                showToast("图片路径为空");
            } else {
                recognizePic(path);
            }
        } else if (requestCode == REQUEST_CODE_UNBIND && resultCode == RESULT_OK) {
            AppRouter.INSTANCE.navToIdCardAuth(this, REQUEST_CODE_BIND_ID);
        } else if (requestCode == REQUEST_CODE_BIND_ID && resultCode == RESULT_OK) {
            // After ID authentication succeeds, the name is reloaded from LoginData.
            mName.setText(LoginData.getInstance().getLoginData().getName());
        }
    }

    private void recognizePic(String path) {
        progressShow("正在识别...");
        ToggleLog.d("looklikeANR", "time2=" + System.currentTimeMillis());
        RecognizeService.recBankCard(path, new RecognizeService.ServiceListener() {
            @Override
            public void onResult(String result) {
                progressHide();
                // An empty result leaves the field as it was. Otherwise setText runs
                // numberFormatter, which groups the digits.
                if (StringUtils.noValue(result)) {
                    showToast("无法识别，请重试");
                    return;
                }
                mCardNumber.setText(result);
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "绑定银行卡";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_verify_bind_bank_card_real_name;
    }

    /**
     * 格式化输入的银行卡号
     */
    private TextWatcher numberFormatter = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Starts from the text without spaces so that old separators do not shift the
            // grouping.
            String values = s.toString().replace(" ", "");

            int length = values.length();
            int secLen = 4;
            // Counts four-character groups, rounding up. Ten characters give 10 / 4 = 2, plus one
            // for the remainder, so 3 groups. Empty input gives 0 groups and an empty result.
            int maxSecNum = length / secLen;
            if (length % secLen != 0) {
                maxSecNum++;
            }
            String[] sections = new String[maxSecNum];
            for (int i = 0; i < sections.length; i++) {
                // The last group takes the remaining 1 to 4 characters. For "6222020012" the
                // groups are "6222", "0200" and "12".
                if (i == sections.length - 1) {
                    sections[i] = values.substring(i * secLen);
                    continue;
                }
                sections[i] = values.substring(i * secLen, (i + 1) * secLen);
            }

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < sections.length; i++) {
                sb.append(sections[i]);
                // Puts one space between groups and none at the end, giving "6222 0200 12".
                if (i != sections.length - 1) {
                    sb.append(" ");
                }
            }

            // The watcher detaches itself around setText, or the change it makes would run
            // afterTextChanged again. The cursor then moves to the end.
            mCardNumber.removeTextChangedListener(numberFormatter);
            String cardNumber = sb.toString();
            mCardNumber.setText(cardNumber);
            mCardNumber.setSelection(cardNumber.length());
            mCardNumber.addTextChangedListener(numberFormatter);

        }
    };
}
