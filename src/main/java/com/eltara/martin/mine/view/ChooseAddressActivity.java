package com.eltara.martin.mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.martin.BaseFragmentActivity;
import com.eltara.util.ToggleLog;
import com.eltara.util.ToolUtil;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the cities from a remote area file, grouped under 23 pinyin initials, with a letter strip
 * on the right. Tapping a city uploads it as the address, together with the phone, status and
 * notice passed in the intent.
 */
public class ChooseAddressActivity extends BaseFragmentActivity implements View.OnClickListener{

    @FVBId(R.id.choose_address_list) private ExpandableListView mList;
    @FVBId(R.id.choose_address_right) private LinearLayout mRight;
    @FVBId(R.id.head_back) @Click private ImageButton mBack;
    @FVBId(R.id.head_title) private TextView mTitle;

    /**
     * Keyed by single lowercase letters from firstLetter. Group position i always maps to key
     * firstLetter[i], never to the map's iteration order.
     */
    Map<String,List<String>> addresses = new HashMap<>();

    private String phone;
    private String status;
    private String notice;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_address);
        LW.go(this);
        initData();
        initRight();
    }

    private void initRight() {
        // One label per initial. Height 0 with weight 1 splits the strip evenly, so the touch
        // position maps linearly to a letter.
        for (int i = 0; i < firstLetter.length; i++) {
            TextView tv = new TextView(this);
            tv.setText(firstLetter[i]+"");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,0);
            params.weight = 1;
            int dp5 = ToolUtil.dp2px(5) ;
            tv.setPadding(dp5,0,dp5,0);
            tv.setGravity(4);
            mRight.addView(tv,params);
        }
        mRight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() ==  MotionEvent.ACTION_MOVE) {
                    float y = event.getY();

                    int height = mRight.getHeight();
                    // Maps the finger position to a letter. On a 460px strip, y=230 gives
                    // 0.5*23=11.5, which truncates to 11, 'm'.
                    float scale = y/height;
                    float range = 23;
                    int i = (int) (scale * range);
                    // Drags past the ends of the strip give indexes outside 0..22, and those are
                    // ignored.
                    if (i >= 0 && i < firstLetter.length) {
                        ToggleLog.d("position","在"+firstLetter[i]);
                    }

                }
                // Returning true for every event, including ACTION_DOWN, keeps MOVE events coming
                // to this listener.
                return true ;
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        status = intent.getStringExtra("status");
        notice = intent.getStringExtra("notice");
        // The adapter reads the addresses field on every call, so it sees the map that
        // initAddressesMap installs below.
        mAdapter = new AddressAdapter();
        mList.setAdapter(mAdapter);
        mList.setGroupIndicator(null);
        mList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Groups are indexed in firstLetter order, the same order initAddressesMap uses.
                String key = "" + firstLetter[groupPosition];
                String address = addresses.get(key).get(childPosition);
                String fullName = getFullName(address);

                updateInfo(address);

                return true;
            }
        });
        initAddressesMap();

        mTitle.setText("选择地址");
        RxVolleyHttpHelper.get("http://cdn.eltara.com/js/share/areas.js", new HttpParams(), new HttpCallback() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);

                try {
                    // Keeps everything from the first brace up to, but not including, the last
                    // character. The body must therefore be one JSON object followed by exactly one
                    // trailing character.
                    String jsonString = t.substring(t.indexOf("{"), t.length() - 1);

                    JSONObject jsonObject = new JSONObject(jsonString);

                    JSONArray city = jsonObject.optJSONArray("city");

                    for (int i = 0; i < city.length(); i++) {
                        JSONObject jo = city.optJSONObject(i);
                        String name = jo.optString("name");
                        // Only the first character decides the group. A name starting with an
                        // ASCII character yields an empty key. One whose code falls outside the
                        // table yields "-". Neither key exists, so those cities are skipped.
                        String first = getSpells(name.charAt(0)+"");
                        ToggleLog.d("firstLetter","name="+name);
                        ToggleLog.d("firstLetter","first="+first);

                        List<String> strings = addresses.get(first);
                        if (strings != null) {
                            strings.add(name);
                        }
                    }
                    // Any exception above, such as a missing city array or an empty name, jumps to
                    // the catch. In that case the list is neither refreshed nor expanded.
                    mAdapter.notifyDataSetChanged();

                    // Expands every group so all cities show without tapping the headers.
                    for (int i = 0; i < 23; i++) {
                        mList.expandGroup(i);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        });

    }


    private void updateInfo(String address) {

        progressShow("正在上传地址...");

        HttpParams params = new HttpParams();

        params.put("method","updatemktinfo");
        params.put("phone",phone);
        // Both values are URL-encoded before being put. If encoding throws, anything put before
        // the failure stays and the request still goes out. Status is put after the try either
        // way.
        try {
            params.put("address", URLEncoder.encode(address,"UTF-8"));
            params.put("notice",URLEncoder.encode(notice,"UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("status",status);

        RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {

            @Override
            public void suc(JSONObject jsonObject) {
                // progressHide runs on both outcomes, so the progress display is cleared whenever
                // a reply arrives.
                progressHide();
                ToggleLog.d("setting","result="+jsonObject);
                Toast.makeText(ChooseAddressActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void notSuc(String message) {
                progressHide();
                Toast.makeText(ChooseAddressActivity.this, message, Toast.LENGTH_SHORT).show();
                super.notSuc(message);
            }

        });


    }

    /**
     * Creates an empty list for each of the 23 initials, so every group exists with zero children
     * before the data arrives.
     */
    private void initAddressesMap() {
        addresses = new HashMap<>();

        for (int i = 0 ;i < 23; i++) {
            List<String> strings = new ArrayList<>();
            String key = "" + firstLetter[i];
            addresses.put(key, strings);
        }

    }

    private AddressAdapter mAdapter ;

    private class AddressAdapter extends BaseExpandableListAdapter {

        /**
         * Gets the number of groups.
         *
         * @return the number of groups
         */
        @Override
        public int getGroupCount() {
            // This is 23 once initAddressesMap has run.
            return addresses.size();
        }

        /**
         * Gets the number of children in a specified group.
         *
         * @param groupPosition the position of the group for which the children
         *                      count should be returned
         * @return the children count in the specified group
         */
        @Override
        public int getChildrenCount(int groupPosition) {
            String key = "" + firstLetter[groupPosition];
            List<String> strings = addresses.get(key);
            return strings.size();
        }

        /**
         * Gets the data associated with the given group.
         *
         * @param groupPosition the position of the group
         * @return the data child for the specified group
         */
        @Override
        public Object getGroup(int groupPosition) {
            // Nothing here reads group or child objects; the views are built straight from
            // addresses.
            return null;
        }

        /**
         * Gets the data associated with the given child within the given group.
         *
         * @param groupPosition the position of the group that the child resides in
         * @param childPosition the position of the child with respect to other
         *                      children in the group
         * @return the data of the child
         */
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return null;
        }

        /**
         * Gets the ID for the group at the given position. This group ID must be
         * unique across groups. The combined ID (see
         * {@link #getCombinedGroupId(long)}) must be unique across ALL items
         * (groups and all children).
         *
         * @param groupPosition the position of the group for which the ID is wanted
         * @return the ID associated with the group
         */
        @Override
        public long getGroupId(int groupPosition) {
            // All ids are 0, and hasStableIds returns false, so the list is not told to rely on
            // them.
            return 0;
        }

        /**
         * Gets the ID for the given child within the given group. This ID must be
         * unique across all children within the group. The combined ID (see
         * {@link #getCombinedChildId(long, long)}) must be unique across ALL items
         * (groups and all children).
         *
         * @param groupPosition the position of the group that contains the child
         * @param childPosition the position of the child within the group for which
         *                      the ID is wanted
         * @return the ID associated with the child
         */
        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        /**
         * Indicates whether the child and group IDs are stable across changes to the
         * underlying data.
         *
         * @return whether or not the same ID always refers to the same object
         */
        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * Gets a View that displays the given group. This View is only for the
         * group--the Views for the group's children will be fetched using
         * {@link #getChildView(int, int, boolean, View, ViewGroup)}.
         *
         * @param groupPosition the position of the group for which the View is
         *                      returned
         * @param isExpanded    whether the group is expanded or collapsed
         * @param convertView   the old view to reuse, if possible. You should check
         *                      that this view is non-null and of an appropriate type before
         *                      using. If it is not possible to convert this view to display
         *                      the correct data, this method can create a new view. It is not
         *                      guaranteed that the convertView will have been previously
         *                      created by
         *                      {@link #getGroupView(int, boolean, View, ViewGroup)}.
         * @param parent        the parent that this view will eventually be attached to
         * @return the View corresponding to the group at the specified position
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            View view = View.inflate(ChooseAddressActivity.this,R.layout.item_choose_address_group,null);
            TextView mFirstLetter = view.findViewById(R.id.item_choose_address_group_first_letter);
            mFirstLetter.setText("" + firstLetter[groupPosition]);
            return view;
        }

        /**
         * Gets a View that displays the data for the given child within the given
         * group.
         *
         * @param groupPosition the position of the group that contains the child
         * @param childPosition the position of the child (for which the View is
         *                      returned) within the group
         * @param isLastChild   Whether the child is the last child within the group
         * @param convertView   the old view to reuse, if possible. You should check
         *                      that this view is non-null and of an appropriate type before
         *                      using. If it is not possible to convert this view to display
         *                      the correct data, this method can create a new view. It is not
         *                      guaranteed that the convertView will have been previously
         *                      created by
         *                      {@link #getChildView(int, int, boolean, View, ViewGroup)}.
         * @param parent        the parent that this view will eventually be attached to
         * @return the View corresponding to the child at the specified position
         */
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            String s = "" + firstLetter[groupPosition];
            String name = addresses.get(s).get(childPosition);
            View view = View.inflate(ChooseAddressActivity.this,R.layout.item_choose_address_child,null);
            TextView mAddress = view.findViewById(R.id.item_choose_address_child_address);
            mAddress.setText(name);
            return view;
        }

        /**
         * Whether the child at the specified position is selectable.
         *
         * @param groupPosition the position of the group that contains the child
         * @param childPosition the position of the child within the group
         * @return whether the child is selectable.
         */
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

    }


    /*------------------ 汉字首字母转换 ------------------------------------------------*/

    /**
     * 获取字符串的拼音首字母小写
     */
    public static String getSpells(String chinese) {
        StringBuffer pybf = new StringBuffer();
        char[] arr = chinese.toCharArray();
        for (int i = 0; i < arr.length; i++) {
            // Chars below 128 are skipped, so ASCII letters and digits add nothing to the result.
            if (arr[i] >> 7 != 0) {
                pybf.append(String.valueOf(getFirstLetter(arr[i]).charValue()));
            }
        }
        return pybf.toString();
    }


    /**
     * 根据GBK编码获取对应char的首字母(小写)
     *
     * @param hanzi 需要判断的char
     * @return 返回对应的首字母小写, 不是中文就返回 null
     */
    public static Character getFirstLetter(char hanzi) {
        byte[] gbk = null;
        try {
            gbk = String.valueOf(hanzi).getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        // A positive first byte means a single-byte ASCII encoding, not a hanzi. A Java byte never
        // reaches 128, so the upper test always holds.
        if (gbk[0] < 128 && gbk[0] > 0) {
            return null;
        }
        return convert(gbk);
    }


    /**
     * secPosValueList[i] is the first code of reading firstLetter[i]. The two arrays must stay in
     * step, with one extra closing bound at the end of secPosValueList.
     */
    static final int GB_SP_DIFF = 160;
    //存放国标一级汉字不同读音的起始区位码
    static final int[] secPosValueList = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212, 3472, 3635,//abcdefghjklmn
            3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5600};
    //存放国标一级汉字不同读音的起始区位码对应读音
    static final char[] firstLetter = {'a', 'b', 'c', 'd', 'e',//abcde
            'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n',//fghjklmn
            'o', 'p', 'q', 'r', 's', 't',//opqrst
            'w', 'x', 'y', 'z'};//wxyz

    /**
     * 获取一个汉字的拼音首字母。 GB码两个字节分别减去160，转换成10进制码组合就可以得到区位码
     * 例如汉字“你”的GB码是0xC4/0xE3，分别减去0xA0（160）就是0x24/0x43
     * 0x24转成10进制就是36，0x43是67，那么它的区位码就是3667，在对应表中读音为‘n’
     */
    static char convert(byte[] bytes) {
        char result = '-';
        int secPosValue = 0;
        int i;
        for (i = 0; i < bytes.length; i++) {
            // This changes the caller's array in place. Java bytes are signed, so 0xC4 is stored
            // as -60. Then -60-160=-220 narrows back to 36, and that wraparound yields the row
            // number.
            bytes[i] -= GB_SP_DIFF;
        }
        // For the example above this gives 36*100+67=3667.
        secPosValue = bytes[0] * 100 + bytes[1];
        // There are 23 range starts plus a closing bound of 5600, 24 entries in all, so i+1 stays
        // in range. 3667 falls in [3635, 3722), index 12, 'n'. Values below 1601 or from 5600 up
        // keep '-'.
        for (i = 0; i < 23; i++) {
            if (secPosValue >= secPosValueList[i] && secPosValue < secPosValueList[i + 1]) {
                result = firstLetter[i];
                break;
            }
        }
        return result;
    }

    private String getFullName(String address) {
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.head_back) {
            finish();
        }
    }
}
