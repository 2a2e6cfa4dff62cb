/*
 * Binds each BTPrinterInfo into the item_bt_printer row layout. convert shows the printer's
 * address. It shows the name, or "未知" when StringUtils.noValue reports the name as having no
 * value.
 */
package com.eltara.courier.print;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.courier.R;
import com.eltara.util.StringUtils;

import java.util.List;

public class BTPrinterAdapter extends BaseQuickAdapter<BTPrinterInfo, BaseViewHolder> {

    public BTPrinterAdapter(List<BTPrinterInfo> data) {
        super( R.layout.item_bt_printer, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BTPrinterInfo data) {
        helper.setText(R.id.item_bt_printer_address, data.getAddress());
        helper.setText(R.id.item_bt_printer_search_name, StringUtils.noValue(data.getName())?"未知":data.getName());
    }
}
