/*
 * Shows the order rows of one monthly bill, with the bill id taken from the "id" intent extra, as
 * an unpaid page (source 0) or a paid page (source 1). The list lives in a
 * RefreshAndLoadMoreFragment, which calls back into this page to fetch data, build view holders
 * and bind rows. getData fills the fragment's data list from the server and writes the totals
 * line. The "更多" menu offers cash collection and bill cancellation, each behind a confirm dialog;
 * on success it sets WaitToPayAndAlreadyPayBillPage.needRefresh and finishes. onClick and onResume
 * each build a cached AndroidAopJoinPoint on first use and run their $$AndroidAOP bodies through
 * the Invoke classes.
 */
package com.eltara.courier.mine.view.month;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.util.glide.GlideCircleTransform;
import com.eltara.courier.db.sqlite.DBHelper;
import com.eltara.courier.fragment.RefreshAndLoadMoreFragment;
import com.eltara.courier.mine.bean.DidNotGenerateBillInfo;
import com.eltara.util.ToolUtil;
import com.eltara.widget.MoreOperationMenu;
import com.eltara.widget.dialog.MineYesOrNotDialog;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 * 月结 待支付和已支付     账单详情
 *
 */
public class WaitToPayAndAlreadyPayBillDetailPage extends BaseFragmentActivity
        implements View.OnClickListener, RefreshAndLoadMoreFragment.CallBack {


    /**
     * Static, so every instance of this page shares it. When it is true, the next resume reloads
     * the list. A successful getData response clears it, while a failed one leaves it set.
     */
    public static boolean needRefresh = false; // 是否需要刷新数据


    @FVBId(R.id.activity_title_text)
    private TextView mTitle;
    /**
     * Back button; onClick matches activity_title_back and finishes the page.
     */
    @Click
    @FVBId(R.id.activity_title_back)
    private ImageButton mBack;
    @FVBId(R.id.page_wait_to_pay_bill_detail_count_and_price)
    private TextView mCountAndPrice;
    /**
     * Opens SettleAccountsPage to edit the bill; it is hidden when source is 1.
     */
    @Click
    @FVBId(R.id.page_wait_to_pay_bill_detail_modify)
    private TextView mModifyBill;
    /**
     * Shown and labelled only when source is 0; a click opens the menu through showMore.
     */
    @Click
    @FVBId(R.id.activity_title_text_right)
    private TextView mMore;                           // 更多
    /**
     * The menu view is added to this container the first time showMore runs.
     */
    @FVBId(R.id.page_wait_to_pay_bill_detail_sp)
    private RelativeLayout mSp;
    @FVBId(R.id.page_wait_to_pay_bill_detail_list)
    private FrameLayout mList;


    /**
     * Built on the first showMore and reused after that, so it is added to mSp only once.
     */
    private MoreOperationMenu moreOperationMenu;
    /**
     * Owns the row list and the adapter: getData writes into getDatas() and then notifies
     * getAdatper().
     */
    private RefreshAndLoadMoreFragment<DidNotGenerateBillInfo> reLoFragment;

    /**
     * 0 means the unpaid view and 1 the paid view; it defaults to 0 when the extra is absent.
     * Other values leave the title and buttons as the layout set them.
     */
    private int source;
    /** 总数 */
    private String totalCount;
    /** 各种用途的弹框 */
    private MineYesOrNotDialog ifGetByCashDialog, ifCancelDialog;

    /** AOP 连接点缓存 */
    private volatile AndroidAopJoinPoint onClick$$15e30e16ba0bdd2df408b158d07bb106$$AndroidAOPField;
    /**
     * Both join point fields are filled once under a lock in onClick and onResume. They are
     * volatile so that the unlocked first null check never sees a half-built point.
     */
    private volatile AndroidAopJoinPoint onResume$$05f3710018361829d962e8490c04ccfd$$AndroidAOPField;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_wait_to_pay_bill_detail);
        // initTitleThing reads the annotated view fields, so this runs after setContentView and
        // before the init steps.
        LW.go(this);

        // The source must be read before initTitleThing, which branches on it.
        initSource();          // 获取页面来源
        initTitleThing();      // 设置标题和按钮
        initList();            // 初始化列表
    }


    /**
     * Reached only through the onResume join point, and super.onResume is called here. The list
     * reloads only when needRefresh was set.
     */
    @AopKeep
    public final void onResume$$05f3710018361829d962e8490c04ccfd$$AndroidAOP() {
        super.onResume();
        if (needRefresh) {
            refreshData();
        }
    }

    private void refreshData() {
        // The count is read before clearDatas empties the list. It becomes the limit of the
        // reload, so a page showing 25 rows asks for 25 rows from row 0.
        int start = reLoFragment.getDatas().size();       // 获取当前列表数量
        reLoFragment.clearDatas();                        // 清空数据源
        reLoFragment.startRefreshAnim();                  // 开启动画
        getData(start, false);                                // 获取数据
    }

    /** 初始化页面来源 */
    private void initSource() {
        Intent intent = getIntent();
        // A missing extra gives 0, the unpaid view.
        int source = intent.getIntExtra("source", 0);
        this.source = source;
    }


    /** 初始化列表 */
    private void initList() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        reLoFragment = new RefreshAndLoadMoreFragment<>();
        // The callback is set before commit because the fragment calls refreshDataTrigger,
        // getViewHolder and bindData on this page.
        reLoFragment.setCallBack(this);
        // Adds a 10dp gap below every row.
        reLoFragment.setItemDecoration(new WaitToPayBillDetailDecoration());
        ft.replace(R.id.page_wait_to_pay_bill_detail_list, reLoFragment);
        ft.commit();
    }

    /** 初始化标题和按钮 */
    private void initTitleThing() {
        // Source 0 shows the menu button, and source 1 hides the modify button; any other value
        // changes neither.
        if (source == 0) {
            mTitle.setText("待支付订单");
            mMore.setText("更多");
            mMore.setVisibility(View.VISIBLE);
        } else if (source == 1) {
            mTitle.setText("已支付订单");
            mModifyBill.setVisibility(View.GONE);
        }
    }


    @AopKeep
    public final void onClick$$15e30e16ba0bdd2df408b158d07bb106$$AndroidAOP(View v) {
        // Dispatches on view id; ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.activity_title_back:                          // 返回
                finish();
                break;
            case R.id.activity_title_text_right:                    // 更多
                showMore();
                break;
            case R.id.page_wait_to_pay_bill_detail_modify:          // 修改账单
                // source 1 tells SettleAccountsPage it is editing an existing bill. totalCount
                // stays null until a fetch returns a non-empty data array.
                Intent intent = new Intent(this, SettleAccountsPage.class);
                intent.putExtra("source", 1);
                intent.putExtra("customerId", getIntent().getStringExtra("customerId"));
                intent.putExtra("reportId", getIntent().getStringExtra("id"));
                intent.putExtra("totalCount", totalCount);
                startActivity(intent);
                break;
        }
    }

    /** 显示更多菜单 */
    private void showMore() {
        // The first call builds the menu, wires its callbacks, applies the monthly type, adds it
        // to mSp and shows it; later calls only show it again.
        if (moreOperationMenu == null) {
            moreOperationMenu = new MoreOperationMenu(this);
            // Only monthCashGetClick and monthCancelBillClick act here; every other callback is
            // empty.
            moreOperationMenu.setCallBack(new MoreOperationMenu.CallBack() {
                @Override
                public void packagePicClick() {

                }

                @Override
                public void exceptionTellClick() {

                }

                @Override
                public void passOrderClick() {

                }

                @Override
                public void cancelOrderClick() {

                }

                @Override
                public void recoverExpressNumberClick() {

                }

                @Override
                public void eleSaveClick() {

                }

                @Override
                public void monthCashGetClick() {
                    showIfGetByCashDialog();  // 显示是否现金收款
                }

                @Override
                public void monthCancelBillClick() {
                    showIfCancelDialog();     // 显示是否取消账单
                }

                @Override
                public void appearTrigger() {

                }

                @Override
                public void disappearTrigger() {

                }
            });
            // The menu type is applied before the view is attached and shown.
            moreOperationMenu.applyMonthUnPayBillType();
            mSp.addView(moreOperationMenu);
            moreOperationMenu.appear();
        } else {
            moreOperationMenu.appear();
        }
    }


    /** 显示是否现金收款 */
    private void showIfGetByCashDialog() {
        // Built once and reused. Only the right button does anything here.
        if (ifGetByCashDialog == null) {
            ifGetByCashDialog = new MineYesOrNotDialog(this);
            ifGetByCashDialog.setDialogTitle("通过现金收款后会结束当前账单，确定要现金收款吗？");
            ifGetByCashDialog.setLeftButtonText("取消");
            ifGetByCashDialog.setRightButtonText("确定");
            ifGetByCashDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void leftButtonClick() {

                }

                @Override
                public void rightButtonClick() {
                    monthGetByCash();                         // 现金收款 接口
                }
            });
        }
        ifGetByCashDialog.show();
    }

    /** 现金收款 接口 */
    private void monthGetByCash() {
        // The progress view is hidden in both callbacks, so it never stays on screen after a
        // reply.
        progressShow("正在现金收款...");
        CourierHelperApi.monthGetByCash(getIntent().getStringExtra("id"), new MyHttpCallBack() {
            @Override
            public void suc(JSONObject obj) {
                progressHide();
                showToast("现金收款成功");
                // Tells the bill list page to reload, then closes this detail page because the
                // bill has ended.
                WaitToPayAndAlreadyPayBillPage.needRefresh = true;
                finish();
            }

            @Override
            public void notSuc(String info) {
                progressHide();
                showToast("现金收款失败，" + info);
            }
        });
    }

    /** 显示是否取消账单 */
    private void showIfCancelDialog() {
        // Same lazy pattern as the cash dialog: only the right button ("是") acts, and it calls
        // cancelBill.
        if (ifCancelDialog == null) {
            ifCancelDialog = new MineYesOrNotDialog(this);
            ifCancelDialog.setDialogTitle("是否要取消账单？");
            ifCancelDialog.setLeftButtonText("否");
            ifCancelDialog.setRightButtonText("是");
            ifCancelDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void leftButtonClick() {

                }

                @Override
                public void rightButtonClick() {
                    cancelBill();
                }
            });
        }
        ifCancelDialog.show();
    }

    /** 取消账单 */
    private void cancelBill() {
        // Sends a GET to the monthly endpoint with method delBill. customerId and reportId come
        // from the intent, and no progress view is shown.
        String host = HttpConfig.host + HttpConfig.monthpath;

        MyHttpParams params = new MyHttpParams();
        params.put("method", "delBill");
        params.put("customerId", getIntent().getStringExtra("customerId"));
        params.put("reportId", getIntent().getStringExtra("id"));

        RxVolleyHttpHelper.get(host, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject obj) {
                super.suc(obj);
                Toast.makeText(WaitToPayAndAlreadyPayBillDetailPage.this, "账单已取消", Toast.LENGTH_SHORT).show();
                // On success the bill list page is flagged for reload and this page closes; a
                // failure only shows a toast.
                WaitToPayAndAlreadyPayBillPage.needRefresh = true;
                finish();
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                Toast.makeText(WaitToPayAndAlreadyPayBillDetailPage.this, "账单取消失败，" + info, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取数据
     * @param startCount           起始index
     * @param isLoadMore           加载更多   or  刷新
     */
    private void getData(int startCount, final boolean isLoadMore) {
        // Sends a GET to the monthly endpoint with method getReportDetl, using the intent's "id"
        // extra as reportId.
        String host = HttpConfig.host + HttpConfig.monthpath;

        MyHttpParams params = new MyHttpParams();
        params.put("method", "getReportDetl");
        params.put("reportId", getIntent().getStringExtra("id"));
        // A load-more request continues from the current row count, while a refresh always starts
        // at row 0.
        params.put("beginrow", isLoadMore ? startCount : 0);
        // A load-more asks for 10 rows. A refresh asks for max(startCount, 10), so it reloads at
        // least what was shown. For example, a refresh at 23 gives beginrow 0 and limit 23, a
        // refresh at 5 gives limit 10, and a load-more at 20 gives beginrow 20 and limit 10.
        params.put("limit", (isLoadMore || startCount < 10) ? 10 : startCount);

        RxVolleyHttpHelper.get(host, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject obj) {
                super.suc(obj);

                // A refresh drops the old rows only once the reply arrives.
                if (!isLoadMore) {                 // 刷新
                    reLoFragment.getDatas().clear();
                }
                reLoFragment.endAnim();
                // Cleared on any successful reply, including an empty one.
                needRefresh = false;

                JSONArray array = obj.optJSONArray("data");
                // An empty data array ends the update after a toast. The notify still runs so that
                // a cleared list is redrawn.
                if (array == null || array.length() == 0) {
                    if (isLoadMore) {
                        Toast.makeText(WaitToPayAndAlreadyPayBillDetailPage.this, "没有更多了", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(WaitToPayAndAlreadyPayBillDetailPage.this, "没有数据", Toast.LENGTH_SHORT).show();
                    }
                    reLoFragment.getAdatper().notifyDataSetChanged();
                    return;
                }
                // Only the first element is read; it carries the totals and the detl row list.
                JSONObject itemObj = array.optJSONObject(0);

                // Kept for the modify-bill intent. optString gives "" when the key is missing.
                totalCount = itemObj.optString("sent");                  // 总数
                String totalPrice = itemObj.optString("price");
                setCountAndPrice(totalCount, totalPrice);

                JSONArray detlArray = itemObj.optJSONArray("detl");      // 详情列表
                // An empty detl list is handled like an empty data array. The totals line has
                // already been updated by this point.
                if (detlArray == null || detlArray.length() == 0) {
                    if (isLoadMore) {
                        Toast.makeText(WaitToPayAndAlreadyPayBillDetailPage.this, "没有更多了", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(WaitToPayAndAlreadyPayBillDetailPage.this, "没有数据", Toast.LENGTH_SHORT).show();
                    }
                    reLoFragment.getAdatper().notifyDataSetChanged();
                    return;
                }

                // Each detl object becomes one row appended to the fragment's list; missing keys
                // become "".
                for (int i = 0; i < detlArray.length(); i ++) {       // 填充数据
                    DidNotGenerateBillInfo info = new DidNotGenerateBillInfo();
                    JSONObject detailObj = detlArray.optJSONObject(i);
                    info.sender = detailObj.optString("sendName");     //发件人
                    info.receiver = detailObj.optString("recName");    //收件人
                    info.kuaidiComcode = detailObj.optString("kuaidiCom"); //快递公司
                    info.weight = detailObj.optString("weight");       //重量
                    info.price = detailObj.optString("price");         //价格
                    info.kuaidiNumber = detailObj.optString("kuaidiNum");   //快递单号
                    info.time = detailObj.optString("dealTime");            //处理时间
                    info.expid = detailObj.optString("expid");
                    // Every '#' is removed from the address, so "A#B#C" becomes "ABC".
                    info.recAddr = detailObj.optString("recXzq").replaceAll("#","");
                    reLoFragment.getDatas().add(info);                      // 添加到数据源中
                }
                // A single notify after all the rows are added.
                reLoFragment.getAdatper().notifyDataSetChanged();
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                // Stops the animation and keeps the current rows; needRefresh stays as it was.
                reLoFragment.endAnim();
                Toast.makeText(WaitToPayAndAlreadyPayBillDetailPage.this, "获取数据失败，" + info, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setCountAndPrice(String totalCount, String totalPrice) {
        // The count is shown in orange and the rest in dark grey. For example, "12" and "36.5"
        // read as 共12单，费用36.5元.
        Spanned result = Html.fromHtml("<font color=#333333>共</font><font color=#ff7f00>" + totalCount + "</font>" +
                "<font color=#333333>单，费用" + totalPrice + "元</font>");
        mCountAndPrice.setText(result);
    }



    @Override
    public void refreshDataTrigger(int startCount) {
        // For a refresh, startCount only sets the limit; beginrow is 0.
        getData(startCount, false);
    }

    @Override
    public void loadMoreDataTrigger(int startCount) {
        getData(startCount, true);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View itemView) {
        // There is only one row type: getItemViewType always returns 0, and getItemLayout ignores
        // viewType.
        return new WaitToPayBillDetailViewHolder(itemView);
    }

    @Override
    public void bindData(RecyclerView.ViewHolder vh, Object obj) {
        // Any other holder or data type is skipped without binding.
        if (!(vh instanceof WaitToPayBillDetailViewHolder) || !(obj instanceof DidNotGenerateBillInfo)) {
            return;
        }

        DidNotGenerateBillInfo info = (DidNotGenerateBillInfo) obj;
        WaitToPayBillDetailViewHolder viewHolder = (WaitToPayBillDetailViewHolder) vh;
        viewHolder.receiver.setText(info.receiver);
        viewHolder.kuaidiNumber.setText(info.kuaidiNumber);
        viewHolder.time.setText(info.time);
        // For example, weight "1.5" and price "12" show as 1.5kg|12元.
        viewHolder.weightAndPrice.setText(info.weight + "kg|" + info.price + "元");
        viewHolder.address.setText(info.recAddr);
        // The logo URL is looked up by the company code. Glide crops it to a circle and shows the
        // default logo if the load fails.
        String url = DBHelper.getCompanyLogoUrlByNumber(this, info.kuaidiComcode);
        Glide.with(this)
                .load(url)
                .transform(new GlideCircleTransform())
                .error(R.drawable.kuaidi100logo)
                .into(viewHolder.logo);
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_wait_to_pay_bill_detail;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /** 点击事件经 AOP 连接点转发到 onClick$$...$$AndroidAOP */
    @Override
    @AopKeep
    public void onClick(View v) {
        // On the first click a join point is built under a double-checked lock. It records the
        // body method, its View argument, the MatchOnClick match class and the Invoke adapter.
        // Every click then goes through the cached point with v as the only argument.
        try {
            if (onClick$$15e30e16ba0bdd2df408b158d07bb106$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$15e30e16ba0bdd2df408b158d07bb106$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_month_WaitToPayAndAlreadyPayBillDetailPage$Invokeb8fdfceee856515f984f9b7f2bb804d7",
                                WaitToPayAndAlreadyPayBillDetailPage.class, "onClick",
                                "onClick$$15e30e16ba0bdd2df408b158d07bb106$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new WaitToPayAndAlreadyPayBillDetailPage$Invokeb8fdfceee856515f984f9b7f2bb804d7(),
                                false);
                        onClick$$15e30e16ba0bdd2df408b158d07bb106$$AndroidAOPField = point;
                    }
                }
            }
            // The join point calls the body through the Invoke adapter, passing args[0] as the
            // View.
            onClick$$15e30e16ba0bdd2df408b158d07bb106$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable throwable) {
            // rethrow passes any Throwable on unchanged, checked ones included; it never returns.
            throw rethrow(throwable);
        }
    }

    /** 生命周期经 AOP 连接点转发到 onResume$$...$$AndroidAOP */
    @Override
    @AopKeep
    protected void onResume() {
        // The same pattern as onClick, with MatchActLifecycle as the match class and no arguments.
        // super.onResume runs inside the body, not here.
        try {
            if (onResume$$05f3710018361829d962e8490c04ccfd$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$05f3710018361829d962e8490c04ccfd$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_month_WaitToPayAndAlreadyPayBillDetailPage$Invoke7ed7097ffc97d3afb5e5240fb16a8275",
                                WaitToPayAndAlreadyPayBillDetailPage.class, "onResume",
                                "onResume$$05f3710018361829d962e8490c04ccfd$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new WaitToPayAndAlreadyPayBillDetailPage$Invoke7ed7097ffc97d3afb5e5240fb16a8275(),
                                false);
                        onResume$$05f3710018361829d962e8490c04ccfd$$AndroidAOPField = point;
                    }
                }
            }
            // null is passed for the arguments because the resume body takes none.
            onResume$$05f3710018361829d962e8490c04ccfd$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /** 不声明受检异常地重新抛出 */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so thrown is thrown as it is. The declared RuntimeException
        // return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Looks up each row view once when the holder is created, so bindData only sets values.
     */
    private class WaitToPayBillDetailViewHolder extends RecyclerView.ViewHolder {

        private final TextView receiver;
        private final TextView kuaidiNumber;
        private final TextView time;
        private final TextView weightAndPrice;
        private final ImageView logo;
        private final TextView address;

        private WaitToPayBillDetailViewHolder(View itemView) {
            super(itemView);
            receiver = itemView.findViewById(R.id.item_wait_to_pay_detail_receiver);
            kuaidiNumber = itemView.findViewById(R.id.item_wait_to_pay_detail_kuaidi_number);
            logo = itemView.findViewById(R.id.item_wait_to_pay_detail_logo);
            time = itemView.findViewById(R.id.item_wait_to_pay_detail_time);
            weightAndPrice = itemView.findViewById(R.id.item_wait_to_pay_detail_weight_and_price);
            address = itemView.findViewById(R.id.item_wait_to_pay_detail_rec_address);
        }
    }

    private class WaitToPayBillDetailDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the bottom edge gets an offset, which gives 10dp between rows.
            outRect.set(0, 0, 0, ToolUtil.dp2px(10));
        }
    }


}
