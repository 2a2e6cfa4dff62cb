/*
 * Adapts a list of JSON templates to ListView rows built from a shared item layout. The row's
 * selection and action controls are hidden once, at inflation, and each bind rebuilds the content
 * area from the template text. setList swaps the list and refreshes; a null list yields no rows.
 */
package com.eltara.courier.ui.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.courier.R;

import org.json.JSONObject;

import java.util.List;

/**
 * Rows of the QQ template list (QQTemplateFragment): each server template ("title", "content") shows
 * its title and one {@link QQTemplateView} line per content line, labelled with the text before its
 * {{DATA}} field. The list may be null until the first load.
 */
public class QQTemplateAdapter extends BaseAdapter {

    private final Context mContext;
    private List<JSONObject> mList;

    public QQTemplateAdapter(Context context, List<JSONObject> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setList(List<JSONObject> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions give null, which getView shows as an empty title with no lines.
        return mList == null || position < 0 || position >= mList.size() ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_message_qqmodel_item, parent, false);
            holder = new ViewHolder();
            holder.title = convertView.findViewById(R.id.tv_qqmodel_title);
            holder.content = convertView.findViewById(R.id.layout_qqmodel_content);
            // Done only when inflating, since recycled rows keep the hidden state.
            hide(convertView, R.id.tv_check);
            hide(convertView, R.id.btn_delete);
            hide(convertView, R.id.btn_et);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JSONObject item = (JSONObject) getItem(position);
        holder.title.setText(item == null ? "" : item.optString("title"));
        // Recycled rows still hold the previous template's lines, so those are cleared before
        // adding.
        holder.content.removeAllViews();
        if (item != null) {
            // optString gives an empty string for a missing key, which splits into one empty line.
            String[] lines = item.optString("content").split("\\n");
            for (String line : lines) {
                QQTemplateView lineView = new QQTemplateView(mContext);
                // Limit -1 keeps empty pieces, so index 0 exists even for a line that is only
                // {{DATA}} (an empty label); "Name:{{DATA}}" gives the label "Name:", and a line
                // without the field is used whole.
                lineView.setItemLabel(line.split("\\{\\{DATA\\}\\}", -1)[0]);
                lineView.setVisiable(false);
                holder.content.addView(lineView);
            }
        }
        return convertView;
    }

    private static void hide(View root, int id) {
        View v = root.findViewById(id);
        if (v != null) {
            v.setVisibility(View.GONE);
        }
    }

    private static class ViewHolder {
        TextView title;
        LinearLayout content;
    }
}
