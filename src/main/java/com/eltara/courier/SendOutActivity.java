/*
 * Runs the outbound (出库) screen: a two-column grid of per-company order counts sits above a list
 * of stored export orders, and both are filled from DBHelper. onResume, single deletes, clearing,
 * a successful upload and tapping the total all send message 4 to the handler, which starts
 * LoadToUploadOrder to reread the orders and counts. Tapping a company cell swaps the list for
 * that company's orders through GetOrderByCompany. Tapping a row opens an edit dialog whose result
 * replaces that row. Upload posts the shown orders through CourierHelperApi, then, off the main
 * thread, deletes the uploaded orders that the server did not list back.
 */
package com.eltara.courier;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.client.android.CaptureActivity2;
import com.dornemex.mylibrary.adapter.LongClickListener;
import com.dornemex.mylibrary.adapter.MyItemClickListener;
import com.dornemex.mylibrary.adapter.StorageAndExportAdapter;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.db.DBHelper;
import com.dornemex.mylibrary.util.Util;
import com.eltara.util.WeakAsyncTask;
import com.eltara.adapter.ExportCaculateAdapter;
import com.eltara.api.CourierHelperApi;
import com.google.zxing.widget.ActivityEditOrderDialog;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.util.ToastUtil;
import com.kymjs.rxvolley.client.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendOutActivity extends BaseFragmentActivity implements View.OnClickListener {

	private RecyclerView mRecyclerViewCaculate;
	private RecyclerView mRecyclerViewDetail;
	private StorageAndExportAdapter mStorageAndExportAdapter;

	private LinearLayout layout_export_all;

	private TextView mTvStoageAll;
	private TextView mTvExportAll;
	private TextView mTvRemainAll;

	private ExportCaculateAdapter mExportCaculateAdapter;
	/**
	 * One JSON object per entry of Constant.COMPANY_NUMBERS, in the same order, holding "count"
	 * and "companylogo"; the grid's click handler relies on that order to map a cell position back
	 * to a company number.
	 */
	private List<JSONObject> mExportList;
	/**
	 * Rows shown in the detail list; it is reassigned as a whole by LoadToUploadOrder and
	 * GetOrderByCompany, so it holds either every export order or one company's orders.
	 */
	private List<JSONObject> mExportInfoList;
	private TextView common_layout_upload;
	private static final int REQUECODE_GET_DIALOG = 1;
	/**
	 * Row index of the last tapped item, kept so onActivityResult knows which row the edited order
	 * replaces, since the result carries only the request code.
	 */
	private int clickedPosition = 0;
	/** The orders that were sent in the latest upload. */
	private List<JSONObject> mUploadedList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_out);
		mExportList = new ArrayList<>();
		mExportInfoList = new ArrayList<>();

		TextView common_layout_title = (TextView) findViewById(R.id.common_layout_title);
		common_layout_title.setText("出库");
		findViewById(R.id.common_layout_scan_head).setOnClickListener(this);
		findViewById(R.id.common_layout_camera).setOnClickListener(this);
		findViewById(R.id.common_layout_upload).setOnClickListener(this);
		findViewById(R.id.common_layout_clear).setOnClickListener(this);

		mTvStoageAll = (TextView) findViewById(R.id.tv_storage_all);
		mTvExportAll = (TextView) findViewById(R.id.tv_export_all);
		mTvRemainAll = (TextView) findViewById(R.id.tv_remain_all);
		layout_export_all = (LinearLayout) findViewById(R.id.layout_export_all);

		mRecyclerViewCaculate = (RecyclerView) findViewById(R.id.fragment_export_recyclerview_caculate);
		GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
		layoutManager.setOrientation(GridLayoutManager.VERTICAL);
		mRecyclerViewCaculate.setLayoutManager(layoutManager);
		mExportCaculateAdapter = new ExportCaculateAdapter(this, mExportList);
		mRecyclerViewCaculate.setAdapter(mExportCaculateAdapter);

		mRecyclerViewDetail = (RecyclerView) findViewById(R.id.fragment_export_recyclerview_detail);
		final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerViewDetail.setLayoutManager(linearLayoutManager);
		mStorageAndExportAdapter = new StorageAndExportAdapter(this, mExportInfoList);
		mRecyclerViewDetail.setAdapter(mStorageAndExportAdapter);

		setListener();
	}

	private void setListener() {
		mStorageAndExportAdapter.setListener(new MyItemClickListener() {

			@Override
			public void onItemViewClick(View itemView, int position) {
				clickedPosition = position;
				JSONObject json = mExportInfoList.get(position);
				Intent intent = new Intent(SendOutActivity.this, ActivityEditOrderDialog.class);
				intent.putExtra("json", json.toString());
				startActivityForResult(intent, REQUECODE_GET_DIALOG);
			}
		});

		mStorageAndExportAdapter.setLongClickListener(new LongClickListener() {

			@Override
			public void onItemViewLongClick(View itemView, int position) {
				if (null != mExportInfoList && position < mExportInfoList.size()) {
					final JSONObject json = mExportInfoList.get(position);
					if (null != json) {
						StringBuffer sb = new StringBuffer();
						// Builds a prompt of 确定删除 followed by the order's companyname, a colon and
						// its kuaidinum; missing fields become empty strings through optString.
						sb.append("确定删除").append(json.optString("companyname")).append(":").append(json.optString("kuaidinum"));
						AlertDialog.Builder builder = new AlertDialog.Builder(SendOutActivity.this);
						builder.setMessage(sb.toString()).setPositiveButton("确定", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Deletes by the row's database "id" (0 when absent, per optLong),
								// then reloads, because the adapter is not told about the removal
								// directly.
								DBHelper.deleteOrder(SendOutActivity.this, json.optLong("id"));
								handler.sendEmptyMessage(4);
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						}).show();
					}
				}

			}
		});

		mExportCaculateAdapter.setListener(new com.eltara.adapter.MyItemClickListener() {

			@Override
			public void onItemViewClick(View itemView, int position) {
				// The position indexes Constant.COMPANY_NUMBERS directly, which matches because
				// LoadToUploadOrder builds the grid list in that array's order.
				new GetOrderByCompany(SendOutActivity.this, Constant.COMPANY_NUMBERS[position]).execute();

			}
		});

		layout_export_all.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the total reloads every export order, which also undoes a company filter
				// set from the grid.
				handler.sendEmptyMessage(4);
			}
		});

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {

		case REQUECODE_GET_DIALOG:
			// A cancelled dialog or missing data leaves the row untouched; a malformed JSON result
			// is logged and ignored.
			if (null != data && RESULT_OK == resultCode) {
				try {
					JSONObject json = new JSONObject(data.getStringExtra("json"));
					// Android delivers this before onResume, so the reload that onResume queues
					// runs afterwards and redraws the list from the database.
					mExportInfoList.set(clickedPosition, json);
					mStorageAndExportAdapter.notifyItemChanged(clickedPosition);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every return to the screen, for example after the scan or number-input
		// activities started from onClick.
		handler.sendEmptyMessage(4);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.common_layout_camera:
			Intent intent = new Intent(SendOutActivity.this, CaptureActivity2.class);
			intent.putExtra("isExport", true);
			startActivity(intent);
			break;
		case R.id.common_layout_scan_head:
			Intent inputIntent = new Intent(SendOutActivity.this, InPutNumberActivity.class);
			startActivity(inputIntent);

			break;

		case R.id.common_layout_clear:
			// Clearing needs at least one shown row and a confirmation; ClearAllOrder then deletes
			// every export order in the database, not only the rows shown, which may be one
			// company's.
			if (mExportInfoList != null && mExportInfoList.isEmpty() == false) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("是否清空所有数据").setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						new ClearAllOrder(SendOutActivity.this).execute();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).show();
			} else {
				ToastUtil.show(this, "无需清空");
			}
			break;
		case R.id.common_layout_upload:
			if (mExportInfoList != null && mExportInfoList.isEmpty() == false) {

				showLoading();
				// Snapshot of what is sent, so the deletion in deleteAndUpdate works on exactly
				// these orders even if a reload reassigns mExportInfoList while the request is
				// pending.
				mUploadedList = new ArrayList<>(mExportInfoList);
				CourierHelperApi.uploadExportOrders(this, mExportInfoList, new HttpCallback() {

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						dismissDialog();
						Log.d("Export", t);
						deleteAndUpdate(t);
					}

					@Override
					public void onFailure(int errorNo, String strMsg) {
						// On failure only the loading dialog closes; no order is deleted or
						// updated, so the same orders can be uploaded again.
						super.onFailure(errorNo, strMsg);
						Log.d("Export", errorNo + ":" + strMsg);
						dismissDialog();
					}

				});
			} else {
				ToastUtil.show(this, "无单号可上传");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 删除上传成功的和更新状态
	 */
	private void deleteAndUpdate(final String t) {
		// Captured before the thread starts, so a later upload that replaces mUploadedList cannot
		// change which orders this response deletes.
		final List<JSONObject> uploaded = mUploadedList;
		// The database work runs on a new thread; the reload is posted through handler so that
		// LoadToUploadOrder starts on the main thread.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					JSONObject jsonObject = new JSONObject(t);
					// A status other than 200, or a JSONException, leaves both the database and
					// the screen as they are.
					if (200 == Util.getStatus(jsonObject)) {
						// Each element of "data" carries a "kuaidinum" and a "message". Every
						// listed number gets its message stored and is kept; the other uploaded
						// orders are deleted.
						JSONArray jsonArray = jsonObject.optJSONArray("data");
						if (null != jsonArray && jsonArray.length() != 0) {
							List<String> failureNumbers = new ArrayList<>();
							int len = jsonArray.length();
							for (int i = 0; i < len; i++) {
								JSONObject json = jsonArray.optJSONObject(i);
								String failureNumber = json.optString("kuaidinum");
								String message = json.optString("message");
								DBHelper.updateExportOrder(SendOutActivity.this, failureNumber, message);
								failureNumbers.add(failureNumber);
							}
							// Example: uploaded A, B, C with data [{kuaidinum: B, message: m}]
							// stores m on B, keeps B, and deletes A and C.
							deleteUploadedOrders(uploaded, failureNumbers);
						} else {
							// An empty or missing "data" array deletes every uploaded order.
							deleteUploadedOrders(uploaded, new ArrayList<String>());
						}
						handler.sendEmptyMessage(4);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}).start();

	}

	/**
	 * Deletes each uploaded order whose kuaidinum is not in failureNumbers, matching by string
	 * equality; an empty list deletes every uploaded order, and orders added after the snapshot
	 * are never touched.
	 */
	private void deleteUploadedOrders(List<JSONObject> uploaded, List<String> failureNumbers) {
		for (JSONObject order : uploaded) {
			if (!failureNumbers.contains(order.optString("kuaidinum"))) {
				DBHelper.deleteOrder(SendOutActivity.this, order.optLong("id"));
			}
		}
	}

	/**
	 * Loading dialog for the upload only; each async task keeps its own dialog.
	 */
	private ProgressDialog dialog;

	private void showLoading() {
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在上传...");
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	private void dismissDialog() {
		// Checks isShowing because the user may already have closed the dialog by touching outside
		// it.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}

	}

	/**
	 * Created with the no-argument constructor while the activity is constructed, so messages run
	 * on the main thread's looper; message 4 means reload, and message 7 shows the text of msg.obj
	 * in an alert.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			case 4:
				LoadToUploadOrder loadToUploadOrder = new LoadToUploadOrder(SendOutActivity.this);
				loadToUploadOrder.execute();
				break;

			case 7:
				AlertDialog.Builder builder = new AlertDialog.Builder(SendOutActivity.this);
				builder.setTitle("出库失败单号").setMessage(msg.obj.toString()).setPositiveButton("确定", null).show();
				break;

			default:
				break;
			}

		}
	};

	/** 获取所有的单子 */
	class LoadToUploadOrder extends WeakAsyncTask<Void, Void, List<JSONObject>, Context> {

		ProgressDialog dialog = null;

		public LoadToUploadOrder(Context context) {
			super(context);
		}

		@Override
		protected void onPreExecute(Context context) {
			dialog = new ProgressDialog(context);
			dialog.setMessage("正在查询...");
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
		}

		/**
		 * Sum of the per-company counts for this run; it starts at zero because each reload builds
		 * a new task.
		 */
		private int totalCount = 0;

		@Override
		protected List<JSONObject> doInBackground(Context context, Void... params) {
			String[] companynumbers = Constant.COMPANY_NUMBERS;
			List<JSONObject> jsonObjects = DBHelper.getAllExportOrders(context);
			// Cleared and refilled in place because the grid adapter was built on this same list
			// object.
			if (mExportList != null && mExportList.size() > 0) {
				mExportList.clear();
			}
			for (int i = 0, len = companynumbers.length; i < len; i++) {
				// Count for this company from DBHelper; the total shown is the sum of these
				// counts, not the size of the returned order list.
				int count = DBHelper.getOrdersByCompanyNumber(context, companynumbers[i]);
				totalCount += count;
				try {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("count", Util.formatInt(count));
					jsonObject.put("companylogo", DBHelper.getCompanyLogoUrlByNumber(context, companynumbers[i]));
					// Inserted at index i, so entry order follows COMPANY_NUMBERS exactly.
					mExportList.add(i, jsonObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return jsonObjects;
		}

		@Override
		protected void onPostExecute(Context context, List<JSONObject> jsonObjects) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			// Replaces the detail list with every export order and pushes both lists to their
			// adapters; only mTvExportAll gets a summary value here.
			mExportInfoList = jsonObjects;
			mStorageAndExportAdapter.setDatas(mExportInfoList);
			mExportCaculateAdapter.setDatas(mExportList);
			// 设置汇总
			mTvExportAll.setText(Util.formatInt(totalCount));

		}
	}

	/** 清空所有出库单号 */
	class ClearAllOrder extends WeakAsyncTask<Void, Void, Void, Context> {

		ProgressDialog dialog = null;

		public ClearAllOrder(Context context) {
			super(context);
		}

		@Override
		protected void onPreExecute(Context context) {
			dialog = new ProgressDialog(context);
			dialog.setMessage("正在删除...");
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
		}

		@Override
		protected Void doInBackground(Context context, Void... params) {
			DBHelper.deleteAllExportOrder(context);
			return null;
		}

		@Override
		protected void onPostExecute(Context context, Void aVoid) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			// Reloads afterwards so the grid counts and the list show the emptied table.
			handler.sendEmptyMessage(4);
		}
	}

	/** 根据companynumber查询出所有的单子 */
	class GetOrderByCompany extends WeakAsyncTask<Void, Void, List<JSONObject>, Context> {

		ProgressDialog dialog = null;
		private String companynumber;

		public GetOrderByCompany(Context context, String companynumber) {
			super(context);
			this.companynumber = companynumber;
		}

		@Override
		protected void onPreExecute(Context context) {
			dialog = new ProgressDialog(context);
			dialog.setMessage("正在查询...");
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
		}

		@Override
		protected List<JSONObject> doInBackground(Context context, Void... params) {
			// Returns only this company's orders; the grid counts and the total stay as they were.
			return DBHelper.getRelativeOrdersByCompanyNumber(context, companynumber);
		}

		@Override
		protected void onPostExecute(Context context, List<JSONObject> result) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			// From here on, the row positions used by edit and long-click refer to this filtered
			// list until the next reload.
			mExportInfoList = result;
			mStorageAndExportAdapter.setDatas(mExportInfoList);

		}
	}
}
