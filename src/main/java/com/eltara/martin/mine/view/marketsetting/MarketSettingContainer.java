/*
 * Builds a fixed grid of store-setting entries, three per row, and reports taps by the entry's
 * label text. The constructor fills the entry list first and then lays it out: it starts a new
 * horizontal row every third entry and gives each cell weight 1. Each created item view is also
 * stored in a map keyed by its label, which the owning screen reads to reach a cell's child views.
 * Taps go through one listener that callers set after construction, and the label constants are
 * public so that listener can switch on them.
 */
package com.eltara.martin.mine.view.marketsetting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.eltara.courier.R;
import com.eltara.martin.mine.view.marketsetting.anim.SimpleRotateAnim;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MarketSettingContainer extends LinearLayout {

    /**
     * Labels serve as map keys and click payloads, so each must be unique; a repeated label would
     * overwrite the earlier entry's slot in itemViewMap.
     */
    public static final String ITEM_TEXT_BASIC_SETTING = "基础设置";
    public static final String ITEM_TEXT_EXPRESS_BRAND = "快递品牌管理";
    public static final String ITEM_TEXT_RANGE = "收派范围";
    public static final String ITEM_TEXT_COURIER_AUTH = "快递员认证";
    public static final String ITEM_TEXT_ELE_ORDER_SETTING = "电子面单设置";
    public static final String ITEM_TEXT_IDENTITY = "实名寄件";
    public static final String ITEM_TEXT_EMPLOYEE = "员工管理";
    public static final String ITEM_TEXT_SCORE = "用户评分";
    public static final String ITEM_TEXT_ORDER_EXPORT = "导出订单";
    public static final String ITEM_TEXT_COUPON = "优惠券管理";
    public static final String ITEM_TEXT_RECONCILIATION = "结算对账";
    private List<MarketSettingItemInfo> items;
    /**
     * Items per row; also set as each row's weight sum, so weight-1 cells split a row into equal
     * thirds.
     */
    private static final int COUNT_ROW = 3;
    /**
     * Filled by initView, which clears it first, so it holds only the views from the latest layout
     * pass.
     */
    public HashMap<String, MarketSettingItem> itemViewMap = null;
    private ItemClickListener itemClickListener;

    public MarketSettingContainer(Context context) {
        this(context, null);
    }

    public MarketSettingContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemViewMap = new HashMap<>();
        setOrientation(LinearLayout.VERTICAL);
        // Order matters: initView iterates items, which only initItems creates.
        initItems();
        initView();
    }


    private void initView() {
        itemViewMap.clear();
        LinearLayout layout = null;
        for (int i = 0; i < items.size(); i++) {
            final MarketSettingItemInfo itemInfo = items.get(i);
            // A new row starts at indices 0, 3, 6 and 9. With the 11 entries the last row holds
            // indices 9 and 10, and because its weight sum stays 3 those two cells each take a
            // third and the last third stays empty instead of stretching.
            if (i % COUNT_ROW == 0) {
                layout = new LinearLayout(getContext());
                layout.setWeightSum(COUNT_ROW);
                addView(layout);
            }
            if (layout != null) {
                LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                MarketSettingItem item = new MarketSettingItem(getContext());
                // The rotation animation is bound to this item's own image view; the item's
                // startAnim and endAnim drive it.
                item.setAnim(new SimpleRotateAnim(item.getImageView()));
                item.setImg(itemInfo.imgResource);
                item.setText(itemInfo.text);
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener field is read at tap time, so a listener set after
                        // construction still receives taps; with none set, taps do nothing.
                        if (itemClickListener != null) {
                            itemClickListener.itemClick(itemInfo.text);
                        }
                    }
                });
                layout.addView(item, params);
                itemViewMap.put(itemInfo.text, item);
            }
        }
    }

    /**
     * List order is display order, filling each row left to right.
     */
    private void initItems() {
        items = new ArrayList<>();
        items.add(new MarketSettingItemInfo(R.drawable.ico_setting, ITEM_TEXT_BASIC_SETTING));
        items.add(new MarketSettingItemInfo(R.drawable.setting_express_brand, ITEM_TEXT_EXPRESS_BRAND));
        items.add(new MarketSettingItemInfo(R.drawable.ico_rage, ITEM_TEXT_RANGE));
        items.add(new MarketSettingItemInfo(R.drawable.ico_certi, ITEM_TEXT_COURIER_AUTH));
        items.add(new MarketSettingItemInfo(R.drawable.ico_ele, ITEM_TEXT_ELE_ORDER_SETTING));
        items.add(new MarketSettingItemInfo(R.drawable.ico_identity, ITEM_TEXT_IDENTITY));
        items.add(new MarketSettingItemInfo(R.drawable.ico_employee_management, ITEM_TEXT_EMPLOYEE));
        items.add(new MarketSettingItemInfo(R.drawable.ico_coupon, ITEM_TEXT_COUPON));
        items.add(new MarketSettingItemInfo(R.drawable.ico_score, ITEM_TEXT_SCORE));
        items.add(new MarketSettingItemInfo(R.drawable.ico_reconciliation, ITEM_TEXT_RECONCILIATION));
        items.add(new MarketSettingItemInfo(R.drawable.ico_order_export, ITEM_TEXT_ORDER_EXPORT));
    }


    private class MarketSettingItemInfo {
        int imgResource;
        String text;

        private MarketSettingItemInfo(int imgResource, String text) {
            this.imgResource = imgResource;
            this.text = text;

        }
    }

    public HashMap<String, MarketSettingItem> getItemView() {
        return itemViewMap;
    }

    public interface ItemClickListener {
        void itemClick(String text);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
