/*
 * Groups provinces into fixed regions and works on a price-info JSON array whose entries each
 * carry a name. Any public method that needs the region map builds it lazily on first use, and it
 * is then shared statically. getUnSetCount compares the array with the map to count provinces that
 * still have no price. addOtherCant appends a default entry for each missing province and fills
 * its pname from getPName.
 */
package com.eltara.martin.mine.helper;

import com.eltara.util.ToggleLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类描述：价格设置相关Helper工具类
 */
public class PriceSetHelper {

	/**
	 * Maps a region name to its province names; it is null until init runs, and only init assigns
	 * it.
	 */
	private static Map<String, List<String>> provinces;

	// 获取省份所属的分区名
	public static String getPName(String aim) {
		// Lazy build, so callers need no setup call first.
		if (provinces == null)
			init();
		Set<String> set = provinces.keySet();
		// Linear scan over all regions that returns the first region listing aim, e.g. 湖北 gives
		// 华中, or null when aim is not listed.
		for (String s : set) {
			List<String> cityStrList = provinces.get(s);
			for (String city : cityStrList) {
				if (city.equals(aim)) {
					return s;
				}
			}
		}
		return null;
	}

	/**
	 * Fills eight regions with 34 names in total (3+5+7+3+3+5+5+3), which is the total
	 * getUnSetCount starts from.
	 */
	private static void init() {
		provinces = new HashMap<>();
		List<String> huanan = new ArrayList<>();
		huanan.add("广东");
		huanan.add("广西");
		huanan.add("海南");
		provinces.put("华南", huanan);

		List<String> huabei = new ArrayList<>();
		huabei.add("北京");
		huabei.add("天津");
		huabei.add("河北");
		huabei.add("山西");
		huabei.add("内蒙古");
		provinces.put("华北", huabei);

		List<String> huadong = new ArrayList<>();
		huadong.add("上海");
		huadong.add("江苏");
		huadong.add("浙江");
		huadong.add("安徽");
		huadong.add("福建");
		huadong.add("江西");
		huadong.add("山东");
		provinces.put("华东", huadong);

		List<String> huazhong = new ArrayList<>();
		huazhong.add("河南");
		huazhong.add("湖北");
		huazhong.add("湖南");
		provinces.put("华中", huazhong);

		List<String> dongbei = new ArrayList<>();
		dongbei.add("辽宁");
		dongbei.add("吉林");
		dongbei.add("黑龙江");
		provinces.put("东北", dongbei);

		List<String> xinan = new ArrayList<>();
		xinan.add("重庆");
		xinan.add("四川");
		xinan.add("贵州");
		xinan.add("云南");
		xinan.add("西藏");
		provinces.put("西南", xinan);

		List<String> xibei = new ArrayList<>();
		xibei.add("陕西");
		xibei.add("甘肃");
		xibei.add("青海");
		xibei.add("宁夏");
		xibei.add("新疆");
		provinces.put("西北", xibei);

		List<String> gangaotai = new ArrayList<>();
		gangaotai.add("香港");
		gangaotai.add("澳门");
		gangaotai.add("台湾");
		provinces.put("港澳台", gangaotai);
	}

	/**
	 * Joins each entry's name with commas, e.g. [{"name":"北京"},{"name":"上海"}] gives "北京,上海". An
	 * empty array gives "", and unparseable input gives null.
	 */
	public static String getAlreadySetProvinces(String priceInfoJson) {
		try {
			StringBuffer setProvincesBuffer = new StringBuffer();
			JSONArray address = new JSONArray(priceInfoJson);
			for (int i = 0; i < address.length(); i++) {
				JSONObject jsObj = address.optJSONObject(i);
				String pName = jsObj.optString("name");
				// The first name has no separator before it.
				if (i == 0) {
					setProvincesBuffer.append(pName);
				} else {
					setProvincesBuffer.append(",").append(pName);
				}
			}
			return setProvincesBuffer.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	// 获取尚未设置价格的地点数
	public static int getUnSetCount(String priceInfoJson) {
		if (provinces == null)
			init();
		int totalCount = 0;
		int uncount = 0;
		Set<String> keySet = provinces.keySet();
		for (String s : keySet) {
			List<String> list = provinces.get(s);
			totalCount += list.size();
		}
		ToggleLog.d("count", "total=" + totalCount);
		try {
			JSONArray address = new JSONArray(priceInfoJson);
			// Counts entries whose name matches a listed province. A name outside the map adds
			// nothing, and a repeated name counts each time, e.g. three matching entries give 34 -
			// 3 = 31.
			for (int i = 0; i < address.length(); i++) {
				JSONObject jsObj = address.optJSONObject(i);
				String pName = jsObj.optString("name");
				for (String s : keySet) {
					List<String> cityStrList = provinces.get(s);
					for (String city : cityStrList) {
						if (city.equals(pName)) {
							uncount++;
						}
					}
				}
			}
			ToggleLog.d("count", "setCount=" + uncount);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		return totalCount - uncount;
	}

	/**
	 * For each listed province in map iteration order, a missing one is appended to the growing
	 * JSON string. Any failure returns null instead of partial output.
	 */
	public static String addOtherCant(String priceInfoJson) {
		if (provinces == null)
			init();
		try {
			Set<String> set = provinces.keySet();
			for (String s : set) {
				List<String> cityStrList = provinces.get(s);
				for (String city : cityStrList) {
					// notInPriceInfo parses the current string, which already holds entries
					// appended earlier in this loop, so a province is never added twice.
					if (notInPriceInfo(priceInfoJson, city))// 不存在于里面
					{
						priceInfoJson = addToPriceInfoCant(priceInfoJson, city);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			priceInfoJson = null;
		}
		return priceInfoJson;
	}

	/**
	 * Builds a default entry for city, with its region as pname, empty first and over prices and
	 * fixed flags. It appends that entry to a fresh parse of the array and returns the array
	 * serialized again; overprices is stored as a plain string value.
	 */
	private static String addToPriceInfoCant(String priceInfoJson, String city) throws Exception {
		JSONArray addr = new JSONArray(priceInfoJson);
		JSONObject all = new JSONObject();
		all.put("pname", getPName(city));
		all.put("name", city);
		all.put("minipak", 1);
		all.put("firstprice", "");
		all.put("overprice", "");
		all.put("fixedprice", 1);
		all.put("minweight", 0);
		all.put("minprice", 0);
		all.put("arrival", 1);
		String a = "{\"0-0\":}";
		all.put("overprices", a);
		addr.put(all);
		priceInfoJson = addr.toString();
		return priceInfoJson;
	}

	/**
	 * True when no entry's name equals city exactly; an entry without a name reads as "" and never
	 * matches a listed province.
	 */
	private static boolean notInPriceInfo(String priceInfoJson, String city) throws Exception {
		JSONArray array = new JSONArray(priceInfoJson);
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.optJSONObject(i);
			String name = obj.optString("name");
			if (name.equals(city)) {
				return false;
			}
		}
		return true;
	}

}
