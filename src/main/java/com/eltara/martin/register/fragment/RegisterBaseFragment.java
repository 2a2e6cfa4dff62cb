/*
 * Base screen for a multi-page registration flow whose host activity implements RegisterMainView,
 * with some helpers requiring RegisterMainViewImpl. Values gathered on one page are kept in a
 * static map shared by all pages, written to shared preferences on each save and merged back by
 * tryGetFromLocal. Static failure counters likewise live across pages until cleanData resets them.
 * For an already logged-in user, changeNameAndNumberAndUploadPicThenFinish posts the saved name
 * and card number, then uploads two card photos on a worker thread. Once both report 100, tryToEnd
 * refreshes the courier list and finishes the activity with result 1.
 */
package com.eltara.martin.register.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.data.LoginData;
import com.eltara.annotation.LW;
import com.eltara.application.MyApplication;
import com.eltara.base.MyHttpCallBack;
import com.eltara.martin.register.view.RegisterMainView;
import com.eltara.martin.register.view.RegisterMainViewImpl;
import com.eltara.session.SessionManager;
import com.eltara.util.HttpFunction;
import com.eltara.util.PicUtil;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.util.ToggleLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public abstract class RegisterBaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Preferences key under which saveToLocal stores the flattened map.
     */
    private static final String KEY_SAVE_VALUE = "REGISTER_SAVE_VALUES";

    public static boolean videoHumanCheck = false;
    /**
     * Static, so a value saved by one page is readable by later pages. cleanData swaps in a new
     * map rather than clearing this one.
     */
    private static Map<String, String> saveValues = new HashMap<>();

    /**
     * Counters shared by every page instance, reset only by cleanData.
     */
    protected static int failCount = 0;
    protected static int ocrFailCount = 0;
    protected static int realFaceReCount = 0;

    private ProgressDialog progressDialog;

    protected boolean faceCheckSuccess = false;

    protected String page;

    protected String picPathTemp = "picPathTemp";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before inflation, so subclasses can already read page inside createThing.
        page = getPageName();
        View view = inflater.inflate(getLayout(), null);
        LW.go(this, view);
        // Hook for subclasses, run after the view is inflated and bound and before it is returned.
        createThing();
        return view;
    }

    protected void createThing() {

    }

    protected abstract int getLayout();

    /**
     *
     * @return 页面名称
     */
    protected abstract String getPageName();


    /**
     * 清空一些数据
     */
    public static void cleanData() {
        saveValues = new HashMap<>();
        failCount = 0;
        ocrFailCount = 0;
        realFaceReCount = 0;
        videoHumanCheck = false;
    }

    /**
     * 进入下一页，并传入人脸验证结果
     */
    protected void toNextPage() {
        // The cast throws ClassCastException unless the host activity implements RegisterMainView.
        RegisterMainView registerMainView = (RegisterMainView) getActivity();
        registerMainView.toNextPage(faceCheckSuccess);
    }

    protected void proShow(String message) {
        // The dialog is built once and reused. Being non-cancelable, only proHide can dismiss it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(false);
        }
        // Calling proShow while the dialog is showing only replaces its text.
        progressDialog.setMessage(message);

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    protected void proHide() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    protected void toast(String text) {
        // Uses the application context, so the toast does not need the fragment to be attached.
        Toast.makeText(MyApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }


    public static void saveValue(String key, String value) {
        saveValues.put(key, value);
        // The whole map is rewritten to preferences on every single put.
        saveToLocal(saveValues);
    }

    /**
     * Flattens the map to key,value,key,value. For example, {paramsName=A, paramsId=12} becomes
     * "paramsName,A,paramsId,12", with pair order following HashMap iteration. Keys and values
     * must not contain commas, or tryGetFromLocal pairs them wrongly.
     */
    private static void saveToLocal(Map<String, String> saveValues) {
        Set<String> keys = saveValues.keySet();
        Iterator<String> keyIter = keys.iterator();
        StringBuilder sb = new StringBuilder();
        while (keyIter.hasNext()) {
            String key = keyIter.next();
            String value = saveValues.get(key);
            // Only the first pair goes in without a leading comma.
            if (sb.length() == 0) {
                sb.append(key);
                sb.append("," + value);
            } else {
                sb.append("," + key);
                sb.append("," + value);
            }

        }

        SharedPrefsUtil.putValue(MyApplication.getInstance(), KEY_SAVE_VALUE, sb.toString());
    }

    public static String getValue(String key) {

        // Reads only the in-memory map. After a process restart it returns null until
        // tryGetFromLocal has run.
        return saveValues.get(key);
    }

    public static void tryGetFromLocal() {
        String saveValuesStr = SharedPrefsUtil.getValue(MyApplication.getInstance(), KEY_SAVE_VALUE, "");

        if (!StringUtils.noValue(saveValuesStr)) {
            try {
                String[] split = saveValuesStr.split(",");
                // Reads items two at a time and stops at length minus one, so an odd trailing item
                // is skipped. With 5 items, i is 0 and then 2, and item 4 is dropped. Entries are
                // merged into the current map, not substituted for it.
                for (int i = 0; i < split.length - 1; i += 2) {
                    saveValues.put(split[i], split[i + 1]);
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ToggleLog.d("fragment", getClass().getSimpleName() + " onResume");
    }


    public void initSomeThing() {

    }

    protected void reset() {
        RegisterMainView registerMainView = (RegisterMainView) getActivity();
        registerMainView.reset();
    }

    public void destorySomeThing(){

    }

    protected void autoLogin(String result) {
        // Needs the concrete RegisterMainViewImpl, because setResult and finish are called on it.
        RegisterMainViewImpl registerMainView = (RegisterMainViewImpl) getActivity();
        Intent intent = new Intent();
        intent.putExtra("registerBack", result);
        // Result code 0 with the "registerBack" extra hands the result string back to the caller.
        registerMainView.setResult(0, intent);
        registerMainView.finish();
    }

    /**
     * 直接跳转到成功界面，相当于走完了所有环节
     */
    protected void toSucPage() {
        ToggleLog.d("backDoor","toSucPage");
        RegisterMainView registerMainView = (RegisterMainView) getActivity();
        registerMainView.toSucPage();
    }

    /**
     * 设置状态栏颜色
     * @param color
     */
    protected void setStatusBarColor(int color) {
        RegisterMainViewImpl registerMainView = (RegisterMainViewImpl) getActivity();
        registerMainView.setStatusBarTint(color);
    }

    protected boolean hasAccount() {
        RegisterMainViewImpl registerMainView = (RegisterMainViewImpl) getActivity();
        return registerMainView.hasAccount();
    }

    /**
     * 登录过的用户强制更新信息
     */
    protected void changeNameAndNumberAndUploadPicThenFinish() {
        proShow("正在上传信息...");
        MyHttpParams params = new MyHttpParams();
        params.put("method", "modifycourierinfo");
        params.put("modtype", "cardnum");
        // These keys must have been stored earlier through saveValue, or null is sent.
        params.put("name", getValue("paramsName"));
        params.put("cardnum", getValue("paramsId"));
        // The session is attached to the params before posting.
        SessionManager.getInstance().SetSessionToParams(params);
        RxVolleyHttpHelper.easyPost(params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                LoginData.getInstance().setName(getValue("paramsName"));
                // Both uploads run on this worker thread. UI work is posted back to the main
                // looper.
                new Thread() {
                    @Override
                    public void run() {
                        // The "forwardPath" image goes up as "face", tagged with the saved card
                        // number.
                        PicUtil.uploadPic("face", "uploadCardpic",
                                "999", getValue("forwardPath"), new PicUtil.UploadingBackCall() {
                                    @Override
                                    public void pChange(int p) {
                                        if (p == 100) {
                                            // Each callback sets its own flag and tries to finish.
                                            // tryToEnd acts only once both flags are true.
                                            faceOk = true;
                                            tryToEnd();
                                        }
                                    }
                                }, getValue("paramsId"));

                        // The "backwardPath" image goes up as "opposite", the same way as the face
                        // image.
                        PicUtil.uploadPic("opposite", "uploadCardpic",
                                "999", getValue("backwardPath"), new PicUtil.UploadingBackCall() {
                                    @Override
                                    public void pChange(int p) {
                                        if (p == 100) {
                                            oppsiteOk = true;
                                            tryToEnd();
                                        }
                                    }
                                }, getValue("paramsId"));

                        // A failed upload never reports 100, so the wait ends here instead.
                        if (!faceOk || !oppsiteOk) {
                            // proHide and toast touch the UI, so they are posted from this worker
                            // thread to the main looper.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    proHide();
                                    toast("身份证照片上传失败");
                                }
                            });
                        }
                    }
                }.start();


            }

            @Override
            public void notSuc(String info) {
                // On a failed info post no photos are uploaded. The user sees the server's info
                // text.
                super.notSuc(info);
                toast("身份证信息上传失败，" + info);
                proHide();
            }
        });
    }

    /**
     * Written by the upload callbacks and read by tryToEnd and by the failure check after the
     * uploads.
     */
    private boolean faceOk;
    private boolean oppsiteOk;

    private void tryToEnd() {
        if (faceOk && oppsiteOk) {
            new Thread() {
                @Override
                public void run() {
                    // The courier list is fetched on its own thread and stored in
                    // MyApplication.courierList. The activity finishes without waiting for it.
                    new HttpFunction(getContext(), new Handler(Looper.getMainLooper()));
                    MyApplication.courierList = HttpFunction.getCourierList();
                }
            }.start();

            proHide();
            // Result code 1 marks this path, unlike the 0 that autoLogin sends.
            getActivity().setResult(1);
            getActivity().finish();
        }
    }


}
