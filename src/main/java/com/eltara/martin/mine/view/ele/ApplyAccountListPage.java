/*
 * Lists the e-waybill account applications for the company code passed in "comcode" and lets the
 * user activate an approved one. Data loads in onResume only while the static ifNeedRefreshData is
 * true. childCreateThing sets it so the first resume loads, and the input page sets it after a
 * successful submission. SupplyAdapter draws each ApplyInfo by status. Its left button shows an
 * already-in-use dialog, a replacement confirmation, or calls setNetPointAccount directly; that
 * method saves toSetSupplyInfo's value on the server. A successful activation keeps the returned
 * brand info in setInfo, and finish returns it as "extra_data" with RESULT_OK.
 */
package com.eltara.martin.mine.view.ele;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.db.DBHelper;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.bean.ExpressBrandInfo;
import com.eltara.courier.R;
import com.eltara.courier.ele.model.EleBillService;
import com.eltara.martin.mine.view.printer.TenDecoration;
import com.eltara.util.GlideCircleTransform;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description:申请电子面单列表
 */
public class ApplyAccountListPage extends TitleFragmentActivity {
    /**
     * Shared through the class, so another page can request a reload; cleared right after each
     * load starts.
     */
    public static boolean ifNeedRefreshData;

    private String comcode;
    /**
     * Null until the first successful load; getItemCount treats null as an empty list.
     */
    private ArrayList<ApplyInfo> datas;
    private SupplyAdapter mAdapter;

    @FVBId(R.id.page_apply_account_list_recycler_view)
    private RecyclerView mRecyclerView;

    @Click
    @FVBId(R.id.page_apply_account_list_add_new)
    private TextView mAddNew;

    //弹窗，确认设置当前账号
    private MineYesOrNotDialog ensureSetDialog;
    /**
     * Set in the row's left-button listener before a dialog or direct activation, so
     * setNetPointAccount uses the last tapped row.
     */
    private ApplyInfo toSetSupplyInfo;//准备设置的账号

    /**
     * Non-null only after a successful activation. Each success overwrites it, so finish returns
     * only the latest one.
     */
    private ExpressBrandInfo setInfo;

    /**
     * Created lazily on first use and reused.
     */
    private MineYesOrNotDialog showUsingDialog;

    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()) {
            case R.id.page_apply_account_list_add_new:
                openPage(ApplyAccountInputInfoPage.class, "comcode", comcode);
                break;
        }
    }

    @Override
    protected void childCreateThing() {
        Intent intent = getIntent();
        comcode = intent.getStringExtra("comcode");
        // Forces the first onResume to load the list.
        ifNeedRefreshData = true;
        mAdapter = new SupplyAdapter();
        //recyclerView
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new TenDecoration());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared when the request starts, so a failed load is not retried on later
        // resumes unless something sets the flag again.
        if (ifNeedRefreshData) {
            getData();
            ifNeedRefreshData = false;
        }
    }

    private void getData() {
        progressShow("正在获取数据...");
        CourierHelperApi.getApplyInfo(comcode, new CourierHelperApi.GetApplyInfoCallBack() {
            @Override
            public void getApplyInfoSuc(ArrayList<ApplyInfo> data) {
                progressHide();
                // Replaces the whole list and redraws every row.
                datas = data;
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void getApplyInfoFail(String msg) {
                progressHide();
                showToast("获取数据失败，" + msg);
            }
        });
    }

    private void showAccountInfo(final ApplyInfo supplyInfo) {
        // Queries keys of type "net". The first callback shows progress before the request, the
        // second stores the keys on the same ApplyInfo and opens the detail dialog, and the third
        // reports failure. Each callback returns null as its required return value.
        EleBillService.Companion.queryNetPointKeys(supplyInfo.comcode, "net", () -> {
            progressShow("请稍候...");
            return null;
        }, data -> {
            progressHide();
            supplyInfo.netKeys = data;
            new ShowAccountInfoDialog(this, supplyInfo)
                    .show();
            return null;
        }, (e) -> {
            progressHide();
            showToast("查询网点信息失败");
            return null;
        });
    }

    private void showEnsureSetDialog() {
        // Built once; the listener reads toSetSupplyInfo only at click time, so the reused dialog
        // acts on the latest tapped row.
        if (ensureSetDialog == null) {
            ensureSetDialog = new MineYesOrNotDialog(this);
            ensureSetDialog.setDialogTitle("使用该账号将替换你当前的电子面单账号，是否继续？");
            ensureSetDialog.setLeftButtonText("取消");
            ensureSetDialog.setRightButtonText("确定");
            ensureSetDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void rightButtonClick() {
                    setNetPointAccount();
                }

                @Override
                public void leftButtonClick() {

                }
            });
        }
        ensureSetDialog.show();
    }

    private void setNetPointAccount() {
        // Posts method "savebrand" with the selected application's value as the params field.
        String url = Constant.host + Constant.elecPath;
        HttpParams httpParams = new HttpParams();
        httpParams.put("method", "savebrand");
        httpParams.put("params", toSetSupplyInfo.value);
        progressShow("正在启用该账号...");
        RxVolleyHttpHelper.post(url, httpParams, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jsonObject) {
                progressHide();
                JSONArray array = jsonObject.optJSONArray("data");
                // A missing or empty data array counts as failure even though the request itself
                // succeeded.
                if (array == null || array.length() == 0) {
                    showToast("账号启用失败，返回数据异常");
                    return;
                }
                JSONObject saveObj = array.optJSONObject(0);
                setInfo = ExpressBrandInfo.initWith(saveObj);
                // Marks the returned brand as the default before it is handed back through finish.
                setInfo.def = 1;
                showToast("账号启用成功");
                // Activation replaces the previous account, so row statuses change, for example
                // the former in-use row, and the list is reloaded.
                getData();//因为是顶替原来的账号的
            }

            @Override
            public void notSuc(String msg) {
                progressHide();
                showToast("账号启用失败，" + msg);
            }
        });
    }

    private void showUsingDialog() {
        // Information-only dialog with a single confirm button.
        if (showUsingDialog == null) {
            showUsingDialog = new MineYesOrNotDialog(this);
            showUsingDialog.setDialogTitle("您已经在使用当前账号了哦");
            showUsingDialog.setRightButtonText("确认");
            showUsingDialog.hideLeftButton();
        }
        showUsingDialog.show();
    }

    @Override
    public void finish() {
        // Without a successful activation, no result is set and the caller gets the default
        // result.
        if (setInfo != null) {
            Intent intent = new Intent();
            intent.putExtra("extra_data", setInfo);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_apply_account_list;
    }

    @Override
    protected String getTitleText() {
        return "申请电子面单账号";
    }

    private class SupplyAdapter extends RecyclerView.Adapter<SupplyViewHolder> {
        @NonNull
        @Override
        public SupplyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().from(ApplyAccountListPage.this).inflate(R.layout.item_apply, parent, false);
            return new SupplyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull SupplyViewHolder holder, int position) {
            // Status mapping: 0 is under review, 2 is rejected with its reason, 1 is opened with a
            // "use now" button, and 3 is opened and already in use.
            final ApplyInfo applyInfo = datas.get(position);
            holder.mNetName.setText("网点：" + applyInfo.netName);
            holder.mCreateTime.setText(applyInfo.createTime);
            holder.mContactName.setText("联系人：" + applyInfo.contact);
            holder.mContactPhone.setText(applyInfo.phone);
            holder.mAddress.setText(applyInfo.areaWithSign.replace("#", "") + applyInfo.detailAddress);
            int status = applyInfo.getStatus();
            int statusColorId = -1;
            int statusTextBackgroundId = -1;
            String statusText = "";
            switch (status) {
                case 0: {
                    statusColorId = R.color.orange_FC8724;
                    statusTextBackgroundId = R.drawable.rect_orange;
                    statusText = "审核中";
                    holder.mPartAlreadyDone.setVisibility(View.GONE);
                    holder.mTextNotDone.setVisibility(View.VISIBLE);
                    holder.mTextNotDone.setText("您可以线下联系网点以加快审核");
                    break;
                }
                case 2: {
                    statusColorId = R.color.grey_878787;
                    statusTextBackgroundId = R.drawable.rect_corner_grey;
                    statusText = "未通过";
                    holder.mPartAlreadyDone.setVisibility(View.GONE);
                    holder.mTextNotDone.setVisibility(View.VISIBLE);
                    holder.mTextNotDone.setText("未通过原因：" + applyInfo.getFailReason());
                    break;
                }
                case 1: {
                    statusColorId = R.color.blue_4087e5;
                    statusTextBackgroundId = R.drawable.rect_blue;
                    statusText = "已开通";
                    holder.mPartAlreadyDone.setVisibility(View.VISIBLE);
                    holder.mTextNotDone.setVisibility(View.GONE);
                    holder.mLeftButton.setText("立即使用");
                    break;
                }
                case 3: {
                    statusColorId = R.color.blue_4087e5;
                    statusTextBackgroundId = R.drawable.rect_blue;
                    statusText = "已开通";
                    holder.mPartAlreadyDone.setVisibility(View.VISIBLE);
                    holder.mTextNotDone.setVisibility(View.GONE);
                    holder.mLeftButton.setText("使用中");
                    break;
                }
            }
            holder.mStatus.setText(statusText);
            holder.mStatus.setTextColor(getResources().getColor(statusColorId));
            holder.mStatus.setBackgroundResource(statusTextBackgroundId);

            // The logo URL is looked up in the local database by comcode and loaded into a
            // circular image with Glide.
            String companyLogoUrl = DBHelper.getLogoUrlByComcode(ApplyAccountListPage.this, applyInfo.comcode);
            Glide.with(ApplyAccountListPage.this)
                    .load(companyLogoUrl)
                    .transform(new GlideCircleTransform())
                    .into(holder.mCompanyLogo);
            // Listeners are reassigned on every bind because holders are recycled. Each one
            // captures this row's applyInfo and status.
            holder.mLeftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // status 3: this account is already in use
                    if (status == 3) {
                        showUsingDialog();
                        return;
                    }
                    toSetSupplyInfo = applyInfo;
                    // When an account already exists, the user must confirm the replacement;
                    // otherwise activation starts immediately.
                    if (applyInfo.hasAccountBefore()) {
                        showEnsureSetDialog();
                    } else {
                        setNetPointAccount();
                    }
                }
            });
            holder.mCheckAccount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAccountInfo(applyInfo);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns zero before the first successful load.
            return datas != null ? datas.size() : 0;
        }
    }

    private class SupplyViewHolder extends RecyclerView.ViewHolder {
        private TextView mNetName;
        private TextView mCreateTime;
        private ImageView mCompanyLogo;
        private TextView mStatus;
        private TextView mContactName;
        private TextView mContactPhone;
        private TextView mAddress;
        private TextView mTextNotDone;
        private LinearLayout mPartAlreadyDone;
        private TextView mLeftButton;
        private TextView mCheckAccount;

        /**
         * Looks up the child views once per holder so binds only set their values.
         */
        public SupplyViewHolder(@NonNull View itemView) {
            super(itemView);
            mNetName = itemView.findViewById(R.id.item_apply_net_name);
            mCreateTime = itemView.findViewById(R.id.item_apply_create_time);
            mCompanyLogo = itemView.findViewById(R.id.item_apply_company_logo);
            mStatus = itemView.findViewById(R.id.item_apply_status);
            mContactName = itemView.findViewById(R.id.item_apply_contact_name);
            mContactPhone = itemView.findViewById(R.id.item_apply_contact_phone);
            mAddress = itemView.findViewById(R.id.item_apply_address);
            mTextNotDone = itemView.findViewById(R.id.item_apply_text_not_done);
            mPartAlreadyDone = itemView.findViewById(R.id.item_apply_part_already_done);
            mLeftButton = itemView.findViewById(R.id.item_apply_button_left);
            mCheckAccount = itemView.findViewById(R.id.item_apply_check_account);
        }
    }
}
