/*
 * Holds the three views of one print box search row. They are looked up once by id when the holder
 * is built, so PrintBoxAdapter can fill them on every bind without searching again.
 */
package com.eltara.courier.mine.view.printer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltara.courier.R;

public class PrintBoxViewHolder extends RecyclerView.ViewHolder {

    public TextView siid;
    public TextView name;
    /**
     * PrintBoxAdapter shows this divider only on the first row.
     */
    public View lineTop;

    public PrintBoxViewHolder(@NonNull View itemView) {
        super(itemView);
        siid = itemView.findViewById(R.id.item_print_box_search_siid);
        lineTop = itemView.findViewById(R.id.item_print_box_search_line_top);
        name = itemView.findViewById(R.id.item_print_box_search_name);
    }
}
