/*
 * Shows the outbound orders stored in the local database and uploads them to the server. Opening
 * the view, resuming, deleting a row, clearing and tapping the total bar all post message 4 to the
 * handler. That message runs LoadToUploadOrder, which rebuilds both the per-company count grid and
 * the order list from DBHelper. Tapping a company cell narrows the list to that company's orders,
 * and tapping a row opens an edit dialog activity whose result replaces that row. Upload sends the
 * current list through CourierHelperApi, then deleteAndUpdate removes the accepted orders on a
 * worker thread and posts another reload.
 */
package com.eltara.martin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.client.android.CaptureActivity2;
import com.dornemex.mylibrary.adapter.LongClickListener;
import com.dornemex.mylibrary.adapter.MyItemClickListener;
import com.dornemex.mylibrary.adapter.StorageAndExportAdapter;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.db.DBHelper;
import com.dornemex.mylibrary.util.Util;
import com.dornemex.mylibrary.util.WeakAsyncTask;
import com.eltara.adapter.ExportCaculateAdapter;
import com.eltara.api.CourierHelperApi;
import com.eltara.courier.R;
import com.eltara.util.ToastUtil;
import com.kymjs.rxvolley.client.HttpCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExportFragment extends Fragment implements View.OnClickListener{

    private TextView common_layout_upload;

    private TextView mTvStoageAll;
    private TextView mTvExportAll;
    private TextView mTvRemainAll;
    private LinearLayout layout_export_all;
    private RecyclerView mRecyclerViewCaculate;
    private RecyclerView mRecyclerViewDetail;
    private StorageAndExportAdapter mStorageAndExportAdapter;
    private ExportCaculateAdapter mExportCaculateAdapter;
    /**
     * Per-company count cells for the grid; entry i is built from Constant.COMPANY_NUMBERS[i], and
     * the grid click listener relies on that when it maps a position back to a company number.
     */
    private List<JSONObject> mExportList;
    /**
     * Orders shown in the detail list and sent on upload; reloads assign a new list to this field
     * rather than refilling it, so each one hands the new reference to the adapter through
     * setDatas.
     */
    private List<JSONObject> mExportInfoList;
    /**
     * The list handed to the last upload, kept so the server reply can be matched against exactly
     * what was sent.
     */
    private List<JSONObject> mUploadedList;

    /**
     * Request code that lets onActivityResult recognise the reply from the edit dialog activity.
     */
    private static final int REQUECODE_GET_DIALOG = 1;
    /**
     * Row opened in the edit dialog, remembered so the result can be written back to the same
     * index.
     */
    private int clickedPosition = 0;

    /**
     * Upload progress dialog shared by showLoading and dismissDialog; the tasks below keep their
     * own dialogs in same-named fields that shadow this one.
     */
    private ProgressDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }

        // Both lists exist before onCreateView, so the adapters are built on non-null lists.
        mExportList = new ArrayList<>();
        mExportInfoList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_export, container, false);
        ((TextView) rootView.findViewById(R.id.common_layout_title)).setText("出库");
        rootView.findViewById(R.id.common_layout_scan_head).setOnClickListener(this);
        rootView.findViewById(R.id.common_layout_camera).setOnClickListener(this);
        rootView.findViewById(R.id.common_layout_upload).setOnClickListener(this);
        rootView.findViewById(R.id.common_layout_clear).setOnClickListener(this);

        mTvStoageAll = (TextView) rootView.findViewById(R.id.tv_storage_all);
        mTvExportAll = (TextView) rootView.findViewById(R.id.tv_export_all);
        mTvRemainAll = (TextView) rootView.findViewById(R.id.tv_remain_all);
        layout_export_all = (LinearLayout) rootView.findViewById(R.id.layout_export_all);

        mRecyclerViewCaculate = (RecyclerView) rootView.findViewById(R.id.fragment_export_recyclerview_caculate);
        // Two-column grid with one cell per entry of mExportList.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerViewCaculate.setLayoutManager(manager);
        mExportCaculateAdapter = new ExportCaculateAdapter(getActivity(), mExportList);
        mRecyclerViewCaculate.setAdapter(mExportCaculateAdapter);

        mRecyclerViewDetail = (RecyclerView) rootView.findViewById(R.id.fragment_export_recyclerview_detail);
        LinearLayoutManager detailManager = new LinearLayoutManager(getActivity());
        detailManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerViewDetail.setLayoutManager(detailManager);
        mStorageAndExportAdapter = new StorageAndExportAdapter(getActivity(), mExportInfoList);
        mRecyclerViewDetail.setAdapter(mStorageAndExportAdapter);

        setListener();
        // Fills both lists from the database once the views and adapters exist.
        handler.sendEmptyMessage(4);
        return rootView;
    }

    private void setListener(){
        mStorageAndExportAdapter.setListener(new MyItemClickListener() {
            @Override
            public void onItemViewClick(View itemView, int position) {
                clickedPosition = position;
                JSONObject json = mExportInfoList.get(position);
                Intent intent = new Intent(getActivity(), ActivityEditOrderDialog.class);
                intent.putExtra("json", json.toString());
                startActivityForResult(intent, REQUECODE_GET_DIALOG);
            }
        });

        mStorageAndExportAdapter.setLongClickListener(new LongClickListener() {
            @Override
            public void onItemViewLongClick(View itemView, final int position) {
                // Guards against a position past the end of a list that a reload has since
                // replaced.
                if(mExportInfoList != null && position < mExportInfoList.size()){
                    final JSONObject json = mExportInfoList.get(position);
                    if(json != null){

                        StringBuffer buffer = new StringBuffer();
                        buffer.append("确定删除").append(json.optString("companyname")).append(":").append(json.optString("kuaidinum"));

                        new AlertDialog.Builder(getActivity()).setMessage(buffer.toString()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletes by the row's database id, then reloads both the list and
                                // the counts so the company tally drops as well.
                                DBHelper.deleteOrder(getActivity(), json.optLong("id"));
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
                // The position indexes COMPANY_NUMBERS directly, in the same order
                // LoadToUploadOrder fills the grid; the list then shows only that company's orders
                // until a full reload.
                new GetOrderByCompany(getActivity(), Constant.COMPANY_NUMBERS[position]).execute();

            }
        });

        layout_export_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the total restores the unfiltered list after a company filter.
                handler.sendEmptyMessage(4);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case REQUECODE_GET_DIALOG:
                // A cancelled dialog or missing data leaves the row untouched.
                if (data != null && resultCode == Activity.RESULT_OK) {
                    try {
                        JSONObject json = new JSONObject(data.getStringExtra("json"));
                        // Replaces the row at the index saved when the dialog was opened and
                        // redraws only that item.
                        mExportInfoList.set(clickedPosition, json);
                        mStorageAndExportAdapter.notifyItemChanged(clickedPosition);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, so changes made elsewhere to the stored orders
        // are picked up.
        handler.sendEmptyMessage(4);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.common_layout_camera:
                Intent intent = new Intent(getActivity(), CaptureActivity2.class);
                intent.putExtra("isExport", true);
                startActivity(intent);
                break;

            case R.id.common_layout_scan_head:
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ScanFragment scanFragment = ScanFragment.newInstance(1);
                ft.replace(R.id.content_frame, scanFragment, "scan");
                // The back stack entry lets Back return to this fragment from the scan screen.
                ft.addToBackStack(null);
                ft.commit();
                break;

            case R.id.common_layout_upload:
                if(mExportInfoList != null && !mExportInfoList.isEmpty()){
                    // Stores the reference, not a copy; because reloads assign new lists to
                    // mExportInfoList, this still names the list that was sent.
                    mUploadedList = mExportInfoList;
                    showLoading();
                    // Uploads whatever list is currently shown, which after a company cell was
                    // tapped is only that company's orders.
                    CourierHelperApi.uploadExportOrders(getActivity(), mExportInfoList, new HttpCallback() {
                        @Override
                        public void onSuccess(String t) {
                            super.onSuccess(t);
                            dismissDialog();
                            Log.d("Export", t);
                            // Database cleanup runs only on success; onFailure just closes the
                            // dialog and keeps every order.
                            deleteAndUpdate(t);
                        }

                        @Override
                        public void onFailure(int errorNo, String strMsg) {
                            super.onFailure(errorNo, strMsg);
                            Log.d("Export", errorNo + ":" + strMsg);
                            dismissDialog();
                        }
                    });
                }else{
                    ToastUtil.show(getActivity(), "无单号可上传");
                }
                break;

            case R.id.common_layout_clear:
                if(mExportInfoList != null && !mExportInfoList.isEmpty()){
                    new android.app.AlertDialog.Builder(getActivity()).setMessage("是否清空所有数据").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            new ClearAllOrder(getActivity()).execute();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
                }else{
                    ToastUtil.show(getActivity(), "无需清空");
                }

                break;
        }
    }

    /**
     * Created with no Looper argument, so it uses the Looper of the thread that constructs the
     * fragment. Messages posted from the worker thread in deleteAndUpdate are therefore handled
     * there and not on the worker.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 4:
                    // A new task is made for each reload because an AsyncTask instance can run
                    // only once, and its totalCount starts again at zero.
                    LoadToUploadOrder loadToUploadOrder = new LoadToUploadOrder(getActivity());
                    loadToUploadOrder.execute();
                    break;

                // msg.obj must be non-null, since its toString becomes the dialog message.
                case 7:
                    new android.app.AlertDialog.Builder(getActivity())
                            .setTitle("出库失败单号")
                            .setMessage(msg.obj.toString())
                            .setPositiveButton("确定", null)
                            .show();
                    break;

            }
        }
    };

    // Orders rejected by the server are marked with their message and kept; all other uploaded orders are deleted.
    private void deleteAndUpdate(final String t){
        // Captured now, so a later upload that replaces mUploadedList cannot change which orders
        // this reply is matched against.
        final List<JSONObject> uploaded = mUploadedList;
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    JSONObject jsonObject = new JSONObject(t);
                    // A status other than 200 from Util.getStatus, or a parse failure, leaves both
                    // the database and the shown list unchanged.
                    if(200 == Util.getStatus(jsonObject)){
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        // No rejected numbers means every uploaded order was accepted and all of
                        // them are deleted.
                        if(jsonArray == null || jsonArray.length() == 0){
                            deleteUploaded(uploaded, new HashSet<String>());
                        }else{
                            Set<String> rejected = new HashSet<>();
                            int len = jsonArray.length();
                            // Each data entry names a rejected order; for example, uploading A, B
                            // and C with data [{kuaidinum: B, message: m}] stores m on B, adds B
                            // to the set, and deleteUploaded then deletes A and C.
                            for (int i = 0; i < len; i++) {
                                JSONObject json = jsonArray.optJSONObject(i);
                                String failureNumber = json.optString("kuaidinum");
                                String message = json.optString("message");
                                DBHelper.updateExportOrder(getActivity(), failureNumber, message);
                                rejected.add(failureNumber);
                            }
                            deleteUploaded(uploaded, rejected);
                        }
                        // Posted through the handler so the reload task starts on the handler's
                        // thread instead of this worker.
                        handler.sendEmptyMessage(4);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Reloads everything from the database: the full export order list becomes the result, while
     * mExportList is refilled with the per-company counts and totalCount collects their sum.
     */
    class LoadToUploadOrder extends WeakAsyncTask<Void, Void, List<JSONObject>, Context> {
        ProgressDialog dialog = null;

        private int totalCount = 0;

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

        @Override
        protected List<JSONObject> doInBackground(Context context, Void... params) {

            String[] companynumbers = Constant.COMPANY_NUMBERS;
            List<JSONObject> result = DBHelper.getAllExportOrders(context);

            if(mExportList != null && mExportList.size() > 0){
                // Cleared first so repeated reloads rebuild the cells instead of appending to
                // them.
                mExportList.clear();
            }

            // Walks the companies in COMPANY_NUMBERS order and inserts each cell at index i, which
            // keeps the grid position equal to the company index.
            for (int i = 0, len = companynumbers.length; i < len; i++) {
                int count = DBHelper.getOrdersByCompanyNumber(context, companynumbers[i]);
                // For example, per-company counts of 3, 0 and 5 give a totalCount of 8 for the
                // total label.
                totalCount += count;
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("count", Util.formatInt(count));
                    jsonObject.put("companylogo", DBHelper.getCompanyLogoUrlByNumber(context, companynumbers[i]));

                    mExportList.add(i, jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(Context context, List<JSONObject> jsonObjects) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // The detail adapter gets the new list, the grid adapter gets the refilled count list,
            // and the label shows the overall sum.
            mExportInfoList = jsonObjects;
            mStorageAndExportAdapter.setDatas(mExportInfoList);
            mExportCaculateAdapter.setDatas(mExportList);
            mTvExportAll.setText(Util.formatInt(totalCount));
        }
    }


    /**
     * Loads one company's orders into the detail list; the count grid and the total label keep
     * their previous values.
     */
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
            return DBHelper.getRelativeOrdersByCompanyNumber(context, companynumber);
        }

        @Override
        protected void onPostExecute(Context context, List<JSONObject> result) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            // Replacing the field also narrows what the upload button sends to this company's
            // orders.
            mExportInfoList = result;
            mStorageAndExportAdapter.setDatas(mExportInfoList);

        }
    }

    /**
     * Deletes every export order from the database after the user confirms, then reloads so the
     * list and counts show the empty state.
     */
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
            // Reload runs after the delete has finished, so it reads the cleared table.
            handler.sendEmptyMessage(4);
        }
    }

    /**
     * Replaces any previous upload dialog reference with a new one, which dismissDialog then
     * closes.
     */
    private void showLoading(){
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("正在上传...");
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Deletes each uploaded order whose kuaidinum is not in kept, using its id; an empty set
     * deletes all of them. Matching is by string, and optString returns an empty string when the
     * key is missing, so orders without a number are kept only if an empty number was rejected.
     */
    private void deleteUploaded(List<JSONObject> uploaded, Set<String> kept){
        for (JSONObject order : uploaded) {
            if (!kept.contains(order.optString("kuaidinum"))) {
                DBHelper.deleteOrder(getActivity(), order.optLong("id"));
            }
        }
    }

    /**
     * Does nothing if no dialog was shown or if it is already gone, for example after a touch
     * outside dismissed it.
     */
    private void dismissDialog(){
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
