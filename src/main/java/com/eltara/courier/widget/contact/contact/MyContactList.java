/*
 * Activity that lists the device call log and lets the user pick numbers, returning them to the
 * caller as a quoted-string list such as [{'name':'..','number':'..'}]. The TYPE extra selects
 * single mode, where tapping a row returns that one entry at once, or multi mode, where rows
 * toggle checkboxes kept in a map keyed by number and the finish button returns all of them.
 * CallCursorAdapter binds each cursor row, turning dates into relative times and call types into
 * labels, and reads the same map to show which rows are checked.
 */
package com.eltara.courier.widget.contact.contact;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.eltara.courier.R;
import com.eltara.courier.widget.contact.contact.base.BaseContactList;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MyContactList extends BaseContactList implements View.OnClickListener {
    /**
     * 参数，由发起方传过来，
     * 直接返回，便于条件
     * 判断可以直接在回调函数处进行
     */
    public static final String paramkey = "param";
    /**
     * Echoed back unchanged in the single-mode result; the multi-mode result does not include it.
     */
    private int param = -1;

    public static final String type = "TYPE";
    public static final String Key_result = "result";
    public static final int select_type_single = 0;
    public static final int select_type_multy = 1;
    private int selectTyp = select_type_single;
    /**
     * Keyed by phone number, so several call-log rows with the same number share one checked state
     * and one result entry.
     */
    private HashMap<String, String> hash = new HashMap<String, String>();
    CallCursorAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        if (intent != null) {
            if (intent.hasExtra(type)) {
                selectTyp = intent.getIntExtra(type, select_type_single);
            }

            if (intent.hasExtra(paramkey)) {
                param = intent.getIntExtra(paramkey, -1);
            }
        }

        setContentView(R.layout.list_layout);
        //返回键
        findViewById(R.id.iv_back).setOnClickListener(this);
        //确认按钮
        findViewById(R.id.tv_finish).setOnClickListener(this);
        // In single mode the finish button is hidden because tapping a row already returns the
        // result.
        if (selectTyp == select_type_single) {
            findViewById(R.id.tv_finish).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_finish).setVisibility(View.VISIBLE);
        }
        // Get Phone List
        setListAdapter("name is not null" + " or " + "name is null", null, selectTyp);

    }

    /**
     * select_type 的意义不大了将ResourceCursorAdapter重写
     *
     * @param Where
     * @param Order
     * @param select_type
     */
    protected void setListAdapter(String Where, String Order, int select_type) {

        // With no order given, rows use the call log's default sort order.
        if (Order == null)
            Order = CallLog.Calls.DEFAULT_SORT_ORDER;

        Cursor cursor = getContentResolver().query(
                CallLog.Calls.CONTENT_URI, null, null,
                null, Order);

        // Ties the cursor to the activity lifecycle, so the activity deactivates and closes it.
        startManagingCursor(cursor);
        // The column array and the view id array are matched by index, and bindView depends on
        // that pairing: NUMBER to TextNumber, CACHED_NAME to TextName, DATE to TextDuration, TYPE
        // to TextType.
        adapter = new CallCursorAdapter(this,
                R.layout.callinfo, cursor,
                new String[]{
                        CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME,
                        CallLog.Calls.DATE, CallLog.Calls.TYPE},
                new int[]{R.id.TextNumber, R.id.TextName,
                        R.id.TextDuration, R.id.TextType}, select_type);
        setListAdapter(adapter);
    }

    /**
     * This overload always builds the adapter in single-select mode.
     */
    protected void setListAdapter(String Where, String Order) {
        setListAdapter(Where, Order, select_type_single);
    }

    /**
     * Backslashes are doubled before quotes are escaped; in the other order the backslashes added
     * for quotes would be doubled too. Example: O'Neil becomes O\'Neil.
     */
    private static String escapeQuoted(String s) {
        return s.replace("\\", "\\\\").replace("'", "\\'");
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The name is read from the row's name view, which shows the number when the call log has
        // no cached name.
        LinearLayout layout = (LinearLayout) v;
        if (selectTyp == select_type_multy) {
            CheckBox cb = (CheckBox) layout.findViewById(R.id.cb_phone);
            TextView numberText = (TextView) layout.findViewById(R.id.TextNumber);
            TextView nameText = (TextView) layout.findViewById(R.id.TextName);
            // The click toggles the box, then the map is updated from the new state.
            cb.setChecked(!cb.isChecked());
            String number = numberText.getText().toString();
            String name = nameText.getText().toString();
            String value = "{'name':'" + escapeQuoted(name) + "','number':'" + number + "'}";
            if (cb.isChecked()) {
                hash.put(number, value);
            } else {
                hash.remove(number);
            }

            if (adapter != null) {
                // A rebind makes bindView recompute every visible checkbox from the map.
                adapter.notifyDataSetChanged();
            }
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            TextView numberText = (TextView) layout.findViewById(R.id.TextNumber);
            TextView nameText = (TextView) layout.findViewById(R.id.TextName);
            String number = numberText.getText().toString();
            String name = nameText.getText().toString();
            // Wrapped in brackets so a single pick has the same list form as a multi-mode result.
            String value = "[" + "{'name':'" + escapeQuoted(name) + "','number':'" + number + "'}]";
            bundle.putString(Key_result, value);
            bundle.putInt(MyContactList.paramkey, param);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    //确认按钮，直接关闭页面回到发件的页面里
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_finish) {
            // When nothing is checked, no result is set, so the caller receives RESULT_CANCELED.
            if (!hash.isEmpty()) {
                StringBuilder result = new StringBuilder();
                result.append("[");
                // HashMap iteration order is unspecified, so entries come back in no particular
                // order.
                for (Map.Entry<String, String> entry : hash.entrySet()) {
                    result.append(entry.getValue().toString()).append(",");
                }
                String res = result.toString().trim();
                // Drops the trailing comma left by the loop: "[a,b," becomes "[a,b" and then
                // "[a,b]".
                res = res.substring(0, res.length() - 1);
                res = res + "]";
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString(Key_result, res);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
            }
            finish();
        }
    }


    public class CallCursorAdapter extends ResourceCursorAdapter {
        /**
         * 1440 minutes, the unit used for the day-based ranges below.
         */
        final int DAY = 24*60;//一天有多少分钟
        private String[] mOriginalFrom;//记录cursor的各列名
        private int[] mTo;//各列对应的View ID
        final int select_type_single = 0;//设置是单选的
        final int select_type_multy = 1;//设置是多选的
        private int type = select_type_single;
        public CallCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int select_type) {
            super(context, layout, c);
            this.mOriginalFrom = from;
            this.mTo = to;
            this.type = select_type;
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            int resId = R.drawable.bill_list_item_white_selector;
            // Odd cursor positions get the grey selector, so rows alternate colours.
            if (cursor.getPosition() % 2 != 0)
                resId = R.drawable.bill_list_item_grey_selector;
            view.setBackgroundResource(resId);
            final View[] views = new View[mTo.length];
            String number = null;
            for (int i = 0; i < views.length; i++) {
                views[i] = view.findViewById(mTo[i]);

                String value = cursor.getString(cursor.getColumnIndex(mOriginalFrom[i]));
                if (views[i] instanceof TextView) {
                    if (CallLog.Calls.NUMBER.equals(mOriginalFrom[i])) {
                        number = value;
                    } else if (CallLog.Calls.DATE.equals(mOriginalFrom[i])) {
                        long callTime = Long.parseLong(value);
                        long time = new Date().getTime();
                        // Elapsed whole minutes; for example 90 gives "1小时前", 1500 falls in
                        // 1440–2879 and gives "昨天", and 5000 gives 5000/1440 = 3, so "3天前".
                        long min = (time - callTime) /(1000*60) ;
                        if (min < 60) {
                            value = min + "分钟前";
                        } else if (min >= 60 && min < DAY) {
                            value = min / 60 + "小时前";
                        } else if (min >= DAY && min < 2*DAY) {
                            value = "昨天";
                        } else if (min >= 2*DAY && min < 3 * DAY) {
                            value = "前天";
                        } else if (min >= 7 * DAY) {
                            SimpleDateFormat sdf = new SimpleDateFormat("M月dd日");
                            value = sdf.format(new Date(callTime));
                        } else {
                            value = min/DAY + "天前";
                        }
                    } else if (CallLog.Calls.TYPE.equals(mOriginalFrom[i])) {
                        int type = Integer.parseInt(value);
                        // Call types other than incoming, outgoing and missed keep their raw
                        // numeric text.
                        if (CallLog.Calls.INCOMING_TYPE == type) {
                            value = "呼入";
                        } else if (CallLog.Calls.OUTGOING_TYPE == type) {
                            value = "呼出";
                        } else if (CallLog.Calls.MISSED_TYPE == type) {
                            value = "未接来电";
                        }
                    } else if (CallLog.Calls.CACHED_NAME.equals(mOriginalFrom[i])) {
                        if(value == null || "".equals(value)){
                            // An empty or null cached name falls back to the number, so the name
                            // column never shows blank.
                            value = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
                        }
                    }

                    setText((TextView) views[i], value);
                }
            }
            CheckBox cb = (CheckBox) view.findViewById(R.id.cb_phone);
            // Both the checked and unchecked states are set explicitly because row views are
            // reused for other cursor positions.
            cb.setVisibility(type == select_type_multy ? View.VISIBLE : View.GONE);
            if (hash.containsKey(number)) {
                cb.setChecked(true);
            } else {
                cb.setChecked(false);
            }
        }

        public void setText(TextView v, String text) {
            v.setText(text);
        }
    }
}
