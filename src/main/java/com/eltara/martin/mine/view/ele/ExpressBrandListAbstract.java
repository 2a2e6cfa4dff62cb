/*
 * Shows the user's express brands in a RecyclerView and lets them add, delete, switch on or off,
 * and drag-reorder them; each row shows its price-table count, electronic bill balance or
 * application state, and sharing details. getData fetches the brand list and a share count, and
 * listDatas is the one list that the adapter, the drag callback, the order string and the delete
 * handler all read or change. An edit mode, toggled from the title bar's right text, snapshots the
 * order and the list, lets rows be dragged, then saves the new order only if it changed, while
 * Cancel restores the snapshot. Subclass hooks decide whether loading jumps straight to a detail
 * page, whether a single brand opens its bill page directly, whether a head row sits at adapter
 * position 0, and which price page a row opens.
 */
package com.eltara.martin.mine.view.ele;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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

import com.dornemex.mylibrary.db.DBHelper;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.ReLoadActivity;
import com.eltara.bean.ExpressBrandInfo;
import com.eltara.constants.WebHelper;
import com.eltara.courier.R;
import com.eltara.courier.base.ext.ImageExtKt;
import com.eltara.courier.base.util.PermissionTools;
import com.eltara.courier.base.widget.ActionSheet;
import com.eltara.courier.brand.BrandShareCodeActivity;
import com.eltara.courier.brand.BrandShareManageActivity;
import com.eltara.courier.brand.EleBillModifyRecordActivity;
import com.eltara.courier.ele.EleAcctTypeActivity;
import com.eltara.courier.ele.EleBillDetailActivity;
import com.eltara.courier.scan.ScanActivity;
import com.eltara.martin.mine.view.PriceChooseServiceTypeActivity;
import com.eltara.martin.mine.view.ele.widget.MyLinearLayout;
import com.eltara.martin.mine.view.price.PriceTableListNormal;
import com.eltara.util.FromHtmlUtil;
import com.eltara.util.RecyclerHelper;
import com.eltara.util.ToolUtil;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

//"快递品牌列表"
public abstract class ExpressBrandListAbstract extends ReLoadActivity {

    /**
     * Labels for the title bar's right text; its click handler puts TEXT_COMPLETE there while edit
     * mode is on and TEXT_EDIT while it is off, and Cancel resets it to TEXT_EDIT.
     */
    public static final String TEXT_EDIT = "编辑";
    public static final String TEXT_COMPLETE = "完成";
    private QMUIRoundButton btAddExpress;
    private RecyclerView mRecyclerView;
    private ExpressBrandAdapter mAdapter;
    /**
     * Brands in display order, and the list the adapter binds from; drags swap entries in it, and
     * getOrderString reads it to build the order sent to the server.
     */
    private ArrayList<ExpressBrandInfo> listDatas = new ArrayList<>();
    /**
     * Shallow copy of listDatas taken on entering edit mode; Cancel copies it back, which restores
     * the order but not any change made to the shared ExpressBrandInfo objects.
     */
    private ArrayList<ExpressBrandInfo> listDatasBack = new ArrayList<>();
    private boolean isEditStatus = false;
    /**
     * While true, the price, bill and switch clicks on a row do nothing in edit mode; if it were
     * false, they would work in both modes.
     */
    private boolean whenEditCanNotDoOtherClick = true;
    /**
     * Static and public, so any code can read it; set to true when the layout is built and to
     * false once a brand list has been applied.
     */
    public static boolean needGetData;
    private TextView mCancel;
    /**
     * Comma-joined comcodes captured on entering edit mode; checkIfOrderChange compares the
     * current order with it, and a successful delete removes the deleted code from it.
     */
    private String srcOrderString;
    private ItemTouchHelper touchHelper;

    protected LinearLayout mContainer;
    private FrameLayout flAddContent;

    /**
     * Set in onStop and never cleared here, so every onResume after the first stop fetches the
     * list again, picking up changes made on pages opened from this one.
     */
    private boolean HideToUser = false;

    /**
     * Remaining share count from the second getData callback, forced to 0 on failure or for values
     * of 0 or below; shareDo reads it on each bind, so a new value shows at the next adapter
     * refresh.
     */
    private int brandShareAmount = 0;

    @Override
    protected void loadData() {
        // Loading goes through getData, which calls loadSuc or loadFail when the brand request
        // finishes.
        getData();
    }

    @Override
    protected void initSucLayout() {
        mContainer = (LinearLayout) findViewById(R.id.page_express_brand_list_container);

        mRecyclerView = findViewById(R.id.page_express_brand_list_recycler_view);
        // The adapter and touch helper are created here, before the edit toggle is wired, because
        // that toggle's handler calls mAdapter.notifyDataSetChanged.
        initRecyclerViewSetting();
        initRightTextThing();

        needGetData = true;

        flAddContent = findViewById(R.id.fl_add_content);
        btAddExpress = findViewById(R.id.btn_add_express);
        btAddExpress.setChangeAlphaWhenPress(true);
        btAddExpress.setOnClickListener(view -> showActionSheet());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped on the first resume, because the initial load comes through loadData.
        if(HideToUser){
            getData();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        HideToUser = true;
    }

    private void initRightTextThing() {
        // When a subclass returns false from showEdit, the Edit text stays in its inherited state
        // and edit mode can never be entered.
        if (!showEdit()) {
            return;
        }
        mTextRight.setVisibility(View.VISIBLE);
        mTextRight.setText(TEXT_EDIT);
        mTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One handler serves both directions: the entering branch must snapshot the order
                // and the list before any drag, so that Complete can compare against the snapshot
                // and Cancel can restore it.
                isEditStatus = !isEditStatus;
                mTextRight.setText(isEditStatus ? TEXT_COMPLETE : TEXT_EDIT);
                if (isEditStatus) {
                    //记录进入编辑时的顺序，点击完成后用于比较顺序是否变化
                    saveSrcOrder();
                    //拷贝数据，用于取消
                    copyDataForCancel();
                    hideBackAndShowCancel();
                    // The add button area is hidden while editing and shown again on Complete or
                    // Cancel.
                    flAddContent.setVisibility(View.GONE);
                } else {
                    checkIfOrderChange();
                    hideCancelAndShowBack();
                    flAddContent.setVisibility(View.VISIBLE);
                }
                // A full rebind is needed because every row reads isEditStatus for its left
                // offset.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void copyDataForCancel() {
        listDatasBack.clear();
        listDatasBack.addAll(listDatas);
    }

    private void hideCancelAndShowBack() {
        // The cancel view is built lazily, so both helpers first make sure it exists before
        // changing its visibility.
        checkCancelHasValue();
        mBack.setVisibility(View.VISIBLE);
        mCancel.setVisibility(View.GONE);
    }

    private void hideBackAndShowCancel() {
        checkCancelHasValue();
        mBack.setVisibility(View.GONE);
        mCancel.setVisibility(View.VISIBLE);
    }

    private void checkCancelHasValue() {
        // The view is created and added to mTitlePart only once; later calls just change its
        // visibility.
        if (mCancel == null) {
            mCancel = new TextView(this);
            mCancel.setText("取消");
            mCancel.setTextColor(Color.WHITE);
            mCancel.setTextSize(15);
            mCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Restores the order saved on entering edit mode and leaves edit mode without
                    // sending anything, so drags made in this session are dropped.
                    listDatas.clear();
                    listDatas.addAll(listDatasBack);
                    isEditStatus = false;
                    mTextRight.setText(TEXT_EDIT);
                    mAdapter.notifyDataSetChanged();

                    hideCancelAndShowBack();
                    flAddContent.setVisibility(View.VISIBLE);
                }
            });
            int padding = ToolUtil.dp2px(10);
            mCancel.setPadding(padding, padding, padding, padding);
            // Vertically centred in the title bar with 10 dp padding on every side.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            mTitlePart.addView(mCancel, lp);
        }
    }

    //比较顺序，有变化就保存；无变化就忽略
    private void checkIfOrderChange() {
        // Example: entering edit with comcodes a, b, c gives "a,b,c"; dragging c to the top gives
        // "c,a,b", which differs, so the new order is sent. Dragging it back first yields equal
        // strings, and no request is made.
        String orderString = getOrderString();
        if (!orderString.equals(srcOrderString)) {
            progressShow("正在保存顺序...");
            // listDatas already holds the new order, so a failed save only shows a toast; the list
            // is not rolled back to the old order.
            CourierHelperApi.orderExpressBrand(orderString, new MyHttpCallBack() {
                @Override
                public void suc(JSONObject data) {
                    progressHide();
                    showToast("保存顺序成功");
                }

                @Override
                public void notSuc(String msg) {
                    progressHide();
                    showToast("保存顺序失败，" + msg);
                }
            });
        }
    }

    private void saveSrcOrder() {
        srcOrderString = getOrderString();
    }

    //按列表顺序拼接快递公司编码，用 ',' 分割
    private String getOrderString() {
        // Example: comcodes a, b, c give "a,b,c"; a single brand gives just its code with no
        // comma, and an empty list gives an empty string.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < listDatas.size(); i++) {
            ExpressBrandInfo codeInfo = listDatas.get(i);
            if (i == 0) {
                builder.append(codeInfo.comcode);
            } else {
                //从第二个开始用逗号分隔
                builder.append(",");
                builder.append(codeInfo.comcode);
            }
        }
        return builder.toString();
    }

    /**
     * Subclass hook: when true, a successful load opens the bill detail page for getEnterComcode's
     * brand and finishes this page instead of showing the list.
     */
    protected abstract boolean toDetailPage();

    /**
     * Checked only when toDetailPage is false; when true, a list of exactly one brand is opened
     * directly by dispatchByCount.
     */
    protected abstract boolean toSetEleOrder();//true表示去电子面单订单设置界面。

    private void getData() {
        // Two requests with separate callbacks: the first fills listDatas, and the second only
        // updates brandShareAmount.
        CourierHelperApi.getExpressBrand(new CourierHelperApi.GetExpressBrandCallBack() {
            @Override
            public void getExpressBrandSuc(ArrayList<ExpressBrandInfo> listData) {
                // loadSuc runs before the redirect checks, so the success layout is active even
                // when the page then finishes.
                loadSuc();
                if (toDetailPage()) {
                    findDataAndEnter(listData);
                    return;
                }
                if (toSetEleOrder()) {
                    // When dispatchByCount started another page and finished this one, the list is
                    // not filled.
                    if (dispatchByCount(listData)) return;
                }
                needGetData = false;
                listDatas.clear();
                listDatas.addAll(listData);

                // Guarded in case the callback arrives before initSucLayout has created the
                // adapter; the data is still stored and bound once the adapter exists.
                if (mAdapter != null)
                    mAdapter.notifyDataSetChanged();
            }

            @Override
            public void getExpressBrandFail(String msg) {
                loadFail();
            }
        }, new CourierHelperApi.GetBrandShareStatusCallBack() {
            @Override
            public void getShareStatusSuc(int shareRemainAmount) {
                if (shareRemainAmount > 0) {
                    brandShareAmount = shareRemainAmount;
                } else {
                    brandShareAmount = 0;
                }
            }

            @Override
            public void getShareStatusFail(String s) {
                brandShareAmount = 0;
            }
        });
    }

    private boolean dispatchByCount(ArrayList<ExpressBrandInfo> listData) {
        boolean jump = false;
        // Only a list of exactly one brand redirects; empty or longer lists return false and are
        // shown normally.
        if (listData.size() == 1) {
            jump = true;
            Intent intent;
            ExpressBrandInfo data = listData.get(0);
            // Same rule as the row's bill label: a set bill account or status 1 opens the detail
            // page with the whole brand object; otherwise the account type page opens with
            // operationType 0 and the comcode.
            if (data.ifSetEleOrder || data.status == 1) {
                intent = new Intent(this, EleBillDetailActivity.class);
                intent.putExtra("extra_data", data);
            } else {
                intent = new Intent(this, EleAcctTypeActivity.class);
                intent.putExtra("operationType", 0);
                intent.putExtra("comcode", data.comcode);
            }
            startActivity(intent);
            finish();
        }
        return jump;
    }

    private void findDataAndEnter(ArrayList<ExpressBrandInfo> listData) {
        String comcode = getEnterComcode();
        Intent intent = new Intent(this, EleBillDetailActivity.class);
        boolean hashData = false;
        // The loop does not stop at the first match, so if several entries share the comcode, the
        // last one is passed.
        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i).comcode.equals(comcode)) {
                intent.putExtra("extra_data", listData.get(i));
                hashData = true;
            }
        }
        if (hashData) {
            startActivity(intent);
        } else {
            showToast("查找数据异常");
        }
        // The page finishes whether or not a match was found, after a toast in the not-found case.
        finish();
    }

    /**
     * Default for subclasses that do not use toDetailPage; those that return true from it should
     * supply the comcode to look up.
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
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // Drag is only vertical and swipe is turned off (0), so rows can be moved but not
                // dismissed.
                final int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                return makeMovementFlags(drag, 0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder target) {
                int fromPosition = from.getAdapterPosition();
                int targetPosition = target.getAdapterPosition();
                // With a head row, position 0 is not a brand, so dragging onto or from it is
                // refused.
                if (hasHead() && (targetPosition == 0 || fromPosition == 0)) {//需要忽略head
                    return false;
                }
                // Adapter positions are shifted by one when there is a head row; example: with a
                // head, moving position 2 to 1 swaps listDatas indices 1 and 0.
                Collections.swap(listDatas, hasHead() ? fromPosition - 1 : fromPosition, hasHead() ? targetPosition - 1 : targetPosition);
                mAdapter.notifyItemMoved(fromPosition, targetPosition);

                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

            }

            @Override
            public boolean isLongPressDragEnabled() {
                // Long press does not start a drag; drags start only from the order icon's touch
                // listener in normalDo.
                return false;
            }
        });
        touchHelper.attachToRecyclerView(mRecyclerView);
    }

    private void showActionSheet() {
        List<String> datas = new ArrayList<>();
        datas.add("添加快递品牌");
        datas.add("通过好友共享添加品牌");

        // The item positions follow the datas list: 0 opens brand selection, any other item opens
        // the scanner once camera permission is granted.
        new ActionSheet().actionItems(datas).actionClickListener((actionSheet, pos) -> {
            if (pos == 0) {
                Intent intent = new Intent(ExpressBrandListAbstract.this, PriceChooseServiceTypeActivity.class);
                intent.putExtra("isFromExpressBrandNew", true);
                // The current comcodes, comma-joined, go to the selection page under
                // "filterComcodes".
                intent.putExtra("filterComcodes", getComcodes());
                startActivity(intent);
            } else {
                PermissionTools.Companion.request(this,
                        new String[]{"android.permission.CAMERA"},
                        () -> {
                            startActivity(ScanActivity.Companion.newIntent(this, 2));
                            // The Kotlin callbacks return Unit, so these Java lambdas must return
                            // null.
                            return null;
                        });
            }
            return null;
        }).show(getSupportFragmentManager(), null);
    }

    protected Class getPriceTableListPage() {
        return PriceTableListNormal.class;
    }

    private class ExpressBrandAdapter extends RecyclerView.Adapter<ExpressBrandViewHolder> {

        /**
         * TYPE_NULL falls through onCreateViewHolder's else branch, so it gets the normal brand
         * row; getItemViewType only returns TYPE_SHARE, TYPE_NORMAL and TYPE_NULL.
         */
        private final int TYPE_NULL = -1;
        private final int TYPE_NORMAL = 0;
        private final int TYPE_ADD = 1;
        private final int TYPE_HEAD = 2;
        private final int TYPE_SHARE = 3;


        @NonNull
        @Override
        public ExpressBrandViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ExpressBrandViewHolder holder;
            View view;
            if (viewType == TYPE_ADD) {
                view = RecyclerHelper.inflate(R.layout.item_express_brand_add, parent);
                holder = new ExpressBrandAddItemViewHolder(view);
            } else if (viewType == TYPE_HEAD) {
                view = RecyclerHelper.inflate(R.layout.item_express_brand_head, parent);
                holder = new ExpressBrandHeadItemViewHolder(view);
            } else if (viewType == TYPE_SHARE) {
                view = RecyclerHelper.inflate(R.layout.item_express_brand_head_share, parent);
                holder = new ExpressBrandShareItemViewHolder(view);
            } else {
                view = RecyclerHelper.inflate(R.layout.item_express_brand_new, parent);
                holder = new ExpressBrandItemViewHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ExpressBrandViewHolder holder, int position) {
            // Binding is chosen by holder class rather than by view type, so the type constants
            // must stay in step with the holder classes built in onCreateViewHolder.
            if (holder instanceof ExpressBrandItemViewHolder) {
                normalDo((ExpressBrandItemViewHolder) holder, position);
            } else if (holder instanceof ExpressBrandShareItemViewHolder) {
                shareDo((ExpressBrandShareItemViewHolder) holder);
            } else if (holder instanceof ExpressBrandAddItemViewHolder) {
                addDo((ExpressBrandAddItemViewHolder) holder);
            } else if (holder instanceof ExpressBrandHeadItemViewHolder) {
                headDo((ExpressBrandHeadItemViewHolder) holder);
            }
        }

        private void headDo(ExpressBrandHeadItemViewHolder holder) {
            String betterSendCount = getBetterSendCount();
            String countPrefix = "已有";
            String countSuffix = "家符合顺心寄要求：";
            SpannableString spannableString = new SpannableString(countPrefix + betterSendCount + countSuffix);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.orange_ff7f02));
            // Only the count is coloured: example, a count of "3" gives the text "已有3家…" and the
            // span covers index 2 to 3, right after the two-character prefix.
            spannableString.setSpan(colorSpan, countPrefix.length(), countPrefix.length() + betterSendCount.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.mCount.setText(spannableString);

            CharSequence second = Html.fromHtml(FromHtmlUtil.getHtmlString("ff7f02", "2.价格表设置必须在顺心寄价格要求范围内。", "317ee7", "参考价格>"));
            holder.mSecond.setText(second);
            holder.mSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a fixed web page describing the price requirements.
                    WebHelper.openWeb(ExpressBrandListAbstract.this, "https://m.eltara.com/order/app/shunxinjiPriceDesc.html");
                }
            });
        }

        private void shareDo(ExpressBrandShareItemViewHolder holder) {
            // When the share count is 0 the whole entry is hidden; otherwise it shows the count
            // and opens share management, but not while edit mode is on.
            if (brandShareAmount != 0) {
                holder.llShareManager.setOnClickListener(v -> {
                    if (!isEditStatus)
                        startActivity(BrandShareManageActivity.Companion.newIntent(ExpressBrandListAbstract.this));
                });
                holder.tvShareAmount.setText(brandShareAmount + "人");
                holder.llShareManager.setVisibility(View.VISIBLE);
            } else {
                holder.llShareManager.setVisibility(View.GONE);
            }
        }

        private void addDo(ExpressBrandAddItemViewHolder holder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showActionSheet();
                }
            });
        }

        private void normalDo(@NonNull ExpressBrandItemViewHolder holder, int position) {
            // With a head row, adapter position 1 is listDatas index 0.
            int brandPosition = position;
            if (hasHead()) {
                brandPosition--;
            }
            ExpressBrandInfo comCode = listDatas.get(brandPosition);
            String uri = DBHelper.getCompanyLogoUrlByNumber(ExpressBrandListAbstract.this, comCode.comcode);
            String shortName = DBHelper.getShortNameByComcode(ExpressBrandListAbstract.this, comCode.comcode);
            // Passes the edit state to the row layout, which is why the edit toggle rebinds every
            // row.
            holder.llContent.setIfLeftOffset(isEditStatus);

            // A null logo URL is passed as an empty string; the logo and name are set on both
            // pairs of views.
            ImageExtKt.loadCircle(holder.ivLogo2, uri == null ? "" : uri, R.drawable.ico_m, R.drawable.ico_m);
            holder.tvName2.setText(shortName);

            ImageExtKt.loadCircle(holder.ivLogo, uri == null ? "" : uri, R.drawable.ico_m, R.drawable.ico_m);
            holder.tvName.setText(shortName);
            holder.brandSwitch.setStatus(comCode.open);
            holder.brandSwitch.setOnClickListener((view) -> {
                // Blocked in edit mode while whenEditCanNotDoOtherClick is true; changeStatus
                // sends the opposite of the switch's current status.
                if (!whenEditCanNotDoOtherClick || !isEditStatus) {
                    changeStatus(holder, comCode.comcode);
                }
            });
            // A count of 0 shows "not set" in blue; otherwise the count is shown in orange, for
            // example "已开启2个价格 >" for 2 tables.
            if (comCode.priceTableCount == 0) {
                holder.tvPrice.setText("未设置 >");
                holder.tvPrice.setTextColor(getResources().getColor(R.color.blue_4087e5));
            } else {
                holder.tvPrice.setText("已开启" + comCode.priceTableCount + "个价格 >");
                holder.tvPrice.setTextColor(getResources().getColor(R.color.orange_ff7f02));
            }
            //电子面单：已设置时显示余额，否则显示申请状态或未设置
            if (comCode.ifSetEleOrder || comCode.status == 1) {
                // The leftCount values -3, -2 and -1 map to fixed labels; any other value is
                // printed as the balance.
                if (comCode.leftCount == -3) {
                    holder.tvEle.setText("余额：? >");
                } else if (comCode.leftCount == -2) {
                    holder.tvEle.setText("余额：暂未查询到 >");
                } else if (comCode.leftCount == -1) {//-1时：表示不限制，显示成 余额：不限制 >
                    holder.tvEle.setText("余额：不限制 >");
                } else {
                    holder.tvEle.setText("余额：" + comCode.leftCount + " >");
                }
                holder.tvEle.setTextColor(getResources().getColor(R.color.orange_ff7f02));
            } else {
                // When there is no bill account, isApplying picks between the under-review label
                // in orange and the rejected label in red.
                if (comCode.isApply()) {
                    holder.tvEle.setText(comCode.isApplying() ? "账号申请审核中 >" : "审核未通过 >");
                    holder.tvEle.setTextColor(Color.parseColor(comCode.isApplying() ? "#ff7f02" : "#ff3600"));
                } else {
                    holder.tvEle.setText("未设置 >");
                    holder.tvEle.setTextColor(getResources().getColor(R.color.blue_4087e5));
                }
            }
            holder.llEle.setOnClickListener(v -> {
                if (!whenEditCanNotDoOtherClick || !isEditStatus) {
                    Intent intent;
                    // Unlike the label, this check also sends brands with an application, under
                    // review or rejected, to the detail page.
                    if (comCode.ifSetEleOrder || comCode.isApply() || comCode.status == 1) {
                        intent = new Intent(ExpressBrandListAbstract.this, EleBillDetailActivity.class);
                        intent.putExtra("extra_data", comCode);
                    } else {
                        intent = new Intent(ExpressBrandListAbstract.this, EleAcctTypeActivity.class);
                        intent.putExtra("operationType", 0);
                        intent.putExtra("comcode", comCode.comcode);
                    }
                    startActivity(intent);
                }
            });
            holder.llPrice.setOnClickListener(v -> {
                if (!whenEditCanNotDoOtherClick || !isEditStatus) {
                    Intent intent = new Intent(ExpressBrandListAbstract.this, getPriceTableListPage());
                    intent.putExtra("comcode", comCode.comcode);
                    startActivity(intent);
                }
            });
            //按下排序图标即开始拖动
            holder.ivOrder.setOnTouchListener((v, event) -> {
                // The drag starts on the touch down, and returning false leaves the event for
                // other handlers.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchHelper.startDrag(holder);
                }
                return false;
            });
            holder.ivDelete.setOnClickListener((v) -> {
                // Brands that isUseInPDO reports as in use get a stronger warning dialog; both
                // dialogs delete through doDelete.
                boolean conditionA = comCode.isUseInPDO();
                if (conditionA) {
                    tellDeleteThingAboutPDODialog(comCode);
                } else {
                    showEnsureDeleteDialog(comCode);
                }
            });
            //----------------快递品牌共享
            int priceCanShare = comCode.priceCanShare;
            // Rows with share info are 198 dp tall and the rest 150 dp; the height is set again on
            // every bind because holders are reused.
            int elecCanShare = comCode.elecCanShare;
            int shareCount = comCode.shareCount;
            ViewGroup.LayoutParams layoutParams = holder.llContent.getLayoutParams();
            // Either permission set to 1 shows the outgoing share part with its count; otherwise
            // status 1 shows who shared the brand, and any other status hides the share area.
            if (priceCanShare == 1 || elecCanShare == 1) {
                layoutParams.height = ToolUtil.dp2px(198);
                holder.rlShare.setVisibility(View.VISIBLE);
                holder.llShareFrom.setVisibility(View.GONE);
                holder.llShareOut.setVisibility(View.VISIBLE);
                holder.tvShareNum.setText(shareCount + "人 >");
            } else {
                if (comCode.status == 1) {
                    layoutParams.height = ToolUtil.dp2px(198);
                    holder.rlShare.setVisibility(View.VISIBLE);
                    holder.llShareFrom.setVisibility(View.VISIBLE);
                    // fromUser is placed into HTML markup, so any markup it contains is also
                    // interpreted.
                    holder.tvShareFrom.setText(Html.fromHtml("来自<font color='#ff7f02'>" + comCode.fromUser + "</font>的共享"));
                    holder.llShareOut.setVisibility(View.GONE);
                } else {
                    layoutParams.height = ToolUtil.dp2px(150);
                    holder.rlShare.setVisibility(View.GONE);
                }
            }
            holder.llContent.setLayoutParams(layoutParams);
            holder.llToShare.setOnClickListener((v) -> {
                // Both permissions are passed as booleans, true only for a value of 1.
                boolean priceShare = comCode.priceCanShare == 1;
                boolean eleShare = comCode.elecCanShare == 1;
                startActivity(BrandShareCodeActivity.Companion.newIntent(v.getContext(), comCode.comcode, priceShare, eleShare));
            });
            holder.llShareFrom.setOnClickListener(v -> startActivity(EleBillModifyRecordActivity.Companion.newIntent(
                    ExpressBrandListAbstract.this, comCode.comcode)));
            holder.llShareManager.setOnClickListener(v -> startActivity(BrandShareManageActivity.Companion.newIntent(ExpressBrandListAbstract.this, shortName, comCode.comcode)));
        }

        @Override
        public int getItemCount() {
            // One extra item for the head row when hasHead is true; an empty list with a head
            // still shows that row.
            int res = listDatas.size();
            if (hasHead()) {
                res++;
            }
            return res;
        }

        @Override
        public int getItemViewType(int position) {
            int brandPosition = position;
            if (hasHead()) {
                // Position 0 with a head gets the share entry.
                if (brandPosition == 0) {
                    return TYPE_SHARE;//头部位置显示共享入口
                } else {
                    brandPosition--;
                }
            }
            // Any position past the list gets TYPE_NULL.
            if (brandPosition < listDatas.size()) {
                return TYPE_NORMAL;
            } else {
                return TYPE_NULL;
            }
        }
    }

    /**
     * Subclass hook; returning false hides the edit entry.
     */
    protected boolean showEdit() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "快递品牌管理";
    }

    private void tellDeleteThingAboutPDODialog(ExpressBrandInfo expressBrandInfo) {
        MineYesOrNotDialog mineYesOrNotDialog = new MineYesOrNotDialog(this);
        // The right button deletes and the left button only dismisses the dialog.
        mineYesOrNotDialog.setDialogTitle("删除后，专属寄件和平台推单的快递品牌都会被删除。可能会导致推单被关闭。");
        mineYesOrNotDialog.setLeftButtonText("取消");
        mineYesOrNotDialog.setRightButtonText("继续删除");
        mineYesOrNotDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
            @Override
            public void rightButtonClick() {
                doDelete(expressBrandInfo);
            }

            @Override
            public void leftButtonClick() {

            }
        });
        mineYesOrNotDialog.show();
    }

    private String getComcodes() {
        // Same format as getOrderString: comma-joined comcodes in the current list order.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < listDatas.size(); i++) {
            if (i == 0) {
                builder.append(listDatas.get(i).comcode);
            } else {
                //从第二个开始用逗号分隔
                builder.append(",");
                builder.append(listDatas.get(i).comcode);
            }
        }
        return builder.toString();
    }

    @Override
    protected int getSucLayout() {
        return R.layout.page_express_brand_list;
    }

    @Override
    protected void onClickNotBack(View view) {

    }

    private void showEnsureDeleteDialog(ExpressBrandInfo expressBrandInfo) {
        MineYesOrNotDialog mineYesOrNotDialog = new MineYesOrNotDialog(this);
        mineYesOrNotDialog.setDialogTitle("删除后，将不会再接到该快递公司的订单，确定要删除？");
        mineYesOrNotDialog.setLeftButtonText("取消");
        mineYesOrNotDialog.setRightButtonText("确定");
        mineYesOrNotDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
            @Override
            public void rightButtonClick() {
                doDelete(expressBrandInfo);
            }

            @Override
            public void leftButtonClick() {

            }
        });
        mineYesOrNotDialog.show();
    }

    /**
     * The rows are removed only after the server confirms; on failure the lists stay unchanged.
     */
    private void doDelete(ExpressBrandInfo info) {
        progressShow("正在删除...");
        CourierHelperApi.deleteExpressBrand(info.comcode, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject data) {
                progressHide();
                showToast("删除成功");
                // Keeps the saved order in step with the deletion, so deleting during edit mode is
                // not taken as a reorder when Complete is pressed.
                removeFromSrcOrder(info.comcode);
                // Removes the same object from both lists so that Cancel cannot restore a brand
                // that was deleted.
                listDatas.remove(info);
                listDatasBack.remove(info);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void notSuc(String msg) {
                progressHide();
                showToast("删除失败，" + msg);
            }
        });
    }

    private void removeFromSrcOrder(String comcode) {
        //从原始顺序中去掉已删除的快递公司编码
        String[] orders = srcOrderString.split(",");
        // Example: "a,b,c" with comcode "b" becomes "a,c"; every copy of the code is dropped, and
        // the first code kept gets no leading comma.
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (int i = 0; i < orders.length; i++) {
            if (!orders[i].equals(comcode)) {
                if (first) {
                    builder.append(orders[i]);
                    first = false;
                } else {
                    builder.append(",");
                    builder.append(orders[i]);
                }
            }
        }
        srcOrderString = builder.toString();
    }

    /**
     * Subclass hook: when true, adapter position 0 holds a non-brand row, and positions, drag
     * indices and spacing are all shifted by one.
     */
    protected boolean hasHead() {
        return false;
    }

    protected boolean shouldShowBetterSendSign() {
        return false;
    }

    /**
     * Counts the brands with canBeUseByBetterSend set, returned as text for the head row's
     * coloured span.
     */
    private String getBetterSendCount() {
        int count = 0;
        for (ExpressBrandInfo info : listDatas) {
            if (info.canBeUseByBetterSend) {
                count++;
            }
        }
        return count + "";
    }

    private class ExpressBrandViewHolder extends RecyclerView.ViewHolder {
        private ExpressBrandViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private class ExpressBrandItemViewHolder extends ExpressBrandViewHolder {
        private final MyLinearLayout llContent;
        private final ImageView ivDelete;
        private final ImageView ivOrder;
        private final ImageView ivLogo;
        private final ImageView ivLogo2;
        private final TextView tvName;
        private final TextView tvName2;
        private final ExpressBrandListSwitch brandSwitch;
        private final LinearLayout llPrice;
        private final TextView tvPrice;
        private final LinearLayout llEle;
        private final TextView tvEle;
        private final RelativeLayout rlShare;
        private LinearLayout llShareOut;
        private final LinearLayout llToShare;
        private final LinearLayout llShareManager;
        private final TextView tvShareNum;
        private LinearLayout llShareFrom;
        private TextView tvShareFrom;

        /**
         * Every view is found once here, and normalDo rebinds all of them, including listeners, on
         * each bind.
         */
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

    private class ExpressBrandAddItemViewHolder extends ExpressBrandViewHolder {
        private ExpressBrandAddItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private class ExpressBrandHeadItemViewHolder extends ExpressBrandViewHolder {
        private final TextView mCount;
        private final TextView mSecond;

        private ExpressBrandHeadItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mCount = itemView.findViewById(R.id.item_express_brand_head_count);
            mSecond = itemView.findViewById(R.id.item_express_brand_head_second);
        }
    }

    private class ExpressBrandShareItemViewHolder extends ExpressBrandViewHolder {
        private QMUIRoundLinearLayout llShareManager;
        private TextView tvShareAmount;

        private ExpressBrandShareItemViewHolder(@NonNull View view) {
            super(view);
            llShareManager = view.findViewById(R.id.brand_ll_share_manage_skip);
            tvShareAmount = view.findViewById(R.id.brand_tv_share_amount);
        }
    }

    //有head时head不留间距；无head时第一项上下都留间距
    private class ExpressBrandDecoration extends RecyclerView.ItemDecoration {
        /**
         * Example with 10 dp: without a head, position 0 gets 10 dp above and below and later rows
         * only below; with a head, position 0 gets no offset set here.
         */
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int defaultMargin = ToolUtil.dp2px(10);
            if (hasHead()) {
                if (position != 0) {
                    outRect.set(0, 0, 0, defaultMargin);
                }
            } else {
                if (position == 0) {
                    outRect.set(0, defaultMargin, 0, defaultMargin);
                } else {
                    outRect.set(0, 0, 0, defaultMargin);
                }
            }
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(c, parent, state);
        }
    }

    private void changeStatus(ExpressBrandItemViewHolder holder, String comcode) {
        // The request is built from the switch's shown status, and listDatas changes only on
        // success.
        boolean srcStatus = holder.brandSwitch.getStatus();
        progressShow("正在" + (srcStatus ? "关闭" : "开启") + "接单...");
        CourierHelperApi.changeExpressBrandStatus(comcode, !srcStatus, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject data) {
                progressHide();
                showToast((srcStatus ? "关闭" : "开启") + "接单成功");
                // Updates every entry with this comcode, then rebinds so the switch reflects the
                // new open flag.
                for (ExpressBrandInfo info : listDatas) {
                    if (info.comcode.equals(comcode)) {
                        info.open = !srcStatus;
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void notSuc(String msg) {
                progressHide();
                // On failure the brand's open flag is left as it was.
                showToast((srcStatus ? "关闭" : "开启") + "接单失败，" + msg);
            }
        });
    }

}
