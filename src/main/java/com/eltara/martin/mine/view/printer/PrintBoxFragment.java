/*
 * Shows the saved cloud printers in a list and reloads them through
 * CourierHelperApi.getSavedCloudPrinters on every onResume. A successful reply replaces the
 * contents of datas, the one list the nested adapter reads for its count and rows. The reply also
 * sets which of the data and empty blocks are visible. Tapping a row opens the print box detail
 * route or shows a toast, depending on isPrintBox. The add buttons open
 * SearchCloudPrinterActivity, and the empty block jumps to a mini app.
 */
package com.eltara.martin.mine.view.printer;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.common.StringUtils;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.api.CourierHelperApi;
import com.eltara.application.CourierApplication;
import com.eltara.courier.R;
import com.eltara.courier.print.PrintRouter;
import com.eltara.courier.router.AppRouter;

import java.util.ArrayList;
import java.util.List;

public class PrintBoxFragment extends Fragment implements View.OnClickListener{

    @Click
    @FVBId(R.id.fragment_print_box_add_new)
    private TextView mAddNew;
    @Click
    @FVBId(R.id.add_cloud_printer_box)
    private LinearLayout mAddPrintBox;
    @FVBId(R.id.fragment_print_box_container)
    private RecyclerView mList;
    @FVBId(R.id.fragment_print_box_show_data_part)
    private LinearLayout mShowDataPart;

    @Click
    @FVBId(R.id.add_cloud_printer_parent)
    private LinearLayout mNoDataPart;
    @Click
    @FVBId(R.id.empty_ll_content)
    private LinearLayout mLlEmpty;
    private PrintBoxAdapter mAdapter;
    /**
     * Backing list for PrintBoxAdapter; it is cleared and refilled in place and never reassigned,
     * so the adapter and the callbacks share one object.
     */
    private List<CloudPrinterInfo> datas = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_print_box, null);
        // Must run before initList and hideNoDataPart, which dereference the annotated view fields
        // that nothing else in this class assigns.
        LW.go(this, view);
        initList();
        hideNoDataPart();
        return view;
    }

    private void hideNoDataPart(){
        mNoDataPart.setVisibility(View.GONE);
        mLlEmpty.setVisibility(View.GONE);
    }

    private void initList(){
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new PrintBoxAdapter();
        mList.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in onCreateView refreshes the list each time the fragment
        // resumes, including on return from SearchCloudPrinterActivity.
        getPrintBox();
    }

    private void getPrintBox(){
        // getSuc and notData replace datas, while getFail only shows the message, leaving the
        // previous rows and visibility as they were.
        CourierHelperApi.getSavedCloudPrinters(true, new CourierHelperApi.GetSavedCloudPrintersCallBack() {
            @Override
            public void getSuc(List<CloudPrinterInfo> s) {
                // Clear then addAll replaces the rows instead of appending, so repeated resumes do
                // not duplicate printers.
                datas.clear();
                datas.addAll(s);
                mShowDataPart.setVisibility(View.VISIBLE);
                mNoDataPart.setVisibility(View.GONE);
                mLlEmpty.setVisibility(View.GONE);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void notData() {
                // No printers: the list is emptied so getItemCount returns 0, and the empty block
                // mLlEmpty is shown.
                datas.clear();
                mShowDataPart.setVisibility(View.VISIBLE);
                mLlEmpty.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void getFail(String msg) {
                Toast.makeText(CourierApplication.getInstance(),msg,Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.empty_ll_content:
                // Empty-state tap hands a fixed mini-app URI together with a web page address to
                // AppRouter.jumpMiniApp.
                Uri uri = Uri.parse("sjd://miniapp.example/wxminiapp?userName=MINI_PROGRAM_ID&path=/pages/common/blank-page/index?weappSharePath=pages%2Fhome%2Fdashboard%2Findex%3Fkdt_id%3DSHOP_ID");
                String href = "https://shop.example/v2/showcase/homepage?alias=SHOP_ALIAS";
                AppRouter.INSTANCE.jumpMiniApp(this.getContext(), uri, href);
                break;
            // Both add controls share one branch that starts the cloud printer search screen.
            case R.id.fragment_print_box_add_new:
            case R.id.add_cloud_printer_box:
                startActivity(SearchCloudPrinterActivity.Companion.newIntent(getContext()));
                break;
        }
    }

    /**
     * Holder for item_cloud_printer rows; inside this fragment its name shadows the package-level
     * PrintBoxViewHolder, so the adapter below uses this nested one.
     */
    private class PrintBoxViewHolder extends RecyclerView.ViewHolder{
        private TextView mName;
        private TextView mSiid;
        private TextView mOnLine;
        private View mLineTop;
        private ImageView mLight;
        private TextView mAutoPrint;

        PrintBoxViewHolder(View itemView){
            super(itemView);
            mName = itemView.findViewById(R.id.item_cloud_printer_name);
            mSiid = itemView.findViewById(R.id.item_cloud_printer_siid);
            mOnLine = itemView.findViewById(R.id.item_cloud_printer_online); // 状态：在线、离线等
            mLineTop = itemView.findViewById(R.id.item_cloud_printer_line_top);
            mLight = itemView.findViewById(R.id.item_cloud_printer_light); // 灯
            mAutoPrint = itemView.findViewById(R.id.item_cloud_printer_auto);
        }
    }

    /**
     * Renders datas directly, so every change to that list must be followed by a notify call, as
     * the getPrintBox callbacks do.
     */
    private class PrintBoxAdapter extends RecyclerView.Adapter<PrintBoxViewHolder>{

        @Override
        public PrintBoxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_cloud_printer,
                    parent,
                    false);
            return new PrintBoxViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(PrintBoxViewHolder holder, int position) {
            CloudPrinterInfo bean = datas.get(position);
            holder.mName.setText(bean.name);
            // A siid with no value is shown as an empty string; setting text in both branches also
            // overwrites whatever a recycled holder showed before.
            if (StringUtils.noValue(bean.siid)) {
                holder.mSiid.setText("");
            } else {
                holder.mSiid.setText(bean.siid);
            }
            holder.mOnLine.setText(bean.getStatus());
            // Online printers get grey_878787 and all others grey_c5c5c5, matching the status text
            // set above.
            holder.mOnLine.setTextColor(bean.isOnLine() ? getResources().getColor(R.color.grey_878787) : getResources().getColor(R.color.grey_c5c5c5));
            holder.mLight.setImageResource(bean.getPic());
            // Only the first row shows the top divider; resetting to GONE matters because holders
            // are reused at other positions.
            holder.mLineTop.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            holder.mAutoPrint.setVisibility(bean.isAutoPrint() ? View.VISIBLE : View.GONE);
            // Print boxes open their detail screen with siid and devType; any other printer only
            // gets a toast saying desktop cloud printers are managed from the web page on a
            // computer.
            if (bean.isPrintBox()) {
                holder.itemView.setOnClickListener(v -> PrintRouter.navToPrintBoxDetail(getContext(), bean.siid, bean.devType));
            } else {
                holder.itemView.setOnClickListener(v -> Toast.makeText(getContext(), "桌面云打印机请登录电脑网页端管理", Toast.LENGTH_SHORT).show());
            }

        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }
}
