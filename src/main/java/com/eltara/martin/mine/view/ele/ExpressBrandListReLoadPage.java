/*
 * Shows the courier's express brands as a list. Each row has an order-taking switch, a price-table
 * summary and an electronic waybill status, and the user can reorder, delete, add or open a brand.
 * getData fetches brands through CourierHelperApi into listDatas, which the inner adapter renders,
 * adding one trailing add row outside edit mode. The title's right text toggles edit mode:
 * entering it records the current order and a copy of the list, and leaving it sends the new order
 * to the server only when the order changed. When started with "enter" set, or from "listBottom"
 * with exactly one brand, the page skips the list, opens that brand's detail or setup page and
 * finishes.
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
import com.eltara.base.ReLoadActivity;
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

/**
 * 快递品牌列表页
 */
public class ExpressBrandListReLoadPage extends ReLoadActivity {
    /**
     * 入口标志，是否是直接进入
     */
    private boolean enter;
    /**
     * 入口公司编码，当进行enter==true时存在。
     */
    private String enterComcode;
    private static final int DELETE_WIDTH = 100;
    /**
     * Rows shown by the adapter, in display order; drag, delete, status changes and cancel all
     * edit this list in place.
     */
    private ArrayList<ExpressBrandInfo> listDatas = new ArrayList<>();
    /**
     * Copy of listDatas taken on entering edit mode, so the cancel button can restore the order
     * from before the drag.
     */
    private ArrayList<ExpressBrandInfo> listDatasBack = new ArrayList<>();
    private ExpressBrandAdapter mAdapter;
    /**
     * Drives drag reordering; drags are started by hand from the row's order handle, not by long
     * press.
     */
    private ItemTouchHelper touchHelper;
    @FVBId(R.id.page_express_brand_list_recycler_view)
    private RecyclerView mRecyclerView;
    /**
     * True while the title shows "完成"; it hides the add row, shifts rows via setIfLeftOffset and,
     * with whenEditCanNotDoOtherClick, blocks switch and navigation clicks.
     */
    private boolean isEditStatus = false;
    public static final String TEXT_EDIT = "编辑";
    public static final String TEXT_COMPLETE = "完成";
    /**
     * When true, switch, waybill and price-table clicks are ignored while in edit mode; nothing in
     * this class changes it.
     */
    private boolean whenEditCanNotDoOtherClick = true;
    /**
     * 来自哪里。 本类中，当从首页列表的底部点击开启电子面单，则进行直接跳转到具体操作页面。
     * source=="listBottom"
     */
    private String source;
    /**
     * Static flag set true when the layout is built and cleared once a fetched list is copied into
     * listDatas; nothing in this class reads it.
     */
    public static boolean needGetData;
    /**
     * 页面在隐藏时，HideToUser == true
     */
    private boolean HideToUser = false;
    /**
     * Comma-joined comcodes captured on entering edit mode; compared with the current order on
     * leaving it to decide whether to save.
     */
    private String srcOrderString;
    /**
     * Cancel button added to the title bar on first use by checkCancelHasValue.
     */
    private TextView mCancel;

    @Override
    protected String getTitleText() {
        return "快递品牌管理";
    }

    @Override
    protected void loadData() {
        getData();
    }

    @Override
    protected int getSucLayout() {
        return R.layout.page_express_brand_list;
    }

    /**
     * Intent extras are read before any fetch result can arrive, because getData's callback
     * branches on enter and source.
     */
    @Override
    protected void initSucLayout() {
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
     * Compares with source as the receiver of equals, so a missing "source" extra yields false
     * instead of throwing.
     */
    private boolean ifFromListBottom() {
        return source != null && source.equals("listBottom");
    }

    /**
     * enterComcode is only read when enter is true, so it stays null otherwise.
     */
    private void initIfEnter() {
        enter = getIntent().getBooleanExtra("enter", false);
        if (enter) {
            enterComcode = getIntent().getStringExtra("comcode");
        }
    }

    @Override
    protected void onClickNotBack(View v) {
    }

    /**
     * HideToUser starts false, so the first resume does not fetch here; after any onStop it stays
     * true, so every later resume reloads the list to pick up changes made on pages opened from
     * here.
     */
    @Override
    protected void onResume() {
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
     * Shows "编辑" in the title and turns it into the edit-mode toggle.
     */
    private void initRightTextThing() {
        mTextRight.setVisibility(View.VISIBLE);
        mTextRight.setText(TEXT_EDIT);
        mTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEditStatus = !isEditStatus;
                mTextRight.setText(isEditStatus ? TEXT_COMPLETE : TEXT_EDIT);
                // On entry, the order string and the backup list are taken before any drag can
                // change listDatas. On exit, the order is compared and saved. Cancel leaves edit
                // mode through its own path, which never sends a save.
                if (isEditStatus) {
                    saveSrcOrder();
                    copyDataForCancel();
                    hideBackAndShowCancel();
                } else {
                    checkIfOrderChange();
                    hideCancelAndShowBack();
                }
                // A full refresh is needed because getItemCount adds or drops the add row and each
                // row rebinds its left offset for the new mode.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Copies references only, so cancel restores which brands appear and in what order, but not
     * field changes such as the open flag made on the shared objects.
     */
    private void copyDataForCancel() {
        listDatasBack.clear();
        listDatasBack.addAll(listDatas);
    }

    /**
     * 隐藏 取消按钮，显示 返回按钮
     */
    private void hideCancelAndShowBack() {
        checkCancelHasValue();
        mBack.setVisibility(View.VISIBLE);
        mCancel.setVisibility(View.GONE);
    }

    /**
     * 隐藏 返回按钮，显示 取消按钮
     */
    private void hideBackAndShowCancel() {
        checkCancelHasValue();
        mBack.setVisibility(View.GONE);
        mCancel.setVisibility(View.VISIBLE);
    }

    /**
     * Creates the cancel button at most once and adds it to mTitlePart. Both visibility helpers
     * call this first, so mCancel is never null when its visibility is set.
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
                    // Restores the pre-edit order and leaves edit mode without calling
                    // checkIfOrderChange, so nothing is sent to the server.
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
            mTitlePart.addView(mCancel, params);
        }
    }

    /**
     * Saves the order only if the joined comcodes differ from srcOrderString. For example, "sf,yt"
     * dragged into "yt,sf" triggers orderExpressBrand, while an unchanged list sends nothing. A
     * failed save only shows a toast, and listDatas keeps the new order.
     */
    private void checkIfOrderChange() {
        String nowOrder = getOrderString();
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
     * Joins comcodes with commas in list order, such as ["sf", "yt", "zt"] to "sf,yt,zt"; an empty
     * list gives "".
     */
    @NonNull
    private String getOrderString() {
        StringBuilder srcOrder = new StringBuilder();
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

    /**
     * On success it calls loadSuc first, then takes one of three paths. With enter set it opens
     * the matching detail page and finishes. From "listBottom" with exactly one brand it forwards
     * and finishes. Otherwise it replaces listDatas. On failure it calls loadFail.
     */
    private void getData() {
        CourierHelperApi.getExpressBrand(new CourierHelperApi.GetExpressBrandCallBack() {
            @Override
            public void getExpressBrandSuc(ArrayList<ExpressBrandInfo> list) {
                loadSuc();
                if (enter) {  // 根据 入口code，查找对象，进入其起电子面单详情界面
                    findDataAndEnter(list);
                } else if (ifFromListBottom() && dispatchByCount(list)) {
                } else {
                    // This branch is reached when enter is false and dispatchByCount did not
                    // navigate; the empty else-if body above exists only so that a true result
                    // skips this list update.
                    needGetData = false;
                    listDatas.clear();
                    listDatas.addAll(list);
                    // The guard covers a result that arrives before initRecyclerViewSetting has
                    // created the adapter.
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void getExpressBrandFail(String reason) {
                loadFail();
            }
        });
    }

    /**
     * Returns true only after starting another page and finishing this one, so getData knows not
     * to fill the list.
     */
    private boolean dispatchByCount(ArrayList<ExpressBrandInfo> list) {
        boolean result = false;
        // Size at most 1 and not 0 means exactly one brand. A configured brand opens its waybill
        // detail; otherwise the waybill type chooser opens with operationType 0 and the comcode.
        if (list.size() <= 1 && list.size() != 0) {
            result = true;
            ExpressBrandInfo expressBrandInfo = list.get(0);
            Intent intent;
            if (expressBrandInfo.ifSetEleOrder) {
                intent = new Intent(this, EleOrderDetailPage.class);
                intent.putExtra("info", expressBrandInfo);
            } else {
                intent = new Intent(this, ChooseEleTypePage.class);
                intent.putExtra("operationType", 0);
                intent.putExtra("comcode", expressBrandInfo.comcode);
            }
            startActivity(intent);
            finish(); // 已直接进入具体页面，本页不再需要
        }
        return result;
    }

    /**
     * Scans the whole list without breaking, so if several entries share enterComcode the last one
     * is passed as "info".
     */
    private void findDataAndEnter(ArrayList<ExpressBrandInfo> list) {
        Intent intent = new Intent(this, EleOrderDetailPage.class);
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
        // The page finishes whether or not a match was found, so a missing comcode shows the toast
        // and closes without showing the list.
        finish();
    }

    /**
     * Adds 10dp above the first row and 10dp below every row, so each row has the same 10dp gap on
     * both sides.
     */
    private class ExpressBrandDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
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

    /**
     * Uses listDatas positions directly for brand rows, and uses the single position past the end
     * as the add row when not in edit mode.
     */
    private class ExpressBrandAdapter extends RecyclerView.Adapter<ExpressBrandViewHolder> {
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
                ExpressBrandNormalItemViewHolder holder = (ExpressBrandNormalItemViewHolder) srcHolder;
                // The logo URL and short Chinese name come from the local DBHelper lookup by
                // comcode, not from ExpressBrandInfo.
                ExpressBrandInfo expressBrandInfo = listDatas.get(position);
                String url = DBHelper.getCompanyLogoUrlByNumber(ExpressBrandListReLoadPage.this, expressBrandInfo.comcode);
                String nameCh = DBHelper.getShortNameByComcode(ExpressBrandListReLoadPage.this, expressBrandInfo.comcode);
                // In edit mode the second logo and name pair is also filled, because the row
                // layout switches to its shifted form there.
                holder.mMyLl.setIfLeftOffset(isEditStatus);
                if (isEditStatus) {
                    Glide.with(ExpressBrandListReLoadPage.this).load(url).transform(new GlideCircleTransform(ExpressBrandListReLoadPage.this)).into(holder.mLogo2);
                    holder.mName2.setText(nameCh);
                }
                Glide.with(ExpressBrandListReLoadPage.this).load(url).transform(new GlideCircleTransform(ExpressBrandListReLoadPage.this)).into(holder.mLogo);
                holder.mName.setText(nameCh);
                holder.mSwitch.setStatus(expressBrandInfo.open);
                holder.mSwitch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Blocked while editing, so a tap on the switch during a reorder does not
                        // send a status change.
                        if (!(whenEditCanNotDoOtherClick && isEditStatus)) {
                            changeStatus(holder, expressBrandInfo.comcode);
                        }
                    }
                });
                String priceTableShowInfo;
                int color;
                // With a price-table count of 0, the row shows the blue prompt with 8dp padding
                // and hides the count. Otherwise it shows grey text and a count line, such as 3
                // giving "共开启3个价格表".
                if (expressBrandInfo.priceTableCount == 0) {
                    priceTableShowInfo = "未开启价格表";
                    color = getResources().getColor(R.color.blue_4087e5);
                    holder.mPriceTableCount.setVisibility(View.GONE);
                    int p = ToolUtil.dp2px(8);
                    holder.mPriceTableIfOpen.setPadding(p, p, 0, p);
                } else {
                    priceTableShowInfo = "已开启价格表";
                    color = getResources().getColor(com.baidu.ocr.ui.R.color.grey_333333);
                    holder.mPriceTableCount.setVisibility(View.VISIBLE);
                    holder.mPriceTableCount.setText("共开启" + expressBrandInfo.priceTableCount + "个价格表");
                    holder.mPriceTableIfOpen.setPadding(0, 0, 0, 0);
                }
                holder.mPriceTableIfOpen.setText(priceTableShowInfo);
                holder.mPriceTableIfOpen.setTextColor(color);
                if (expressBrandInfo.ifSetEleOrder) {
                    holder.mEleOrderInfo.setText("已设置电子面单");
                    holder.mEleOrderInfo.setPadding(0, 0, 0, 0);
                    holder.mEleOrderInfo.setTextColor(getResources().getColor(com.baidu.ocr.ui.R.color.grey_333333));
                    holder.mEleOrderCount.setVisibility(View.VISIBLE);
                    String leftCountStr;
                    // Negative leftCount values pick fixed labels: -3 gives "?", -2 gives "暂未查询到"
                    // and -1 gives "不限制". Any other value is printed as is, for example 120 giving
                    // "面单余额：120".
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
                    // A brand without a waybill is shown in one of three states. isApply with
                    // isApplying shows the orange under-review text; isApply alone shows the red
                    // rejected text; neither shows the blue not-set prompt.
                    if (expressBrandInfo.isApply()) {
                        if (expressBrandInfo.isApplying()) {
                            // #FF7F02
                            holder.mEleOrderInfo.setTextColor(Color.parseColor("#ff7f02"));
                            holder.mEleOrderInfo.setText("账号申请审核中");
                        } else {
                            // #FF3600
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
                        if (!(whenEditCanNotDoOtherClick && isEditStatus)) {
                            Intent intent;
                            // Configured brands and brands with an application both go to the
                            // detail page with the whole info object. Others go to the type
                            // chooser with the comcode only, the same way dispatchByCount does.
                            if (expressBrandInfo.ifSetEleOrder || expressBrandInfo.isApply()) {
                                intent = new Intent(ExpressBrandListReLoadPage.this, EleOrderDetailPage.class);
                                intent.putExtra("info", expressBrandInfo);
                            } else {
                                intent = new Intent(ExpressBrandListReLoadPage.this, ChooseEleTypePage.class);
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
                        if (!(whenEditCanNotDoOtherClick && isEditStatus)) {
                            Intent intent = new Intent(ExpressBrandListReLoadPage.this, PriceTableListActivity.class);
                            intent.putExtra("source", "newExpressBrand");
                            intent.putExtra("comcode", expressBrandInfo.comcode);
                            startActivity(intent);
                        }
                    }
                });
                holder.mOrder.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                // Drag starts as soon as a finger goes down on the handle, because
                                // isLongPressDragEnabled returns false. Returning false still lets
                                // the touch reach the handle's other listeners.
                                touchHelper.startDrag(holder);
                                break;
                            default:
                                break;
                        }
                        return false;
                    }
                });
                holder.mDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Brands used in PDO get a warning that deleting also removes them from
                        // exclusive sending and platform push; both dialogs end in doDelete only
                        // on the right button.
                        if (expressBrandInfo.isUseInPDO()) {
                            tellDeleteThingAboutPDODialog(expressBrandInfo);
                        } else {
                            showEnsureDeleteDialog(expressBrandInfo);
                        }
                    }
                });
            } else
            if (srcHolder instanceof ExpressBrandAddItemViewHolder) {
                ((ExpressBrandAddItemViewHolder) srcHolder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The current comcodes are passed as filterComcodes so the chooser can
                        // exclude brands already in the list.
                        Intent intent = new Intent(ExpressBrandListReLoadPage.this, PriceChooseServiceTypeActivity.class);
                        intent.putExtra("isFromExpressBrandNew", true);
                        intent.putExtra("filterComcodes", getComcodes());
                        startActivity(intent);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // In edit mode the count equals listDatas.size(), so the add row disappears and cannot
            // be dragged or tapped. Otherwise one extra row is added, such as 3 brands giving 4
            // items.
            return isEditStatus ? listDatas.size() : listDatas.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Any position at or beyond listDatas.size() is the add row, which only exists outside
            // edit mode.
            if (position < listDatas.size()) {
                return TYPE_NORMAL;
            } else {
                return TYPE_ADD;
            }
        }
    }

    /**
     * The adapter is created and attached before the touch helper, because onMove calls mAdapter.
     */
    private void initRecyclerViewSetting() {
        mAdapter = new ExpressBrandAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new ExpressBrandDecoration());
        touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Only vertical drags are allowed and swipe is 0, so onSwiped is never reached.
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // The list is swapped before notifyItemMoved so the data matches the animated
                // position. For example, dragging row 2 over row 1 exchanges listDatas[1] and
                // listDatas[2], and the order string then reflects the drag.
                Collections.swap(listDatas, viewHolder.getAdapterPosition(), target.getAdapterPosition());
                mAdapter.notifyItemMoved( viewHolder.getAdapterPosition(), target.getAdapterPosition());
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

    /**
     * Shared base type so the adapter can return either the brand row holder or the add row
     * holder.
     */
    private class ExpressBrandViewHolder extends RecyclerView.ViewHolder {

        private ExpressBrandViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Warning shown before deleting a brand used in PDO; the left button only closes the dialog.
     */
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
     * Looks up every row view once per inflated item_express_brand view, so onBindViewHolder only
     * sets values and listeners.
     */
    private class ExpressBrandNormalItemViewHolder extends ExpressBrandViewHolder {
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
        private View mOrder;
        private View mDelete;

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

    private class ExpressBrandAddItemViewHolder extends ExpressBrandViewHolder {
        private ExpressBrandAddItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Same comma-joined format as getOrderString, built from the current listDatas.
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

    /**
     * Standard confirmation before deleting; only the right button calls doDelete.
     */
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
     * Local state changes only after the server confirms the delete. On failure the row stays and
     * a toast shows the reason.
     */
    private void doDelete(final ExpressBrandInfo info) {
        progressShow("正在删除...");
        CourierHelperApi.deleteExpressBrand(info.comcode, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                progressHide();
                showToast("删除成功");
                // The deleted comcode is also removed from srcOrderString and the backup list, so
                // leaving edit mode does not treat the deletion as an order change and cancel
                // cannot bring the brand back. This relies on srcOrderString having been set by
                // saveSrcOrder.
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
     * Rebuilds the comma list without the given comcode, such as "sf,yt,zt" minus "yt" giving
     * "sf,zt". The first flag stops a leading comma when the first entry is the one removed.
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
     * Reads the switch's shown state and asks the server for the opposite. The open flag is
     * updated only on success, so a failure leaves the switch as it was after rebinding.
     */
    private void changeStatus(final ExpressBrandNormalItemViewHolder holder, final String comcode) {
        final boolean srcStatus = holder.mSwitch.getStatus();
        progressShow("正在" + (srcStatus ? "关闭" : "开启") + "接单...");
        CourierHelperApi.changeExpressBrandStatus(comcode, !srcStatus, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                progressHide();
                showToast((srcStatus ? "关闭" : "开启") + "接单成功");
                // Every entry with the same comcode is updated, and the full refresh rebinds the
                // switch from the new open value.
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
                showToast((srcStatus ? "关闭" : "开启") + "接单失败，" + info);
            }
        });
    }
}
