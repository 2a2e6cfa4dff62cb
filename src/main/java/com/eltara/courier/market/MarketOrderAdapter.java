/*
 * Binds each MarketOrder into a market_order_item row: courier logo and name, creation time,
 * sender and receiver cities and names, tracking number, and a state label whose color depends on
 * the tab id. The logo falls back to a bundled drawable when its value is not a URL.
 */
package com.eltara.courier.market;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornemex.mylibrary.util.StringUtils;
import com.eltara.courier.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MarketOrderAdapter extends BaseQuickAdapter<MarketOrder, BaseViewHolder> {

    public MarketOrderAdapter(List<MarketOrder> data) {
        super(R.layout.market_order_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketOrder item) {

        if (StringUtils.isURL(item.getCourierLogo()))
            ImageLoader.getInstance().displayImage(item.getCourierLogo(), (ImageView) helper.getView(R.id.civ_market_courier_logo));
        else
            helper.setImageResource(R.id.civ_market_courier_logo, R.drawable.ico_market_courier_logo);

        helper.setText(R.id.tv_market_courier_name, item.getCourierName());

        // Parses createTime into a long, then formats it into an array whose second and third
        // entries are used as date and time. When the array is null or has fewer than three
        // entries, the time view is not set.
        String[] titleTimeDate = StringUtils.formatDate_MdHms2Date_Time(mContext,
                StringUtils.formatDate_yMdHms2Long(item.getCreateTime()));
        if (titleTimeDate != null && titleTimeDate.length > 2) {
            String date = titleTimeDate[1];
            String time = titleTimeDate[2];
            helper.setText(R.id.tv_market_create_time, date + " " + time);
        }
        helper.setText(R.id.tv_market_sent_city, item.getSentCity());
        helper.setText(R.id.tv_market_addresser, item.getAddresser());
        helper.setText(R.id.tv_market_rec_city, item.getRecCity());
        helper.setText(R.id.tv_market_receiver, item.getReceiver());
        helper.setText(R.id.tv_market_order_state, item.getTabIdName());
        // Color is chosen from getTabId while the label text comes from getTabIdName.
        helper.setTextColor(R.id.tv_market_order_state, ContextCompat.getColor(mContext, getColorWithTabId(item.getTabId())));
        helper.setText(R.id.tv_market_tracking_number, item.getTrackingNumber());
    }

    /**
     * Only "SIGNED" maps to the blue color. Any other id, including null (equals is called on the
     * literal), maps to orange.
     */
    private int getColorWithTabId(String tabId) {
        int colorId;
        if ("SIGNED".equals(tabId)) {
            colorId = R.color.blue_kuaidi100;
        } else {
            colorId = R.color.orange_ff7f02;
        }
        return colorId;
    }
}
