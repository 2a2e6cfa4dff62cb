/*
 * Provides a keyword place-search screen backed by AMap POI search. Each change in et_search
 * stores the text in keyWord and calls doSearchQuery, which keeps the newest query in
 * poiSearchQuery. onPoiSearched accepts only a response whose query equals that field, rebuilds
 * the shared result list and shows or hides list_location. LandAdapter renders that list, and
 * tapping a row hands the chosen LandMark back as the activity result. onClick, onResume and the
 * row click each build a cached AndroidAopJoinPoint on first use and run their real bodies through
 * it and the matching Invoke class.
 */
package com.eltara.courier.ui.range;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.base.BaseAppCompatActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.pojo.LandMark;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 地点输入搜索界面
 */
public class PoiKeyWordSearchActivity extends BaseAppCompatActivity implements View.OnClickListener, PoiSearch.OnPoiSearchListener {

    /**
     * Holds the suggestions shown by LandAdapter. onPoiSearched refills it and the empty-text
     * branch clears it; the adapter reads it directly.
     */
    private final List<LandMark> result = new ArrayList<>();
    TextView btn_cancel;
    ImageView btn_clear;
    EditText et_search;
    ListView list_location;
    private LandAdapter myLandAdapter;
    /**
     * Stays null unless the launching intent carries a "cityCode" extra, and is passed as the city
     * argument of every query.
     */
    private String cityCode = null;
    private String keyWord = "";
    /**
     * Holds the newest query; onPoiSearched drops any response whose query is not equal to it.
     * Setting it to null when the text is cleared makes late responses fail that check.
     */
    private PoiSearch.Query poiSearchQuery;
    /**
     * Each of these cached join points is built once under synchronized(this) and read without the
     * lock afterwards, which is why it is volatile.
     */
    private volatile AndroidAopJoinPoint onClick$$ad71425c7bfd0f9fcca7c1f6b16c39b8$$AndroidAOPField;
    private volatile AndroidAopJoinPoint onResume$$b9d8aac11a43176273074625aea79006$$AndroidAOPField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AlphaAnimation mHiddenAction = new AlphaAnimation(0.0f, 1.0f);
        mHiddenAction.setDuration(300);


        AlphaAnimation mShowAction = new AlphaAnimation(1.0f, 0.0f);
        mShowAction.setDuration(300);

        // Reads the optional city code before any search can start, so the first query already
        // uses it.
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("cityCode")) {
                String temp = intent.getStringExtra("cityCode");
                cityCode = temp;
            }
        }

        // Must run before the findViewById calls below, which would otherwise return null.
        setContentView(R.layout.activity_land_list_search);

        View root = findViewById(R.id.layout_root);
        // A tap on the root layout outside the search widgets closes the screen.
        root.setOnClickListener(this);
        btn_clear = findViewById(R.id.btn_clear);
        btn_clear.setOnClickListener(this);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
        et_search = findViewById(R.id.et_search);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every non-empty edit starts a new asynchronous search. Typing "abc" sends three
                // queries, and only the response for "abc" passes the equality check in
                // onPoiSearched.
                if (s.length() > 0) {
                    keyWord = s.toString();
                    doSearchQuery();
                    btn_clear.setVisibility(View.VISIBLE);
                } else {
                    // This branch uses myLandAdapter and list_location, which are assigned further
                    // down in onCreate. It therefore assumes no text change happens before
                    // onCreate returns.
                    keyWord = "";
                    poiSearchQuery = null;
                    result.clear();
                    myLandAdapter.notifyDataSetChanged();
                    list_location.setVisibility(View.GONE);
                    btn_clear.setVisibility(View.GONE);
                }
            }
        });
        et_search.setOnKeyListener((v, keyCode, event) -> {
            // Acts only on the ENTER key-down event. Spaces are removed anywhere in the text, so "
            // city hall " is searched as "cityhall". Every branch returns false, so the key event
            // is not consumed.
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                // 关闭软键盘
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(v.getWindowToken(), 0);
                String searchContent = et_search.getText().toString().trim().replace(" ", "");
                // Input made only of spaces becomes empty after trimming and shows a toast instead
                // of searching.
                if (TextUtils.isEmpty(searchContent)) {
                    Toast.makeText(this, getResources().getString(R.string.error_empty_input_landmark), Toast.LENGTH_LONG).show();
                    return false;
                } else {
                    keyWord = searchContent;
                    doSearchQuery();
                }
            }
            return false;
        });
        et_search.setOnFocusChangeListener((v, hasFocus) -> {
            // Regaining focus shows the list only if the last accepted response left results.
            if (hasFocus) {
                list_location.setVisibility(result.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
        btn_clear.setVisibility(View.GONE);

        list_location = findViewById(R.id.list_location);
        myLandAdapter = new LandAdapter();
        list_location.setAdapter(myLandAdapter);
        // The result list starts empty, so the list starts hidden.
        list_location.setVisibility(result.isEmpty() ? View.GONE : View.VISIBLE);

        et_search.setFocusableInTouchMode(true);
        et_search.requestFocus();
        //弹出键盘
        Timer timer = new Timer();
        // Asks for the soft keyboard after a 300 ms delay; run() executes on the Timer's own
        // thread, not the UI thread.
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_search, 0);
            }
        }, 300);
    }


    /**
     * Builds the click join point on first call, with double-checked locking on this. It registers
     * it for the MatchOnClick aspect with one View parameter named v, then passes v to
     * joinPointExecute. The aspect decides whether the real body below runs. Any Throwable is
     * rethrown unchanged through rethrow$.
     */
    @Override
    @AopKeep
    public void onClick(View v) {
        try {
            if (onClick$$ad71425c7bfd0f9fcca7c1f6b16c39b8$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$ad71425c7bfd0f9fcca7c1f6b16c39b8$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_ui_range_PoiKeyWordSearchActivity$Invoke23ba214a26b907ec18520cd1e03cfd87",
                                PoiKeyWordSearchActivity.class, "onClick",
                                "onClick$$ad71425c7bfd0f9fcca7c1f6b16c39b8$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new PoiKeyWordSearchActivity$Invoke23ba214a26b907ec18520cd1e03cfd87(),
                                false);
                        onClick$$ad71425c7bfd0f9fcca7c1f6b16c39b8$$AndroidAOPField = point;
                    }
                }
            }
            onClick$$ad71425c7bfd0f9fcca7c1f6b16c39b8$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onClick$$ad71425c7bfd0f9fcca7c1f6b16c39b8$$AndroidAOP(View v) {
        int id = v.getId();
        if (id == R.id.layout_root) {
            finish();
        } else if (id == R.id.btn_clear) {
            et_search.setText("");
        } else if (id == R.id.btn_cancel) {
            finish();
        }
    }

    /**
     * Uses the same lazy join-point setup as onClick, registered for MatchActLifecycle with no
     * parameters. joinPointExecute receives null arguments.
     */
    @Override
    @AopKeep
    protected void onResume() {
        try {
            if (onResume$$b9d8aac11a43176273074625aea79006$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$b9d8aac11a43176273074625aea79006$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_ui_range_PoiKeyWordSearchActivity$Invoke64871cc0139a4b34b722975198359c9d",
                                PoiKeyWordSearchActivity.class, "onResume",
                                "onResume$$b9d8aac11a43176273074625aea79006$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new PoiKeyWordSearchActivity$Invoke64871cc0139a4b34b722975198359c9d(),
                                false);
                        onResume$$b9d8aac11a43176273074625aea79006$$AndroidAOPField = point;
                    }
                }
            }
            onResume$$b9d8aac11a43176273074625aea79006$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$b9d8aac11a43176273074625aea79006$$AndroidAOP() {
        super.onResume();
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both transitions removes the exit animation when the screen closes.
        overridePendingTransition(0, 0);
    }

    //搜索逻辑
    protected void doSearchQuery() {
        // Requests the first page (page 0) of at most 10 items with an empty category string. The
        // query is stored before the search starts so onPoiSearched can match the response against
        // it.
        poiSearchQuery = new PoiSearch.Query(keyWord, "", cityCode);
        poiSearchQuery.setPageSize(10);
        poiSearchQuery.setPageNum(0);
        // Results arrive asynchronously in onPoiSearched. If creating the search throws, the error
        // is only printed, and poiSearchQuery stays set with no response to match.
        try {
            PoiSearch poiSearch = new PoiSearch(this, poiSearchQuery);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Only result code 1000 counts as success; any other code shows the "no results" toast and
        // leaves the list unchanged.
        if (rCode == 1000) {
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                // A response for an older query fails this check and is dropped with no toast, so
                // the list always reflects the newest keyword.
                if (poiResult.getQuery().equals(poiSearchQuery)) {// 是否是同一条

                    // 取得第一页的poiitem数据，页数从数字0开始
                    List<PoiItem> poiItems = poiResult.getPois();
                    // Clears the list before rebuilding it, so results from an earlier query never
                    // mix with the new ones.
                    result.clear();
                    if (poiItems != null && poiItems.size() > 0) {
                        for (PoiItem item : poiItems) {
                            LandMark mLandMark = new LandMark();
                            mLandMark.setLat(item.getLatLonPoint().getLatitude());
                            mLandMark.setLng(item.getLatLonPoint().getLongitude());
                            // Joins province and city with no separator, so a province "A" and
                            // city "B" become "AB".
                            mLandMark.setXzqName(item.getProvinceName() + item.getCityName());
                            mLandMark.setName(item.getTitle());
                            mLandMark.setId(item.getPoiId());
                            result.add(mLandMark);
                        }
                        myLandAdapter.notifyDataSetChanged();
                        // After the loop above this check is always true for a non-empty page, so
                        // the list becomes visible.
                        if (result != null && result.size() > 0) {
                            list_location.setVisibility(View.VISIBLE);
                        } else {
                            list_location.setVisibility(View.GONE);
                        }
                    } else {
                        // The list is already cleared at this point, so notifying the adapter
                        // empties the rows before the list is hidden.
                        myLandAdapter.notifyDataSetChanged();
                        list_location.setVisibility(View.GONE);
                        ToastExtKt.toast("查无结果");
                    }
                }
            } else {
                ToastExtKt.toast("查无结果");
            }
        } else {
            ToastExtKt.toast("查无结果");
        }
    }

    /**
     * At each call site T is inferred as RuntimeException, so any Throwable, checked ones
     * included, can be thrown without a throws clause. The RuntimeException return type only lets
     * callers write throw rethrow$(...) and is never actually returned.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lists the activity's result list directly and has no copy of its own, so
     * notifyDataSetChanged must follow each change to that list.
     */
    class LandAdapter extends BaseAdapter {
        private volatile AndroidAopJoinPoint lambda$getView$0$$42abd0b55e7e266d9bf06f6fbd30c467$$AndroidAOPField;

        private LandAdapter() {
        }

        @Override
        public int getCount() {
            return result == null ? 0 : result.size();
        }

        @Override
        public Object getItem(int i) {
            return result.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Uses the row position as its id; rows have no stable ids.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final LandViewHolder mHolder;
            // Reuses a recycled row and its cached holder when possible; otherwise it inflates a
            // new row and stores the holder in the row's tag.
            if (null == convertView) {
                LayoutInflater mInflater = (LayoutInflater) PoiKeyWordSearchActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                mHolder = new LandViewHolder();
                convertView = mInflater.inflate(R.layout.layout_land_item, parent, false);
                convertView.setTag(mHolder);
                // The content view id comes from the com.eltara.courier.ui R class, not from this
                // module's R.
                mHolder.tv_content = convertView.findViewById(com.eltara.courier.ui.R.id.content);
                mHolder.tv_xzq = convertView.findViewById(R.id.xzq_name);
            } else {
                mHolder = (LandViewHolder) convertView.getTag();
            }
            mHolder.tv_xzq.setVisibility(View.VISIBLE);
            // Empty names fall back to "" so a recycled row never shows an earlier item's text.
            final LandMark item = result.get(position);
            if (item != null) {
                mHolder.tv_content.setText(TextUtils.isEmpty(item.getName()) ? "" : item.getName());
                mHolder.tv_xzq.setText(TextUtils.isEmpty(item.getXzqName()) ? "" : item.getXzqName());

                // Sets a new listener on each bind, capturing this bind's position. Inside the
                // lambda, this is the adapter, so one cached join point serves every row.
                convertView.setOnClickListener(view -> {
                    try {
                        if (lambda$getView$0$$42abd0b55e7e266d9bf06f6fbd30c467$$AndroidAOPField == null) {
                            synchronized (this) {
                                if (lambda$getView$0$$42abd0b55e7e266d9bf06f6fbd30c467$$AndroidAOPField == null) {
                                    AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_ui_range_PoiKeyWordSearchActivity$LandAdapter$Invoke79365f742ea8e3dad157fc549a86b328",
                                            LandAdapter.class, "lambda$getView$0",
                                            "lambda$getView$0$$42abd0b55e7e266d9bf06f6fbd30c467$$AndroidAOP", true,
                                            this);
                                    point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                    point.setArgClasses(new Class[]{int.class, View.class});
                                    point.setParamNames(new String[]{"position", "v"});
                                    point.setReturnClass(void.class);
                                    point.setInvokeMethod(new PoiKeyWordSearchActivity$LandAdapter$Invoke79365f742ea8e3dad157fc549a86b328(),
                                            false);
                                    lambda$getView$0$$42abd0b55e7e266d9bf06f6fbd30c467$$AndroidAOPField = point;
                                }
                            }
                        }
                        // Boxes the position with Conversions.intObject, ahead of the view, to
                        // match the order the row-click Invoke class unboxes.
                        lambda$getView$0$$42abd0b55e7e266d9bf06f6fbd30c467$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.intObject(position),
                                view}, null);
                    } catch (Throwable undeclared$) {
                        throw rethrow$(undeclared$);
                    }
                });
            }
            return convertView;
        }

        @AopKeep
        public final void _lambda$getView$0$$42abd0b55e7e266d9bf06f6fbd30c467$$AndroidAOP(int position, View view) {
            LandMark item = result.get(position);
            Intent intent = new Intent();
            intent.putExtra("LandMark", item);
            setResult(RESULT_OK, intent);
            finish();
        }

        /**
         * Does the same unchecked rethrow as the activity's rethrow$, for the row click listener.
         */
        private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Caches the two text views of a row so rebinding does not repeat findViewById.
         */
        private class LandViewHolder {
            TextView tv_content;
            TextView tv_xzq;
        }
    }
}
