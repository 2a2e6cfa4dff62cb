/*
 * Lists the non-manager employees from CourierListCache in a RecyclerView, followed by an add row
 * and a tips row. The static needRefreshData flag is set on creation and by other pages, such as
 * the detail page after a deletion. When it is set, onResume re-syncs the cache on a background
 * thread and rebuilds datas on the UI thread. Tapping a row opens the detail page, and its modify
 * button opens the edit page. The add row asks EmployeeManagerHelper to check permissions, and a
 * positive result opens the add page.
 */
package com.eltara.martin.mine.view.employee;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dornemex.mylibrary.data.CourierInfo;
import com.dornemex.mylibrary.data.CourierListCache;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.martin.BaseFragmentActivity;
import com.eltara.martin.mine.helper.EmployeeManagerHelper;
import com.eltara.martin.mine.view.printer.TenDecoration;
import com.eltara.util.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

public class EmployeeListPage extends BaseFragmentActivity implements View.OnClickListener {

    @FVBId(R.id.page_employee_list_container)
    private RecyclerView mList;
    @FVBId(R.id.common_title_back)
    @Click
    private ImageButton mBack;
    @FVBId(R.id.common_title_tv_title)
    private TextView mTitle;

    /**
     * Backing list for the adapter; it is cleared and refilled only inside the runOnUiThread block
     * of getEmployee, so the adapter reads it on the same thread.
     */
    private List<CourierInfo> datas = new ArrayList<>();

    private EmployeeAdapter mAdapter;

    /**
     * Static and shared with other pages; true means the next onResume reloads, and the background
     * sync sets it back to false.
     */
    public static boolean needRefreshData = true;

    public EmployeeManagerHelper employeeManagerHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.page_employee_list);
        LW.go(this);

        // Set here so each new instance loads once, even if an earlier instance had cleared the
        // flag.
        needRefreshData = true;

        initTitleThing();

        initListThing();

        initEmployeeManagerHelper();
    }

    private void initEmployeeManagerHelper() {
        employeeManagerHelper = new EmployeeManagerHelper().bind(this);
        // Called with the permission check result; only success opens the add page, and return
        // null satisfies the listener's return type.
        employeeManagerHelper.setCheckPermissionsResultListener(success -> {
            if (success) {
                startActivity(new Intent(this, AddOrModifyEmployeePage.class));
            }
            return null;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (needRefreshData) {
            // Marks the result OK on each reload, which a caller sees if it started this page for
            // a result.
            setResult(RESULT_OK);
            getEmployee();
        }
    }

    private void initListThing() {

        mList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new EmployeeAdapter();
        mList.addItemDecoration(new TenDecoration());
        mList.setAdapter(mAdapter);
    }

    private void initTitleThing() {

        mTitle.setText("员工管理");
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.common_title_back:
                finish();
                break;
        }
    }

    private void getEmployee() {

        // The cache sync runs off the main thread; the flag is cleared right after the sync,
        // before the UI update is posted.
        new Thread(new Runnable() {

            @Override
            public void run() {

                CourierListCache.syncCourierList();
                needRefreshData = false;

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        // Rebuilt in one UI-thread pass and followed by notifyDataSetChanged, so
                        // the adapter never sees a half-filled list.
                        datas.clear();

                        for (int i = 0; i < CourierListCache.courierList.size(); i++) {
                            CourierInfo info = CourierListCache.courierList.get(i);
                            // Managers are left out; a cache of 5 couriers with 1 manager gives 4
                            // normal rows.
                            if (!info.isManager) {
                                datas.add(info);
                            }
                        }

                        mAdapter.notifyDataSetChanged();
                    }
                });

            }
        }).start();
    }

    /**
     * Positions 0 to datas.size()-1 are employees, position datas.size() is the add row, and
     * datas.size()+1 is the tips row.
     */
    private class EmployeeAdapter extends RecyclerView.Adapter<EmployeeViewHolder> {

        private final int TYPE_NORMAL = 0;

        private final int TYPE_ADD = 1;

        private final int TYPE_TIPS = 2;

        @Override
        public EmployeeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            LayoutInflater inflater = LayoutInflater.from(EmployeeListPage.this);
            View view = null;

            int layoutId = 0;
            if (viewType == TYPE_NORMAL) {
                layoutId = R.layout.item_employee_normal;
            } else if (viewType == TYPE_ADD) {
                layoutId = R.layout.item_employee_add;
            } else if (viewType == TYPE_TIPS) {
                layoutId = R.layout.item_employee_tips;
            }
            if (layoutId != 0) {
                view = inflater.inflate(layoutId, parent, false);
                return new EmployeeViewHolder(view);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(EmployeeViewHolder holder, int position) {

            int viewType = getItemViewType(position);
            if (viewType == TYPE_NORMAL) {
                // The index is in range because TYPE_NORMAL is returned only for positions below
                // datas.size() within the item count.
                CourierInfo courierInfo = datas.get(position);
                // Placeholder and error share the default photo, so an empty or failed URL still
                // shows an image.
                Glide.with(EmployeeListPage.this).load(courierInfo.iconUrl)
                        .transform(new GlideCircleTransform())
                        .placeholder(R.drawable.ico_photo).error(R.drawable.ico_photo).into(holder.mLogo);
                holder.mName.setText(courierInfo.name);
                holder.mPhone.setText(courierInfo.phone);

                // Listeners are set again on every bind, so a recycled holder opens the employee
                // now bound rather than an earlier one.
                holder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(EmployeeListPage.this, EmployeeDetailPage.class);
                        intent.putExtra("info", courierInfo);
                        startActivity(intent);
                    }
                });

                holder.mModify.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Started without a result and without the isFromDetail extra that the
                        // detail page passes.
                        Intent intent = new Intent(EmployeeListPage.this, AddOrModifyEmployeePage.class);
                        intent.putExtra("isModify", true);
                        intent.putExtra("info", courierInfo);
                        startActivity(intent);
                    }
                });
                // The identity label is shown only for assistant managers and hidden otherwise.
                holder.mTvIdentity.setVisibility(courierInfo.assistantManager ? View.VISIBLE : View.GONE);
            } else if (viewType == TYPE_ADD) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The outcome arrives through the listener set in
                        // initEmployeeManagerHelper, not here.
                        employeeManagerHelper.checkAddEmployeeAble(true);
                    }
                });
            }

        }

        @Override
        public int getItemCount() {

            // Two fixed rows follow the employees; with no employees the count is 2, with the add
            // row at 0 and tips at 1.
            return datas.size() + 2;
        }

        @Override
        public int getItemViewType(int position) {

            if (position < datas.size()) {
                return TYPE_NORMAL;
            } else if (position == datas.size()) {
                return TYPE_ADD;
            } else if (position == datas.size() + 1) {
                return TYPE_TIPS;
            }
            // Not reached for positions below getItemCount.
            return TYPE_NORMAL;
        }
    }

    /**
     * Used for all three layouts; findViewById returns null for ids a layout lacks, and those
     * fields are read only for normal rows.
     */
    private class EmployeeViewHolder extends RecyclerView.ViewHolder {

        private ImageView mLogo;
        private TextView mName;
        private TextView mPhone;
        private TextView mModify;
        private TextView mTvIdentity;

        private EmployeeViewHolder(View itemView) {
            super(itemView);

            mLogo = itemView.findViewById(R.id.item_employee_logo);
            mName = itemView.findViewById(R.id.item_employee_name);
            mPhone = itemView.findViewById(R.id.item_employee_phone);
            mModify = itemView.findViewById(R.id.item_employee_modify);
            mTvIdentity = itemView.findViewById(R.id.item_employee_tv_identity);
        }
    }
}
