/*
 * Shows a picker of courier companies grouped by first letter, with a favourites group on top, and
 * returns the chosen company to the caller as an activity result. onCreate wires the views and
 * starts GetComTask, which reads every company from the database on a background thread and fills
 * list_groups and list_childs through initData. It then posts MSG_NEED_LOAD_DATA so the
 * main-thread handler binds MyAdapter, expands every group and builds the letter index through
 * initLetter. The index bar, the pinned group header and the list share mSelectedView, mIndexMap
 * and mTextMap to keep the highlighted label in step with touch and scroll. Clicks and onResume
 * pass through join points built on first use, which call back into the matching $$AndroidAOP
 * methods.
 */
package com.eltara.courier.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.base.BaseAppCompatActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.util.glide.GlideCircleTransform;
import com.eltara.courier.db.sqlite.Company;
import com.eltara.courier.db.sqlite.DBUtil;
import com.eltara.util.StringUtils;
import com.eltara.util.ToggleLog;

import java.sql.SQLException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 选择快递页面
 *
 */
public class ExpressListActivity extends BaseAppCompatActivity implements View.OnClickListener {

    /**
     * Maps each index label (a letter, '#' or '*') to its group position as a decimal string.
     * initLetter rebuilds it and the touch listener parses it to jump to that group.
     */
    private final HashMap<String, String> mIndexMap = new HashMap<String, String>();
    /**
     * Maps each index label to its TextView in layout_index_list, so onScroll can find the label
     * to highlight for the group at the top of the list.
     */
    private final HashMap<String, TextView> mTextMap = new HashMap<String, TextView>();

    /**
     * The index label currently drawn in the highlight colour. Touch, scroll and initLetter all
     * move it, and touch and scroll turn the old label grey first.
     */
    private TextView mSelectedView = null;
    private TextView mTipsText;
    private boolean mbIsTouching = false;

    ImageView btn_back;
    TextView btn_search;
    TextView tv_title;
    LinearLayout layout_index_list;
    RelativeLayout relative_layout_title;

    /**
     * Created in onCreate on the main looper, so GetComTask's result is bound to the list on the
     * UI thread.
     */
    private Handler mHandler = null;

    ExpandableListView lv_express;
    LinearLayout include_group_item;
    TextView include_group_item_content;
    /**
     * The only message the handler acts on; GetComTask sends it after a successful load.
     */
    public static final int MSG_NEED_LOAD_DATA = 4;

    /**
     * GetComTask sets this to false once a load succeeds.
     */
    public static boolean isNeedRefresh = true;

    /**
     * Join points built on the first call of onClick and onResume. The fields are volatile so that
     * the double-checked creation there hands other threads a fully configured object.
     */
    private volatile AndroidAopJoinPoint onClick$$038349b2a1a730da7f5e9f2012719061$$AndroidAOPField;
    private volatile AndroidAopJoinPoint onResume$$357b85f7a1d08dbab9df9f95fc56d13c$$AndroidAOPField;

    /**
     * When rhs is a String, both sides are compared as strings. Otherwise it compares
     * getFirstLetter of two ListChildData or two Company objects, and any other type compares as
     * equal. initData uses it to order the letter keys with the default-locale Collator.
     */
    private final Comparator<Object> mCompanyNameComparator = new Comparator<Object>() {
        private final Collator collator = Collator.getInstance();

        @Override
        public int compare(Object lhs, Object rhs) {

            String lValue;
            String rValue;
            if (rhs instanceof String) {
                lValue = String.valueOf(lhs);
                rValue = String.valueOf(rhs);
            } else {
                if (lhs instanceof ListChildData) {
                    lValue = ((ListChildData) lhs).mCom.getFirstLetter();
                    rValue = ((ListChildData) rhs).mCom.getFirstLetter();
                } else if (lhs instanceof Company) {
                    lValue = ((Company) lhs).getFirstLetter();
                    rValue = ((Company) rhs).getFirstLetter();
                } else {
                    lValue = "";
                    rValue = "";
                }
            }
            return collator.compare(lValue, rValue);
        }
    };

    /**
     * 按topIdx排序
     */
    private final CompanyTopIdxComparator mCompanyTopIdxComparator = new CompanyTopIdxComparator(true);

    /**
     * 常用快递的标识字符串
     */
    private static final String FAV_WORD = "常用快递";

    /**
     * Parallel lists: group i in list_groups owns child list i in list_childs, and after initData
     * each entry's groupId equals that index. When favourites exist, their group sits at index 0.
     */
    List<ListGroupData> list_groups;
    List<List<ListChildData>> list_childs;
    MyAdapter mAdapter;

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.express_list);
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // The adapter is bound only now, after initData has filled both lists on the
                // background thread. Every group is then expanded, because group clicks are
                // swallowed and could never expand them.
                if (msg.what == MSG_NEED_LOAD_DATA) {
                    lv_express.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                    for (int i = 0; i < list_groups.size(); i++) {
                        lv_express.expandGroup(i);
                    }
                    initLetter();
                }
            }
        };
        mAdapter = new MyAdapter();
        list_groups = new ArrayList<ListGroupData>();
        list_childs = new ArrayList<List<ListChildData>>();
        getIntent();

        relative_layout_title = findViewById(R.id.relative_layout_title);
        relative_layout_title.setBackgroundColor(ContextCompat.getColor(this, R.color.blue_kuaidi100));

        btn_back = (ImageView) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        btn_back.setVisibility(View.VISIBLE);

        btn_search = (TextView) findViewById(R.id.btn_search);
        btn_search.setOnClickListener(this);
        btn_search.setVisibility(View.VISIBLE);

        mTipsText = (TextView) findViewById(R.id.tipsText);
        layout_index_list = (LinearLayout) findViewById(R.id.layout_index_list);
        layout_index_list.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                final float x = event.getX();
                final float y = event.getY();
                // Down and move both pick the label under the finger, recolour it, show it in the
                // tips bubble and jump the list to its group. Returning true for every event keeps
                // the later move and up events coming to this listener.
                if (event.getAction() == MotionEvent.ACTION_DOWN
                        || event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (!mbIsTouching) {
                        mbIsTouching = true;
                    }

                    // countView clamps the finger position to an existing label, so dragging above
                    // or below the bar still selects the first or last one.
                    TextView tag = countView(x, y);
                    if (mSelectedView != null) {
                        if (!mSelectedView.getText().toString()
                                .equals(tag.getText().toString())) {
                            mSelectedView.setTextColor(ContextCompat.getColor(ExpressListActivity.this, R.color.grey_9e9e9e));
                        }
                    }

                    //选中颜色
                    tag.setTextColor(ContextCompat.getColor(ExpressListActivity.this, R.color.blue_kuaidi100));
                    mSelectedView = tag;
                    mTipsText.setText(tag.getText().toString());
                    mTipsText.setVisibility(View.VISIBLE);
                    // Labels reach group positions through mIndexMap; e.g. '*' maps to "0" when
                    // favourites exist, so the list moves to that group.
                    String index = mIndexMap.get(tag.getText().toString());
                    if (index != null) {
                        int section;
                        section = Integer.valueOf(index).intValue();
                        lv_express.setSelectedGroup(section);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (mbIsTouching) {
                        mbIsTouching = false;
                    }
                    mTipsText.setVisibility(View.GONE);
                }

                return true;
            }
        });
        include_group_item = (LinearLayout) findViewById(R.id.include_group_item);
        include_group_item_content = (TextView) findViewById(R.id.tv_group_item_content);

        lv_express = (ExpandableListView) findViewById(R.id.lv_express);
        lv_express.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so no group can be collapsed after the
                // handler expands them all.
                return true;
            }
        });
        lv_express.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // The pinned header is hidden at the very top, where the real first header is
                // visible, and whenever the last item is on screen.
                if (firstVisibleItem == 0 || (visibleItemCount + firstVisibleItem) == totalItemCount) {
                    include_group_item.setVisibility(View.GONE);
                } else {
                    include_group_item.setVisibility(View.VISIBLE);
                }
                if (totalItemCount == 0) {
                    return;
                }
                // Header rows and child rows both carry groupId, so the first visible row of
                // either kind names the group for the pinned header; e.g. a child of group 3
                // yields list_groups.get(3).
                Object item = lv_express.getItemAtPosition(firstVisibleItem);
                int groupPosition = -1;
                if (item != null) {
                    if (item instanceof ListGroupData) {
                        groupPosition = ((ListGroupData) item).groupId;
                    } else if (item instanceof ListChildData) {
                        groupPosition = ((ListChildData) item).groupId;
                    }
                }
                if (groupPosition == -1) return;
                ListGroupData listGroupData = list_groups.get(groupPosition);
                if (listGroupData == null) return;
                String content = listGroupData.mContent;
                String indexStr = content;
                // The favourites group gets its own colour and is tracked in the index under '*',
                // matching the label initLetter gives it.
                if (FAV_WORD.equals(listGroupData.mContent)) {
                    include_group_item_content.setText(FAV_WORD);
                    include_group_item_content.setTextColor(ContextCompat.getColor(ExpressListActivity.this, R.color.green_f60));
                    indexStr = "*";
                } else {
                    include_group_item_content.setText(content);
                    include_group_item_content.setTextColor(ContextCompat.getColor(ExpressListActivity.this, R.color.grey_878787));
                }

                // The highlight moves only when the label for this group differs from the selected
                // one, which keeps the bar in step with the list while scrolling.
                TextView tView = mTextMap.get(indexStr);
                if (tView != null && tView != mSelectedView) {
                    mSelectedView.setTextColor(ContextCompat.getColor(ExpressListActivity.this, R.color.grey_9e9e9e));
                    tView.setTextColor(ContextCompat.getColor(ExpressListActivity.this, R.color.blue_kuaidi100));
                    mSelectedView = tView;
                }
            }
        });
        // Loading starts last, after every view the handler touches has been looked up.
        new GetComTask().execute();
    }

    /**
     * Rebuilds list_groups and list_childs from clist on GetComTask's background thread, before
     * the adapter is bound. A null or empty clist leaves both lists as they were.
     */
    void initData(List<Company> clist) throws SQLException {

        List<ListChildData> favList = new ArrayList<ListChildData>();
        List<ListChildData> value;
        Map<String, List<ListChildData>> nameMap = new HashMap<String, List<ListChildData>>();
        ListChildData child_item;
        // Company codes that also go into the favourites group; each company is checked against
        // this list with contains.
        List<String> favList_num = new ArrayList<>();
        favList_num.add("jtexpress");
        favList_num.add("yunda");
        favList_num.add("yuantong");
        favList_num.add("huitongkuaidi");
        favList_num.add("zhongtong");
        favList_num.add("shentong");
        favList_num.add("shunfeng");
        favList_num.add("youzhengguonei");
        favList_num.add("ems");
        favList_num.add("youzhengbk");
        favList_num.add("jd");
        favList_num.add("zhaijisong");
        favList_num.add("debangkuaidi");
        favList_num.add("suer");
        favList_num.add("youshuwuliu");
        favList_num.add("annengwuliu");

        if (clist != null && !clist.isEmpty()) {
            list_groups.clear();
            list_childs.clear();
            for (Company com : clist) {

                // A favourite gets its own ListChildData, separate from the one in its letter
                // group, so the two rows can carry different groupId values.
                if (favList_num.contains(com.getNum())) {
                    child_item = new ListChildData();
                    child_item.mCom = com;
                    favList.add(child_item);
                }

                // Companies are bucketed by getFirstLetter exactly as returned; e.g. keys "a" and
                // "A" would form two groups that show the same upper-case heading.
                String letter = com.getFirstLetter();
                value = nameMap.get(letter);
                if (value == null) {
                    value = new ArrayList<ListChildData>();
                    nameMap.put(letter, value);
                }
                child_item = new ListChildData();
                child_item.mCom = com;
                value.add(child_item);
            }

            Set<String> keys = nameMap.keySet();
            List<String> keyList = new ArrayList<String>(keys);
            // The keys are Strings, so the comparator takes its string branch and orders them with
            // the Collator.
            Collections.sort(keyList, mCompanyNameComparator);

            ListGroupData group_item;
            for (String key : keyList) {
                group_item = new ListGroupData();
                group_item.mContent = key.toUpperCase();
                list_groups.add(group_item);

                value = nameMap.get(key);
                // The shared comparator is switched to descending topIdx before each sort; e.g.
                // topIdx 2, 9, 5 sort to 9, 5, 2. The field starts as true, so this call decides
                // the order.
                mCompanyTopIdxComparator.setTopIdx(false);
                Collections.sort(value, mCompanyTopIdxComparator);
                list_childs.add(value);
            }

            // Favourites are inserted at index 0 of both lists together to keep them aligned. They
            // keep clist's order because they are never sorted.
            if (favList.size() > 0) {
                list_childs.add(0, favList);
                group_item = new ListGroupData();
                group_item.mContent = FAV_WORD;
                list_groups.add(0, group_item);
            }

            // groupId is assigned only after the insert at 0, so it matches the final positions
            // that onScroll looks up in list_groups.
            if (list_groups != null) {
                for (int i = 0; i < list_groups.size(); i++) {
                    list_groups.get(i).groupId = i;
                }
            }

            if (list_childs != null) {
                for (int i = 0; i < list_childs.size(); i++) {
                    List<ListChildData> list = list_childs.get(i);
                    if (list != null) {
                        for (ListChildData data : list) {
                            data.groupId = i;
                        }
                    }
                }
            }

            // When the caller sets isFromExpressBrandNew, children whose code appears in the
            // comma-separated filterComcodes extra are removed from every group, favourites
            // included. That extra must be present whenever the flag is set, and groups left empty
            // stay in place.
            if (getIntent().getBooleanExtra("isFromExpressBrandNew", false)) {
                String filterComcodes = getIntent().getStringExtra("filterComcodes");
                String[] splitComCodes = filterComcodes.split(",");
                for (int i = 0; i < list_childs.size(); i++) {
                    List<ListChildData> childDatas = list_childs.get(i);
                    Iterator<ListChildData> iterator = childDatas.iterator();
                    while (iterator.hasNext()) {
                        ListChildData next = iterator.next();
                        for (int k = 0; k < splitComCodes.length; k++) {
                            // The first matching code removes the child, and break ends the scan
                            // so remove is called once per element.
                            if (next.mCom.getNum().equals(splitComCodes[k])) {
                                iterator.remove();
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * One company row; groupId stays -1 until initData numbers the rows by their group's position.
     */
    class ListChildData {
        int groupId = -1;
        Company mCom;
    }

    /**
     * One header row; mContent holds the upper-cased first letter or FAV_WORD.
     */
    private class ListGroupData {
        int groupId = -1;
        String mContent;
    }

    /**
     * Rebuilds the index bar from list_groups with one equal-weight label per group, in group
     * order, so label i sits at slot i for countView.
     */
    protected void initLetter() {
        List<String> letterList = new ArrayList<>();
        if (list_groups.isEmpty()) {
            layout_index_list.setVisibility(View.GONE);
        } else {
            layout_index_list.setVisibility(View.VISIBLE);
            mIndexMap.clear();
            letterList.clear();
            mTextMap.clear();
            layout_index_list.removeAllViews();
            if (list_groups.isEmpty()) {
                return;
            }
            for (int i = 0; i < list_groups.size(); i++) {
                String groupContent = list_groups.get(i).mContent;
                // The favourites group becomes '*', a first character that StringUtils.isLetter
                // rejects becomes '#', and any other first character is used as it is; e.g. groups
                // FAV_WORD, A, 1 give *, A, #.
                char firstChar = groupContent.toCharArray()[0];
                if (!FAV_WORD.equals(groupContent) && !StringUtils.isLetter(firstChar)) {
                    firstChar = '#';
                } else if (FAV_WORD.equals(groupContent)) {
                    firstChar = '*';
                }
                letterList.add(String.valueOf(firstChar));
                // A repeated label overwrites the earlier group index, so it jumps to the last
                // group with that label, while letterList still adds one view per group.
                mIndexMap.put(String.valueOf(firstChar), String.valueOf(i));
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            for (String letter : letterList) {
                TextView textView = new TextView(this);
                textView.setLayoutParams(layoutParams);
                textView.setText(letter);

                textView.setTextAppearance(this, R.style.letterNavStyle);
                textView.setGravity(Gravity.CENTER);
                // Only the first label built is highlighted, and only when no label was selected
                // before; a later rebuild keeps the old mSelectedView reference.
                if (mSelectedView == null) {
                    mSelectedView = textView;
                    textView.setTextColor(ContextCompat.getColor(this, R.color.blue_kuaidi100));
                }
                layout_index_list.addView(textView);
                mTextMap.put(letter, textView);
            }
        }
    }

    /**
     * Maps a y offset in the bar to a label by dividing by the first label's height, since all
     * labels have equal weight; e.g. height 40 and y 130 give index 3. The result is clamped to 0
     * through size - 1, so y -50 gives -1 and then 0.
     */
    private TextView countView(float x, float y) {
        int targetIndex = (int) (y / layout_index_list.getChildAt(0).getHeight());
        if (targetIndex < 0) {
            targetIndex = 0;
        } else if (targetIndex > list_groups.size() - 1) {
            targetIndex = list_groups.size() - 1;
        }
        return (TextView) layout_index_list.getChildAt(targetIndex);
    }

    /**
     * Reads list_groups and list_childs directly by position, so both lists must be fully built
     * before it is set on the list.
     */
    class MyAdapter extends BaseExpandableListAdapter {
        private final LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        private MyAdapter() {
        }

        /**
         * Total number of company rows across all groups, favourites included, so each favourite
         * counts twice; returns 0 when there are no groups.
         */
        public int getAllChildCount() {

            int childCount = 0;
            if (list_childs == null || list_childs.isEmpty()) {
                return childCount;
            }
            for (List<ListChildData> list : list_childs) {
                childCount += list.size();
            }
            return childCount;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return list_childs.get(groupPosition).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(int gPos, int cPos, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHold hold;
            // The holder is stored under the layout id key, which leaves the plain tag free for
            // the company code set below.
            if (convertView != null) {
                hold = (ChildViewHold) convertView.getTag(R.layout.layout_express_list_child_item);
            } else {
                convertView = this.mInflater.inflate(R.layout.layout_express_list_child_item, null);
                hold = new ChildViewHold();
                hold.logo = (ImageView) convertView.findViewById(R.id.logo_view);
                hold.name = (TextView) convertView.findViewById(R.id.tv_child_item_name);
                hold.phone = (TextView) convertView.findViewById(R.id.tv_child_item_phone);
                hold.img_arrow = (ImageView) convertView.findViewById(R.id.img_arrow);
                convertView.setTag(R.layout.layout_express_list_child_item, hold);
            }
            Company com = list_childs.get(gPos).get(cPos).mCom;
            // Phone and arrow are hidden on every bind, so a recycled row never shows them.
            hold.img_arrow.setVisibility(View.GONE);
            hold.phone.setVisibility(View.GONE);
            hold.name.setText(com.getName());
            hold.phone.setText(com.getContact());
            String companyNum = com.getNum();
            // A row with an empty company code gets no logo and no click listener.
            if (TextUtils.isEmpty(companyNum)) {
                // Clearing Glide and the drawable stops a recycled row from showing the previous
                // company's logo.
                Glide.with(ExpressListActivity.this).clear(hold.logo);
                hold.logo.setImageDrawable(null);
                convertView.setOnClickListener(null);
                return convertView;
            }
            ToggleLog.d("GlideLoad", "url=" + com.getLogoUrl());
            Glide.with(ExpressListActivity.this).load(com.getLogoUrl()).transform(new GlideCircleTransform()).into((hold.logo));
            convertView.setTag(companyNum);
            // The listener stores positions rather than the company, and reads list_childs again
            // on click.
            convertView.setOnClickListener(new OnFavClickListener(gPos, cPos));
            return convertView;
        }

        @Override
        public int getChildrenCount(int gPos) {
            return list_childs.get(gPos).size();
        }

        @Override
        public Object getGroup(int pos) {
            return list_groups.get(pos);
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
        public View getGroupView(int gPos, boolean isExpanded, View convertView, ViewGroup parent) {
            String cont = list_groups.get(gPos).mContent;
            GroupViewHold hold;
            if (convertView != null) {
                hold = (GroupViewHold) convertView.getTag();
            } else {
                hold = new GroupViewHold();
                convertView = this.mInflater.inflate(R.layout.layout_express_list_group_item, null);
                hold.tv_content = (TextView) convertView.findViewById(R.id.tv_group_item_content);
                convertView.setTag(hold);
            }
            // Group 0 whose heading does not start with a letter is the favourites group and gets
            // the highlight colour. Every other group is set back to grey on each bind, because
            // views are reused.
            if (gPos == 0 && !TextUtils.isEmpty(cont) && !StringUtils.isLetter(cont.charAt(0))) {
                hold.tv_content.setTextColor(ContextCompat.getColor(ExpressListActivity.this, R.color.green_f60));
            } else {
                hold.tv_content.setTextColor(ContextCompat.getColor(ExpressListActivity.this, R.color.grey_878787));
            }
            hold.tv_content.setText(cont);
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Rows are not selectable; a company is chosen through the click listener set in
            // getChildView.
            return false;
        }
    }

    private class GroupViewHold {
        TextView tv_content;
    }

    private class ChildViewHold {
        ImageView logo;
        TextView name;
        TextView phone;
        ImageView img_arrow;
    }

    /**
     * Click body that the join point's invoker runs; only the back button is handled.
     */
    @AopKeep
    public final void onClick$$038349b2a1a730da7f5e9f2012719061$$AndroidAOP(View view) {
        if (view.getId() == R.id.btn_back) {
            finishActivity();
        }
    }

    // 点击事件经AOP切面分发到 onClick$$...$$AndroidAOP
    @Override
    @AopKeep
    public void onClick(View view) {
        try {
            // The join point is built once, under the activity's lock with a recheck so two
            // threads cannot both create it. It carries the target, the MatchOnClick cut class,
            // the View parameter and the invoker that calls the body method.
            if (onClick$$038349b2a1a730da7f5e9f2012719061$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$038349b2a1a730da7f5e9f2012719061$$AndroidAOPField == null) {
                        AndroidAopJoinPoint joinPoint = new AndroidAopJoinPoint("com_eltara_courier_ui_ExpressListActivity$Invoke5945c3485e329f239acc35ee6b517ac4",
                                ExpressListActivity.class, "onClick",
                                "onClick$$038349b2a1a730da7f5e9f2012719061$$AndroidAOP", false, this);
                        joinPoint.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        joinPoint.setArgClasses(new Class[]{View.class});
                        joinPoint.setParamNames(new String[]{"v"});
                        joinPoint.setReturnClass(void.class);
                        joinPoint.setInvokeMethod(new ExpressListActivity$Invoke5945c3485e329f239acc35ee6b517ac4(), false);
                        onClick$$038349b2a1a730da7f5e9f2012719061$$AndroidAOPField = joinPoint;
                    }
                }
            }
            // Every click, the first included, goes through joinPointExecute with the view as its
            // only argument.
            onClick$$038349b2a1a730da7f5e9f2012719061$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable throwable) {
            // rethrow$ lets any Throwable from the join point leave unchanged, checked ones
            // included.
            throw rethrow$(throwable);
        }
    }

    /**
     * Shared exit used by the back button, the search result and row clicks.
     */
    void finishActivity() {
        finish();
    }

    /**
     * Body of onResume that the join point's invoker calls; it only runs the superclass's
     * onResume.
     */
    @AopKeep
    public final void onResume$$357b85f7a1d08dbab9df9f95fc56d13c$$AndroidAOP() {
        super.onResume();
    }

    @Override
    @AopKeep
    protected void onResume() {
        try {
            // Same locked, build-once creation as onClick, matched by MatchActLifecycle with no
            // arguments. super.onResume is reached through the invoker rather than called directly
            // here.
            if (onResume$$357b85f7a1d08dbab9df9f95fc56d13c$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$357b85f7a1d08dbab9df9f95fc56d13c$$AndroidAOPField == null) {
                        AndroidAopJoinPoint joinPoint = new AndroidAopJoinPoint("com_eltara_courier_ui_ExpressListActivity$Invoke24d69e2cb9890e1c5c33456b9a910292",
                                ExpressListActivity.class, "onResume",
                                "onResume$$357b85f7a1d08dbab9df9f95fc56d13c$$AndroidAOP", false, this);
                        joinPoint.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        joinPoint.setArgClasses(new Class[0]);
                        joinPoint.setParamNames(new String[0]);
                        joinPoint.setReturnClass(void.class);
                        joinPoint.setInvokeMethod(new ExpressListActivity$Invoke24d69e2cb9890e1c5c33456b9a910292(), false);
                        onResume$$357b85f7a1d08dbab9df9f95fc56d13c$$AndroidAOPField = joinPoint;
                    }
                }
            }
            onResume$$357b85f7a1d08dbab9df9f95fc56d13c$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    // 原样抛出异常，不做受检包装
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to the type variable is erased, so the Throwable is thrown as it is without
        // being declared. The RuntimeException return type only lets callers write throw
        // rethrow$(...); the method never returns.
        throw (T) thrown;
    }

    /**
     * Request code that onActivityResult checks to spot a search result.
     */
    private static final int REQUEST_SEARCH = 1010;

    /**
     * Loads every company off the main thread and reports back through mHandler; onPreExecute and
     * onPostExecute run on the UI thread and doInBackground runs on a worker thread.
     */
    private class GetComTask extends AsyncTask<Void, Void, Boolean> {
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog blocks interaction until loading ends, and setCancelable(false) overrides
            // the cancelable flag passed to show.
            dialog = ProgressDialog.show(ExpressListActivity.this, "", "努力加载中...", true, true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... params) {

            boolean isFinish = false;
            try {
                // Any exception from the database read or from initData is printed and yields
                // false, which leads to the failure toast.
                List<Company> allCompanies = DBUtil.getAllCompanies(ExpressListActivity.this);
                Log.e("~~~~~~~~~~~~~~~~~~~~", "" + allCompanies.size());
                initData(allCompanies);
                isNeedRefresh = false;
                isFinish = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return isFinish;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            try {
                // Errors from dismiss are swallowed so the result is still handled.
                dialog.dismiss();
            } catch (Exception e) {
            }
            if (result) {
                if (mHandler != null) {
                    // Binding is left to the handler's MSG_NEED_LOAD_DATA branch.
                    mHandler.sendEmptyMessage(MSG_NEED_LOAD_DATA);
                }
            } else {
                Toast.makeText(ExpressListActivity.this, "加载数据失败，请重试", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A search result with a non-empty number is passed straight back to this activity's
        // caller, and the activity then finishes. Any other result is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SEARCH) {
            if (data != null) {
                String comCode = data.getStringExtra("number");
                if (!TextUtils.isEmpty(comCode)) {
                    Intent intent = new Intent();
                    intent.putExtra("number", comCode);
                    setResult(Activity.RESULT_OK, intent);
                    finishActivity();
                }
            }
        }
    }

    /**
     * Click listener that getChildView attaches to each company row; it holds group and child
     * positions, not the company itself.
     */
    class OnFavClickListener implements View.OnClickListener {
        private volatile AndroidAopJoinPoint onClick$$18ade8c637229b2b73f09640a202b958$$AndroidAOPField;
        private final int index_group;
        private final int index_child;

        private OnFavClickListener(int index_group, int index_child) {
            this.index_group = index_group;
            this.index_child = index_child;
        }

        /**
         * Looks up the company at the stored positions, returns its number, name, shortName and
         * logoUrl to the caller with RESULT_OK, then finishes.
         */
        @AopKeep
        public final void onClick$$18ade8c637229b2b73f09640a202b958$$AndroidAOP(View v) {
            Company mCompany = list_childs.get(index_group).get(index_child).mCom;
            Intent intent = new Intent();
            intent.putExtra("number", mCompany.getNum());
            intent.putExtra("name", mCompany.getName());
            intent.putExtra("shortName", mCompany.getShortName());
            intent.putExtra("logoUrl", mCompany.getLogoUrl());
            setResult(Activity.RESULT_OK, intent);
            finishActivity();
        }

        @Override
        @AopKeep
        public void onClick(View v) {
            try {
                // Built once per listener instance with the same locked recheck as the activity's
                // onClick. Because getChildView creates a new listener on each bind, each bound
                // row builds its own join point on its first click.
                if (onClick$$18ade8c637229b2b73f09640a202b958$$AndroidAOPField == null) {
                    synchronized (this) {
                        if (onClick$$18ade8c637229b2b73f09640a202b958$$AndroidAOPField == null) {
                            AndroidAopJoinPoint joinPoint = new AndroidAopJoinPoint("com_eltara_courier_ui_ExpressListActivity$OnFavClickListener$Invoke0db1ac890353cce29ba38f5a051b7261",
                                    OnFavClickListener.class, "onClick",
                                    "onClick$$18ade8c637229b2b73f09640a202b958$$AndroidAOP", false, this);
                            joinPoint.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                            joinPoint.setArgClasses(new Class[]{View.class});
                            joinPoint.setParamNames(new String[]{"v"});
                            joinPoint.setReturnClass(void.class);
                            joinPoint.setInvokeMethod(new ExpressListActivity$OnFavClickListener$Invoke0db1ac890353cce29ba38f5a051b7261(), false);
                            onClick$$18ade8c637229b2b73f09640a202b958$$AndroidAOPField = joinPoint;
                        }
                    }
                }
                onClick$$18ade8c637229b2b73f09640a202b958$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
            } catch (Throwable throwable) {
                throw rethrow$(throwable);
            }
        }

        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            // Same unchecked rethrow as the activity's rethrow$, here an instance method of this
            // inner class.
            throw (T) thrown;
        }
    }

    /**
     * Orders rows by Company.getTopIdx: ascending when isTopIdx is true, descending when it is
     * false.
     */
    private class CompanyTopIdxComparator implements Comparator<ListChildData> {

        /**
         * Shared by every sort in initData, so setTopIdx has to be called right before each use.
         */
        boolean isTopIdx;

        private void setTopIdx(boolean isTopIdx) {
            this.isTopIdx = isTopIdx;
        }

        private CompanyTopIdxComparator(boolean isTopIdx) {
            this.isTopIdx = isTopIdx;
        }

        @Override
        public int compare(ListChildData lhs, ListChildData rhs) {

            int lTopIdx = lhs.mCom.getTopIdx();
            int rTopIdx = rhs.mCom.getTopIdx();

            // The sign of the difference gives the order; e.g. topIdx 3 and 7 yield -4 ascending
            // and 4 descending.
            return isTopIdx? lTopIdx - rTopIdx : rTopIdx - lTopIdx;
        }
    }
}
