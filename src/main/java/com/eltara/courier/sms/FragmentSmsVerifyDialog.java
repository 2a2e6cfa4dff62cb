/*
 * Shows a non-cancelable dialog with two progress rows, real-name authentication and one-time cash
 * setup, and checks the account each time it resumes. getMyInfo posts a "getmyinfo" request, reads
 * the "cardnumauth" and "businesspaycount" flags, and copies them into static fields of
 * FragmentSmsSend. If both flags are set the dialog dismisses itself; otherwise refreshUI
 * recolours the rows. The right button opens the screen for whichever step is still missing.
 * Because the check runs in onResume, returning from that screen re-queries the server and can
 * close the dialog.
 */
package com.eltara.courier.sms;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.util.ContextUtils;
import com.eltara.base.BaseDialogFragment;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.courier.mine.view.guide.BindWeixinGuide;
import com.eltara.martin.register.view.RegisterMainViewImpl;
import com.eltara.util.ToastUtil;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONObject;

public class FragmentSmsVerifyDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Request code passed when starting the WeChat binding guide.
     */
    private static final int REQUEST_CODE_BIND_WEIXIN = 111;
    private ImageView iv_auth_state;
    private View view_auth_state_line;
    private TextView tv_real_name_authentication;
    private ImageView iv_get_cash_once;
    private View view_get_cash_line;
    private TextView tv_get_cash_once;
    /**
     * Both flags stay false until the first successful response, so a tap before then is handled
     * as if nothing were done.
     */
    boolean isCardnumauth;
    boolean isBusinesspaycount;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before the dialog window gets its content, which is why it sits at the top of
        // onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and outside touches do not close the dialog; only the close icon, the default click
        // branch, or the flag checks do.
        setCancelable(false);
        View view = inflater.inflate(R.layout.dialog_sms_verify, container, false);
        view.findViewById(R.id.tv_dialog_btn_right).setOnClickListener(this);
        view.findViewById(R.id.iv_close_dialog).setOnClickListener(this);
        iv_auth_state = (ImageView) view.findViewById(R.id.iv_auth_state);
        view_auth_state_line = view.findViewById(R.id.view_auth_state_line);
        tv_real_name_authentication = (TextView) view.findViewById(R.id.tv_real_name_authentication);
        iv_get_cash_once = (ImageView) view.findViewById(R.id.iv_get_cash_once);
        view_get_cash_line = view.findViewById(R.id.view_get_cash_line);
        tv_get_cash_once = (TextView) view.findViewById(R.id.tv_get_cash_once);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-fetching on every resume is what picks up progress made in the registration or
        // binding screens.
        getMyInfo();
    }

    private void getMyInfo() {
        HttpParams params = new HttpParams();
        params.put("method", "getmyinfo");
        RxVolleyHttpHelper.easyPost(params, new MyHttpCallBack("getmyinfo") {
            @Override
            public void suc(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                if (null != data) {
                    // optString yields an empty string for a missing key, so an absent flag counts
                    // as not done.
                    isCardnumauth = data.optString("cardnumauth").equals("1");
                    isBusinesspaycount = data.optString("businesspaycount").equals("1");
                    // Written to static fields so FragmentSmsSend can read the latest state
                    // without its own request.
                    FragmentSmsSend.iscardnumauth = isCardnumauth;
                    FragmentSmsSend.isbusinesspaycount = isBusinesspaycount;
                    if (isCardnumauth && isBusinesspaycount) {
                        dismissAllowingStateLoss();
                    } else {
                        // Reached only when at least one flag is false; a response without "data"
                        // changes nothing.
                        refreshUI(isCardnumauth, isBusinesspaycount);
                    }
                }
            }

            @Override
            public void is403() {
                // A 403 closes the dialog before the base callback's own handling.
                dismissAllowingStateLoss();
                super.is403();
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                ToastUtil.show(mParent, info);
            }
        });
    }

    /**
     * With authentication missing, both rows are shown grey as unfinished. With only cash setup
     * missing, the first row turns green and the second stays grey. With both flags true nothing
     * changes, but getMyInfo has already dismissed the dialog in that case.
     */
    private void refreshUI(boolean cardnumauth, boolean businesspaycount) {
        if (!cardnumauth) {
            iv_auth_state.setImageResource(R.drawable.ico_non_finish);
            view_auth_state_line.setBackgroundColor(ContextCompat.getColor(ContextUtils.getContext(), R.color.grey_eaeaea));
            tv_real_name_authentication.setTextColor(ContextCompat.getColor(ContextUtils.getContext(), R.color.textColor_888888));

            iv_get_cash_once.setImageResource(R.drawable.ico_non_finish);
            view_get_cash_line.setBackgroundColor(ContextCompat.getColor(ContextUtils.getContext(), R.color.grey_eaeaea));
            tv_get_cash_once.setTextColor(ContextCompat.getColor(ContextUtils.getContext(), R.color.textColor_888888));
        } else if (!businesspaycount) {
            iv_auth_state.setImageResource(R.drawable.ico_finished);
            view_auth_state_line.setBackgroundColor(ContextCompat.getColor(ContextUtils.getContext(), R.color.green_0FB91B));
            tv_real_name_authentication.setTextColor(ContextCompat.getColor(ContextUtils.getContext(), R.color.black_333));

            iv_get_cash_once.setImageResource(R.drawable.ico_non_finish);
            view_get_cash_line.setBackgroundColor(ContextCompat.getColor(ContextUtils.getContext(), R.color.grey_eaeaea));
            tv_get_cash_once.setTextColor(ContextCompat.getColor(ContextUtils.getContext(), R.color.textColor_888888));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close_dialog: {
                dismissAllowingStateLoss();
            }
            break;

            case R.id.tv_dialog_btn_right: {
                // Authentication comes first: the registration screen opens with "hasAccount" =
                // true until cardnumauth is set. Only then does the button lead to WeChat binding,
                // and with both flags set it does nothing.
                if (!isCardnumauth) {
                    Intent intent = new Intent(getActivity(), RegisterMainViewImpl.class);
                    intent.putExtra("hasAccount", true);
                    // No result is read here; the next onResume re-query picks up the outcome.
                    startActivityForResult(intent, 0);
                } else {
                    if (!isBusinesspaycount) {
                        Intent intent = new Intent(getActivity(), BindWeixinGuide.class);
                        startActivityForResult(intent, REQUEST_CODE_BIND_WEIXIN);
                    }
                }
            }
            break;

            default: {
                dismissAllowingStateLoss();
            }
            break;
        }
    }
}
