/*
 * getContentLayoutId and getTitleText give the base page its layout and fixed title.
 * childCreateThing parses the detail extra once and pushes the sender, receiver and order fields
 * into the three bound views. Nothing is edited or sent back.
 */
package com.eltara.courier;

import android.view.View;

import com.google.zxing.common.StringUtils;
import com.eltara.annotation.FVBId;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.order_detail.widget.GetOrderInfoView;
import com.eltara.courier.order_detail.widget.PeopleInfoView;
import com.eltara.util.ToolUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Read-only detail view of a cancelled order, filled from the "detail" extra.
 */
public class CancelOrderInfoPage extends TitleFragmentActivity {

    @FVBId(R.id.page_cancel_order_detail_sender_info)
    private PeopleInfoView mSenderInfo;

    @FVBId(R.id.page_cancel_order_detail_receiver_info)
    private PeopleInfoView mReceiverInfo;

    @FVBId(R.id.page_cancel_order_detail_get_order_info)
    private GetOrderInfoView mGetOrderInfo;


    /**
     * Empty, so clicks other than back do nothing.
     */
    @Override
    protected void onClickNotBack(View view) {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_cancel_order_info;
    }

    @Override
    protected String getTitleText() {
        return "订单详情";
    }


    @Override
    protected void childCreateThing() {
        // If parsing fails, the views keep their layout defaults.
        String json = getIntent().getStringExtra("detail");
        try {
            // Only this constructor can throw here. The opt methods return an empty string for a
            // missing key instead, so a reply with sendaddr but no sendaddrdet gives just sendaddr
            // as the address.
            JSONObject detailJson = new JSONObject(json);
            // Region and detail address are joined with no separator.
            String sendAddress = detailJson.optString("sendaddr") + detailJson.optString("sendaddrdet");
            mSenderInfo.setAddress(sendAddress);
            mSenderInfo.setName(detailJson.optString("sendname"));
            String sendMobile = ToolUtil.replaceNull(detailJson.optString("sendmobile"));
            // A mobile reading "无" falls back to the landline field.
            if (sendMobile.equals("无")) {
                mSenderInfo.setPhone(ToolUtil.replaceNull(detailJson.optString("sendtel")));
            }else {
                mSenderInfo.setPhone(sendMobile);
            }

            // The receiver fields mirror the sender block: region plus detail, then name, then
            // mobile with the 无 fallback to rectel.
            String recAddress = detailJson.optString("recaddr") + detailJson.optString("recaddrdet");
            mReceiverInfo.setAddress(recAddress);
            mReceiverInfo.setName(detailJson.optString("recname"));
            String recMobile = ToolUtil.replaceNull(detailJson.optString("recmobile"));
            if (recMobile.equals("无")) {
                mReceiverInfo.setPhone(ToolUtil.replaceNull(detailJson.optString("rectel")));
            }else {
                mReceiverInfo.setPhone(recMobile);
            }
            // Hiding the add button and disabling editing keeps the cancelled order read-only.
            mGetOrderInfo.hideAddButton();
            //设置编辑不可用
            mGetOrderInfo.disableAll();
            String cargo = detailJson.optString("cargo");
            // Values that StringUtils.noValue rejects are shown as empty text instead.
            mGetOrderInfo.setCargoName(StringUtils.noValue(cargo)?"":cargo);
            // The creation time is shown exactly as received, without formatting.
            mGetOrderInfo.setCreateTime(detailJson.optString("created"));
            String comment = detailJson.optString("comment");
            mGetOrderInfo.setNote(StringUtils.noValue(comment)?"":comment);
            // gotaddr fills the pickup address under the same empty-text rule as cargo and
            // comment.
            String gotAddr = detailJson.optString("gotaddr");
            mGetOrderInfo.setGetPackageAddress(StringUtils.noValue(gotAddr)?"":gotAddr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
