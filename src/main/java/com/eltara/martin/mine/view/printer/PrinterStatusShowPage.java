/*
 * Shows one cloud print box's details from intent extras and a list of its print records held in a
 * RefreshAndLoadMoreFragment. The fragment calls back here. An empty list loads the first batch. A
 * refresh sends the newest time and the ids of unprinted records, so the server returns new
 * entries and status changes. Load-more pages on from the oldest time. While the page is resumed,
 * a handler repeats the refresh every minute, backing up the current list first so refreshData can
 * merge against it.
 */
package com.eltara.martin.mine.view.printer;

import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.print.data.BoxDetail;
import com.eltara.martin.fragment.RefreshAndLoadMoreFragment;

import java.util.List;

/**
 * 云打印机详情页
 * 用于展示一个打印机本身的详情
 */
public class PrinterStatusShowPage extends TitleFragmentActivity implements RefreshAndLoadMoreFragment.CallBack {

    /**
     * Auto-refresh interval, 60000 ms.
     */
    public static final int DELAY_MILLIS = 60 * 1000;
    public static final String REASON_NO_MORE = "没有更多了";

    @FVBId(R.id.page_printer_status_show_recycler_view)
    private FrameLayout mContainer;
    @FVBId(R.id.page_printer_status_show_name)
    private TextView mName;
    @FVBId(R.id.page_printer_status_show_online_and_wifi_name)
    private TextView mIsOnlineAndWifiName;
    @FVBId(R.id.page_printer_status_show_siid)
    private TextView mSiid;
    @FVBId(R.id.page_printer_status_show_img)
    private ImageView mImg;

    /**
     * Holds the visible list (getDatas) and a backup (getBackDatas) filled by backData;
     * refreshData merges from the backup, not the visible list.
     */
    private RefreshAndLoadMoreFragment<PrinterStatusInfo> reLoFragment;
    private String siid;
    private String upsign;
    private BoxDetail info;


    /**
     * Created on the thread that builds the activity, so refreshTask runs on the UI thread.
     */
    private Handler handler = new Handler();
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            reLoFragment.startRefreshAnim();
            // The size is read before clearing and chooses the path: 0 goes to getTen, and
            // anything else goes to refreshData. For example, 10 shown records lead to refreshData
            // with those 10 as the backup.
            int refreshType = reLoFragment.getDatas().size();
            // The backup must be taken before clearing, since refreshData and its failure path
            // rebuild the list from it.
            reLoFragment.backData();
            reLoFragment.clearDatas();
            refreshDataTrigger(refreshType);
            // Reschedules itself, so one post keeps a 60-second loop running until
            // removeCallbacks.
            handler.postDelayed(this, DELAY_MILLIS);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Removed first so repeated resumes never stack several loops.
        handler.removeCallbacks(refreshTask);
        handler.postDelayed(refreshTask, DELAY_MILLIS);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the loop while hidden; onResume restarts it after a full delay.
        handler.removeCallbacks(refreshTask);
    }

    @Override
    protected void childCreateThing() {
        getIntentInfo();
        initRecyclerView();
    }

    private void getIntentInfo() {
        siid = getIntent().getStringExtra("siid");
        mSiid.setText(siid);
        upsign = getIntent().getStringExtra("upsign");
        info = (BoxDetail) getIntent().getSerializableExtra("info");
        mName.setText(info.comment);
        // Three display states: offline; online with the printer disconnected, shown as an
        // exception; and online and connected, adding the Wi-Fi name when Wi-Fi is connected.
        // Offline leaves the image as the layout sets it.
        if (info.isOnline()) { //在线
            if (info.isPrinterConnected()) {
                if(info.isWifiConnected()) {
                    mIsOnlineAndWifiName.setText("在线|无线网络（" + info.wifiname + "）");
                }else {
                    mIsOnlineAndWifiName.setText("在线");
                }
                mImg.setImageResource(R.drawable.printer_online);
            } else {
                mIsOnlineAndWifiName.setText("异常");
                mImg.setImageResource(R.drawable.printer_exception);
            }
        } else {
            mIsOnlineAndWifiName.setText("离线");
        }
    }

    /**
     * 获取前十条
     */
    private void getTen() {
        // Replaces the whole list with the server's first batch.
        CourierHelperApi.getPrintBoxStatusInfo(siid, upsign, new CourierHelperApi.GetPrintBoxStatusInfoCallBack() {
            @Override
            public void getSuc(List<PrinterStatusInfo> data) {
                reLoFragment.getDatas().clear();
                reLoFragment.getDatas().addAll(data);
                reLoFragment.endAnim();
                reLoFragment.getAdatper().notifyDataSetChanged();
            }

            @Override
            public void getFail(String msg) {
                reLoFragment.endAnim();
                showToast(msg);
            }
        });
    }

    /**
     * The fragment is placed into the container, and this activity supplies its view holders and
     * binding through CallBack.
     */
    private void initRecyclerView() {
        reLoFragment = new RefreshAndLoadMoreFragment<>();
        reLoFragment.setCallBack(this);
        reLoFragment.setItemDecoration(new PrinterStatusDecoration());
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.page_printer_status_show_recycler_view, reLoFragment);
        beginTransaction.commit();
    }

    private void getMore() {
        // The last record's time is the paging cursor; loadMoreDataTrigger sends refreshType 0 to
        // getTen instead, so this path expects at least one record.
        String lastTime = reLoFragment.getDatas().get(reLoFragment.getDatas().size() - 1).time;
        CourierHelperApi.getMorePrintBoxStatusInfo(siid, upsign, lastTime, new CourierHelperApi.GetMorePrintBoxInfoCallBack() {
            @Override
            public void getSuc(List<PrinterStatusInfo> data) {
                // New pages are appended without checking for records already in the list.
                reLoFragment.getDatas().addAll(data);
                reLoFragment.endAnim();
                reLoFragment.getAdatper().notifyDataSetChanged();
            }

            @Override
            public void getFail(String msg) {
                showToast(msg);
                reLoFragment.endAnim();
            }
        });
    }

    private void refreshData() {
        // The backup's first record is taken as the newest; refreshTask only reaches here with a
        // non-empty backup.
        String topTime = reLoFragment.getBackDatas().get(0).time;
        String printingIds = getPrintingIds();

        CourierHelperApi.refreshPrintBoxStatusInfo(siid, upsign, topTime, printingIds, new CourierHelperApi.refreshPrintBoxStatusInfoCallBack() {
            @Override
            public void refreshSuc(List<PrinterStatusInfo> newData, List<PrinterStatusInfo> staData) {
                // Rebuilds the list with new records first and the backed-up ones after, then
                // patches statuses in place by id. Example: backup [A unprinted, B printed],
                // newData [C], staData [A printed] gives [C, A printed, B printed].
                reLoFragment.getDatas().clear();
                reLoFragment.endAnim();
                if (newData != null) { //增加新数据
                    reLoFragment.getDatas().addAll(newData);
                }
                reLoFragment.getDatas().addAll(reLoFragment.getBackDatas());  //添加旧数据
                if (staData != null) {  //更新旧数据
                    updatePrintStatus(reLoFragment.getDatas(), staData);
                }
                reLoFragment.getAdatper().notifyDataSetChanged();
            }

            @Override
            public void refreshFail(String msg) {
                // On failure the backup is restored so the list does not stay empty after
                // refreshTask cleared it.
                reLoFragment.getDatas().clear();
                reLoFragment.getDatas().addAll(reLoFragment.getBackDatas());
                reLoFragment.getAdatper().notifyDataSetChanged();
                reLoFragment.endAnim();
                showToast(msg);
            }
        });
    }

    /**
     * Each update sets the status of the first record with the same id; updates whose id is not
     * found are ignored.
     */
    private void updatePrintStatus(List<PrinterStatusInfo> oldData, List<PrinterStatusInfo> updateData) {
        for (int i = 0; i < updateData.size(); i++) {
            PrinterStatusInfo udi = updateData.get(i);
            for (int m = 0; m < oldData.size(); m++) {
                PrinterStatusInfo ol = oldData.get(m);
                if (udi.id.equals(ol.id)) {
                    ol.status = udi.status;
                    break;
                }
            }
        }
    }

    /**
     * 后台上次请求下来的数据 status为0的  的id的合集
     * 用  , 连接
     */
    private String getPrintingIds() {
        StringBuilder builder = new StringBuilder();
        List<PrinterStatusInfo> backDatas = reLoFragment.getBackDatas();
        for (int i = 0; i < backDatas.size(); i++) {
            PrinterStatusInfo printerStatusInfo = backDatas.get(i);
            // Compares display text, so only records with status "0" are sent as still printing.
            if (printerStatusInfo.getStatusText().equals(PrinterStatusInfo.STATUS_UNPRINT)) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(printerStatusInfo.id);
            }
        }
        return builder.toString();
    }

    @Override
    public void refreshDataTrigger(int refreshType) {
        // A value of 0 means nothing is loaded yet, so the first batch is fetched instead of a
        // merge.
        if (refreshType == 0) {
            getTen();
        } else {
            refreshData();
        }
    }

    @Override
    public void loadMoreDataTrigger(int refreshType) {
        if (refreshType == 0) {
            getTen();
        } else {
            getMore();
        }
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View itemView) {
        return new PrinterStatusViewHolder(itemView);
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, Object data) {
        // Rows with any other holder or data type are left unbound.
        if (!(holder instanceof PrinterStatusViewHolder) || !(data instanceof PrinterStatusInfo)) {
            return;
        }
        PrinterStatusViewHolder p = (PrinterStatusViewHolder) holder;

        // Every row whose expid matches the first record's expid shows the top line, not only
        // position 0.
        p.lineTop.setVisibility(isFirst((PrinterStatusInfo) data) ? View.VISIBLE : View.GONE);

        p.mDes.setText(((PrinterStatusInfo) data).name);

        p.mTime.setText(((PrinterStatusInfo) data).getShowTime());


        if (((PrinterStatusInfo) data).isPrinterStatus()) {
            p.mStatusText.setVisibility(View.GONE);
            p.mStatusImg.setVisibility(View.GONE);
        } else {
            p.mStatusText.setVisibility(View.VISIBLE);
            p.mStatusImg.setVisibility(View.VISIBLE);
            p.mStatusText.setText(((PrinterStatusInfo) data).getStatusText());
            int color = R.color.grey_333333;
            // The status text maps to an index and then to an icon and colour: printed gets the
            // success icon in green, unprinted the printing icon in blue, and failed keeps the
            // failed icon in red. Unknown keeps the failed icon with grey text.
            int status = 0;

            switch (((PrinterStatusInfo) data).getStatusText()) {
                case PrinterStatusInfo.STATUS_PRINTED:
                    status = 0;
                    break;
                case PrinterStatusInfo.STATUS_UNPRINT:
                    status = 1;
                    break;
                case PrinterStatusInfo.STATUS_FAILED:
                    status = 2;
                    break;
                case PrinterStatusInfo.STATUS_UNKONOWN:
                    status = -1;
                    break;
            }

            int statusPicId = R.drawable.printer_status_failed;
            switch (status) {
                case 0:
                    statusPicId = R.drawable.printer_status_successed;
                    color = R.color.green_47c951;
                    break;
                case 1:
                    statusPicId = R.drawable.printer_status_printing;
                    color = R.color.blue_3c85e8;
                    break;
                case 2:
                    color = R.color.red_ff0000;
                    break;
            }


            p.mStatusText.setTextColor(getResources().getColor(color));
            p.mStatusImg.setImageResource(statusPicId);
        }
    }

    private boolean isFirst(PrinterStatusInfo data) {
        return reLoFragment.getDatas().get(0).expid.equals(data.expid);
    }

    private class PrinterStatusViewHolder extends RecyclerView.ViewHolder {

        private View lineTop;
        private TextView mDes;
        private TextView mTime;
        private TextView mStatusText;
        private ImageView mStatusImg;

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
        return R.layout.item_printer_status_normal;
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type, so getItemLayout ignores viewType.
        return 0;
    }

    @Override
    protected void onClickNotBack(View view) {
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_printer_status_show;
    }

    @Override
    protected String getTitleText() {
        return "打印记录";
    }

    private class PrinterStatusDecoration extends RecyclerView.ItemDecoration {

    }
}
