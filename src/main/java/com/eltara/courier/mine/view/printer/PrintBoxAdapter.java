/*
 * Binds print box search results into rows showing each box's siid and name, and turns a row tap
 * into an add request. A tap first calls startAdd on the supplied AddPrintBoxCallBack, then sends
 * the siid and name through CourierHelperApi.addPrintBox. On success it opens the print box detail
 * screen for the returned siid with the row's devType. endAdd runs on both success and failure, so
 * every startAdd is matched by one endAdd.
 */
package com.eltara.courier.mine.view.printer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltara.api.CourierHelperApi;
import com.eltara.courier.R;
import com.eltara.courier.application.CourierApplication;
import com.eltara.courier.print.PrintRouter;

import java.util.List;

// 打印箱列表

public class PrintBoxAdapter extends RecyclerView.Adapter<PrintBoxViewHolder> {

    /**
     * Held as given rather than copied, so binding and getItemCount always read the caller's
     * current list.
     */
    private final List<PrintBoxSearchInfo> datas;

    final Context context;
    final AddPrintBoxCallBack callBack;

    public PrintBoxAdapter(List<PrintBoxSearchInfo> datas, Context context, AddPrintBoxCallBack callBack) {
        this.datas = datas;
        this.context = context;
        this.callBack = callBack;
    }

    @NonNull
    @Override
    public PrintBoxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the application context rather than the parent's context.
        View inflate = LayoutInflater.from(CourierApplication.getInstance().getApplicationContext()).inflate(R.layout.item_print_box_search, parent, false);
        return new PrintBoxViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull PrintBoxViewHolder holder, final int position) {
        String siid = datas.get(position).siid;
        String devType = datas.get(position).devType;
        holder.siid.setText(siid);
        holder.name.setText(datas.get(position).name);
        // Only the first row shows its top divider.
        holder.lineTop.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            callBack.startAdd();
            // The row's name is read from datas at tap time by the bound position, while siid and
            // devType were captured at bind time.
            CourierHelperApi.addPrintBox(siid, datas.get(position).name, new CourierHelperApi.AddPrintBoxCallBack() {
                @Override
                public void addSuc(String siid) {
                    // Opens the detail screen with the siid handed back by the add call, paired
                    // with the devType of the tapped row.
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

    public interface AddPrintBoxCallBack {
        void startAdd();

        void endAdd();
    }
}
