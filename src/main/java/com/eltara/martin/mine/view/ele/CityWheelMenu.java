/*
 * Builds a bottom picker with three linked wheels for province, city and district, fed from region
 * lists loaded by LoadCityData. The lists are linked by code prefix: a city belongs to a province
 * when the first two code characters match, and a district belongs to a city when the first four
 * match. Changing the province or the city rebuilds the filtered lists mCity1 and mRegion1 and
 * puts new adapters on the lower wheels. The confirm button reads the current wheel positions back
 * out of those same filtered lists and reports the names plus a combined address to
 * ButtonClickListener. setDefaultArea, setType and setRightButtonText depend on views that
 * showWheel assigns, so they work only after the wheels are built.
 */
package com.eltara.martin.mine.view.ele;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.dornemex.mylibrary.util.DisplayUtil;
import com.dornemex.mylibrary.wheel.ArrayListWheelAdapter;
import com.dornemex.mylibrary.wheel.OnWheelChangedListener;
import com.dornemex.mylibrary.wheel.OnWheelScrollListener;
import com.dornemex.mylibrary.wheel.WheelView;
import com.eltara.courier.R;
import com.eltara.util.LoadCityData;
import com.eltara.util.RegionItem;
import com.eltara.widget.MenuFitMyBaseAc;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部地区选择菜单栏
 */
public class CityWheelMenu extends MenuFitMyBaseAc {

    /**
     * Name of the placeholder district appended when needUnSet is set; the confirm handler turns a
     * selected placeholder into an empty district name.
     */
    public static final String REGION_UNSET = "暂不选择";

    private TextView buttonRight;//右下角确定按钮
    private WheelView province;//省
    private WheelView city;//市
    private WheelView district;//区
    private ButtonClickListener buttonClickListener; //按钮监听
    private TextView mTitle;
    /**
     * Decides how the confirm button builds the full address; TYPE_NO_REGION leaves the district
     * out.
     */
    private int type = TYPE_NORMAL;
    /**
     * When true, every rebuild of the district list appends a REGION_UNSET entry at its end.
     */
    private boolean needUnSet = false;
    /**
     * Full lists are read at construction; if the province list is null, the constructor loads the
     * raw data and reads all three again.
     */
    private List<RegionItem> mProvince = LoadCityData.getInstance().getProvinceList();
    private List<RegionItem> mCity = LoadCityData.getInstance().getCityList();
    private List<RegionItem> mRegion = LoadCityData.getInstance().getRegionList();
    /**
     * Filtered subsets for the current province and city; the wheel positions index into these, so
     * the confirm handler must read these lists and not the full ones.
     */
    private List<RegionItem> mCity1 = new ArrayList<>();
    private List<RegionItem> mRegion1 = new ArrayList<>();

    private static int TYPE_NORMAL = 0;
    private static int TYPE_NO_REGION = 1;//没有地区

    /**
     * The wheels are set up only when a province list is available; otherwise no adapters,
     * listeners or button handlers are attached.
     */
    public CityWheelMenu(@NonNull Context context) {
        super(context);
        if (mProvince == null) {
            LoadCityData.getInstance().getCityDataFromRaw();
            mProvince = LoadCityData.getInstance().getProvinceList();
            mCity = LoadCityData.getInstance().getCityList();
            mRegion = LoadCityData.getInstance().getRegionList();
            if (mProvince != null) {
                showWheel();
            }
        } else {
            showWheel();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.menu_city_wheel;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Selects the first province, then derives its cities and the first city's districts with the
     * same prefix filtering the listeners use, before wiring the listeners and buttons.
     */
    public void showWheel() {

        //初始化WheelView
        province = (WheelView) findViewById(R.id.province);
        city = (WheelView) findViewById(R.id.city);
        district = (WheelView) findViewById(R.id.quote);

        // The wheels do not wrap around, and each shows five rows.
        province.setCyclic(false);
        city.setCyclic(false);
        district.setCyclic(false);

        province.setVisibleItems(5);
        city.setVisibleItems(5);
        district.setVisibleItems(5);
        int pro = 0;
        province.setAdapter(new ArrayListWheelAdapter<>(mProvince));
        province.setCurrentItem(pro);
        if (mProvince != null) {
            RegionItem regionItem = mProvince.get(pro);
            String provinceID;
            String cityID;
            String regionID;

            // Example: a province code 120000 gives the prefix 12, so every city whose code starts
            // with 12 is collected, in the order of mCity.
            provinceID = regionItem.getXzqCode().substring(0, 2);
            for (int i = 0; i < mCity.size(); i++) {
                RegionItem cityItem = mCity.get(i);
                cityID = cityItem.getXzqCode().substring(0, 2);
                if (provinceID.equals(cityID)) {
                    mCity1.add(cityItem);
                }
            }

            city.setAdapter(new ArrayListWheelAdapter<>(mCity1));
            city.setCurrentItem(0);

            // Districts are gathered only when the first city's code ends in 00; for a city code
            // 123400 the prefix 1234 picks districts such as 123401 and 123402, while a code like
            // 123456 leaves the district list empty.
            cityID = mCity1.get(0).getXzqCode().substring(0, 4);
            String check = mCity1.get(0).getXzqCode().substring(4, 6);
            boolean status = check.equals("00");
            if (status) {
                for (int i = 0; i < mRegion.size(); i++) {
                    RegionItem cityItem = mRegion.get(i);
                    regionID = cityItem.getXzqCode().substring(0, 4);
                    if (cityID.equals(regionID)) {
                        mRegion1.add(cityItem);
                    }
                }
            }
            // The placeholder goes last, so index 0 still points at a real district whenever one
            // exists.
            if (needUnSet) {
                RegionItem unSetRegion = new RegionItem();
                unSetRegion.setName(REGION_UNSET);
                mRegion1.add(unSetRegion);
            }

            district.setAdapter(new ArrayListWheelAdapter<>(mRegion1));
            district.setCurrentItem(0);

            //设置文字大小
            int TEXT_SIZE = DisplayUtil.sp2px(getContext(), 20);
            province.TEXT_SIZE = TEXT_SIZE;
            city.TEXT_SIZE = TEXT_SIZE;
            district.TEXT_SIZE = TEXT_SIZE;
            province.ITEM_TEXT_STYLE = 1;
            city.ITEM_TEXT_STYLE = 1;
            district.ITEM_TEXT_STYLE = 1;

            //增加监听
            province.addChangingListener(new OnWheelChangedListener() {

                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    // Both filtered lists are cleared before they are refilled because the city
                    // listener and the confirm handler share them; the lower wheels then get new
                    // adapters and return to their first item.
                    RegionItem regionItem = mProvince.get(newValue);
                    String provinceID;
                    String cityID;
                    String regionID;
                    provinceID = regionItem.getXzqCode().substring(0, 2);
                    mCity1.clear();
                    mRegion1.clear();
                    for (int i = 0; i < mCity.size(); i++) {
                        RegionItem cityItem = mCity.get(i);
                        cityID = cityItem.getXzqCode().substring(0, 2);
                        if (provinceID.equals(cityID)) {
                            mCity1.add(cityItem);
                        }
                    }

                    // The same 00 suffix rule as in the initial setup decides whether the first
                    // city of the new province gets districts.
                    cityID = mCity1.get(0).getXzqCode().substring(0, 4);
                    boolean status = mCity1.get(0).getXzqCode().substring(4, 6).equals("00");
                    if (status) {
                        for (int i = 0; i < mRegion.size(); i++) {
                            RegionItem cityItem = mRegion.get(i);
                            regionID = cityItem.getXzqCode().substring(0, 4);
                            if (cityID.equals(regionID)) {
                                mRegion1.add(cityItem);
                            }
                        }
                    }

                    if (needUnSet) {
                        RegionItem unSetRegion = new RegionItem();
                        unSetRegion.setName(REGION_UNSET);
                        mRegion1.add(unSetRegion);
                    }

                    // Adapters are replaced only after both lists are rebuilt, and both lower
                    // wheels are reset to index 0 with animation.
                    city.setAdapter(new ArrayListWheelAdapter<>(mCity1));
                    city.setCurrentItem(0, true);

                    district.setAdapter(new ArrayListWheelAdapter<>(mRegion1));
                    district.setCurrentItem(0, true);

                }

            });


            province.addScrollingListener(new OnWheelScrollListener() {

                @Override
                public void onScrollingStarted(WheelView wheel) {

                }

                @Override
                public void onScrollingFinished(WheelView wheel) {

                }
            });


            city.addChangingListener(new OnWheelChangedListener() {

                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    // Only the district list depends on the city, so just mRegion1 is rebuilt from
                    // the chosen city's four-character prefix, with the same 00 suffix rule as
                    // above.
                    mRegion1.clear();
                    RegionItem cityItem = mCity1.get(newValue);
                    String regionID;
                    String cityID = cityItem.getXzqCode().substring(0, 4);
                    boolean status = cityItem.getXzqCode().substring(4, 6).equals("00");
                    if (status) {
                        for (int i = 0; i < mRegion.size(); i++) {
                            RegionItem regionItem = mRegion.get(i);
                            regionID = regionItem.getXzqCode().substring(0, 4);
                            if (cityID.equals(regionID)) {
                                mRegion1.add(regionItem);
                            }
                        }
                    }
                    if (needUnSet) {
                        RegionItem unSetRegion = new RegionItem();
                        unSetRegion.setName(REGION_UNSET);
                        mRegion1.add(unSetRegion);
                    }
                    district.setAdapter(new ArrayListWheelAdapter<>(mRegion1));
                    district.setCurrentItem(0, true);
                }
            });


            city.addScrollingListener(new OnWheelScrollListener() {

                @Override
                public void onScrollingStarted(WheelView wheel) {

                }

                @Override
                public void onScrollingFinished(WheelView wheel) {

                }
            });

            district.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {

                }
            });
            district.addScrollingListener(new OnWheelScrollListener() {

                @Override
                public void onScrollingStarted(WheelView wheel) {

                }

                @Override
                public void onScrollingFinished(WheelView wheel) {

                }
            });

            //获取控件
            TextView btn_cancel = (TextView) findViewById(R.id.menu_city_wheel_button_left);
            buttonRight = (TextView) findViewById(R.id.menu_city_wheel_button_right);

            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel closes the menu without notifying the listener.
                    CityWheelMenu.this.disappear();
                }
            });

            buttonRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Wheel positions are indexes into mProvince, mCity1 and mRegion1, which the
                    // listeners keep in step with the adapters shown.
                    int proID = province.getCurrentItem();
                    int cityID = city.getCurrentItem();
                    int disID = district.getCurrentItem();
                    String disName = "";
                    // An empty district list, or a selected placeholder, leaves disName empty
                    // instead of reading a name from the list.
                    if (mRegion1.size() > 0 && !mRegion1.get(disID).getName().equals(REGION_UNSET)) {
                        disName = mRegion1.get(disID).getName();
                    }
                    String proName = mProvince.get(proID).getText();
                    String cityName = mCity1.get(cityID).getName();
                    String dID = disName;
                    if (dID.equals(REGION_UNSET)) {
                        dID = "";
                    }
                    String full;
                    // For TYPE_NO_REGION the full address is the province name for the six names
                    // in isSpecial and the city name otherwise, so 上海 gives 上海 while any other
                    // province gives just its city; in every other case province, city and
                    // district are joined without separators.
                    if (type == TYPE_NO_REGION) {
                        if (isSpecial(proName)) full = proName;
                        else full = cityName;
                    } else {
                        full = proName + cityName + dID;
                    }
                    // The listener is optional; the menu closes on confirm either way.
                    if (buttonClickListener != null)
                        buttonClickListener.rightButtonClick(proName, cityName, disName, full);
                    disappear();
                }
            });
            buttonRight.requestFocus();
        }
    }

    /**
     * Exact match against six fixed names; a longer form such as 上海市 does not match.
     */
    private boolean isSpecial(String proName) {
        return proName.equals("北京") || proName.equals("天津") || proName.equals("上海") || proName.equals("香港") ||
                proName.equals("澳门") || proName.equals("重庆");
    }


    /**
     * Changes the title and, for TYPE_NO_REGION, hides the district wheel; the confirm handler
     * reads type when it is clicked, so setting it after showWheel still takes effect.
     */
    private void setType(int type) {
        this.type = type;
        mTitle.setText("请选择同城地址");
        if (type == TYPE_NO_REGION) {
            district.setVisibility(View.GONE);
        }
    }

    /*设置按钮的监听*/
    public void setButtonClickListener(ButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    /*设置右下角的文字*/
    public void setRightButtonText(String text) {
        // buttonRight is assigned in showWheel, so this works only once the wheels are built.
        buttonRight.setText(text);
    }


    /*设置默认地址*/
    public void setDefaultArea(String proName, String cityName, String disName) {
        // Each index falls back to 0 when no name matches, so input that does not match leaves the
        // first province, city or district selected.
        int defaultProIndex = 0;
        int defaultCityIndex = 0;
        int defaultCounIndex = 0;
        String tempProCode;
        String tmpCityCode;
        String tmpCityName;
        String tmpCounCode;
        for (int i = 0; i < mProvince.size(); i++) {
            String tempProName = mProvince.get(i).getText();
            // Every 省 is removed from both names before comparing, so 广东省 and 广东 match.
            if (tempProName.replaceAll("省", "").equals(proName.replaceAll("省", ""))) {
                defaultProIndex = i;
                break;
            }
        }

        RegionItem regionItem = mProvince.get(defaultProIndex);
        tempProCode = regionItem.getXzqCode().substring(0, 2);
        mCity1.clear();
        mRegion1.clear();
        for (int i = 0; i < mCity.size(); i++) {
            RegionItem cityItem = mCity.get(i);
            tmpCityCode = cityItem.getXzqCode().substring(0, 2);
            if (tempProCode.equals(tmpCityCode)) {
                tmpCityName = cityItem.getText();
                if (tmpCityName.replaceAll("省", "").equals(cityName.replaceAll("省", ""))) {
                    // The index is the list size before the add, which is the position the
                    // matching city takes in mCity1; a later match overwrites it, unlike the
                    // province loop, which stops at the first match.
                    defaultCityIndex = mCity1.size();
                }
                mCity1.add(cityItem);
            }
        }
        // The chosen default city, not the first one, decides whether districts are collected,
        // using the same 00 suffix rule.
        tmpCityCode = mCity1.get(defaultCityIndex).getXzqCode().substring(0, 4);
        String check = mCity1.get(defaultCityIndex).getXzqCode().substring(4, 6);
        boolean status = check.equals("00");
        if (status) {
            for (int i = 0; i < mRegion.size(); i++) {
                RegionItem cityItem = mRegion.get(i);
                tmpCounCode = cityItem.getXzqCode().substring(0, 4);
                if (tmpCityCode.equals(tmpCounCode)) {
                    String tempCity = cityItem.getText();
                    if (tempCity.replaceAll("省", "").equals(disName.replaceAll("省", ""))) {
                        // The district index is worked out the same way as the city index,
                        // relative to mRegion1 as it is being filled.
                        defaultCounIndex = mRegion1.size();
                    }
                    mRegion1.add(cityItem);
                }
            }
        }
        if (needUnSet) {
            RegionItem unSetRegion = new RegionItem();
            unSetRegion.setName(REGION_UNSET);
            mRegion1.add(unSetRegion);
        }
        // The province is positioned first, then the city and district adapters are replaced with
        // the rebuilt lists and set to the found indexes, all without animation.
        province.setCurrentItem(defaultProIndex, false);
        city.setAdapter(new ArrayListWheelAdapter<>(mCity1));
        city.setCurrentItem(defaultCityIndex, false);
        district.setAdapter(new ArrayListWheelAdapter<>(mRegion1));
        district.setCurrentItem(defaultCounIndex, false);
    }

    /**
     * Receives the province, city and district names plus the combined address; disName is empty
     * when the district list is empty or the placeholder was chosen.
     */
    public interface ButtonClickListener {
        void rightButtonClick(String proName, String cityName, String disName, String fullName);
    }
}
