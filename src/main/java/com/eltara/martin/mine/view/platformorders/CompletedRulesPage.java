/*
 * Supplies the text and layout settings for a message page that lists the rules couriers must
 * follow once platform-pushed orders are turned on, by overriding the hooks of
 * StandardMessageShowPage. The page shows a bottom warning and hides its head and title sections.
 */
package com.eltara.martin.mine.view.platformorders;

import com.eltara.martin.StandardMessageShowPage;

public class CompletedRulesPage extends StandardMessageShowPage {
    @Override
    protected String getBottomText() {
        return "若快递员在工作中未能按照以上公约工作，将会被关闭平台推单功能。";
    }

    @Override
    protected int getBottomTopMargin() {
        return 0;
    }

    @Override
    protected String[] getFirstLevelContents() {
        return new String[]{
                "接到系统推单，预计1小时内处理是否接单以及上门取件，可联系寄件人灵活处理。",
                "快递要按照自己在订单承诺时间内上门，保证对客户的服务质量。",
                "在取件过程中付款时快递员要积极引导客户使用在线支付。",
                "收件范围务必不超区设置，否则影响推单资质。",
                "快递员要公开透明自己的收费标准，避免造成与客户之间的矛盾。",
                "在工作中要用积极的态度服务客户、沟通、协调矛盾，避免客户的投诉和不满。"};
    }

    @Override
    protected int getFirstLevelTitleTopMargin() {
        return 0;
    }

    @Override
    protected String[] getFirstLevelTitles() {
        // Holds six entries, matching getFirstLevelContents by position, so an added or removed
        // rule needs an edit at the same index in both arrays.
        return new String[]{
                "接到推单后1小时内处理订单",
                "须在承诺时间内上门取件",
                "引导客户在线支付快递费用",
                "收件范围务必不超区设置，否则影响推单资质",
                "按对外公布价格收费",
                "避免客户投诉"};
    }

    @Override
    protected String getHeadText() {
        return "开启平台推单的快递员应遵守以下公约：";
    }

    @Override
    protected String getMessageTitle() {
        return "平台推单使用公约";
    }

    @Override
    protected int getPaddingTop() {
        return 27;
    }

    @Override
    protected String getTitleText() {
        return "平台推单使用公约";
    }

    @Override
    protected boolean hasBottom() {
        // Enables the bottom section, whose text comes from getBottomText above.
        return true;
    }

    @Override
    protected boolean hasHead() {
        return false;
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }
}
