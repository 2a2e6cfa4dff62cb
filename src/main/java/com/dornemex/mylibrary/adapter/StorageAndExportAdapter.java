/*
 * Feeds a RecyclerView with rows built from a list of JSONObject records. Each row shows a weight,
 * a message, a logo loaded through Glide and a tracking number, all read from fixed JSON keys. The
 * constructor or setDatas supplies the list, which the adapter holds by reference and reads on
 * every bind and count. Click and long-click listeners set beforehand are passed into each item
 * holder when it is created. A footer holder type with a status label exists, but getItemViewType
 * reports every position as TYPE_NORMAL.
 */
package com.dornemex.mylibrary.adapter;

import android.content.Context;
import android.content.res.Resources;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltara.courier.base.R;

import java.util.List;

import org.json.JSONObject;

/**
 * 入库和出库的adapter
 */
public class StorageAndExportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<JSONObject> mDatas;

    /**
     * View-type codes; onCreateViewHolder inflates the item layout for TYPE_NORMAL and the footer
     * layout for any other value.
     */
    static final int TYPE_NORMAL = 0;
    static final int TYPE_BOTTOM = 1;

    private String bottomTextTips = "";

    /**
     * Listeners are read only when a holder is created, so setting one after rows exist leaves
     * those holders with the earlier value.
     */
    private MyItemClickListener listener;
    private LongClickListener longClickListener;

    public void setListener(MyItemClickListener listener) {
        this.listener = listener;
    }

    public void setLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public StorageAndExportAdapter(Context context, List<JSONObject> datas) {
        mContext = context;
        mDatas = datas;
    }

    /**
     * Only the reference is stored, so later changes to the caller's list show up at the next bind
     * or count.
     */
    public void setDatas(List<JSONObject> datas) {
        mDatas = datas;
        this.notifyDataSetChanged();
    }

    /**
     * 底部提示label的文字
     *
     * @param bottomTextTips 底部label的提示文字
     */
    public void setBottomTextTips(String bottomTextTips) {
        // onBindViewHolder overwrites this field with its own fixed waiting text before showing
        // the footer, so the footer label shows that text rather than a value set here.
        this.bottomTextTips = bottomTextTips;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_NORMAL) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.storage_out_recyclerview_item, parent, false);
            return new StorageAndExportViewHolder(view, listener, longClickListener);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.storage_out_recyclerview_bottom, parent, false);
            return new StorageAndExportBottomViewHolder(view, listener);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Footer positions show a fixed waiting text and return before the cast to the item holder
        // below, which would fail for a footer holder.
        if (getItemViewType(position) == TYPE_BOTTOM) {
            StorageAndExportBottomViewHolder bottomHolder = (StorageAndExportBottomViewHolder) holder;
            bottomTextTips = "正在等待入库...";
            bottomHolder.tv_bottom_status.setText(bottomTextTips);
            return;
        }

        StorageAndExportViewHolder viewHolder = (StorageAndExportViewHolder) holder;

        // Binding is skipped when the list is null or empty; otherwise position indexes the list
        // directly.
        if (null != mDatas && mDatas.size() > 0) {
            JSONObject jsonObject = mDatas.get(position);
            String weight = jsonObject.optString("weight");
            String message = jsonObject.optString("message");
            // An empty weight shows a prompt in red; otherwise the value gets a " kg" suffix in
            // dark text, so "1.5" becomes "1.5 kg".
            viewHolder.tv_weight.setText(TextUtils.isEmpty(weight) ? "输重量" : weight + " kg");
            viewHolder.tv_failure_message.setText(TextUtils.isEmpty(message) ? "" : message);
            viewHolder.tv_failure_message.setTextColor(mContext.getResources().getColor(R.color.red_f03e08));
            viewHolder.tv_weight.setTextColor(TextUtils.isEmpty(weight) ? mContext.getResources().getColor(R.color.red_f03e08) : mContext.getResources().getColor(R.color.black_333333));
            // optString gives an empty string for a missing key; Glide shows the placeholder
            // drawable until the image arrives, then cross-fades it in.
            Glide.with(mContext)
                    .load(jsonObject.optString("companylogo"))
                    .centerCrop()
                    .placeholder(R.drawable.btn_sort_signed_pressed)
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .into(viewHolder.circle_logo);
            viewHolder.tv_express_number.setText(jsonObject.optString("kuaidinum"));
        }
    }

    /**
     * Holds the four views of an item row and forwards taps and long presses to the listeners
     * passed in at construction.
     */
    public static class StorageAndExportViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_weight;
        private TextView tv_failure_message;
        private ImageView circle_logo;
        private TextView tv_express_number;

        public StorageAndExportViewHolder(final View itemView, final MyItemClickListener listener, final LongClickListener longClickListener) {
            super(itemView);

            tv_weight = (TextView) itemView.findViewById(R.id.storage_out_tv_weight);
            tv_failure_message = (TextView) itemView.findViewById(R.id.storage_out_tv_message_reason);
            circle_logo = (ImageView) itemView.findViewById(R.id.storage_out_circle_imageview);
            tv_express_number = (TextView) itemView.findViewById(R.id.storage_out_tv_express_number);


            // The position is read at tap time, not at creation, so it matches the row's current
            // place; a null listener makes the tap do nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onItemViewClick(itemView, getPosition());
                    }
                }
            });


            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (null != longClickListener) {
                        longClickListener.onItemViewLongClick(itemView, getPosition());
                    }
                    // Returning true even without a listener marks the long press as consumed, so
                    // no normal click follows it.
                    return true;
                }
            });

        }

    }

    /**
     * Footer holder with a single status label; its taps go to the same item click listener as
     * normal rows.
     */
    public static class StorageAndExportBottomViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_bottom_status;

        public StorageAndExportBottomViewHolder(final View itemView, final MyItemClickListener listener) {
            super(itemView);
            tv_bottom_status = (TextView) itemView.findViewById(R.id.storage_out_tv_bottom_label);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onItemViewClick(itemView, getPosition());
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position, including the last, is reported as TYPE_NORMAL.
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // The count equals the list size, with no extra row added for a footer.
        return mDatas.size();
    }
}
