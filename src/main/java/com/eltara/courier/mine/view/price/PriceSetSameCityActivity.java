/*
 * Screen that collects a same-city price (city, first-weight fee and extra-weight fee) and hands
 * it on to the province price screen. On create it labels the fee rows with units from the
 * launching intent, makes those rows numeric edit fields and fetches the city from the server. The
 * user can instead pick a city from the city wheel, whose result comes back through
 * onActivityResult. Both sources go through setCity, which trims the name before showing it. The
 * next-step button checks the three values, packs them into a one-entry JSON array and passes it
 * to PriceSetProvinceActivity. Clicks and onResume are routed through lazily built join points
 * that call back into renamed methods through the two invoke adapter classes.
 */
package com.eltara.courier.mine.view.price;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.market.address.AddressData;
import com.eltara.courier.market.address.CityWheel;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.widget.StandardItem;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONArray;
import org.json.JSONObject;

public class PriceSetSameCityActivity extends BaseFragmentActivity implements View.OnClickListener{
    @FVBId(R.id.activity_title_text)
    private TextView mTitle;
    @Click
    @FVBId(R.id.activity_title_back)
    private ImageButton mBack;
    @Click
    @FVBId(R.id.set_same_city_name)
    private StandardItem mSameCityName;
    @FVBId(R.id.set_same_city_price_first)
    private StandardItem mItemFirst;
    @FVBId(R.id.set_same_city_price_over)
    private StandardItem mItemOver;
    @Click
    @FVBId(R.id.set_same_city_next_step)
    private TextView mNextStep;

    /**
     * Request code for the city wheel; onActivityResult acts only on results tagged with it.
     */
    private final int REQUESTCODE_CHOOSE_CITY = 0;
    /**
     * Units read from the launching intent; they are shown in the row labels and forwarded
     * unchanged to the province screen.
     */
    private String firstWeightUnit;
    private String overWeightUnit;

    /**
     * Each join point is built at most once under a lock on first use; volatile means a thread
     * that sees it non-null also sees it fully set up.
     */
    private volatile AndroidAopJoinPoint onClickJoinPoint;
    private volatile AndroidAopJoinPoint onResumeJoinPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_same_city_price);
        LW.go(this,getReflectDoTime());
        // initData writes to the view fields, so it runs after the layout is set.
        initData();
    }

    private void initData() {
        mTitle.setText("价格表设置");
        setUnit();
        getCity();

        mItemFirst.setEditType();
        // Both fee rows accept digits with a decimal point, such as 12.5, and the entry is later
        // passed on as text.
        mItemFirst.setTextInputType( InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mItemOver.setEditType();
        mItemOver.setTextInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    private void setUnit(){
        firstWeightUnit = getIntent().getStringExtra("firstWeightUnit");
        overWeightUnit = getIntent().getStringExtra("overWeightUnit");
        // A missing extra leaves the unit null, and string concatenation then shows the text null
        // inside the parentheses.
        mItemFirst.setLeftText("首重(" + firstWeightUnit + ")");
        mItemOver.setLeftText("续重(" + overWeightUnit + ")");
    }

    private void getCity(){
        HttpParams params = new HttpParams();
        // Requests mktinfo from the server; only the first entry of the reply's data array
        // supplies the city.
        params.put("method", "mktinfo");

        RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jsonObject) {
                JSONArray array = jsonObject.optJSONArray("data");
                JSONObject first = array == null ? null : array.optJSONObject(0);
                // A missing or empty data array leaves the city row as it is and stores nothing.
                if (first == null) {
                    return;
                }
                String city = first.optString("city");
                // The city is saved to the LoginData singleton as well as shown in the row.
                LoginData.getInstance().setMktCity(city);
                setCity(city);
            }

            @Override
            public void notSuc(String msg) {
                super.notSuc(msg);
            }
        });
    }

    private void setCity(String city){
        // Null and the literal text null are skipped, so the row keeps what it showed. Everything
        // from the first 市 on is dropped, so a name ending in 市 loses that suffix, while a name
        // without it is shown as is.
        if (city != null && !city.equals("null")) {
            if (city.contains("市")) {
                int index = city.indexOf("市");
                mSameCityName.setRightText(city.substring(0, index));
            } else {
                mSameCityName.setRightText(city);
            }
        }
    }

    @AopKeep
    public final void onClick$$0dfa11a1a86aee9b9eeaa9b06c8cb283$$AndroidAOP(View v){
        switch (v.getId()){
            case R.id.activity_title_back:
                finish();
                break;
            case R.id.set_same_city_name:
                // Opens the city wheel for a same-city address with the district column hidden;
                // the choice arrives in onActivityResult under REQUESTCODE_CHOOSE_CITY.
                Intent intent = new Intent(this,CityWheel.class);
                intent.putExtra("key_needUnset","请选择同城地址");
                intent.putExtra("key_hide_district",true);
                startActivityForResult(intent, REQUESTCODE_CHOOSE_CITY);
                break;
            case R.id.set_same_city_next_step:
                String city = mSameCityName.getRightText();
                // Checks run in the order city, first fee, extra fee. The first value that is
                // empty or null shows a toast and stops, so nothing is sent until all three are
                // set.
                if(TextUtils.isEmpty(city)){
                    Toast.makeText(PriceSetSameCityActivity.this,"请选择同城地址",Toast.LENGTH_SHORT).show();;
                    return;
                }
                String firstPrice = mItemFirst.getRightText();
                if(TextUtils.isEmpty(firstPrice)){
                    Toast.makeText(PriceSetSameCityActivity.this,"请输入首重费用",Toast.LENGTH_SHORT).show();;
                    return;
                }
                String overPrice = mItemOver.getRightText();
                if(TextUtils.isEmpty(overPrice)){
                    Toast.makeText(PriceSetSameCityActivity.this,"请输入续重费用",Toast.LENGTH_SHORT).show();;
                    return;
                }
                try {
                    JSONArray array = new JSONArray();
                    JSONObject object  =new JSONObject();
                    object.put("pname","同城");
                    object.put("name",city);
                    // firstprice and overprice go in as the entered strings, and the other keys as
                    // fixed numbers.
                    object.put("minipak",1);
                    object.put("firstprice",firstPrice);
                    object.put("overprice",overPrice);
                    object.put("fixedprice",1);
                    object.put("minweight",0);
                    object.put("minprice",0);
                    object.put("arrival",0);
                    // The extra-weight fee is also written as one-range JSON text; for example, an
                    // entry of 5 gives {"0-0":5}.
                    object.put("overprices","{\"0-0\":"+overPrice+"}");
                    array.put(object);
                    // comcode, comName and serviceType are copied straight from this screen's own
                    // intent, so the province screen receives what this one was started with.
                    Intent provinceIntent = new Intent(this,PriceSetProvinceActivity.class);
                    provinceIntent.putExtra("comcode",getIntent().getStringExtra("comcode"));
                    provinceIntent.putExtra("comName",getIntent().getStringExtra("comName"));
                    provinceIntent.putExtra("firstWeightUnit",firstWeightUnit);
                    provinceIntent.putExtra("overWeightUnit",overWeightUnit);
                    provinceIntent.putExtra("serviceType",getIntent().getStringExtra("serviceType"));
                    provinceIntent.putExtra("priceInfo",array.toString());
                    startActivity(provinceIntent);
                    // This screen closes after starting the province screen, so back does not
                    // return here.
                    finish();
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result for the city request that has RESULT_OK and data changes the city; a
        // cancel leaves the city unchanged.
        if (requestCode == REQUESTCODE_CHOOSE_CITY && resultCode == RESULT_OK && data != null) {
            String province = data.getStringExtra("province");
            String city = data.getStringExtra("city");
            // AddressData combines province and city into the name to show, which then goes
            // through the same trimming as the server value.
            String areatName = AddressData.Companion.getSpecialCity(province,city);
            setCity(areatName);
        }
        // The superclass is called whether or not the result was handled.
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Routes clicks through the AOP join point matched by MatchOnClick.
    @Override
    @AopKeep
    public void onClick(View v){
        try {
            // Double-checked: the join point is built on the first click only, then reused, and it
            // calls back through the Invoke70323d32… adapter into the renamed click method.
            if (onClickJoinPoint == null) {
                synchronized (this) {
                    if (onClickJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_price_PriceSetSameCityActivity$Invoke70323d32c8bf5b03b2c1909b7b8411ef",
                                PriceSetSameCityActivity.class, "onClick",
                                "onClick$$0dfa11a1a86aee9b9eeaa9b06c8cb283$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new PriceSetSameCityActivity$Invoke70323d32c8bf5b03b2c1909b7b8411ef(), false);
                        onClickJoinPoint = point;
                    }
                }
            }
            // Runs the join point with v as its sole argument; the adapter set above reaches the
            // renamed click body.
            onClickJoinPoint.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable throwable) {
            // rethrow$ throws the original throwable itself, so checked exceptions pass through
            // without being wrapped.
            throw rethrow$(throwable);
        }
    }

    // Routes onResume through the AOP join point matched by MatchActLifecycle.
    @Override
    @AopKeep
    protected void onResume() {
        try {
            // Built once on the first resume, in the same way as the click join point, but with no
            // arguments.
            if (onResumeJoinPoint == null) {
                synchronized (this) {
                    if (onResumeJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_price_PriceSetSameCityActivity$Invokeacf00d7d26dc7e87099a5230acfc4d6b",
                                PriceSetSameCityActivity.class, "onResume",
                                "onResume$$99f0c72e9c72a8c3f37403dd5381a4bd$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new PriceSetSameCityActivity$Invokeacf00d7d26dc7e87099a5230acfc4d6b(), false);
                        onResumeJoinPoint = point;
                    }
                }
            }
            onResumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @AopKeep
    public final void onResume$$99f0c72e9c72a8c3f37403dd5381a4bd$$AndroidAOP() {
        // Calls the superclass onResume; the join point reaches this method through the second
        // adapter.
        super.onResume();
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged; the declared
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
