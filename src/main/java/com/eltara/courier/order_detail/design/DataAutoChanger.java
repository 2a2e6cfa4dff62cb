package com.eltara.courier.order_detail.design;

/**
 * description: 数据更新者
 */

public interface DataAutoChanger {
    /**
     * 输入源数据改变后，获得新的数据
     *
     * 「+」按钮
     * @param srcData 改变前的数据
     */
    String changeByIncreaseButton(String srcData);

    /**
     * 输入源数据改变后，获得新的数据
     *
     * 「-」按钮
     * @param srcData 改变前的数据
     */
    String changeByDecreaseButton(String srcData);
}
