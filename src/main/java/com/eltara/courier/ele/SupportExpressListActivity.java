/*
 * Shows a searchable list of companies, grouped by first letter in an expandable list with a side
 * letter index, and returns the tapped entry's brand data to the caller. onCreate wires the views
 * and listeners, registers observers on EleAcctTypeViewModel and starts a load; each list the view
 * model publishes is cached in sourceCache and passed to dealGroup. dealGroup rebuilds the shared
 * list_groups and list_childs through initData, rebinds MyAdapter, expands every group and
 * rebuilds the index through initLetter. Typing in the search box filters sourceCache by company
 * name and runs the same rebuild. The index touch handler and the scroll listener keep
 * mSelectedView, the sticky header and the list position in step through mIndexMap and mTextMap.
 */
package com.eltara.courier.ele;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.eltara.base.BaseAppCompatActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.arch.ExtensionsKt;
import com.eltara.courier.base.arch.result.EventObserverJava;
import com.eltara.courier.base.arch.result.Status;
import com.eltara.courier.base.ext.CollectionExtKt;
import com.eltara.courier.base.ext.ContextExtKt;
import com.eltara.courier.base.ext.GsonExtKt;
import com.eltara.courier.base.util.glide.GlideCircleTransform;
import com.eltara.courier.base.widget.MultipleStatusView;
import com.eltara.courier.db.sqlite.Company;
import com.eltara.courier.ele.bean.ListChildData;
import com.eltara.courier.ele.bean.ListGroupData;
import com.eltara.courier.ele.model.SupportEleBillBrandData;
import com.eltara.util.SpannableUtil;
import com.eltara.util.StringUtils;
import com.eltara.util.ToggleLog;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public class SupportExpressListActivity extends BaseAppCompatActivity implements View.OnClickListener {

    /**
     * Group content that initLetter and the scroll listener map to the '*' index letter instead of
     * its first character; the scroll listener also colors the sticky header green_f60 for it.
     */
    private static final String FAV_WORD = "常用快递";
    private TextView support_brand_tv_tip;


    private EleAcctTypeViewModel viewModel;

    MultipleStatusView support_brand_statusView;
    LinearLayout layout_index_list;
    private EditText et_search;

    /**
     * Sticky header above the list naming the group at the top; the scroll listener shows, hides
     * and labels it.
     */
    LinearLayout include_group_item;
    TextView include_group_item_content;
    ExpandableListView lv_express;

    MyAdapter mAdapter;

    /**
     * Views must be found and list_groups and list_childs created before the observers and the
     * first load, because dealGroup, the adapter and every listener read them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ExtensionsKt.getViewModel(this, EleAcctTypeViewModel.class);
        setContentView(R.layout.activity_support_express_list);
        support_brand_statusView = findViewById(R.id.support_brand_statusView);
        mAdapter = new MyAdapter();
        list_groups = new ArrayList<>();
        list_childs = new ArrayList<>();
        QMUITopBar topBar = findViewById(R.id.top_bar);
        topBar.setTitle("选择公司");
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackPressed());

        support_brand_tv_tip = (TextView) findViewById(R.id.support_brand_tv_tip);
        // Two colored spans in one TextView; the whole view is made clickable further down to open
        // the brand manager route.
        support_brand_tv_tip.setText(
                new SpannableStringBuilder()
                        .append(SpannableUtil.color(ContextExtKt.color(R.color.blue_405466), "以下为支持电子面单的品牌，更多品牌可前往"))
                        .append(SpannableUtil.color(ContextExtKt.color(R.color.blue_0082FA), "快递品牌管理>>"))

        );

        et_search = findViewById(R.id.et_search);
        et_search.setHint("请输入快递公司");
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field and trims it, so leading or trailing spaces never change the
                // filter and an all-space entry counts as empty, restoring the full list.
                String keys = et_search.getText().toString().trim();
                filterList(keys);
            }
        });
        mTipsText = (TextView) findViewById(R.id.tipsText);

        layout_index_list = (LinearLayout) findViewById(R.id.layout_index_list);
        // Drives the side index: down and move pick the letter under the finger, highlight it,
        // show it in mTipsText and jump the list to its group; up hides mTipsText.
        layout_index_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                float y = event.getY();
                float x = event.getX();
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    // 手指按下, 滑动
                    if (!mbIsTouching) {
                        mbIsTouching = true;
                    }

                    // countView clamps the touch to an existing letter, so a finger dragged above
                    // or below the strip still yields the first or last letter.
                    TextView textView = countView(x, y);

                    // The previous letter's color is reset only when its text differs, so repeated
                    // move events over the same letter leave it highlighted.
                    if (mSelectedView != null && !mSelectedView.getText().toString().equals(textView.getText().toString())) {
                        mSelectedView.setTextColor(ContextCompat.getColor(SupportExpressListActivity.this, R.color.grey_9e9e9e));
                    }
                    textView.setTextColor(ContextCompat.getColor(SupportExpressListActivity.this, R.color.blue_kuaidi100));
                    mSelectedView = textView;

                    mTipsText.setText(textView.getText().toString());
                    mTipsText.setVisibility(View.VISIBLE);

                    // mIndexMap stores group positions as strings; a letter with no entry leaves
                    // the list where it is.
                    String strIdx = mIndexMap.get(textView.getText().toString());
                    if (strIdx != null) {
                        int idx = Integer.valueOf(strIdx);
                        lv_express.setSelectedGroup(idx);
                    }

                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (mbIsTouching == true) {
                        mbIsTouching = false;
                    }
                    mTipsText.setVisibility(View.GONE);
                }
                // Consuming every event, including the down event, keeps the move and up events of
                // the same gesture coming to this listener.
                return true;
            }
        });

        include_group_item = (LinearLayout) findViewById(R.id.include_group_item);
        include_group_item_content = (TextView) findViewById(R.id.tv_group_item_content);

        lv_express = (ExpandableListView) findViewById(R.id.lv_express);
        lv_express.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning true swallows group clicks, so the groups expanded by dealGroup cannot
                // be collapsed by tapping.
                return true;
            }
        });

        lv_express.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The header shows only when the list is scrolled off its first item and its last
                // item is not in view; first 10, visible 8, total 50 gives 18 != 50, so it shows,
                // while first 0 hides it.
                if ((firstVisibleItem != 0) && firstVisibleItem + visibleItemCount != totalItemCount) {
                    include_group_item.setVisibility(View.VISIBLE);
                } else {
                    include_group_item.setVisibility(View.GONE);
                }

                if (totalItemCount == 0)
                    return;

                // ExpandableListView returns the group or child object at this flat position; both
                // carry the groupId that initData set to the index into list_groups.
                Object objFirstVisible = lv_express.getItemAtPosition(firstVisibleItem);
                final int FIRST_GROUP_CHILD_IDX = -1;
                int groupId = FIRST_GROUP_CHILD_IDX;
                if (objFirstVisible != null) {
                    if (objFirstVisible instanceof ListGroupData) {
                        groupId = ((ListGroupData) objFirstVisible).getGroupId();
                    } else if (objFirstVisible instanceof ListChildData) {
                        groupId = ((ListChildData) objFirstVisible).getGroupId();
                    }
                }
                // -1 remains when the item is neither type, and the header label and index
                // highlight are left as they are.
                if (groupId == FIRST_GROUP_CHILD_IDX)
                    return;

                ListGroupData groupData = list_groups.get(groupId);
                if (groupData == null)
                    return;
                String strIndex = groupData.getMContent();
                // For FAV_WORD the key becomes '*' to match the letter initLetter built for that
                // group; other groups use their content directly as the mTextMap key.
                if (FAV_WORD.equals(groupData.getMContent())) {
                    include_group_item_content.setText(FAV_WORD);
                    include_group_item_content.setTextColor(ContextCompat.getColor(SupportExpressListActivity.this, R.color.green_f60));
                    strIndex = "*";
                } else {
                    include_group_item_content.setText(strIndex);
                    include_group_item_content.setTextColor(ContextCompat.getColor(SupportExpressListActivity.this, R.color.grey_878787));
                }

                // Moves the index highlight to the letter of the group at the top, skipping the
                // work when it is already selected or no index view has that key.
                TextView textView = mTextMap.get(strIndex);
                if (textView != null && textView != mSelectedView) {//不重复设置

                    mSelectedView.setTextColor(ContextCompat.getColor(SupportExpressListActivity.this, R.color.grey_9e9e9e));
                    textView.setTextColor(ContextCompat.getColor(SupportExpressListActivity.this, R.color.blue_kuaidi100));
                    mSelectedView = textView;

                }
            }
        });


        registerObservers();

        support_brand_tv_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/brand/manager/list").navigation();
            }
        });

        support_brand_statusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry clears the search first, which through the watcher rebuilds from
                // sourceCache, and then asks the view model to load again.
                et_search.setText("");
                viewModel.loadSupportEleBillBrands();
            }
        });
        // setText fires afterTextChanged, so filterList runs while sourceCache is still unset;
        // dealGroup then shows the empty view until the load status or data changes it.
        et_search.setText("");
        viewModel.loadSupportEleBillBrandsNew();
    }

    /**
     * Status events only switch to loading or error, and any other status leaves the view alone;
     * the content or empty view is chosen by dealGroup when the list arrives.
     */
    private void registerObservers() {
        viewModel.getEventLoadSupportBrandStatus().observe(this, new EventObserverJava<Status>() {
            @Override
            protected void handle(Status data) {
                if (data == Status.RUNNING) {
                    support_brand_statusView.showLoading();
                } else if (data == Status.FAILED) {
                    support_brand_statusView.showError();
                }
            }
        });

        viewModel.getSupportGroupBrands().observe(SupportExpressListActivity.this, new Observer<List<ListChildData>>() {
            @Override
            public void onChanged(List<ListChildData> listChildDataList) {
                // The unfiltered list is kept so each search filters the whole source rather than
                // the last result; a newly published list is shown unfiltered, whatever the search
                // box holds.
                sourceCache = listChildDataList;

                dealGroup(listChildDataList);

            }
        });
    }

    /**
     * Empty keys show the whole cached list; otherwise only entries whose company name contains
     * keys, ignoring case, go to dealGroup, so keys "ex" keeps a company named "Express".
     */
    private void filterList(String keys) {
        if (TextUtils.isEmpty(keys)) {
            dealGroup(sourceCache);
        } else {
            List<ListChildData> listChildDataList = CollectionExtKt.findTargetList(sourceCache, new Function1<ListChildData, Boolean>() {
                @Override
                public Boolean invoke(ListChildData listChildData) {

                    // Entries with a null item, company or name are dropped rather than matched.
                    return listChildData != null && listChildData.getMCom() != null && listChildData.getMCom().getName() != null && containsIgnoreCase(listChildData.getMCom().getName(), keys);

                }
            });
            dealGroup(listChildDataList);
        }
    }

    /**
     * Both strings are lower-cased with the default locale before a plain substring test; either
     * argument null gives false, and an empty searchStr matches any non-null str.
     */
    public static boolean containsIgnoreCase(String str, String searchStr) {
        if (str == null || searchStr == null) return false;
        return str.toLowerCase().contains(searchStr.toLowerCase());
    }

    /**
     * Rebuilds the whole screen from the given entries: group data, adapter binding, expanded
     * groups, letter index and the content or empty view.
     */
    private void dealGroup(List<ListChildData> listChildDataList) {
        initData(listChildDataList);
        lv_express.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        // Every group is expanded after each rebuild because a freshly set adapter starts with its
        // groups collapsed and group clicks are swallowed.
        for (int i = 0; i < list_groups.size(); i++) {
            lv_express.expandGroup(i);
        }

        initLetter();
        // The empty view depends on the input list, not on the groups, so entries that all leave
        // through the filterComcodes step still show the content view.
        if (listChildDataList == null || listChildDataList.size() == 0) {
            support_brand_statusView.showEmpty();
            ((ImageView) support_brand_statusView.getEmptyView().findViewById(R.id.empty_view_iv_img)).setImageResource(R.drawable.kd100_error);
            ((TextView) support_brand_statusView.getEmptyView().findViewById(R.id.empty_view_tv_text)).setText("暂无匹配结果");
            ((TextView) support_brand_statusView.getEmptyView().findViewById(R.id.empty_view_tv_text))
                    .setTextColor(ContextExtKt.color(R.color.grey_888888));
        } else {
            support_brand_statusView.showContent();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 初始化数据
     */
    List<ListChildData> sourceCache;
    /**
     * list_groups and list_childs are parallel: position i in both describes group i, and initData
     * stores i as the groupId of that group and each of its children.
     */
    List<ListGroupData> list_groups;
    List<List<ListChildData>> list_childs;

    /**
     * Buckets entries by company first letter, sorts the buckets with mCompanyNameComparator and
     * each bucket by topIdx, then numbers groups and children. On null or empty input it returns
     * before clearing, so the lists keep their previous contents.
     */
    void initData(List<ListChildData> listDataSource) {

        Map<String, List<ListChildData>> map = new HashMap<>();
        List<String> listKey = new ArrayList<>();

        if (listDataSource == null || listDataSource.isEmpty()) {
            return;
        }

        list_groups.clear();
        list_childs.clear();

        for (ListChildData listData : listDataSource) {

            Company listBean = listData.getMCom();
            String key = listBean.getFirstLetter();

            //分组
            List<ListChildData> listHaiX = map.get(key);
            if (listHaiX == null) {
                listHaiX = new ArrayList<ListChildData>();
                map.put(key, listHaiX);
            }
            // A new ListChildData is built for each entry, so setGroupId below never touches the
            // objects held in sourceCache; its 0 is overwritten by the numbering below.
            listHaiX.add(new ListChildData(0, listBean, listData.getBrandData()));
        }

        Set<String> keySet = map.keySet();
        listKey = new ArrayList<String>(keySet);
        // Keys are ordered with a default-locale Collator, so "b" sorts before "C"; String pairs
        // take the comparator's first branch.
        Collections.sort(listKey, mCompanyNameComparator);

        //构造组和孩子数据
        for (String str : listKey) {
            ListGroupData groupData = new ListGroupData();
            // Only the displayed content is upper-cased; the bucket is still fetched with the
            // original key, so keys "a" and "A" give two groups both shown as "A".
            groupData.setMContent(str.toUpperCase());
            list_groups.add(groupData);

            List<ListChildData> listChild = map.get(str);
            // false makes the shared comparator order each bucket by topIdx from highest to
            // lowest.
            mCompanyTopIdxComparator.setTopIdx(false);
            Collections.sort(listChild, mCompanyTopIdxComparator);
            list_childs.add(listChild);
        }

        //整理数据
        if (list_groups != null) {
            for (int i = 0; i < list_groups.size(); i++) {
                list_groups.get(i).setGroupId(i);
            }
        }

        if (list_childs != null) {
            for (int i = 0; i < list_childs.size(); i++) {
                List<ListChildData> datas = list_childs.get(i);
                if (datas != null) {
                    for (ListChildData data : datas) {
                        data.setGroupId(i);
                    }
                }
            }
        }
        // When the caller sets isFromExpressBrandNew, children whose company num equals any code
        // in the comma-separated filterComcodes extra are removed, so "a,b" removes nums "a" and
        // "b"; groups left without children stay in list_groups.
        boolean isFromExpressBrandNew = getIntent().getBooleanExtra("isFromExpressBrandNew", false);
        if (isFromExpressBrandNew) {
            String[] codes = getIntent().getStringExtra("filterComcodes").split(",");
            for (int i = 0; i < list_childs.size(); i++) {
                List<ListChildData> datas = list_childs.get(i);
                for (Iterator<ListChildData> iterator = datas.iterator(); iterator.hasNext(); ) {
                    ListChildData data = iterator.next();
                    for (int k = 0; k < codes.length; k++) {

                        if (TextUtils.equals(data.getMCom().getNum(), codes[k])) {
                            iterator.remove();
                            // The break stops comparing once the entry is removed, since
                            // iterator.remove may be called only once per next.
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 初始化字母显示
     */

    private TextView mTipsText;
    /**
     * Index letter to group position, stored as a String and parsed with Integer.valueOf on touch.
     */
    private final HashMap<String, String> mIndexMap = new HashMap();
    //索引可视区域内容
    private final HashMap<String, TextView> mTextMap = new HashMap();
    //保存选中的字母View
    private TextView mSelectedView = null;

    /**
     * Builds one index TextView per group in group order and fills mIndexMap and mTextMap by
     * letter; the strip is hidden when there are no groups. Two groups sharing a letter, such as
     * two mapped to '#', get two views while both maps keep the later group.
     */
    protected void initLetter() {
        List<String> listLetter = new ArrayList<>();

        if (list_groups.isEmpty()) {
            layout_index_list.setVisibility(View.GONE);
            return;
        }
        layout_index_list.setVisibility(View.VISIBLE);
        mIndexMap.clear();
        listLetter.clear();
        mTextMap.clear();
        layout_index_list.removeAllViews();

        if (list_groups.isEmpty())
            return;

        for (int i = 0; i < list_groups.size(); i++) {
            ListGroupData listGroupData = list_groups.get(i);

            // The first char of the group content becomes the index letter; FAV_WORD maps to '*'
            // and any char StringUtils.isLetter rejects maps to '#'.
            char firstLetter = listGroupData.getMContent().toCharArray()[0];
            if (FAV_WORD.equals(listGroupData.getMContent())) {
                firstLetter = '*';
            } else if (!StringUtils.isLetter(firstLetter)) {
                firstLetter = '#';
            }
            listLetter.add(String.valueOf(firstLetter));

            mIndexMap.put(String.valueOf(firstLetter), String.valueOf(i));
        }

        // Weight 1 gives every letter an equal share of the strip, which countView relies on when
        // dividing y by the first child's height.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.weight = 1.0f;

        for (String str : listLetter) {
            TextView textView = new TextView(this);
            textView.setLayoutParams(lp);
            textView.setText(str);
            //设置letter字体样式
            textView.setTextAppearance(this, R.style.letterNavStyle);
            textView.setGravity(Gravity.CENTER);

            // A view is highlighted here only while mSelectedView is null, which in this class
            // happens just for the first letter of the first build.
            if (mSelectedView == null) {
                mSelectedView = textView;
                textView.setTextColor(ContextCompat.getColor(this, R.color.blue_kuaidi100));
            }
            layout_index_list.addView(textView);
            mTextMap.put(str, textView);
        }
    }


    private boolean mbIsTouching = false;

    /**
     * Maps a y offset in the strip to a letter view by dividing by the first child's height and
     * clamping to 0..list_groups.size()-1: with 40 px letters, y 130 gives 3, y -5 gives 0. It
     * needs at least one child, which initLetter adds whenever the strip is visible.
     */
    private TextView countView(float x, float y) {

        int idx = (int) (y / layout_index_list.getChildAt(0).getHeight());
        if (idx < 0) {
            idx = 0;
        } else if (idx > list_groups.size() - 1) {
            idx = list_groups.size() - 1;
        }

        return (TextView) layout_index_list.getChildAt(idx);
    }

    /**
     * 获取一个比较器
     */
    private final Comparator<Object> mCompanyNameComparator = new Comparator<Object>() {
        // Created once per activity with the default locale, so group order follows that locale's
        // collation rules.
        private final Collator collator = Collator.getInstance();

        @Override
        public int compare(Object object1, Object object2) {
            String l = "";
            String r = "";
            // Both arguments are read as Strings whenever object2 is one; ListChildData and
            // Company pairs compare their first letters, and any other pair compares two empty
            // strings, so it counts as equal.
            if (object2 instanceof String) {
                l = String.valueOf(object1);
                r = String.valueOf(object2);
            } else if (object1 instanceof ListChildData) {
                l = ((ListChildData) object1).getMCom().getFirstLetter();
                r = ((ListChildData) object2).getMCom().getFirstLetter();
            } else if (object1 instanceof Company) {
                l = ((Company) object1).getFirstLetter();
                r = ((Company) object2).getFirstLetter();
            }
            return collator.compare(l, r);
        }
    };

    private final CompanyTopIdxComparator mCompanyTopIdxComparator = new CompanyTopIdxComparator(true);

    /**
     * Orders children by company topIdx, ascending when isTopIdx is true and descending when
     * false; initData sets false before each sort.
     */
    private class CompanyTopIdxComparator implements Comparator<ListChildData> {
        boolean isTopIdx;

        private void setTopIdx(boolean isTopIdx) {
            this.isTopIdx = isTopIdx;
        }

        private CompanyTopIdxComparator(boolean isTopIdx) {
            this.isTopIdx = isTopIdx;
        }

        @Override
        public int compare(ListChildData o1, ListChildData o2) {
            int idx1 = o1.getMCom().getTopIdx();
            int idx2 = o2.getMCom().getTopIdx();
            // With topIdx 5 and 2 and isTopIdx false this returns 2 - 5 = -3, so the 5 sorts
            // first.
            return isTopIdx ? (idx1 - idx2) : (idx2 - idx1);
        }
    }

    void finishActivity() {
        finish();
    }

    @Override
    public void onClick(View v) {

    }

    /*
    分组
     */
    private class GroupViewHold {
        TextView tv_content;
    }

    /*
     *儿子
     */
    private class ChildViewHold {

        ImageView logo;
        ImageView img_arrow;
        TextView name;
        TextView phone;

    }

    /**
     * Reads list_groups and list_childs directly, so it shows whatever initData last built;
     * dealGroup rebinds and notifies it after each rebuild.
     */
    class MyAdapter extends BaseExpandableListAdapter {
        private final LayoutInflater mInflater;

        /**
         * Sums the sizes of all child lists, giving 0 when there are no groups.
         */
        public int getAllChildCount() {
            int count = 0;
            if (list_childs != null && !list_childs.isEmpty()) {
                for (List<ListChildData> datas : list_childs) {
                    count += datas.size();
                }
            }
            return count;
        }

        private MyAdapter() {
            mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }


        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return list_childs.get(groupPosition).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are plain positions, which is why hasStableIds returns false.
            return childPosition;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHold cvhTag;
            if (convertView != null) {
                // The holder lives under a keyed tag because the plain tag of a row is set to the
                // company code below, and sharing it would lose the holder.
                cvhTag = (ChildViewHold) convertView.getTag(R.layout.layout_express_list_child_item);
            } else {
                convertView = mInflater.inflate(R.layout.layout_express_list_child_item, null);
                cvhTag = new ChildViewHold();

                cvhTag.logo = (ImageView) convertView.findViewById(R.id.logo_view);
                cvhTag.name = (TextView) convertView.findViewById(R.id.tv_child_item_name);
                cvhTag.phone = (TextView) convertView.findViewById(R.id.tv_child_item_phone);
                cvhTag.img_arrow = (ImageView) convertView.findViewById(R.id.img_arrow);

                convertView.setTag(R.layout.layout_express_list_child_item, cvhTag);
            }

            final Company listBean = list_childs.get(groupPosition).get(childPosition).getMCom();
            // Phone and arrow are always hidden, so the contact text set below is never visible.
            cvhTag.img_arrow.setVisibility(View.GONE);
            cvhTag.phone.setVisibility(View.GONE);
            cvhTag.name.setText(listBean.getName());
            cvhTag.phone.setText(listBean.getContact());
            String comCode = listBean.getNum();

            // Logo, code tag and click listener are set only for companies with a non-empty num; a
            // row without one gets no listener from this call.
            if (!TextUtils.isEmpty(comCode)) {
                ToggleLog.d("GlideLoad", "url=" + listBean.getLogoUrl());
                Glide.with(SupportExpressListActivity.this).load(listBean.getLogoUrl())
                        .transform(new GlideCircleTransform()).into(cvhTag.logo);

                convertView.setTag(comCode);

                //快递公司选中
                convertView.setOnClickListener(new OnFavClickListener(groupPosition, childPosition));
            }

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
            GroupViewHold gvhTag;
            final String strIndex = list_groups.get(groupPosition).getMContent();

            if (convertView != null) {
                gvhTag = (GroupViewHold) convertView.getTag();
            } else {
                gvhTag = new GroupViewHold();
                convertView = mInflater.inflate(R.layout.layout_express_list_group_item, null);

                gvhTag.tv_content = (TextView) convertView.findViewById(R.id.tv_group_item_content);
                convertView.setTag(gvhTag);

            }
            //设置选中的颜色
            if (groupPosition == 0&&!TextUtils.isEmpty(strIndex)&&!StringUtils.isLetter(strIndex.charAt(0))) {
                // Group 0 is colored green_f60 only when its content is non-empty and starts with
                // a char StringUtils.isLetter rejects; every other case gets grey_878787, which
                // also resets recycled views.
                gvhTag.tv_content.setTextColor(ContextCompat.getColor(SupportExpressListActivity.this, R.color.green_f60));
            } else {
                gvhTag.tv_content.setTextColor(ContextCompat.getColor(SupportExpressListActivity.this, R.color.grey_878787));
            }

            gvhTag.tv_content.setText(strIndex);

            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Rows handle taps through their own OnFavClickListener rather than the list's child
            // click callback.
            return false;
        }
    }

    /**
     * Keeps the group and child positions from bind time and looks the entry up again on click, so
     * it picks whatever list_childs holds at those positions then.
     */
    class OnFavClickListener implements View.OnClickListener {
        private final int index_group;
        private final int index_child;

        private OnFavClickListener(int index_group, int index_child) {
            this.index_group = index_group;
            this.index_child = index_child;
        }

        @Override
        public void onClick(View v) {
            SupportEleBillBrandData dataBrand = list_childs.get(index_group).get(index_child).getBrandData();
            // An entry without brand data ignores the click and the activity stays open.
            if (dataBrand != null) {
                LinkedHashMap<String, String> map = dataBrand.getParam();
                if (map == null) {
                    map = new LinkedHashMap<>();
                }
                // The extras carry the params as JSON and the brand's com value.
                setResult(RESULT_OK,
                        new Intent().putExtra("extra_result_data", GsonExtKt.toJson(map))
                                .putExtra("extra_result_data2", dataBrand.getCom())
                );
                // Finishing after setResult delivers the result to the activity that started this
                // one for a result.
                finishActivity();
            }
        }
    }

}
