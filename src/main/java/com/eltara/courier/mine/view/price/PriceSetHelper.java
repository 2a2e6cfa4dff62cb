/*
 * Contract for loading province and city lists, saving a price for an area's car types and
 * weights, and submitting the prices.
 */
package com.eltara.courier.mine.view.price;

import java.util.List;

public interface PriceSetHelper {

    public List<String> getProvinces();
    public List<String> getCities(String province);

    public void savePriceWithArea(final List<String> carTypes, final String province, final String comcode, final String serviceType, final boolean showToast, final List<String> weights);
    public void submitPrice();

}
