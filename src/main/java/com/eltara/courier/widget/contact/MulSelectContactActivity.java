/*
 * Shows the device's phone-number rows in an expandable list grouped by the uppercase first letter
 * of each name's spelling, with a touchable letter strip on the right, and returns the chosen
 * contacts to the caller as a JSON array. Loading runs in GetComTask: its background step reads
 * the phone provider and calls initData to fill list_groups and list_childs, then its post step
 * sends message 4 to mHandler, which attaches MyAdapter, expands every group and calls initLetter
 * to build the strip. The strip's touch listener and the list's scroll listener share mIndexMap,
 * mTextMap and mSelectedView to keep the highlighted letter and the list position in step. Chosen
 * contacts live in the result map: in single mode a row click returns at once, while in multi mode
 * checkboxes toggle entries until the done button calls handleResult.
 */
package com.eltara.courier.widget.contact;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltara.widget.SystemBarTintManager;
import com.dornemex.mylibrary.util.StringUtils;
import com.eltara.courier.R;
import com.eltara.courier.ui.MyActivity;
import com.eltara.courier.widget.contact.contact.CharacterParser;

import java.sql.SQLException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 协议：在使用该Activity时，可以传入select_type，有两个值：MulSelectContactActivity.select_type_single、select_type_multy
 * <p/>
 * 如果在select_type_single情况下，则点击某个联系人后，则将其信息转成json数组，通过setResult方法返回给调用的activity，在调用Activity中，需实现 onActivityResult方法 在其中接收返回值
 * 如果在select_type_multy情况下，在表示有checkbox，最后点击右上角完成button后转成json通过result传回去
 * resultCode:-1表示点击完成；0表示返回
 * json的格式如下：
 * [{"id":1,"name":"联系人","phone":"10000000000"}]
 * <p/>
 * 选中的结果通过onActivityResult返回出来，key为 select_result
 */
public class MulSelectContactActivity extends MyActivity implements View.OnClickListener {

    /**
     * Values the caller puts in the select_type extra; single mode hides the checkboxes and the
     * done button and returns on the first row click.
     */
    public static final int select_type_single = 0;
    public static final int select_type_multy = 1;
    /**
     * key_result names the extra that carries the JSON string back; key_type names the extra read
     * in onCreate.
     */
    public static final String key_result = "select_result";
    public static final String key_type = "select_type";
    LinearLayout mListHeader;
    /**
     * Maps each strip label to the position of its group, stored as a string and parsed back with
     * Integer.valueOf when the strip is touched.
     */
    private HashMap<String, String> mIndexMap = new HashMap<>();
    /**
     * Maps each strip label to its TextView, so the scroll listener can move the highlight to the
     * letter of the group at the top.
     */
    private HashMap<String, TextView> mTextMap = new HashMap<>();
    /**
     * Parallel lists: entry i of list_groups is the header for the child list at index i. initData
     * fills both and the adapter reads both by position.
     */
    List<ListGroupData> list_groups;
    List<List<ListChildData>> list_childs;
    ExpandableListView lv_express;
    MyAdapter mAdapter;
    TextView include_group_item_content;
    // 第一行代表的字母分类
    LinearLayout include_group_item;
    // 右侧字母索引列表
    LinearLayout layout_index_list;
    TextView btn_done;
    TextView tv_title;
    TextView btn_confirm;
    RelativeLayout relative_layout_title;
    ImageView btn_back;
    TextView btn_search;
    TextView tv_help;
    TextView tv_num;
    ProgressDialog mLoadingDialog;
    // 字母分类上的可拖动提示文字
    private TextView mTipsText;
    /**
     * The strip letter currently drawn in the highlight color; initLetter sets it to the first
     * letter, and both the touch and the scroll listener move it.
     */
    private TextView mSelectedView = null;
    private boolean mbIsTouching = false;
    private Handler mHandler = null;
    /**
     * One entry per phone row read from the provider, so a person with two numbers appears twice.
     */
    private List<Contact> contacts = new ArrayList<>();
    /**
     * Selected contacts keyed by contact id; picking a second row with the same id replaces the
     * entry instead of adding one.
     */
    private Map<Long, Contact> result = new HashMap<>();

    /**
     * 1代表可以多选
     * 0代表单选
     */
    private static int selectType = select_type_multy;

    /**
     * 多选界面请求搜索界面的request
     */
    private static final int REQUEST_SEARCH = 1010;


    /**
     * Builds the screen, wires the strip and list listeners, then starts the background load; the
     * list stays empty until message 4 arrives.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_list);

        // 4.4上使用沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Only on API 19 and 20: makes the status bar translucent and tints the system bars
            // with the title color.
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            win.setAttributes(winParams);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.blue_kuaidi100));
        }


        // Runs on the main thread; message 4 is the only case handled and is sent once the
        // background load succeeds.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 4:
                        lv_express.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                        // Every group is expanded here because group clicks are consumed by
                        // onGroupClick, so the user cannot open or close them.
                        for (int i = 0; i < list_groups.size(); i++) {
                            lv_express.expandGroup(i);
                        }
                        // The strip is built after the adapter is set so it reflects the groups
                        // that initData produced.
                        initLetter();
                        break;
                    default:
                        break;
                }
            }
        };

        // The adapter reads list_groups and list_childs when it draws, so creating it before they
        // are filled is enough.
        mAdapter = new MyAdapter();
        list_groups = new ArrayList<ListGroupData>();
        list_childs = new ArrayList<List<ListChildData>>();

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra(key_type)) {
                // selectType is static, so when this extra is absent the mode from an earlier
                // launch, or multi by default, stays in force.
                selectType = intent.getIntExtra(key_type, select_type_multy);
            }
        }

        // This view has id btn_done, which is the id onClick matches to call handleResult.
        btn_confirm = (TextView) findViewById(R.id.btn_done);


        if (selectType == select_type_multy) {
            btn_confirm.setVisibility(View.VISIBLE);
        } else {
            btn_confirm.setVisibility(View.GONE);
        }


        btn_confirm.setOnClickListener(this);

        relative_layout_title = (RelativeLayout) findViewById(R.id.relative_layout_title);
        relative_layout_title.setBackgroundColor(getResources().getColor(R.color.blue_kuaidi100));

        btn_back = (ImageView) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        btn_back.setVisibility(View.VISIBLE);


        btn_search = (TextView) findViewById(com.baidu.ocr.ui.R.id.btn_search);
        btn_search.setOnClickListener(this);
        btn_search.setVisibility(View.VISIBLE);

        mTipsText = (TextView) findViewById(R.id.tipsText);
        layout_index_list = (LinearLayout) findViewById(R.id.layout_index_list);

        // Turns touches on the letter strip into jumps through the list.
        layout_index_list.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float x = event.getX();
                float y = event.getY();
                // DOWN and MOVE are handled alike, so dragging a finger along the strip keeps
                // scrolling to the letter under it.
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (!mbIsTouching) {
                        mbIsTouching = true;
                    }
                    TextView tv = countView(x, y);
                    if (tv == null) {
                        return true;
                    }
                    // The old letter returns to grey only when the finger has moved onto a
                    // different letter.
                    if (mSelectedView != null && !mSelectedView.getText().toString().equals(tv.getText().toString())) {
                        mSelectedView.setTextColor(getResources().getColor(R.color.grey_9e9e9e));
                    }
                    tv.setTextColor(getResources().getColor(R.color.blue_kuaidi100));
                    mSelectedView = tv;
                    mTipsText.setText(tv.getText().toString());
                    mTipsText.setVisibility(View.VISIBLE);
                    // Letters with no entry give null and cause no scroll; the bound check guards
                    // against a stale position before the group header is moved to the top.
                    String indexStr = mIndexMap.get(tv.getText().toString());
                    if (indexStr != null) {
                        int index = Integer.valueOf(indexStr);
                        if (index < list_groups.size()) {
                            lv_express.setSelectedGroup(index);
                        }
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (mbIsTouching) {
                        mbIsTouching = false;
                    }
                    mTipsText.setVisibility(View.GONE);
                }
                // Consuming every event keeps the following MOVE and UP events coming to this
                // listener.
                return true;
            }

        });

        include_group_item = (LinearLayout) findViewById(R.id.include_group_item);
        include_group_item_content = (TextView) findViewById(R.id.tv_group_item_content);
        lv_express = (ExpandableListView) findViewById(R.id.lv_contact);

        lv_express.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            // Returning true swallows group clicks so the groups expanded in the handler cannot be
            // collapsed.
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        lv_express.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The floating header shows only between the top and the bottom: first 0 hides it;
                // first 5, visible 10, total 40 shows it; first 30, visible 10, total 40 hides it.
                if (firstVisibleItem != 0 && (visibleItemCount + firstVisibleItem != totalItemCount)) {
                    include_group_item.setVisibility(View.VISIBLE);
                } else {
                    include_group_item.setVisibility(View.GONE);
                }

                if (totalItemCount != 0) {
                    // The item here is the adapter's group or child data object, and both carry
                    // the groupId that initData assigned.
                    Object obj = lv_express.getItemAtPosition(firstVisibleItem);
                    int index = -1;
                    if (obj != null) {
                        if (obj instanceof ListGroupData) {
                            index = ((ListGroupData) obj).groupId;
                        } else if (obj instanceof ListChildData) {
                            index = ((ListChildData) obj).groupId;
                        }
                    }

                    if (index != -1) {
                        ListGroupData lgd = list_groups.get(index);
                        if (lgd != null) {
                            String temp = lgd.mContent;
                            // A header whose first character is not a letter is shown as "#" in
                            // its own color, and "#" is the key used to find the strip label.
                            if (!StringUtils.isLetter(temp.toCharArray()[0])) {
                                temp = "#";
                                include_group_item_content.setText("#");
                                include_group_item_content.setTextColor(getResources().getColor(R.color.green_f60));
                            } else {
                                include_group_item_content.setText(temp);
                                include_group_item_content.setTextColor(getResources().getColor(R.color.grey_878787));
                            }
                            TextView newSelectedView = mTextMap.get(temp);
                            // The highlight moves only when the top group's label differs from the
                            // one already highlighted.
                            if (newSelectedView != null && (newSelectedView != mSelectedView)) {
                                mSelectedView.setTextColor(getResources().getColor(R.color.grey_9e9e9e));
                                newSelectedView.setTextColor(getResources().getColor(R.color.blue_kuaidi100));
                                mSelectedView = newSelectedView;
                            }
                        }
                    }
                }
            }
        });

        // Loading starts last, once every view the handler touches has been found.
        new GetComTask().execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Returns the uppercase first letter of the spelling that CharacterParser gives for the name,
     * or "#" when the name is empty, the first character is not A to Z, or parsing throws.
     * Example: a spelling starting "wang" gives "W", one starting "9" gives "#".
     */
    public String getPYString(final String name) {
        String res = "#";
        if (TextUtils.isEmpty(name)) {
            return res;
        }

        try {
            CharacterParser characterParser;
            characterParser = CharacterParser.getInstance();

            String pys = characterParser.getSelling(name);

            // An empty spelling makes substring throw; the catch below then leaves the result at
            // "#".
            String sortString = pys.substring(0, 1).toUpperCase(Locale.getDefault());

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                res = sortString;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        return res;
    }

    /**
     * Back returns RESULT_CANCELED with no data; done sends the current selection through
     * handleResult.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                setResult(RESULT_CANCELED);
                finishActivity();
                break;
            case R.id.btn_done:
                handleResult();
                break;

            default:
                break;
        }
    }


    // 关闭Activity
    private void finishActivity() {
        finish();
    }

    /**
     * 加载通讯录数据
     *
     * @param all 所有的通讯录数据
     */
    void initData(List<Contact> all) throws SQLException {
        // A LinkedHashMap keeps keys in first-appearance order, so group order follows the
        // provider's sort order. Example: keys in the order #, A, B, # give groups #, A, B, and
        // the second # contact joins group 0.
        Map<String, List<ListChildData>> map_letters = new LinkedHashMap<String, List<ListChildData>>();

        // Null or empty input leaves both lists as they were, so the adapter shows nothing new.
        if (all != null && !all.isEmpty()) {
            list_groups.clear();
            list_childs.clear();

            for (Contact con : all) {
                List<ListChildData> letter_list = map_letters.get(con.getSortKey());
                if (letter_list == null) {
                    letter_list = new ArrayList<ListChildData>();
                    map_letters.put(con.getSortKey(), letter_list);
                }

                ListChildData ld = new ListChildData();
                ld.mCon = con;
                letter_list.add(ld);
            }

            Set<String> letter_set = map_letters.keySet();
            List<String> letter_array = new ArrayList<String>(letter_set);

            for (String str : letter_array) {
                // 字母
                ListGroupData lgd = new ListGroupData();
                // Each distinct sort key becomes one header, uppercased, and its children are
                // added in provider order.
                lgd.mContent = str.toUpperCase();
                list_groups.add(lgd);
                // 该字母下的通讯录
                List<ListChildData> item = map_letters.get(str);
                mCompanyTopIdxComparator.setTopIdx(false);
                list_childs.add(item);
            }

            if (list_groups != null) {
                // groupId equals the header's position, which is how the scroll listener finds the
                // header for a visible row.
                for (int i = 0; i < list_groups.size(); i++) {
                    ListGroupData lgd = list_groups.get(i);
                    lgd.groupId = i;
                }
            }

            if (list_childs != null) {
                // Every child gets its group's position, so a child row at the top of the list
                // also resolves to its header.
                for (int i = 0; i < list_childs.size(); i++) {
                    // 让对应字母下的通讯录每人都拥有相同的分组下标
                    List<ListChildData> item = list_childs.get(i);
                    if (item != null) {
                        for (ListChildData ld : item) {
                            ld.groupId = i;
                        }
                    }
                }
            }
        }
    }

    // 相对应的字母group  例如group0作为字母A
    protected void initLetter() {
        // Builds one strip label per group, with non-letter groups labelled "*", and records label
        // to position in mIndexMap and label to view in mTextMap.
        List<String> letter_list = new ArrayList<String>();
        if (!list_groups.isEmpty()) {
            mIndexMap.clear();
            letter_list.clear();
            mTextMap.clear();
            layout_index_list.removeAllViews();

            char c;
            int index = -1;
            for (int i = 0; i < list_groups.size(); i++) {
                // Any group whose first character is not a letter is shown as "*" on the strip.
                c = list_groups.get(i).mContent.toCharArray()[0];
                if (StringUtils.isLetter(c)) {
                    index = i;
                } else {
                    c = '*';
                }
                letter_list.add(String.valueOf(c));
                // If two groups share a label, the later position overwrites the earlier one.
                mIndexMap.put(String.valueOf(c), String.valueOf(i));
            }

            // index stays -1 unless some group starts with a letter, so with no letter group no
            // strip is built.
            if (index != -1) {
                // -1 by -1 is match-parent in both directions; with weight 1 every label gets an
                // equal share of the strip height, which countView relies on when it divides by
                // the first label's height.
                android.widget.LinearLayout.LayoutParams lp_ff = new android.widget.LinearLayout.LayoutParams(-1, -1);

                lp_ff.weight = 1;
                TextView tv;

                for (String a : letter_list) {
                    tv = new TextView(this);
                    tv.setLayoutParams(lp_ff);
                    tv.setText(a);
                    tv.setTextAppearance(this, R.style.letterNavStyle);
                    tv.setGravity(Gravity.CENTER);

                    // Only the first label is highlighted, and only when nothing was highlighted
                    // before.
                    if (mSelectedView == null) {
                        mSelectedView = tv;
                        mSelectedView.setTextColor(getResources().getColor(R.color.blue_kuaidi100));
                    }
                    layout_index_list.addView(tv);

                    mTextMap.put(a, tv);
                }
            }
        }
    }

    /**
     * Maps a touch height to a letter by dividing by the first row's height. Example: 40 px rows
     * and y = 130 give index 3. The result is clamped to 0 through groups - 1. An empty strip
     * gives null.
     */
    private TextView countView(float x, float y) {
        if (layout_index_list.getChildCount() == 0) {
            return null;
        }
        int evgHeight = layout_index_list.getChildAt(0).getHeight();
        float countPos = y / evgHeight;

        int index = (int) countPos;
        if (index < 0) {
            index = 0;
        } else if (index > list_groups.size() - 1) {
            index = list_groups.size() - 1;
        }

        return (TextView) layout_index_list.getChildAt(index);
    }

    // 点击完成的时候
    private void handleResult() {
        // Turns every entry in result into an object with id, name and phone, returns them as a
        // JSON string under key_result with RESULT_OK, and closes the screen.
        final JSONArray arr = new JSONArray();
        // result is a HashMap, so the array order does not follow the order of selection.
        Iterator<Map.Entry<Long, Contact>> iter = result.entrySet().iterator(); // 获得map的Iterator
        while (iter.hasNext()) {
            JSONObject json = new JSONObject();
            Map.Entry<Long, Contact> entry = iter.next();

            Contact val = entry.getValue(); // 对应map中的value操作
            try {
                json.put("id", val.getId().longValue());
                json.put("name", val.getName());
                // 拨号需要去除-
                if (val.getPhone() != null) {
                    // Dashes and spaces are removed before StringUtils.getTelnum is applied; for
                    // example "138-1234 5678" becomes "13812345678" first.
                    json.put("phone", StringUtils.getTelnum(val.getPhone().replaceAll("-", "").replaceAll(" ", "")));
                } else {
                    json.put("phone", val.getPhone());
                }

                // The put sits inside the try, so an entry that throws is left out while the rest
                // are still returned.
                arr.put(json);

            } catch (Exception ex) {


            }
        }

        // With nothing selected the extra is an empty array, still sent with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra(key_result, arr.toString());
        setResult(RESULT_OK, intent);
        finishActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful search result carrying a non-empty "number" extra is passed straight on to
        // the caller under the same key, and this screen closes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SEARCH:
                    if (data != null && data.hasExtra("number")) {
                        String number = data.getStringExtra("number");
                        if (!TextUtils.isEmpty(number)) {
                            Intent intent = new Intent();
                            intent.putExtra("number", number);
                            setResult(RESULT_OK, intent);
                            finishActivity();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Row data for one phone entry; groupId stays -1 until initData sets it.
     */
    class ListChildData {
        Contact mCon;
        int groupId = -1;
    }

    /**
     * Header data; mContent is the uppercased sort key and groupId its position once initData has
     * run.
     */
    class ListGroupData {
        String mContent;
        int groupId = -1;
    }

    // Group ViewHold
    class GroupViewHold {
        TextView tv_content;
    }

    class ChildViewHold {
        CheckBox cb_select;
        TextView name;
        TextView phone;
    }

    // 点击联系人的事件
    class OnFavClickListener implements View.OnClickListener {

        /**
         * The positions are fixed when the row is bound; MyAdapter makes a new listener each time,
         * so a recycled row gets its current positions.
         */
        private int index_group;
        private int index_child;

        public OnFavClickListener(int index_group, int index_child) {
            this.index_group = index_group;
            this.index_child = index_child;
        }


        @Override
        public void onClick(View v) {
            // The contact is looked up in list_childs at click time using the stored positions.
            Contact contact = list_childs.get(index_group).get(index_child).mCon;
            if(selectType==select_type_multy){
                // Child rows are not selectable, so a click anywhere on the row flips the checkbox
                // here and then mirrors its new state into result.
                CheckBox cb = (CheckBox) v.findViewById(R.id.cb_select);
                if (cb != null) {
                    cb.setChecked(!cb.isChecked());
                }
                if (cb.isChecked()) {
                    result.put(contact.getId(), contact);
                } else {
                    if (result.containsKey(contact.getId())) {
                        result.remove(contact.getId());
                    }
                }
            }else{//只返回一个人
                // Single mode keeps only this contact and returns it at once through handleResult.
                result.clear();
                result.put(contact.getId(),contact);
                handleResult();
            }


        }
    }

    /**
     * Adapts list_groups and list_childs by position; rows show a checkbox only in multi mode.
     */
    class MyAdapter extends BaseExpandableListAdapter {
        private LayoutInflater mInflater;

        public MyAdapter() {
            mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Sums all child list sizes; for example groups of 3 and 2 contacts give 5.
         */
        public int getAllChildCount() {
            int count = 0;
            if (list_childs != null && !list_childs.isEmpty()) {
                for (List<ListChildData> list : list_childs) {
                    count += list.size();
                }
            }
            return count;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return list_childs.get(groupPosition).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are plain positions, matching hasStableIds returning false.
            return childPosition;
        }

        @Override
        public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHold cvh = null;
            if (convertView != null) {
                cvh = (ChildViewHold) convertView.getTag();
            } else {
                // New rows cache their views in a holder stored as the tag, and recycled rows read
                // it back instead of calling findViewById again.
                convertView = mInflater.inflate(R.layout.layout_contact_item, null);
                cvh = new ChildViewHold();
                cvh.cb_select = (CheckBox) convertView.findViewById(R.id.cb_select);
                cvh.name = (TextView) convertView.findViewById(R.id.tv_child_item_name);
                cvh.phone = (TextView) convertView.findViewById(R.id.tv_child_item_phone);
                convertView.setTag(cvh);
            }
            Contact contact = list_childs.get(groupPosition).get(childPosition).mCon;
            if (selectType == select_type_multy) {
                cvh.cb_select.setVisibility(View.VISIBLE);
                // The checked state is recomputed from result on every bind, so a recycled row
                // never keeps another contact's tick.
                boolean isCheck = result.containsKey(contact.getId());
                cvh.cb_select.setChecked(isCheck);
            } else {
                cvh.cb_select.setVisibility(View.GONE);
            }


            cvh.name.setText(contact.getName());
            cvh.phone.setText(contact.getPhone());
            // A new listener on each bind ties the row to the positions it now shows.
            convertView.setOnClickListener(new OnFavClickListener(groupPosition, childPosition));
            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return list_childs.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return list_groups.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return list_groups.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            String item_group = list_groups.get(groupPosition).mContent;

            GroupViewHold gvh = null;
            if (convertView != null) {
                gvh = (GroupViewHold) convertView.getTag();
            } else {
                gvh = new GroupViewHold();
                convertView = mInflater.inflate(R.layout.layout_express_list_group_item, null);
                gvh.tv_content = (TextView) convertView.findViewById(R.id.tv_group_item_content);
                convertView.setTag(gvh);
            }

            // Only a first group whose label starts with a non-letter gets the distinct color;
            // every other header is grey.
            if ((groupPosition == 0) && (!TextUtils.isEmpty(item_group)) && (!StringUtils.isLetter(item_group.charAt(0)))) {
                gvh.tv_content.setTextColor(getResources().getColor(R.color.green_f60));
            } else {
                gvh.tv_content.setTextColor(getResources().getColor(R.color.grey_878787));
            }

            gvh.tv_content.setText(item_group);

            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Returning false leaves child clicks to the listener set on each row view in
            // getChildView.
            return false;
        }
    }

    /**
     * Compares with the default-locale Collator: two strings by their text, ListChildData or
     * Contact pairs by sort key, and any other pair as two empty strings, which gives 0.
     */
    private final Comparator<Object> mCompanyNameComparator = new Comparator<Object>() {
        private final Collator collator = Collator.getInstance();

        @Override
        public int compare(Object lhs, Object rhs) {
            String a = "", b = "";

            if (rhs instanceof String) {
                a = String.valueOf(lhs);
                b = String.valueOf(rhs);
            } else {
                if (lhs instanceof ListChildData) {
                    a = ((ListChildData) lhs).mCon.getSortKey();
                    b = ((ListChildData) rhs).mCon.getSortKey();
                } else if (lhs instanceof Contact) {
                    a = ((Contact) lhs).getSortKey();
                    b = ((Contact) rhs).getSortKey();
                }
            }
            return collator.compare(a, b);
        }
    };

    /**
     * Starts in ascending mode; initData switches it to descending through setTopIdx(false).
     */
    private final CompanyTopIdxComparator mCompanyTopIdxComparator = new CompanyTopIdxComparator(true);

    class CompanyTopIdxComparator implements Comparator<ListChildData> {
        boolean isTopIdx = false;

        public CompanyTopIdxComparator(boolean isTopIdx) {
            this.isTopIdx = isTopIdx;
        }

        public void setTopIdx(boolean isTopIdx) {
            this.isTopIdx = isTopIdx;
        }

        @Override
        public int compare(ListChildData lhs, ListChildData rhs) {
            // Orders by the char code of the first sort-key character. Example: 'A' (65) against
            // 'C' (67) gives -2 in ascending mode and 2 in descending mode.
            int a = lhs.mCon.getSortKey().charAt(0);
            int b = rhs.mCon.getSortKey().charAt(0);
            return isTopIdx ? (a - b) : (b - a);
        }
    }

    /**
     * Loads the phone rows off the main thread behind a progress dialog and reports success or
     * failure on the main thread.
     */
    class GetComTask extends AsyncTask<Void, Void, Boolean> {
        ProgressDialog dialog;

        public GetComTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is made non-cancelable, so it blocks the screen until onPostExecute
            // dismisses it.
            dialog = ProgressDialog.show(MulSelectContactActivity.this, "", "努力加载中...", true, true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;

                // Reads every column of every phone row, ordered by the provider's sort_key
                // column, which sets the group order that initData keeps.
                Cursor cursor = getContentResolver().query(uri, null, null, null, "sort_key");
                if (cursor.moveToFirst()) {
                    do {
                        String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));

                        String sortKey = getPYString(name);

                        int rawContactIdIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID);
                        String phone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // CONTACT_ID becomes the Contact id, so every number of one person shares
                        // a key in result.
                        Long rawContactId = cursor.getLong(rawContactIdIndex);

                        Contact contact = new Contact();
                        contact.setName(name);
                        contact.setId(rawContactId);
                        contact.setPhone(phone);
                        contact.setSortKey(sortKey);

                        contacts.add(contact);
                    } while (cursor.moveToNext());
                }

                cursor.close();

                // The lists are filled on this background thread; the views pick them up only when
                // message 4 is handled.
                initData(contacts);

                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Any exception during the query or grouping ends up here and leads to the failure
            // toast.
            return false;
        }

        @Override
        protected void onPostExecute(Boolean list) {

            try {
                // A failure to dismiss is ignored so the result is still handled.
                dialog.dismiss();
            } catch (Exception ex) {
            }

            if (list) {
                if (mHandler != null) {
                    // Message 4 makes the handler attach the adapter, expand the groups and build
                    // the strip.
                    mHandler.sendEmptyMessage(4);
                }
            } else {
                Toast.makeText(MulSelectContactActivity.this, "加载数据失败，请重试", Toast.LENGTH_LONG).show();
            }
        }

    }
}
