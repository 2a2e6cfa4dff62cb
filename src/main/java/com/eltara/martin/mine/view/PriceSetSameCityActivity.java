/*
 * Shows the same-city price step of price-table setup. It labels the two price fields with the
 * weight units passed in, then asks the server for the market's city and shows it. The user can
 * pick another city through CityWheel. On "next", it checks the city and both prices, packs them
 * into a one-row JSON array, forwards it with the incoming extras to PriceSetProvinceActivity, and
 * closes itself.
 */
package com.eltara.martin.mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.data.LoginData;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.courier.market.address.AddressData;
import com.eltara.courier.market.address.CityWheel;
import com.eltara.martin.BaseFragmentActivity;
import com.eltara.martin.mine.widget.StandardItem;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONArray;
import org.json.JSONObject;

public class PriceSetSameCityActivity extends BaseFragmentActivity implements View.OnClickListener {

    @FVBId(R.id.set_same_city_price_first)
    private StandardItem mItemFirst;

    @FVBId(R.id.set_same_city_price_over)
    private StandardItem mItemOver;

    @Click
    @FVBId(R.id.set_same_city_next_step)
    private TextView mNextStep;

    @FVBId(R.id.top_title_title_text)
    private TextView mTitle;

    @Click
    @FVBId(R.id.top_title_title_back)
    private ImageButton mBack;

    @Click
    @FVBId(R.id.set_same_city_name)
    private StandardItem mSameCityName;

    /**
     * Matched in onActivityResult, so only results from the CityWheel launch in onClick update the
     * city label.
     */
    private int REQUESTCODE_CHOOSE_CITY = 0;
    /**
     * Both units come from the launching intent and are passed on unchanged to
     * PriceSetProvinceActivity.
     */
    private String firstWeightUnit;
    private String overWeightUnit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_same_city_price);
        // The annotated view fields are used right after this in initData, so this call has to
        // come after setContentView and before initData.
        LW.go(this,getReflectDoTime());
        initData();
    }

    private void initData() {
        mTitle.setText("价格表设置");
        setUnit();
        // getCity is asynchronous: the city label is filled only when the request succeeds, and a
        // pick from CityWheel also writes the same label.
        getCity();

        // Both price fields become editable and accept decimals such as 12.5; onClick reads the
        // text back as it is, without parsing it as a number.
        mItemFirst.setEditType();
        mItemFirst.setTextInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mItemOver.setEditType();
        mItemOver.setTextInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    private void setUnit() {
        this.firstWeightUnit = getIntent().getStringExtra("firstWeightUnit");
        this.overWeightUnit = getIntent().getStringExtra("overWeightUnit");
        mItemFirst.setLeftText("首重(" + this.firstWeightUnit + ")");
        mItemOver.setLeftText("续重(" + this.overWeightUnit + ")");
    }

    private void getCity() {
        HttpParams params = new HttpParams();
        // Fetches market info. The city of the first entry in the data array is stored in
        // LoginData before it is shown.
        params.put("method", "mktinfo");
        RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject data) {
                JSONArray arr = data.optJSONArray("data");
                String cityName = arr.optJSONObject(0).optString("city");
                LoginData.getInstance().setMktCity(cityName);
                setCity(cityName);
            }

            @Override
            public void notSuc(String result) {
                super.notSuc(result);
            }
        });
    }

    private void setCity(String cityName) {
        // Guards against a null reference and also against the literal text null, which optString
        // returns for a JSON null value.
        if (cityName == null || cityName.equals("null")) {
            return;
        }
        // Cuts the name at the first 市, so 北京市 becomes 北京; a name without 市 is shown unchanged.
        if (cityName.contains("市")) {
            cityName = cityName.substring(0, cityName.indexOf("市"));
            mSameCityName.setRightText(cityName);
        } else {
            mSameCityName.setRightText(cityName);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_title_back:
                finish();
                break;
            case R.id.set_same_city_name:
                Intent intent = new Intent(this, CityWheel.class);
                intent.putExtra("key_needUnset", "请选择同城地址");
                intent.putExtra("key_hide_district", true);
                startActivityForResult(intent, REQUESTCODE_CHOOSE_CITY);
                break;
            case R.id.set_same_city_next_step:
                // The three checks run in order and stop at the first empty value, so each tap
                // shows at most one toast.
                String city = mSameCityName.getRightText();
                if (TextUtils.isEmpty(city)) {
                    Toast.makeText(this, "请选择同城地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                String firstPrice = mItemFirst.getRightText();
                if (TextUtils.isEmpty(firstPrice)) {
                    Toast.makeText(this, "请输入首重费用", Toast.LENGTH_SHORT).show();
                    return;
                }
                String overPrice = mItemOver.getRightText();
                if (TextUtils.isEmpty(overPrice)) {
                    Toast.makeText(this, "请输入续重费用", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // Builds one price row for the same-city region. firstprice and overprice keep
                    // the entered strings, and every other field is a fixed value.
                    JSONArray priceRows = new JSONArray();
                    JSONObject priceRow = new JSONObject();
                    priceRow.put("pname","同城");
                    priceRow.put("name",city);
                    priceRow.put("minipak",1);
                    priceRow.put("firstprice",firstPrice);
                    priceRow.put("overprice",overPrice);
                    priceRow.put("fixedprice",1);
                    priceRow.put("minweight",0);
                    priceRow.put("minprice",0);
                    priceRow.put("arrival",0);
                    // overprices is text holding a small JSON object; for an entered over-weight
                    // price of 2.5 it becomes {"0-0":2.5}, with the entered text spliced in
                    // unquoted.
                    priceRow.put("overprices","{\"0-0\":"+overPrice+"}");
                    priceRows.put(priceRow);

                    // comcode, comName and serviceType are copied from this activity's own intent,
                    // and priceInfo carries the row array as a string. finish then removes this
                    // screen, so going back from the next step skips it.
                    Intent provincePriceIntent = new Intent(this,PriceSetProvinceActivity.class);
                    provincePriceIntent.putExtra("comcode",getIntent().getStringExtra("comcode"));
                    provincePriceIntent.putExtra("comName",getIntent().getStringExtra("comName"));
                    provincePriceIntent.putExtra("firstWeightUnit",firstWeightUnit);
                    provincePriceIntent.putExtra("overWeightUnit",overWeightUnit);
                    provincePriceIntent.putExtra("serviceType",getIntent().getStringExtra("serviceType"));
                    provincePriceIntent.putExtra("priceInfo",priceRows.toString());
                    startActivity(provincePriceIntent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.REQUESTCODE_CHOOSE_CITY && resultCode == RESULT_OK && data != null) {

            String province = data.getStringExtra("province");
            String city = data.getStringExtra("city");
            // The picked province and city go through AddressData.getSpecialCity, and setCity
            // trims and shows the result the same way it handles the server value.
            String cityName = AddressData.Companion.getSpecialCity(province,city);
            setCity(cityName);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
