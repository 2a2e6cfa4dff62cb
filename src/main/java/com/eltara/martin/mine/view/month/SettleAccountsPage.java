/*
 * Shows the orders of one month bill and lets the user swipe rows away, search them, and reprice
 * them before sending the bill to the server. Orders come either from the launching intent or from
 * a server fetch by reportId. All edits act on `datas`, while `datasCopy` keeps a snapshot for
 * change detection. `showType` picks whether the adapter reads `datas` or the filtered
 * `searchDatas`. `priceType` remembers the last repricing mode; it decides how the toolbar total
 * is computed and which calculation parameters go with the build request. When the screen was
 * opened for not-yet-generated orders, `finish` hands a result back to the caller.
 */
package com.eltara.martin.mine.view.month;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.db.DBHelper;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.martin.BaseFragmentActivity;
import com.eltara.martin.mine.bean.DidNotGenerateBillInfo;
import com.eltara.martin.mine.view.month.v2.WaitToPayAndAlreadyPayBillDetailPageV2;
import com.eltara.util.GlideCircleTransform;
import com.eltara.util.ToolUtil;
import com.eltara.widget.dialog.InputMoneyTotalDialog;
import com.eltara.widget.dialog.MineYesOrNotDialog;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 待生成账单
 */
public class SettleAccountsPage extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Intent extra read in getData; its value selects one of the COME_FROM_* paths, and a missing
     * extra yields -1, which matches neither path.
     */
    public static final String KEY_SOURCE = "source";
    public static final int COME_FROM_DID_NOT_GENERATE = 0;//从未生成账单过来
    public static final int COME_FROM_DID_NOT_PAY = 1;//从待支付账单过来
    /**
     * Set from the intent in getData; it decides whether back asks to save, whether reportId is
     * sent, what an empty submit does, and what finish returns.
     */
    public int comeFrom = 0;
    @FVBId(R.id.page_settle_accounts_list)
    private MyRecyclerView mList;
    @Click
    @FVBId(R.id.page_settle_accounts_make)
    private TextView mMakeBill;
    /**
     * True only while a snap-open or snap-close animation from anim() runs; the row touch listener
     * ignores events during that time.
     */
    private boolean animDoing;
    private SettleAccountsAdapter mAdapter;
    /**
     * Raw screen coordinates at ACTION_DOWN, shared by all rows because only one gesture is
     * tracked at a time.
     */
    private float ySrc;
    private float xSrc;
    private float xCur;
    private float yCur;
    /**
     * Row bounds captured at ACTION_DOWN; during a drag only the left edge is recomputed, while
     * top, right and bottom are reused as captured.
     */
    private int top;
    private int bottom;
    private int left;
    private int right;
    private static final long DURATION_ANIM = 300;
    /**
     * Measured in dp and converted with ToolUtil.dp2px wherever it is used. It sets how far a row
     * can be dragged open, and the extra travel used by deleteAnim.
     */
    public static final int DELETE_WIDTH = 100;
    /**
     * True until the first ACTION_MOVE of a gesture has chosen a direction; xLessThanY then holds
     * that choice for the rest of the gesture.
     */
    private boolean xLessThanYNoValue;
    private boolean xLessThanY;
    @Click
    @FVBId(R.id.page_settle_accounts_modify_price)
    private TextView mModifyPrice;
    @FVBId(R.id.settle_accounts_modify_menu)
    private LinearLayout mModifyMenu;
    @Click
    @FVBId(R.id.settle_accounts_surface)
    private View mSurface;
    @FVBId(R.id.page_settle_accounts_search)
    private EditText mSearch;
    @Click
    @FVBId(R.id.settle_accounts_modify_menu_same_price)
    private LinearLayout mMenuSamePrice;
    @Click
    @FVBId(R.id.settle_accounts_modify_menu_same_weight)
    private LinearLayout mMenuSameWeight;
    @Click
    @FVBId(R.id.settle_accounts_modify_menu_total_price)
    private LinearLayout mMenuTotalPrice;
    private InputSingleInfoDialog inputPriceDialog;
    private final int SHOW_TYPE_NORMAL = 0;
    private final int SHOW_TYPE_SEARCH = 1;
    private final int PRICE_TYPE_NOT_MODIFY = 2;//运费未修改
    private final int PRICE_TYPE_SAME_PRICE = 3;//每单一样的价格
    private final int PRICE_TYPE_SAME_WEIGHT = 4;//每单一样的重量
    private final int PRICE_TYPE_TOATL_PRICE = 5;//总运费
    /**
     * Records the last repricing applied. reSetCountAndPrice uses it to choose how the total is
     * shown, and putCalcParams maps it to calculateType.
     */
    private int priceType = PRICE_TYPE_NOT_MODIFY;
    private int showType = SHOW_TYPE_NORMAL;//搜索的时候就会处于搜索展示
    /**
     * Per-order price typed in the same-price dialog; it is sent as "price" when calculateType is
     * 1.
     */
    private String eachPrice;
    private InputSingleInfoDialog inputWeightDialog;
    /**
     * Per-order weight typed in the weight dialog; it is sent as "weight" when calculateType is 2.
     */
    private String weight;
    /**
     * Working list of orders. Every edit, deletion and submission reads it, and getData may
     * replace it with the list passed in the intent.
     */
    private ArrayList<DidNotGenerateBillInfo> datas = new ArrayList<>();
    /**
     * Copies of the orders as they were when loaded; checkDataIfChange compares `datas` against
     * them.
     */
    private ArrayList<DidNotGenerateBillInfo> datasCopy = new ArrayList<>();
    /**
     * Total freight typed by the user. It is split evenly over the orders, and the toolbar shows
     * it as typed while priceType is total price.
     */
    private String moneyTotal;
    /**
     * Per-order share from the last split, written by checkMoneyIfOk and then read by
     * calcEachPriceAndSet.
     */
    private BigDecimal perprice;
    @Click
    @FVBId(R.id.kuaidi_common_toolbar_back)
    private ImageButton mBack;
    @FVBId(R.id.kuaidi_common_toolbar_title)
    private TextView mTitle;
    /**
     * Set after buildReport succeeds; finish uses it to report success to the caller.
     */
    private boolean billBuild;
    private InputMoneyTotalDialog inputMoneyTotalDialog;
    /**
     * Set when a row is deleted or the list is cleared; finish then returns the remaining list.
     */
    private boolean delete;
    /**
     * Orders whose tracking number contains the current search key; it is rebuilt on every
     * keystroke.
     */
    private ArrayList<DidNotGenerateBillInfo> searchDatas = new ArrayList<>();
    private MineYesOrNotDialog ifSaveDialog;
    @Click
    @FVBId(R.id.kuaidi_common_toolbar_clear)
    private TextView mClear;
    private MineYesOrNotDialog ifClearDialog;
    private int id;
    @FVBId(R.id.page_settle_accounts_count_and_price)
    private TextView mCountAndPrice;
    private MineYesOrNotDialog ifCancelDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_settle_accounts);
        LW.go(this);
        // initListener runs after initList because the search watcher calls mAdapter, which
        // initList creates.
        initTitleThing();
        initList();
        initListener();
    }

    private void initListener() {
        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every text change re-filters from scratch. An empty key switches back to the full
            // list but leaves searchDatas as it was, which is harmless because the adapter stops
            // reading it.
            @Override
            public void afterTextChanged(Editable s) {
                String key = s.toString();
                if(TextUtils.isEmpty(key)) {
                    showType = SHOW_TYPE_NORMAL;
                    mAdapter.notifyDataSetChanged();
                    return;
                }
                showKeyOrder(key);
            }
        });
    }

    /**
     * Filters by plain substring match on the tracking number. For example, the key "123" matches
     * "A1234" but not "A1324".
     */
    private void showKeyOrder(String key) {
        searchDatas.clear();
        for(int i = 0; i < datas.size(); i++) {
            DidNotGenerateBillInfo didNotGenerateBillInfo = datas.get(i);
            if(didNotGenerateBillInfo.kuaidiNumber.contains(key)) {
                searchDatas.add(didNotGenerateBillInfo);
            }
        }
        // The mode is switched even when nothing matched, so an unmatched key shows an empty list.
        showType = SHOW_TYPE_SEARCH;
        mAdapter.notifyDataSetChanged();
    }

    private void initTitleThing() {
        mTitle.setText("生成账单");
        mClear.setVisibility(View.VISIBLE);
        mClear.setText("清空");
    }

    /**
     * getData runs last so the adapter already exists when the loaded data is announced.
     */
    private void initList() {
        mAdapter = new SettleAccountsAdapter();
        mList.setAdapter(mAdapter);
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.addItemDecoration(new SettleAccountsDecoration());
        getData();
    }

    /**
     * The source decides how orders arrive. The not-generated path reads them synchronously from
     * the "orders" extra. The not-paid path fetches them asynchronously and relabels the submit
     * button. Any other value loads nothing.
     */
    private void getData() {
        comeFrom = getIntent().getIntExtra(KEY_SOURCE, -1);
        if(comeFrom == COME_FROM_DID_NOT_GENERATE) {
            Serializable data = getIntent().getSerializableExtra("orders");
            // If the extra is missing or is not an ArrayList, `datas` stays the empty list created
            // with the field.
            if(data instanceof ArrayList) {
                datas = (ArrayList<DidNotGenerateBillInfo>)data;
            }
            // The snapshot is taken before any edit, so a later back press can tell whether
            // anything changed.
            copySourceData();
            reSetCountAndPrice();
            mAdapter.notifyDataSetChanged();
        } else if(comeFrom == COME_FROM_DID_NOT_PAY){
            mMakeBill.setText("修改结算账单");
            getBillAllInfo();
        }
    }

    /**
     * Asks for the whole existing bill in one page: beginrow 0 and limit equal to the caller's
     * totalCount. Orders are read from data[0].detl and appended to `datas`.
     */
    private void getBillAllInfo() {
        progressShow("正在获取账单信息...");
        String url = Constant.monthhost + Constant.monthpath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "getReportDetl");
        params.put("reportId", getIntent().getStringExtra("reportId"));
        params.put("beginrow", 0);
        params.put("limit", getIntent().getStringExtra("totalCount"));

        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jo) {
                super.suc(jo);
                progressHide();
                JSONArray data = jo.optJSONArray("data");
                if(data == null || data.length() == 0) {
                    Toast.makeText(SettleAccountsPage.this, "没有数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the first element of "data" is read; any further elements are ignored.
                JSONObject object = data.optJSONObject(0);
                JSONArray detl = object.optJSONArray("detl");
                if(detl == null || detl.length() == 0) {
                    Toast.makeText(SettleAccountsPage.this, "没有数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                for(int jj = 0; jj < detl.length(); jj++) {
                    DidNotGenerateBillInfo didNotGenerateBillInfo = new DidNotGenerateBillInfo();
                    JSONObject order = detl.optJSONObject(jj);
                    didNotGenerateBillInfo.sender = order.optString("sendName");
                    didNotGenerateBillInfo.receiver = order.optString("recName");
                    didNotGenerateBillInfo.kuaidiComcode = order.optString("kuaidiCom");
                    didNotGenerateBillInfo.weight = order.optString("weight");
                    didNotGenerateBillInfo.price = order.optString("price");
                    didNotGenerateBillInfo.kuaidiNumber = order.optString("kuaidiNum");
                    didNotGenerateBillInfo.time = order.optString("dealTime");
                    didNotGenerateBillInfo.expid = order.optString("expid");
                    didNotGenerateBillInfo.recAddr = getProvinceAndCity(order);
                    // Orders are appended to `datas`; the list is empty at this point because this
                    // path never fills it from the intent.
                    datas.add(didNotGenerateBillInfo);
                }
                // The snapshot is taken only after parsing, so it matches what the server
                // returned.
                reSetCountAndPrice();
                copySourceData();
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void notSuc(String tips) {
                super.notSuc(tips);
                progressHide();
                Toast.makeText(SettleAccountsPage.this, "获取数据失败，" + tips, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a short address from the first two "#"-separated parts of recXzq; for example "A#B#C"
     * gives "AB". A value with fewer than two parts, including an empty or missing one, raises the
     * index exception and keeps the placeholder text.
     */
    private String getProvinceAndCity(JSONObject orderObj) {
        String result = "地址异常";
        try {
            String[] split = orderObj.optString("recXzq").split("#");
            result = split[0] + split[1];
        } catch (IndexOutOfBoundsException e) {

        }
        return result;
    }

    /**
     * Adds a copy of every order to datasCopy without clearing it first, so it relies on being
     * called once per load.
     */
    private void copySourceData() {
        for(int i = 0; i < datas.size(); i++) {
            DidNotGenerateBillInfo didNotGenerateBillInfo = datas.get(i);
            didNotGenerateBillInfo =  didNotGenerateBillInfo.copy();
            datasCopy.add(didNotGenerateBillInfo);
        }
    }

    /**
     * In unmodified, same-weight and same-price modes the total is the float sum of every order's
     * price. In total-price mode the typed moneyTotal is shown instead of the sum of the floored
     * shares, so 10 over 3 orders shows 10 although each order holds 3.33.
     */
    private void reSetCountAndPrice() {
        float totalPrice = 0;
        String totalPriceInToolBar;
        if(priceType == PRICE_TYPE_NOT_MODIFY || priceType == PRICE_TYPE_SAME_WEIGHT || priceType == PRICE_TYPE_SAME_PRICE) {
            for(int i = 0; i < datas.size(); i++) {
                totalPrice+=getValue(datas.get(i).price);
            }
            totalPriceInToolBar = totalPrice+"";
        } else if(priceType == PRICE_TYPE_TOATL_PRICE) {
            totalPriceInToolBar = moneyTotal;
        } else {
            totalPriceInToolBar = "0";
        }
        // Count and total are drawn in the accent colour and the surrounding words in dark grey
        // through inline font tags.
        Spanned string = Html.fromHtml("<font color=#333333>共</font>" +
                "<font color=#fc8542>" + datas.size() + "</font>" +
                "<font color=#333333>个订单，运费总计</font>" +
                "<font color=#fc8542>" + totalPriceInToolBar + "</font>" +
                "<font color=#333333>元</font>");
        mCountAndPrice.setText(string);
    }

    /**
     * Prices that cannot be parsed, null included, are logged and count as 0 in the total.
     */
    private float getValue(String price) {
        float result = 0;
        try {
            result = Float.parseFloat(price);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Adds a 10 dp gap below each row and no other offset.
     */
    private class SettleAccountsDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, 0, 0, ToolUtil.dp2px(10));
        }
    }

    /**
     * Reads `datas` or `searchDatas` depending on showType, and getItemCount follows the same
     * switch, so the two always agree on which list is shown.
     */
    private class SettleAccountsAdapter extends RecyclerView.Adapter<SettleAccountsViewHolder> {

        @Override
        public SettleAccountsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(SettleAccountsPage.this).inflate(R.layout.item_did_not_generate_bill, parent, false);
            return new SettleAccountsViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(SettleAccountsViewHolder holder, int position) {
            DidNotGenerateBillInfo didNotGenerateBillInfo;
            if(showType == SHOW_TYPE_NORMAL) {
                didNotGenerateBillInfo = datas.get(position);
            } else {
                didNotGenerateBillInfo = searchDatas.get(position);
            }
            // The selection mark belongs to another use of the shared item layout, so it is hidden
            // here on every bind.
            holder.selected.setVisibility(View.GONE);
            holder.sender.setText(didNotGenerateBillInfo.sender);
            holder.receiverAndAddress.setText(didNotGenerateBillInfo.receiver + "（" + didNotGenerateBillInfo.recAddr + "）");
            holder.kuaidiNumber.setText(didNotGenerateBillInfo.kuaidiNumber);
            holder.time.setText(didNotGenerateBillInfo.time);
            // For example, weight "1.5" and price "8" display as "1.5kg|8元".
            String priceAndWeight = didNotGenerateBillInfo.weight+"kg" + "|" + didNotGenerateBillInfo.price + "元";
            holder.weightAndPrice.setText(priceAndWeight);

            // The logo URL is looked up by company code; if it fails to load, Glide shows the
            // bundled fallback drawable.
            String url = DBHelper.getCompanyLogoUrlByNumber(SettleAccountsPage.this, didNotGenerateBillInfo.kuaidiComcode);
            Glide.with(SettleAccountsPage.this).load(url).transform(new GlideCircleTransform()).error(R.drawable.kuaidi100logo).into(holder.logo);
            // A final copy that the click listener below can capture.
            DidNotGenerateBillInfo finalDidNotGenerateBillInfo = didNotGenerateBillInfo;
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is raised at the tap itself, so finish returns the list even if the
                    // activity closes before the animation ends.
                    delete = true;
                    deleteAnim(holder.itemView, finalDidNotGenerateBillInfo);
                }
            });

            // A left swipe slides the row's left edge between 0 and -DELETE_WIDTH px to uncover
            // the delete button. A gesture that starts out mostly vertical is passed on so the
            // list can scroll.
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // While a snap animation runs, events are not consumed, so the drag cannot
                    // fight the animation.
                    if(animDoing) {
                        return false;
                    }
                    // Multi-touch gestures are not handled and fall through to the list.
                    if(event.getPointerCount() > 1) {
                        return false;
                    } else {
                        int action = event.getAction();
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                // A new gesture must choose its direction again on its first move.
                                xLessThanYNoValue = true;
                                xSrc = event.getRawX();
                                ySrc = event.getRawY();
                                left = holder.itemView.getLeft();
                                top = holder.itemView.getTop();
                                right = holder.itemView.getRight();
                                bottom = holder.itemView.getBottom();
                                break;
                            case MotionEvent.ACTION_MOVE:
                                xCur = event.getRawX();
                                yCur = event.getRawY();
                                float subX = xCur - xSrc;
                                float subY = yCur - ySrc;
                                // The direction is fixed once from the first move. For example, dx
                                // 3 and dy 10 mark the gesture as vertical, and the row stays put
                                // until the next ACTION_DOWN.
                                if(xLessThanYNoValue) {
                                    xLessThanYNoValue = false;
                                    xLessThanY = Math.abs(subX) < Math.abs(subY);
                                }
                                if(xLessThanY) {
                                    return false;
                                }

                                // The left edge follows the finger from where the row stood at
                                // ACTION_DOWN. Assuming 100 dp is 300 px, dragging -120 gives
                                // -120, dragging -400 clamps to -300, and dragging +50 from closed
                                // clamps to 0.
                                int targetLeft = (int) (left + subX+0.5);
                                if(targetLeft > 0) {
                                    targetLeft = 0;
                                }
                                if(targetLeft < -ToolUtil.dp2px(DELETE_WIDTH)) {
                                    targetLeft = -ToolUtil.dp2px(DELETE_WIDTH);
                                }
                                holder.itemView.layout(targetLeft, top, right, bottom);
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                if(xLessThanY) {
                                    return false;
                                }

                                // On release the row snaps to whichever end is nearer. Assuming
                                // 100 dp is 300 px, the threshold is -150, so a left edge at -200
                                // opens to -300 and one at -100 closes to 0.
                                int dAbsLeft = holder.itemView.getLeft();
                                int dStandard = (0 + (-ToolUtil.dp2px(DELETE_WIDTH)))/2;
                                if(dAbsLeft < dStandard) {//左移超过一半才会拉开
                                       anim(dAbsLeft, -ToolUtil.dp2px(DELETE_WIDTH), holder.itemView);
                                } else {
                                    anim(dAbsLeft, 0, holder.itemView);
                                }
                                break;
                        }
                    }
                    // Consumed events keep the rest of the gesture going to this row.
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            if(showType == SHOW_TYPE_NORMAL) {
                return datas.size();
            } else {
                return searchDatas.size();
            }
        }
    }

    /**
     * Animates the row's right edge from its current value out by DELETE_WIDTH and then down to 0,
     * keeping the width, so the row nudges right and then slides off to the left over 600 ms. The
     * order is removed only when the animation ends.
     */
    private void deleteAnim(View itemView, DidNotGenerateBillInfo info) {
        ValueAnimator animator = ValueAnimator.ofInt(itemView.getRight(), itemView.getRight()+ToolUtil.dp2px(DELETE_WIDTH), 0);
        animator.setDuration(600);
        // Width and start left are captured once so every frame lays the row out at the same size.
        int startLeft = itemView.getLeft();
        int width = itemView.getRight()-startLeft;
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                itemView.layout(value-width, itemView.getTop(), value, itemView.getBottom());
            }
        });
        // Each deleted row is registered in animList before it starts, so animDone can wait for
        // every deletion running at once.
        animList.add(info);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                info.animDoing = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removal waits for the end of the animation so the adapter does not rebind this
                // row while it is still moving.
                datas.remove(info);
                info.animDoing = false;
                // Only the last deletion to finish refreshes the list, so quick successive deletes
                // do not rebind rows that are still animating.
                if(animDone()) {
                    // In total-price mode the remaining orders re-split moneyTotal; for example 10
                    // over 4 orders is 2.50 each, and after one delete it is 3.33. If a share
                    // would fall below 0.01, a toast is shown and prices stay as they were.
                    if(priceType == PRICE_TYPE_TOATL_PRICE && datas.size() > 0) {
                        calcEachPriceAndSet();
                    }
                    // In search mode the filter is rebuilt from `datas`, which both drops the
                    // deleted row and notifies the adapter.
                    if(showType == SHOW_TYPE_SEARCH) {
                        showKeyOrder(mSearch.getText().toString());
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                    // The footer is recomputed after the prices and the list are updated, so it
                    // reflects the final count.
                    reSetCountAndPrice();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }
    private ArrayList<DidNotGenerateBillInfo> animList = new ArrayList<>();

    /**
     * Returns false while any registered row is still animating; entries stay in animList after
     * finishing and count as done through their flag. An empty list gives true.
     */
    private boolean animDone() {
        for(int i = 0; i < animList.size(); i++) {
            DidNotGenerateBillInfo didNotGenerateBillInfo = animList.get(i);
            if(didNotGenerateBillInfo.animDoing) {
                return false;
            }
        }
        return true;
    }

    /**
     * Slides only the left edge from `from` to `to` in 100 ms, keeping top, right and bottom, and
     * raises animDoing so touches are ignored meanwhile.
     */
    private void anim(int from, int to, View itemView) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                itemView.layout(value, itemView.getTop(), itemView.getRight(), itemView.getBottom());
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animDoing = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animDoing = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * Caches the item's child views once per holder so each bind avoids repeated lookups.
     */
    private class SettleAccountsViewHolder extends RecyclerView.ViewHolder {

        private TextView sender;
        private TextView receiverAndAddress;
        private TextView kuaidiNumber;
        private ImageView logo;
        private ImageView selected;
        private TextView time;
        private TextView weightAndPrice;
        private TextView delete;

        public SettleAccountsViewHolder(View itemView) {
            super(itemView);
            sender = itemView.findViewById(R.id.item_did_not_generate_bill_sender);
            receiverAndAddress = itemView.findViewById(R.id.item_did_not_generate_bill_receiver_and_address);
            kuaidiNumber = itemView.findViewById(R.id.item_did_not_generate_bill_kuaidi_number);
            logo = itemView.findViewById(R.id.item_did_not_generate_bill_logo);
            selected = itemView.findViewById(R.id.item_did_not_generate_bill_selected);
            time = itemView.findViewById(R.id.item_did_not_generate_bill_time);
            weightAndPrice = itemView.findViewById(R.id.item_did_not_generate_bill_weight_and_price);
            delete = itemView.findViewById(R.id.item_did_not_generate_bill_delete);

        }
    }

    /**
     * Routes clicks from the annotated views, including the price menu entries and the overlay
     * behind it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.kuaidi_common_toolbar_back:
                // Only the not-generated flow asks to save on back; an existing bill is closed
                // without a prompt.
                if(comeFrom == COME_FROM_DID_NOT_GENERATE && checkDataIfChange()) {
                    showIfSaveDialog();
                } else {
                    finish();
                }
                break;
            case R.id.kuaidi_common_toolbar_clear:
                showIfClearDialog();
                break;
            case R.id.page_settle_accounts_make:
                // An empty list is never submitted. The not-generated flow shows a toast, while an
                // existing bill offers to cancel the whole bill instead.
                if(datas.size() == 0) {
                    if(comeFrom == COME_FROM_DID_NOT_GENERATE) {
                        Toast.makeText(this, "没有订单", Toast.LENGTH_SHORT).show();
                    } else if(comeFrom == COME_FROM_DID_NOT_PAY) {
                        showIfCancelDialog();
                    }
                    return;
                }
                makeBill();
                break;
            case R.id.page_settle_accounts_modify_price:
                // Repricing needs at least one order, which also keeps the later total split from
                // dividing by zero.
                if(datas.size() == 0) {
                    Toast.makeText(this, "没有订单", Toast.LENGTH_SHORT).show();
                    return;
                }
                showModifyPriceMenu();
                break;
            case R.id.settle_accounts_modify_menu_same_price:
                // The menu is hidden first, so its slide-out runs underneath the dialog.
                hideModifyPriceMenu();
                showInputPriceDialog();
                break;
            case R.id.settle_accounts_surface:
                hideModifyPriceMenu();
                break;
            case R.id.settle_accounts_modify_menu_same_weight:
                hideModifyPriceMenu();
                showInputWeightDialog();
                break;
            case R.id.settle_accounts_modify_menu_total_price:
                hideModifyPriceMenu();
                showInputTotalPriceDialog();
                break;
        }
    }

    private void showIfClearDialog() {
        // Created on first use and then reused, so the listener is attached only once.
        if(ifClearDialog == null) {
            ifClearDialog = new MineYesOrNotDialog(this);
            ifClearDialog.setDialogTitle("是否要取消账单？");
            ifClearDialog.setLeftButtonText("否");
            ifClearDialog.setRightButtonText("是");
            ifClearDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void leftButtonClick() {
                }

                @Override
                public void rightButtonClick() {
                    clear();
                }
            });
        }
        ifClearDialog.show();
    }

    /**
     * Clears the list locally without any request. The raised delete flag makes finish return the
     * empty list in the not-generated flow.
     */
    private void clear() {
        datas.clear();
        delete = true;
        reSetCountAndPrice();
        mAdapter.notifyDataSetChanged();
    }

    private void showIfCancelDialog() {
        if(ifCancelDialog == null) {
            ifCancelDialog = new MineYesOrNotDialog(this);
            ifCancelDialog.setDialogTitle("是否要取消账单？");
            ifCancelDialog.setLeftButtonText("否");
            ifCancelDialog.setRightButtonText("是");
            ifCancelDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void leftButtonClick() {
                }

                @Override
                public void rightButtonClick() {
                    cancelBill();
                }
            });
        }
        ifCancelDialog.show();
    }

    /**
     * Sends delBill for this customer and report. On success it raises the bill list page's
     * refresh flag and closes this screen; on failure the user stays here.
     */
    private void cancelBill() {
        String url = Constant.monthhost + Constant.monthpath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "delBill");
        params.put("customerId", getIntent().getStringExtra("customerId"));
        params.put("reportId", getIntent().getStringExtra("reportId"));
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jo) {
                super.suc(jo);
                Toast.makeText(SettleAccountsPage.this, "账单已取消", Toast.LENGTH_SHORT).show();
                WaitToPayAndAlreadyPayBillPage.needRefresh = true;
                finish();
            }

            @Override
            public void notSuc(String tips) {
                super.notSuc(tips);
                Toast.makeText(SettleAccountsPage.this, "账单取消失败，" + tips, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * "不保存" closes without saving, while "保存" submits the bill, and makeBill closes the screen
     * only on success.
     */
    private void showIfSaveDialog() {
        if(ifSaveDialog == null) {
            ifSaveDialog = new MineYesOrNotDialog(this);
            ifSaveDialog.setDialogTitle("数据已经修改，是否要保存？");
            ifSaveDialog.setLeftButtonText("不保存");
            ifSaveDialog.setRightButtonText("保存");
            ifSaveDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void leftButtonClick() {
                    finish();
                }

                @Override
                public void rightButtonClick() {
                    makeBill();
                }
            });
        }
        ifSaveDialog.show();
    }

    /**
     * The entered weight must pass checkIfEachWeightOk before the dialog closes. Prices then come
     * from the server, and priceType switches to same weight only when that request succeeds.
     */
    private void showInputWeightDialog() {
        if(inputWeightDialog == null) {
            inputWeightDialog = new InputSingleInfoDialog(this);
            inputWeightDialog.initDialogFace("请输入每单重量", "每单重量", "kg");
            inputWeightDialog.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
            inputWeightDialog.setSaveClickListener(new InputSingleInfoDialog.SaveClickListener() {
                @Override
                public void saveClick(String everyWeight, Dialog dialog) {
                    if(!checkIfEachWeightOk(everyWeight)) {
                        return;
                    }
                    dialog.dismiss();
                    progressShow("正在获取价格...");
                    // The weight is stored before the request, so it is already replaced even if
                    // the request fails.
                    weight = everyWeight;
                    getSameWeightPrice(everyWeight);
                }
            });
        }
        inputWeightDialog.show();
    }

    /**
     * Sends refreshPay with calculateType 2, the weight and the ids of every order currently
     * listed. reportId is added only when an existing bill is being edited. New weights and prices
     * are read from data[0].detl.
     */
    private void getSameWeightPrice(String everyWeight) {
        String url = Constant.monthhost + Constant.monthpath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "refreshPay");
        params.put("customerId", getIntent().getStringExtra("customerId"));//客户id
        params.put("calculateType", 2);//计算类型
        params.put("weight", everyWeight);//每单重量
        if(comeFrom == COME_FROM_DID_NOT_PAY) {
            params.put("reportId", getIntent().getStringExtra("reportId"));
        }
        params.put("ids", getIds());
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jo) {
                super.suc(jo);
                progressHide();
                JSONArray data = jo.optJSONArray("data");
                if(data == null || data.length() == 0) {

                    Toast.makeText(SettleAccountsPage.this, "获取数据为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                JSONObject jo1 = data.optJSONObject(0);
                JSONArray detl = jo1.optJSONArray("detl");
                if(detl == null || detl.length() == 0) {
                    Toast.makeText(SettleAccountsPage.this, "获取数据为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Orders are updated in place, and the toolbar and list are refreshed afterwards.
                inputWeightAndPrice(detl);
                priceType = PRICE_TYPE_SAME_WEIGHT;
                reSetCountAndPrice();
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void notSuc(String tips) {
                progressHide();
                Toast.makeText(SettleAccountsPage.this, "价格获取失败，" + tips, Toast.LENGTH_SHORT).show();
                super.notSuc(tips);
            }
        });
    }

    /**
     * Matches each returned entry to an order by expid. Orders without a matching entry keep their
     * old weight and price, and if two orders share an expid only the first one is updated.
     */
    private void inputWeightAndPrice(JSONArray detl) {
        for(int j = 0; j < detl.length(); j++) {
            JSONObject jo1 = detl.optJSONObject(j);
            String expid = jo1.optString("expid");
            for(int jj = 0; jj < datas.size(); jj++) {
                DidNotGenerateBillInfo info = datas.get(jj);
                if(info.expid.equals(expid)) {
                    info.weight = jo1.optString("weight");
                    info.price = jo1.optString("price");
                    break;
                }
            }
        }
    }

    /**
     * Joins the expid of every order in list order, for example "11,12,13"; an empty list gives
     * "".
     */
    private String getIds() {
        StringBuilder builder = new StringBuilder();
        for(int i = 0; i < datas.size(); i++) {
            if(i != 0) {
                builder.append(",");
            }
            builder.append(datas.get(i).expid);
        }
        return builder.toString();
    }

    /**
     * Repricing at a fixed price happens locally only: every order gets the typed string as its
     * price, and eachPrice is sent later with the build request.
     */
    private void showInputPriceDialog() {
        if(inputPriceDialog == null) {
            inputPriceDialog = new InputSingleInfoDialog(this);
            inputPriceDialog.initDialogFace("请输入每单价格", "每单价格", "元");
            inputPriceDialog.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
            inputPriceDialog.setSaveClickListener(new InputSingleInfoDialog.SaveClickListener() {
                @Override
                public void saveClick(String everyPrice, Dialog dialog) {
                    if(!checkIfEachPriceOk(everyPrice)) {
                        return;
                    }
                    dialog.dismiss();
                    priceType = PRICE_TYPE_SAME_PRICE;
                    eachPrice = everyPrice;
                    for(int i = 0; i < datas.size(); i++) {
                        datas.get(i).price = everyPrice;
                    }
                    reSetCountAndPrice();
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
        inputPriceDialog.show();
    }

    /**
     * The weight must be strictly above 0.01, so "0.02" passes and "0.01" fails. Unparseable text
     * gives a different toast, and both failures return false.
     */
    private boolean checkIfEachWeightOk(String everyWeight) {
        try {
            double i = Double.parseDouble(everyWeight);
            if(i > 0.01) {
                return true;
            } else {
                Toast.makeText(this, "请保证每单重量大于0.01", Toast.LENGTH_SHORT).show();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "输入的重量不正确", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * Same rule as for weight: the price must be strictly above 0.01, and unparseable input fails
     * with its own toast.
     */
    private boolean checkIfEachPriceOk(String everyPrice) {
        try {
            double i = Double.parseDouble(everyPrice);
            if(i > 0.01) {
                return true;
            } else {
                Toast.makeText(this, "请保证每单价格大于0.01", Toast.LENGTH_SHORT).show();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "输入的价格不正确", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * moneyTotal is overwritten before validation. If the split is rejected, the dialog stays open
     * and priceType is left unchanged.
     */
    private void showInputTotalPriceDialog() {
        if(inputMoneyTotalDialog == null) {
            inputMoneyTotalDialog = new InputMoneyTotalDialog(this);
            inputMoneyTotalDialog.setSaveClickListener(new InputMoneyTotalDialog.SaveClickListener() {
                @Override
                public void saveClick(String totalPrice, Dialog dialog) {
                    moneyTotal = totalPrice;
                    if(calcEachPriceAndSet(dialog)) {
                        return;
                    }
                    priceType = PRICE_TYPE_TOATL_PRICE;
                    reSetCountAndPrice();
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
        inputMoneyTotalDialog.show();
    }

    /**
     * Used after deletions, where no dialog needs closing.
     */
    private boolean calcEachPriceAndSet() {
        return calcEachPriceAndSet(null);
    }

    /**
     * Returns true when the split is rejected and false when prices were applied.
     */
    private boolean calcEachPriceAndSet(Dialog dialog) {
        // checkMoneyIfOk must run first because it computes perprice as a side effect.
        if(!checkMoneyIfOk(moneyTotal, datas.size()+"")) {
            Toast.makeText(this, "请保证每单金额最少0.01", Toast.LENGTH_SHORT).show();
            return true;
        }
        if(dialog != null) {
            dialog.dismiss();
        }
        // Every order gets the same floored share; the remainder lost by rounding down is not
        // assigned to any order.
        for(int i = 0; i < datas.size(); i++) {
            datas.get(i).price = perprice.toString();
        }
        return false;
    }

    /**
     * Divides the total by the count, rounding down to two decimals. For example, "10" over "3"
     * gives 3.33 and passes, while "0.02" over "3" gives 0.00 and fails.
     */
    private boolean checkMoneyIfOk(String totalPrice, String count) {
        perprice = new BigDecimal(totalPrice).divide(new BigDecimal(count), 2, BigDecimal.ROUND_FLOOR);
        return perprice.compareTo(new BigDecimal("0.01")) >= 0;//如果每单价格>= 0.01返回true
    }

    /**
     * Posts buildReport with the customer, the calculation parameters, reportId when editing, and
     * the ids of every order. On success it marks the bill built, raises three pages' refresh
     * flags when editing, and closes.
     */
    private void makeBill() {
        String url = Constant.monthhost + Constant.monthpath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "buildReport");
        params.put("customerId", getIntent().getStringExtra("customerId"));
        // Only the calculation type and its single value are sent, not the per-order prices shown
        // in the list.
        putCalcParams(params);
        if(comeFrom == COME_FROM_DID_NOT_PAY) {
            params.put("reportId", getIntent().getStringExtra("reportId"));
        }
        params.put("ids", getIds());
        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jo) {
                super.suc(jo);
                Toast.makeText(SettleAccountsPage.this, "账单生成成功", Toast.LENGTH_SHORT).show();
                billBuild = true;
                if(comeFrom == COME_FROM_DID_NOT_PAY) {
                    WaitToPayAndAlreadyPayBillPage.needRefresh = true;
                    WaitToPayAndAlreadyPayBillDetailPage.needRefresh = true;
                    WaitToPayAndAlreadyPayBillDetailPageV2.needRefresh = true;
                }
                finish();
            }

            @Override
            public void notSuc(String tips) {
                super.notSuc(tips);
                Toast.makeText(SettleAccountsPage.this, "账单生成失败，" + tips, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Maps priceType to calculateType: 0 unmodified, 1 same price, 2 same weight, 3 total. Types 1
     * and 3 both use the key "price", carrying the per-order price and the total respectively.
     */
    private void putCalcParams(MyHttpParams params) {
        int calcType = 0;
        if(priceType == PRICE_TYPE_NOT_MODIFY) {
            calcType = 0;
        } else if(priceType == PRICE_TYPE_SAME_PRICE) {
            calcType = 1;
            params.put("price", eachPrice);
        } else if(priceType == PRICE_TYPE_SAME_WEIGHT) {
            calcType = 2;
            params.put("weight", weight);
        } else if(priceType == PRICE_TYPE_TOATL_PRICE) {
            calcType = 3;
            params.put("price", moneyTotal);
        }
        params.put("calculateType", calcType);
    }

    /**
     * The first back press only closes an open price menu. In the not-generated flow, unsaved
     * changes raise the save prompt before the screen can close.
     */
    @Override
    public void onBackPressed() {
        if(mModifyMenu.getVisibility() == View.VISIBLE) {
            hideModifyPriceMenu();
            return;
        }
        if(comeFrom == COME_FROM_DID_NOT_GENERATE && checkDataIfChange()) {
            showIfSaveDialog();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Reports a change when the sizes differ or when any snapshot entry has no isSame match in
     * `datas`; the order of items is ignored.
     */
    private boolean checkDataIfChange() {
        if(datasCopy.size() != datas.size()) {
            return true;
        } else {
            for(int i = 0; i < datasCopy.size(); i++) {
                boolean ifSame = ifCanFindSame(datasCopy.get(i));
                if(!ifSame) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean ifCanFindSame(DidNotGenerateBillInfo didNotGenerateBillInfo) {
        for(int i = 0; i < datas.size(); i++) {
            if(datas.get(i).isSame(didNotGenerateBillInfo)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the overlay and retints the status bar, then slides the menu up from two of its own
     * heights below. The menu becomes VISIBLE only when the slide ends.
     */
    private void showModifyPriceMenu() {
        mSurface.setVisibility(View.VISIBLE);
        setStatusBarTint(getResources().getColor(R.color.defense_status));
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 2f, TranslateAnimation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(DURATION_ANIM);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mModifyMenu.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mModifyMenu.startAnimation(translateAnimation);
    }

    /**
     * Slides the menu down by two of its heights. When the slide ends, it hides the menu and the
     * overlay and restores the status bar colour.
     */
    private void hideModifyPriceMenu() {
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 2f);
        translateAnimation.setDuration(DURATION_ANIM);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mModifyMenu.setVisibility(View.INVISIBLE);
                mSurface.setVisibility(View.INVISIBLE);
                setStatusBarTint(getResources().getColor(R.color.blue_kuaidi100));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mModifyMenu.startAnimation(translateAnimation);
    }

    /**
     * Only the not-generated flow returns a result. Code 2 means the bill was built, and code 1
     * carries the remaining orders under "data" after deletes or a clear. Otherwise no result is
     * set here.
     */
    @Override
    public void finish() {
        if(billBuild && comeFrom == COME_FROM_DID_NOT_GENERATE) {
            setResult(2, new Intent());
        } else if(delete && comeFrom == COME_FROM_DID_NOT_GENERATE) {
            Intent intent = new Intent();
            // The remaining list goes back as a Serializable extra, so the caller receives the
            // list as it is after the edits.
            intent.putExtra("data", datas);
            setResult(1, intent);
        }
        super.finish();
    }
}
