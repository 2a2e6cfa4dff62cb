/*
 * Shows a no-title dialog that creates a test order on the server and opens tutorial videos. When
 * attached, it keeps the host activity as the refresh callback if the host implements
 * TestOrderRefresh. A tap on the test-order button shows the host's progress dialog and sends a
 * GET request with method addtestexpress. On success it hides the progress dialog, asks the host
 * to refresh, shows a toast and closes itself. On failure it hides the progress dialog and shows
 * the server's message, but does not dismiss the dialog here. Each video icon looks up a URL by a
 * fixed tag and opens it in the video player.
 */
package com.eltara.martin;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.eltara.base.BaseDialogFragment;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.courier.VideoPlayWithWebView;
import com.eltara.martin.mine.model.VideoTutorialsData;
import com.eltara.util.ToastUtil;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONObject;

public class FragmentTestPlaceOrder extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Implemented by the host activity and called only after the server reports that the test
     * order was created.
     */
    public interface TestOrderRefresh {
        void refreshDataDeliverFragment_new();
    }

    TestOrderRefresh mCallBack;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the host does not implement the interface, mCallBack stays null and the success
        // handler skips the refresh.
        if (activity instanceof TestOrderRefresh) {
            mCallBack = (TestOrderRefresh) activity;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancel turned off, back presses and outside touches do not close the dialog, so it
        // closes only through the dismiss call after a successful request.
        setCancelable(false);
        View v = inflater.inflate(R.layout.fragment_test_order, container, false);
        v.findViewById(R.id.tv_test_order).setOnClickListener(this);

        v.findViewById(R.id.iv_share_card_show).setOnClickListener(this);
        v.findViewById(R.id.iv_get_order_online_show).setOnClickListener(this);
        v.findViewById(R.id.iv_print_express_order_show).setOnClickListener(this);
        v.findViewById(R.id.iv_cash_withdrawal_account_show).setOnClickListener(this);
        TextView print_express_order_tips = (TextView) v.findViewById(R.id.tv_print_express_order_tips);
        v.findViewById(R.id.rl_print_express_order).setOnClickListener(this);
        return v;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_test_order:
                // The spinner is shown before the request starts, and both callbacks hide it, so
                // it covers the whole round trip.
                proShow("真在模拟下单");
                generateOrder();
                break;

            case R.id.iv_share_card_show:
                // Each icon maps to one fixed tag; VideoTutorialsData turns that tag into the URL
                // the player loads.
                VideoPlayWithWebView.startAct(mParent, VideoTutorialsData.getInstance().getVideoUrlByTag("shareBusinessCard"));
                break;
            case R.id.iv_get_order_online_show:
                VideoPlayWithWebView.startAct(mParent, VideoTutorialsData.getInstance().getVideoUrlByTag("receiveOrder"));
                break;
            case R.id.iv_print_express_order_show:
                VideoPlayWithWebView.startAct(mParent, VideoTutorialsData.getInstance().getVideoUrlByTag("settingExpressSheet"));
                break;
            case R.id.iv_cash_withdrawal_account_show:
                VideoPlayWithWebView.startAct(mParent, VideoTutorialsData.getInstance().getVideoUrlByTag("getCash"));
                break;
        }
    }

    private void proShow(String tell) {
        FragmentActivity activity = getActivity();
        // Only a host of type ActivityCourierHelperMain has the progress dialog; with any other
        // host this call does nothing.
        if (activity != null && activity instanceof ActivityCourierHelperMain) {
            ((ActivityCourierHelperMain) activity).progressShow(tell);
        }

    }

    private void generateOrder() {
        HttpParams params = new HttpParams();
        // The server action is chosen only by the method parameter; no other fields are sent.
        params.put("method", "addtestexpress");
        RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                // The spinner is hidden before dismiss, and the host refresh runs before the
                // dialog goes away.
                proHide();
                if (mCallBack != null) mCallBack.refreshDataDeliverFragment_new();
                ToastUtil.show(mParent, "生成成功");
                dismiss();
            }

            @Override
            public void notSuc(String info) {
                proHide();
                // The base failure handling runs first, then the server's info text is appended to
                // the failure toast.
                super.notSuc(info);
                ToastUtil.show(mParent, "生成失败，" + info);
            }
        });
    }

    private void proHide() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof ActivityCourierHelperMain) {
            ((ActivityCourierHelperMain) activity).progressHide();
        }
    }
}
