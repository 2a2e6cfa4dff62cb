/*
 * Shows a list of express brands that can be chosen to receive pushed orders for an application
 * and submits the chosen ones. Each time the screen resumes, the supported brands are fetched
 * first; on success the view model loads the user's brand list with electronic waybill accounts,
 * and its observer splits the brands into a chosen list and an unchosen list. The two lists,
 * `chooseData` and `notChooseData`, are shared by the activity, the adapter and the item
 * decoration. All three compute row positions the same way: a title row before each non-empty
 * group, then one bottom tips row. Tapping a row moves a brand between the lists, and the commit
 * button sends the chosen list.
 */
package com.eltara.courier.pdo.apply;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.bean.ExpressBrandInfo;
import com.eltara.courier.R;
import com.eltara.courier.base.arch.ExtensionsKt;
import com.eltara.courier.base.arch.result.Status;
import com.eltara.courier.base.ext.ImageExtKt;
import com.eltara.courier.brand.ExpressBrandViewModel;
import com.eltara.courier.brand.bean.ExpressBrandData;
import com.eltara.courier.brand.bean.ExpressBrandEleData;
import com.eltara.courier.db.sqlite.DBHelper;
import com.eltara.courier.ele.EleAcctTypeActivity;
import com.eltara.courier.ele.EleBillDetailActivity;
import com.eltara.courier.ele.EleBillManageActivity;
import com.eltara.courier.pdo.model.entity.ApplyType;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.util.ToolUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SetExpressBrandActivity extends TitleFragmentActivity {
    @FVBId(R.id.page_pdo_set_express_brand_recycler_view)
    private RecyclerView mRecyclerView;
    @FVBId(R.id.page_pdo_set_express_brand_commit)
    @Click
    private TextView mCommit;
    /**
     * Read from the "id" intent extra in `childCreateThing`; it falls back to 0 when the extra is
     * missing.
     */
    private long applyId;
    /**
     * Replaced by the "extra_type" extra in `childCreateThing`. It is passed to the API calls and
     * to the chosen-row holders, which show the limit toggles only for PERSONAL.
     */
    private ApplyType applyType = ApplyType.PERSONAL;
    /**
     * Brands shown in the upper group and sent on commit; items are the same objects held in
     * `supportSetData`, so toggling a limit on a row edits the submitted item directly.
     */
    private final List<ExpressBrandItemInfo> chooseData = new ArrayList<>();
    /**
     * Brands shown in the lower group; `unChoose` and `chooseWhichEverChosen` insert at index 0,
     * so their order is not the server order.
     */
    private final List<ExpressBrandItemInfo> notChooseData = new ArrayList<>();

    /**
     * One supported brand as returned by the supported-brand request: its company code, whether it
     * was already chosen, the two shipping limits, and whether an electronic waybill account
     * exists.
     */
    public static class ExpressBrandItemInfo {
        public String comcode;
        public boolean chosen;
        public boolean batteryLimit;
        public boolean liquidLimit;
        public boolean hasEleOrder;  //是否有 电子面单 账号

        public static final String LIMIT_BATTARY = "BATTERYLIMIT";
        public static final String LIMIT_LIQUID = "LIQUIDLIMIT";

        public boolean hasEleOrder() {
            return hasEleOrder;
        }

        /**
         * Builds the limit codes for this brand; with both flags set the array is ["BATTERYLIMIT",
         * "LIQUIDLIMIT"], and with neither it is empty.
         */
        public JSONArray getLimitJSONArray() {
            JSONArray array = new JSONArray();
            if (batteryLimit) {
                array.put(LIMIT_BATTARY);
            }
            if (liquidLimit) {
                array.put(LIMIT_LIQUID);
            }
            return array;
        }
    }

    /**
     * Replaced on every successful fetch in `getSupportExpressBrands`, so `handleData` always
     * reads the latest server list.
     */
    private List<ExpressBrandItemInfo> supportSetData = new ArrayList<>();

    private PDOSetExpressBrandAdapter mAdapter;
    private ExpressBrandViewModel viewModel;
    /**
     * Set only by the brand-list observer; `getEleOrderDetailInfo` iterates it, so it is only used
     * after that observer has run.
     */
    private ArrayList<ExpressBrandData> myExpressBrandData;

    /**
     * Makes the automatic split in `handleData` happen once per activity instance, so later
     * resumes keep the user's manual choices and only refresh account flags.
     */
    private boolean autoChooseAlreadyDo = false;

    /**
     * Builds the launch intent; the extra keys must match those read back in `childCreateThing`.
     */
    public static Intent newIntent(Context context, long applyId, ApplyType applyType) {
        Intent intent = new Intent(context, SetExpressBrandActivity.class);
        intent.putExtra("id", applyId);
        intent.putExtra("extra_type", applyType);
        return intent;
    }

    @Override
    protected void onClickNotBack(View v) {
        if (v.getId() == R.id.page_pdo_set_express_brand_commit) {
            commit();
        }
    }

    /**
     * Sends the current chosen list; on success it returns RESULT_OK to the caller and closes, and
     * on failure it stays open with a toast carrying the server message.
     */
    private void commit() {
        progressShow("正在提交数据...");
        CourierHelperApi.commitPDOOpenExpressBrandInfo(applyId, applyType, chooseData, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jobj) {
                progressHide();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void notSuc(String msg) {
                progressHide();
                showToast("提交失败，" + msg);
            }
        });
    }

    @Override
    protected void childCreateThing() {
        // The list observer calls `mAdapter`, so `initRecyclerViewSetting` at the end of this
        // method must have run before any list is delivered. The fetch chain only starts in
        // `onResume`, after this method.
        viewModel = ExtensionsKt.getViewModel(this, ExpressBrandViewModel.class);
        viewModel.getExpressBrandList().observe(this, myExpressBrandData -> {
            this.myExpressBrandData = myExpressBrandData;
            handleData();
            mAdapter.notifyDataSetChanged();
        });

        viewModel.getLoadExpressBrandStatus().observe(this, status -> {
            if (status == Status.RUNNING) {
                progressShow("正在获取数据...");
            } else {
                progressHide();
            }
        });

        // Default 0 when the extra is absent.
        applyId = getIntent().getLongExtra("id", 0);
        applyType = (ApplyType) getIntent().getSerializableExtra("extra_type");
        initRecyclerViewSetting();
    }

    /**
     * Refetches on every resume, so returning from the waybill setup screens picks up newly
     * created accounts through `refreshNotChooseData`.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getSupportExpressBrands();
    }

    private void initRecyclerViewSetting() {
        mAdapter = new PDOSetExpressBrandAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new PDOSetExpressBrandDecoration());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Finds the first brand entry whose company code matches and builds detail info from its
     * default account. It returns null when no entry matches, or when the matching entry has no
     * account with def == 1; later entries with the same code are not checked.
     */
    @Nullable
    private ExpressBrandInfo getEleOrderDetailInfo(ExpressBrandItemInfo chooseInfo) {
        for (ExpressBrandData expressBrandData : myExpressBrandData) {
            if (TextUtils.equals(chooseInfo.comcode, expressBrandData.getKuaidiCom())) {
                ExpressBrandInfo detailInfo = null;
                // A null or empty account list leaves `detailInfo` null, so the caller shows a
                // toast instead of opening the detail screen.
                if (expressBrandData.getElecAccounts() != null && expressBrandData.getElecAccounts().size() != 0) {
                    for (int i = 0; i < expressBrandData.getElecAccounts().size(); i++) {
                        ExpressBrandEleData eleData = expressBrandData.getElecAccounts().get(i);
                        // the last default account wins
                        if (eleData != null && eleData.getDef() != null && eleData.getDef() == 1) {
                            detailInfo = viewModel.createBrandEleDetailInfo(expressBrandData, eleData);
                        }
                    }
                }
                return detailInfo;
            }
        }

        return null;
    }


    /**
     * The row layout for chosen count c and unchosen count n is: a title at 0 with chosen items
     * 1..c when c > 0, then the unchosen title with its items, then the tips row last.
     * `getItemCount`, `getItemViewType`, the bind methods and the decoration must all agree on
     * this.
     */
    class PDOSetExpressBrandAdapter extends RecyclerView.Adapter<PDOSetExpressBrandViewHolder> {
        static final int TYPE_CHOOSE_TITLE = 0;
        static final int TYPE_CHOOSE_ITEM = 1;
        static final int TYPE_NOT_CHOOSE_TITLE = 2;
        static final int TYPE_NOT_CHOOSE_ITEM = 3;
        static final int TYPE_BOTTOM_TIPS = 4;
        static final int TYPE_ERROR = 5;

        /**
         * Title rows share one layout and keep their view type so `titleDo` can pick the text. Any
         * unknown type falls through to the error layout.
         */
        @NonNull
        @Override
        public PDOSetExpressBrandViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;

            LayoutInflater inflater = LayoutInflater.from(SetExpressBrandActivity.this);
            switch (viewType) {
                case TYPE_CHOOSE_TITLE:
                case TYPE_NOT_CHOOSE_TITLE:
                    view = inflater.inflate(R.layout.pdo_set_express_brand_item_title, parent, false);
                    return new PDOSetExpressBrandTitleViewHolder(view, viewType);
                case TYPE_CHOOSE_ITEM:
                    view = inflater.inflate(R.layout.pdo_set_express_brand_item_choose, parent, false);
                    return new PDOSetExpressBrandChooseItemViewHolder(view, applyType);
                case TYPE_NOT_CHOOSE_ITEM:
                    view = inflater.inflate(R.layout.pdo_set_express_brand_item_not_choose, parent, false);
                    return new PDOSetExpressBrandNotChooseItemViewHolder(view);
                case TYPE_BOTTOM_TIPS:
                    view = inflater.inflate(R.layout.pdo_set_express_brand_item_bottom_tips, parent, false);
                    return new PDOSetExpressBrandBottomTipsItemViewHolder(view);
                default:
                    break;
            }

            view = inflater.inflate(R.layout.pdo_set_express_brand_item_error, parent, false);
            return new PDOSetExpressBrandErrorViewHolder(view);
        }

        /**
         * Bottom tips and error rows have nothing to bind.
         */
        @Override
        public void onBindViewHolder(@NonNull PDOSetExpressBrandViewHolder holder, int position) {
            if (holder instanceof PDOSetExpressBrandTitleViewHolder) {
                titleDo((PDOSetExpressBrandTitleViewHolder) holder);
                return;
            }

            if (holder instanceof PDOSetExpressBrandChooseItemViewHolder) {
                chooseItemDo((PDOSetExpressBrandChooseItemViewHolder) holder, position);
                return;
            }

            if (holder instanceof PDOSetExpressBrandNotChooseItemViewHolder) {
                notChooseItemDo((PDOSetExpressBrandNotChooseItemViewHolder) holder, position);
                return;
            }
        }

        /**
         * Converts an adapter position into an index into `notChooseData`. For example, with 2
         * chosen items, position 4 gives 4 - 1 - 2 = 1, then minus the unchosen title gives index
         * 0.
         */
        private void notChooseItemDo(@NonNull PDOSetExpressBrandNotChooseItemViewHolder notChooseHolder, int position) {
            int size = chooseData == null ? 0 : chooseData.size();
            if (size != 0) {
                position--;  //标题
                position -= size;
            }

            // The unchosen title is always present here, because this row type only occurs when
            // `notChooseData` is non-empty.
            position--;  //标题

            ExpressBrandItemInfo info = notChooseData.get(position);
            String logoUrlByComcode = DBHelper.getLogoUrlByComcode(SetExpressBrandActivity.this, info.comcode);
            ImageExtKt.loadCircle(SetExpressBrandActivity.this, notChooseHolder.companyLogo, logoUrlByComcode,
                    R.drawable.kuaidi100logo, R.drawable.kuaidi100logo);

            String shortNameByComCode = DBHelper.getShortNameByComcode(SetExpressBrandActivity.this, info.comcode);
            notChooseHolder.companyName.setText(shortNameByComCode);

            // Binding `info` in the lambda, rather than the position, keeps the click on the right
            // brand even after the lists are reordered.
            notChooseHolder.itemView.setOnClickListener(v -> onNotChooseItemClick(info));

            // The waybill button opens the account's management or detail screen when an account
            // exists; otherwise it opens account type setup for this company code with operation
            // type 0.
            notChooseHolder.eleOrderState.setText(info.hasEleOrder() ? "查看电子面单" : "设置电子面单");
            notChooseHolder.eleOrderState.setOnClickListener(v -> {
                        Intent intent;
                        if (info.hasEleOrder()) {
                            // When the gray flag check passes, the management screen opens without
                            // per-brand data; otherwise the detail screen needs the default
                            // account info and is skipped with a toast if none exists.
                            if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
                                intent = EleBillManageActivity.Companion.newIntent(SetExpressBrandActivity.this);
                            } else {
                                intent = new Intent(SetExpressBrandActivity.this, EleBillDetailActivity.class);
                                ExpressBrandInfo detailInfo = getEleOrderDetailInfo(info);
                                if (detailInfo == null) {
                                    showToast("无电子面单信息");
                                    return;
                                }

                                intent.putExtra("extra_data", detailInfo);
                            }
                        } else {
                            intent = new Intent(SetExpressBrandActivity.this, EleAcctTypeActivity.class);
                            intent.putExtra("operationType", 0);
                            intent.putExtra("comcode", info.comcode);
                        }

                        startActivity(intent);
                    }
            );
        }

        /**
         * Only brands with a waybill account can be moved to the chosen group.
         */
        private void onNotChooseItemClick(ExpressBrandItemInfo info) {
            if (info.hasEleOrder()) {
                choose(info);
            } else {
                showToast("不可选");
            }
        }

        /**
         * Chosen rows are always shown as selected. The limit toggles are set from the item on
         * every bind, so recycled views never keep another brand's state.
         */
        private void chooseItemDo(@NonNull PDOSetExpressBrandChooseItemViewHolder chooseHolder, int position) {
            chooseHolder.sign.setSelected(true);
            // Position 0 is the chosen title, so item index = position - 1.
            ExpressBrandItemInfo chooseInfo = chooseData.get(position - 1);  //标题
            String logoUrlByComcode = DBHelper.getLogoUrlByComcode(SetExpressBrandActivity.this, chooseInfo.comcode);

            ImageExtKt.loadCircle(SetExpressBrandActivity.this, chooseHolder.companyLogo, logoUrlByComcode,
                    R.drawable.kuaidi100logo, R.drawable.kuaidi100logo);

            String shortNameByComCode = DBHelper.getShortNameByComcode(SetExpressBrandActivity.this, chooseInfo.comcode);
            chooseHolder.companyName.setText(shortNameByComCode);
            chooseHolder.itemView.setOnClickListener(v -> onChooseItemClick(chooseInfo));

            chooseHolder.picBattery.setSelected(chooseInfo.batteryLimit);
            chooseHolder.textBattery.setSelected(chooseInfo.batteryLimit);
            // The holder and item are captured together so a tap updates both the views and the
            // flag sent on commit.
            chooseHolder.containerBattery.setOnClickListener(v -> onBatteryClick(chooseHolder, chooseInfo));

            chooseHolder.picLiquid.setSelected(chooseInfo.liquidLimit);
            chooseHolder.textLiquid.setSelected(chooseInfo.liquidLimit);
            chooseHolder.containerLiquid.setOnClickListener(v -> onLiquidClick(chooseHolder, chooseInfo));
        }

        private void onChooseItemClick(ExpressBrandItemInfo info) {
            unChoose(info);
        }

        /**
         * Toggles from the view's current selected state rather than from `info`. The two stay
         * equal because `chooseItemDo` sets the view from `info` on each bind.
         */
        private void onBatteryClick(PDOSetExpressBrandChooseItemViewHolder holder, ExpressBrandItemInfo info) {
            boolean selected = holder.picBattery.isSelected();
            holder.picBattery.setSelected(!selected);
            holder.textBattery.setSelected(!selected);
            info.batteryLimit = !selected;
        }

        private void onLiquidClick(PDOSetExpressBrandChooseItemViewHolder holder, ExpressBrandItemInfo info) {
            boolean selected = holder.picLiquid.isSelected();
            holder.picLiquid.setSelected(!selected);
            holder.textLiquid.setSelected(!selected);
            info.liquidLimit = !selected;
        }

        /**
         * Only the two title types reach this method, because `onCreateViewHolder` creates title
         * holders for nothing else.
         */
        private void titleDo(@NonNull PDOSetExpressBrandTitleViewHolder titleHolder) {
            switch (titleHolder.viewType) {
                case PDOSetExpressBrandAdapter.TYPE_CHOOSE_TITLE:
                    titleHolder.text.setText("请选择可以接收推单的品牌：");
                    break;
                case PDOSetExpressBrandAdapter.TYPE_NOT_CHOOSE_TITLE:
                    titleHolder.text.setText("未选择的品牌：");
                    break;
                default:
                    break;
            }
        }

        /**
         * Each non-empty group adds its items plus one title, and the tips row is always added.
         * For example, 2 chosen and 3 unchosen give (2 + 1) + (3 + 1) + 1 = 8 rows, and two empty
         * lists give 1.
         */
        @Override
        public int getItemCount() {
            int size = 0;
            size += chooseData == null ? 0 : chooseData.size();
            if (size != 0) size += 1;   //标题

            int notChooseSize = notChooseData == null ? 0 : notChooseData.size();
            if (notChooseSize != 0) size += notChooseSize + 1;   //标题

            // The tips row is counted even when both lists are empty, so the list is never blank.
            size += 1;  //底部页面的提示

            return size;
        }

        /**
         * Walks the layout from the top: chosen title and items, then the unchosen title and
         * items, then the tips row at the last position. A position that fits none of these yields
         * the error type.
         */
        @Override
        public int getItemViewType(int position) {

            // Stays 0 when nothing is chosen, so the unchosen title becomes the first row.
            int notChooseTitlePos = 0;
            int size = chooseData == null ? 0 : chooseData.size();
            if (size != 0) {
                if (position == 0) {   //已选的标题
                    return TYPE_CHOOSE_TITLE;
                }

                // With 2 chosen, positions 1 and 2 are items and the unchosen title sits at 3.
                if (position < size + 1) {
                    return TYPE_CHOOSE_ITEM;
                }

                notChooseTitlePos = size + 1;
            }

            size = notChooseData == null ? 0 : notChooseData.size();
            if (size != 0) {
                if (position == notChooseTitlePos) {
                    return TYPE_NOT_CHOOSE_TITLE;
                }

                // The upper bound excludes the last position, which belongs to the tips row.
                if (position > notChooseTitlePos && position < getItemCount() - 1) {
                    return TYPE_NOT_CHOOSE_ITEM;
                }
            }

            if (position == (getItemCount() - 1)) {
                return TYPE_BOTTOM_TIPS;
            }

            return TYPE_ERROR;
        }
    }

    /**
     * An unchosen brand goes to the head of the lower group, so the most recently removed brand
     * shows first.
     */
    private void unChoose(ExpressBrandItemInfo info) {
        chooseData.remove(info);
        notChooseData.add(0, info);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * A newly chosen brand is appended to the end of the upper group.
     */
    private void choose(ExpressBrandItemInfo info) {
        chooseData.add(info);
        notChooseData.remove(info);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Step one of the load chain. Only a successful fetch triggers the view model load, so the
     * list observer and `handleData` never run against a failed fetch.
     */
    private void getSupportExpressBrands() {
        progressShow("正在获取数据...");
        CourierHelperApi.getSupportSetExpressBrand(applyType, new CourierHelperApi.GetSupportSetExpressBrandCallBack() {
            @Override
            public void getSuc(List<ExpressBrandItemInfo> supportExpressBrands) {
                supportSetData = supportExpressBrands;

                progressHide();

                // The observer of `getExpressBrandList` receives the result and rebuilds the rows
                // from `supportSetData`.
                viewModel.loadExpressBrand(true);
            }

            @Override
            public void getFail(String info) {
                progressHide();
                showToast("获取数据失败，" + info);
            }
        });
    }

    /**
     * Adds a 10 dp bottom gap after every item row except the last one in each group. Title and
     * tips rows keep the default offsets.
     */
    private class PDOSetExpressBrandDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Can be NO_POSITION for a view that is being removed; the type lookup then falls into
            // the default branch and no gap is added.
            int currentPosition = parent.getChildAdapterPosition(view);
            if (parent.getAdapter() == null) {
                super.getItemOffsets(outRect, view, parent, state);
                return;
            }
            int type = parent.getAdapter().getItemViewType(currentPosition);

            boolean setDecoration = false;

            switch (type) {
                case PDOSetExpressBrandAdapter.TYPE_CHOOSE_ITEM:
                    currentPosition -= 1;   //标题
                    if (currentPosition != chooseData.size() - 1) {
                        setDecoration = true;
                    }
                    break;
                case PDOSetExpressBrandAdapter.TYPE_NOT_CHOOSE_ITEM:
                    int headSize = chooseData.size() == 0 ? 0 : 1;

                    // Converts the position into an index in `notChooseData` like
                    // `notChooseItemDo` does. With 2 chosen, position 4 gives 4 - 1 - 2 - 1 = 0.
                    int currentPos = currentPosition - headSize - chooseData.size() - 1;
                    if (currentPos != notChooseData.size() - 1) {
                        setDecoration = true;
                    }
                case PDOSetExpressBrandAdapter.TYPE_BOTTOM_TIPS:
                default:
                    break;
            }

            // Only item rows that are not last in their group get a gap.
            if (setDecoration) {
                outRect.set(0, 0, 0, ToolUtil.dp2px(10));
            } else {
                super.getItemOffsets(outRect, view, parent, state);
            }
        }
    }

    /**
     * Common base so the adapter can hold every row kind; title and item holders add their own
     * views.
     */
    private static class PDOSetExpressBrandViewHolder extends RecyclerView.ViewHolder {
        PDOSetExpressBrandViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private static class PDOSetExpressBrandErrorViewHolder extends PDOSetExpressBrandViewHolder {

        PDOSetExpressBrandErrorViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private static class PDOSetExpressBrandBottomTipsItemViewHolder extends PDOSetExpressBrandViewHolder {

        PDOSetExpressBrandBottomTipsItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private static class PDOSetExpressBrandNotChooseItemViewHolder extends PDOSetExpressBrandViewHolder {
        private final ImageView companyLogo;
        private final TextView companyName;
        private final TextView eleOrderState;

        PDOSetExpressBrandNotChooseItemViewHolder(@NonNull View itemView) {
            super(itemView);
            companyLogo = itemView.findViewById(R.id.item_pdo_set_express_brand_not_choose_company_logo);
            companyName = itemView.findViewById(R.id.item_pdo_set_express_brand_not_choose_company_name);
            eleOrderState = itemView.findViewById(R.id.item_pdo_set_express_brand_not_choose_ele_order_state);
        }
    }

    /**
     * Not private, unlike the other holders, so it is visible to the rest of the package.
     */
    static class PDOSetExpressBrandChooseItemViewHolder extends PDOSetExpressBrandViewHolder {
        private final ImageView companyLogo;
        private final TextView companyName;
        private final View sign;

        private final View containerLimit;
        private final RelativeLayout containerLiquid;
        private final ImageView picLiquid;
        private final TextView textLiquid;
        private final RelativeLayout containerBattery;
        private final ImageView picBattery;
        private final TextView textBattery;

        /**
         * Limit toggles are shown only for PERSONAL applications, fixed when the holder is
         * created. Other types still bind and keep the limit flags but cannot change them.
         */
        PDOSetExpressBrandChooseItemViewHolder(@NonNull View itemView, ApplyType applyType) {
            super(itemView);

            companyLogo = itemView.findViewById(R.id.item_pdo_set_express_brand_choose_company_logo);
            companyName = itemView.findViewById(R.id.item_pdo_set_express_brand_choose_company_name);
            sign = itemView.findViewById(R.id.item_pdo_set_express_brand_choose_sign);

            containerLimit = itemView.findViewById(R.id.item_pdo_set_express_brand_choose_container_limit);
            containerLiquid = itemView.findViewById(R.id.item_pdo_set_express_brand_choose_container_limit_liquid);
            picLiquid = itemView.findViewById(R.id.item_pdo_set_express_brand_choose_pic_limit_liquid);
            textLiquid = itemView.findViewById(R.id.item_pdo_set_express_brand_choose_text_limit_liquid);
            containerBattery = itemView.findViewById(R.id.item_pdo_set_express_brand_choose_container_limit_battery);
            picBattery = itemView.findViewById(R.id.item_pdo_set_express_brand_choose_pic_limit_battery);
            textBattery = itemView.findViewById(R.id.item_pdo_set_express_brand_choose_text_limit_battery);

            if (applyType == ApplyType.PERSONAL) {
                containerLimit.setVisibility(View.VISIBLE);
            } else {
                containerLimit.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Remembers the view type it was created for, because `titleDo` gets no position-based type.
     */
    private static class PDOSetExpressBrandTitleViewHolder extends PDOSetExpressBrandViewHolder {
        int viewType;
        TextView text;

        PDOSetExpressBrandTitleViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);

            this.viewType = viewType;

            text = itemView.findViewById(R.id.item_pdo_set_express_bread_title_text);
            text = itemView.findViewById(R.id.item_pdo_set_express_bread_title_text);
        }
    }

    /**
     * On the first delivery, brands with a waybill account are preselected when the server marks
     * none as chosen; otherwise the server's choices are restored. On later deliveries only the
     * waybill flags of unchosen brands are updated.
     */
    private void handleData() {
        if (!autoChooseAlreadyDo) {
            autoChooseAlreadyDo = true;
            if (notChooseEvenOne()) {
                chooseWhichHasEleOrder();
            } else {
                chooseWhichEverChosen();
            }
        } else {
            refreshNotChooseData();
        }
    }

    /**
     * Rebuilds both lists from the server flags, keeping server order for chosen brands.
     */
    private void chooseWhichEverChosen() {
        chooseData.clear();
        notChooseData.clear();

        for (ExpressBrandItemInfo info : supportSetData) {
            if (info.chosen) {
                chooseData.add(info);
            } else {
                // Unchosen brands that have an account are inserted at the head, so they appear
                // above the ones that cannot be chosen, in reverse server order.
                if (info.hasEleOrder()) {
                    notChooseData.add(0, info);
                } else {
                    notChooseData.add(info);
                }
            }
        }
    }

    /**
     * Updates the account flag of each unchosen item from the latest list by company code. Chosen
     * items and the list order stay as the user left them, and brands absent from the new list
     * keep their old flag.
     */
    private void refreshNotChooseData() {
        for (ExpressBrandItemInfo singleNoChooseInfo : notChooseData) {
            for (ExpressBrandItemInfo newData : supportSetData) {
                if (newData.comcode.equals(singleNoChooseInfo.comcode)) {
                    singleNoChooseInfo.hasEleOrder = newData.hasEleOrder;
                }
            }
        }
    }

    /**
     * Used when the server marks no brand as chosen: every brand with a waybill account becomes
     * chosen, and the rest keep server order.
     */
    private void chooseWhichHasEleOrder() {
        chooseData.clear();
        notChooseData.clear();
        for (ExpressBrandItemInfo info : supportSetData) {
            if (info.hasEleOrder) {
                chooseData.add(info);
            } else {
                notChooseData.add(info);
            }
        }
    }

    /**
     * True when no supported brand is marked chosen; an empty list also gives true.
     */
    private boolean notChooseEvenOne() {
        for (int i = 0; i < supportSetData.size(); i++) {
            if (supportSetData.get(i).chosen) {
                return false;
            }
        }

        return true;
    }


    /**
     * Layout that holds the recycler view and the commit button bound above.
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.pdo_apply_set_express_brand;
    }

    /**
     * Fixed title text shown by the base title activity.
     */
    @Override
    protected String getTitleText() {
        return "设置推单快递品牌";
    }
}
