/*
 * Builds a settings grid whose entries depend on the logged-in account: business accounts skip the
 * range, identity and score entries, and the recharge entry depends on VIP checks. Items are laid
 * out three to a row with equal widths. Each item view is stored in itemViewMap under its label,
 * and a click reports that same label to the single ItemClickListener, so the ITEM_TEXT constants
 * serve both as click identifiers and as map keys.
 */
package com.eltara.courier.mine.view.marketsetting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.eltara.courier.R;
import com.eltara.courier.mine.view.marketsetting.anim.SimpleRotateAnim;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.mine.vip.helper.VipHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Grid of setting items, COUNT_ROW per row, built from the login state at construction time. The
 * Context-only constructor delegates to the XML-inflation one, so both build items and itemViewMap.
 */
public class MarketSettingContainer extends LinearLayout {
    /**
     * For example, a non-business VIP account gets 13 items, so rows start at i = 0, 3, 6, 9 and
     * 12, giving 5 rows with one item alone in the last. A business account without the recharge
     * entry gets 9 items in 3 full rows.
     */
    private static final int COUNT_ROW = 3;

    public static final String ITEM_TEXT_BASIC_SETTING = "基础设置";
    public static final String ITEM_TEXT_EXPRESS_BRAND = "快递品牌管理";
    public static final String ITEM_TEXT_COURIER_AUTH = "快递员认证";
    public static final String ITEM_TEXT_RANGE = "收派范围";
    public static final String ITEM_TEXT_ELE_ORDER_SETTING = "电子面单设置";
    public static final String ITEM_TEXT_IDENTITY = "实名寄件";
    public static final String ITEM_TEXT_EMPLOYEE = "员工管理";
    public static final String ITEM_TEXT_COUPON = "优惠券管理";
    public static final String ITEM_TEXT_SCORE = "用户评分";
    public static final String ITEM_TEXT_RECONCILIATION = "结算对账";
    public static final String ITEM_TEXT_ORDER_EXPORT = "导出订单";
    public static final String ITEM_TEXT_PLACE_ORDER_CONFIG = "下单页配置";
    public static final String ITEM_TEXT_QUERY_PKG_CODE = "自助查单码";
    public static final String ITEM_TEXT_RECHARGE_CN = "菜鸟月券充值";

    private List<MarketSettingItemInfo> items;

    private ItemClickListener itemClickListener;
    /**
     * Keyed by item label; each constant is added at most once in initItems, so no key is
     * overwritten. The map is public and also returned by getItemView.
     */
    public HashMap<String, MarketSettingItem> itemViewMap = null;

    public MarketSettingContainer(Context context) {
        this(context, null);
    }

    /**
     * The map must exist and items must be filled before initView runs, because initView clears
     * the map and reads the list. Login and VIP state are read only here, so a later change needs
     * a new container.
     */
    public MarketSettingContainer(Context context, AttributeSet attrs) {
        super(context, attrs);

        itemViewMap = new HashMap<>();
        setOrientation(VERTICAL);
        initItems();
        initView();
    }

    private void initView() {
        itemViewMap.clear();
        LinearLayout rowLayoutContainer = null;
        for (int i = 0; i < items.size(); i++) {
            MarketSettingItemInfo itemInfo = items.get(i);
            // start a new row every COUNT_ROW items
            if (i % COUNT_ROW == 0) {
                rowLayoutContainer = new LinearLayout(getContext());
                // Each child gets width 0 and weight 1 against this sum of 3, so each item takes
                // exactly one third of the row. A short last row keeps its items at one third
                // width rather than stretching them.
                rowLayoutContainer.setWeightSum(3);
                addView(rowLayoutContainer);
            }

            if (rowLayoutContainer == null) {
                continue;
            }

            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            params.weight = 1;

            MarketSettingItem item = new MarketSettingItem(getContext());
            // The animation acts on this item's own image view, so startAnim and endAnim on the
            // item drive only its icon.
            item.setAnim(new SimpleRotateAnim(item.getImageView()));
            item.setImg(itemInfo.imgResource);
            item.setText(itemInfo.text);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, not captured while building, so it can
                    // be set after construction; clicks before that do nothing.
                    if (itemClickListener != null) {
                        itemClickListener.itemClick(itemInfo.text);
                    }
                }
            });
            rowLayoutContainer.addView(item, params);

            itemViewMap.put(itemInfo.text, item);
        }
    }

    private void initItems() {
        items = new ArrayList<>();
        items.add(new MarketSettingItemInfo(R.drawable.ico_setting, ITEM_TEXT_BASIC_SETTING));
        items.add(new MarketSettingItemInfo(R.drawable.setting_express_brand, ITEM_TEXT_EXPRESS_BRAND));
        if (!LoginData.isBusiness()) {
            items.add(new MarketSettingItemInfo(R.drawable.ico_rage, ITEM_TEXT_RANGE));
        }
        items.add(new MarketSettingItemInfo(R.drawable.ico_ele, ITEM_TEXT_ELE_ORDER_SETTING));
        if (!LoginData.isBusiness()) {
            items.add(new MarketSettingItemInfo(R.drawable.ico_identity, ITEM_TEXT_IDENTITY));
        }
        items.add(new MarketSettingItemInfo(R.drawable.ico_employee_management, ITEM_TEXT_EMPLOYEE));
        items.add(new MarketSettingItemInfo(R.drawable.ico_coupon, ITEM_TEXT_COUPON));
        if (!LoginData.isBusiness()) {
            items.add(new MarketSettingItemInfo(R.drawable.ico_score, ITEM_TEXT_SCORE));
        }
        items.add(new MarketSettingItemInfo(R.drawable.ico_reconciliation, ITEM_TEXT_RECONCILIATION));
        items.add(new MarketSettingItemInfo(R.drawable.ico_order_export, ITEM_TEXT_ORDER_EXPORT));
        items.add(new MarketSettingItemInfo(R.drawable.icon_order_config, ITEM_TEXT_PLACE_ORDER_CONFIG));
        items.add(new MarketSettingItemInfo(R.drawable.icon_query_pkg2, ITEM_TEXT_QUERY_PKG_CODE));

        // With the new VIP scheme enabled, the recharge entry depends on a named ability from the
        // VipHelper singleton. Otherwise the legacy isVip flag alone decides.
        if (LoginData.hasNewVipEnable()) {
            if (VipHelper.Companion.getINSTANCE().hasAbility("CAINIAOBLUETOOTHPRINTING")) {
                items.add(new MarketSettingItemInfo(R.drawable.icon_cn_rect, ITEM_TEXT_RECHARGE_CN));
            }
        } else {
            if (LoginData.isVip()) {
                items.add(new MarketSettingItemInfo(R.drawable.icon_cn_rect, ITEM_TEXT_RECHARGE_CN));
            }
        }
    }

    public HashMap<String, MarketSettingItem> getItemView() {
        return itemViewMap;
    }

    /**
     * Plain image-resource and label pair, used only to drive initView; the label doubles as the
     * key in itemViewMap.
     */
    private class MarketSettingItemInfo {
        int imgResource;
        String text;

        private MarketSettingItemInfo(int imgResource, String text) {
            this.imgResource = imgResource;
            this.text = text;

        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void itemClick(String itemText);
    }
}
