/*
 * Runs a registration step in which the user photographs both sides of an ID card, has each photo
 * read by OCR, and confirms the name and ID number before moving on. Tapping a card image opens
 * the system camera and keeps the target file path in shared preferences. onActivityResult then
 * shows that file, starts a timeout and runs OCR on a worker thread, and ocrSuc or ocrFail (which
 * the timeout also calls) sets the status icons for that side. Photo paths, name, number and the
 * manual-entry flag go through saveValue/getValue so initSomeThing can rebuild the screen. Next
 * sends the typed details to a server check, and only success calls toNextPage.
 */
package com.eltara.martin.register.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.ocr.ui.util.RecognizeService;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.facecheck.FaceCheckHelper;
import com.eltara.martin.mine.widget.StandardItem;
import com.eltara.martin.register.widget.ProgressView;
import com.eltara.ocr.OCRHelper;
import com.eltara.util.CameraCheckUtil;
import com.eltara.util.PicUtil;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.util.ToggleLog;
import com.eltara.widget.dialog.EnsureIdInfoDialog;

import java.io.File;

import org.json.JSONObject;

/**
 * 1.录入身份证正反面
 * 2.录入身份证信息
 */
public class ConfirmIdCardFragment extends RegisterBaseFragment implements OCRHelper.OcrCallBack {

    @FVBId(R.id.fragment_register_confirm_id_card_progress)
    private ProgressView mProgress;

    @FVBId(R.id.fragment_register_confirm_id_card_name)
    private TextView mName;

    @FVBId(R.id.fragment_register_confirm_id_card_number)
    private TextView mNumber;

    @FVBId(R.id.fragment_register_confirm_id_card_bottom_part_info)
    private LinearLayout mBottomInfoPart;

    @FVBId(R.id.fragment_register_confirm_id_card_input_part)
    private LinearLayout mInputPart;


    /**
     * Editable name row, also filled by front-side OCR; Next and checkIfOk always read the name
     * from here, never from mName.
     */
    @FVBId(R.id.fragment_register_confirm_id_card_input_name)
    private StandardItem mInputName;

    @FVBId(R.id.fragment_register_confirm_id_card_input_number)
    private StandardItem mInputNumber;

    /**
     * Tips block that ocrFail shows once ocrFailCount is 3 or more.
     */
    @FVBId(R.id.fragment_register_confirm_id_card_human_check)
    private LinearLayout mHumamCheckTips;

    @FVBId(R.id.fragment_register_confirm_id_card_error)
    private TextView mError;

    /**
     * Tapping this switches the page into manual entry; see onClick.
     */
    @Click
    @FVBId(R.id.fragment_register_confirm_id_card_enter)
    private TextView mHuamCheckEnter;        //人工验证

    @FVBId(R.id.fragment_register_face_check_status_forward)
    private ImageView mStatusForward;

    @FVBId(R.id.fragment_register_face_check_status_backward)
    private ImageView mStatusBackward;

    @Click
    @FVBId(R.id.fragment_register_confirm_id_card_next)
    private TextView mNext;

    @Click
    @FVBId(R.id.fragment_register_confirm_id_card_pic_forward)
    private ImageView mForward;

    @Click
    @FVBId(R.id.fragment_register_confirm_id_card_pic_back)
    private ImageView mBack;

    /**
     * TYPE_RE is the default recognition mode. TYPE_INPUT is manual entry, in which onClick
     * ignores taps on both card images, so the photos cannot be retaken.
     */
    private static final int TYPE_INPUT = 0;
    private static final int TYPE_RE = 1;
    private int type = TYPE_RE;



    /**
     * Latest front and back photo files, set in onActivityResult and read from the OCR worker
     * threads started there.
     */
    private File mFile1;

    private File mFile2;

    /**
     * Built with no arguments, so it posts to the looper of the thread that constructs the
     * fragment; all timeout tasks run there.
     */
    private Handler handler = new Handler();

    /**
     * 15000 ms. If OCR for a side has not reported by then, the matching timeout task fails it.
     */
    private long time = 15 * 1000;

    /**
     * Front-side timeout: it calls ocrFail(false), so a slow recognition ends with the same
     * failure UI as a real one.
     */
    private Runnable faceTimeTask = new Runnable() {
        @Override
        public void run() {
            ocrFail(false);
        }
    };

    /**
     * Back-side timeout, the ocrFail(true) counterpart of faceTimeTask.
     */
    private Runnable oppsiteTimeTask = new Runnable() {
        @Override
        public void run() {
            ocrFail(true);
        }
    };

    //获取唇语失败
    private Runnable getNumberFailTask = new Runnable() {
        // Runs either 10 s after getNumber starts or at once when FaceCheckHelper reports failure.
        @Override
        public void run() {
            proHide();
            toast("获取唇语失败，请重试");
        }
    };

    private String savePack = "courier_helper_temp_pic";

    /**
     * Set true only by ocrSuc for its side and reset to false whenever a new photo of that side
     * arrives; within this class only initSomeThing reads these flags.
     */
    private boolean checkForwardOk = false;

    private boolean checkBackwordOk = false;

    /**
     * These values match the face index used by setPic (0 front, 1 back), and onActivityResult
     * reacts to no other code.
     */
    private int REQUESTCODE_FORWARD = 0;

    private int REQUESTCODE_BACK = 1;


    @Override
    protected void createThing() {
        mProgress.setProgress(1);

        // Saved state is restored into the views only when hasAccount() is true.
        if(hasAccount())
        {
           initSomeThing();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_register_confirm_id_card;
    }

    @Override
    protected String getPageName() {
        return "验证身份证";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.fragment_register_confirm_id_card_enter:     //人工确认，手动输入
                // Manual entry still requires both photos, judged by a non-empty saved path for
                // each side. The flag "1" is persisted so initSomeThing reopens the page in manual
                // mode.
                String forwardPath = getValue("forwardPath");
                String backwardPath = getValue("backwardPath");
                if(!TextUtils.isEmpty(forwardPath) && !TextUtils.isEmpty(backwardPath))
                {
                    type = TYPE_INPUT;
                    saveValue("paramsIdCheckHuman","1");
                    hideSomeThingBottom();
                    showInputPart();
                    // Next turns orange at once, before any field is filled; the next edit runs
                    // checkIfOk, which can turn it grey again.
                    mNext.setBackgroundColor(getResources().getColor(R.color.orange_FC8724));
                }
                else
                {
                    toast("请保证两面都已拍摄");
                }
                break;

            case R.id.fragment_register_confirm_id_card_next:          //下一步
                String forwardPath2 = getValue("forwardPath");
                String backwardPath2 = getValue("backwardPath");
                if(!TextUtils.isEmpty(forwardPath2) && !TextUtils.isEmpty(backwardPath2))
                {
                    // Checks run in order: photos, then name, then number. The first empty one
                    // shows a toast and stops.
                    String inputName = mInputName.getRightText();
                    if(TextUtils.isEmpty(inputName))
                    {
                        toast("请输入姓名");
                        return;
                    }
                    String number = mInputNumber.getRightText();
                    if(TextUtils.isEmpty(number))
                    {
                        toast("请输入身份证号码");
                        return;
                    }

                    // Values are saved before the server check, so they persist even if the check
                    // fails.
                    saveValue("paramsName",inputName);
                    saveValue("paramsId",number);
                    checkInfo(inputName,number);
                }
                else
                {
                    toast("请保证两面都已拍摄");
                }
                break;

            case R.id.fragment_register_confirm_id_card_pic_back:
                if(type != TYPE_INPUT)
                {
                    toTakePic(REQUESTCODE_BACK);
                }
                break;
            case R.id.fragment_register_confirm_id_card_pic_forward:
                if(type != TYPE_INPUT)
                {
                    toTakePic(REQUESTCODE_FORWARD);
                }
                break;
        }
    }

    private void checkInfo(String inputName, String number) {
        // The progress dialog stays until either callback runs; only success advances the page.
        proShow("正在检查身份证信息...");
        CourierHelperApi.checkIdInfo(inputName, number, new MyHttpCallBack() {

            @Override
            public void suc(JSONObject json) {
                proHide();
                toNextPage();
            }

            @Override
            public void notSuc(String info) {
                proHide();
               toast("身份证信息检查失败，" + info);
            }
        });
    }


    //获取唇语
    private void getNumber() {
        proShow("正在获取唇语...");
        // Starts the lip-number request, then arms getNumberFailTask as a 10 s timeout below.
        FaceCheckHelper.getNumber(getActivity(), new FaceCheckHelper.CallBack() {      //获取唇语信息
            @Override
            public void suc(String result) {
                proHide();
                // Cancelling the timeout keeps the failure toast from appearing after a success.
                handler.removeCallbacks(getNumberFailTask);
                try{
                    ToggleLog.d("getNumber","result=" + result);
                    // Takes the third comma-separated part and the text after its first '='. For
                    // example, "a=1,b=2,c= 7" gives " 7", trimmed to "7".
                    String data = result.split(",")[2].split("=")[1].trim();
                    saveValue("paramsData",data);       //保存唇语号码
                    toNextPage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String error) {
                // Removing before posting makes the failure task run once now instead of again
                // when the timeout fires.
                handler.removeCallbacks(getNumberFailTask);
                handler.post(getNumberFailTask);
            }
        });
        handler.postDelayed(getNumberFailTask,10000);
    }

    private void showBottomInfoPart()
    {
        mBottomInfoPart.setVisibility(View.VISIBLE);
    }

    private void hideInputPart()
    {
        mInputPart.setVisibility(View.GONE);
    }

    private void showInputPart()
    {
        mInputPart.setVisibility(View.VISIBLE);
    }

    private void hideSomeThingBottom()
    {
        // Hides the OCR result block and the error text, leaving only the manual input part.
        mBottomInfoPart.setVisibility(View.GONE);
        mError.setVisibility(View.GONE);
    }

    @Override
    public void initSomeThing() {
        // "1" marks manual mode, written by the manual-entry click.
        String isHuman = getValue("paramsIdCheckHuman");

        //下一步按钮颜色
        if(checkForwardOk && checkBackwordOk)
        {
            mNext.setBackgroundColor(getResources().getColor(R.color.orange_FC8724));
        }
        else
        {
            mNext.setBackgroundColor(getResources().getColor(com.baidu.ocr.ui.R.color.grey));
        }

        String forwardPath = getValue("forwardPath");
        if(!TextUtils.isEmpty(forwardPath))
        {
            // Any side with a stored path gets its photo reloaded and the success icon, whatever
            // its last OCR outcome was.
            setPic(0,forwardPath);
            mStatusForward.setVisibility(View.VISIBLE);
            mStatusForward.setImageResource(R.drawable.id_re_suc);
        }

        String backPath = getValue("backwardPath");
        if(!TextUtils.isEmpty(backPath))
        {
            setPic(1,backPath);
            mStatusBackward.setVisibility(View.VISIBLE);
            mStatusBackward.setImageResource(R.drawable.id_re_suc);
        }

        mInputName.setEditType();
        mInputNumber.setEditType();

        // Both fields share one watcher, so each edit of either field recomputes the Next colour.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkIfOk();
            }
        };
        mInputName.setRightEditWatcher(watcher);
        mInputNumber.setRightEditWatcher(watcher);

        // Manual mode refills the editable rows. Otherwise the saved name and number appear in the
        // read-only OCR views.
        if(!TextUtils.isEmpty(isHuman) && isHuman.equals("1"))
        {
            mNext.setBackgroundColor(getResources().getColor(R.color.orange_FC8724));
            type = TYPE_INPUT;
            hideSomeThingBottom();
            showInputPart();

            String name = getValue("paramsName");
            if(!TextUtils.isEmpty(name))
            {
                mInputName.setRightText(name);
            }

            String id = getValue("paramsId");
            if(!TextUtils.isEmpty(id))
            {
                mInputNumber.setRightText(id);
            }
        }
        else
        {
            String name = getValue("paramsName");
            if(!TextUtils.isEmpty(name))
            {
                mName.setVisibility(View.VISIBLE);
                mName.setText(name);
            }

            String id = getValue("paramsId");
            if(!TextUtils.isEmpty(id))
            {
                mNumber.setVisibility(View.VISIBLE);
                mNumber.setText(id);
            }
        }
    }

    private void toTakePic(int requestCode)
    {
        // Without a usable camera the user only gets a toast, and no intent is started.
        if(!CameraCheckUtil.isCameraUseable())
        {
            Toast.makeText(getActivity(),"请先打开摄像机权限",Toast.LENGTH_SHORT).show();
        }
        else
        {
            File picPath ;

            // Photos go under the app's own external files dir when it is mounted, else under the
            // app's internal files dir. Both use the savePack folder.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                    && getActivity().getExternalFilesDir(null) != null) {
                picPath = new File(getActivity().getExternalFilesDir(null) + "/" + savePack + "/");
            }
            else {
                picPath = new File(getActivity().getFilesDir() + "/" + savePack + "/");
            }

            if (!picPath.exists()) {
                picPath.mkdirs();
            }

            // The name is "identity_" followed by the current time in milliseconds, with no
            // extension.
            String fileName = getSavePic();
            File mPicFile = new File(picPath.getAbsolutePath() + "/" + fileName);
            // The camera result carries no path back, so the target is stored in preferences under
            // picPathTemp and onActivityResult reads it from there.
            SharedPrefsUtil.putValue(getActivity(),picPathTemp,mPicFile.getAbsolutePath());
            ToggleLog.d("takePic","path=" + mPicFile.getAbsolutePath());
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            // EXTRA_OUTPUT makes the camera write the full image to this file, so onActivityResult
            // ignores the returned data intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPicFile));
            startActivityForResult(intent,requestCode);
        }
    }

    private String getSavePic()
    {
        return "identity_" + System.currentTimeMillis();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        ToggleLog.d("takePicBack","back");
        ToggleLog.d("takePicBack","code=" + resultCode);
        // Any result other than RESULT_OK is ignored, leaving earlier photos and state as they
        // were.
        if (resultCode == getActivity().RESULT_OK)
        {
            // Next stays grey until OCR reports back and checkIfOk runs.
            mNext.setBackgroundColor(getResources().getColor(com.baidu.ocr.ui.R.color.grey));
            String picPath = SharedPrefsUtil.getValue(getActivity(),picPathTemp,"");
            if(!TextUtils.isEmpty(picPath))
            {
                proShow("正在识别信息...");
                if(requestCode == REQUESTCODE_FORWARD)
                {
                    mFile1 = new File(picPath);
                    setPic(0,mFile1.getAbsolutePath());
                    // The side is marked not-ok and its timeout is armed before OCR starts, so a
                    // hung recognition still ends in ocrFail.
                    checkForwardOk = false;
                    handler.postDelayed(faceTimeTask,time);
                    new Thread(){
                        @Override
                        public void run() {
                            String forwardPath = mFile1.getAbsolutePath();
                            saveValue("forwardPath",forwardPath);
                            // The boolean tells OCRHelper the side (false front, true back); it
                            // comes back to ocrSuc/ocrFail as backword. The path is saved on this
                            // worker thread just before the call.
                            OCRHelper.ocrByBaiDu(getActivity(),forwardPath,false,ConfirmIdCardFragment.this);
                        }
                    }.start();
                }
                else if(requestCode == REQUESTCODE_BACK)
                {
                    mFile2 = new File(picPath);
                    setPic(1,mFile2.getAbsolutePath());
                    checkBackwordOk = false;
                    handler.postDelayed(oppsiteTimeTask,time);
                    new Thread() {
                        @Override
                        public void run() {
                            String backwordPath = mFile2.getAbsolutePath();
                            saveValue("backwardPath",backwordPath);
                            OCRHelper.ocrByBaiDu(getActivity(),backwordPath,true,ConfirmIdCardFragment.this);
                        }
                    }.start();
                }
            }
        }
    }

    private void setPic(int face, String path)
    {
        // PicUtil.getCompressImage is given 1000. A face other than 0 or 1 still loads the bitmap
        // but shows nothing.
        Bitmap bitmap = PicUtil.getCompressImage(path,1000);
        if(face == 0)
        {
            mForward.setImageBitmap(bitmap);
        }
        else if(face == 1)
        {
            mBack.setImageBitmap(bitmap);
        }
    }

    @Override
    public void ocrSuc(RecognizeService.IDCardInfo info, boolean backword)
    {
        proHide();
        // Both timeout tasks are cleared here, whichever side succeeded.
        handler.removeCallbacks(faceTimeTask);
        handler.removeCallbacks(oppsiteTimeTask);
        if(backword)
        {
            checkBackwordOk = true;
            toast("背面检测成功");
            mStatusBackward.setVisibility(View.VISIBLE);
            mStatusBackward.setImageResource(R.drawable.id_re_suc);
        }
        else
        {
           // Front success fills both the read-only and the editable views, saves name and number,
           // and opens the confirm dialog. Back success only updates its icon and flag.
           toast("正面检测成功");
           mStatusForward.setVisibility(View.VISIBLE);
           mStatusForward.setImageResource(R.drawable.id_re_suc);
           checkForwardOk = true;
           mName.setVisibility(View.VISIBLE);
           mNumber.setVisibility(View.VISIBLE);
           mError.setVisibility(View.INVISIBLE);
           String name = info.name;
           String number = info.idNumber;
           mName.setText(name);
           mInputName.setRightText(name);
           mNumber.setText(number);
           mInputNumber.setRightText(number);
           saveValue("paramsName",name);
           saveValue("paramsId",number);
           showEnsureDialog(name,number);
        }
        checkIfOk();
    }

    private void showEnsureDialog(String name,String number)
    {
        // The dialog is skipped when the fragment is no longer attached, since getActivity() then
        // returns null.
        FragmentActivity activity = getActivity();
        if(activity != null)
        {
           EnsureIdInfoDialog ensureIdInfoDialog = new EnsureIdInfoDialog(activity);
           ensureIdInfoDialog.setName(name);
           ensureIdInfoDialog.setNumber(number);
           ensureIdInfoDialog.setWidthScale(0.875f);
           ensureIdInfoDialog.show();
        }
    }

    @Override
    public void ocrFail(boolean backword)
    {
        // The count is only read here, before any other step.
        if(ocrFailCount >= 3)
        {
            mHumamCheckTips.setVisibility(View.VISIBLE);
        }
        proHide();
        handler.removeCallbacks(faceTimeTask);
        handler.removeCallbacks(oppsiteTimeTask);
        if(!backword)
        {
            toast("正面检测失败");
            mName.setVisibility(View.INVISIBLE);
            mNumber.setVisibility(View.INVISIBLE);
            mError.setVisibility(View.VISIBLE);
            mStatusForward.setVisibility(View.VISIBLE);
            mStatusForward.setImageResource(R.drawable.id_re_fail);
        }
        else
        {
            toast("背面检测失败");
            mStatusBackward.setVisibility(View.VISIBLE);
            mStatusBackward.setImageResource(R.drawable.id_re_fail);
        }
        checkIfOk();
    }

    private void checkIfOk()
    {
        // Stops early when the fragment is detached or its activity is finishing, since
        // getResources would then need a live activity.
        if(getActivity() == null || getActivity().isFinishing())
        {
            return ;
        }

        String forwardPath2 = getValue("forwardPath");
        String backwardPath2 = getValue("backwardPath");
        String inputName = mInputName.getRightText();
        String number = mInputNumber.getRightText();

        // Orange needs both saved photo paths and both fields non-empty. The OCR ok flags play no
        // part, so typed text after a failed recognition still enables the colour.
        if(!TextUtils.isEmpty(forwardPath2)&& !TextUtils.isEmpty(backwardPath2)&&
                !TextUtils.isEmpty(inputName) && !TextUtils.isEmpty(number))
        {
            mNext.setBackgroundColor(getResources().getColor(R.color.orange_FC8724));
        }
        else
        {
            mNext.setBackgroundColor(getResources().getColor(com.baidu.ocr.ui.R.color.grey));
        }
    }
}
