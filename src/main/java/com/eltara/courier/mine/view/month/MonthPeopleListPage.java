/*
 * Shows a searchable, paged list of contract customers fetched from the server, with an optional
 * ad banner row added at the end. A RefreshAndLoadMoreFragment holds two lists. getBackDatas()
 * serves as the full fetched list and getDatas() as the displayed one. getData rebuilds the
 * displayed list from each HTTP response, and changeData then filters it by the show/hide toggle
 * for DELETE-status customers and appends the banner. The fragment calls back here for refresh,
 * load-more, item layouts, view holders and row binding. checkIfHasData picks between the list,
 * the empty state and the all-stopped text, and the static needRefreshData flag makes onResume
 * reload.
 */
package com.eltara.courier.mine.view.month;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.constants.HttpConfig;
import com.eltara.constants.WebHelper;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.advert.ADSystem;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.cache.SharedPrefsUtil;
import com.eltara.courier.fragment.RefreshAndLoadMoreFragment;
import com.eltara.courier.mine.bean.MonthCustomer;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.web.TitleAndUrlWebView;
import com.eltara.util.EncodeHelper;
import com.eltara.util.StringUtils;
import com.eltara.util.ToggleLog;
import com.eltara.util.ToolUtil;
import com.kymjs.rxvolley.client.HttpParams;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MonthPeopleListPage extends BaseFragmentActivity implements View.OnClickListener, RefreshAndLoadMoreFragment.CallBack {

    /**
     * Shared-preferences key for whether the video entry row is shown. It is absent until the
     * close icon writes false, and initVideo treats absent as true.
     */
    public static final String SHOW_MONTH_VIDEO = "showMonthVideo";
    /**
     * Label shown on a row whose status is SLEEP.
     */
    public final static String STATUS_CAN_NOT_USE = "待激活";
    /**
     * Label shown on a row whose status is DELETE.
     */
    public final static String STATUS_PAUSE = "已停用";
    /**
     * In this mode changeData shows the whole back list, including DELETE-status customers.
     */
    private final int TYPE_SHOW_STOP = 0;
    /**
     * In this mode changeData removes DELETE-status customers from the displayed list.
     */
    private final int TYPE_HIDE_STOP = 1;
    @Click
    @FVBId(R.id.activity_title_back)
    private ImageButton mBack;
    @FVBId(R.id.activity_title_text)
    private TextView mTitle;
    @FVBId(R.id.page_month_people_no_data_part)
    private View mNoDataPart;
    @FVBId(R.id.page_month_people_list)
    private FrameLayout mList;
    @Click
    @FVBId(R.id.page_month_people_video_item)
    private RelativeLayout mVideoItem;
    @Click
    @FVBId(R.id.page_month_people_list_cha)
    private ImageView mCha;
    @Click
    @FVBId(R.id.page_month_people_list_new)
    private TextView mNew;
    @Click
    @FVBId(R.id.page_month_people_list_new_center)
    private TextView mNewCenter;

    @FVBId(R.id.page_month_people_text_all_pause)
    private TextView mTextAllPause;
    @FVBId(R.id.page_month_people_filter)
    private EditText mFilter;
    @FVBId(R.id.page_month_people_ll_filter)
    private LinearLayout mLlFilter;
    @Click
    @FVBId(R.id.page_month_people_clean)
    private ImageView mClean;
    @Click
    @FVBId(R.id.activity_title_text_right)
    private TextView mShowType;

    /**
     * Holds both the displayed list and the back list, and drives the refresh and load-more
     * callbacks into this activity.
     */
    private RefreshAndLoadMoreFragment<MonthCustomer> reLoFragment;

    /**
     * Starts as TYPE_HIDE_STOP, so stopped customers are hidden on first load until the title's
     * right text is tapped.
     */
    private int type = TYPE_HIDE_STOP;
    /**
     * Static, so it can be set from outside this activity. onResume reloads while it is true, and
     * each successful getData resets it to false.
     */
    public static boolean needRefreshData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before the init steps, because they all touch views from this
        // layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month_people_list_page);
        LW.go(this);
        initVideo();
        initTitleThing();
        initList();
        initFilter();

        // The banner lookup is asynchronous. The banner appears only when changeData runs after
        // the success callback has stored its fields.
        checkIfHasBanner();
    }

    /**
     * Wires the search box. Typing only toggles the clear icon, and the list is requested again
     * only on the keyboard's search action.
     */
    private void initFilter() {
        mFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                final String s = editable.toString();
                // The clear icon appears only while there is text. For example, typing "a" shows
                // it and deleting it hides it again.
                mClean.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }
        });
        mFilter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // Posting to the handler runs searchTask on the main thread after this editor
                    // callback returns. Returning true consumes the action so the keyboard does no
                    // default handling.
                    handler.post(searchTask);
                    return true;
                }
                return false;
            }
        });
    }

    private void initRightTextThing() {
        mShowType.setVisibility(View.VISIBLE);
        syncShowTypeText();
    }

    private void initVideo() {
        // Defaults to true, so the video row shows until the user has dismissed it once.
        final boolean aBoolean = SharedPrefsUtil.getValue(this, SHOW_MONTH_VIDEO, true);
        if (aBoolean) {
            mVideoItem.setVisibility(View.VISIBLE);
        } else {
            mVideoItem.setVisibility(View.GONE);
        }
    }

    private void initTitleThing() {
        mTitle.setText("协议客户管理");
        initRightTextThing();
    }

    /**
     * Requests one page of customers and rebuilds the displayed list. load is the back list's
     * size. For a refresh, beginrow is 0 and limit is max(load, 10), so a refresh with 23 loaded
     * rows asks for rows 0 to 22 and keeps the same count on screen. For load-more, beginrow is
     * load and limit is 10, so with 23 rows it asks for rows 23 to 32.
     */
    private void getData(final int load, final boolean isLoadMore) {
        final String url = HttpConfig.host + HttpConfig.monthpath;
        final MyHttpParams params = new MyHttpParams();
        params.put("method", "cuslist");
        // The filter text is read when the request is built. A search and a later pull-to-refresh
        // both send whatever is in the box at that moment.
        final String temp = mFilter.getText().toString();
        if (!TextUtils.isEmpty(temp)) {
            // Sent only when non-empty, so an empty box lists all customers.
            params.put("name", EncodeHelper.encode(temp));
        }
        params.put("beginrow", isLoadMore ? load : 0);
        params.put("limit", (isLoadMore || load < 10) ? 10 : load);
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {

            @Override
            public void suc(JSONObject obj) {
                super.suc(obj);

                // The displayed list may have had DELETE rows and the banner removed. For
                // load-more it is therefore rebuilt from the back list before new rows are
                // appended, and for a refresh it starts empty.
                if (!isLoadMore) {
                    reLoFragment.getDatas().clear();
                } else {
                    reLoFragment.getDatas().clear();
                    reLoFragment.getDatas().addAll(reLoFragment.getBackDatas());
                }
                needRefreshData = false;

                // The fragment's loading animation is ended before parsing, on success and on
                // failure alike.
                reLoFragment.endAnim();

                final JSONArray data = obj.optJSONArray("data");
                // An empty or missing array on refresh leaves the list cleared, so the empty state
                // shows. On load-more the list stays as it was and a short toast says there is
                // nothing more.
                if (data == null || data.length() == 0) {
                    if (isLoadMore) {
                        // 加载更多
                        Toast.makeText(MonthPeopleListPage.this, "没有更多了", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (!isLoadMore) {
                        reLoFragment.getDatas().clear();
                    }
                    for (int i = 0; i < data.length(); i++) {
                        final JSONObject jsonObject = data.optJSONObject(i);
                        final MonthCustomer monthPeople = new MonthCustomer();
                        // optString and optInt never throw. Missing keys become "" or 0, so a row
                        // with no status reaches bindData as "" rather than null.
                        monthPeople.name = jsonObject.optString("name");
                        monthPeople.waitBuildCount = jsonObject.optInt("waitBuild");
                        monthPeople.waitPayCount = jsonObject.optInt("waitPay");
                        monthPeople.no = jsonObject.optString("no");
                        monthPeople.status = jsonObject.optString("status");
                        monthPeople.id = jsonObject.optLong("id");
                        monthPeople.contact = jsonObject.optString("person");
                        monthPeople.bindCourierId = jsonObject.optLong("workerId");
                        monthPeople.phone = jsonObject.optString("contact");
                        monthPeople.billCycle = jsonObject.optInt("ruleType");
                        monthPeople.needmktelec = jsonObject.optString("needmktelec");
                        monthPeople.activityTitle = jsonObject.optString("activityTitle");
                        monthPeople.activityDes = jsonObject.optString("activityDes");
                        monthPeople.activityUrl = jsonObject.optString("activityUrl");
                        monthPeople.url = jsonObject.optString("url");
                        // Keeps only the query part of the activation url, which the SLEEP-row
                        // click passes on as the params extra.
                        monthPeople.params = getParams(monthPeople.url);

                        reLoFragment.getDatas().add(monthPeople);
                    }
                }

                // backData() runs on the freshly rebuilt list before changeData filters it for
                // display and adds the banner.
                reLoFragment.backData();
                changeData();
            }

            @Override
            public void notSuc(String err) {
                reLoFragment.endAnim();
                Toast.makeText(MonthPeopleListPage.this, "获取协议客户失败，" + err, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns the text between the first and second '?'. For example, "a?x=1&y=2" gives "x=1&y=2".
     * A url with no '?', such as "", gives a one-element array, so split[1] throws and null is
     * returned.
     */
    private String getParams(String url) {
        try {
            final String[] split = url.split("\\?");
            return split[1];
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Puts the list fragment into the page_month_people_list container and registers this activity
     * as its callback before commit. Every item gets the bottom spacing from
     * MonthPeopleDecoration.
     */
    private void initList() {
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        reLoFragment = new RefreshAndLoadMoreFragment<MonthCustomer>();
        reLoFragment.setCallBack(this);

        final MonthPeopleDecoration decoration = new MonthPeopleDecoration();
        reLoFragment.setItemDecoration(decoration);
        transaction.replace(R.id.page_month_people_list, reLoFragment);
        transaction.commit();
    }

    @Override
    public int getItemLayout(int viewType) {
        // The view type comes from getItemViewType: 0 is a customer row and 1 is the banner row.
        return viewType == 0 ? R.layout.item_list_month_people : R.layout.item_list_month_people_banner;
    }

    @Override
    public void refreshDataTrigger(int startPosition) {
        // Refresh passes the current back list size, so getData reloads the same number of rows
        // from the start.
        getData(reLoFragment.getBackDatas().size(), false);
    }

    @Override
    public void loadMoreDataTrigger(int startPosition) {
        // Load-more passes the back list size as the next beginrow.
        getData(reLoFragment.getBackDatas().size(), true);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        // One holder class serves both layouts. findViewById returns null for ids missing from the
        // inflated layout, so only bannerIv is set in banner rows and only the customer views are
        // set in customer rows.
        return new MonthPeopleViewHolder(view);
    }

    @Override
    public void bindData(RecyclerView.ViewHolder vh, Object data) {
        // Holders are recycled, so every listener and visibility set here is set again on each
        // bind. Otherwise a reused row would keep the previous customer's clicks.
        if (vh instanceof MonthPeopleViewHolder && data instanceof MonthCustomer) {
            final MonthCustomer monthPeopleInfo = (MonthCustomer) data;
            final MonthPeopleViewHolder holder = (MonthPeopleViewHolder) vh;
            if (monthPeopleInfo.isBanner) {
                // The show event is reported on every bind of the banner row, including when it
                // scrolls back into view.
                ADSystem.Companion.reportShowEvent(monthPeopleInfo.bannerId, monthPeopleInfo.bannerPosition,
                        monthPeopleInfo.clickUrl, monthPeopleInfo.activityTitle);
                Glide.with(this).load(monthPeopleInfo.imgUrl).into(holder.bannerIv);
                holder.bannerIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String url = monthPeopleInfo.clickUrl;
                        ADSystem.Companion.reportClickEvent(monthPeopleInfo.bannerId, monthPeopleInfo.bannerPosition,
                                monthPeopleInfo.clickUrl, monthPeopleInfo.activityTitle);
                        // The banner's click url goes through LoginData.addIdInfo before it opens
                        // in the web view.
                        TitleAndUrlWebView.open(MonthPeopleListPage.this, LoginData.addIdInfo(url));
                    }
                });
            } else {
                holder.cloudPrintSuitPart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id is turned into a String by concatenation, for example 42 becomes
                        // "42".
                        toCloudPrintSuitPage(monthPeopleInfo.id + "");
                    }
                });
                holder.name.setText(monthPeopleInfo.name);

                // Only ACTIVE rows show the two bill counters and the divider. Every other status
                // hides them with INVISIBLE, which keeps the row's layout space, and shows the
                // status badge instead.
                if (monthPeopleInfo.status.equals("ACTIVE")) {
                    holder.countUnBuild.setVisibility(View.VISIBLE);
                    holder.countUnPay.setVisibility(View.VISIBLE);
                    holder.centerLine.setVisibility(View.VISIBLE);
                    holder.statusUnuseOrPause.setVisibility(View.INVISIBLE);

                    // Builds a two-color label with a count in brackets. A count of 0 uses the
                    // d6d6d6 color and any other count uses ff7f00, so 0 and 3 render differently.
                    final Spanned fromHtmlUnBuild = Html.fromHtml("<font color=#888888>未生成账单</font>" + "<font color=#" + (monthPeopleInfo.waitBuildCount == 0 ? "d6d6d6" : "ff7f00") + ">（" + monthPeopleInfo.waitBuildCount + "）</font>");
                    holder.countUnBuild.setText(fromHtmlUnBuild);

                    final Spanned fromHtmlUnPay = Html.fromHtml("<font color=#888888>待支付账单</font>" + "<font color=#" + (monthPeopleInfo.waitPayCount == 0 ? "d6d6d6" : "ff7f00") + ">（" + monthPeopleInfo.waitPayCount + "）</font>");
                    holder.countUnPay.setText(fromHtmlUnPay);

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ACTIVE rows open the customer detail screen with the whole
                            // MonthCustomer.
                            final Intent intent = CustDetailActivity.Companion.newIntent(MonthPeopleListPage.this, monthPeopleInfo);
                            startActivity(intent);
                        }
                    });

                    // Each counter opens its bill list for this customer and passes the id as a
                    // String extra.
                    holder.countUnBuild.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final Intent intent = new Intent(MonthPeopleListPage.this, DidNotGenerateBillPage.class);
                            intent.putExtra("customerId", monthPeopleInfo.id + "");
                            startActivity(intent);
                        }
                    });
                    holder.countUnPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final Intent intent = new Intent(MonthPeopleListPage.this, WaitToPayAndAlreadyPayBillPage.class);
                            intent.putExtra("customerId", monthPeopleInfo.id + "");
                            startActivity(intent);
                        }
                    });
                } else {
                    holder.countUnBuild.setVisibility(View.INVISIBLE);
                    holder.countUnPay.setVisibility(View.INVISIBLE);
                    holder.centerLine.setVisibility(View.INVISIBLE);
                    holder.statusUnuseOrPause.setVisibility(View.VISIBLE);
                    // SLEEP rows show the STATUS_CAN_NOT_USE badge. Tapping one opens the
                    // create-success page with the stored url, its query part and the id.
                    if (monthPeopleInfo.status.equals("SLEEP")) {
                        holder.statusImgUnuseOrPause.setImageResource(R.drawable.ico_ing);
                        holder.statusTextUnuseOrPause.setText(STATUS_CAN_NOT_USE);
                        holder.statusTextUnuseOrPause.setTextColor(Color.parseColor("#0ab306"));
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final Intent intent = new Intent(MonthPeopleListPage.this, MonthPeopleCreateSuccessPage.class);
                                intent.putExtra("url", monthPeopleInfo.url);
                                intent.putExtra("params", monthPeopleInfo.params);
                                intent.putExtra("id", monthPeopleInfo.id + "");
                                startActivity(intent);
                            }
                        });
                    } else if (monthPeopleInfo.status.equals("DELETE")) {
                        holder.statusImgUnuseOrPause.setImageResource(R.drawable.ico_stop);
                        holder.statusTextUnuseOrPause.setTextColor(Color.parseColor("#bbbbbb"));
                        holder.statusTextUnuseOrPause.setText(STATUS_PAUSE);
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final Intent intent = CustDetailActivity.Companion.newIntent(MonthPeopleListPage.this, monthPeopleInfo);
                                startActivity(intent);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Reads from the displayed list, so positions line up with what the adapter shows. The
     * appended banner, always the last entry, maps to type 1.
     */
    @Override
    public int getItemViewType(int position) {
        final List<MonthCustomer> datas = reLoFragment.getDatas();
        return datas.get(position).isBanner ? 1 : 0;
    }

    /**
     * Opens the printer setup web page for one customer. The id is appended raw as the id query
     * parameter, and the url then passes through LoginData.addIdInfo.
     */
    private void toCloudPrintSuitPage(String monthId) {
        final String url = "https://m.express-app.example/order/app/printerset.jsp?id=" + monthId;
        TitleAndUrlWebView.open(this, LoginData.addIdInfo(url));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads as many rows as are loaded now when another screen has set the flag. getData
        // clears it once the reload succeeds.
        if (needRefreshData) {
            getData(reLoFragment.getBackDatas().size(), false);
        }
    }

    /**
     * Copies the customer's fields into string or string-converted extras. Numeric fields become
     * decimal text, so billCycle 2 becomes "2".
     */
    private void putAccountInfo(Intent intent, MonthCustomer monthPeopleInfo) {
        intent.putExtra("status", monthPeopleInfo.status);
        intent.putExtra("id", monthPeopleInfo.id + "");
        intent.putExtra("name", monthPeopleInfo.name);
        intent.putExtra("contact", monthPeopleInfo.contact);
        intent.putExtra("phone", monthPeopleInfo.phone + "");
        intent.putExtra("bindCourierId", monthPeopleInfo.bindCourierId + "");
        intent.putExtra("billCycle", monthPeopleInfo.billCycle + "");
        intent.putExtra("no", monthPeopleInfo.no);
        intent.putExtra("needmktelec", monthPeopleInfo.needmktelec);
        intent.putExtra("activityTitle", monthPeopleInfo.activityTitle);
        intent.putExtra("activityDes", monthPeopleInfo.activityDes);
        intent.putExtra("activityUrl", monthPeopleInfo.activityUrl);
    }

    /**
     * Dispatches clicks by view id for the title bar, video row, close icon, both "new" buttons
     * and the clear icon.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_title_text_right:
                // Flips between the two modes, then updates the toggle text and rebuilds the
                // displayed list from the back list without a network call.
                if (type == TYPE_SHOW_STOP) {
                    type = TYPE_HIDE_STOP;
                } else {
                    type = TYPE_SHOW_STOP;
                }
                syncShowTypeText();
                changeData();
                break;
            case R.id.activity_title_back:
                finish();
                break;
            case R.id.page_month_people_video_item:
                WebHelper.openWeb(this, "https://link.express-app.example/9itsC");
                break;
            case R.id.page_month_people_list_cha:
                // Saving false hides the video row on later visits as well as now.
                SharedPrefsUtil.putValue(this, SHOW_MONTH_VIDEO, false);
                mVideoItem.setVisibility(View.GONE);
                break;
            // Both "new customer" buttons first check for a selling price list before opening the
            // add screen.
            case R.id.page_month_people_list_new:
            case R.id.page_month_people_list_new_center:
                checkIfHasPrice();
                break;
            case R.id.page_month_people_clean:
                // Clearing the text only empties the box. The list is not reloaded until the next
                // search action or refresh.
                mFilter.setText("");
                mClean.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Derives the displayed list from the back list for the current mode, appends one banner row
     * when a banner was found, then redraws and updates the empty states.
     */
    private void changeData() {
        final List<MonthCustomer> listDatas = reLoFragment.getDatas();
        if (type == TYPE_SHOW_STOP) {
            // Show mode copies the whole back list.
            listDatas.clear();
            listDatas.addAll(reLoFragment.getBackDatas());
        } else {
            // An Iterator is used so rows can be removed during the walk without a
            // ConcurrentModificationException.
            final Iterator<MonthCustomer> iterator = listDatas.iterator();
            while (iterator.hasNext()) {
                final MonthCustomer next = iterator.next();
                // the banner is appended again below, so an earlier one is dropped here
                if ("DELETE".equals(next.status) || next.isBanner) {
                    iterator.remove();
                }
            }
        }
        ToggleLog.d("findBug", "listDatas.size=" + listDatas.size());
        ToggleLog.d("findBug", "backDatas.size=" + reLoFragment.getBackDatas().size());
        // The banner is added after filtering, so it is always the last row.
        if (hasBanner) {
            final MonthCustomer monthCustomer = new MonthCustomer();
            monthCustomer.isBanner = true;
            monthCustomer.imgUrl = bannerImgUrl;
            monthCustomer.clickUrl = bannerClickUrl;
            monthCustomer.bannerId = bannerId;
            monthCustomer.bannerPosition = "month_customer_list";
            reLoFragment.getDatas().add(monthCustomer);
        }
        reLoFragment.getAdatper().notifyDataSetChanged();
        // Passes the back list, so the empty state depends on whether any customer exists, not on
        // what the filter left visible.
        checkIfHasData(reLoFragment.getBackDatas());
    }

    /**
     * Set by the asynchronous banner lookup and read by changeData on each rebuild. Until the
     * lookup succeeds, no banner row is added.
     */
    private boolean hasBanner = false;
    private String bannerImgUrl;
    private String bannerClickUrl;
    private String bannerId;

    private void checkIfHasBanner() {
        // The same "month_customer_list" key is stored as bannerPosition on the banner row for the
        // show and click reports.
        CourierHelperApi.getBannerInfo("month_customer_list", new CourierHelperApi.GetBannerCallBack() {
            @Override
            public void getBannerInfoSuc(String imgUrlStr, String clickUrlStr, String idStr) {
                hasBanner = true;
                bannerImgUrl = imgUrlStr;
                bannerClickUrl = clickUrlStr;
                bannerId = idStr;
            }

            @Override
            public void getBannerInfoFail(String errStr) {
                // On failure only the flag is cleared. The old url and id fields are left, but
                // changeData ignores them while the flag is false.
                hasBanner = false;
            }
        });
    }

    /**
     * Chooses among three states. No customers at all shows the no-data part. Customers with a
     * non-empty displayed list show the list. Customers all filtered out show the all-stopped
     * text. The displayed size counts the banner, so when every customer is DELETE and a banner
     * exists the list still shows, holding only the banner.
     */
    private void checkIfHasData(List<MonthCustomer> backDatas) {
        if (backDatas.size() == 0) {
            mTextAllPause.setVisibility(View.GONE);
            mNoDataPart.setVisibility(View.VISIBLE);
            mNew.setVisibility(View.GONE);
            mList.setVisibility(View.GONE);
            mShowType.setVisibility(View.GONE);
            // The filter row stays visible while it holds text, so a search that matched nothing
            // can still be edited or cleared.
            if (StringUtils.noValue(mFilter.getText().toString())) {
                mLlFilter.setVisibility(View.GONE);
            }
        } else {
            if (reLoFragment.getDatas().size() != 0) {
                mTextAllPause.setVisibility(View.GONE);
                mNoDataPart.setVisibility(View.GONE);
                mNew.setVisibility(View.VISIBLE);
                mList.setVisibility(View.VISIBLE);
                mShowType.setVisibility(View.VISIBLE);
                mLlFilter.setVisibility(View.VISIBLE);
            } else {
                mTextAllPause.setVisibility(View.VISIBLE);
                mNew.setVisibility(View.VISIBLE);
                mShowType.setVisibility(View.VISIBLE);
                mNoDataPart.setVisibility(View.GONE);
                mList.setVisibility(View.GONE);
                mLlFilter.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The toggle text names the action a tap will take, not the current mode.
     */
    private void syncShowTypeText() {
        if (type == TYPE_SHOW_STOP) {
            mShowType.setText("隐藏已停用");
        } else {
            mShowType.setText("显示已停用");
        }
    }

    /**
     * Opens the add-customer screen only when the selling price response has a "data" array, even
     * an empty one. A response without one shows a toast instead.
     */
    private void checkIfHasPrice() {
        final String url = HttpConfig.host + HttpConfig.pricePath;
        final HttpParams params = new HttpParams();
        params.put("feetype", "SELLING");
        params.put("method", "findlist");
        // The progress dialog is hidden in both callbacks, so it cannot stay open after a reply.
        progressShow("正在检查是否有价格...");
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject obj) {
                super.suc(obj);
                progressHide();

                final JSONArray data = obj.optJSONArray("data");
                if (data != null) {
                    startActivity(AddMonthPeopleActivity.Companion.newIntent(MonthPeopleListPage.this));
                } else {
                    showToast("没有价格表，不可以绑定月结");
                }
            }

            @Override
            public void notSuc(String err) {
                super.notSuc(err);
                progressHide();
                Toast.makeText(MonthPeopleListPage.this, err, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Caches the views of both row layouts. Fields whose id is absent from the inflated layout
     * stay null.
     */
    private class MonthPeopleViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout cloudPrintSuitPart;
        private final TextView name;
        private final TextView countUnBuild;
        private final TextView countUnPay;
        private final TextView accountNumber;
        private final LinearLayout statusUnuseOrPause;
        private final ImageView statusImgUnuseOrPause;
        private final TextView statusTextUnuseOrPause;
        private final View centerLine;
        private final ImageView bannerIv;

        private MonthPeopleViewHolder(View itemView) {
            super(itemView);
            cloudPrintSuitPart = (LinearLayout) itemView.findViewById(R.id.item_list_month_people_cloud_print_suit_part);
            name = (TextView) itemView.findViewById(R.id.item_list_month_people_name);
            countUnBuild = (TextView) itemView.findViewById(R.id.item_list_month_people_count_unbuild);
            countUnPay = (TextView) itemView.findViewById(R.id.item_list_month_people_count_unpay);
            accountNumber = (TextView) itemView.findViewById(R.id.item_list_month_people_account_number);
            statusUnuseOrPause = (LinearLayout) itemView.findViewById(R.id.item_list_month_people_status_unuse_or_pause);
            statusImgUnuseOrPause = (ImageView) itemView.findViewById(R.id.item_list_month_people_status_img_unuse_or_pause);
            statusTextUnuseOrPause = (TextView) itemView.findViewById(R.id.item_list_month_people_status_text_unuse_or_pause);
            centerLine = itemView.findViewById(R.id.line_month_people_line_center);
            bannerIv = (ImageView) itemView.findViewById(R.id.item_list_month_people_banner_iv);
        }
    }

    /**
     * Adds 10dp below every item, the banner included, and draws nothing extra.
     */
    private class MonthPeopleDecoration extends RecyclerView.ItemDecoration implements Serializable {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, 0, 0, ToolUtil.dp2px(10));
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
        }
    }


    /**
     * Created with the no-argument constructor during the activity's construction, so it posts to
     * the main thread's looper.
     */
    private final Handler handler = new Handler();
    /**
     * Starts the refresh animation and then requests the first 10 rows with the current filter
     * text, replacing the displayed list.
     */
    private final Runnable searchTask = new Runnable() {
        @Override
        public void run() {
            reLoFragment.startRefreshAnim();
            getData(10, false);
        }
    };
}
