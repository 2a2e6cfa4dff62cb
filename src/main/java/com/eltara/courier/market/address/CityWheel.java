/*
 * Shows a province, city and district picker as three linked wheels and returns the chosen area to
 * the caller as an activity result. onCreate reads the title, button text, default names and flags
 * from the launching Intent, builds the views, then observes the shared AddressData loading status
 * and province list. Each province list that arrives fills the wheels. Picking a province refills
 * the city wheel, picking a city refills the district wheel, and each step records the current
 * item in mCurrentProvince, mCurrentCity and mCurrentDistrict. Confirm packs those three into a
 * LandMark and extras, sets RESULT_OK and finishes, while cancel only finishes. The click handlers
 * and onResume run through AndroidAOP join points that call back into the matching ...$$AndroidAOP
 * methods.
 */
package com.eltara.courier.market.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.courier.R;
import com.eltara.courier.base.arch.result.EventObserverJava;
import com.eltara.courier.base.arch.result.Status;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.pojo.LandMark;
import com.eltara.util.DisplayUtil;
import com.eltara.widget.wheel.ArrayListWheelAdapter;
import com.eltara.widget.wheel.WheelView;

import java.util.List;

public class CityWheel extends FragmentActivity {
    /**
     * Extra names read in onCreate. KEY_TITLE holds the picker title and KEY_TEXT_OK the confirm
     * label. The three defaults are area names matched by findProvince, findCity and findDistrict,
     * and KEY_HIDE_DISTRICT hides the district wheel.
     */
    public static final String KEY_TITLE = "key_needUnset";
    public static final String KEY_TEXT_OK = "key_text_ok";
    public static final String KEY_DEFAULT_PROVINCE = "key_default_province";
    public static final String KEY_DEFAULT_CITY = "key_default_city";
    public static final String KEY_DEFAULT_DISTRICT = "key_default_district";
    public static final String KEY_HIDE_DISTRICT = "key_hide_district";

    /**
     * Default names from the Intent. The city and district defaults are applied only when the
     * default province is non-empty, because only that path passes isSelected true down to
     * setProvince.
     */
    private String mDefaultProvince;
    private String mDefaultCity;
    private String mDefaultDistrict;

    private WheelView mProvinceWheel; // 省
    private WheelView mCityWheel; // 市
    private WheelView mDistrictWheel; // 区
    private TextView mBtnConfirm; // 确定
    private View mLoadingView, mDataView;

    /**
     * Current selection, updated by setProvince, setCity and setDistrict; confirm refuses to
     * finish while any of the three is null.
     */
    private AddressData.Province mCurrentProvince;
    private AddressData.City mCurrentCity;
    private AddressData.District mCurrentDistrict;
    private String mTitle;
    private String mOkText;
    private boolean isHideRegion;
    /**
     * Read from the "extra_type" extra, which is true when absent. It is passed to every
     * getDistricts call, and when false it makes setCity fall back to a placeholder district for a
     * city without districts.
     */
    private boolean unSetDistricts = true;// 区域选择中是否可以“不选”

    // join points created lazily by the AOP weaving for the click handlers and onResume
    private volatile AndroidAopJoinPoint lambda$initView$1$$9fefdd6e21320a93f8cf356f8376c10a$$AndroidAOPField;
    private volatile AndroidAopJoinPoint lambda$initView$2$$9fefdd6e21320a93f8cf356f8376c10a$$AndroidAOPField;
    private volatile AndroidAopJoinPoint onResume$$b9f9479fde69a39226d874539b77b2e3$$AndroidAOPField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A stray touch outside the window does not close the picker and discard the selection.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.city_wheel);

        mTitle = getIntent().getStringExtra(KEY_TITLE);
        mOkText = getIntent().getStringExtra(KEY_TEXT_OK);
        // The default of true matches the field initializer, so an absent extra leaves the
        // behavior unchanged.
        unSetDistricts = getIntent().getBooleanExtra("extra_type", true);
        // An empty or missing label falls back to "确定".
        if (TextUtils.isEmpty(mOkText)) {
            mOkText = "确定";
        }

        mDefaultProvince = getIntent().getStringExtra(KEY_DEFAULT_PROVINCE);
        mDefaultCity = getIntent().getStringExtra(KEY_DEFAULT_CITY);
        mDefaultDistrict = getIntent().getStringExtra(KEY_DEFAULT_DISTRICT);
        isHideRegion = getIntent().getBooleanExtra(KEY_HIDE_DISTRICT, false);

        // initView uses mTitle, mOkText and isHideRegion, so the extras are read first. initData
        // comes after because its observers change the views that initView looks up.
        initView();
        initData();
    }

    private void initData() {
        // Switches between the loading and data views. A failure shows a toast and closes the
        // picker without setting a result, so the caller gets the default canceled result.
        AddressData.Companion.getLoadingStatus().observe(this, new EventObserverJava<Status>() {
            @Override
            protected void handle(Status currentStatus) {
                switch (currentStatus) {
                    case RUNNING:
                        mLoadingView.setVisibility(View.VISIBLE);
                        mDataView.setVisibility(View.GONE);
                        break;
                    case SUCCESS:
                        mLoadingView.setVisibility(View.GONE);
                        mDataView.setVisibility(View.VISIBLE);
                        break;
                    case FAILED:
                        ToastExtKt.toast("数据加载失败");
                        CityWheel.this.finish();
                        break;
                }
            }
        });

        AddressData.Companion.get().observe(this, provinces -> {
            // Null or empty lists are ignored, so showWheelData can always read index 0.
            if (provinces == null || provinces.isEmpty()) return;
            showWheelData(provinces);
        });
    }

    /**
     * Used only when no title extra is given; the shorter title goes with the hidden district
     * wheel.
     */
    private String defaultTitle() {
        return isHideRegion ? "选择省市" : "选择省市区";
    }

    private void initView() {
        ((TextView) findViewById(R.id.title)).setText(!TextUtils.isEmpty(mTitle) ?
                mTitle
                : defaultTitle());
        TextView mBtnCancel = findViewById(R.id.btn_cancel);
        mDataView = findViewById(R.id.data_view);
        mLoadingView = findViewById(R.id.loading_view);
        mBtnConfirm = findViewById(R.id.btn_ok);
        mBtnConfirm.setText(mOkText);
        mProvinceWheel = findViewById(R.id.province);
        mCityWheel = findViewById(R.id.city);
        mDistrictWheel = findViewById(R.id.quote);
        mProvinceWheel.setCyclic(false);
        mCityWheel.setCyclic(false);
        mDistrictWheel.setCyclic(false);
        mProvinceWheel.setVisibleItems(5);
        mCityWheel.setVisibleItems(5);
        mDistrictWheel.setVisibleItems(5);
        // The same 20sp size, converted to pixels, is written straight into each wheel's TEXT_SIZE
        // field.
        int textSize = DisplayUtil.sp2px(this, 20f);
        mProvinceWheel.TEXT_SIZE = textSize;
        mCityWheel.TEXT_SIZE = textSize;
        mDistrictWheel.TEXT_SIZE = textSize;
        mProvinceWheel.ITEM_TEXT_STYLE = 1;
        mCityWheel.ITEM_TEXT_STYLE = 1;
        mDistrictWheel.ITEM_TEXT_STYLE = 1;
        // The wheel is hidden only visually. setCity still fills the district wheel and sets
        // mCurrentDistrict, which confirm requires.
        if (isHideRegion) mDistrictWheel.setVisibility(View.GONE);

        mBtnCancel.setOnClickListener(v -> {
            try {
                // Double-checked locking: the volatile field is read again inside the lock, so the
                // join point is built once per activity and later clicks reuse it.
                if (lambda$initView$1$$9fefdd6e21320a93f8cf356f8376c10a$$AndroidAOPField == null) {
                    synchronized (this) {
                        if (lambda$initView$1$$9fefdd6e21320a93f8cf356f8376c10a$$AndroidAOPField == null) {
                            AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_market_address_CityWheel$Invoke95d4e39f13194b528bde10fa7175f79a",
                                    CityWheel.class, "lambda$initView$1",
                                    "lambda$initView$1$$9fefdd6e21320a93f8cf356f8376c10a$$AndroidAOP", true, this);
                            // The join point is tied to the MatchOnClick match class and to the
                            // Invoke class that calls _lambda$initView$1...; joinPointExecute then
                            // passes the clicked view as the only argument.
                            point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                            point.setArgClasses(new Class[]{View.class});
                            point.setParamNames(new String[]{"v"});
                            point.setReturnClass(void.class);
                            point.setInvokeMethod(new CityWheel$Invoke95d4e39f13194b528bde10fa7175f79a(), false);
                            lambda$initView$1$$9fefdd6e21320a93f8cf356f8376c10a$$AndroidAOPField = point;
                        }
                    }
                }
                lambda$initView$1$$9fefdd6e21320a93f8cf356f8376c10a$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
            } catch (Throwable undeclared$) {
                // rethrow$ lets a checked Throwable from the join point leave this lambda
                // unchanged.
                throw rethrow$(undeclared$);
            }
        });
        mBtnConfirm.setOnClickListener(v -> {
            try {
                // Same lazy build as the cancel handler, but its Invoke class routes to the
                // confirm method.
                if (lambda$initView$2$$9fefdd6e21320a93f8cf356f8376c10a$$AndroidAOPField == null) {
                    synchronized (this) {
                        if (lambda$initView$2$$9fefdd6e21320a93f8cf356f8376c10a$$AndroidAOPField == null) {
                            AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_market_address_CityWheel$Invokeda3fb921dead27d09c7fa3a50ee41b97",
                                    CityWheel.class, "lambda$initView$2",
                                    "lambda$initView$2$$9fefdd6e21320a93f8cf356f8376c10a$$AndroidAOP", true, this);
                            point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                            point.setArgClasses(new Class[]{View.class});
                            point.setParamNames(new String[]{"v"});
                            point.setReturnClass(void.class);
                            point.setInvokeMethod(new CityWheel$Invokeda3fb921dead27d09c7fa3a50ee41b97(), false);
                            lambda$initView$2$$9fefdd6e21320a93f8cf356f8376c10a$$AndroidAOPField = point;
                        }
                    }
                }
                lambda$initView$2$$9fefdd6e21320a93f8cf356f8376c10a$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
    }

    @AopKeep
    public final void _lambda$initView$1$$9fefdd6e21320a93f8cf356f8376c10a$$AndroidAOP(View v) {
        // Finishes without a result, so the caller sees a canceled result. The zero transitions
        // remove the closing animation.
        finish();
        overridePendingTransition(0, 0);
    }

    @AopKeep
    public final void _lambda$initView$2$$9fefdd6e21320a93f8cf356f8376c10a$$AndroidAOP(View v) {
        // mCurrentDistrict is null before any data arrives, or when the first city shown had no
        // districts and unSetDistricts is true, because setCity then leaves it unchanged.
        if (mCurrentProvince == null || mCurrentCity == null || mCurrentDistrict == null) {
            ToastExtKt.toast("请先选择地区");
            return;
        }
        // The placeholder "暂不选择" turns into an empty district name plus the city's code. For
        // example, city code "X" with the placeholder selected gives district "" and code "X",
        // while a real district gives its own name and code.
        setResult(mCurrentProvince.getName(), mCurrentCity.getName(), "暂不选择".equals(mCurrentDistrict.getName()) ? "" : mCurrentDistrict.getName(), "暂不选择".equals(mCurrentDistrict.getName()) ? mCurrentCity.getCode() : mCurrentDistrict.getCode());
    }

    /**
     * 初始化省市区view
     *
     * @param mProvinces 数据集
     */
    public void showWheelData(final List<AddressData.Province> mProvinces) {
        // Rebuilds the province adapter for each list that arrives. The selection is set before
        // the listeners are added, so this first positioning calls setProvince directly rather
        // than through them.
        mProvinceWheel.setAdapter(new ArrayListWheelAdapter<AddressData.Province>(mProvinces));
        if (!TextUtils.isEmpty(mDefaultProvince)) {
            int index = findProvince(mProvinces, mDefaultProvince);
            // An unmatched default falls back to the first province, but isSelected stays true, so
            // the default city and district are still searched in it.
            if (index == -1) index = 0;
            setProvince(mProvinces.get(index), false, true);
            mProvinceWheel.setCurrentItem(index);
        } else {
            // Without a default province, isSelected is false, so the default city and district
            // are ignored and the first entry of each wheel is chosen.
            setProvince(mProvinces.get(0), false, false);
            mProvinceWheel.setCurrentItem(0);
        }
        // A province picked by the user resets city and district to their first entries, with
        // animation.
        mProvinceWheel.addChangingListener((wheel, oldIndex, newIndex) -> setProvince(mProvinces.get(newIndex), true, false));
        mCityWheel.addChangingListener((wheel, oldIndex, newIndex) -> {
            // City and district indexes are looked up in the same lists the current adapters were
            // built from, so newIndex lines up with the wheel.
            if (mCurrentProvince != null)
                setCity(mCurrentProvince.getCities().get(newIndex), true, false);
        });
        mDistrictWheel.addChangingListener((wheel, oldIndex, newIndex) -> {
            if (mCurrentCity != null)
                setDistrict(mCurrentCity.getDistricts(unSetDistricts).get(newIndex));
        });
        mBtnConfirm.requestFocus();
    }

    /**
     * Stores the province, refills the city wheel and cascades to setCity. With isSelected true it
     * first tries the default city and falls back to index 0 when that is not found. An empty city
     * list returns early, leaving mCurrentCity and mCurrentDistrict from the previous province.
     */
    private void setProvince(AddressData.Province province, boolean animation, boolean isSelected) {
        mCurrentProvince = province;
        List<AddressData.City> cities = province.getCities();
        mCityWheel.setAdapter(new ArrayListWheelAdapter<AddressData.City>(cities));
        if (cities.isEmpty()) return;
        if (isSelected && !TextUtils.isEmpty(mDefaultCity)) {
            int index = findCity(cities, mDefaultCity);
            if (index == -1) index = 0;
            mCityWheel.setCurrentItem(index, animation);
            setCity(cities.get(index), animation, true);
        } else {
            mCityWheel.setCurrentItem(0, animation);
            setCity(cities.get(0), animation, isSelected);
        }
    }

    /**
     * Works the same way as setProvince one level down, for districts; setDistrict only stores its
     * argument.
     */
    private void setCity(AddressData.City city, boolean animation, boolean isSelected) {
        mCurrentCity = city;
        List<AddressData.District> districts = city.getDistricts(unSetDistricts);
        mDistrictWheel.setAdapter(new ArrayListWheelAdapter<AddressData.District>(districts));
        // With no districts and unSetDistricts false, a placeholder with code "0" and name "暂不选择"
        // becomes the selection; otherwise mCurrentDistrict is left unchanged.
        if (districts.isEmpty()) {
            if (!unSetDistricts)
                setDistrict(new AddressData.District("0", "暂不选择"));
            return;
        }
        if (isSelected && !TextUtils.isEmpty(mDefaultDistrict)) {
            int indited = findDistrict(districts, mDefaultDistrict);
            if (indited == -1) indited = 0;
            mDistrictWheel.setCurrentItem(indited, animation);
            setDistrict(districts.get(indited));
        } else {
            mDistrictWheel.setCurrentItem(0, animation);
            setDistrict(districts.get(0));
        }
    }

    private void setDistrict(AddressData.District district) {
        mCurrentDistrict = district;
    }

    @Override
    @AopKeep
    protected void onResume() {
        // Same lazy double-checked join point as the click handlers, but with no arguments and the
        // MatchActLifecycle match class.
        try {
            if (onResume$$b9f9479fde69a39226d874539b77b2e3$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$b9f9479fde69a39226d874539b77b2e3$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_market_address_CityWheel$Invokec383f6f9486aa21f28d6b55593c9eba7",
                                CityWheel.class, "onResume", "onResume$$b9f9479fde69a39226d874539b77b2e3$$AndroidAOP",
                                false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new CityWheel$Invokec383f6f9486aa21f28d6b55593c9eba7(), false);
                        onResume$$b9f9479fde69a39226d874539b77b2e3$$AndroidAOPField = point;
                    }
                }
            }
            onResume$$b9f9479fde69a39226d874539b77b2e3$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$b9f9479fde69a39226d874539b77b2e3$$AndroidAOP() {
        // The only call to super.onResume(). onResume itself reaches here only through the join
        // point's Invoke class.
        super.onResume();
    }

    /**
     * Matches names after removing every "省", so a default "广东省" finds "广东" and the other way
     * round. Returns the first match or -1, and mProvince must be non-null.
     */
    private int findProvince(List<AddressData.Province> mProvinces, String mProvince) {
        if (mProvinces == null || mProvinces.isEmpty()) return -1;
        String replacedName1 = mProvince.replace("省", "");
        for (int i = 0; i < mProvinces.size(); i++) {
            String replacedName2 = mProvinces.get(i).getName().replace("省", "");
            if (replacedName1.equals(replacedName2)) return i;
        }
        return -1;
    }

    /**
     * Same as findProvince but removes "市", so "杭州市" matches "杭州".
     */
    private int findCity(List<AddressData.City> mCities, String mCity) {
        if (mCities == null || mCities.isEmpty()) return -1;
        String replacedName1 = mCity.replace("市", "");
        for (int i = 0; i < mCities.size(); i++) {
            String replacedName2 = mCities.get(i).getName().replace("市", "");
            if (replacedName1.equals(replacedName2)) return i;
        }
        return -1;
    }

    /**
     * Removes both "区" and "县", so "昌平县" matches "昌平区". The method is public, and district must be
     * non-null since replace is called on it.
     */
    public int findDistrict(List<AddressData.District> mDistricts, String district) {
        if (mDistricts == null || mDistricts.isEmpty()) return -1;
        String replacedName1 = district.replace("区", "").replace("县", "");
        for (int i = 0; i < mDistricts.size(); i++) {
            String replacedName2 = mDistricts.get(i).getName().replace("区", "").replace("县", "");
            if (replacedName1.equals(replacedName2)) return i;
        }
        return -1;
    }

    private void setResult(String province, String city, String district, String xzqCode) {
        // The province goes into the LandMark city field, the city into xzqName, the district into
        // name and the code into xzqNumber. The same values are also sent as separate extras.
        LandMark mLandMark = new LandMark();
        mLandMark.setCity(province);
        mLandMark.setXzqName(city);
        mLandMark.setName(district);
        mLandMark.setXzqNumber(xzqCode);
        Intent data = new Intent();
        data.putExtra("LandMark", mLandMark);
        data.putExtra("xzqCode", xzqCode);
        data.putExtra("province", province);
        data.putExtra("city", city);
        data.putExtra("district", district);
        // dest joins the names directly; for example, province "P", city "C" and district "" give
        // "PC". A district named "暂不选择" is also left out.
        data.putExtra("dest", province + city + (district.equals("暂不选择") ? "" : district));
        setResult(Activity.RESULT_OK, data);
        // Finishes right after setting the result, with the closing animation turned off as in
        // cancel.
        finish();
        overridePendingTransition(0, 0);
    }

    // rethrows checked throwables from the join point without wrapping them
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site and the cast is erased, so the
        // original throwable propagates unchecked. The method never returns, and callers write
        // throw only so the lambda does not fall through.
        throw (T) thrown;
    }
}
