/*
 * Turns two JSON strings, one mapping field keys to display labels and one mapping the same keys
 * to values, into TextViews reading "label：value", one per key with a usable value.
 */
package com.eltara.courier.mine.helper;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.eltara.courier.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>Title:NetPointHelper</p>
 * <p>Description:网点数据转换</p>
 **/

public class NetPointHelper {

    /**
     * 根据键和值创建显示网点信息列表
     *
     * @param netKey   存储网点信息键（JSONObject）
     * @param netValue 存储网点信息值（与键相对应）
     * @return 网点信息列表
     */
    public static List<TextView> createTextViewByValue(Context context, String netKey, String netValue) {
        List<TextView> tvs = new ArrayList<>();

        try {
            JSONObject jsKey = new JSONObject(netKey);
            JSONObject jsValue = new JSONObject(netValue);

            Iterator it = jsKey.keys();
            while (it.hasNext()) {
                String key = (String) it.next();
                // optString yields an empty string for a key missing from netValue, so such keys
                // are skipped, as are literal "null" values and the "com" key.
                String valueS = jsValue.optString(key);

                //过滤无效值和公司数据
                if (TextUtils.isEmpty(valueS) || "null".equals(valueS) || key.equals("com")) {
                    continue;
                }

                //获取网点键对应的值
                String value = jsKey.optString(key);
                TextView tv = new TextView(context);
                // The partnerKey view keeps its raw value and its label as view tags, apart from
                // the displayed text.
                if (TextUtils.equals("partnerKey", key)) {
                    tv.setTag(R.id.view_tag_partnerKey, valueS);
                    tv.setTag(R.id.view_tag_chKey, value);
                }
                // A label "网点" with value "A01" gives "网点：A01", using a full-width colon.
                String s = String.format("%s：%s", value, valueS);
                tv.setText(s);
                tvs.add(tv);
            }

            return tvs;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only after an exception; the list holds the views built before it, possibly
        // none.
        return tvs;
    }

}
