/*
 * Shows the courier's agreement (monthly-billing) customers in a refreshable, pageable list inside
 * a RefreshAndLoadMoreFragment, with a name search box, a toggle for stopped customers, an
 * optional advert banner row and a closable video entry. getData fetches one page, rebuilds the
 * fragment's lists and calls changeData. changeData applies the stopped-customer filter, appends
 * the banner and picks the empty, all-stopped or normal layout through checkIfHasData. The
 * fragment calls back into this activity for refresh, load-more, view types, layouts, view holders
 * and binding. Adding a customer first goes through a price-list check.
 */
package com.eltara.martin.mine.view.month;

import android.annotation.SuppressLint;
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
import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.data.LoginData;
import com.dornemex.mylibrary.util.EncodeHelper;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleAndUrlWebView;
import com.eltara.constants.WebHelper;
import com.eltara.courier.R;
import com.eltara.courier.advert.ADSystem;
import com.eltara.martin.BaseFragmentActivity;
import com.eltara.martin.fragment.RefreshAndLoadMoreFragment;
import com.eltara.martin.mine.bean.MonthCustomer;
import com.eltara.util.SharedPrefsUtil;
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
     * Row labels shown in bindData: the first for SLEEP customers (awaiting activation), the
     * second for DELETE customers (stopped).
     */
    public static final String STATUS_CAN_NOT_USE = "待激活";
    public static final String STATUS_PAUSE = "已停用";
    /**
     * Static flag checked in onResume: while true, returning to this page reloads the list. Each
     * successful load resets it to false.
     */
    public static boolean needRefreshData = false;

    /**
     * Owns the list UI. getDatas() is the list the adapter shows, after filtering and with the
     * banner. The size of getBackDatas() sets how many rows a refresh asks for and where a
     * load-more starts.
     */
    private RefreshAndLoadMoreFragment<MonthCustomer> reLoFragment;
    @Click
    @FVBId(R.id.page_month_people_cha)
    private ImageButton mBack;
    @FVBId(R.id.page_month_people_title)
    private TextView mTitle;
    @Click
    @FVBId(R.id.page_month_people_showtype)
    private TextView mShowType;
    @Click
    @FVBId(R.id.page_month_people_video_item)
    private RelativeLayout mVideoItem;
    @Click
    @FVBId(R.id.page_month_people_list_cha)
    private ImageView mCha;
    /**
     * Preference key for the video entry. It reads as true when never written, so the entry shows
     * until the user closes it.
     */
    public static final String SHOW_MONTH_VIDEO = "showMonthVideo";

    /**
     * Values for type: TYPE_SHOW_STOP lists DELETE customers, TYPE_HIDE_STOP (the start value)
     * drops them in changeData.
     */
    private final int TYPE_SHOW_STOP = 0;
    private final int TYPE_HIDE_STOP = 1;
    private int type = TYPE_HIDE_STOP;
    @Click
    @FVBId(R.id.page_month_people_list_new)
    private TextView mNew;
    @Click
    @FVBId(R.id.page_month_people_list_new_center)
    private TextView mNewCenter;
    @FVBId(R.id.page_month_people_list)
    private FrameLayout mList;
    @FVBId(R.id.page_month_people_no_data_part)
    private View mNoDataPart;
    @FVBId(R.id.page_month_people_text_all_pause)
    private TextView mTextAllPause;
    @FVBId(R.id.page_month_people_filter)
    private EditText mFilter;
    @Click
    @FVBId(R.id.page_month_people_clean)
    private ImageView mClean;
    @FVBId(R.id.page_month_people_ll_filter)
    private LinearLayout mLlFilter;
    private Handler handler = new Handler();
    /**
     * Run when the keyboard's search action fires: shows the refresh animation and reloads from
     * row 0 with at least 10 rows. The current filter text is read inside getData.
     */
    private Runnable searchTask = new Runnable() {
        @Override
        public void run() {
            reLoFragment.startRefreshAnim();
            getData(10, false);
        }

    };
    /**
     * Filled asynchronously by checkIfHasBanner. changeData reads them each time it rebuilds the
     * list, so a banner that arrives late shows on the next rebuild.
     */
    private boolean hasBanner = false;
    private String bannerImgUrl;
    private String bannerClickUrl;
    private String bannerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The list fragment is attached in initList before the banner request starts. The first
        // data load is left to the fragment's refresh callback.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month_people_list_page);
        LW.go(this);
        initVideo();
        initTitleThing();
        initList();
        initFilter();
        checkIfHasBanner();
    }

    /**
     * Typing only toggles the clear button. A query is sent only on the IME search action, never
     * per keystroke.
     */
    private void initFilter() {
        mFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String lhs = s.toString();
                // The clear icon is visible only while the box holds text.
                mClean.setVisibility(TextUtils.isEmpty(lhs) ? View.GONE : View.VISIBLE);
            }
        });

        mFilter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes only the search action. Other actions fall through to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    handler.post(searchTask);
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    private void initRightTextThing() {
        mShowType.setVisibility(View.VISIBLE);
        syncShowTypeText();
    }

    /**
     * Shows the video entry unless the user has closed it before; see the
     * page_month_people_list_cha click.
     */
    private void initVideo() {
        if (SharedPrefsUtil.getValue(MonthPeopleListPage.this, SHOW_MONTH_VIDEO, true)) {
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
     * Builds a "cuslist" request. getSize is the number of rows already held: a refresh
     * re-requests that many rows from row 0, and a load-more asks for 10 rows starting after them.
     */
    private void getData(final int getSize, final boolean isLoadMore) {
        String url = Constant.monthhost + Constant.monthpath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "cuslist");
        String filter = mFilter.getText().toString();
        if (!TextUtils.isEmpty(filter)) {
            // The filter goes out encoded as "name". An empty box sends no name, so the server
            // returns all customers.
            params.put("name", EncodeHelper.encode(filter));
        }
        // Example: with 23 rows held, a refresh sends beginrow 0 and limit 23, and a load-more
        // sends beginrow 23 and limit 10. With 4 rows held, a refresh still asks for 10.
        params.put("beginrow", isLoadMore ? getSize : 0);
        params.put("limit", isLoadMore ? 10 : (getSize < 10 ? 10 : getSize));
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                // A refresh starts from an empty list. A load-more first restores the displayed
                // list from the back list, undoing the stopped filter and banner, so new rows
                // append after the full previous set.
                if (!isLoadMore) {
                    reLoFragment.getDatas().clear();
                } else {
                    reLoFragment.getDatas().clear();
                    reLoFragment.getDatas().addAll(reLoFragment.getBackDatas());
                }
                needRefreshData = false;
                reLoFragment.endAnim();
                JSONArray array = json.optJSONArray("data");
                // An empty or missing "data" array on a refresh leaves the list empty with no
                // message. On a load-more it shows "no more" and keeps the restored rows.
                if (array == null || array.length() == 0) {
                    if (isLoadMore)
                        Toast.makeText(MonthPeopleListPage.this, "没有更多了", Toast.LENGTH_SHORT).show();
                } else {
                    if (!isLoadMore) {
                        reLoFragment.getDatas().clear();
                    }
                    // Each field uses opt* getters, so missing keys become "" or 0 rather than
                    // throwing. A missing status therefore is "" and matches none of the statuses
                    // bindData handles.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jo = array.optJSONObject(i);
                        MonthCustomer info = new MonthCustomer();
                        info.name = jo.optString("name");
                        info.waitBuildCount = jo.optInt("waitBuild");
                        info.waitPayCount = jo.optInt("waitPay");
                        info.no = jo.optString("no");
                        info.status = jo.optString("status");
                        info.id = jo.optLong("id");
                        // The server's "person" is stored as contact and its "contact" as phone.
                        info.contact = jo.optString("person");
                        info.bindCourierId = jo.optLong("workerId");
                        info.phone = jo.optString("contact");
                        info.billCycle = jo.optInt("ruleType");
                        info.needmktelec = jo.optString("needmktelec");
                        info.activityTitle = jo.optString("activityTitle");
                        info.activityDes = jo.optString("activityDes");
                        info.activityUrl = jo.optString("activityUrl");
                        info.url = jo.optString("url");
                        // The query string is kept separately; MonthCustomerCreateSuccessPage
                        // receives both url and params for SLEEP rows.
                        info.params = getParams(info.url);
                        reLoFragment.getDatas().add(info);
                    }
                }
                // The rebuilt full list goes to reLoFragment.backData() before changeData filters
                // the displayed copy.
                reLoFragment.backData();
                changeData();
            }

            @Override
            public void notSuc(String msg) {
                reLoFragment.endAnim();
                Toast.makeText(MonthPeopleListPage.this, "获取协议客户失败，" + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns the text between the first and second '?', e.g. "a/b?x=1&y=2" gives "x=1&y=2". A URL
     * with no '?', including the "" that optString gives for a missing key, throws on index 1 and
     * yields null, as does a null url.
     */
    private String getParams(String url) {
        try {
            return url.split("\\?")[1];
        } catch (Exception e) {
            return null;
        }
    }

    private void initList() {
        // Puts the list fragment into the page_month_people_list container. This activity is the
        // fragment's callback, and each row gets a 10 dp bottom gap.
        FragmentTransaction footBox = getSupportFragmentManager().beginTransaction();
        reLoFragment = new RefreshAndLoadMoreFragment<>();
        reLoFragment.setCallBack(this);
        MonthPeopleDecoration monthPeopleDecoration = new MonthPeopleDecoration();
        reLoFragment.setItemDecoration(monthPeopleDecoration);
        footBox.replace(R.id.page_month_people_list, reLoFragment);
        footBox.commit();
    }

    @Override
    public void refreshDataTrigger(int pageIndex) {
        // pageIndex is ignored; paging is driven only by the back list's size. A refresh
        // re-fetches as many rows as are held so earlier load-mores are not lost.
        getData(reLoFragment.getBackDatas().size(), false);
    }

    @Override
    public void loadMoreDataTrigger(int pageIndex) {
        // A load-more starts at the row after the last held one.
        getData(reLoFragment.getBackDatas().size(), true);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new MonthPeopleViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindData(RecyclerView.ViewHolder holder, Object data) {
        if (holder instanceof MonthPeopleViewHolder && data instanceof MonthCustomer) {
            final MonthCustomer monthPeopleInfo = (MonthCustomer) data;
            final MonthPeopleViewHolder monthHolder = (MonthPeopleViewHolder) holder;
            // Banner rows report a show event on every bind, including re-binds after scrolling.
            // They return early, so none of the customer views below are touched.
            if (monthPeopleInfo.isBanner) {
                ADSystem.Companion.reportShowEvent(monthPeopleInfo.bannerId, monthPeopleInfo.bannerPosition, monthPeopleInfo.clickUrl, monthPeopleInfo.activityTitle);
                Glide.with(this).load(monthPeopleInfo.imgUrl).into(monthHolder.bannerIv);
                monthHolder.bannerIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String url = monthPeopleInfo.clickUrl;
                        ADSystem.Companion.reportClickEvent(monthPeopleInfo.bannerId, monthPeopleInfo.bannerPosition, monthPeopleInfo.clickUrl, monthPeopleInfo.activityTitle);
                        TitleAndUrlWebView.open(MonthPeopleListPage.this, LoginData.addIdInfo(url));
                    }
                });
                return;
            }

            // The cloud-print part opens the printer-setup web page for this customer's id,
            // whatever the status.
            monthHolder.cloudPrintSuitPart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toCloudPrintSuitPage(monthPeopleInfo.id + "");
                }
            });
            monthHolder.name.setText(monthPeopleInfo.name);
            // Only ACTIVE customers show the two bill counters and the center line. The status
            // badge is hidden with INVISIBLE rather than GONE, so the row keeps its layout.
            if (monthPeopleInfo.status.equals("ACTIVE")) {
                monthHolder.countUnBuild.setVisibility(View.VISIBLE);
                monthHolder.countUnPay.setVisibility(View.VISIBLE);
                monthHolder.centerLine.setVisibility(View.VISIBLE);
                monthHolder.statusUnuseOrPause.setVisibility(View.INVISIBLE);
                // The label is grey and the count is light grey when zero, orange otherwise. For
                // example, waitBuildCount 3 renders as "（3）" in ff7f00, while 0 renders in d6d6d6.
                Spanned ss = Html.fromHtml("<font color=#888888>未生成账单</font><font color=#" + (monthPeopleInfo.waitBuildCount == 0 ? "d6d6d6" : "ff7f00") + ">（" + monthPeopleInfo.waitBuildCount + "）</font>");
                monthHolder.countUnBuild.setText(ss);
                Spanned ss1 = Html.fromHtml("<font color=#888888>待支付账单</font><font color=#" + (monthPeopleInfo.waitPayCount == 0 ? "d6d6d6" : "ff7f00") + ">（" + monthPeopleInfo.waitPayCount + "）</font>");
                monthHolder.countUnPay.setText(ss1);

                monthHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The whole row opens the customer detail screen. Each counter opens its
                        // own bill list keyed by the customer id as a string.
                        Intent intent = CustDetailActivity.Companion.newIntent(MonthPeopleListPage.this, monthPeopleInfo);
                        startActivity(intent);
                    }
                });
                monthHolder.countUnBuild.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MonthPeopleListPage.this, DidNotGenerateBillPage.class);
                        intent.putExtra("customerId", monthPeopleInfo.id + "");
                        startActivity(intent);
                    }
                });
                monthHolder.countUnPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MonthPeopleListPage.this, WaitToPayAndAlreadyPayBillPage.class);
                        intent.putExtra("customerId", monthPeopleInfo.id + "");
                        startActivity(intent);
                    }
                });
            } else {
                // Non-active customers swap the counters for the status badge. Its image, text,
                // colour and row click are set only for SLEEP and DELETE.
                monthHolder.countUnBuild.setVisibility(View.INVISIBLE);
                monthHolder.countUnPay.setVisibility(View.INVISIBLE);
                monthHolder.centerLine.setVisibility(View.INVISIBLE);
                monthHolder.statusUnuseOrPause.setVisibility(View.VISIBLE);
                if (monthPeopleInfo.status.equals("SLEEP")) {
                    // A customer awaiting activation shows the green label, and tapping the row
                    // reopens the creation-success page with the stored url, query string and id.
                    monthHolder.statusImgUnuseOrPause.setImageResource(R.drawable.ico_ing);
                    monthHolder.statusTextUnuseOrPause.setText(STATUS_CAN_NOT_USE);
                    monthHolder.statusTextUnuseOrPause.setTextColor(Color.parseColor("#0ab306"));
                    monthHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MonthPeopleListPage.this, MonthPeopleCreateSuccessPage.class);
                            intent.putExtra("url", monthPeopleInfo.url);
                            intent.putExtra("params", monthPeopleInfo.params);
                            intent.putExtra("id", monthPeopleInfo.id + "");
                            startActivity(intent);

                        }
                    });
                } else if (monthPeopleInfo.status.equals("DELETE")) {
                    // A stopped customer shows the grey label but still opens the same detail
                    // screen as an active one.
                    monthHolder.statusImgUnuseOrPause.setImageResource(R.drawable.ico_stop);
                    monthHolder.statusTextUnuseOrPause.setTextColor(Color.parseColor("#bbbbbb"));
                    monthHolder.statusTextUnuseOrPause.setText(STATUS_PAUSE);
                    monthHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = CustDetailActivity.Companion.newIntent(MonthPeopleListPage.this, monthPeopleInfo);
                            startActivity(intent);
                        }
                    });
                }
            }


        }
    }

    @Override
    public int getItemViewType(int position) {
        // View type 1 marks the banner row and 0 a customer row. getItemLayout turns this back
        // into a layout.
        if (reLoFragment.getDatas().get(position).isBanner) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemLayout(int viewType) {
        // Only type 0 gets the customer layout; any other value gets the banner layout.
        if (viewType == 0) {
            return R.layout.item_list_month_people;
        }
        return R.layout.item_list_month_people_banner;
    }

    private void toCloudPrintSuitPage(String id) {
        // The customer id is appended as a query parameter, and LoginData.addIdInfo adds the login
        // details before opening the web view.
        TitleAndUrlWebView.open(this, LoginData.addIdInfo("https://m.courier-app.example/order/app/printerset.jsp?id=" + id));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads as many rows as are held, from row 0, so the list keeps its length after
        // returning from a screen that changed data.
        if (needRefreshData) getData(reLoFragment.getBackDatas().size(), false);
    }

    /**
     * Copies a customer's fields into intent extras. Numeric fields and phone are turned into
     * strings with + "".
     */
    private void putAccountInfo(Intent intent, MonthCustomer info) {
        intent.putExtra("status", info.status);
        intent.putExtra("id", info.id + "");
        intent.putExtra("name", info.name);
        intent.putExtra("contact", info.contact);
        intent.putExtra("phone", info.phone + "");
        intent.putExtra("bindCourierId", info.bindCourierId + "");
        intent.putExtra("billCycle", info.billCycle + "");
        intent.putExtra("no", info.no);
        intent.putExtra("needmktelec", info.needmktelec);
        intent.putExtra("activityTitle", info.activityTitle);
        intent.putExtra("activityDes", info.activityDes);
        intent.putExtra("activityUrl", info.activityUrl);
    }

    @Override
    public void onClick(View v) {
        // The handled ids are the views marked @Click above. Any other id is ignored.
        switch (v.getId()) {
            case R.id.page_month_people_cha:
                finish();
                break;
            case R.id.page_month_people_showtype:
                // Toggling only re-filters rows already loaded; no request is sent.
                if (type == TYPE_HIDE_STOP) {
                    type = TYPE_SHOW_STOP;
                } else {
                    type = TYPE_HIDE_STOP;
                }
                syncShowTypeText();
                changeData();
                break;
            case R.id.page_month_people_video_item:
                WebHelper.openWeb(this, "http://short-link.example/video");
                break;
            case R.id.page_month_people_list_cha:
                // Persisting false keeps the video entry hidden on later visits as well as now.
                SharedPrefsUtil.putValue(this, SHOW_MONTH_VIDEO, false);
                mVideoItem.setVisibility(View.GONE);
                break;
            case R.id.page_month_people_list_new:
            // Both "new" buttons, the top one and the centered one used in the empty state, share
            // the price-list check.
            case R.id.page_month_people_list_new_center:
                checkIfHasPrice();
                break;
            case R.id.page_month_people_clean:
                // Clearing the box does not re-query. The list keeps the last search until the
                // next search action or refresh.
                mFilter.setText("");
                mClean.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Showing stopped customers copies the back list into the displayed list whole. Hiding them
     * only removes DELETE rows and any old banner from what is already displayed. The banner, when
     * one was found, is always appended last.
     */
    private void changeData() {
        List<MonthCustomer> listDatas = reLoFragment.getDatas();
        // Copying from the back list restores DELETE rows that an earlier hide removed.
        if (type == TYPE_SHOW_STOP) {
            listDatas.clear();
            listDatas.addAll(reLoFragment.getBackDatas());
        } else {
            // An iterator is used because rows are removed while walking the list. Removing the
            // old banner prevents duplicates once a new one is appended below.
            Iterator<MonthCustomer> iter = listDatas.iterator();
            while (iter.hasNext()) {
                MonthCustomer monthCustomer = iter.next();
                if ("DELETE".equals(monthCustomer.status) || monthCustomer.isBanner) iter.remove();
            }
        }
        ToggleLog.d("findBug", "listDatas.size=" + listDatas.size());
        ToggleLog.d("findBug", "backDatas.size=" + reLoFragment.getBackDatas().size());
        // The banner is a synthetic MonthCustomer with isBanner set, so getItemViewType and
        // bindData tell it apart.
        if (hasBanner) {
            MonthCustomer mc = new MonthCustomer();
            mc.isBanner = true;
            mc.imgUrl = bannerImgUrl;
            mc.clickUrl = bannerClickUrl;
            mc.bannerId = bannerId;
            mc.bannerPosition = "month_customer_list";
            reLoFragment.getDatas().add(mc);
        }
        reLoFragment.getAdatper().notifyDataSetChanged();
        // The empty check uses the back list, not the filtered one. checkIfHasData can then tell
        // "no customers at all" apart from "every customer is stopped and hidden".
        checkIfHasData(reLoFragment.getBackDatas());
    }

    private void checkIfHasBanner() {
        // The result arrives asynchronously. Success stores the banner for changeData, and failure
        // only clears hasBanner; neither callback refreshes the list itself.
        CourierHelperApi.getBannerInfo("month_customer_list", new CourierHelperApi.GetBannerCallBack() {
            @Override
            public void getBannerInfoSuc(String imgUrl, String clickUrl, String bannerId) {
                hasBanner = true;
                bannerImgUrl = imgUrl;
                bannerClickUrl = clickUrl;
                MonthPeopleListPage.this.bannerId = bannerId;
            }

            @Override
            public void getBannerInfoFail(String msg) {
                hasBanner = false;
            }
        });
    }

    // Switches between the empty state, the "all customers stopped" state and the normal list
    private void checkIfHasData(List<MonthCustomer> listDatas) {
        // No customers at all, for this search or overall. The list, toggle and top "new" button
        // are hidden.
        if (listDatas.size() == 0) {
            mTextAllPause.setVisibility(View.GONE);
            mNoDataPart.setVisibility(View.VISIBLE);
            mNew.setVisibility(View.GONE);
            mList.setVisibility(View.GONE);
            mShowType.setVisibility(View.GONE);
            // The filter bar hides only when the box holds no value. After a search that found
            // nothing, the box stays visible so the user can change or clear the term.
            if (StringUtils.noValue(mFilter.getText().toString()))
                mLlFilter.setVisibility(View.GONE);
        } else if (reLoFragment.getDatas().size() == 0) {
            // Customers exist but none remain displayed, for example 5 customers all DELETE with
            // stopped ones hidden. The all-stopped note and toggle show so the user can reveal
            // them.
            mTextAllPause.setVisibility(View.VISIBLE);
            mNew.setVisibility(View.VISIBLE);
            mShowType.setVisibility(View.VISIBLE);
            mNoDataPart.setVisibility(View.GONE);
            mList.setVisibility(View.GONE);
            mLlFilter.setVisibility(View.GONE);
        } else {
            mTextAllPause.setVisibility(View.GONE);
            mNoDataPart.setVisibility(View.GONE);
            mNew.setVisibility(View.VISIBLE);
            mList.setVisibility(View.VISIBLE);
            mShowType.setVisibility(View.VISIBLE);
            mLlFilter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The label names the action a tap will perform: "hide stopped" while they are shown, "show
     * stopped" while they are hidden.
     */
    private void syncShowTypeText() {
        if (type == TYPE_SHOW_STOP) {
            mShowType.setText("隐藏已停用");
        } else {
            mShowType.setText("显示已停用");
        }
    }

    private class MonthPeopleDecoration extends RecyclerView.ItemDecoration implements Serializable {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Adds a 10 dp gap below every item, banner included, with no side or top offsets.
            outRect.set(0, 0, 0, ToolUtil.dp2px(10));
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
        }
    }


    /**
     * Used for both row layouts. Each lookup reads its id from the inflated layout; customer rows
     * use the customer fields and banner rows only bannerIv.
     */
    private class MonthPeopleViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout cloudPrintSuitPart;// 云打印套件
        private TextView name;
        private TextView countUnBuild;
        private TextView countUnPay;
        private TextView accountNumber;
        private LinearLayout statusUnuseOrPause;
        private ImageView statusImgUnuseOrPause;
        private TextView statusTextUnuseOrPause;
        private View centerLine;
        private ImageView bannerIv;

        /**
         * The lookups run once per holder. bindData then only reads these fields.
         */
        private MonthPeopleViewHolder(View v) {
            super(v);
            cloudPrintSuitPart = (LinearLayout) v.findViewById(R.id.item_list_month_people_cloud_print_suit_part);
            name = (TextView) v.findViewById(R.id.item_list_month_people_name);
            countUnBuild = (TextView) v.findViewById(R.id.item_list_month_people_count_unbuild);
            countUnPay = (TextView) v.findViewById(R.id.item_list_month_people_count_unpay);
            accountNumber = (TextView) v.findViewById(R.id.item_list_month_people_account_number);
            statusUnuseOrPause = (LinearLayout) v.findViewById(R.id.item_list_month_people_status_unuse_or_pause);
            statusImgUnuseOrPause = (ImageView) v.findViewById(R.id.item_list_month_people_status_img_unuse_or_pause);
            statusTextUnuseOrPause = (TextView) v.findViewById(R.id.item_list_month_people_status_text_unuse_or_pause);
            centerLine = (View) v.findViewById(R.id.line_month_people_line_center);
            bannerIv = (ImageView) v.findViewById(R.id.item_list_month_people_banner_iv);
        }

    }

    /**
     * Queries the SELLING price list before allowing a new agreement customer. The progress dialog
     * is hidden in both the success and failure callbacks.
     */
    private void checkIfHasPrice() {
        String url = Constant.host + Constant.pricePath;
        HttpParams params = new HttpParams();
        params.put("feetype", "SELLING");
        params.put("method", "findlist");
        progressShow("正在检查是否有价格...");
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                progressHide();
                JSONArray data = json.optJSONArray("data");
                // Any "data" array, even an empty one, counts as having a price list and opens the
                // add-customer screen. Only a missing array shows the "no price list, cannot bind
                // monthly billing" toast.
                if (data != null) {
                    startActivity(AddMonthPeopleActivity.Companion.newIntent(MonthPeopleListPage.this));
                } else {
                    showToast("没有价格表，不可以绑定月结");
                }
            }

            @Override
            public void notSuc(String msg) {
                super.notSuc(msg);
                progressHide();
                Toast.makeText(MonthPeopleListPage.this, msg, Toast.LENGTH_SHORT).show();
            }
        });

    }

}
