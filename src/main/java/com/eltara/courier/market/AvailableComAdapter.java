/*
 * Binds each company entity to one list row. The row shows the name followed by its service type
 * in full-width parentheses, and shows the price and time text only when a first price exists. The
 * least-time and least-price badges follow the entity's flags, and the logo is drawn circular.
 */
package com.eltara.courier.market;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.courier.R;
import com.eltara.courier.base.ext.ImageExtKt;
import com.eltara.util.StringUtils;

import java.util.List;

public class AvailableComAdapter extends BaseQuickAdapter<MarketCompanyEntity, BaseViewHolder> {
    public AvailableComAdapter(List<MarketCompanyEntity> data) {
        super(R.layout.market_available_com_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketCompanyEntity item) {
        helper.setText(R.id.tv_market_company_name, item.getName() + "（" + item.getServiceType() + "）");
        helper.setVisible(R.id.tv_price_and_avgtime, StringUtils.isNotEmpty(item.getFirstPrice()));
        helper.setText(R.id.tv_price_and_avgtime, item.getPriceAndTimeText());
        helper.setVisible(R.id.iv_least_time, item.isLeastTime());
        helper.setVisible(R.id.iv_least_price, item.isLeastPrice());
        // The unknown-company drawable is passed twice, once as the placeholder while loading and
        // once as the image used when the logo cannot be shown.
        ImageExtKt.loadCircle(
                (ImageView) helper.getView(R.id.iv_market_com_logo),
                item.getLogo(),
                R.drawable.unknown_company,
                R.drawable.unknown_company);
    }
}
