/*
 * Shows one print box's header, taken from Intent extras, above a list of its print records. A
 * RefreshAndLoadMoreFragment hosts the list, and this activity fills and binds it through the
 * fragment's CallBack. The fragment's refresh and load-more triggers send index 0 to getTen for
 * the first page. Otherwise getMore appends the page after the last record's time, and refreshData
 * sends the first backed-up record's time plus the ids of pending records, then merges the reply
 * with the backup. While the activity is resumed, refreshTask reposts itself every DELAY_MILLIS,
 * and onStop cancels it. onResume runs through an AndroidAopJoinPoint whose invoker calls the
 * method that schedules the first tick.
 */
package com.eltara.courier.mine.view.printer;

import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.fragment.RefreshAndLoadMoreFragment;
import com.eltara.courier.print.data.BoxDetail;

import java.util.List;

/**
 * Desc:
 * 1. 打印机显示页面
 */
public class PrinterStatusShowPage extends TitleFragmentActivity implements RefreshAndLoadMoreFragment.CallBack{

    /**
     * 60 * 1000 = 60000 ms is both the gap between polling ticks and the delay before the first
     * tick after each resume.
     */
    public static final int DELAY_MILLIS = 60*1000;
    public static final String REASON_NO_MORE = "没有更多了";

    /*公用的数据*/
    private String upsign;
    /**
     * siid and upsign are read once from the Intent extras and sent with every status request.
     */
    private String siid;
    /**
     * Box details from the "info" extra; its comment, online flags and wifiname fill the header.
     */
    private BoxDetail info;

    /*
    * 上面的
    * */
    @FVBId(R.id.page_printer_status_show_img)
    private ImageView mImg;
    @FVBId(R.id.page_printer_status_show_online_and_wifi_name)
    private TextView mIsOnlineAndWifiName;
    @FVBId(R.id.page_printer_status_show_name)
    private TextView mName;
    @FVBId(R.id.page_printer_status_show_siid)
    private TextView mSiid;

    /*
    * 下面的，加载Fragment
    * */
    @FVBId(R.id.page_printer_status_show_recycler_view)
    private FrameLayout mContainer;
    /**
     * Owns the shown list getDatas() and the backup list getBackDatas(); each request callback
     * changes getDatas() and then notifies the adapter.
     */
    private RefreshAndLoadMoreFragment<PrinterStatusInfo> reLoFragment;


    @Override
    protected int getContentLayoutId() {
        return R.layout.page_printer_status_show;
    }

    @Override
    protected void childCreateThing() {
        // The header fields and siid/upsign are set before the fragment is added, because its
        // refresh callbacks send siid and upsign with their requests.
        getIntentInfo();
        initRecyclerView();
    }

    private void getIntentInfo() {
        siid = getIntent().getStringExtra("siid");
        mSiid.setText(siid);
        upsign = getIntent().getStringExtra("upsign");
        info = (BoxDetail) getIntent().getSerializableExtra("info");
        mName.setText(info.comment);
        // Online with the printer and wifi connected shows "在线|无线网络（wifiname）" with the online
        // image. Online with the printer connected but no wifi shows "在线". Online without the
        // printer shows "异常" with the exception image. Offline shows "离线" and leaves the image as
        // the layout sets it.
        if (info.isOnline()) {
            if (info.isPrinterConnected()) {
                if (info.isWifiConnected()) {
                    mIsOnlineAndWifiName.setText("在线|无线网络（"+info.wifiname+"）");
                } else {
                    mIsOnlineAndWifiName.setText("在线");
                }
                mImg.setImageResource(R.drawable.printer_online);
            } else {
                mIsOnlineAndWifiName.setText("异常");
                mImg.setImageResource(R.drawable.printer_exception);
            }
        }  else {
            mIsOnlineAndWifiName.setText("离线");
        }
    }

    private void getTen() {
        CourierHelperApi.getPrintBoxStatusInfo(siid, upsign, new CourierHelperApi.GetPrintBoxStatusInfoCallBack() {
            @Override
            public void getSuc(List<PrinterStatusInfo> datas) {
                // Clearing first makes each first-page load replace the list instead of appending
                // to it; on failure the list is left as it was.
                reLoFragment.getDatas().clear();
                reLoFragment.getDatas().addAll(datas);
                reLoFragment.endAnim();
                reLoFragment.getAdatper().notifyDataSetChanged();
            }

            @Override
            public void getFail(String errInfo) {
                reLoFragment.endAnim();
                showToast(errInfo);
            }
        });
    }

    private void initRecyclerView() {
        // setCallBack(this) makes the fragment call this activity's triggers and binding methods;
        // replace puts the fragment into the header's container frame.
        reLoFragment = new RefreshAndLoadMoreFragment<PrinterStatusInfo>();
        reLoFragment.setCallBack(this);
        reLoFragment.setItemDecoration(new PrinterStatusDecoration());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.page_printer_status_show_recycler_view, reLoFragment);
        transaction.commit();
    }

    private void getMore() {
        // The last shown record's time is the paging cursor, so the list must be non-empty here;
        // the page that comes back is appended after the current records.
        String time = reLoFragment.getDatas().get(reLoFragment.getDatas().size()-1).time;
        CourierHelperApi.getMorePrintBoxStatusInfo(siid, upsign, time, new CourierHelperApi.GetMorePrintBoxInfoCallBack() {
            @Override
            public void getSuc(List<PrinterStatusInfo> datas) {
                reLoFragment.getDatas().addAll(datas);
                reLoFragment.endAnim();
                reLoFragment.getAdatper().notifyDataSetChanged();
            }

            @Override
            public void getFail(String errInfo) {
                showToast(errInfo);
                reLoFragment.endAnim();
            }
        });
    }

    private void refreshData() {
        // refreshTask backs up and then clears the shown list before this runs, so the first
        // record's time is read from the backup, which must be non-empty.
        String firstTime = reLoFragment.getBackDatas().get(0).time;

        // Only records whose status text is "未打印" are sent, so the reply can carry their new
        // status.
        String printingIds = getPrintingIds();
        CourierHelperApi.refreshPrintBoxStatusInfo(siid, upsign, firstTime, printingIds, new CourierHelperApi.refreshPrintBoxStatusInfoCallBack() {
            @Override
            public void refreshSuc(List<PrinterStatusInfo> newDatas, List<PrinterStatusInfo> statusInfos) {

                // The list is rebuilt as new records first, then the backup, then statuses are
                // overwritten. For example, backup [B(未打印), C], newDatas [A] and statusInfos
                // [B(已打印)] give [A, B(已打印), C].
                reLoFragment.getDatas().clear();
                reLoFragment.endAnim();

                if (newDatas != null){
                    reLoFragment.getDatas().addAll(newDatas);
                }
                reLoFragment.getDatas().addAll(reLoFragment.getBackDatas());

                if (statusInfos != null){
                    updatePrintStatus(reLoFragment.getDatas(), statusInfos);
                }

                reLoFragment.getAdatper().notifyDataSetChanged();
            }

            @Override
            public void refreshFail(String errInfo) {
                reLoFragment.endAnim();
                reLoFragment.getDatas().clear();
                reLoFragment.getDatas().addAll(reLoFragment.getBackDatas());
                reLoFragment.getAdatper().notifyDataSetChanged();
                showToast(errInfo);
            }
        });
    }

    /**
     * 利用Android Handler无限轮询
     */
    private final Handler handler = new Handler();
    /**
     * Each tick starts the refresh animation, backs up and clears the list, and triggers a
     * refresh. It then reposts itself, so it runs every DELAY_MILLIS until removeCallbacks cancels
     * it.
     */
    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // 延迟任务
            reLoFragment.startRefreshAnim();
            // The size is read before clearDatas(). refreshDataTrigger then gets the count shown
            // before this tick: 0 loads the first page, and anything else refreshes incrementally.
            int size = reLoFragment.getDatas().size();
            // The backup must be taken before clearing, because refreshData reads its cursor and
            // pending ids from it and restores it on failure.
            reLoFragment.backData();
            reLoFragment.clearDatas();
            refreshDataTrigger(size);
            // 递归，能够一直执行
            handler.postDelayed(this, DELAY_MILLIS);
        }
    };

    // Join point created lazily on first onResume; routes the call through the matching aspects
    private volatile AndroidAopJoinPoint onResumeJoinPoint;

    /**
     * The join point's invoker runs this body. It removes any pending tick before posting, so
     * repeated resumes leave exactly one tick queued, 60000 ms after this call.
     */
    @AopKeep
    public final void onResume$$d7861385f65a4415d2ac1a94f5d25a59$$AndroidAOP()
    {
        super.onResume();
        handler.removeCallbacks(refreshTask);
        handler.postDelayed(refreshTask, DELAY_MILLIS);
    }

    @Override
    @AopKeep
    protected void onResume()
    {
        try {
            // The double-checked lock on the volatile field builds the join point once per
            // activity. The join point names the MatchActLifecycle cut class, no arguments, a void
            // return and the invoker that calls the body above.
            if (onResumeJoinPoint == null) {
                synchronized (this) {
                    if (onResumeJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_printer_PrinterStatusShowPage$Invoke3dc12f5a27b1a3ee40ae3b729988a480",
                                PrinterStatusShowPage.class, "onResume",
                                "onResume$$d7861385f65a4415d2ac1a94f5d25a59$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new PrinterStatusShowPage$Invoke3dc12f5a27b1a3ee40ae3b729988a480(), false);
                        onResumeJoinPoint = point;
                    }
                }
            }
            // Runs the matched aspects, which reach the body through the invoker; the null
            // arguments match the empty argument and parameter lists.
            onResumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable throwable) {
            // Anything the aspects or the body throw, checked or not, reaches the caller of
            // onResume unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Cancelling the pending tick stops polling while the page is not visible; the next
        // onResume schedules it again.
        handler.removeCallbacks(refreshTask);
    }

    /**
     * Has no overrides, so it adds no item offsets and draws nothing.
     */
    private class PrinterStatusDecoration extends RecyclerView.ItemDecoration{

    }

    /**
     * Each status entry updates only the first record with an equal id, then moves to the next
     * entry; entries with no matching record are ignored. Each statusInfo.id must be non-null.
     */
    private void updatePrintStatus(List<PrinterStatusInfo> oldInfos, List<PrinterStatusInfo> statusInfos) {
        for (int i=0; i<statusInfos.size(); i++) {
            PrinterStatusInfo statusInfo = statusInfos.get(i);
            for (int j=0; j<oldInfos.size(); j++) {
                PrinterStatusInfo oldInfo = oldInfos.get(j);
                if (statusInfo.id.equals(oldInfo.id)) {
                    oldInfo.status = statusInfo.status;
                    break;
                }
            }
        }
    }

    /**
     * Joins the ids of backed-up records whose status text is "未打印" with commas. For example, ids
     * 5 and 9 give "5,9", and no pending records give "".
     */
    private String getPrintingIds() {
        StringBuilder ids = new StringBuilder();
        List<PrinterStatusInfo> backDatas = reLoFragment.getBackDatas();
        for (int i=0; i<backDatas.size(); i++) {
            PrinterStatusInfo oldInfo = backDatas.get(i);
            if (oldInfo.getStatusText().equals("未打印")) {
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(oldInfo.id);
            }
        }

        return ids.toString();
    }

    @Override
    public void refreshDataTrigger(int index) {
        // refreshTask passes the count shown before its tick, so an empty list loads the first
        // page and any other count refreshes incrementally.
        if (index==0) {
            getTen();
        } else {
            refreshData();
        }
    }

    @Override
    public void loadMoreDataTrigger(int index) {
        // Index 0 reloads the first page; any other index appends the page after the last record.
        if (index==0) {
            getTen();
        } else {
            getMore();
        }
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new PrinterStatusViewHolder(view);
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, Object data) {
        // Holders or data of other types are left unbound.
        if (holder instanceof PrinterStatusViewHolder && data instanceof PrinterStatusInfo){
            //更新界面数据
            ((PrinterStatusViewHolder) holder).lineTop.setVisibility(isFirst((PrinterStatusInfo) data) ? View.VISIBLE : View.GONE);
            ((PrinterStatusViewHolder) holder).mDes.setText(((PrinterStatusInfo)data).name);
            ((PrinterStatusViewHolder) holder).mTime.setText(((PrinterStatusInfo)data).getShowTime());
            // Records flagged by isPrinterStatus hide both the status text and its icon.
            if (((PrinterStatusInfo) data).isPrinterStatus()) {
                ((PrinterStatusViewHolder) holder).mStatusText.setVisibility(View.GONE);
                ((PrinterStatusViewHolder) holder).mStatusImg.setVisibility(View.GONE);
            } else {
                ((PrinterStatusViewHolder) holder).mStatusText.setVisibility(View.VISIBLE);
                ((PrinterStatusViewHolder) holder).mStatusImg.setVisibility(View.VISIBLE);
                ((PrinterStatusViewHolder) holder).mStatusText.setText(((PrinterStatusInfo)data).getStatusText());
                int printerStatusImg;
                int printerStatusColor;
                // "未打印" maps to the blue printing icon, "已打印" to the green success icon and "打印失败"
                // to the red failed icon. Any other text gets the failed icon in grey.
                switch (((PrinterStatusInfo)data).getStatusText()) {
                    case "未打印":
                        printerStatusImg = R.drawable.printer_status_printing;
                        printerStatusColor = R.color.blue_3c85e8;
                        break;
                    case "已打印":
                        printerStatusImg = R.drawable.printer_status_successed;
                        printerStatusColor = R.color.green_47c951;
                        break;
                    case "打印失败":
                        printerStatusImg = R.drawable.printer_status_failed;
                        printerStatusColor = R.color.red_ff0000;
                        break;
                    default:
                        printerStatusImg = R.drawable.printer_status_failed;
                        printerStatusColor = R.color.grey_333333;
                        break;
                }
                ((PrinterStatusViewHolder) holder).mStatusText.setTextColor(getResources().getColor(printerStatusColor));
                ((PrinterStatusViewHolder) holder).mStatusImg.setImageResource(printerStatusImg);
            }
        }
    }

    private boolean isFirst(PrinterStatusInfo printerStatusInfo) {
        // Requires a non-empty list and a non-null first expid; because the match is by expid,
        // several rows can count as first.
        return reLoFragment.getDatas().get(0).expid.equals(printerStatusInfo.expid);
    }

    /**
     * Looks up the item's views once per holder, so bindData only sets their content.
     */
    private class PrinterStatusViewHolder extends RecyclerView.ViewHolder{
        private final View lineTop;
        private final TextView mDes;
        private final TextView mTime;
        private final TextView mStatusText;
        private final ImageView mStatusImg;

        public PrinterStatusViewHolder(View itemView) {
            super(itemView);
            lineTop = itemView.findViewById(R.id.item_printer_status_normal_line_top);
            mDes = itemView.findViewById(R.id.item_printer_status_normal_name_or_describe);
            mTime = itemView.findViewById(R.id.item_printer_status_normal_time);
            mStatusText = itemView.findViewById(R.id.item_printer_status_normal_print_status_text);
            mStatusImg = itemView.findViewById(R.id.item_printer_status_normal_print_status_pic);
        }


    }

    @Override
    public int getItemLayout(int viewType) {
        // One layout serves every row, which matches getItemViewType returning 0 for every index.
        return R.layout.item_printer_status_normal;
    }

    @Override
    public int getItemViewType(int index) {
        return 0;
    }

    @Override
    protected String getTitleText() {
        return "打印记录";
    }

    @Override
    protected void onClickNotBack(View view) {

    }

}
