/*
 * Bill detail screen listing the shipments of one bill, identified by the intent extra "id", in
 * unpaid (source 0) or paid (source 1) mode. A RefreshAndLoadMoreFragment owns the list and calls
 * refreshDataTrigger and loadMoreDataTrigger, which both go through getData; the response fills
 * the fragment's data list, the header count and price, and totalCount. In unpaid mode a lazily
 * built menu offers cash collection and bill cancellation, each confirmed by a dialog and, on
 * success, flagging WaitToPayAndAlreadyPayBillPage for refresh before finishing. The static
 * needRefresh flag asks for a reload on the next onResume; a successful fetch clears it.
 */
package com.eltara.martin.mine.view.month;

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
import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.db.DBHelper;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.martin.BaseFragmentActivity;
import com.eltara.martin.fragment.RefreshAndLoadMoreFragment;
import com.eltara.martin.mine.bean.DidNotGenerateBillInfo;
import com.eltara.util.GlideCircleTransform;
import com.eltara.util.ToolUtil;
import com.eltara.widget.MoreOperationMenu;
import com.eltara.widget.dialog.MineYesOrNotDialog;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 等待支付订单,已支付订单的详细页
 * <br>这两个列表的详情页的差异点在于已支付订单详情没有"修改订单"按钮
 */
public class WaitToPayAndAlreadyPayBillDetailPage extends BaseFragmentActivity implements View.OnClickListener, RefreshAndLoadMoreFragment.CallBack {

    @Click
    @FVBId(R.id.page_base_back)
    private ImageButton mBack;
    @FVBId(R.id.page_base_title)
    private TextView mTitle;
    @Click
    @FVBId(R.id.page_base_more)
    private TextView mMore;
    /**
     * 订单列表Fragment
     */
    private RefreshAndLoadMoreFragment<DidNotGenerateBillInfo> reLoFragment;
    @FVBId(R.id.page_wait_to_pay_bill_detail_count_and_price)
    private TextView mCountAndPrice;
    @FVBId(R.id.page_wait_to_pay_bill_detail_list)
    private FrameLayout mList;
    @FVBId(R.id.page_wait_to_pay_bill_detail_sp)
    private RelativeLayout mSp;
    /**
     * 更多操作菜单
     */
    private MoreOperationMenu moreOperationMenu;
    /**
     * 订单类型,0为待支付订单,1为已支付订单
     */
    private int source;
    /**
     * 修改订单
     */
    @Click
    @FVBId(R.id.page_wait_to_pay_bill_detail_modify)
    private TextView mModifyBill;
    /**
     * 总订单数
     */
    private String totalCount;

    /**
     * 是否需要在onResume时刷新数据
     */
    public static boolean needRefresh;

    /**
     * initSource must run before initTitleThing, which switches on source; LW.go comes first
     * because the title methods use the annotated view fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_wait_to_pay_bill_detail);
        LW.go(this);
        initSource();
        initTitleThing();
        initList();
    }

    /**
     * The flag stays set, and every resume reloads again, until a getData call succeeds and clears
     * it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(needRefresh){
            refreshData();
        }
    }

    private void refreshData(){
        // The item count is read before clearing so the reload can ask for as many rows as were
        // shown; e.g. 23 loaded rows give a request with beginrow 0 and limit 23.
        int i=reLoFragment.getDatas().size();
        reLoFragment.clearDatas();
        reLoFragment.startRefreshAnim();
        getData(i,false);
    }

    private void initSource(){
        source = getIntent().getIntExtra("source",0);
    }

    /**
     * The fragment is put into the list container and sends its list callbacks to this activity;
     * the decoration adds spacing below every item.
     */
    private void initList(){
        FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
        reLoFragment=new RefreshAndLoadMoreFragment<>();
        reLoFragment.setCallBack(this);
        reLoFragment.setItemDecoration(new WaitToPayBillDetailDecoration());
        transaction.replace(R.id.page_wait_to_pay_bill_detail_list,reLoFragment);
        transaction.commit();
    }

    /**
     * Source 0 shows the more button; source 1 hides the modify button; any other value leaves the
     * title bar as the layout defines it.
     */
    private void initTitleThing(){
        switch (source){
            case 0:
                mTitle.setText("待支付订单");
                mMore.setText("更多");
                mMore.setVisibility(View.VISIBLE);
                break;
            case 1:
                mTitle.setText("已支付订单");
                mModifyBill.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.page_base_back:
                //返回
                finish();
                break;
            case R.id.page_base_more:
                //更多
                showMore();
                break;
            // Opens SettleAccountsPage in its source 1 mode for this bill; totalCount is only set
            // after a fetch returned data, and is null before that.
            case R.id.page_wait_to_pay_bill_detail_modify:
                //修改订单
                Intent intent=new Intent(this, SettleAccountsPage.class);
                intent.putExtra("source",1);
                intent.putExtra("customerId",getIntent().getStringExtra("customerId"));
                intent.putExtra("reportId",getIntent().getStringExtra("id"));
                intent.putExtra("totalCount",totalCount);
                startActivity(intent);
                break;
        }
    }

    /**
     * 显示更多
     */
    private void showMore(){
        // The menu is built, configured for the unpaid-bill type and added to mSp only once; later
        // calls just call appear() on the same instance. Only the cash and cancel-bill callbacks
        // act; the others are empty.
        if(moreOperationMenu==null){
            moreOperationMenu=new MoreOperationMenu(this);
            moreOperationMenu.setCallBack(new MoreOperationMenu.CallBack() {
                @Override
                public void eleSaveClick() {

                }

                @Override
                public void packagePicClick() {

                }

                @Override
                public void exceptionTellClick() {

                }

                @Override
                public void cancelOrderClick() {

                }

                @Override
                public void passOrderClick() {

                }

                @Override
                public void recoverExpressNumberClick() {

                }

                @Override
                public void appearTrigger() {

                }

                @Override
                public void disappearTrigger() {

                }

                @Override
                public void monthCashGetClick() {
                    showIfGetByCashDialog();
                }

                @Override
                public void monthCancelBillClick() {
                    showIfCancelDialog();
                }
            });
            moreOperationMenu.applyMonthUnPayBillType();
            mSp.addView(moreOperationMenu);
            moreOperationMenu.appear();
        }else
            moreOperationMenu.appear();

    }

    private MineYesOrNotDialog ifGetByCashDialog;

    /**
     * The dialog is created once and reused; only the right button starts the cash collection, the
     * left button's listener is empty.
     */
    private void showIfGetByCashDialog(){
        if(ifGetByCashDialog==null){
            ifGetByCashDialog=new MineYesOrNotDialog(this);
            ifGetByCashDialog.setDialogTitle("通过现金收款后会结束当前账单，确定要现金收款吗？");
            ifGetByCashDialog.setLeftButtonText("取消");
            ifGetByCashDialog.setRightButtonText("确定");
            ifGetByCashDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void leftButtonClick() {

                }

                @Override
                public void rightButtonClick() {
                    monthGetByCash();
                }
            });
        }
        ifGetByCashDialog.show();
    }

    /**
     * 现金收款
     */
    private void monthGetByCash() {
        // The bill id from the intent is sent; on success the list page is flagged for refresh and
        // this screen finishes, on failure the progress is hidden and the screen stays open.
        progressShow("正在现金收款...");
        CourierHelperApi.monthGetByCash(getIntent().getStringExtra("id"), new MyHttpCallBack() {
            @Override
            public void suc(JSONObject obj) {
                progressHide();
                showToast("现金收款成功");
                WaitToPayAndAlreadyPayBillPage.needRefresh=true;
                finish();
            }

            @Override
            public void notSuc(String tip) {
                progressHide();
                showToast("现金收款失败，" + tip);
            }
        });
    }

    private MineYesOrNotDialog ifCancelDialog;

    /**
     * Same lazy single-instance dialog as the cash one; the right button calls cancelBill.
     */
    private void showIfCancelDialog(){
        if(ifCancelDialog==null){
            ifCancelDialog=new MineYesOrNotDialog(this);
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

    /**
     * 取消账单
     */
    private void cancelBill(){
        // Sends a GET with method delBill, the customer id and the bill id; unlike monthGetByCash
        // no progress dialog is shown. Success flags the list page for refresh and finishes;
        // failure only shows a toast.
        String url= Constant.monthhost+Constant.monthpath;
        MyHttpParams params=new MyHttpParams();
        params.put("method","delBill");
        params.put("customerId",getIntent().getStringExtra("customerId"));
        params.put("reportId",getIntent().getStringExtra("id"));
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject obj) {
                super.suc(obj);
                Toast.makeText(WaitToPayAndAlreadyPayBillDetailPage.this, "账单已取消", Toast.LENGTH_SHORT).show();
                WaitToPayAndAlreadyPayBillPage.needRefresh=true;
                finish();
            }

            @Override
            public void notSuc(String tip) {
                super.notSuc(tip);
                Toast.makeText(WaitToPayAndAlreadyPayBillDetailPage.this, "账单取消失败，"+tip, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取数据
     * @param start 起始位置
     * @param isLoadMore 是否是加载更多
     */
    private void getData(int start, final boolean isLoadMore){
        // All list loads go through this one request; the response is expected to carry a data
        // array whose first element holds the totals and a detl array of rows.
        String url= Constant.monthhost+Constant.monthpath;
        MyHttpParams params=new MyHttpParams();
        params.put("method","getReportDetl");
        params.put("reportId",getIntent().getStringExtra("id"));//账单Id
        params.put("beginrow",isLoadMore?start:0);//如果是加载更多就要传起始位置,否则传0
        // A load-more asks for 10 rows; a refresh asks for max(10, start), so a refresh after 4
        // rows asks for 10 and after 23 rows asks for 23, keeping the rows already seen.
        params.put("limit",isLoadMore?10:start<10?10:start);
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject obj) {
                super.suc(obj);
                // A refresh replaces the list; this clear also covers refreshDataTrigger calls,
                // which, unlike refreshData, did not clear beforehand.
                if(!isLoadMore)
                    reLoFragment.getDatas().clear();
                reLoFragment.endAnim();
                // Any success, even an empty one, stops the animation and clears needRefresh.
                needRefresh=false;
                JSONArray data=obj.optJSONArray("data");
                // An empty or missing data array toasts no more or no data depending on the mode,
                // and still notifies the adapter so a cleared list is redrawn.
                if(data==null||data.length()==0){
                    if(isLoadMore)
                        Toast.makeText(WaitToPayAndAlreadyPayBillDetailPage.this, "没有更多了", Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(WaitToPayAndAlreadyPayBillDetailPage.this, "没有数据", Toast.LENGTH_SHORT).show();
                    reLoFragment.getAdatper().notifyDataSetChanged();
                }
                else{
                    // The header and totalCount come from the first data element on every page, so
                    // a load-more updates them again.
                    JSONObject detailObj=data.optJSONObject(0);
                    totalCount=detailObj.optString("sent");
                    String priceStr=detailObj.optString("price");
                    setCountAndPrice(totalCount,priceStr);
                    JSONArray detail=detailObj.optJSONArray("detl");
                    // The header is already updated even when this row array is empty.
                    if(detail==null||detail.length()==0){
                        if(isLoadMore)
                            Toast.makeText(WaitToPayAndAlreadyPayBillDetailPage.this, "没有更多了", Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(WaitToPayAndAlreadyPayBillDetailPage.this, "没有数据", Toast.LENGTH_SHORT).show();
                        reLoFragment.getAdatper().notifyDataSetChanged();
                        return;
                    }
                    for(int i=0;i<detail.length();i++){
                        DidNotGenerateBillInfo info=new DidNotGenerateBillInfo();
                        JSONObject detailItem=detail.optJSONObject(i);
                        info.sender=detailItem.optString("sendName");
                        info.receiver=detailItem.optString("recName");
                        info.kuaidiComcode=detailItem.optString("kuaidiCom");
                        info.weight=detailItem.optString("weight");
                        info.price=detailItem.optString("price");
                        info.kuaidiNumber=detailItem.optString("kuaidiNum");
                        info.time=detailItem.optString("dealTime");
                        info.expid=detailItem.optString("expid");
                        // recXzq has every # removed; e.g. "A#B#C" becomes "ABC".
                        info.recAddr=detailItem.optString("recXzq").replaceAll("#","");
                        reLoFragment.getDatas().add(info);
                    }
                    reLoFragment.getAdatper().notifyDataSetChanged();
                }
            }

            @Override
            public void notSuc(String tip) {
                super.notSuc(tip);
                // On failure only the animation is stopped and a toast shown; the data list is not
                // changed here.
                reLoFragment.endAnim();
                Toast.makeText(WaitToPayAndAlreadyPayBillDetailPage.this, "获取数据失败，"+tip, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 设置顶部的共**单，费用**元
     * @param totalCount 总共几单
     * @param price 总共多少钱
     */
    private void setCountAndPrice(String totalCount,String price){
        // The count is shown in orange between grey text; e.g. totalCount "5" and price "30" read
        // 共5单，费用30元. Both strings are inserted into the HTML as they are.
        Spanned countAndPrice=Html.fromHtml("<font color=#333333>共</font>" +
                "<font color=#ff7f00>"+totalCount+"</font>" +
                "<font color=#333333>单，费用"+price+"元</font>");
        mCountAndPrice.setText(countAndPrice);
    }

    @Override
    public void refreshDataTrigger(int start) {
        getData(start,false);
    }

    @Override
    public void loadMoreDataTrigger(int start) {
        getData(start,true);
    }

    /**
     * Every row uses the same layout and view type 0, so resType and position are ignored.
     */
    @Override
    public int getItemLayout(int resType) {
        return R.layout.item_wait_to_pay_bill_detail;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View itemView) {
        return new WaitToPayBillDetailViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * 填充数据
     * @param viewHolder 自定义的ViewHolder
     * @param data 数据
     */
    @Override
    public void bindData(RecyclerView.ViewHolder viewHolder, Object data) {
        // Both holder and data are type-checked, and anything else is left unbound without error.
        if(viewHolder instanceof WaitToPayBillDetailViewHolder&&data instanceof DidNotGenerateBillInfo){
            DidNotGenerateBillInfo info=(DidNotGenerateBillInfo)data;
            WaitToPayBillDetailViewHolder holder=(WaitToPayBillDetailViewHolder) viewHolder;
            //收件人
            holder.receiver.setText(info.receiver);
            //快递单号
            holder.kuaidiNumber.setText(info.kuaidiNumber);
            holder.time.setText(info.time);
            // e.g. weight "1.5" and price "12" give "1.5kg|12元".
            String weightAndPrice=info.weight+"kg|"+info.price+"元";
            holder.weightAndPrice.setText(weightAndPrice);
            holder.address.setText(info.recAddr);
            // The company logo URL is looked up locally by company code; Glide loads it cropped to
            // a circle and falls back to a bundled drawable on error.
            String logoUrl=DBHelper.getCompanyLogoUrlByNumber(this,info.kuaidiComcode);
            Glide.with(this)
                    .load(logoUrl)
                    .transform(new GlideCircleTransform()).error(R.drawable.kuaidi100logo)
                    .into(holder.logo);
        }
    }

    /**
     * 列表的ViewHolder类
     */
    private class WaitToPayBillDetailViewHolder extends RecyclerView.ViewHolder{
        private TextView receiver;
        private TextView kuaidiNumber;
        private TextView time;
        private TextView weightAndPrice;
        private TextView address;
        private ImageView logo;

        /**
         * The six row views are looked up once here so bindData can set them without further
         * lookups.
         */
        private WaitToPayBillDetailViewHolder(View itemView) {
            super(itemView);
            receiver= itemView.findViewById(R.id.item_wait_to_pay_detail_receiver);
            kuaidiNumber=itemView.findViewById(R.id.item_wait_to_pay_detail_kuaidi_number);
            logo=itemView.findViewById(R.id.item_wait_to_pay_detail_logo);
            time=itemView.findViewById(R.id.item_wait_to_pay_detail_time);
            weightAndPrice=itemView.findViewById(R.id.item_wait_to_pay_detail_weight_and_price);
            address=itemView.findViewById(R.id.item_wait_to_pay_detail_rec_address);
        }
    }

    /**
     * item的间隔类
     */
    private class WaitToPayBillDetailDecoration extends RecyclerView.ItemDecoration{
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every item gets 10dp of bottom space, converted to pixels by ToolUtil.dp2px, and no
            // other offset.
            outRect.set(0,0,0,ToolUtil.dp2px(10));
        }
    }

}
