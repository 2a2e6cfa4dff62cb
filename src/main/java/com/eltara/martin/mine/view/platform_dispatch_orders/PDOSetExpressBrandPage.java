/*
 * An Android screen where a courier chooses which express brands may receive pushed orders. On
 * each resume it fetches the supported brands and then the courier's own brand list. On the first
 * load it splits the supported brands into a chosen list and a not-chosen list. A RecyclerView
 * shows both lists as sections, each with a title row, followed by one bottom tips row. Taps move
 * item objects between the two lists, and chosen items keep battery and liquid limit flags that
 * are toggled in place. Commit sends the chosen list to the server and closes the page on success.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders;

import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dornemex.mylibrary.db.DBHelper;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.bean.ExpressBrandInfo;
import com.eltara.courier.R;
import com.eltara.martin.mine.view.ele.ChooseEleTypePage;
import com.eltara.martin.mine.view.ele.EleOrderDetailPage;
import com.eltara.martin.mine.view.platform_dispatch_orders.bean.PDOCourierInfo;
import com.eltara.util.GlideCircleTransform;
import com.eltara.util.ToolUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PDOSetExpressBrandPage extends TitleFragmentActivity {


    @FVBId(R.id.page_pdo_set_express_brand_recycler_view)
    private RecyclerView mRecyclerView;
    private PDOSetExpressBrandAdapter mAdapter;

    @FVBId(R.id.page_pdo_set_express_brand_commit)
    @Click
    private TextView mCommit;

    /**
     * Rendered as the first section, and the list that commit submits. Items are the same objects
     * held in supportSetDatas, moved here by reference rather than copied.
     */
    private List<ExpressBrandItemInfo> chooseDatas = new ArrayList<>();
    /**
     * Rendered as the second section. Items leave and enter this list by identity through choose
     * and unChoose, since ExpressBrandItemInfo does not override equals.
     */
    private List<ExpressBrandItemInfo> notChooseDatas = new ArrayList<>();

    /**
     * Replaced by each successful fetch in getExpressBrandDatas. handleData reads it only after
     * getMyExpressBrand has also succeeded.
     */
    private List<ExpressBrandItemInfo> supportSetDatas = new ArrayList<>();
    /**
     * Stays null until getMyExpressBrand succeeds. Item rows only exist after that point, so
     * getEleOrderDetailInfo is reached only once it is set.
     */
    private List<ExpressBrandInfo> myExpressBrandDatas;
    /**
     * Makes the initial automatic selection run once per page instance. Later resumes, such as
     * coming back from setting an e-order, only refresh flags, so the user's unsaved choices
     * survive.
     */
    private boolean autoChooseAlreadyDo = false;

    private final String TITLE_CHOOSE = "请选择可以接收推单的品牌：";
    private final String TITLE_NOT_CHOOSE = "未选择的品牌：";

    /**
     * Boolean intent extra. When true, the success toast also shows the remaining monthly
     * modification count from PDOCourierInfo.
     */
    public static final String KEY_FROM_PASSED_PAGE = "fromPassedPage";
    private boolean isFromPassedPage = false;

    @Override
    protected void onClickNotBack(View v) {
        // Only the commit button is handled here. Other ids fall through with no effect.
        switch (v.getId()) {
            case R.id.page_pdo_set_express_brand_commit:    //确认提交
                commit();
                break;
            default:

                break;
        }
    }

    /**
     * 提交
     */
    private void commit() {
        // The dialog stays up until one of the two callbacks hides it.
        progressShow("正在提交数据...");
        // Sends chooseDatas as it stands, including each item's current limit flags. On failure
        // the page stays open with the selection intact, so the user can retry.
        CourierHelperApi.commitPDOOpenExpressBrandInfo(chooseDatas, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                progressHide();
                if (isFromPassedPage) {
                    showToast("提交成功，本月还剩" + PDOCourierInfo.getInstance().getLeftEleOrderModifyCount() + "次修改机会");
                } else {
                    showToast("提交成功");
                }
                // Marks the courier info for a later sync before the page closes, so other screens
                // pick up the new brand set.
                PDOCourierInfo.getInstance().signNeedSyncInfo();
                finish();
            }

            @Override
            public void notSuc(String info) {
                progressHide();
                showToast("提交失败，" + info);
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "设置推单快递品牌";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_pdo_set_express_brand;
    }

    @Override
    protected void childCreateThing() {
        // Read once at creation. The data load is left to onResume so it reruns every time the
        // page returns to the foreground.
        isFromPassedPage = getIntent().getBooleanExtra(KEY_FROM_PASSED_PAGE, false);
        initRecyclerViewSetting();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, for example after returning from ChooseEleTypePage, where a
        // brand may have gained an e-order.
        getExpressBrandDatas();
    }

    private void initRecyclerViewSetting() {
        mAdapter = new PDOSetExpressBrandAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new PDOSetExpressBrandDecoration());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * 获取某个快递品牌的电子单详情信息
     */
    private ExpressBrandInfo getEleOrderDetailInfo(ExpressBrandItemInfo info) {
        for (ExpressBrandInfo item : myExpressBrandDatas) {
            if (item.comcode.equals(info.comcode)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Inserts at the head of the not-chosen list, so a just-removed brand appears first in that
     * section. Its limit flags stay on the object and come back if it is chosen again.
     */
    private void unChoose(ExpressBrandItemInfo info) {
        chooseDatas.remove(info);
        notChooseDatas.add(0, info);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Appends at the end of the chosen section. Removal from the not-chosen list is by identity.
     */
    private void choose(ExpressBrandItemInfo info) {
        chooseDatas.add(info);
        notChooseDatas.remove(info);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * First of two chained requests. The progress dialog spans both calls and is hidden by this
     * failure callback or by either callback of getMyExpressBrand.
     */
    private void getExpressBrandDatas() {
        progressShow("正在获取数据...");
        CourierHelperApi.getSupportSetExpressBrand(new CourierHelperApi.GetSupportSetExpressBrandCallBack() {
            @Override
            public void getSuc(List<ExpressBrandItemInfo> supportExpressBrands) {
                supportSetDatas = supportExpressBrands;
                // The second request starts only after the supported list has been stored, so
                // handleData always sees both results.
                getMyExpressBrand();
            }

            @Override
            public void getFail(String reason) {
                progressHide();
                showToast("获取数据失败，" + reason);
            }
        });
    }

    private void getMyExpressBrand() {
        CourierHelperApi.getExpressBrand(new CourierHelperApi.GetExpressBrandCallBack() {
            @Override
            public void getExpressBrandSuc(ArrayList<ExpressBrandInfo> list) {
                myExpressBrandDatas = list;
                progressHide();
                // Runs before the notify on the next line, so the adapter redraws from the lists
                // that handleData has just rebuilt or refreshed.
                handleData();
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void getExpressBrandFail(String reason) {
                progressHide();
                showToast("获取数据失败，" + reason);
            }
        });
    }

    private void handleData() {
        // First load: if no supported brand is marked as chosen in the database, brands with an
        // e-order are preselected; otherwise the database selection is restored. Later loads keep
        // both lists and only refresh e-order flags.
        if (!autoChooseAlreadyDo) {
            autoChooseAlreadyDo = true;
            if (notChooseEvenOne()) {
                chooseWhichHasEleOrder();
            } else {
                chooseWhichInDataBase();
            }
        } else {
            refreshNotChooseData();
        }
    }

    /**
     * Rebuilds both lists from the database flags. Unchosen brands that have an e-order are pushed
     * to the head, so they appear first, in reverse order. Example: supported [A(e), B, C(e), D],
     * none chosen, gives the not-chosen list [C, A, B, D].
     */
    private void chooseWhichInDataBase() {
        chooseDatas.clear();
        notChooseDatas.clear();

        for (ExpressBrandItemInfo item : supportSetDatas) {
            if (item.isChooseInDataBase) {
                chooseDatas.add(item);
            } else {
                if (item.hasEleOrder()) {
                    notChooseDatas.add(0, item);
                } else {
                    notChooseDatas.add(item);
                }
            }
        }
    }

    /**
     * Copies hasEleOrder from the newly fetched objects onto the not-chosen items, matching by
     * comcode. Items with no match keep their old flag. Chosen items and newly added brands are
     * not touched.
     */
    private void refreshNotChooseData() {
        for (ExpressBrandItemInfo notChooseInfo : notChooseDatas) {
            for (ExpressBrandItemInfo supportInfo : supportSetDatas) {
                if (supportInfo.comcode.equals(notChooseInfo.comcode)) {
                    notChooseInfo.hasEleOrder = supportInfo.hasEleOrder;
                }

            }
        }
    }

    /**
     * Preselects every brand that has an e-order and keeps the supported order in both lists.
     */
    private void chooseWhichHasEleOrder() {
        chooseDatas.clear();
        notChooseDatas.clear();
        for (ExpressBrandItemInfo item : supportSetDatas) {
            if (item.hasEleOrder) {
                chooseDatas.add(item);
            } else {
                notChooseDatas.add(item);
            }
        }
    }

    /**
     * Returns true when no supported brand is marked as chosen, including when the list is empty.
     * In that case both lists end up empty and only the bottom tips row shows.
     */
    private boolean notChooseEvenOne() {
        for (int i = 0; i < supportSetDatas.size(); i++) {
            ExpressBrandItemInfo expressBrandItemInfo = supportSetDatas.get(i);
            if (expressBrandItemInfo.isChooseInDataBase) {
                return false;
            }
        }
        return true;
    }

    /**
     * Flattens both lists into rows: [chosen title, chosen items…, not-chosen title, not-chosen
     * items…, bottom tips]. A section with no items also drops its title.
     */
    private class PDOSetExpressBrandAdapter extends RecyclerView.Adapter<PDOSetExpressBrandViewHolder> {

        static final int TYPE_CHOOSE_TITLE = 0;
        static final int TYPE_CHOOSE_ITEM = 1;
        static final int TYPE_NOT_CHOOSE_TITLE = 2;
        static final int TYPE_NOT_CHOOSE_ITEM = 3;
        static final int TYPE_BOTTOM_TIPS = 4;
        static final int TYPE_ERROR = 5;

        @Override
        public int getItemCount() {
            // Example: 2 chosen and 3 not chosen give 1+2+1+3+1 = 8 rows. When both lists are
            // empty the count is 1, which is just the tips row.
            int count = 0;
            int chooseCount = chooseDatas == null ? 0 : chooseDatas.size();
            if (chooseCount != 0) {
                count += 1;     //加上已选title
                count += chooseCount;   //加上已选数据项
            }

            int notChooseCount = notChooseDatas == null ? 0 : notChooseDatas.size();
            if (notChooseCount != 0) {
                count += 1;     //加上未选title
                count += notChooseCount;    //加上未选数据项
            }
            count += 1;     //加上底部tips
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            int chooseFirst = 0;
            // Starts at -1, so that when the chosen section is empty the not-chosen title lands at
            // position 0.
            int chooseLast = -1;
            int chooseCount = chooseDatas == null ? 0 : chooseDatas.size();
            //已选
            if (chooseCount != 0) {
                if (position == chooseFirst) {
                    return TYPE_CHOOSE_TITLE;
                }
                // With 2 chosen items, chooseLast becomes -1+1+2 = 2, so positions 1 and 2 are
                // chosen items.
                chooseLast += 1;    //最后一项数据位置
                chooseLast += chooseCount;
                if (position <= chooseLast) {
                    return TYPE_CHOOSE_ITEM;
                }
            }

            //未选
            int notChooseCount = notChooseDatas == null ? 0 : notChooseDatas.size();
            if (notChooseCount != 0) {
                // In the 2+3 example the not-chosen title is at 3, its items are at 4 to 6 (below
                // 8-1 = 7), and the tips row is at 7.
                int firstTitle = chooseLast + 1;
                if (position == firstTitle) {
                    return TYPE_NOT_CHOOSE_TITLE;
                }
                int firstItem = firstTitle + 1;
                if (position >= firstItem && position < (getItemCount() - 1)) {
                    return TYPE_NOT_CHOOSE_ITEM;
                }
            }

            //末尾提示
            if (position == (getItemCount() - 1)) {
                return TYPE_BOTTOM_TIPS;
            }

            // Returned only for positions outside every computed range.
            return TYPE_ERROR;
        }

        @Override
        @NonNull
        public PDOSetExpressBrandViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(PDOSetExpressBrandPage.this);
            PDOSetExpressBrandViewHolder holder;
            View rootView;
            // Both title types share one layout. The holder keeps the viewType so that titleDo can
            // pick the right text. Unknown types fall back to the error layout, just like
            // TYPE_ERROR.
            switch (viewType) {
                case TYPE_CHOOSE_TITLE:
                    rootView = layoutInflater.inflate(R.layout.pdo_set_express_brand_item_title, parent, false);
                    holder = new PDOSetExpressBrandTitleViewHolder(rootView, viewType);
                    break;
                case TYPE_CHOOSE_ITEM:
                    rootView = layoutInflater.inflate(R.layout.pdo_set_express_brand_item_choose, parent, false);
                    holder = new PDOSetExpressBrandChooseItemViewHolder(rootView);
                    break;
                case TYPE_NOT_CHOOSE_TITLE:
                    rootView = layoutInflater.inflate(R.layout.pdo_set_express_brand_item_title, parent, false);
                    holder = new PDOSetExpressBrandTitleViewHolder(rootView, viewType);
                    break;
                case TYPE_NOT_CHOOSE_ITEM:
                    rootView = layoutInflater.inflate(R.layout.pdo_set_express_brand_item_not_choose, parent, false);
                    holder = new PDOSetExpressBrandNotChooseItemViewHolder(rootView);
                    break;
                case TYPE_BOTTOM_TIPS:
                    rootView = layoutInflater.inflate(R.layout.pdo_set_express_brand_item_bottom_tips, parent, false);
                    holder = new PDOSetExpressBrandBottomTipsItemViewHolder(rootView);
                    break;
                case TYPE_ERROR:
                    rootView = layoutInflater.inflate(R.layout.pdo_set_express_brand_item_error, parent, false);
                    holder = new PDOSetExpressBrandErrorViewHolder(rootView);
                    break;
                default:
                    rootView = layoutInflater.inflate(R.layout.pdo_set_express_brand_item_error, parent, false);
                    holder = new PDOSetExpressBrandErrorViewHolder(rootView);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull PDOSetExpressBrandViewHolder holder, int position) {
            // Bottom tips and error holders fall through with no binding, because their layouts
            // carry no data.
            if (holder instanceof PDOSetExpressBrandTitleViewHolder) {
                PDOSetExpressBrandTitleViewHolder titleHolder = (PDOSetExpressBrandTitleViewHolder) holder;
                titleDo(titleHolder);
            } else if (holder instanceof PDOSetExpressBrandChooseItemViewHolder) {
                PDOSetExpressBrandChooseItemViewHolder chooseHolder = (PDOSetExpressBrandChooseItemViewHolder) holder;
                chooseItemDo(chooseHolder, position);
            } else if (holder instanceof PDOSetExpressBrandNotChooseItemViewHolder) {
                PDOSetExpressBrandNotChooseItemViewHolder notChooseHolder = (PDOSetExpressBrandNotChooseItemViewHolder) holder;
                notChooseItemDo(notChooseHolder, position);
            }
        }

        private void notChooseItemDo(@NonNull PDOSetExpressBrandNotChooseItemViewHolder notChooseHolder, int position) {
            int chooseCount = chooseDatas == null ? 0 : chooseDatas.size();
            // Converts an adapter position to a not-chosen index by skipping the chosen title, the
            // chosen items and the not-chosen title. Example with 2 chosen: position 4 gives
            // 4-1-2-1 = 0. With none chosen: position 1 gives 1-1 = 0.
            int notChooseIndex = chooseCount == 0 ? position : position - 1 - chooseCount;
            notChooseIndex -= 1;    // for title position
            final ExpressBrandItemInfo info = notChooseDatas.get(notChooseIndex);

            // Logo URL and short name are looked up by comcode through DBHelper. The same drawable
            // is used as placeholder and error image, and the logo is cropped round.
            String logoUrl = DBHelper.getLogoUrlByComcode(PDOSetExpressBrandPage.this, info.comcode);
            Glide.with(PDOSetExpressBrandPage.this)
                    .load(logoUrl)
                    .placeholder(R.drawable.kuaidi100logo)
                    .error(R.drawable.kuaidi100logo)
                    .transform(new GlideCircleTransform(PDOSetExpressBrandPage.this))
                    .into(notChooseHolder.companyLogo);

            String name = DBHelper.getShortNameByComcode(PDOSetExpressBrandPage.this, info.comcode);
            notChooseHolder.companyName.setText(name);

            // Listeners are set again on every bind because holders are recycled. Each one
            // captures the info for the current position.
            notChooseHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only brands that already have an e-order can move to the chosen section.
                    // Others show a toast and stay where they are.
                    if (info.hasEleOrder()) {
                        choose(info);
                    } else {
                        showToast("不可选");
                    }
                }
            });

            //电子面单状态和点击
            notChooseHolder.eleOrderState.setText(info.hasEleOrder() ? "查看电子面单" : "设置电子面单");
            notChooseHolder.eleOrderState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    // With an e-order, the matching ExpressBrandInfo is passed as "info" to
                    // EleOrderDetailPage. Without one, ChooseEleTypePage receives operationType 0
                    // and the comcode. Either way onResume refetches on return.
                    if (info.hasEleOrder()) {     //查看面单
                        intent = new Intent(PDOSetExpressBrandPage.this, EleOrderDetailPage.class);
                        ExpressBrandInfo eleOrderDetailInfo = getEleOrderDetailInfo(info);
                        if (eleOrderDetailInfo == null) {
                            showToast("无电子面单信息");
                            return;
                        }
                        intent.putExtra("info", eleOrderDetailInfo);
                    } else {    //设置面单
                        intent = new Intent(PDOSetExpressBrandPage.this, ChooseEleTypePage.class);
                        intent.putExtra("operationType", 0);
                        intent.putExtra("comcode", info.comcode);
                    }

                    startActivity(intent);
                }
            });

        }

        private void chooseItemDo(@NonNull final PDOSetExpressBrandChooseItemViewHolder chooseHolder, int position) {
            // Every row in this section is chosen, so the sign is always shown as selected.
            chooseHolder.sign.setSelected(true);

            // The chosen section always starts at position 0 with its title, so subtracting one
            // gives the list index.
            int chooseIndex = position - 1; // for title position
            final ExpressBrandItemInfo chooseInfo = chooseDatas.get(chooseIndex);

            String logoUrl = DBHelper.getLogoUrlByComcode(PDOSetExpressBrandPage.this, chooseInfo.comcode);
            Glide.with(PDOSetExpressBrandPage.this)
                    .load(logoUrl)
                    .placeholder(R.drawable.kuaidi100logo)
                    .error(R.drawable.kuaidi100logo)
                    .transform(new GlideCircleTransform(PDOSetExpressBrandPage.this))
                    .into(chooseHolder.companyLogo);

            String name = DBHelper.getShortNameByComcode(PDOSetExpressBrandPage.this, chooseInfo.comcode);
            chooseHolder.companyName.setText(name);

            chooseHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unChoose(chooseInfo);
                }
            });

            //电池限制
            chooseHolder.picBattery.setSelected(chooseInfo.batteryLimit);
            chooseHolder.textBattery.setSelected(chooseInfo.batteryLimit);
            chooseHolder.containerBattery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean srcState = chooseHolder.picBattery.isSelected();
                    chooseHolder.picBattery.setSelected(!srcState);
                    chooseHolder.textBattery.setSelected(!srcState);
                    // Writes to the shared item object, so the flag moves with it between the
                    // lists and is sent by commit.
                    chooseInfo.batteryLimit = !srcState;
                }
            });

            //液体限制
            chooseHolder.picLiquid.setSelected(chooseInfo.liquidLimit);
            chooseHolder.textLiquid.setSelected(chooseInfo.liquidLimit);
            chooseHolder.containerLiquid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean srcState = chooseHolder.picLiquid.isSelected();
                    chooseHolder.picLiquid.setSelected(!srcState);
                    chooseHolder.textLiquid.setSelected(!srcState);
                    // Same pattern as the battery limit: the view state and the item's liquidLimit
                    // are flipped together.
                    chooseInfo.liquidLimit = !srcState;
                }
            });

        }

        private void titleDo(@NonNull PDOSetExpressBrandTitleViewHolder titleHolder) {
            // Text comes from the viewType stored when the holder was created, not from the
            // position.
            switch (titleHolder.viewType) {
                case TYPE_CHOOSE_TITLE:
                    titleHolder.text.setText(TITLE_CHOOSE);
                    break;
                case TYPE_NOT_CHOOSE_TITLE:
                    titleHolder.text.setText(TITLE_NOT_CHOOSE);
                    break;
                default:
                    break;
            }
        }


    }

    /**
     * Common base for all row holders, so the adapter can use a single holder type and dispatch
     * with instanceof.
     */
    private class PDOSetExpressBrandViewHolder extends RecyclerView.ViewHolder {

        public PDOSetExpressBrandViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class PDOSetExpressBrandTitleViewHolder extends PDOSetExpressBrandViewHolder {

        TextView text;

        /**
         * Overwritten in the constructor with TYPE_CHOOSE_TITLE or TYPE_NOT_CHOOSE_TITLE.
         */
        int viewType = -1;

        public PDOSetExpressBrandTitleViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            text = itemView.findViewById(R.id.item_pdo_set_express_bread_title_text);
            text = itemView.findViewById(R.id.item_pdo_set_express_bread_title_text);
        }
    }

    private class PDOSetExpressBrandChooseItemViewHolder extends PDOSetExpressBrandViewHolder {

        private ImageView companyLogo;
        private TextView companyName;
        private View sign;

        private ImageView picBattery;
        private TextView textBattery;
        private RelativeLayout containerBattery;

        private ImageView picLiquid;
        private TextView textLiquid;
        private RelativeLayout containerLiquid;

        public PDOSetExpressBrandChooseItemViewHolder(View rootView) {
            super(rootView);
            companyLogo = rootView.findViewById(R.id.item_pdo_set_express_brand_choose_company_logo);
            companyName = rootView.findViewById(R.id.item_pdo_set_express_brand_choose_company_name);
            sign = rootView.findViewById(R.id.item_pdo_set_express_brand_choose_sign);

            containerLiquid = rootView.findViewById(R.id.item_pdo_set_express_brand_choose_container_limit_liquid);
            picLiquid = rootView.findViewById(R.id.item_pdo_set_express_brand_choose_pic_limit_liquid);
            textLiquid = rootView.findViewById(R.id.item_pdo_set_express_brand_choose_text_limit_liquid);

            containerBattery = rootView.findViewById(R.id.item_pdo_set_express_brand_choose_container_limit_battery);
            picBattery = rootView.findViewById(R.id.item_pdo_set_express_brand_choose_pic_limit_battery);
            textBattery = rootView.findViewById(R.id.item_pdo_set_express_brand_choose_text_limit_battery);


        }
    }

    private class PDOSetExpressBrandNotChooseItemViewHolder extends PDOSetExpressBrandViewHolder {

        private ImageView companyLogo;
        private TextView companyName;
        private TextView eleOrderState;

        public PDOSetExpressBrandNotChooseItemViewHolder(View rootView) {
            super(rootView);
            companyLogo = rootView.findViewById(R.id.item_pdo_set_express_brand_not_choose_company_logo);
            companyName = rootView.findViewById(R.id.item_pdo_set_express_brand_not_choose_company_name);
            eleOrderState = rootView.findViewById(R.id.item_pdo_set_express_brand_not_choose_ele_order_state);
        }
    }

    private class PDOSetExpressBrandBottomTipsItemViewHolder extends PDOSetExpressBrandViewHolder {

        public PDOSetExpressBrandBottomTipsItemViewHolder(View itemView) {
            super(itemView);
        }
    }


    private class PDOSetExpressBrandErrorViewHolder extends PDOSetExpressBrandViewHolder {

        public PDOSetExpressBrandErrorViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Adds a 10dp bottom gap under every item row except the last one in its section. Title and
     * tips rows get the default offsets.
     */
    private class PDOSetExpressBrandDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int itemViewType = parent.getAdapter().getItemViewType(position);

            boolean needMargin = false;
            switch (itemViewType) {
                case PDOSetExpressBrandAdapter.TYPE_CHOOSE_ITEM:
                    // Example with 2 chosen: position 1 maps to index 0, which gets a margin;
                    // position 2 maps to index 1, the last one, which gets none.
                    position -= 1;  // 减去title
                    if (position == chooseDatas.size() - 1) {
                        needMargin = false;
                    } else {
                        needMargin = true;
                    }
                    break;
                case PDOSetExpressBrandAdapter.TYPE_NOT_CHOOSE_ITEM:
                    // Uses the same mapping as notChooseItemDo. Example with 2 chosen and 3 not
                    // chosen: position 6 gives 6-1-2-1 = 2, the last index, so no margin.
                    position -= (chooseDatas.size() == 0 ? 0 : 1);  // 减去已选title
                    position -= (chooseDatas.size());   // 减去已选数据
                    position -= 1;  // 减去未选title

                    if (position == notChooseDatas.size() - 1) {
                        needMargin = false;
                    } else {
                        needMargin = true;
                    }
                    break;
            }

            if (needMargin) {
                outRect.set(0, 0, 0, ToolUtil.dp2px(10));
            } else {
                super.getItemOffsets(outRect, view, parent, state);
            }
        }
    }

    /**
     * Row model shared by the lists and the commit request. Its limit flags are edited in place by
     * chooseItemDo.
     */
    public static class ExpressBrandItemInfo {
        /**
         * Set by the fetch. Read only on the first load, to decide between restoring the saved
         * selection and preselecting by e-order.
         */
        public boolean isChooseInDataBase;  //该数据是否在本地数据库中是被选中的
        public String comcode;
        public boolean hasEleOrder;
        public boolean batteryLimit;    //是否有电池限制
        public boolean liquidLimit; //是否有液体限制

        /**
         * Values written into the limit array by getLimitJSONArray.
         */
        public static final String LIMIT_BATTARY = "BATTERYLIMIT";
        public static final String LIMIT_LIQUID = "LIQUIDLIMIT";

        public boolean hasEleOrder() {
            return hasEleOrder;
        }

        /**
         * 获取限制的JSONArray
         */
        public JSONArray getLimitJSONArray() {
            // Battery is added before liquid. With both flags set the result is
            // ["BATTERYLIMIT","LIQUIDLIMIT"], and with neither it is an empty array.
            JSONArray jsonArray = new JSONArray();
            if (batteryLimit) {
                jsonArray.put(LIMIT_BATTARY);
            }
            if (liquidLimit) {
                jsonArray.put(LIMIT_LIQUID);
            }

            return jsonArray;
        }
    }
}
