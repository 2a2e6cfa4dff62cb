/*
 * Screen for the real-name step of binding a bank card. It shows the logged-in user's name and
 * takes a card number, either typed or filled in by recognizing a photo from the album or the
 * camera. Typed or recognized text is regrouped into four-digit blocks. The spaces are stripped
 * again before the number is sent to the server for checking. If the check returns a card type,
 * the phone-verification page opens, and a successful result from that page finishes this one too.
 * A separate name-change chain runs unbind, then ID-card authentication, then refreshes the shown
 * name. onResume is routed through a lazily built AOP join point, which reaches super.onResume via
 * a wrapper method.
 */
package com.eltara.courier.mine.view.getcash;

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

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.AlbumIntent;
import com.eltara.courier.AppRouter;
import com.eltara.courier.R;
import com.eltara.courier.base.cache.FileSystem;
import com.eltara.courier.base.ext.UIExtKt;
import com.eltara.courier.base.util.PermissionTools;
import com.eltara.courier.mine.view.setting.UnBindIdPage;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.tools.ocr.RecognizeService;
import com.eltara.util.PicUtil;
import com.eltara.util.StringUtils;
import com.eltara.util.ToggleLog;
import com.eltara.widget.dialog.BindBankCardRealNameTipDialog;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * desc： 绑定银行卡-实名认证 （1/2）
 * <p>
 */
public class VerifyBindCardRealNamePage extends TitleFragmentActivity {

    /**
     * Request codes tell onActivityResult which started activity is returning, so the values 11 to
     * 15 must stay distinct.
     */
    private static final int REQUEST_CODE_CHOOSE_PIC = 12;
    public static final int REQUEST_CODE_TO_VERIFY_PHONE = 11;
    private static final int REQUEST_CODE_CAMERA = 13;
    private static final int REQUEST_CODE_UNBIND = 14;
    private static final int REQUEST_CODE_BIND_ID = 15;
    /**
     * Used as the temp subdirectory name both when launching the camera and when reading its
     * result, so both sides resolve the same file.
     */
    public static final String BANK_CARD = "bank_card";

    @FVBId(R.id.page_verify_bind_bank_card_name)
    private TextView mName;

    @FVBId(R.id.page_verify_bind_bank_card_number)
    private EditText mCardNumber;

    @Click
    @FVBId(R.id.page_verify_bind_bank_card_next)
    private TextView mNext;

    @Click
    @FVBId(R.id.page_verify_bind_bank_card_scan)
    private ImageView mScan;
    /**
     * Fixed file name, so each capture overwrites the previous one. The camera writes to this path
     * and onActivityResult reads it back.
     */
    private final String captureFileName = "bank_card_temp.jpg";

    @Click
    @FVBId(R.id.page_verify_bind_bank_card_name_tip)
    private ImageView mNameTip;

    @Click
    @FVBId(R.id.page_verify_bind_bank_card_name_change)
    private TextView mChange;
    /**
     * Created on first use in showNameTip and reused afterwards.
     */
    private BindBankCardRealNameTipDialog mBindBankCardRealNameTipDialog;

    /**
     * Volatile so the double-checked locking in onResume publishes the fully configured join point
     * to other threads.
     */
    private volatile AndroidAopJoinPoint onResume$$d4afeed39d48f59f9e9982b854ee227c$$AndroidAOPField;

    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()) {
            case R.id.page_verify_bind_bank_card_scan:
                doPickPhotoAction();
                break;
            case R.id.page_verify_bind_bank_card_next:
                checkRealName();
                break;
            case R.id.page_verify_bind_bank_card_name_tip:
                showNameTip();
                break;
            case R.id.page_verify_bind_bank_card_name_change:
                // A successful result from the unbind page continues to ID-card authentication in
                // onActivityResult.
                startActivityForResult(new Intent(this, UnBindIdPage.class), REQUEST_CODE_UNBIND);
                break;
            default:
                break;
        }
    }

    public void doPickPhotoAction() {
        // Skips showing a dialog on an activity that is already closing.
        if (isFinishing()) {
            return;
        }
        String title = "图片来源";
        CharSequence[] items = {"本地图片", "拍照", "取消"};
        UIExtKt.showSingleSelectDialog(this, title, items, (integer, sequence) -> {
            // Index 0 opens the album and index 1 opens the camera. Index 2, the cancel entry,
            // falls to default and does nothing.
            switch (integer) {
                case 0:
                    chooseLocalPic();
                    break;
                case 1:
                    startCamera();
                    break;
                default:
                    break;
            }
            return null;
        });
    }

    public void chooseLocalPic() {
        AlbumIntent.nav2Album(this, REQUEST_CODE_CHOOSE_PIC);
    }

    public void startCamera() {
        PermissionTools.Companion.request(this, new String[]{Manifest.permission.CAMERA}, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // The capture is launched from the callback handed to PermissionTools, so it runs
                // after the camera permission request has been handled.
                File file = new File(FileSystem.getTempSubDir(BANK_CARD), captureFileName);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                Uri uri = FileSystem.getUriForFile(file);
                // On API 24 and above, these flags grant the camera app read and write access to
                // the output URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                // With an output URI, the camera saves the image there. This is why the camera
                // branch of onActivityResult rebuilds the file path instead of reading the
                // returned Intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
                return null;
            }
        });
    }

    private void showNameTip() {
        if (mBindBankCardRealNameTipDialog == null) {
            mBindBankCardRealNameTipDialog = new BindBankCardRealNameTipDialog(this);
            mBindBankCardRealNameTipDialog.setWidthScale(0.909090909f);
        }
        mBindBankCardRealNameTipDialog.show();
    }

    private void checkRealName() {
        // Removes the spaces that numberFormatter inserts, e.g. "6222 0200 12" becomes
        // "6222020012".
        String cardNo = mCardNumber.getText().toString().trim().replaceAll(" ", "");
        if (StringUtils.noValue(cardNo)) {
            showToast("请输入银行卡号");
            return;
        }
        // Every callback branch below hides this progress indicator again.
        progressShow("正在验证...");
        CourierHelperApi.verifyBindCardRealName(cardNo, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jsonObject) {
                progressHide();
                // The card type is taken from the first element of the "data" array. A missing or
                // empty array, or an empty first element, shows a toast and keeps the user on this
                // page.
                JSONArray data = jsonObject.optJSONArray("data");
                if (data == null || data.length() == 0) {
                    showToast("验证通过，未返回卡类型");
                } else {
                    String cardType = data.optString(0);
                    if (StringUtils.noValue(cardType)) {
                        showToast("验证通过，未返回卡类型");
                    } else {
                        nextPage(cardType);
                    }
                }
            }

            @Override
            public void notSuc(String info) {
                progressHide();
                showToast("验证失败，" + info);
            }
        });
    }

    private void nextPage(String cardType) {
        Intent intent = new Intent(this, VerifyBindCardPhonePage.class);
        intent.putExtra("cardType", cardType);
        // Uses REQUEST_CODE_TO_VERIFY_PHONE so that an OK result from the phone page also closes
        // this page.
        startActivityForResult(intent, REQUEST_CODE_TO_VERIFY_PHONE);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_verify_bind_bank_card_real_name;
    }

    @Override
    protected void childCreateThing() {
        mName.setText(LoginData.getInstance().getLoginData().getName());
        // The formatter also runs when recognizePic sets the recognized number.
        mCardNumber.addTextChangedListener(numberFormatter);
    }

    @Override
    protected String getTitleText() {
        return "绑定银行卡";
    }

    /**
     * Rewrites the field after each edit so the digits appear in space-separated groups of four.
     */
    private final TextWatcher numberFormatter = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String content = s.toString().replace(" ", "");
            int len = content.length();
            // Computes the group count as len/4 rounded up. For example, 10 characters gives 2
            // plus 1, so 3 groups: "1234", "5678" and "90". Empty text gives 0 groups and an empty
            // string.
            int page = len / 4;
            if ((len % 4) != 0) {
                page += 1;
            }
            String[] numbers = new String[page];
            for (int i = 0; i < page; i++) {
                // Only the last group is cut without an end index, so it takes the remaining 1 to
                // 4 characters.
                if (i == page - 1) {
                    numbers[i] = content.substring(i * 4);
                } else {
                    numbers[i] = content.substring(i * 4, (i + 1) * 4);
                }
            }

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < page; i++) {
                sb.append(numbers[i]);
                if (i != page - 1) {
                    sb.append(" ");
                }
            }
            // The listener is detached during setText so that setting the text does not call
            // afterTextChanged again recursively. The cursor is then moved to the end, even when
            // the edit happened in the middle.
            mCardNumber.removeTextChangedListener(this);
            String dis = sb.toString();
            mCardNumber.setText(dis);
            mCardNumber.setSelection(dis.length());
            mCardNumber.addTextChangedListener(this);
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Phone verification succeeded, so this page closes. The return skips the other branches.
        if (requestCode == REQUEST_CODE_TO_VERIFY_PHONE && resultCode == RESULT_OK) {
            finish();
            return;
        }
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {
            // The time1 and time2 log entries bracket the gap between the camera returning and
            // recognition starting.
            ToggleLog.d("looklikeANR", "time1=" + System.currentTimeMillis());
            File dir = FileSystem.getTempSubDir(BANK_CARD);
            File file = new File(dir, captureFileName);
            recognizePic(file.getAbsolutePath());
        } else if (requestCode == REQUEST_CODE_CHOOSE_PIC && resultCode == RESULT_OK) {
            // The album result's URI is resolved to a file path, and a null path ends with a toast
            // instead of recognition.
            String path = PicUtil.getPath(this, data.getData());
            if (path == null) {
                showToast("图片路径为空");
            } else {
                recognizePic(path);
            }
        } else if (requestCode == REQUEST_CODE_UNBIND && resultCode == RESULT_OK) {
            // Once the ID is unbound, the user is sent to ID-card authentication, which reports
            // back under REQUEST_CODE_BIND_ID.
            AppRouter.INSTANCE.navToIdCardAuth(this, REQUEST_CODE_BIND_ID);
        } else if (requestCode == REQUEST_CODE_BIND_ID && resultCode == RESULT_OK) {
            // Re-reads the name from LoginData after rebinding, since this screen shows the name
            // but does not edit it.
            mName.setText(LoginData.getInstance().getLoginData().getName());
        }
    }

    /**
     * Shows progress until the listener fires. A non-empty result replaces the card field and is
     * regrouped by numberFormatter, while an empty one shows a retry toast.
     */
    private void recognizePic(String path) {
        progressShow("正在识别...");
        ToggleLog.d("looklikeANR", "time2=" + System.currentTimeMillis());
        RecognizeService.recBankCard(path, new RecognizeService.ServiceListener() {
            @Override
            public void onResult(String result) {
                progressHide();
                if (StringUtils.noValue(result)) {
                    showToast("无法识别，请重试");
                } else {
                    mCardNumber.setText(result);
                }
            }
        });
    }

    @Override
    @AopKeep
    protected void onResume() {
        // Instead of calling super.onResume directly, this builds the join point once under a lock
        // on this. The join point is configured with the wrapper method name, no arguments, a void
        // return and the MatchActLifecycle match class. joinPointExecute then hands control to the
        // invoker class, which calls the wrapper that runs super.onResume.
        try {
            if (onResume$$d4afeed39d48f59f9e9982b854ee227c$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$d4afeed39d48f59f9e9982b854ee227c$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_getcash_VerifyBindCardRealNamePage$Invoke13c3864e04c9efc8898a3296f1b6f438",
                                VerifyBindCardRealNamePage.class, "onResume",
                                "onResume$$d4afeed39d48f59f9e9982b854ee227c$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new VerifyBindCardRealNamePage$Invoke13c3864e04c9efc8898a3296f1b6f438(),
                                false);
                        onResume$$d4afeed39d48f59f9e9982b854ee227c$$AndroidAOPField = point;
                    }
                }
            }
            onResume$$d4afeed39d48f59f9e9982b854ee227c$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            // Any Throwable from the join point, checked or not, is rethrown as is, without being
            // wrapped.
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$d4afeed39d48f59f9e9982b854ee227c$$AndroidAOP() {
        super.onResume();
    }

    /**
     * T is inferred as RuntimeException at the call site, so the compiler accepts throwing any
     * Throwable undeclared. The erased cast leaves the original exception unchanged, and the
     * RuntimeException return type only lets callers write "throw".
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
