/*
 * Shows the courier's express brands in a RecyclerView and lets the user reorder, switch on or
 * off, delete and add them. getData fetches the brand list and the brand share count through
 * CourierHelperApi; unless a subclass hook sends the user straight to a detail or account page,
 * the fetched list replaces listDatas and the adapter redraws. Edit mode, toggled by the title's
 * right text, snapshots the list and its comma-joined order, then on leaving sends the new order
 * to the server only if it differs, while cancel restores the snapshot. Subclasses tune behaviour
 * through hooks such as toDetailPage, toSetEleOrder, hasHead, showEdit and getPriceTableListPage.
 */
package com.eltara.courier.mine.view.ele;

import android.Manifest;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.ReLoadActivity;
import com.eltara.bean.ExpressBrandInfo;
import com.eltara.constants.WebHelper;
import com.eltara.courier.R;
import com.eltara.courier.application.CourierApplication;
import com.eltara.courier.base.ext.ImageExtKt;
import com.eltara.courier.base.util.PermissionTools;
import com.eltara.courier.base.widget.ActionSheet;
import com.eltara.courier.brand.BrandShareCodeActivity;
import com.eltara.courier.brand.BrandShareManageActivity;
import com.eltara.courier.brand.EleBillModifyRecordActivity;
import com.eltara.courier.db.sqlite.DBHelper;
import com.eltara.courier.ele.EleAcctTypeActivity;
import com.eltara.courier.ele.EleBillDetailActivity;
import com.eltara.courier.mine.view.ele.widget.MyLinearLayout;
import com.eltara.courier.mine.view.price.PriceChooseServiceTypeActivity;
import com.eltara.courier.mine.view.price.PriceTableListNormal;
import com.eltara.courier.scan.ScanActivity;
import com.eltara.util.FromHtmlUtil;
import com.eltara.util.ToolUtil;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * Subclasses must implement toDetailPage and toSetEleOrder; getData consults both on every
 * successful fetch, in that order, before the list is ever shown.
 */
abstract public class ExpressBrandListAbstract extends ReLoadActivity {

    /**
     * Label of the title's right text outside edit mode; swapped with TEXT_COMPLETE on each toggle
     * and restored by cancel.
     */
    public static final String TEXT_EDIT = "编辑";//编辑
    public static final String TEXT_COMPLETE = "完成";//完成
    protected LinearLayout mContainer;
    private RecyclerView mRecyclerView;
    /**
     * Rows backing the adapter; with a header the adapter position is this index plus one.
     */
    private final ArrayList<ExpressBrandInfo> listDatas = new ArrayList<>();
    /**
     * Snapshot taken when edit mode starts so that cancel can put back the previous order; it
     * holds the same brand objects, not copies of them.
     */
    private final ArrayList<ExpressBrandInfo> listDatasBack = new ArrayList<>();
    private ExpressBrandAdapter mAdapter;
    private ItemTouchHelper touchHelper;
    private boolean isEditStatus = false;
    /**
     * Always true, so the switch, price and waybill click handlers return early while isEditStatus
     * is set.
     */
    private final boolean whenEditCanNotDoOtherClick = true;//编辑状态下，不响应开关、价格和面单等点击
    private FrameLayout flAddContent;
    private QMUIRoundButton btAddExpress;
    /**
     * Set in onStop and never cleared, so every resume after the first stop refetches the list.
     */
    private boolean HideToUser = false;/*页面对用户隐藏过后，再回到页面时需要刷新数据*/
    /**
     * Kept at zero or above: the share callback stores only positive amounts and otherwise writes
     * zero, and shareDo hides the manager entry when it is zero.
     */
    private int brandShareAmount = 0; // 品牌共享人数
    /**
     * Comma-joined comcodes captured on entering edit mode; checkIfOrderChange compares against it
     * and doDelete trims deleted codes out of it.
     */
    private String srcOrderString;
    private TextView mCancel;
    /**
     * Static, so it is shared by every instance of every subclass; initSucLayout sets it and a
     * successful list fill clears it.
     */
    public static boolean needGetData = false;

    @Override
    protected void loadData() {
        // loadData is the reload entry of ReLoadActivity; here it always refetches from the
        // server.
        getData();
    }

    @Override
    protected void onClickNotBack(View v) {

    }

    @Override
    protected int getSucLayout() {
        return R.layout.page_express_brand_list;
    }

    @Override
    protected void initSucLayout() {
        mContainer = findViewById(R.id.page_express_brand_list_container);
        mRecyclerView = findViewById(R.id.page_express_brand_list_recycler_view);
        // The adapter is created here, before any fetch, so the null check in getData only matters
        // if a response arrives before this layout is built.
        initRecyclerViewSetting();
        initRightTextThing();
        // Marks that a fetch is pending until getExpressBrandSuc fills the list.
        needGetData = true;
        flAddContent = findViewById(R.id.express_brand_fl_add_content);
        btAddExpress = findViewById(R.id.express_brand_bt_add);
        btAddExpress.setChangeAlphaWhenPress(true);
        // The bottom add button and the add row both open the same action sheet.
        btAddExpress.setOnClickListener(v -> {
            showActionSheet();
        });
    }

    @Override
    protected String getTitleText() {
        return "快递品牌管理";
    }

    @Override
    protected void onResume() {
        // The first resume after creation skips this branch because HideToUser is still false;
        // later resumes after onStop refetch.
        super.onResume();
        if (HideToUser) {
            getData();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        HideToUser = true;
    }

    /**
     * 是否显示编辑
     * return true 显示  false 不显示
     */
    protected boolean showEdit() {
        // Hook for subclasses; returning false leaves the right text hidden, so edit mode can
        // never be entered.
        return true;
    }

    /*显示编辑*/
    private void initRightTextThing() {
        if (!showEdit()) {
            return;
        }
        mTextRight.setVisibility(View.VISIBLE);
        mTextRight.setText(TEXT_EDIT);
        mTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering edit must record the order and snapshot before anything moves,
                // otherwise the later comparison and cancel would see the reordered list.
                isEditStatus = !isEditStatus;
                mTextRight.setText(isEditStatus ? TEXT_COMPLETE : TEXT_EDIT);
                if (isEditStatus) {/*当前是编辑模式*/
                    saveSrcOrder();
                    copyDataForCancel();
                    hideBackAndShowCancel();//显示按钮为取消
                    flAddContent.setVisibility(View.GONE);//隐藏添加快递品牌入口
                } else {/*当前为完成状态*/
                    // Only the order is compared; the snapshot in listDatasBack is left as is and
                    // is overwritten on the next edit entry.
                    checkIfOrderChange();
                    hideCancelAndShowBack();//显示按钮为返回
                    flAddContent.setVisibility(View.VISIBLE);//显示添加快递品牌入口
                }
                // A full refresh is needed because every row reads isEditStatus when bound, for
                // its offset and its click guards.
                mAdapter.notifyDataSetChanged();//编辑状态变化，刷新列表
            }
        });
    }

    private void copyDataForCancel() {
        // Clear first so repeated edit sessions do not append a second copy of the list.
        listDatasBack.clear();
        listDatasBack.addAll(listDatas);
    }

    private void hideCancelAndShowBack() {
        checkCancelHasValue();//如果取消没有值就为其赋值
        mBack.setVisibility(View.VISIBLE);
        mCancel.setVisibility(View.GONE);
    }

    private void hideBackAndShowCancel() {
        checkCancelHasValue();
        mBack.setVisibility(View.GONE);
        mCancel.setVisibility(View.VISIBLE);
    }

    /**
     * Creates the cancel text view lazily, once, and adds it to the title bar; both show and hide
     * helpers call this so mCancel is never null when its visibility is set.
     */
    private void checkCancelHasValue() {
        if (mCancel == null) {
            mCancel = new TextView(this);
            mCancel.setText("取消");
            mCancel.setTextColor(Color.WHITE);
            mCancel.setTextSize(15);
            mCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Restores the list captured on entering edit; no server call is made, since
                    // the new order was never sent.
                    listDatas.clear();
                    listDatas.addAll(listDatasBack);
                    // Leaves edit mode directly instead of going through the right-text handler,
                    // so checkIfOrderChange is not run and nothing is saved.
                    isEditStatus = false;
                    mTextRight.setText(TEXT_EDIT);
                    mAdapter.notifyDataSetChanged();//编辑状态变化，刷新列表
                    hideCancelAndShowBack();//显示按钮为返回
                    flAddContent.setVisibility(View.VISIBLE);//显示添加快递品牌入口
                }
            });
            int padding = ToolUtil.dp2px(10);
            mCancel.setPadding(padding, padding, padding, padding);
            // Vertically centred inside the title RelativeLayout, placed with the default
            // alignment next to the hidden back button.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            mTitlePart.addView(mCancel,
                    layoutParams);
        }
    }

    /*退出编辑状态时，顺序有变化才提交保存*/
    private void checkIfOrderChange() {
        String currentOrder = getOrderString();//从本地数据集中得到顺序
        if (!currentOrder.equals(srcOrderString)) {
            progressShow("正在保存顺序...");
            // The list is already reordered locally; a failure only shows a toast and does not
            // roll the rows back.
            CourierHelperApi.orderExpressBrand(currentOrder, new MyHttpCallBack() {
                @Override
                public void suc(JSONObject body) {
                    progressHide();
                    showToast("保存顺序成功");
                }

                @Override
                public void notSuc(String info) {
                    progressHide();
                    showToast("保存顺序失败，" + info);

                }
            });
        }
    }

    private void saveSrcOrder() {
        srcOrderString = getOrderString();
    }

    /*得到数组排序后顺序的字符串*/
    private String getOrderString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < listDatas.size(); i++) {
            ExpressBrandInfo expressBrandInfo = listDatas.get(i);
            if (i == 0) {
                sb.append(expressBrandInfo.comcode);
            } else {
                sb.append(",");
                sb.append(expressBrandInfo.comcode);
            }
        }
        return sb.toString();
    }

    private void getData() {
        // Two callbacks are passed: the first handles the brand list, the second the brand share
        // count used by the share header row.
        CourierHelperApi.getExpressBrand(new CourierHelperApi.GetExpressBrandCallBack() {
            @Override
            public void getExpressBrandSuc(ArrayList<ExpressBrandInfo> listTemp) {


                // Called before the redirects so the page leaves its loading state even when it is
                // about to finish.
                loadSuc();

                // Subclass hook; when true the page opens the detail of the brand named by
                // getEnterComcode and closes, and the list is never shown.
                if (toDetailPage()) {/*那么这个页面就要直接跳转到详情页，去掉当前页*/
                    findDataAndEnter(listTemp);
                    return;
                }
                // Subclass hook; when true and exactly one brand exists, dispatchByCount opens
                // that brand's page and closes this one; with any other count the list is shown as
                // usual.
                if (toSetEleOrder()) {//看当前列表是否满足只显示一家，如果满足那么就直接跳转设置页  面单账号
                    if (dispatchByCount(listTemp)) return;
                }

                // The flag is cleared only on this path, so it stays set when a redirect finished
                // the page.
                needGetData = false;
                listDatas.clear();
                listDatas.addAll(listTemp);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void getExpressBrandFail(String info) {
                loadFail();
            }

        }, new CourierHelperApi.GetBrandShareStatusCallBack() {
            @Override
            public void getShareStatusSuc(int amount) {
                // Negative or zero amounts are stored as zero, so shareDo hides the manager entry
                // for them.
                if (amount > 0) {
                    ExpressBrandListAbstract.this.brandShareAmount = amount;
                } else {
                    ExpressBrandListAbstract.this.brandShareAmount = 0;
                }
            }

            @Override
            public void getShareStatusFail(String info) {
                // A failed share query also hides the manager entry instead of keeping an older
                // count.
                ExpressBrandListAbstract.this.brandShareAmount = 0;
            }
        });

    }

    /*看当前列表是否满足只显示一家，如果满足那么就直接跳转设置页  面单账号*/
    private boolean dispatchByCount(ArrayList<ExpressBrandInfo> listTemp) {
        if (listTemp.size() == 1) {
            Intent ip;
            ExpressBrandInfo expressBrandInfo = listTemp.get(0);
            // Unlike the row's waybill click, isApply is not checked here, so a brand with a
            // pending application still goes to the account-type page.
            if (!expressBrandInfo.ifSetEleOrder && expressBrandInfo.status != 1) {
                ip = new Intent(this, EleAcctTypeActivity.class);
                ip.putExtra("operationType", 0);
                ip.putExtra("comcode", expressBrandInfo.comcode);
            } else {
                ip = new Intent(this, EleBillDetailActivity.class);
                ip.putExtra("extra_data", expressBrandInfo);
            }
            startActivity(ip);
            // The list page is finished after the jump, so back from the next page does not return
            // here.
            finish();
            return true;
        }
        return false;
    }

    /**
     * return true 进入详情页
     * return false  不进入详情页
     */
    abstract protected boolean toDetailPage();

    /**
     * return  true 如果是则进入设置面单账号的
     * return  false 如果不是进入由取到的数据填充recyclerView
     */
    abstract protected boolean toSetEleOrder();

    /**
     * Scans every fetched brand for getEnterComcode's code; if several match, the last one's extra
     * is kept since putExtra overwrites the key.
     */
    private void findDataAndEnter(ArrayList<ExpressBrandInfo> listTemp) {
        String comcode = getEnterComcode();
        boolean find = false;
        Intent ip = new Intent(this, EleBillDetailActivity.class);
        for (int i = 0; i < listTemp.size(); i++) {
            if (listTemp.get(i).comcode.equals(comcode)) {
                find = true;
                ip.putExtra("extra_data", listTemp.get(i));
            }
        }
        if (find) {
            startActivity(ip);
        } else {
            showToast("查找数据异常");
        }
        // Runs whether or not a match was found, so a miss shows a toast and closes the page.
        finish();
    }

    /**
     * Default is an empty code; subclasses returning true from toDetailPage are expected to
     * override it with the brand to open.
     */
    protected String getEnterComcode() {
        return "";
    }

    private void initRecyclerViewSetting() {
        mAdapter = new ExpressBrandAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new ExpressBrandDecoration());

        touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public boolean isLongPressDragEnabled() {
                // Long-press drag is off; dragging starts only from the order handle's touch
                // listener in normalDo.
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Adapter positions include the share header when hasHead is true.
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                if (hasHead()) {
                    // The header row can be neither dragged nor used as a drop target.
                    if ((toPosition == 0 || fromPosition == 0)) return false;
                }
                // Example with a header: moving adapter row 2 onto row 3 swaps listDatas entries 1
                // and 2, keeping the data in step with the views.
                Collections.swap(listDatas, hasHead() ? fromPosition - 1 : fromPosition, hasHead() ? toPosition - 1 : toPosition);
                mAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                // No swipe direction is allowed, so onSwiped is never reached.
                int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }

        });
        touchHelper.attachToRecyclerView(mRecyclerView);
    }

    /**
     * Hook with a default of false.
     */
    protected boolean shouldShowBetterSendSign() {
        return false;
    }

    private class ExpressBrandAdapter extends RecyclerView.Adapter<ExpressBrandViewHolder> {
        /**
         * Item types; getItemViewType returns only TYPE_SHARE, TYPE_NORMAL or TYPE_NULL.
         */
        final private int TYPE_NULL = -1;
        final private int TYPE_NORMAL = 0;
        final private int TYPE_ADD = 1;
        final private int TYPE_HEAD = 2;
        final private int TYPE_SHARE = 3;

        @Override
        public int getItemCount() {
            // One extra slot is reserved for the share header when hasHead is true.
            int subCount = 0;
            if (hasHead()) {
                subCount++;
            }
            return listDatas.size() + subCount;
        }

        // 返回条目类型
        @Override
        public int getItemViewType(int position) {
            if (hasHead()) {
                if (position == 0) {
                    return TYPE_SHARE;
                } else {
                    // Shifts to a data index so the bound check below compares against listDatas.
                    position = position - 1;
                }
            }

            if (position < listDatas.size()) {
                return TYPE_NORMAL;
            }
            else {
                // Reached only for a position past the data; onCreateViewHolder's last branch
                // builds a normal row for it.
                return TYPE_NULL;
            }
        }

        @NonNull
        @Override
        public ExpressBrandViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_ADD) {
                View inflateAdd = inflate(R.layout.item_express_brand_add, parent);
                return new ExpressBrandAddItemViewHolder(inflateAdd);
            } else if (viewType == TYPE_HEAD) {
                View inflateHead = inflate(R.layout.item_express_brand_head_old, parent);
                return new ExpressBrandHeadItemViewHolder(inflateHead);
            } else if (viewType == TYPE_SHARE) {
                View shareHead = inflate(R.layout.item_express_brand_head_share, parent);
                return new ExpressBrandShareItemViewHolder(shareHead);
            } else {
                View inflate = inflate(R.layout.item_express_brand_old, parent);
                return new ExpressBrandItemViewHolder(inflate);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ExpressBrandViewHolder srcHolder, int position) {
            // Dispatch by holder class, not by position, so each row type reads its own fields.
            if (srcHolder instanceof ExpressBrandItemViewHolder) {
                normalDo((ExpressBrandItemViewHolder) srcHolder, position);
            } else if (srcHolder instanceof ExpressBrandShareItemViewHolder) {
                shareDo((ExpressBrandShareItemViewHolder) srcHolder);
            } else if (srcHolder instanceof ExpressBrandAddItemViewHolder) {
                addDo((ExpressBrandAddItemViewHolder) srcHolder);
            } else if (srcHolder instanceof ExpressBrandHeadItemViewHolder) {
                headDo((ExpressBrandHeadItemViewHolder) srcHolder);
            }
        }

        private void headDo(ExpressBrandHeadItemViewHolder holder) {
            String betterSendCount = getBetterSendCount();
            // Builds a sentence with the qualifying count after a two-character prefix.
            String f = "已有" + betterSendCount + "家符合顺心寄要求：";
            SpannableString spannableString = new SpannableString(f);
            // The colour span starts at index 2, just after that prefix; with a count of 12 it
            // covers characters 2 to 4, the digits "12".
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange_ff7f02)), 2, 2 + betterSendCount.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.mCount.setText(spannableString);

            // FromHtmlUtil builds the HTML for two coloured text pieces; the second piece acts as
            // the link text.
            Spanned fromHtml = Html.fromHtml(FromHtmlUtil.getHtmlString("ff7f02", "2.价格表设置必须在顺心寄价格要求范围内。", "317ee7", "参考价格>"));

            holder.mSecond.setText(fromHtml);
            holder.mSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebHelper.openWeb(ExpressBrandListAbstract.this, "https://m.courier.example/order/app/shunxinjiPriceDesc.html");
                }
            });
        }

        /*Share*/
        private void shareDo(ExpressBrandShareItemViewHolder holder) {
            // A zero count hides the whole manager entry; any other value shows it with the count
            // and a click that is ignored in edit mode.
            if (brandShareAmount != 0) {
                holder.llShareManager.setOnClickListener(v -> {
                    if (!isEditStatus) {
                        ExpressBrandListAbstract.this.startActivity(BrandShareManageActivity.Companion.newIntent(ExpressBrandListAbstract.this));
                    }
                });
                holder.tvShareAmount.setText(brandShareAmount + "人");
                holder.llShareManager.setVisibility(View.VISIBLE);
            } else {
                holder.llShareManager.setVisibility(View.GONE);
            }
        }

        /*Add*/
        private void addDo(ExpressBrandAddItemViewHolder srcHolder) {
            // The listener is set again on every bind, so recycled add rows keep working.
            srcHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showActionSheet();
                }
            });
        }

        /*Normal*/
        private void normalDo(ExpressBrandItemViewHolder srcHolder, int position) {
            // Converts the adapter position to a listDatas index when the share header takes
            // position 0.
            if (hasHead()) {
                position--;
            }
            ExpressBrandInfo expressBrandInfo = listDatas.get(position);
            String comcode = expressBrandInfo.comcode;
            // Logo URL and short name come from the local database by comcode; a null URL is
            // replaced with "" so the loader falls back to the placeholder drawable.
            String logoUrl = DBHelper.getCompanyLogoUrlByNumber(ExpressBrandListAbstract.this, comcode);
            //使用简称
            String shortName = DBHelper.getShortNameByComcode(ExpressBrandListAbstract.this, comcode);

            // Offsets the row content while editing; because isEditStatus is read at bind time,
            // the edit toggle must refresh the whole list.
            srcHolder.llContent.setIfLeftOffset(isEditStatus);//设置是否偏移

            // Both logo and name pairs receive the same data, so whichever pair the layout shows
            // is current.
            ImageExtKt.loadCircle(srcHolder.ivLogo2, logoUrl == null ? "" : logoUrl, R.drawable.ico_m, R.drawable.ico_m);
            srcHolder.tvName2.setText(shortName);
            ImageExtKt.loadCircle(srcHolder.ivLogo, logoUrl == null ? "" : logoUrl, R.drawable.ico_m, R.drawable.ico_m);
            srcHolder.tvName.setText(shortName);
            // The switch shows the stored open flag; changeStatus updates both the switch and the
            // model after the server confirms.
            srcHolder.brandSwitch.setStatus(expressBrandInfo.open);
            srcHolder.brandSwitch.setOnClickListener(v -> {/*接单开关*/
                if (whenEditCanNotDoOtherClick) {
                    if (isEditStatus) return;
                }
                changeStatus(srcHolder, expressBrandInfo.comcode);
            });

            // Example: 0 price tables shows a blue "not set" label; 3 shows an orange label with
            // the count 3.
            if (expressBrandInfo.priceTableCount == 0) {/*未设置*/
                srcHolder.tvPrice.setText("未设置 >");
                srcHolder.tvPrice.setTextColor(getResources().getColor(R.color.blue_4087e5));
            } else {
                srcHolder.tvPrice.setText("已开启" + expressBrandInfo.priceTableCount + "个价格 >");
                srcHolder.tvPrice.setTextColor(getResources().getColor(R.color.orange_ff7f02));
            }

            // A set account or a status of 1 shows the balance; leftCount values -3, -2 and -1
            // show unknown, not yet found and unlimited, and other values are printed as the
            // number.
            if (expressBrandInfo.ifSetEleOrder || expressBrandInfo.status == 1) {
                srcHolder.tvEle.setTextColor(getResources().getColor(R.color.orange_ff7f02));
                if (expressBrandInfo.leftCount == -3) {
                    srcHolder.tvEle.setText("余额：? >");//异常情况 显示？
                } else if (expressBrandInfo.leftCount == -2) {
                    srcHolder.tvEle.setText("余额：暂未查询到 >");
                } else if (expressBrandInfo.leftCount == -1) {
                    srcHolder.tvEle.setText("余额：不限制 >");
                } else {
                    srcHolder.tvEle.setText("余额：" + expressBrandInfo.leftCount + " >");
                }
            } else {
                // Without an account the label reflects the application state: under review in
                // orange, rejected in red, or not set in blue when there is no application.
                boolean isApply = expressBrandInfo.isApply();//目前只有三种情况，申请中，未申请，申请了并未通过三种情况
                if (isApply) {
                    boolean isApplying = expressBrandInfo.isApplying();
                    srcHolder.tvEle.setText(isApplying ? "账号申请审核中 >" : "审核未通过 >");
                    String color = isApplying ? "#ff7f02" : "#ff3600";
                    srcHolder.tvEle.setTextColor(Color.parseColor(color));
                } else {/*未申请*/
                    srcHolder.tvEle.setText("未设置 >");
                    srcHolder.tvEle.setTextColor(getResources().getColor(R.color.blue_4087e5));
                }
            }

            srcHolder.llEle.setOnClickListener(v -> {/*电子面单*/
                if (whenEditCanNotDoOtherClick) {
                    if (isEditStatus) return;
                }
                int newOperationType;
                Intent ip;
                // Any set, applied-for or status-1 brand opens the detail page carrying the whole
                // brand object; the rest open the account-type page with operationType 0 and the
                // comcode.
                if (expressBrandInfo.ifSetEleOrder || expressBrandInfo.isApply() || expressBrandInfo.status == 1) {/*已设置或已申请面单账号*/
                    ip = new Intent(ExpressBrandListAbstract.this, EleBillDetailActivity.class);
                    ip.putExtra("extra_data", expressBrandInfo);
                } else {/*未设置面单账号*/
                    newOperationType = 0;
                    ip = new Intent(ExpressBrandListAbstract.this, EleAcctTypeActivity.class);
                    ip.putExtra("operationType", newOperationType);
                    ip.putExtra("comcode", expressBrandInfo.comcode);
                }
                startActivity(ip);
            });

            srcHolder.llPrice.setOnClickListener(v -> {/*取件费用*/
                if (whenEditCanNotDoOtherClick) {
                    if (isEditStatus) return;
                }
                // The target class comes from getPriceTableListPage, so subclasses can send this
                // click to a different price page.
                Intent ip = new Intent(ExpressBrandListAbstract.this, getPriceTableListPage());
                ip.putExtra("comcode", expressBrandInfo.comcode);
                startActivity(ip);
            });

            srcHolder.ivOrder.setOnTouchListener((v, event) -> {
                // Drag starts on touch down of the handle; returning false lets the event continue
                // to other handlers.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchHelper.startDrag(srcHolder);
                }
                return false;
            });
            srcHolder.ivDelete.setOnClickListener(v -> {/*删除*/
                // Brands used in PDO get a stronger warning first; both dialogs end in doDelete on
                // confirm.
                if (expressBrandInfo.isUseInPDO()) {
                    tellDeleteThingAboutPDODialog(expressBrandInfo);
                } else {
                    showEnsureDeleteDialog(expressBrandInfo);
                }
            });

            /*品牌共享*/
            int priceCanShare = expressBrandInfo.priceCanShare;
            int elecCanShare = expressBrandInfo.elecCanShare;
            int shareCount = expressBrandInfo.shareCount;

            ViewGroup.LayoutParams layoutParams = srcHolder.llContent.getLayoutParams();
            // Each branch sets the content height explicitly, 198 dp expanded or 150 dp collapsed,
            // so a recycled holder never keeps the height of a previous brand.
            if (priceCanShare == 1 || elecCanShare == 1) {
                //展开操作
                layoutParams.height = ToolUtil.dp2px(198);
                srcHolder.rlShare.setVisibility(View.VISIBLE);
                srcHolder.llShareFrom.setVisibility(View.GONE);
                srcHolder.llShareOut.setVisibility(View.VISIBLE);
                srcHolder.tvShareNum.setText(shareCount + "人 >");
            } else {
                // A brand that cannot share out but has status 1 shows where it was shared from,
                // with the sharer's name in orange.
                if (expressBrandInfo.status == 1) {
                    //展开操作
                    layoutParams.height = ToolUtil.dp2px(198);
                    srcHolder.rlShare.setVisibility(View.VISIBLE);
                    srcHolder.llShareFrom.setVisibility(View.VISIBLE);
                    srcHolder.llShareOut.setVisibility(View.GONE);
                    srcHolder.tvShareFrom.setText(Html.fromHtml("来自<font color='#ff7f02'>" + expressBrandInfo.fromUser + "</font>的共享"));
                } else {
                    //收起操作
                    layoutParams.height = ToolUtil.dp2px(150);
                    srcHolder.rlShare.setVisibility(View.GONE);
                }
            }
            // Reassigning the params makes the height change take effect on the reused view.
            srcHolder.llContent.setLayoutParams(layoutParams);

            srcHolder.llToShare.setOnClickListener(v -> {/*我要共享*/
                // Each share permission is passed as a separate flag, true only when its field
                // equals 1.
                boolean priceShare = expressBrandInfo.priceCanShare == 1;
                boolean elecShare = expressBrandInfo.elecCanShare == 1;
                ExpressBrandListAbstract.this.startActivity(BrandShareCodeActivity.Companion.newIntent(v.getContext(), expressBrandInfo.comcode, priceShare, elecShare));
            });
            srcHolder.llShareFrom.setOnClickListener(v -> {/*来自***的共享*/
                ExpressBrandListAbstract.this.startActivity(EleBillModifyRecordActivity.Companion.newIntent(ExpressBrandListAbstract.this, expressBrandInfo.comcode));
            });
            srcHolder.llShareManager.setOnClickListener(v -> {/*管理结果*/
                ExpressBrandListAbstract.this.startActivity(BrandShareManageActivity.Companion.newIntent(ExpressBrandListAbstract.this, shortName, expressBrandInfo.comcode));
            });
        }
    }

    /**
     * Inflates with the application's inflater and attachToRoot false, since RecyclerView attaches
     * the row itself.
     */
    private View inflate(int p, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(CourierApplication.getInstance());
        return layoutInflater.inflate(p, parent, false);
    }

    private void showActionSheet() {
        List<String> list = new ArrayList<>();
        list.add("添加快递品牌");
        list.add("通过好友共享添加品牌");
        new ActionSheet().actionItems(list).actionClickListener((actionSheet, integer) -> {
            // Index 0 adds a brand; any other index goes to scanning a friend's share code.
            if (integer == 0) {
                Intent ip = new Intent(this, PriceChooseServiceTypeActivity.class);
                ip.putExtra("isFromExpressBrandNew", true);

                //此处传参为了去重已拥有品牌
                ip.putExtra("filterComcodes", getComcodes());
                startActivity(ip);
            } else {
                // The scanner opens only after the camera permission request succeeds; the lambdas
                // return null as the Unit result the Kotlin API expects.
                PermissionTools.Companion.request(this, new String[]{
                        Manifest.permission.CAMERA
                }, () -> {
                    startActivity(ScanActivity.Companion.newIntent(this, 2));
                    return null;
                });

            }
            return null;
        }).show(getSupportFragmentManager(), null);
    }

    protected Class getPriceTableListPage() {
        return PriceTableListNormal.class;
    }

    /*获取满足顺心寄的数量*/
    private String getBetterSendCount() {
        // Counts listed brands with canBeUseByBetterSend set, returned as a string so headDo can
        // measure its length for the colour span.
        int count = 0;
        for (ExpressBrandInfo info : listDatas) {
            if (info.canBeUseByBetterSend) {
                count++;
            }
        }
        return count + "";
    }

    private void tellDeleteThingAboutPDODialog(final ExpressBrandInfo expressBrandInfo) {
        MineYesOrNotDialog yesOrNotDialog = new MineYesOrNotDialog(this);
        // Shown instead of the plain confirm dialog when the brand is used in PDO; the left button
        // only closes the dialog.
        yesOrNotDialog.setDialogTitle("删除后，专属寄件和平台推单的快递品牌都会被删除。可能会导致推单被关闭。");
        yesOrNotDialog.setLeftButtonText("取消");
        yesOrNotDialog.setRightButtonText("继续删除");
        yesOrNotDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
            @Override
            public void leftButtonClick() {

            }

            @Override
            public void rightButtonClick() {
                doDelete(expressBrandInfo);
            }
        });
        yesOrNotDialog.show();
    }

    /**
     * Hook with a default of false; when true the adapter, drag callback and decoration all treat
     * position 0 as the share header.
     */
    protected boolean hasHead() {
        return false;
    }

    /**
     * Holder for the header layout whose count and link lines are filled by headDo.
     */
    private class ExpressBrandHeadItemViewHolder extends ExpressBrandViewHolder {
        private final TextView mCount;
        private final TextView mSecond;

        private ExpressBrandHeadItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mCount = itemView.findViewById(R.id.item_express_brand_head_count);
            mSecond = itemView.findViewById(R.id.item_express_brand_head_second);
        }
    }

    /**
     * Holds every view of a brand row; normalDo rebinds all of them, including click listeners, on
     * each bind.
     */
    private class ExpressBrandItemViewHolder extends ExpressBrandViewHolder {
        private final MyLinearLayout llContent;
        private final ImageView ivDelete;
        private final ImageView ivOrder;
        private final ImageView ivLogo;//logo
        private final ImageView ivLogo2;
        private final TextView tvName;//公司名称
        private final TextView tvName2;//公司名称
        private final ExpressBrandListSwitch brandSwitch;/*接单开关*/
        private final LinearLayout llPrice;
        private final TextView tvPrice;
        private final LinearLayout llEle;/*电子面单*/
        private final TextView tvEle;
        private final RelativeLayout rlShare;
        private final LinearLayout llShareOut;
        private final LinearLayout llToShare;
        private final LinearLayout llShareManager;
        private final TextView tvShareNum;
        private final LinearLayout llShareFrom;
        private final TextView tvShareFrom;

        private ExpressBrandItemViewHolder(@NonNull View itemView) {
            super(itemView);
            llContent = itemView.findViewById(R.id.item_express_brand_ll_content);
            ivDelete = itemView.findViewById(R.id.item_express_brand_delete);
            ivOrder = itemView.findViewById(R.id.item_express_brand_order);
            ivLogo = itemView.findViewById(R.id.item_express_brand_logo);
            ivLogo2 = itemView.findViewById(R.id.item_express_brand_logo2);
            tvName = itemView.findViewById(R.id.item_express_brand_name);
            tvName2 = itemView.findViewById(R.id.item_express_brand_name2);
            brandSwitch = itemView.findViewById(R.id.item_express_brand_switch);
            llPrice = itemView.findViewById(R.id.item_express_brand_ll_price);
            tvPrice = itemView.findViewById(R.id.item_tv_price);
            llEle = itemView.findViewById(R.id.item_express_brand_ll_ele);
            tvEle = itemView.findViewById(R.id.item_tv_ele);
            rlShare = itemView.findViewById(R.id.item_express_brand_rl_share);
            llShareOut = itemView.findViewById(R.id.item_express_brand_ll_share_out);
            llToShare = itemView.findViewById(R.id.item_express_brand_ll_toShare);
            llShareManager = itemView.findViewById(R.id.item_express_brand_ll_shareResult);
            tvShareNum = itemView.findViewById(R.id.item_tv_share_num);
            llShareFrom = itemView.findViewById(R.id.item_express_brand_ll_share_from);
            tvShareFrom = itemView.findViewById(R.id.item_tv_share_from);
        }
    }

    /**
     * Holder for the share header row shown at position 0 when hasHead is true.
     */
    private class ExpressBrandShareItemViewHolder extends ExpressBrandViewHolder {
        private final QMUIRoundLinearLayout llShareManager;
        private final TextView tvShareAmount;

        private ExpressBrandShareItemViewHolder(@NonNull View itemView) {
            super(itemView);
            llShareManager = itemView.findViewById(R.id.brand_ll_share_manage_skip);
            tvShareAmount = itemView.findViewById(R.id.brand_tv_share_amount);
        }
    }

    private class ExpressBrandAddItemViewHolder extends ExpressBrandViewHolder {
        private ExpressBrandAddItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Common base so one adapter can hold all row holder types.
     */
    private class ExpressBrandViewHolder extends RecyclerView.ViewHolder {
        private ExpressBrandViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private class ExpressBrandDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(c, parent, state);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // May be NO_POSITION for a view being removed, which falls into the non-zero branches.
            int childAdapterPosition = parent.getChildAdapterPosition(view);
            // twoDp holds 10 dp converted to pixels and is used for every gap below.
            int twoDp = ToolUtil.dp2px(10);
            if (hasHead()) {
                // With a header, position 0 gets no offset and each brand row gets a bottom gap.
                if (childAdapterPosition != 0) {
                    outRect.set(0, 0, 0, twoDp);
                }
            } else {
                // Without a header the first row also gets a top gap so it clears the list's top
                // edge.
                if (childAdapterPosition == 0) {
                    outRect.set(0, twoDp, 0, twoDp);//第一个设置一个margin值
                } else {
                    outRect.set(0, 0, 0, twoDp);
                }
            }
        }
    }

    /**
     * 已有品牌的comcode，用逗号分隔
     */
    private String getComcodes() {
        // Same comma-joined format as getOrderString; an empty list gives "".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < listDatas.size(); i++) {
            if (i == 0) {
                sb.append(listDatas.get(i).comcode);
            } else {
                sb.append(",");
                sb.append(listDatas.get(i).comcode);
            }
        }
        return sb.toString();
    }

    private void showEnsureDeleteDialog(final ExpressBrandInfo expressBrandInfo) {
        MineYesOrNotDialog yesOrNotDialog = new MineYesOrNotDialog(this);
        // Plain confirmation for brands not used in PDO; cancel does nothing.
        yesOrNotDialog.setDialogTitle("删除后，将不会再接到该快递公司的订单，确定要删除？");
        yesOrNotDialog.setLeftButtonText("取消");
        yesOrNotDialog.setRightButtonText("确定");
        yesOrNotDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
            @Override
            public void leftButtonClick() {

            }

            @Override
            public void rightButtonClick() {
                doDelete(expressBrandInfo);
            }
        });
        yesOrNotDialog.show();
    }

    private void doDelete(final ExpressBrandInfo expressBrandInfo) {
        progressShow("正在删除...");
        // The local list is changed only after the server confirms, so a failure leaves every row
        // in place.
        CourierHelperApi.deleteExpressBrand(expressBrandInfo.comcode, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject body) {
                progressHide();
                showToast("删除成功");
                // Also trims the saved order so a deletion alone does not look like a reorder when
                // edit mode ends.
                removeFromSrcOrder(expressBrandInfo.comcode);
                listDatas.remove(expressBrandInfo);
                // Removing from the snapshot too keeps cancel from bringing a deleted brand back.
                listDatasBack.remove(expressBrandInfo);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void notSuc(String info) {
                progressHide();
                showToast("删除失败，" + info);
            }
        });
    }

    /**
     * Example: with "a,b,c" saved, removing "b" leaves "a,c"; removing a code that is not present
     * keeps the string's content.
     */
    private void removeFromSrcOrder(String comcode) {
        String[] split = srcOrderString.split(",");
        boolean first = true;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < split.length; i++) {
            if (!split[i].equals(comcode)) {
                // The first kept code is written without a leading comma, even when the removed
                // code was first.
                if (first) {
                    sb.append(split[i]);
                    first = false;
                    continue;
                }
                sb.append(",");
                sb.append(split[i]);
            }
        }
        srcOrderString = sb.toString();
    }

    /**
     * 更改接单状态
     */
    private void changeStatus(final ExpressBrandItemViewHolder holder, final String comcode) {
        // The current switch state decides the request; the server is asked for the opposite
        // state.
        final boolean srcStatus = holder.brandSwitch.getStatus();

        progressShow("正在" + (srcStatus ? "关闭" : "开启") + "接单...");
        CourierHelperApi.changeExpressBrandStatus(comcode, !srcStatus, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject body) {
                progressHide();
                showToast((srcStatus ? "关闭" : "开启") + "接单成功");
                // On success the switch flips and every listed brand with this comcode gets the
                // new open flag, so a later rebind shows the same state.
                holder.brandSwitch.setStatus(!srcStatus);
                for (ExpressBrandInfo info : listDatas) {
                    if (info.comcode.equals(comcode)) {
                        info.open = !srcStatus;
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void notSuc(String info) {
                progressHide();
                // On failure the switch and model keep their old state and the server's message is
                // shown.
                showToast((srcStatus ? "关闭" : "开启") + "接单失败，" + info);
            }
        });

    }
}
