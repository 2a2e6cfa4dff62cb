/*
 * Shows the courier's express brands in a RecyclerView and manages them: each brand can have its
 * order switch toggled, be deleted, be opened to its electronic waybill or price table pages, and
 * be reordered by dragging while in edit mode. The right title text toggles edit mode. Entering
 * edit mode snapshots the comma-joined order and a copy of the list. Leaving through that text
 * sends the new order to the server only if it differs, and the injected cancel view restores the
 * copy. Every onResume reloads the list, and depending on intent extras the page may forward to a
 * detail page and finish instead of showing it.
 */
package com.eltara.martin.mine.view.ele;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dornemex.mylibrary.db.DBHelper;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.bean.ExpressBrandInfo;
import com.eltara.courier.R;
import com.eltara.martin.mine.view.PriceChooseServiceTypeActivity;
import com.eltara.martin.mine.view.PriceTableListActivity;
import com.eltara.martin.mine.view.ele.widget.MyLinearLayout;
import com.eltara.util.GlideCircleTransform;
import com.eltara.util.RecyclerHelper;
import com.eltara.util.ToolUtil;
import com.eltara.widget.dialog.MineYesOrNotDialog;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

public class ExpressBrandListPage extends TitleFragmentActivity {


    /**
     * Declared but not read anywhere in this class.
     */
    private static final int DELETE_WIDTH = 100;
    /**
     * Injected by the FVBId annotation handling in the base activity, so it is only usable after
     * that has run, which childCreateThing relies on.
     */
    @FVBId(R.id.page_express_brand_list_recycler_view)
    private RecyclerView mRecyclerView;
    /**
     * Created lazily by checkCancelHasValue on the first switch into edit mode and added to the
     * title bar; null until then.
     */
    private TextView mCancel;
    /**
     * Backing list for the adapter. Positions 0..size-1 are brand rows; the extra add row, when
     * shown, sits at index size.
     */
    private ArrayList<ExpressBrandInfo> listDatas = new ArrayList<>();
    /**
     * Shallow copy of listDatas taken when edit mode starts, so cancel can restore the row order.
     * It holds the same ExpressBrandInfo objects, so field changes such as open survive a cancel.
     */
    private ArrayList<ExpressBrandInfo> listDatasBack = new ArrayList<>();
    private ExpressBrandAdapter mAdapter;
    public static final String TEXT_COMPLETE = "完成";
    public static final String TEXT_EDIT = "编辑";
    /**
     * Drives the title text, the adapter's item count (no add row while editing), the row layout
     * offset and whether row clicks are ignored.
     */
    private boolean isEditStatus = false;
    /**
     * When true, the page does not list brands; it looks up enterComcode in the loaded data and
     * forwards to its detail page.
     */
    private boolean enter;
    private String enterComcode;
    /**
     * Comma-joined comcodes captured on entering edit mode. It is compared with the current order
     * on completion to decide whether to call the server.
     */
    private String srcOrderString;
    /**
     * Never changed here, so while editing, the switch, waybill and price table clicks are always
     * swallowed.
     */
    private boolean whenEditCanNotDoOtherClick = true;
    private ItemTouchHelper touchHelper;
    private String source;
    /**
     * Static flag set true on create and cleared once a loaded list has been put into the adapter.
     */
    public static boolean needGetData;

    @Override
    protected void onClickNotBack(View v) {

    }

    @Override
    protected String getTitleText() {
        return "快递品牌管理";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_express_brand_list;
    }

    /**
     * Order matters: the adapter must exist before onResume's getData callback calls
     * notifyDataSetChanged, and the title text listener uses mAdapter too.
     */
    @Override
    protected void childCreateThing() {
        initIntentData();
        initRecyclerViewSetting();
        initRightTextThing();

        needGetData = true;
    }

    private void initIntentData() {
        initIfEnter();
        source = getIntent().getStringExtra("source");
    }

    /**
     * Only the exact extra value "listBottom" enables the single-brand auto forward in getData; a
     * missing extra yields false.
     */
    private boolean ifFromListBottom() {
        return source != null && source.equals("listBottom");
    }

    private void initIfEnter() {
        // comcode is read only when enter is set, so enterComcode stays null otherwise.
        enter = getIntent().getBooleanExtra("enter", false);
        if (enter) {
            enterComcode = getIntent().getStringExtra("comcode");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made on pages opened from here, such as a new brand
        // or waybill setup, show when the user returns.
        getData();
    }

    private void initRightTextThing() {
        mTextRight.setVisibility(View.VISIBLE);
        mTextRight.setText(TEXT_EDIT);
        mTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the mode. Entering snapshots order and data before showing
                // cancel; leaving compares and maybe saves the order before restoring back.
                // notifyDataSetChanged then rebinds rows in the new mode and adds or drops the add
                // row.
                isEditStatus = !isEditStatus;
                mTextRight.setText(isEditStatus ? TEXT_COMPLETE : TEXT_EDIT);
                if (isEditStatus) {
                    saveSrcOrder();
                    copyDataForCancel();
                    hideBackAndShowCancel();
                } else {
                    checkIfOrderChange();
                    hideCancelAndShowBack();
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Copies element references, not the ExpressBrandInfo objects themselves.
     */
    private void copyDataForCancel() {
        listDatasBack.clear();
        listDatasBack.addAll(listDatas);
    }

    private void hideCancelAndShowBack() {
        checkCancelHasValue();
        mBack.setVisibility(View.VISIBLE);
        mCancel.setVisibility(View.GONE);
    }

    private void hideBackAndShowCancel() {
        checkCancelHasValue();
        mBack.setVisibility(View.GONE);
        mCancel.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the cancel view once and adds it to the title bar. Later calls find it non-null and
     * do nothing, so repeated mode switches never add a second view.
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
                    // Cancel restores the pre-edit row order and leaves edit mode without calling
                    // checkIfOrderChange. No order request is sent, and since the server was only
                    // told on completion, it still has the old order.
                    listDatas.clear();
                    listDatas.addAll(listDatasBack);
                    isEditStatus = false;
                    mTextRight.setText(TEXT_EDIT);
                    mAdapter.notifyDataSetChanged();
                    hideCancelAndShowBack();
                }
            });
            int padding = ToolUtil.dp2px(10);
            mCancel.setPadding(padding, padding, padding, padding);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            // Vertically centred in the title part; no horizontal rule is set, so it takes the
            // RelativeLayout default position, the spot the hidden back view occupies.
            mTitlePart.addView(mCancel, params);
        }
    }

    private void checkIfOrderChange() {
        // Example: rows a,b,c reordered to b,a,c give "b,a,c" against srcOrderString "a,b,c". They
        // differ, so the new order is posted. An unchanged order makes no request. The local list
        // is not rolled back if the request fails.
        final String nowOrder = getOrderString();
        if (!nowOrder.equals(srcOrderString)) {
            progressShow("正在保存顺序...");
            CourierHelperApi.orderExpressBrand(nowOrder, new MyHttpCallBack() {
                @Override
                public void suc(JSONObject json) {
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

    /**
     * Joins comcodes in list order with commas and no trailing separator. For example a,b,c gives
     * "a,b,c", one item gives "a", and an empty list gives "". Never returns null.
     */
    @NonNull
    private String getOrderString() {
        StringBuilder srcOrder =new  StringBuilder();
        for (int i = 0; i < listDatas.size(); i++) {
            ExpressBrandInfo info = listDatas.get(i);
            if (i == 0) {
                srcOrder.append(info.comcode);
            } else {
                srcOrder.append(",").append(info.comcode);
            }
        }
        return srcOrder.toString();
    }

    private void getData() {
        CourierHelperApi.getExpressBrand(new CourierHelperApi.GetExpressBrandCallBack() {
            @Override
            public void getExpressBrandSuc(ArrayList<ExpressBrandInfo> list) {
                // Three outcomes: forward for the enter flag, forward when opened from the list
                // bottom with exactly one brand, and otherwise replace the shown list. The middle
                // branch is empty because dispatchByCount has already started the next page and
                // finished this one when it returns true.
                if (enter) {
                    findDataAndEnter(list);
                }else if (ifFromListBottom() && dispatchByCount(list)) {

                } else {
                    needGetData = false;
                    listDatas.clear();
                    listDatas.addAll(list);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void getExpressBrandFail(String reason) {
                showToast("获取数据失败，" + reason);
            }
        });
    }

    /**
     * Only a list of exactly one brand triggers the jump. With zero or two or more brands it
     * returns false, so getData falls through and shows the list. A brand with a waybill set opens
     * its detail page; otherwise the type chooser opens with operationType 0 for that comcode.
     */
    private boolean dispatchByCount(ArrayList<ExpressBrandInfo> list) {
        boolean ifJump;
        if (list.size() == 0 || list.size() > 1) {
            ifJump = false;
        } else {
            ifJump = true;
            ExpressBrandInfo expressBrandInfo = list.get(0);
            Intent intent;
            if (expressBrandInfo.ifSetEleOrder) {
                intent = new Intent(ExpressBrandListPage.this, EleOrderDetailPage.class);
                intent.putExtra("info", expressBrandInfo);
            } else {
                intent = new Intent(ExpressBrandListPage.this, ChooseEleTypePage.class);
                intent.putExtra("operationType", 0);
                intent.putExtra("comcode", expressBrandInfo.comcode);
            }
            startActivity(intent);
            finish();
        }
        return ifJump;
    }

    /**
     * Scans the whole list, so if several entries share enterComcode the last one is put on the
     * intent. The page finishes whether or not a match was found, showing a toast when none was.
     */
    private void findDataAndEnter(ArrayList<ExpressBrandInfo> list) {
        Intent intent = new Intent(ExpressBrandListPage.this, EleOrderDetailPage.class);
        boolean find = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).comcode.equals(enterComcode)) {
                find = true;
                intent.putExtra("info", list.get(i));
            }
        }
        if (find) {
            startActivity(intent);
        } else {
            showToast("查找数据异常");
        }
        finish();
    }

    private void initRecyclerViewSetting() {
        mAdapter = new ExpressBrandAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new ExpressBrandDecoration());
        // Only vertical drag is allowed and swipe flags are 0, so onSwiped never runs. Long-press
        // drag is off; dragging starts only from the row's order handle via startDrag.
        touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {


            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Each onMove call swaps the two adjacent positions in the data and reports the
                // same move to the adapter, keeping listDatas in on-screen order. That order is
                // what getOrderString later reads.
                Collections.swap(listDatas, viewHolder.getAdapterPosition(), target.getAdapterPosition());
                mAdapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

        });
        touchHelper.attachToRecyclerView(mRecyclerView);
    }

    private class ExpressBrandDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Gives the first row 10dp above and below, and every other row 10dp below. Every row
            // is therefore separated by 10dp, with a 10dp margin above the list.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.set(0, ToolUtil.dp2px(10), 0, ToolUtil.dp2px(10));
            } else {
                outRect.set(0, 0, 0, ToolUtil.dp2px(10));
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
        }
    }

    private class ExpressBrandAdapter extends RecyclerView.Adapter<ExpressBrandViewHolder> {

        /**
         * View types: TYPE_NORMAL for brand rows, TYPE_ADD for the trailing add row.
         */
        private final int TYPE_NORMAL = 0;
        private final int TYPE_ADD = 1;

        @Override
        public ExpressBrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ExpressBrandViewHolder holder;
            if (viewType == TYPE_NORMAL) {
                View view = RecyclerHelper.inflate(R.layout.item_express_brand, parent);
                holder = new ExpressBrandNormalItemViewHolder(view);
            } else {
                View view = RecyclerHelper.inflate(R.layout.item_express_brand_add, parent);
                holder = new ExpressBrandAddItemViewHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(ExpressBrandViewHolder srcHolder, int position) {
            if (srcHolder instanceof ExpressBrandNormalItemViewHolder) {
                final ExpressBrandNormalItemViewHolder holder = (ExpressBrandNormalItemViewHolder) srcHolder;

                // Logo URL and short name are looked up from the local database by comcode, not
                // taken from the server item.
                final ExpressBrandInfo expressBrandInfo = listDatas.get(position);
                String url = DBHelper.getCompanyLogoUrlByNumber(ExpressBrandListPage.this, expressBrandInfo.comcode);
                String nameCh = DBHelper.getShortNameByComcode(ExpressBrandListPage.this, expressBrandInfo.comcode);
                // In edit mode the second logo and name views are also filled, and the custom
                // layout gets the left offset. This exposes the delete and drag controls shown
                // only while editing.
                holder.mMyLl.setIfLeftOffset(isEditStatus);
                if (isEditStatus) {
                    Glide.with(ExpressBrandListPage.this)
                            .load(url)
                            .transform(new GlideCircleTransform(ExpressBrandListPage.this))
                            .into(holder.mLogo2);
                    holder.mName2.setText(nameCh);
                }
                Glide.with(ExpressBrandListPage.this)
                        .load(url)
                        .transform(new GlideCircleTransform(ExpressBrandListPage.this))
                        .into(holder.mLogo);
                holder.mName.setText(nameCh);

                // The switch shows the loaded open value. Its click handler reads the switch's own
                // status rather than the data, and changeStatus updates both on success.
                holder.mSwitch.setStatus(expressBrandInfo.open);
                holder.mSwitch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (whenEditCanNotDoOtherClick && isEditStatus) {

                        } else {
                            changeStatus(holder, expressBrandInfo.comcode);
                        }
                    }
                });

                String priceTableShowInfo;
                int color;
                // A count of 0 shows the not-opened label in blue with padding and hides the
                // count. Any other count shows the opened label, for example "共开启3个价格表" for 3.
                if (expressBrandInfo.priceTableCount == 0) {
                    priceTableShowInfo = "未开启价格表";
                    color = getResources().getColor(R.color.blue_4087e5);
                    holder.mPriceTableCount.setVisibility(View.GONE);
                    int p = ToolUtil.dp2px(8);
                    holder.mPriceTableIfOpen.setPadding(p, p, 0, p);
                } else {
                    priceTableShowInfo = "已开启价格表";
                    color = getResources().getColor(R.color.grey_333333);
                    holder.mPriceTableCount.setVisibility(View.VISIBLE);
                    holder.mPriceTableCount.setText("共开启" + expressBrandInfo.priceTableCount + "个价格表");
                    holder.mPriceTableIfOpen.setPadding(0, 0, 0, 0);
                }
                holder.mPriceTableIfOpen.setText(priceTableShowInfo);
                holder.mPriceTableIfOpen.setTextColor(color);
                if (expressBrandInfo.ifSetEleOrder) {
                    holder.mEleOrderInfo.setText("已设置电子面单");
                    holder.mEleOrderInfo.setPadding(0, 0, 0, 0);
                    holder.mEleOrderInfo.setTextColor(getResources().getColor(R.color.grey_333333));
                    holder.mEleOrderCount.setVisibility(View.VISIBLE);
                    String leftCountStr;
                    // Three negative leftCount values each map to a fixed label instead of a
                    // number; any other value, including 0, is shown as is.
                    if (expressBrandInfo.leftCount == -3) {
                        leftCountStr = "?";
                    } else if (expressBrandInfo.leftCount == -2) {
                        leftCountStr = "暂未查询到";
                    } else if (expressBrandInfo.leftCount == -1) {
                        leftCountStr = "不限制";
                    } else {
                        leftCountStr = expressBrandInfo.leftCount + "";
                    }
                    holder.mEleOrderCount.setText("面单余额：" + leftCountStr);
                } else {
                    // Without a waybill set, an applied account is split into in-review or
                    // rejected by isApplying, and the status colour follows. A brand that never
                    // applied shows the not-set text in blue.
                    if (expressBrandInfo.isApply()) {
                        if (expressBrandInfo.isApplying())  {
                            holder.mEleOrderInfo.setTextColor(Color.parseColor("#ff7f02"));
                            holder.mEleOrderInfo.setText("账号申请审核中");
                        } else {
                            holder.mEleOrderInfo.setTextColor(Color.parseColor("#ff3600"));
                            holder.mEleOrderInfo.setText("审核未通过");
                        }
                    } else {
                        holder.mEleOrderInfo.setText("未设置电子面单");
                        holder.mEleOrderInfo.setTextColor(getResources().getColor(R.color.blue_4087e5));
                    }
                    int p = ToolUtil.dp2px(8);
                    holder.mEleOrderInfo.setPadding(p, p, 0, p);
                    holder.mEleOrderCount.setVisibility(View.GONE);
                }
                holder.mEleOrderPart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (whenEditCanNotDoOtherClick && isEditStatus) {

                        } else {
                            Intent intent;
                            // Brands with a waybill set or an application on record open the
                            // detail page with the whole info object. The rest go to the type
                            // chooser, the same routing dispatchByCount uses.
                            if (expressBrandInfo.ifSetEleOrder || expressBrandInfo.isApply()) {
                                intent = new Intent(ExpressBrandListPage.this, EleOrderDetailPage.class);
                                intent.putExtra("info", expressBrandInfo);
                            } else {
                                intent = new Intent(ExpressBrandListPage.this, ChooseEleTypePage.class);
                                intent.putExtra("operationType", 0);
                                intent.putExtra("comcode", expressBrandInfo.comcode);
                            }
                            startActivity(intent);
                        }
                    }
                });
                holder.mPriceTablePart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (whenEditCanNotDoOtherClick && isEditStatus) {

                        } else {
                            Intent intent = new Intent(ExpressBrandListPage.this, PriceTableListActivity.class);
                            intent.putExtra("source", "newExpressBrand");
                            intent.putExtra("comcode", expressBrandInfo.comcode);
                            startActivity(intent);
                        }
                    }
                });

                // Starts the drag on touch-down of the handle because long-press drag is disabled.
                // Returning false leaves the event unconsumed for other handlers.
                holder.mOrder.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                touchHelper.startDrag(holder);
                                break;
                        }
                        return false;
                    }
                });
                holder.mDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Brands flagged by isUseInPDO get a stronger warning dialog; both dialogs
                        // end in doDelete only on the right button.
                        if (expressBrandInfo.isUseInPDO()) {
                            tellDeleteThingAboutPDODialog(expressBrandInfo);
                        } else {
                            showEnsureDeleteDialog(expressBrandInfo);
                        }
                    }
                });
            } else if (srcHolder instanceof ExpressBrandAddItemViewHolder){
                ((ExpressBrandAddItemViewHolder) srcHolder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the current comcodes so the next page can filter out brands
                        // already on the list.
                        Intent intent = new Intent(ExpressBrandListPage.this, PriceChooseServiceTypeActivity.class);
                        intent.putExtra("isFromExpressBrandNew", true);
                        intent.putExtra("filterComcodes", getComcodes());
                        startActivity(intent);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // The add row is appended only outside edit mode. For example 3 brands give 4 items
            // normally and 3 while editing.
            return isEditStatus ? listDatas.size() : listDatas.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            int type;
            // Any position past the brand rows is the add row, which is only reachable when
            // getItemCount includes it.
            if (position < listDatas.size()) {
                type = TYPE_NORMAL;
            } else {
                type = TYPE_ADD;
            }
            return type;
        }
    }

    private void tellDeleteThingAboutPDODialog(final ExpressBrandInfo expressBrandInfo) {
        MineYesOrNotDialog ensureDeleteDialog = new MineYesOrNotDialog(this);
        ensureDeleteDialog.setDialogTitle("删除后，专属寄件和平台推单的快递品牌都会被删除。可能会导致推单被关闭。");
        ensureDeleteDialog.setLeftButtonText("取消");
        ensureDeleteDialog.setRightButtonText("继续删除");
        ensureDeleteDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
            @Override
            public void leftButtonClick() {

            }

            @Override
            public void rightButtonClick() {
                doDelete(expressBrandInfo);
            }
        });
        ensureDeleteDialog.show();
    }

    /**
     * Same comma-joined format as getOrderString, produced separately, for the add page's filter
     * extra.
     */
    private String getComcodes() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < listDatas.size(); i++) {
            if (i == 0) {
                sb.append(listDatas.get(i).comcode);
            } else {
                sb.append(",").append(listDatas.get(i).comcode);
            }
        }
        return sb.toString();
    }

    private void showEnsureDeleteDialog(final ExpressBrandInfo info) {
        MineYesOrNotDialog ensureDeleteDialog = new MineYesOrNotDialog(this);
        ensureDeleteDialog.setDialogTitle("删除后，将不会再接到该快递公司的订单，确定要删除？");
        ensureDeleteDialog.setLeftButtonText("取消");
        ensureDeleteDialog.setRightButtonText("确定");
        ensureDeleteDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
            @Override
            public void leftButtonClick() {

            }

            @Override
            public void rightButtonClick() {
                doDelete(info);
            }
        });
        ensureDeleteDialog.show();
    }

    /**
     * On success the item leaves both the live list and the cancel copy, so cancel cannot bring it
     * back. srcOrderString is trimmed too, so removing one row alone is not treated as a reorder
     * when editing completes. Removal uses ExpressBrandInfo equality.
     */
    private void doDelete(final ExpressBrandInfo info) {
        progressShow("正在删除...");
        CourierHelperApi.deleteExpressBrand(info.comcode, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                progressHide();
                showToast("删除成功");
                removeFromSrcOrder(info.comcode);
                listDatas.remove(info);
                listDatasBack.remove(info);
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
     * Rebuilds srcOrderString without every occurrence of the comcode. For example "a,b,c" with b
     * gives "a,c", and removing the only entry "a" gives "". It assumes srcOrderString was set by
     * an earlier saveSrcOrder.
     */
    private void removeFromSrcOrder(String comcode) {
        String[] split = srcOrderString.split(",");
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (int i = 0; i < split.length; i++) {
            if (!split[i].equals(comcode)) {
                if (first) {
                    first = false;
                    sb.append(split[i]);
                } else {
                    sb.append(",").append(split[i]);
                }
            }
        }
        srcOrderString = sb.toString();
    }

    /**
     * The target state is the opposite of what the switch shows now. On success the switch flips
     * and every list entry with that comcode gets the new open value. On failure nothing local
     * changes.
     */
    private void changeStatus(final ExpressBrandNormalItemViewHolder holder, final String comcode) {
        final boolean srcStatus = holder.mSwitch.getStatus();
        progressShow("正在" + (srcStatus ? "关闭" : "开启") + "接单...");
        CourierHelperApi.changeExpressBrandStatus(comcode, !srcStatus, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                progressHide();
                showToast((srcStatus ? "关闭" : "开启") + "接单成功");
                holder.mSwitch.setStatus((!srcStatus));
                for (ExpressBrandInfo info : listDatas) {
                    if (info.comcode.equals(comcode)) {
                        info.open = !srcStatus;
                    }
                }
            }

            @Override
            public void notSuc(String info) {
                progressHide();
                showToast((srcStatus ? "关闭" : "开启") + "接单失败，" + info);
            }
        });
    }

    /**
     * Common base so the adapter can hold both row kinds; it adds nothing to
     * RecyclerView.ViewHolder.
     */
    private class ExpressBrandViewHolder extends RecyclerView.ViewHolder {
        private ExpressBrandViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class ExpressBrandNormalItemViewHolder extends ExpressBrandViewHolder {

        private View mDelete;
        private View mOrder;
        private MyLinearLayout mMyLl;
        private ImageView mLogo;
        private ImageView mLogo2;
        private TextView mName;
        private TextView mName2;
        private ExpressBrandListSwitch mSwitch;
        private TextView mPriceTableIfOpen;
        private TextView mPriceTableCount;
        private RelativeLayout mPriceTablePart;
        private RelativeLayout mEleOrderPart;
        private TextView mEleOrderInfo;
        private TextView mEleOrderCount;

        /**
         * Looks up every row view once here so binding does not repeat the findViewById calls.
         */
        private ExpressBrandNormalItemViewHolder(View itemView) {
            super(itemView);
            mDelete = itemView.findViewById(R.id.item_express_brand_delete);
            mOrder = itemView.findViewById(R.id.item_express_brand_order);
            mMyLl = itemView.findViewById(R.id.item_express_brand_my_ll);
            mLogo = itemView.findViewById(R.id.item_express_brand_logo);
            mLogo2 = itemView.findViewById(R.id.item_express_brand_logo2);
            mName = itemView.findViewById(R.id.item_express_brand_name);
            mName2 = itemView.findViewById(R.id.item_express_brand_name2);
            mSwitch = itemView.findViewById(R.id.item_express_brand_switch);
            mPriceTableIfOpen = itemView.findViewById(R.id.item_express_brand_price_table_if_open);
            mPriceTableCount = itemView.findViewById(R.id.item_express_brand_price_table_count);
            mPriceTablePart = itemView.findViewById(R.id.item_express_brand_price_table_part);
            mEleOrderPart = itemView.findViewById(R.id.item_express_brand_ele_order_part);
            mEleOrderInfo = itemView.findViewById(R.id.item_express_brand_ele_order_info);
            mEleOrderCount = itemView.findViewById(R.id.item_express_brand_ele_order_count);
        }
    }

    /**
     * The add row needs no view references; onBindViewHolder sets the click on its itemView
     * directly.
     */
    private class ExpressBrandAddItemViewHolder extends ExpressBrandViewHolder {

        private ExpressBrandAddItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
