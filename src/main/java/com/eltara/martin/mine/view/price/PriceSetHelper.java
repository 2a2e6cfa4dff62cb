package com.eltara.martin.mine.view.price;

import java.util.List;

/**
 * 价格表设置
 */
public interface PriceSetHelper {

    /**
     * 获取省数据
     */
    List<String> getProvinces();

    /**
     *  根据省获取城市数据
     */
    List<String> getCities(String province);

    /**
     *  根据地区保存价格
     */
    void savePriceWithArea(List<String> provinces, String province, String city, String district, boolean hasBalloon, List<String> price);

    /**
     * 提交价格
     */
    void submitPrice();
}
