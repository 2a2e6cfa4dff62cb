/*
 * Feeds a flat, reorderable list of order rows, each a string map, to a list view and tracks which
 * rows the user has ticked. remove and insert change the backing list in place and refresh, so a
 * row can be moved by removing it and inserting it at the new index. getView binds a cached holder
 * and switches the carrier and tracking-number views on type. It also keeps checkedItem in step
 * with each row's checkbox and calls the registered OnTopItemCheckChangeListener after every
 * change.
 */
package com.eltara.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltara.courier.R;
import com.eltara.util.ToolUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DragSortAdapter extends BaseAdapter {

    private Context context;
    private List<Map<String, String>> item_list;
    private int type;
    /**
     * Holds the rows the user has ticked. Lookups use contains, which relies on Map equality, so
     * two distinct maps with identical entries count as the same row. The four-argument
     * constructor replaces this list with the caller's list, so ticks then land in that shared
     * list.
     */
    private List<Map<String, String>> checkedItem = new ArrayList<>();
    private OnTopItemCheckChangeListener listener;

    public DragSortAdapter(Context context, int type, List<Map<String, String>> item_list) {
        this.context = context;
        this.type = type;
        this.item_list = item_list;
    }

    public DragSortAdapter(Context context, int type, List<Map<String, String>> item_list, List<Map<String, String>> checkedItem) {
        this.context = context;
        this.type = type;
        this.item_list = item_list;
        this.checkedItem = checkedItem;
    }


    /**
     * Replaces the backing list reference, not its contents, then redraws.
     */
    public void setItem_list(List<Map<String, String>> item_list) {
        this.item_list = item_list;
        notifyDataSetChanged();
    }

    /**
     * 删除条目
     */
    public void remove(int position) {
        // Changes the list the caller passed in, so the caller sees the removal too. position must
        // lie between 0 and size-1.
        item_list.remove(position);
        notifyDataSetChanged();
    }

    /**
     * 插入条目
     */
    public void insert(Map<String, String> item, int position) {
        // Valid positions run from 0 to size inclusive, and size appends the item at the end.
        item_list.add(position, item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list is shown as empty instead of failing.
        return item_list == null ? 0 : item_list.size();
    }

    @Override
    public Object getItem(int position) {
        return item_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemHolder itemHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_drag_item, null);
            itemHolder = new ItemHolder();
            itemHolder.gotAddr = (TextView) convertView.findViewById(R.id.le_id_tv_gotaddr);
            itemHolder.time = (TextView) convertView.findViewById(R.id.le_id_tv_time);
            itemHolder.phone = (TextView) convertView.findViewById(R.id.le_id_tv_phone);
            itemHolder.sender = (TextView) convertView.findViewById(R.id.le_id_tv_sender);
            itemHolder.receiver = (TextView) convertView.findViewById(R.id.le_id_tv_receiver);
            itemHolder.category = (TextView) convertView.findViewById(R.id.le_id_tv_category);
            itemHolder.farright = (TextView) convertView.findViewById(R.id.le_id_tv_farright);
            itemHolder.plus = (TextView) convertView.findViewById(R.id.le_id_tv_plus);
            itemHolder.com = (TextView) convertView.findViewById(R.id.le_id_tv_com);
            itemHolder.danhao = (TextView) convertView.findViewById(R.id.le_id_tv_danhao);
            itemHolder.drag_handler = (ImageView) convertView.findViewById(R.id.drag_handle);
            itemHolder.cbChoose = (CheckBox) convertView.findViewById(R.id.rb_choose);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) convertView.getTag();
        }

        Map<String, String> map = item_list.get(position);
        String gotAddr = ToolUtil.replaceNull(map.get("gotAddr"), "空");
        itemHolder.gotAddr.setText(gotAddr);
        itemHolder.time.setText(map.get("time"));
        final String phone = map.get("phone");
        itemHolder.phone.setText(phone);
        itemHolder.phone.setText(Html.fromHtml("<u>" + map.get("phone") + "</u>"));// 下划线
        itemHolder.sender.setText(map.get("sender"));
        itemHolder.receiver.setText(map.get("receiver").replace("\n", ""));
        String category = map.get("typeOrWeight");
        String s = map.get("sentdept");
        String com = map.get("com");

        itemHolder.plus.setText(map.get("plus"));

        // Type 1 hides the carrier, tracking-number and far-right views and folds the carrier into
        // the category line, e.g. com A and category B give A   B. Type 2 fills each view
        // separately, and other types set none of them.
        if (type == 1) {
            itemHolder.farright.setVisibility(View.GONE);
            itemHolder.com.setVisibility(View.GONE);
            itemHolder.danhao.setVisibility(View.GONE);
            itemHolder.category.setText(com + "   " + category);
        } else if (type == 2) {
            itemHolder.farright.setText(map.get("farright"));
            itemHolder.com.setText(map.get("com"));
            itemHolder.danhao.setText(map.get("danhao"));
            itemHolder.category.setText(category);
        }

        itemHolder.phone.setTextColor(context.getResources().getColor(R.color.blue));
        itemHolder.phone.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                try {
                    context.startActivity(intent);
                } catch (SecurityException e) {
                    context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                }
            }
        });

        //是否显示checkbox
        if (map.containsKey("showCheckBox")) {
            // The checkbox shows only when the row's map has showCheckBox equal to yes; a missing
            // key hides it.
            itemHolder.cbChoose.setVisibility(map.get("showCheckBox").equals("yes") ? View.VISIBLE : View.GONE);
        } else {
            itemHolder.cbChoose.setVisibility(View.GONE);
        }

        // The listener is attached before the checked state is restored below. As a result, that
        // setChecked call also runs it for this row's position whenever the state actually
        // changes.
        itemHolder.cbChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reads the item at the captured position, adds it to checkedItem at most once on
                // check and removes it on uncheck. It then redraws and notifies the listener,
                // which must have been set beforehand.
                Map<String, String> item = item_list.get(position);
                if (isChecked) {
                    if (!checkedItem.contains(item)) {
                        checkedItem.add(item);
                    }
                } else {
                    if (checkedItem.contains(item)) {
                        checkedItem.remove(item);
                    }
                }

                notifyDataSetChanged();
                listener.onTopItemCheckChange();
            }
        });

        // Restores each recycled checkbox from checkedItem so that ticks follow the data, not the
        // reused view.
        if (checkedItem.contains(map)) {
            itemHolder.cbChoose.setChecked(true);
        } else {
            itemHolder.cbChoose.setChecked(false);
        }


        return convertView;
    }

    class ItemHolder {
        public TextView farright;
        public TextView gotAddr, phone, receiver, sender,
                com, category, danhao, plus;
        public TextView time;
        public ImageView drag_handler;
        public CheckBox cbChoose;
    }

    public void setOnTopItemCheckChangeListener(OnTopItemCheckChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Called after each checkbox change, once checkedItem has been updated.
     */
    public interface OnTopItemCheckChangeListener {
        void onTopItemCheckChange();
    }
}
