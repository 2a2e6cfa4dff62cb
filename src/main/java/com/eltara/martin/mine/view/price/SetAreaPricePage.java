/*
 * Area price settings screen that creates a PriceSetHelperImpl and observes it. Only updates whose
 * payload is a JSONArray pass the type check in update.
 */
package com.eltara.martin.mine.view.price;

import android.view.View;

import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;

import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;

public class SetAreaPricePage extends TitleFragmentActivity implements Observer {
    private PriceSetHelperImpl priceSetHelper;

    @Override
    protected void childCreateThing() {
        priceSetHelper = new PriceSetHelperImpl();
        priceSetHelper.addObserver(this);

    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof JSONArray) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the helper stops holding and notifying this page once it is destroyed.
        priceSetHelper.deleteObserver(this);
    }

    @Override
    protected void onClickNotBack(View view) {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_set_area_price;
    }

    @Override
    protected String getTitleText() {
        return "价格表设置";
    }
}
