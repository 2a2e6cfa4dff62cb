/*
 * Lets the user search places by keyword with AMap's POI search and returns the tapped one to the
 * caller. Each text change or Enter press builds a new first-page query of 10 results, limited to
 * the city code from the starting intent. onPoiSearched copies the reply for the latest query into
 * the shared result list that LandAdapter shows. Tapping a row sets RESULT_OK with a LandMark
 * extra and finishes, while cancel or the root layout finish without a result. Clicks and onResume
 * pass through lazily built AndroidAOP join points, which reach the real handlers through the
 * Invoke classes.
 */
package com.eltara.courier.geofence;

import android.app.Activity;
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
 * 搜索界面
 */
public class LandAroundListSearchActivity extends BaseAppCompatActivity implements View.OnClickListener, PoiSearch.OnPoiSearchListener {
    TextView btn_cancel;
    ImageView btn_clear;

    EditText et_search;
    ListView list_location;
    private LandAdapter myLandAdapter;
    /**
     * Shared between onPoiSearched, which clears and refills it in place, and LandAdapter, which
     * reads it by index. It is never replaced, so the adapter sees new contents after
     * notifyDataSetChanged.
     */
    private final List<LandMark> result = new ArrayList<>();

    /**
     * Stays null unless the starting intent has a cityCode extra; the value is passed unchanged as
     * the city of every query.
     */
    private String cityCode = null;
    private PoiResult poiResult; // poi返回的结果
    private PoiSearch poiSearch;
    /**
     * Holds the most recent query; onPoiSearched compares each response's query with it to drop
     * responses to earlier searches.
     */
    private PoiSearch.Query poiSearchQuery;// Poi查询条件类

    /**
     * Only ever set to 0, so every search asks for the first page.
     */
    private int currentPage = 0;
    /**
     * Starts empty and is only overwritten with non-empty text, so it keeps the last keyword typed
     * or entered.
     */
    private String keyWord = "";
    private AlphaAnimation mShowAction;
    private AlphaAnimation mHiddenAction;

    /**
     * Join points for onClick and onResume, built on first use. They are volatile so the
     * double-checked creation below publishes a fully set-up object.
     */
    private volatile AndroidAopJoinPoint onClick$$8344e4a2b1663ec1cb8ef3f6fb6e6a9b$$AndroidAOPField;
    private volatile AndroidAopJoinPoint onResume$$a1f77fdbb1f7565ecc0c9fcaf8c78d3d$$AndroidAOPField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 补间动画初始化
        mShowAction = new AlphaAnimation(0.0f, 1.0f);
        mShowAction.setDuration(300);
        mHiddenAction = new AlphaAnimation(1.0f, 0.0f);
        mHiddenAction.setDuration(300);

        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("cityCode")) {
            cityCode = intent.getStringExtra("cityCode");
        }

        setContentView(R.layout.activity_land_list_search);
        // Tapping the root layout finishes the screen, the same as the cancel button; see the
        // click handler.
        findViewById(R.id.layout_root).setOnClickListener(this);
        btn_clear = ((ImageView) findViewById(R.id.btn_clear));
        btn_clear.setOnClickListener(this);
        btn_cancel = ((TextView) findViewById(R.id.btn_cancel));
        btn_cancel.setOnClickListener(this);
        et_search = ((EditText) findViewById(R.id.et_search));

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a new search with the whole current text as keyword; the clear
                // button is shown only while there is text.
                if (s.length() > 0) {
                    keyWord = s.toString();
                    doSearchQuery();
                    btn_clear.setVisibility(View.VISIBLE);
                } else {
                    doSearchQuery();
                    btn_clear.setVisibility(View.GONE);
                }
            }
        });

        et_search.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the Enter key-down is handled. The listener returns false in every case, so
                // the key event is never consumed here.
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // 先隐藏键盘
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(v.getWindowToken(), 0);

                    String input = et_search.getText().toString().trim();
                    // All spaces are removed, not only those at the ends, so " a b " becomes "ab".
                    // Input that ends up empty shows a toast and runs no search.
                    input = input.replace(" ", "");

                    if (TextUtils.isEmpty(input)) {

                        Toast.makeText(LandAroundListSearchActivity.this, getResources()
                                .getString(R.string.error_empty_input_landmark), Toast.LENGTH_LONG).show();
                        return false;
                    }

                    // 进行搜索
                    keyWord = input;

                    doSearchQuery();

                }
                return false;
            }
        });

        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the field gains focus, the list is shown only if earlier results exist;
                // losing focus leaves it as it is.
                if (hasFocus) {
                    if (result.isEmpty()) {
                        list_location.setVisibility(View.GONE);
                    } else {
                        list_location.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        btn_clear.setVisibility(View.GONE);
        // list_location must be assigned before requestFocus below, because the focus listener
        // reads it.
        list_location = (ListView) findViewById(R.id.list_location);

        myLandAdapter = new LandAdapter();
        list_location.setAdapter(myLandAdapter);

        // The list starts hidden, since result is still empty at this point.
        list_location.setVisibility(result.isEmpty() ? View.GONE : View.VISIBLE);


        et_search.setFocusableInTouchMode(true);
        et_search.requestFocus();
        // The keyboard request runs once, 300 ms later, on the Timer's own thread rather than in
        // this call.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) et_search.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_search, 0);
            }
        }, 300);

    }

    /**
     * Real click handler reached through the join point. The root layout and cancel both close the
     * screen without a result. Clear empties the field, which through the text watcher also hides
     * the clear button and starts a search.
     */
    @AopKeep
    public final void onClick$$8344e4a2b1663ec1cb8ef3f6fb6e6a9b$$AndroidAOP(View v) {
        int id = v.getId();
        if (id == R.id.layout_root || id == R.id.btn_cancel) {
            finish();
        } else if (id == R.id.btn_clear) {
            et_search.setText("");
        }
    }

    // 点击事件经AOP切面分发到上面的实际处理方法
    @Override
    @AopKeep
    public void onClick(View v) {
        // The join point is created once, under a lock on the activity with a second null check.
        // It is configured with MatchOnClick as its cut class, the View argument, and the Invoke
        // class that calls the handler above; later clicks reuse it.
        try {
            if (onClick$$8344e4a2b1663ec1cb8ef3f6fb6e6a9b$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$8344e4a2b1663ec1cb8ef3f6fb6e6a9b$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_geofence_LandAroundListSearchActivity$Invoke1bbfa293b2dc98f6c21e0f9419e3049a",
                                LandAroundListSearchActivity.class, "onClick",
                                "onClick$$8344e4a2b1663ec1cb8ef3f6fb6e6a9b$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new LandAroundListSearchActivity$Invoke1bbfa293b2dc98f6c21e0f9419e3049a(),
                                false);
                        onClick$$8344e4a2b1663ec1cb8ef3f6fb6e6a9b$$AndroidAOPField = point;
                    }
                }
            }
            // Each click hands the View to the join point, which reaches the handler above through
            // the configured Invoke class.
            onClick$$8344e4a2b1663ec1cb8ef3f6fb6e6a9b$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable undeclared$) {
            // rethrow$ throws the original Throwable unchanged, checked or not, instead of
            // wrapping it.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations makes the screen close without a transition, including the
        // close after a row is picked.
        overridePendingTransition(0, 0);
    }

    /**
     * 执行poi搜索
     */
    protected void doSearchQuery() {
        // Each call builds a fresh query and PoiSearch, so the new search replaces the previous
        // one as poiSearchQuery; results come back later in onPoiSearched.
        currentPage = 0;// 第一页默认从0开始
        // 1、构造PoiSearch.Query对象
        // 第一个参数表示查询关键字，第二个参数表示poi搜索类型，或者poi分类
        // 第三个参数表示查询的城市，可以是城市名（如北京），城市编码（如"010"）或者空字符串（全国）。
        poiSearchQuery = new PoiSearch.Query(keyWord, "", cityCode);
        poiSearchQuery.setPageSize(10); // 每页多少条结果
        poiSearchQuery.setPageNum(currentPage);// 查询第一页
        try {
            // 2、构造PoiSearch对象
            poiSearch = new PoiSearch(this, poiSearchQuery);
            // Registering this activity as the listener routes the asynchronous reply to
            // onPoiSearched.
            poiSearch.setOnPoiSearchListener(this);
            // 3、执行PoiSearch.searchPOIAsyn()方法进行搜索工作
            poiSearch.searchPOIAsyn();
        } catch (Exception e) {
            // A failure to build or start the search is only printed; the list keeps its previous
            // contents.
            e.printStackTrace();
        }
    }

    /**
     * Single-POI lookups are not used; the listener interface requires this method.
     */
    @Override
    public void onPoiItemSearched(PoiItem item, int rcode) {


    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // Only return code 1000 is processed. Any other code, a null result or a result without a
        // query just shows the "no results" toast and leaves the list unchanged.
        if (rcode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Replies to superseded queries are dropped silently. For example, after typing
                // "a" then "ab", a late reply for "a" does not match the current query and changes
                // nothing.
                if (result.getQuery().equals(poiSearchQuery)) {// 是否是同一条
                    poiResult = result;
                    List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    poiResult.getSearchSuggestionCitys();
                    // The data is cleared before checking for items. The adapter is notified and
                    // the visibility updated whether or not the page has items.
                    this.result.clear();
                    if (poiItems != null && poiItems.size() > 0) {

                        // Each POI becomes a LandMark with its coordinates, title and id; with a
                        // page size of 10, the list holds at most 10 entries.
                        for (PoiItem item : poiItems) {
                            LandMark landMark = new LandMark();
                            landMark.setLat(item.getLatLonPoint().getLatitude());
                            landMark.setLng(item.getLatLonPoint().getLongitude());
                            // Province and city names are joined with no separator.
                            landMark.setXzqName(item.getProvinceName() + item.getCityName());
                            landMark.setName(item.getTitle());
                            landMark.setId(item.getPoiId());

                            this.result.add(landMark);
                        }

                    } else {
                        ToastExtKt.toast("查无结果");
                    }

                    myLandAdapter.notifyDataSetChanged();

                    list_location.setVisibility(this.result.isEmpty() ? View.GONE : View.VISIBLE);
                }
            } else {
                ToastExtKt.toast("查无结果");
            }
        } else {
            ToastExtKt.toast("查无结果");
        }
    }

    /**
     * Adapter over the activity's result list: one row per entry, with the row id equal to its
     * position. Rows are recycled through a LandViewHolder kept in the view tag.
     */
    class LandAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return result == null ? 0 : result.size();
        }

        @Override
        public Object getItem(int position) {
            return result.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            LandViewHolder holder;
            // A new row is inflated only when there is no view to reuse; a reused view already
            // carries its holder in the tag.
            if (convertView == null) {
                LayoutInflater inflate = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                holder = new LandViewHolder();
                convertView = inflate.inflate(R.layout.layout_land_item, null);
                convertView.setTag(holder);
                holder.tv_content = ((TextView) convertView.findViewById(R.id.content));
                holder.tv_xzq = ((TextView) convertView.findViewById(R.id.xzq_name));
            } else {
                holder = (LandViewHolder) convertView.getTag();
            }

            // 显示行政区名称
            holder.tv_xzq.setVisibility(View.VISIBLE);

            LandMark landMark = null;
            try {
                // If the position is out of range, the exception is printed and the row is
                // returned without its texts or click listener being set.
                landMark = result.get(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (landMark != null) {

                holder.tv_content.setText(TextUtils.isEmpty(landMark.getName()) ? "" : landMark.getName());
                holder.tv_xzq.setText(!TextUtils.isEmpty(landMark.getXzqName()) ? landMark.getXzqName() : "");

                // A new listener is set on every bind, replacing the one from the row's previous
                // position. It captures the position, not the LandMark.
                convertView.setOnClickListener(new View.OnClickListener() {
                    private volatile AndroidAopJoinPoint onClick$$b756d2f9790c1e066fa9441335b8c85c$$AndroidAOPField;

                    @AopKeep
                    public final void onClick$$b756d2f9790c1e066fa9441335b8c85c$$AndroidAOP(View v) {
                        LandMark landMark = null;
                        try {
                            landMark = result.get(position);
                        } catch (Exception e) {
                        }

                        if (landMark != null) {
                            Intent intent = new Intent();
                            intent.putExtra("LandMark", landMark);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }

                    // 点击事件经AOP切面分发到上面的实际处理方法
                    @Override
                    @AopKeep
                    public void onClick(View v) {
                        try {
                            // Same lazy, locked setup as the activity's onClick, but with one join
                            // point per listener instance. It names the anonymous class's runtime
                            // class, and its Invoke class finds the handler by reflection.
                            if (onClick$$b756d2f9790c1e066fa9441335b8c85c$$AndroidAOPField == null) {
                                synchronized (this) {
                                    if (onClick$$b756d2f9790c1e066fa9441335b8c85c$$AndroidAOPField == null) {
                                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_geofence_LandAroundListSearchActivity$LandAdapter$1$Invoke07f48938d99aa5813463a0a7be25aa81",
                                                getClass(), "onClick",
                                                "onClick$$b756d2f9790c1e066fa9441335b8c85c$$AndroidAOP", false, this);
                                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                        point.setArgClasses(new Class[]{View.class});
                                        point.setParamNames(new String[]{"v"});
                                        point.setReturnClass(void.class);
                                        point.setInvokeMethod(new LandAroundListSearchActivity$LandAdapter$1$Invoke07f48938d99aa5813463a0a7be25aa81(),
                                                false);
                                        onClick$$b756d2f9790c1e066fa9441335b8c85c$$AndroidAOPField = point;
                                    }
                                }
                            }
                            onClick$$b756d2f9790c1e066fa9441335b8c85c$$AndroidAOPField.joinPointExecute(new Object[]{v},
                                    null);
                        } catch (Throwable undeclared$) {
                            throw rethrow$(undeclared$);
                        }
                    }

                    // Throws any Throwable unchanged through an unchecked cast; the return type
                    // only lets callers write throw.
                    private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                });
            }

            return convertView;
        }

        /**
         * Caches a row's two TextViews so a recycled row skips findViewById.
         */
        public class LandViewHolder {
            TextView tv_content;
            TextView tv_xzq;
        }
    }

    // 生命周期回调经AOP切面分发到实际处理方法
    @Override
    @AopKeep
    protected void onResume() {
        // Built once like the click join point, but with MatchActLifecycle as its cut class and no
        // arguments.
        try {
            if (onResume$$a1f77fdbb1f7565ecc0c9fcaf8c78d3d$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$a1f77fdbb1f7565ecc0c9fcaf8c78d3d$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_geofence_LandAroundListSearchActivity$Invoke2a0a91215554d29d0556e4ac4882ba68",
                                LandAroundListSearchActivity.class, "onResume",
                                "onResume$$a1f77fdbb1f7565ecc0c9fcaf8c78d3d$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new LandAroundListSearchActivity$Invoke2a0a91215554d29d0556e4ac4882ba68(),
                                false);
                        onResume$$a1f77fdbb1f7565ecc0c9fcaf8c78d3d$$AndroidAOPField = point;
                    }
                }
            }
            // Null is passed as the argument array, since onResume takes none.
            onResume$$a1f77fdbb1f7565ecc0c9fcaf8c78d3d$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$a1f77fdbb1f7565ecc0c9fcaf8c78d3d$$AndroidAOP() {
        super.onResume();
    }

    /**
     * Throws its argument through an unchecked cast to T, so checked exceptions pass without
     * wrapping. It never returns; the RuntimeException return type only lets callers write throw
     * rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
