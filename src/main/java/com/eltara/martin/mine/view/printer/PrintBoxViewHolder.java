/*
 * Row holder for print box search results that looks up the siid, top-line and name views once at
 * construction and exposes them as public fields for an adapter to fill.
 */
package com.eltara.martin.mine.view.printer;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltara.courier.R;

public class PrintBoxViewHolder extends RecyclerView.ViewHolder {
    public TextView siid;
    public View lineTop;
    public TextView name;

    public PrintBoxViewHolder(View itemView) {
        super(itemView);
        siid = itemView.findViewById(R.id.item_print_box_search_siid);
        lineTop = itemView.findViewById(R.id.item_print_box_search_line_top);
        name = itemView.findViewById(R.id.item_print_box_search_name);
    }


}
