/*
 * Shows a list of JSON records, each as a row holding a company logo and a count text, and passes
 * row taps to an optional MyItemClickListener. Glide loads the logo from the record's
 * "companylogo" URL, and the count comes from its "count" field. setDatas swaps the whole list and
 * redraws every row.
 */
package com.eltara.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltara.courier.R;

import java.util.List;

import org.json.JSONObject;

public class ExportCaculateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	List<JSONObject> mDatas;
	private Context mContext;

	private MyItemClickListener listener;

	public void setDatas(List<JSONObject> datas) {
		this.mDatas = datas;
		notifyDataSetChanged();
	}

	public ExportCaculateAdapter(Context context, List<JSONObject> datas) {
		this.mContext = context;
		this.mDatas = datas;
	}

	public void setListener(MyItemClickListener listener){
		this.listener = listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Each holder receives the listener when it is created, so setListener should be called
		// before rows are first laid out; a holder keeps the listener it was built with.
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.export_recyclerview_caculate_item, parent, false);
		return new ExportDetailViewHolder(view,listener);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ExportDetailViewHolder exportDetailViewHolder = (ExportDetailViewHolder) holder;
		// A null or empty list leaves the row unbound.
		if(mDatas == null || mDatas.size() <= 0) return;
		JSONObject entity = mDatas.get(position);
		// optString yields an empty string for a missing key, and the placeholder drawable shows
		// until the image arrives.
		Glide.with(mContext).load(entity.optString("companylogo")).centerCrop().placeholder(com.baidu.ocr.ui.R.drawable.btn_sort_signed_pressed).crossFade().into(exportDetailViewHolder.circle_logo);
		exportDetailViewHolder.tv_storage_total.setText(entity.optString("count"));
	}

	@Override
	public int getItemCount() {
		return mDatas.size();
	}

	public static class ExportDetailViewHolder extends RecyclerView.ViewHolder {
		private TextView  tv_storage_total;
		private ImageView circle_logo;
		private View divider1;
		private View divider2;

		public ExportDetailViewHolder(View itemView,final MyItemClickListener listener) {
			super(itemView);
			tv_storage_total = (TextView) itemView.findViewById(R.id.tv_storage_total);
			circle_logo = (ImageView) itemView.findViewById(R.id.export_circle_imageview);

			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Taps are ignored while no listener is set; otherwise the row view and its
					// adapter position are reported.
					if(listener != null){
						listener.onItemViewClick(itemView, getPosition());
					}
				}
			});

		}
	}
}
