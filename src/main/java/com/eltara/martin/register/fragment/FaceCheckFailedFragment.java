/*
 * Shows the screen reached after a failed face check. It offers a retry and, once three or more
 * real-face attempts have failed, a manual-review path that uploads the recorded video. Retry and
 * a successful upload both hand control back to the hosting activity through toNextPage. Users who
 * already have an account instead go straight to the info update that finishes the activity. The
 * attempt counter, the video path and the id are read from static state in RegisterBaseFragment
 * that earlier pages filled in.
 */
package com.eltara.martin.register.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.courier.R;
import com.eltara.util.VideoUploadhelper;

public class FaceCheckFailedFragment extends RegisterBaseFragment {


    @Click
    @FVBId(R.id.fragment_register_check_fail_reset)
    private TextView mRetSet;

    @Click
    @FVBId(R.id.fragment_register_face_check_fail_human_check_enter)
    private TextView mEnter;

    @FVBId(R.id.fragment_register_face_check_fail_human_check)
    private LinearLayout mHumanCheckEnter;

    @Click
    @FVBId(R.id.tv_back_door)
    private FrameLayout backDoor;

    private long time1 = -1;
    private long time2 = -1;
    private boolean canBackDoor = false;

    @Override
    protected int getLayout() {
        return R.layout.fragment_register_face_check_failed;
    }

    @Override
    protected String getPageName() {
        return "验证人脸失败";
    }

    @Override
    public void initSomeThing() {
        // realFaceReCount is static and FaceCheckingFragment increments it on each failed check,
        // so the manual-review row appears from the third failure on. Counts 1 and 2 leave its
        // visibility untouched, and count 3 makes it visible; nothing here hides it again.
        if (realFaceReCount >= 3) {
            mHumanCheckEnter.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_register_check_fail_reset:
                toNextPage();
                break;
            case R.id.fragment_register_face_check_fail_human_check_enter:
                // The dialog is made non-cancelable by proShow, so both upload callbacks below
                // must call proHide or it stays on screen.
                proShow("正在上传视频...");
                new Thread() {
                    @Override
                    public void run() {
                        // The upload runs on a plain Thread rather than the calling thread. The
                        // video path and id come from the shared saved values and are null if no
                        // earlier page saved them.
                        VideoUploadhelper.uploadVideo("auth", "uploadVideo",
                                "666", getValue("paramsVideoPath"),
                                getValue("paramsId"), getActivity(),
                                new VideoUploadhelper.Callback() {
                                    @Override
                                    public void videoUploadSuc() {
                                        proHide();
                                        if (hasAccount()) {
                                            changeNameAndNumberAndUploadPicThenFinish();
                                        } else {
                                            // Sets the static videoHumanCheck flag, which only
                                            // cleanData clears, then moves on. faceCheckSuccess is
                                            // never set in this fragment, so toNextPage passes
                                            // false.
                                            videoHumanCheck = true;
                                            toNextPage();
                                        }
                                    }

                                    @Override
                                    public void videoUploadFail() {
                                        proHide();
                                        toast("视频上传失败，请重试");
                                    }
                                });

                    }
                }.start();
                break;
            case R.id.tv_back_door:
                if (canBackDoor) {
                    long curTime = System.currentTimeMillis();

                    if (time1 == -1) {
                        time1 = curTime;
                        return;
                    }

                    if (time2 == -1) {
                        time2 = curTime;
                        if (time2 - time1 < 500) {
                            toSucPage();
                        }
                        return;
                    }

                    if (curTime - time2 > 2000) {
                        time1 = curTime;
                        time2 = -1;
                    }
                }
                break;
            default:
                break;
        }
    }
}
