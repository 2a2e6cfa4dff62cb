/*
 * Lets the user switch real-name sending on or off, and, when the server allows it, switch
 * printing of the ID number on or off. Both switches start from the market info cached in
 * LoginData. The getmyinfo reply decides whether the ID-card row can appear at all. Each toggle
 * posts both current states; on success they are saved to LoginData, and on failure the toggled
 * switch is set back.
 */
package com.eltara.martin.mine.view;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.customwidget.SwitchView;
import com.dornemex.mylibrary.data.LoginData;
import com.eltara.annotation.LW;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.martin.BaseFragmentActivity;

import org.json.JSONObject;

public class RealSettingPage extends BaseFragmentActivity {

    private SwitchView mSvSendReal;
    private SwitchView mSvPrintIdCard;
    /**
     * Stays false until getmyinfo answers with printcardno 1; until then sendRealOpen leaves the
     * ID-card row hidden.
     */
    private boolean showIfPrintIdInfo = false;
    private RelativeLayout mRlPrintIdCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_real_setting);
        LW.go(this);
        mSvPrintIdCard = (SwitchView) findViewById(R.id.sv_print_idcard);
        mSvSendReal = (SwitchView) findViewById(R.id.sv_send_real);
        mRlPrintIdCard = (RelativeLayout) findViewById(R.id.rl_print_idcard);
        initTitleThing();
        // The row's visibility is decided in this request's success callback, because the first
        // sendRealOpen in initTitleThing runs before the flag can be set.
        checkIfShowIfPrintIdInfo();
    }


    private void checkIfShowIfPrintIdInfo() {
        MyHttpParams params = new MyHttpParams();
        params.put("method", "getmyinfo");
        RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject data) {
                super.suc(data);

                JSONObject object = data.optJSONObject("data");
                if (object != null) {
                    try {
                        // printcardno is read as text and parsed; a missing value gives an empty
                        // string, which fails to parse and leaves the flag false.
                        int value = Integer.parseInt(object.optString("printcardno"));
                        if (value == 1) {
                            showIfPrintIdInfo = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The row appears only when the server allows it and real-name sending is on, and
                // its switch then follows the cached isPrintCardNum value.
                if (showIfPrintIdInfo && mSvSendReal.isOpened()) {
                    mRlPrintIdCard.setVisibility(View.VISIBLE);
                    mSvPrintIdCard.setOpened(LoginData.getInstance().getMktInfo().isPrintCardNum()==1);
                }
            }

            @Override
            public void notSuc(String result) {
                super.notSuc(result);
            }
        });
    }


    private void initTitleThing() {
        initTitleBar("实名寄件辅助工具");
        // Starting state comes from cached market info: a cersend of 1 turns the switch on, and
        // any other value turns it off.
        if (LoginData.getInstance().getMktInfo().getCersend() == 1) {
            sendRealOpen();
        } else {
            sendRealClose();
        }
        mSvSendReal.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                sendRealOpen();
                updateMktInfo(mSvSendReal);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                sendRealClose();
                updateMktInfo(mSvSendReal);
            }
        });

        mSvPrintIdCard.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                // The switch state is set here, before updateMktInfo reads it through isOpened.
                mSvPrintIdCard.setOpened(true);
                updateMktInfo(mSvPrintIdCard);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                mSvPrintIdCard.setOpened(false);
                updateMktInfo(mSvPrintIdCard);
            }
        });
    }

    /**
     * Turning real-name sending off also hides the ID-card row but leaves the ID-card switch value
     * as it is.
     */
    private void sendRealClose() {
        mSvSendReal.setOpened(false);
        mRlPrintIdCard.setVisibility(View.GONE);
    }

    private void sendRealOpen() {
        mSvSendReal.setOpened(true);
        if(showIfPrintIdInfo){
            mRlPrintIdCard.setVisibility(View.VISIBLE);
            mSvPrintIdCard.setOpened(LoginData.getInstance().getMktInfo().isPrintCardNum()== 1);
        }
    }

    private void updateMktInfo(final SwitchView modifyView) {
        MyHttpParams params = new MyHttpParams();
        // Both flags are sent on every change, not just the one that was toggled, and they are
        // saved together to LoginData on success.
        params.put("cersend", mSvSendReal.isOpened() ? 1 : 0);
        params.put("printcardnum", mSvPrintIdCard.isOpened() ? 1 : 0);
        params.put("modtype", "simple");
        params.put("method", "updatemktinfo");
        RxVolleyHttpHelper.easyPost(params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject data) {
                super.suc(data);
                showToast("修改成功");
                LoginData.getInstance().saveSendReal(mSvSendReal.isOpened() ? 1 : 0, mSvPrintIdCard.isOpened() ? 1 : 0);
            }

            @Override
            public void notSuc(String result) {
                super.notSuc(result);
                showToast("修改失败，" + result);
                // On failure the toggled switch is set back. Real-name sending goes through
                // sendRealOpen or sendRealClose, which also updates the row; the ID-card switch is
                // simply flipped.
                if (modifyView.getId() == R.id.sv_send_real) {
                    if (mSvSendReal.isOpened()) {
                        sendRealClose();
                    } else {
                        sendRealOpen();
                    }
                } else {
                    mSvPrintIdCard.setOpened(!mSvPrintIdCard.isOpened());
                }
            }
        });
    }
}
