/*
 * Lists boxes found by the broadcast search as rows showing siid and name, reading from a list the
 * owner passes in and keeps appending to. Tapping a row runs the whole add flow. It calls startAdd
 * on the owner, then CourierHelperApi.addPrintBox with the row's siid and name, and on success
 * opens the box detail page. endAdd is called after either outcome.
 */
package com.eltara.martin.mine.view.printer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.eltara.api.CourierHelperApi;
import com.eltara.application.CourierApplication;
import com.eltara.courier.R;
import com.eltara.courier.print.PrintRouter;

import java.util.List;

public class PrintBoxAdapter extends RecyclerView.Adapter<PrintBoxViewHolder> {

    /**
     * Held by reference, so changes the owner makes appear after it calls notifyDataSetChanged.
     */
    private List<PrintBoxSearchInfo> datas;
    Context context;
    AddPrintBoxCallBack callBack;

    public PrintBoxAdapter(List<PrintBoxSearchInfo> datas, Context context, AddPrintBoxCallBack callBack) {
        this.datas = datas;
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    public PrintBoxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with the application context rather than the parent's context.
        View itemView = LayoutInflater.from(CourierApplication.getInstance().getApplicationContext()).inflate(R.layout.item_print_box_search, parent, false);
        return new PrintBoxViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PrintBoxViewHolder holder, final int position) {
        final String siid = datas.get(position).siid;
        final String devType = datas.get(position).devType;
        holder.siid.setText(siid);
        holder.name.setText(datas.get(position).name);
        // Only the first row shows its top line.
        holder.lineTop.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            callBack.startAdd();//【回调】通知开始添加
            // The name is read from the list when the row is tapped, while siid and devType were
            // captured when the row was bound.
            CourierHelperApi.addPrintBox(siid, datas.get(position).name, new CourierHelperApi.AddPrintBoxCallBack() {
                @Override
                public void addSuc(String siid) {
                    // The siid passed on is the one returned by the add call, which shadows the
                    // row's captured siid.
                    PrintRouter.navToPrintBoxDetail(context, siid, devType);
                    callBack.endAdd();
                }

                @Override
                public void addFail() {
                    callBack.endAdd();
                }
            });
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    //[内部接口！回调接口]，申明在PrintBoxAdapter下的
    public interface AddPrintBoxCallBack {
        void startAdd();//定义了方法，没有方法体，由使用方来实现！

        void endAdd();
    }
}
