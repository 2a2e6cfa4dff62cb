/*
 * Runs the face check on the recorded video and races the checker's callbacks against a 20-second
 * timeout while a progress view animates. initSomeThing reads the video path, number, id and name
 * from the shared saved values and calls check. Whichever of suc, fail or the end runnable arrives
 * first sets alreadyReturn, and the others then do nothing. Every outcome fast-forwards the
 * progress view and, in its end callback, records faceCheckSuccess, increments the static
 * realFaceReCount on failure and moves to the next page through the activity.
 */
package com.eltara.martin.register.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.eltara.annotation.FVBId;
import com.eltara.courier.R;
import com.eltara.facecheck.FaceCheckHelper;
import com.eltara.martin.register.widget.FakeProgressView;
import com.eltara.util.ToggleLog;

public class FaceCheckingFragment extends RegisterBaseFragment {

    private String path;
    private String name;
    private String number;
    private String id;
    /**
     * Bound to the looper of the thread that creates the fragment; it is used only to schedule and
     * cancel the timeout runnable.
     */
    private Handler handler = new Handler();

    @FVBId(R.id.fragment_register_face_checking_fake)
    private FakeProgressView mFakeProgress;

    /**
     * Timeout path, treated like a failed check with a generic message. A checker that never
     * answers therefore still counts toward the three failures that unlock manual review in
     * FaceCheckFailedFragment.
     */
    private Runnable end = new Runnable() {
        @Override
        public void run() {
            // Set before the animation ends, so a late suc or fail callback, which tests this
            // flag, is ignored.
            alreadyReturn = true;
            mFakeProgress.toEndFast(new FakeProgressView.endCallBack() {
                @Override
                public void end() {
                    realFaceReCount++;

                    if (faker) {
                        failCount++;
                    }

                    faceCheckSuccess = false;
                    toNextPage();
                    toast("人脸验证未通过，请重试");
                }
            });
        }


    };

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initSomeThing() {
        mFakeProgress.progressAnim(80, 5000);
        mFakeProgress.setCurDegress(0);
        // Reset before check, so a value left from an earlier run on this instance cannot make
        // check drop its callbacks or skip posting the timeout.
        alreadyReturn = false;
        path = getValue("paramsVideoPath");
        number = getValue("paramsData");
        id = getValue("paramsId");
        name = getValue("paramsName");
        ToggleLog.d("checkVideo", "path=" + path);
        ToggleLog.d("checkVideo", "number=" + number);
        ToggleLog.d("checkVideo", "id=" + id);
        ToggleLog.d("checkVideo", "name=" + name);
        check();

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_register_face_checking;
    }

    @Override
    protected String getPageName() {
        return "验证人脸中";
    }

    /**
     * True once any outcome has been handled. It guards all three result paths so that only the
     * first one drives the progress view and navigation.
     */
    private boolean alreadyReturn = false;
    private boolean faker = false;

    private void check() {
        FaceCheckHelper.checkVideo(getActivity(), path, new FaceCheckHelper.CallBack() {

            @Override
            public void suc(String result) {
                // Cancels the pending timeout first; if the timeout already ran, alreadyReturn is
                // true and this result is dropped.
                handler.removeCallbacks(end);
                if (!alreadyReturn) {
                    alreadyReturn = true;
                    mFakeProgress.toEndFast(new FakeProgressView.endCallBack() {
                        @Override
                        public void end() {
                            ToggleLog.d("checkVideo", "result=" + result);
                            // All four parsed fields must meet the test: indexes 0, 2 and 4 must
                            // equal "0", and index 6, read as an integer, must be at least 70.
                            // With the other three at "0", a value of 72 at index 6 passes and 69
                            // fails.
                            String[] status = FaceCheckHelper.getResult(result);
                            if (status[0].equals("0") && status[2].equals("0")
                                    && status[4].equals("0") && Integer.parseInt(status[6]) >= 70) {
                                Toast.makeText(getActivity(), "" + status[6], Toast.LENGTH_SHORT).show();

                                toast("人脸验证通过");
                                // Users with an existing account update their name and id and
                                // finish the activity instead of continuing the page flow.
                                if (hasAccount()) {
                                    changeNameAndNumberAndUploadPicThenFinish();
                                } else {
                                    faceCheckSuccess = true;
                                    toNextPage();
                                }

                            } else {
                                realFaceReCount++;

                                if (faker) {
                                    failCount++;
                                }

                                faceCheckSuccess = false;
                                toNextPage();
                                toast("人脸验证未通过，" + result);
                            }
                        }
                    });
                }
            }

            @Override
            public void fail(String error) {
                handler.removeCallbacks(end);
                if (!alreadyReturn) {
                    alreadyReturn = true;
                    ToggleLog.d("checkVideo", "error=" + error);
                    mFakeProgress.toEndFast(new FakeProgressView.endCallBack() {
                        @Override
                        public void end() {
                            realFaceReCount++;

                            if (faker) {
                                failCount++;
                            }

                            faceCheckSuccess = false;
                            toNextPage();
                            toast("人脸验证未通过，" + error);
                        }
                    });
                }
            }
        }, number, id, name);

        // If the checker called back synchronously, alreadyReturn is already true and no timeout
        // is posted. Otherwise end fires after 20000 ms unless suc or fail removes it first.
        if (!alreadyReturn) {
            handler.postDelayed(end, 20000);
        }


    }

}
