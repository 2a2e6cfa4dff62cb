/*
 * Maps province names to eight regions and uses that table on a price list held as a JSON array of
 * objects keyed by "name". The table sits in the static provinces map, built lazily by init on
 * first use from getPName, getUnSetCount or addOtherCant; getAlreadySetProvinces does not touch
 * it. addOtherCant appends a default entry for each province absent from the list, using
 * notInPriceInfo to test presence, addToPriceInfoCant to append and getPName to fill in the
 * region.
 */
package com.eltara.courier.mine.helper;

import com.eltara.util.ToggleLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 价格设置帮助类
 */

public class PriceSetHelper {
    /**
     * Region name to its province names; null until init runs, so each method that reads it calls
     * init first when it is null.
     */
    private static Map<String, List<String>> provinces;

    /**
     * Scans every region's list for an exact match, so "浙江" gives "华东", while a name with any
     * extra characters matches nothing and yields null.
     */
    public static String getPName(String sourceProvinces){
        if(provinces == null)init();
        Set<String> keySet = provinces.keySet();
        for (String region : keySet) {
            List<String> list = provinces.get(region);
            for (String province : list) {
                if(province.equals(sourceProvinces)){
                    return region;
                }
            }
        }

        return null;
    }

    /**
     * 初始化所有省份
     */
    private static void init() {
        // Builds 34 provinces in eight regions; this total is what getUnSetCount starts from.
        provinces = new HashMap<>();

        List<String> hn = new ArrayList<>();
        hn.add("广东");
        hn.add("广西");
        hn.add("海南");
        provinces.put("华南", hn);

        List<String> hb = new ArrayList<>();
        hb.add("北京");
        hb.add("天津");
        hb.add("河北");
        hb.add("山西");
        hb.add("内蒙古");
        provinces.put("华北", hb);

        List<String> hd = new ArrayList<>();
        hd.add("上海");
        hd.add("江苏");
        hd.add("浙江");
        hd.add("安徽");
        hd.add("福建");
        hd.add("江西");
        hd.add("山东");
        provinces.put("华东", hd);

        List<String> hz = new ArrayList<>();
        hz.add("河南");
        hz.add("湖北");
        hz.add("湖南");
        provinces.put("华中", hz);

        List<String> dbp = new ArrayList<>();
        dbp.add("辽宁");
        dbp.add("吉林");
        dbp.add("黑龙江");
        provinces.put("东北", dbp);

        List<String> nw = new ArrayList<>();
        nw.add("重庆");
        nw.add("四川");
        nw.add("贵州");
        nw.add("云南");
        nw.add("西藏");
        provinces.put("西南", nw);

        List<String> xw = new ArrayList<>();
        xw.add("陕西");
        xw.add("甘肃");
        xw.add("青海");
        xw.add("宁夏");
        xw.add("新疆");
        provinces.put("西北", xw);

        List<String> st = new ArrayList<>();
        st.add("香港");
        st.add("澳门");
        st.add("台湾");
        provinces.put("港澳台", st);
    }

    /**
     * 获取已经设置过价格的省份，以,连接
     *
     * @param priceInfo
     * @return
     */
    public static String getAlreadySetProvinces(String priceInfo) {
        // Joins names in array order with a comma before each but the first, so
        // [{"name":"广东"},{"name":"广西"}] gives "广东,广西". An empty array gives "", an element without
        // "name" adds an empty name, and unparsable input or a non-object element ends in the
        // catch and returns null.
        try {
            StringBuilder sb = new StringBuilder();
            JSONArray arr = new JSONArray(priceInfo);
            JSONObject js;
            String name;
            for (int i = 0; i < arr.length(); i++) {
                js = arr.optJSONObject(i);
                name = js.optString("name");
                if(i==0)sb.append(name);
                else {
                    sb.append(",").append(name);
                }
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 计算未设置的省份数量
     * @param priceInfo
     * @return
     */
    public static int getUnSetCount(String priceInfo){
        // Total is the sum of all region list sizes, 34 with the table from init.
        if(provinces == null)init();
        Set<String> keySet = provinces.keySet();
        int total = 0;
        for (String region : keySet) {
            total+=provinces.get(region).size();
        }

        ToggleLog.d("count", "total="+total);

        // Each entry whose name equals a table province adds one; names outside the table add
        // nothing. With entries 广东 and 广西 the result is 34 - 2 = 32, and a parse failure returns
        // 0.
        int setCount = 0;
        try {
            JSONArray arr = new JSONArray(priceInfo);
            JSONObject js;
            String name;
            for (int i = 0; i < arr.length(); i++) {
                js = arr.optJSONObject(i);
                name = js.optString("name");
                for (String region : keySet) {
                    List<String> list = provinces.get(region);
                    for (String province : list) {
                        if(province.equals(name)){
                            setCount++;
                        }
                    }
                }
            }

            ToggleLog.d("count", "setCount="+setCount);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

        return total - setCount;
    }

    /**
     * 增加其他省份禁忌寄到其他地区的价格
     * @param sourcePrice
     * @return
     */
    public static String addOtherCant(String sourcePrice) {
        // Entries are appended to resultPrice while presence is tested against the unchanged
        // sourcePrice. Each province occurs once in the table, so no province is appended twice.
        String resultPrice = sourcePrice;

        if(provinces == null)init();

        try {
            Set<String> keySet = provinces.keySet();
            for (String region : keySet) {
                List<String> list = provinces.get(region);
                for (String province : list) {
                    // Both the presence test and the append reparse the JSON string on every
                    // province.
                    if(notInPriceInfo(sourcePrice,province)){
                        resultPrice = addToPriceInfoCant(resultPrice,province);
                    }
                }
            }
            return resultPrice;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Appends one default entry at the end of the array: region from getPName, the province as
     * name, fixedprice and arrival set to 1, blank first and over prices, and zero minimum weight
     * and price.
     */
    private static String addToPriceInfoCant(String sourcePrice, String provinces) throws Exception {
        JSONArray arr = new JSONArray(sourcePrice);
        JSONObject js = new JSONObject();
        js.put("pname",getPName(provinces));
        js.put("name", provinces);
        js.put("minipak", 1);
        js.put("firstprice","");
        js.put("overprice","");
        js.put("fixedprice",1);
        js.put("minweight",0);
        js.put("minprice",0);
        js.put("arrival",1);
        js.put("overprices", "{\"0-0\":}");
        arr.put(js);

        return arr.toString();
    }

    /**
     * True when no element's "name" equals the province exactly; an empty array returns true.
     */
    private static boolean notInPriceInfo(String sourcePrice, String provinces) throws Exception{
        JSONArray arr = new JSONArray(sourcePrice);
        JSONObject js;
        String name;
        for (int i = 0; i < arr.length(); i++) {
            js = arr.optJSONObject(i);
            name =  js.optString("name");
            if(name.equals(provinces))return false;
        }
        return true;
    }

}
