/*
 * Base activity for screens that show a market header: name, address, distance, score, logo, up to
 * three tags and a call button. Subclasses first bind the header views with initMarketView, either
 * from their own layout or from a separately inflated view. They then call getMktInfo with a sign.
 * The response is parsed into the shared marketInfo, written into those views by setMarketInfo and
 * passed to an optional callback. The call icon dials the market's number through the click
 * listener once marketInfo is loaded.
 */
package com.eltara.courier.market;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.eltara.courier.base.api.old.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.customwidget.CircleImageView;
import com.dornemex.mylibrary.util.StringUtils;
import com.eltara.api.HttpParamsUtil;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.courier.ui.MyActivity;
import com.eltara.interfaces.DoubleClickListener;
import com.eltara.interfaces.RequestCallBack;
import com.eltara.util.PhoneCallUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 超市信息页面基类
 */

public abstract class MarketBaseActivity extends MyActivity {

    protected ImageView iv_market_message, iv_market_call;
    protected TextView tv_market_name, tv_market_address, tv_distance, tv_market_tips, tv_market_tips2, tv_market_tips3, tv_market_grade;
    /**
     * Null until the first successful getMktInfo and reused by later fetches; the call button does
     * nothing while it is null.
     */
    protected MarketInfo marketInfo = null;
    protected CircleImageView mCivMarketLogo;

    /**
     * For subclasses whose own content view contains the header views.
     */
    protected void initMarketView() {
        mCivMarketLogo = (CircleImageView) findViewById(R.id.civ_market_courier_logo);
        tv_market_address = (TextView) findViewById(R.id.tv_market_address);
        tv_market_name = (TextView) findViewById(R.id.tv_market_name);
        tv_market_tips = (TextView) findViewById(R.id.tv_market_tips);
        tv_market_tips2 = (TextView) findViewById(R.id.tv_market_tips2);
        tv_market_tips3 = (TextView) findViewById(R.id.tv_market_tips3);
        tv_distance = (TextView) findViewById(R.id.tv_distance);
        tv_market_grade = (TextView) findViewById(R.id.tv_market_grade);
        iv_market_message = (ImageView) findViewById(R.id.iv_market_message);
        iv_market_call = (ImageView) findViewById(R.id.iv_market_call);
        // Both icons share one listener, but only the call icon's id is handled; a message click
        // falls to the default branch.
        iv_market_call.setOnClickListener(listener);
        iv_market_message.setOnClickListener(listener);
    }

    /**
     * Same binding for a header inflated on its own, such as the list header in
     * MarketCommentDetailActivity.
     */
    protected void initMarketView(View view) {
        mCivMarketLogo = (CircleImageView) view.findViewById(R.id.civ_market_courier_logo);
        tv_market_address = (TextView) view.findViewById(R.id.tv_market_address);
        tv_market_name = (TextView) view.findViewById(R.id.tv_market_name);
        tv_market_tips = (TextView) view.findViewById(R.id.tv_market_tips);
        tv_market_tips2 = (TextView) view.findViewById(R.id.tv_market_tips2);
        tv_market_tips3 = (TextView) view.findViewById(R.id.tv_market_tips3);
        tv_distance = (TextView) view.findViewById(R.id.tv_distance);
        tv_market_grade = (TextView) view.findViewById(R.id.tv_market_grade);
        iv_market_message = (ImageView) view.findViewById(R.id.iv_market_message);
        iv_market_call = (ImageView) view.findViewById(R.id.iv_market_call);
        iv_market_call.setOnClickListener(listener);
        iv_market_message.setOnClickListener(listener);
    }

    /**
     * Shows a cancelable loading dialog, posts the sign under the "getMktInfo" method, then fills
     * the header and notifies callBack on success. Every response path dismisses the dialog.
     */
    protected void getMktInfo(String sign, final RequestCallBack callBack) {
        // Cancelling the dialog cancels the request by the "getMktInfo" tag, the same tag the post
        // below uses.
        showLoadingDialog("正在获取超市信息...", new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                RxVolleyHttpHelper.cancelRequest("getMktInfo");
            }
        });
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyHttpParams params = HttpParamsUtil.getHttpParams("getMktInfo", jsonObject);
        RxVolleyHttpHelper.post(Constant.http_kdmkt, "getMktInfo", params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jsonObject) {
                super.suc(jsonObject);
                dismissLoadingDialog();
                // Only the "data" object is read. If it is absent, the dialog closes but the views
                // stay unchanged and callBack is not called.
                JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                if (jsonObject1 != null) {
                    // An existing instance is filled again rather than replaced, so references
                    // held elsewhere see the new values.
                    if (marketInfo == null) {
                        marketInfo = new MarketInfo();
                    }
                    marketInfo.paraseMarketInfo(jsonObject1);
                    setMarketInfo(marketInfo);
                    // callBack may be null, as in the comment detail screen, and is then skipped.
                    if (callBack != null)
                        callBack.callBack(marketInfo);
                }


            }

            @Override
            public void is403() {
                super.is403();
                dismissLoadingDialog();
            }

            @Override
            public void notSuc(String reason) {
                super.notSuc(reason);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Writes straight into the bound view fields, so initMarketView must have run before any
     * response arrives.
     */
    protected void setMarketInfo(MarketInfo marketInfo) {
        tv_market_name.setText(marketInfo.getMarketName());
        tv_market_address.setText(marketInfo.getMarketAddress());
        tv_distance.setText(marketInfo.getMarketDistance());
        // The grade view is made visible only when a score is present, e.g. score 4.5 shows
        // "4.5分"; an empty score leaves its visibility as it was.
        if (StringUtils.isNotEmpty(marketInfo.getMarketScore())) {
            tv_market_grade.setVisibility(View.VISIBLE);
            tv_market_grade.setText(marketInfo.getMarketScore() + "分");
        }
        // A logo value that is not a URL falls back to the bundled default drawable.
        if (StringUtils.isURL(marketInfo.getMarketLogoUrl()))
            ImageLoader.getInstance().displayImage(marketInfo.getMarketLogoUrl(), mCivMarketLogo);
        else
            mCivMarketLogo.setImageResource(R.drawable.ico_market_courier_logo);

        // Shows at most three tags in order, and extra tags are ignored. With two tags, tips and
        // tips2 are shown and tips3 is left as it was. Only the first tag view is restyled orange
        // here.
        if (marketInfo.getTagList() != null && marketInfo.getTagList().size() > 0) {
            if (marketInfo.getTagList().size() >= 1) {
                tv_market_tips.setBackgroundResource(R.drawable.border_corner_orange_ff7f02);
                tv_market_tips.setTextColor(ContextCompat.getColor(this, R.color.orange_ff7f02));
                tv_market_tips.setVisibility(View.VISIBLE);
                tv_market_tips.setText(marketInfo.getTagList().get(0));
            }

            if (marketInfo.getTagList().size() >= 2) {
                tv_market_tips2.setVisibility(View.VISIBLE);
                tv_market_tips2.setText(marketInfo.getTagList().get(1));
            }
            if (marketInfo.getTagList().size() >= 3) {
                tv_market_tips3.setVisibility(View.VISIBLE);
                tv_market_tips3.setText(marketInfo.getTagList().get(2));
            }
        }
    }

    /**
     * Handling lives in onDoubleClick, as DoubleClickListener calls it.
     */
    DoubleClickListener listener = new DoubleClickListener() {
        @Override
        protected void onDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.iv_market_call:
                    // Dials only after market info has loaded; before that the click is ignored.
                    if (marketInfo != null)
                        PhoneCallUtils.call(MarketBaseActivity.this, marketInfo.getMarketTel());
                    break;
                default:
                    break;
            }
        }
    };
}
