/*
 * Builds display TextViews by pairing a JSON object of labels with a JSON object of values by key.
 * Keys come from the label object in its iteration order, and each key with a usable value becomes
 * one "label：value" TextView.
 */
package com.eltara.martin.mine.helper;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * 类描述：网点信息相关工具类<br>
 */
public class NetPointHelper {

	/**
	 * 方法描述：根据value创建TextView;
	 *
	 * @param context     一个Context
	 * @param nameJsonStr name的数据
	 * @param valueStr    value的值
	 * @return TextView集合
	 */
	public static List<TextView> createTextViewByValue(Context context, String nameJsonStr, String valueStr) {
		List<TextView> list = new ArrayList<>();
		// Malformed JSON in either argument is logged and gives an empty list; the result is never
		// null.
		try {
			JSONObject nameObj = new JSONObject(nameJsonStr);
			JSONObject valueJson = new JSONObject(valueStr);
			Iterator<String> keys = nameObj.keys();

			while (keys.hasNext()) {
				String key = keys.next();
				String value = valueJson.optString(key);
				// Skips empty values, the literal string "null" and the com key, e.g. labels
				// {"w":"Weight","com":"Co"} with values {"w":"3","com":"x"} give one view,
				// "Weight：3".
				if (!TextUtils.isEmpty(value) && !"null".equals(value) && //
						// 过滤快递公司com暂不展示，增加null判断，避免缺省项null打印
						!key.equals("com") // 快递公司com项不展示
				        ) {
					String name = nameObj.optString(key);
					TextView textView = new TextView(context);
					textView.setText(String.format("%s：%s", name, value));
					list.add(textView);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

}
