/*
 * Shows a list of shipment orders for one customer's bill, lets the courier delete rows, search by
 * tracking number and reprice all rows, then submits the bill to the monthly-settlement endpoint.
 * The intent's source extra picks the mode: a list passed in by the caller for a new bill, or an
 * existing unpaid report loaded over HTTP for editing. Every edit changes the shared datas list
 * and is followed by reSetCountAndPrice and an adapter refresh, while priceType, eachPrice, weight
 * and moneyTotal remember the last repricing so putCalcParams can send it with the bill. A
 * snapshot in datasCopy lets back navigation detect changes, and finish reports a build or
 * deletion back to the caller.
 */
package com.eltara.courier.mine.view.month;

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
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.base.MyHttpCallBack;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.util.glide.GlideCircleTransform;
import com.eltara.courier.db.sqlite.DBHelper;
import com.eltara.courier.mine.bean.DidNotGenerateBillInfo;
import com.eltara.courier.mine.view.month.v2.WaitToPayAndAlreadyPayBillDetailPageV2;
import com.eltara.util.ToolUtil;
import com.eltara.widget.dialog.InputMoneyTotalDialog;
import com.eltara.widget.dialog.MineYesOrNotDialog;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 生成账单
 */

public class SettleAccountsPage extends BaseFragmentActivity implements View.OnClickListener{

    /**
     * Values of the KEY_SOURCE extra; getData treats any other value, including the -1 default
     * when the extra is missing, as neither mode, so nothing is loaded.
     */
    public final static int COME_FROM_DID_NOT_GENERATE = 0;
    public final static int COME_FROM_DID_NOT_PAY = 1;
    public static final String KEY_SOURCE = "source";

    @FVBId(R.id.activity_title_text)
    private TextView mTitle;
    @Click
    @FVBId(R.id.activity_title_back)
    private ImageButton mBack;
    @Click
    @FVBId(R.id.activity_title_text_right)
    private TextView mClear;

    @FVBId(R.id.page_settle_accounts_count_and_price)
    private TextView mCountAndPrice;

    @FVBId(R.id.page_settle_accounts_list)
    private MyRecyclerView mList;

    @FVBId(R.id.page_settle_accounts_search)
    private EditText mSearch;

    @Click
    @FVBId(R.id.settle_accounts_surface)
    private View mSurface;
    @FVBId(R.id.settle_accounts_modify_menu)
    private LinearLayout mModifyMenu;
    @Click
    @FVBId(R.id.page_settle_accounts_modify_price)
    private TextView mModifyPrice;
    @Click
    @FVBId(R.id.settle_accounts_modify_menu_same_price)
    private LinearLayout mMenuSamePrice;
    @Click
    @FVBId(R.id.settle_accounts_modify_menu_same_weight)
    private LinearLayout mMenuSameWeight;
    @Click
    @FVBId(R.id.settle_accounts_modify_menu_total_price)
    private LinearLayout mMenuTotalPrice;

    @Click
    @FVBId(R.id.page_settle_accounts_make)
    private TextView mMakeBill;

    /**
     * Each dialog below is built on first use and then reused, so its texts and listeners are set
     * up only once.
     */
    private MineYesOrNotDialog ifClearDialog;
    private MineYesOrNotDialog ifSaveDialog;
    private MineYesOrNotDialog ifCancelDialog;
    private InputSingleInfoDialog inputPriceDialog;
    private InputSingleInfoDialog inputWeightDialog;
    private InputMoneyTotalDialog inputMoneyTotalDialog;

    /**
     * Mode of the page, overwritten in getData from the intent. In the unpaid-bill mode the save
     * prompt on back is skipped and an empty list offers bill cancellation instead.
     */
    public int comeFrom = COME_FROM_DID_NOT_GENERATE;
    /**
     * SHOW_TYPE_* selects whether the adapter reads datas or searchDatas; PRICE_TYPE_* records
     * which repricing was applied last and maps to calculateType 0 to 3 in putCalcParams.
     */
    private final int SHOW_TYPE_NORMAL = 0;
    private final int SHOW_TYPE_SEARCH = 1;
    private final int PRICE_TYPE_NOT_MODIFY = 2;
    private final int PRICE_TYPE_SAME_PRICE = 3;
    private final int PRICE_TYPE_SAME_WEIGHT = 4;
    private final int PRICE_TYPE_TOATL_PRICE = 5;
    private int priceType = PRICE_TYPE_NOT_MODIFY;
    private int showType = SHOW_TYPE_NORMAL;

    /**
     * Last accepted inputs of the three repricing modes; only the one matching priceType is sent
     * by putCalcParams.
     */
    private String eachPrice;
    private String weight;
    private String moneyTotal;
    /**
     * Per-row share of moneyTotal, written as a side effect of checkMoneyIfOk and read right after
     * by calcEachPriceAndSet.
     */
    private BigDecimal perprice;

    /**
     * Swipe state shared by the touch listeners of every row, which works because the listener
     * ignores multi-touch. xLessThanYNoValue marks that the first move after a down has not yet
     * chosen an axis; xLessThanY then locks the stroke as vertical until the next down.
     */
    private boolean xLessThanYNoValue;
    private boolean xLessThanY;
    private float xSrc;
    private float ySrc;
    private float xCur;
    private float yCur;
    /**
     * Bounds of the touched row captured on ACTION_DOWN; moves lay the row out relative to these
     * values.
     */
    private int left;
    private int top;
    private int right;
    private int bottom;
    /**
     * Duration in milliseconds of the modify menu slide in and out.
     */
    private static final long DURATION_ANIM = 300;
    /**
     * True while a snap animation from anim runs; touch handling is skipped then so a new drag
     * cannot fight the animator.
     */
    private boolean animDoing;

    /**
     * Width in dp of the revealed delete button; a row can be dragged left at most this far,
     * converted to pixels with ToolUtil.dp2px.
     */
    public static final int DELETE_WIDTH = 100;
    /**
     * delete is set by any row deletion or by clear, billBuild after a successful submission;
     * finish uses both to choose the result for the caller.
     */
    private boolean delete;
    private boolean billBuild;

    private SettleAccountsAdapter mAdapter;

    /**
     * datas is the working list and may be replaced by the list from the intent; datasCopy is the
     * snapshot checkDataIfChange compares against; searchDatas holds the current search hits,
     * which are the same objects as in datas; animList collects every row whose delete animation
     * has started.
     */
    private ArrayList<DidNotGenerateBillInfo> datas = new ArrayList<>();
    private final ArrayList<DidNotGenerateBillInfo> datasCopy = new ArrayList<>();
    private final ArrayList<DidNotGenerateBillInfo> searchDatas = new ArrayList<>();
    private final ArrayList<DidNotGenerateBillInfo> animList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_settle_accounts);
        LW.go(this);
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

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field returns to the full list; any other text rebuilds the hits on
                // every keystroke.
                String keyWord = s.toString();
                if (TextUtils.isEmpty(keyWord)) {
                    showType = SHOW_TYPE_NORMAL;
                    mAdapter.notifyDataSetChanged();
                } else {
                    showKeyOrder(keyWord);
                }
            }
        });
    }

    /**
     * Collects the orders whose tracking number contains the keyword as a case-sensitive
     * substring, e.g. keyword 123 matches 9912345, and switches the adapter to the hit list. Also
     * called after deletions so removed rows drop out of the hits.
     */
    private void showKeyOrder(String keyWord) {
        searchDatas.clear();
        for (int i = 0; i < datas.size(); i++) {
            DidNotGenerateBillInfo info = datas.get(i);
            if (info.kuaidiNumber.contains(keyWord)) {
                searchDatas.add(info);
            }
        }
        showType = SHOW_TYPE_SEARCH;
        mAdapter.notifyDataSetChanged();
    }

    private void initTitleThing() {
        mTitle.setText("生成账单");
        mClear.setVisibility(View.VISIBLE);
        mClear.setText("清空");
    }

    private void initList() {
        mAdapter = new SettleAccountsAdapter();
        mList.setAdapter(mAdapter);
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.addItemDecoration(new SettleAccountsDecoration());
        // Called after the adapter is attached because the new-bill path notifies it at once.
        getData();
    }

    private void getData() {
        // A missing extra yields -1, which matches neither branch and leaves the list empty.
        comeFrom = getIntent().getIntExtra(KEY_SOURCE, -1);
        if (comeFrom == COME_FROM_DID_NOT_GENERATE) {
            // Only an ArrayList extra is taken, and it becomes the working list itself; otherwise
            // datas stays the empty list created with the field.
            Serializable serializableExtra = getIntent().getSerializableExtra("orders");
            if (serializableExtra instanceof ArrayList) {
                datas = (ArrayList<DidNotGenerateBillInfo>) serializableExtra;
            }
            // The snapshot is taken before any edit, so later comparisons see the rows as
            // received.
            copySourceData();
            reSetCountAndPrice();
            mAdapter.notifyDataSetChanged();
        } else if (comeFrom == COME_FROM_DID_NOT_PAY) {
            mMakeBill.setText("修改结算账单");
            // In this mode rows arrive asynchronously from getBillAllInfo; until it answers the
            // list shows nothing.
            getBillAllInfo();
        }
    }

    /**
     * Loads the rows of an existing report, asking for rows from 0 up to the totalCount extra so
     * the whole report arrives in one page. The reply is read as data[0].detl, an array of order
     * objects whose fields are copied into new DidNotGenerateBillInfo entries appended to datas.
     */
    private void getBillAllInfo() {
        progressShow("正在获取账单信息...");
        String path = HttpConfig.host + HttpConfig.monthpath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "getReportDetl");
        params.put("reportId", getIntent().getStringExtra("reportId"));
        params.put("beginrow", 0);
        params.put("limit", getIntent().getStringExtra("totalCount"));
        RxVolleyHttpHelper.get(path, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                // The progress indicator is hidden before parsing so every exit path of this
                // callback clears it.
                progressHide();
                JSONArray data = json.optJSONArray("data");
                // An absent or empty data array, or an empty detl array, ends with a toast and
                // leaves datas untouched.
                if (data == null || data.length() == 0) {
                    Toast.makeText(SettleAccountsPage.this, "没有数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                JSONArray detl = data.optJSONObject(0).optJSONArray("detl");
                if (detl == null || detl.length() == 0) {
                    Toast.makeText(SettleAccountsPage.this, "没有数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                for (int i = 0; i < detl.length(); i++) {
                    DidNotGenerateBillInfo info = new DidNotGenerateBillInfo();
                    JSONObject order = detl.optJSONObject(i);
                    info.sender = order.optString("sendName");
                    info.receiver = order.optString("recName");
                    info.kuaidiComcode = order.optString("kuaidiCom");
                    info.weight = order.optString("weight");
                    info.price = order.optString("price");
                    info.kuaidiNumber = order.optString("kuaidiNum");
                    info.time = order.optString("dealTime");
                    info.expid = order.optString("expid");
                    info.recAddr = getProvinceAndCity(order);
                    datas.add(info);
                }
                // Totals and the change snapshot are computed after all rows are appended, so
                // datasCopy matches the loaded report.
                reSetCountAndPrice();
                copySourceData();
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                progressHide();
                Toast.makeText(SettleAccountsPage.this, "获取数据失败，" + info, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Splits the region string on # and joins the first two parts, e.g. A#B#C gives AB. With fewer
     * than two parts, including an empty or missing value that splits into one empty part,
     * indexing part 1 throws ArrayIndexOutOfBoundsException, a subclass of the caught type, and a
     * fixed fallback label is returned.
     */
    private String getProvinceAndCity(JSONObject orderObj) {
        try {
            String recXzq = orderObj.optString("recXzq");
            String[] provinceCitys = recXzq.split("#");
            return provinceCitys[0] + provinceCitys[1];
        } catch (IndexOutOfBoundsException e) {
            return "地址异常";
        }

    }

    /**
     * Appends a copy() of each working row to datasCopy; entries are appended, never replaced.
     */
    private void copySourceData() {
        for (int i = 0; i < datas.size(); i++) {
            DidNotGenerateBillInfo info = datas.get(i).copy();
            datasCopy.add(info);
        }
    }

    /**
     * Rebuilds the summary line as HTML with the numbers coloured. In unmodified, same-price and
     * same-weight modes the total is the float sum of the row prices, e.g. 3.5 and 2 give 5.5; in
     * total-price mode the typed total is shown as is, which can exceed the row sum after the
     * rounding down in checkMoneyIfOk.
     */
    private void reSetCountAndPrice() {
        String priceTotal = "0";
        if (priceType == PRICE_TYPE_NOT_MODIFY || priceType == PRICE_TYPE_SAME_WEIGHT || priceType == PRICE_TYPE_SAME_PRICE) {
            float totalPrice = 0;
            for (int i = 0; i < datas.size(); i++) {
                DidNotGenerateBillInfo info = datas.get(i);
                totalPrice += getValue(info.price);
            }
            priceTotal = totalPrice + "";
        } else if (priceType == PRICE_TYPE_TOATL_PRICE) {
            priceTotal = moneyTotal;
        }
        String temp = "<font color=#333333>共</font><font color=#fc8542>" + datas.size() + "</font><font color=#333333>个订单，运费总计</font><font color=#fc8542>" + priceTotal + "</font><font color=#333333>元</font>";
        Spanned spanned = Html.fromHtml(temp);
        mCountAndPrice.setText(spanned);
    }

    /**
     * Parses a price for summing; null or unparsable text counts as 0, so one bad row does not
     * stop the total.
     */
    private float getValue(String price) {
        float v = 0;
        try {
            v = Float.parseFloat(price);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    /**
     * Slides a row out after its delete button is tapped. The animated value is the row's right
     * edge: it first moves right by the delete width and then down to 0, so over 600 ms the row
     * ends fully past the left side while keeping its width. The row's data leaves datas only when
     * its own animation ends.
     */
    private void deleteAnim(final View v, final DidNotGenerateBillInfo didNotGenerateBillInfo) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(v.getRight(), v.getRight() + ToolUtil.dp2px(DELETE_WIDTH), 0);
        valueAnimator.setDuration(600);
        final int left = v.getLeft();
        final int width = v.getRight() - left;
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                v.layout(value - width, v.getTop(), value, v.getBottom());
            }
        });
        // Registered before start so animDone also waits for this row.
        animList.add(didNotGenerateBillInfo);
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                didNotGenerateBillInfo.animDoing = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Each finished row is removed at once, but the list and totals are refreshed only
                // when no other delete animation is running, so rapid deletes do not rebind rows
                // that are still sliding.
                datas.remove(didNotGenerateBillInfo);
                didNotGenerateBillInfo.animDoing = false;
                if (animDone()) {
                    // In total-price mode the same total is spread over the remaining rows, e.g.
                    // 10 over 3 rows gives 3.33 each; if the share drops below 0.01 a toast
                    // appears and the old prices stay.
                    if (priceType == PRICE_TYPE_TOATL_PRICE && !datas.isEmpty()) {
                        calcEachPriceAndSet();
                    }
                    // Search mode rebuilds the hits from the current search text so deleted rows
                    // leave the filtered view.
                    if (showType == SHOW_TYPE_SEARCH) {
                        showKeyOrder(mSearch.getText().toString());
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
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
        valueAnimator.start();
    }

    /**
     * True when no row in animList is still animating; finished rows stay in the list with their
     * flag cleared.
     */
    private boolean animDone() {
        for (int i = 0; i < animList.size(); i++) {
            if (animList.get(i).animDoing) {
                return false;
            }
        }
        return true;
    }

    /**
     * Animates only the left edge of v from src to dst in 100 ms, used to snap a dragged row open
     * or closed; right, top and bottom stay as they are.
     */
    private void anim(final int src, final int dst, final View v) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(src, dst);
        valueAnimator.setDuration(100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                v.layout(value, v.getTop(), v.getRight(), v.getBottom());
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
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
        valueAnimator.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back in the title bar mirrors onBackPressed, except that it does not look at the
            // modify menu.
            case R.id.activity_title_back:
                if (comeFrom == COME_FROM_DID_NOT_GENERATE && checkDataIfChange()) {
                    showIfSaveDialog();
                } else {
                    finish();
                }
                break;
            case R.id.activity_title_text_right:
                showIfClearDialog();
                break;
            // An empty list cannot be submitted: a new bill only warns, while an existing unpaid
            // bill offers to cancel the report.
            case R.id.page_settle_accounts_make:
                if (datas.size() == 0) {
                    if (comeFrom == COME_FROM_DID_NOT_GENERATE) {
                        Toast.makeText(this, "没有订单", Toast.LENGTH_SHORT).show();
                    } else if (comeFrom == COME_FROM_DID_NOT_PAY) {
                        showIfCancelDialog();
                    }
                } else {
                    makeBill();
                }
                break;
            // Repricing needs at least one row, because total-price mode divides by the row count.
            case R.id.page_settle_accounts_modify_price:
                if (datas.size() == 0) {
                    Toast.makeText(this, "没有订单", Toast.LENGTH_SHORT).show();
                    return;
                }
                showModifyPriceMenu();
                break;
            // Each menu choice hides the menu first and then opens its input dialog.
            case R.id.settle_accounts_modify_menu_same_price:
                hideModifyPriceMenu();
                showInputPriceDialog();
                break;
            case R.id.settle_accounts_modify_menu_same_weight:
                hideModifyPriceMenu();
                showInputWeightDialog();
                break;
            case R.id.settle_accounts_modify_menu_total_price:
                hideModifyPriceMenu();
                showInputTotalPriceDialog();
                break;
            // The surface covers the page while the menu is shown, so tapping outside the menu
            // dismisses it.
            case R.id.settle_accounts_surface:
                hideModifyPriceMenu();
                break;
            default:
                break;
        }
    }

    private void showIfClearDialog() {
        if (ifClearDialog == null) {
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
     * Empties the working list without a server call; setting delete makes finish return the empty
     * list to the caller in new-bill mode.
     */
    private void clear() {
        datas.clear();
        delete = true;
        reSetCountAndPrice();
        mAdapter.notifyDataSetChanged();
    }

    private void showIfCancelDialog() {
        if (ifCancelDialog == null) {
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
     * Deletes the whole report on the server. On success the report list page's static refresh
     * flag is set and this page closes; on failure it stays open.
     */
    private void cancelBill() {
        String path = HttpConfig.host + HttpConfig.monthpath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "delBill");
        params.put("customerId", getIntent().getStringExtra("customerId"));
        params.put("reportId", getIntent().getStringExtra("reportId"));
        RxVolleyHttpHelper.get(path, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                Toast.makeText(SettleAccountsPage.this, "账单已取消", Toast.LENGTH_SHORT).show();
                WaitToPayAndAlreadyPayBillPage.needRefresh = true;
                finish();
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                Toast.makeText(SettleAccountsPage.this, "账单取消失败，" + info, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The left button leaves without saving; the right button submits the bill, and the page
     * closes only if that submission succeeds.
     */
    private void showIfSaveDialog() {
        if (ifSaveDialog == null) {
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
     * Asks for one weight for all rows; after validation the server computes the prices, so
     * priceType changes only when the reply arrives.
     */
    private void showInputWeightDialog() {
        if (inputWeightDialog == null) {
            inputWeightDialog = new InputSingleInfoDialog(this);
            inputWeightDialog.initDialogFace("请输入每单重量", "每单重量", "kg");
            inputWeightDialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            inputWeightDialog.setSaveClickListener(new InputSingleInfoDialog.SaveClickListener() {
                @Override
                public void saveClick(String result, Dialog dialog) {
                    if (!checkIfEachWeightOk(result)) {
                        return;
                    }
                    dialog.dismiss();
                    // The progress indicator shown here is hidden in both branches of the
                    // getSameWeightPrice callback.
                    progressShow("正在获取价格...");
                    weight = result;
                    getSameWeightPrice(weight);
                }
            });
        }
        inputWeightDialog.show();
    }

    /**
     * Requests prices for the given per-order weight with calculateType 2 and the comma-joined ids
     * of all rows. The reply rows are matched back by expid, then the mode, the totals and the
     * list are updated.
     */
    private void getSameWeightPrice(String weight) {
        String path = HttpConfig.host + HttpConfig.monthpath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "refreshPay");
        params.put("customerId", getIntent().getStringExtra("customerId"));
        params.put("calculateType", 2);
        params.put("weight", weight);
        // For an unpaid bill the reportId goes along with the request.
        if (comeFrom == COME_FROM_DID_NOT_PAY) {
            params.put("reportId", getIntent().getStringExtra("reportId"));
        }
        params.put("ids", getIds());
        RxVolleyHttpHelper.get(path, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                progressHide();
                JSONArray data = json.optJSONArray("data");
                // An empty reply leaves weights, prices and priceType unchanged, though the weight
                // field already holds the new input.
                if (data == null || data.length() == 0) {
                    Toast.makeText(SettleAccountsPage.this, "获取数据为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                JSONArray detl = data.optJSONObject(0).optJSONArray("detl");
                if (detl == null || detl.length() == 0) {
                    Toast.makeText(SettleAccountsPage.this, "获取数据为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                inputWeightAndPrice(detl);
                priceType = PRICE_TYPE_SAME_WEIGHT;
                reSetCountAndPrice();
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void notSuc(String info) {
                progressHide();
                Toast.makeText(SettleAccountsPage.this, "价格获取失败，" + info, Toast.LENGTH_SHORT).show();
                super.notSuc(info);
            }
        });
    }

    /**
     * For each reply row, finds the first working row with the same expid and overwrites its
     * weight and price strings. Reply rows with no match are skipped, and working rows absent from
     * the reply keep their old values.
     */
    private void inputWeightAndPrice(JSONArray detl) {
        for (int i = 0; i < detl.length(); i++) {
            JSONObject order = detl.optJSONObject(i);
            String expid = order.optString("expid");
            for (int j = 0; j < datas.size(); j++) {
                DidNotGenerateBillInfo info = datas.get(j);
                if (info.expid.equals(expid)) {
                    info.weight = order.optString("weight");
                    info.price = order.optString("price");
                    break;
                }
            }
        }
    }

    /**
     * Joins the expid of every row in list order with commas, e.g. rows a, b, c give a,b,c; an
     * empty list gives an empty string.
     */
    private String getIds() {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < datas.size(); i++) {
            if (i != 0) {
                ids.append(",");
            }
            DidNotGenerateBillInfo info = datas.get(i);
            ids.append(info.expid);
        }
        return ids.toString();
    }

    /**
     * Same-price mode is applied locally: every row gets the entered text as its price, and the
     * text is kept for submission.
     */
    private void showInputPriceDialog() {
        if (inputPriceDialog == null) {
            inputPriceDialog = new InputSingleInfoDialog(this);
            inputPriceDialog.initDialogFace("请输入每单价格", "每单价格", "元");
            inputPriceDialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            inputPriceDialog.setSaveClickListener(new InputSingleInfoDialog.SaveClickListener() {
                @Override
                public void saveClick(String result, Dialog dialog) {
                    if (!checkIfEachPriceOk(result)) {
                        return;
                    }
                    dialog.dismiss();
                    priceType = PRICE_TYPE_SAME_PRICE;
                    eachPrice = result;
                    for (int i = 0; i < datas.size(); i++) {
                        DidNotGenerateBillInfo info = datas.get(i);
                        info.price = result;
                    }
                    reSetCountAndPrice();
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
        inputPriceDialog.show();
    }

    /**
     * Accepts a number strictly above 0.01, so 0.01 itself is rejected; parse failures, including
     * empty input, show a different toast. Returning false keeps the dialog open.
     */
    private boolean checkIfEachWeightOk(String result) {
        try {
            float weight = Float.parseFloat(result);
            if (weight > 0.01) {
                return true;
            } else {
                Toast.makeText(SettleAccountsPage.this, "请保证每单重量大于0.01", Toast.LENGTH_SHORT).show();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(SettleAccountsPage.this, "输入的重量不正确", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Same rule as checkIfEachWeightOk, applied to a per-order price.
     */
    private boolean checkIfEachPriceOk(String result) {
        try {
            float price = Float.parseFloat(result);
            if (price > 0.01) {
                return true;
            } else {
                Toast.makeText(SettleAccountsPage.this, "请保证每单价格大于0.01", Toast.LENGTH_SHORT).show();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(SettleAccountsPage.this, "输入的价格不正确", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Total-price mode divides the entered total evenly over the rows; when the share is below
     * 0.01 the dialog stays open and the mode does not change.
     */
    private void showInputTotalPriceDialog() {
        if (inputMoneyTotalDialog == null) {
            inputMoneyTotalDialog = new InputMoneyTotalDialog(this);
            inputMoneyTotalDialog.setSaveClickListener(new InputMoneyTotalDialog.SaveClickListener() {
                @Override
                public void saveClick(String total, Dialog dialog) {
                    // moneyTotal is stored before validation, so a rejected total still replaces
                    // the stored value.
                    moneyTotal = total;
                    if (calcEachPriceAndSet(dialog)) {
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
     * Re-spreads moneyTotal without a dialog, used after deletions.
     */
    private boolean calcEachPriceAndSet() {
        return calcEachPriceAndSet(null);
    }

    /**
     * Returns true on failure, meaning the caller should stop. On success it dismisses the dialog
     * if one was given and writes the rounded share to every row, e.g. total 1 over 3 rows gives
     * 0.33 each.
     */
    private boolean calcEachPriceAndSet(Dialog dialog) {
        if (!checkMoneyIfOk(moneyTotal, datas.size() + "")) {
            Toast.makeText(SettleAccountsPage.this, "请保证每单金额最小0.01", Toast.LENGTH_SHORT).show();
            return true;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        for (int i = 0; i < datas.size(); i++) {
            DidNotGenerateBillInfo info = datas.get(i);
            // Every row gets the same rounded share, so the row sum can fall below the total; the
            // summary shows the total itself.
            info.price = perprice.toString();
        }
        return false;
    }

    /**
     * Divides the total by the row count to two decimals rounding down, stores the result in
     * perprice and checks it is at least 0.01, e.g. 0.05 over 6 rows gives 0.00 and fails. A zero
     * count would throw ArithmeticException; both callers reach it only with at least one row.
     */
    private boolean checkMoneyIfOk(String totalprice, String count) {
        perprice = new BigDecimal(totalprice).divide(new BigDecimal(count), 2, BigDecimal.ROUND_FLOOR);
        return perprice.compareTo(new BigDecimal("0.01")) >= 0;
    }

    /**
     * Submits the bill by POST with the ids of all remaining rows and the repricing parameters.
     * For an unpaid bill the reportId is added so the existing report is rebuilt, and on success
     * all three bill pages are flagged to reload.
     */
    private void makeBill() {
        String path = HttpConfig.host + HttpConfig.monthpath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "buildReport");
        params.put("customerId", getIntent().getStringExtra("customerId"));
        putCalcParams(params);
        if (comeFrom == COME_FROM_DID_NOT_PAY) {
            params.put("reportId", getIntent().getStringExtra("reportId"));
        }
        params.put("ids", getIds());
        RxVolleyHttpHelper.post(path, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                Toast.makeText(SettleAccountsPage.this, "账单生成成功", Toast.LENGTH_SHORT).show();
                // Set before finish so the caller learns that a bill was built.
                billBuild = true;
                if (comeFrom == COME_FROM_DID_NOT_PAY) {
                    WaitToPayAndAlreadyPayBillPage.needRefresh = true;
                    WaitToPayAndAlreadyPayBillDetailPage.needRefresh = true;
                    WaitToPayAndAlreadyPayBillDetailPageV2.needRefresh = true;
                }
                finish();
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                Toast.makeText(SettleAccountsPage.this, "账单生成失败，" + info, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Maps priceType to the server's calculateType: 0 keeps current prices, 1 sends the per-order
     * price, 2 the per-order weight, and 3 the total under the same price key as mode 1. Any other
     * priceType leaves calcType at 0.
     */
    private void putCalcParams(MyHttpParams params) {
        int calcType = 0;
        switch (priceType) {
            case PRICE_TYPE_NOT_MODIFY:
                calcType = 0;
                break;
            case PRICE_TYPE_SAME_PRICE:
                calcType = 1;
                params.put("price", eachPrice);
                break;
            case PRICE_TYPE_SAME_WEIGHT:
                calcType = 2;
                params.put("weight", weight);
                break;
            case PRICE_TYPE_TOATL_PRICE:
                calcType = 3;
                params.put("price", moneyTotal);
                break;
        }
        params.put("calculateType", calcType);
    }

    /**
     * Back first closes an open modify menu; only then does it leave or, for a changed new bill,
     * ask whether to save.
     */
    @Override
    public void onBackPressed() {
        if (mModifyMenu.getVisibility() == View.VISIBLE) {
            hideModifyPriceMenu();
        } else {
            if (comeFrom == COME_FROM_DID_NOT_GENERATE && checkDataIfChange()) {
                showIfSaveDialog();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Reports a change when the row count differs or when any snapshot row has no row in datas for
     * which isSame holds.
     */
    private boolean checkDataIfChange() {
        if (datasCopy.size() != datas.size()) {
            return true;
        }
        for (int i = 0; i < datasCopy.size(); i++) {
            DidNotGenerateBillInfo infoCopy = datasCopy.get(i);
            if (!ifCanFindSame(infoCopy)) {
                return true;
            }
        }
        return false;
    }

    private boolean ifCanFindSame(DidNotGenerateBillInfo infoCopy) {
        for (int i = 0; i < datas.size(); i++) {
            DidNotGenerateBillInfo info = datas.get(i);
            if (info.isSame(infoCopy)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the surface, tints the status bar and slides the menu up from two of its own heights
     * below its place; the menu is marked visible when the slide ends.
     */
    private void showModifyPriceMenu() {
        mSurface.setVisibility(View.VISIBLE);
        setStatusBarTint(getResources().getColor(R.color.defense_status));
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 2f,
                Animation.RELATIVE_TO_SELF, 0f
        );
        animation.setDuration(DURATION_ANIM);
        animation.setAnimationListener(new Animation.AnimationListener() {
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
        mModifyMenu.startAnimation(animation);
    }

    /**
     * Reverse slide; the menu and surface are hidden and the status bar tint restored only after
     * it ends.
     */
    private void hideModifyPriceMenu() {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 2f
        );
        animation.setDuration(DURATION_ANIM);
        animation.setAnimationListener(new Animation.AnimationListener() {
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
        mModifyMenu.startAnimation(animation);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sets the result for the caller in new-bill mode: a successful build wins over a deletion,
     * and with deletions only, the remaining rows go back under the data extra so the caller can
     * update its list. Unpaid-bill mode sets no result here.
     */
    @Override
    public void finish() {
        if (billBuild && comeFrom == COME_FROM_DID_NOT_GENERATE) {
            setResult(DidNotGenerateBillPage.RESPONSE_CODE_BILL_BUILD, new Intent());
        } else if (delete && comeFrom == COME_FROM_DID_NOT_GENERATE) {
            Intent data = new Intent();
            data.putExtra("data", datas);
            setResult(DidNotGenerateBillPage.RESPONSE_CODE_DELETE, data);
        }
        super.finish();
    }

    /**
     * Binds rows from datas or searchDatas depending on showType; getItemCount follows the same
     * choice, so a change of showType must be followed by notifyDataSetChanged.
     */
    class SettleAccountsAdapter extends RecyclerView.Adapter<SettleAccountsViewHolder> {

        private SettleAccountsAdapter() {
        }

        @Override
        public SettleAccountsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(SettleAccountsPage.this).inflate(R.layout.item_did_not_generate_bill, parent, false);
            return new SettleAccountsViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final SettleAccountsViewHolder holder, int position) {
            DidNotGenerateBillInfo info;
            if (showType == SHOW_TYPE_NORMAL) {
                info = datas.get(position);
            } else {
                info = searchDatas.get(position);
            }
            final DidNotGenerateBillInfo didNotGenerateBillInfo = info;
            // The item layout's selection icon is always hidden on this page.
            holder.selected.setVisibility(View.GONE);
            holder.sender.setText(info.sender);
            holder.receiverAndAddress.setText(info.receiver + "（" + info.recAddr + "）");
            holder.kuaidiNumber.setText(info.kuaidiNumber);
            holder.time.setText(info.time);
            StringBuilder weightAndPrice = new StringBuilder();
            weightAndPrice.append(info.weight);
            weightAndPrice.append("kg");
            weightAndPrice.append("|");
            weightAndPrice.append(info.price);
            weightAndPrice.append("元");
            holder.weightAndPrice.setText(weightAndPrice.toString());
            //获取图标url
            String url = DBHelper.getCompanyLogoUrlByNumber(SettleAccountsPage.this, info.kuaidiComcode);
            // Glide loads the logo from the URL found in the local database by company code, clips
            // it to a circle, and shows a bundled image on error.
            Glide.with(SettleAccountsPage.this).load(url).transform(new GlideCircleTransform()).error(R.drawable.kuaidi100logo).into(holder.logo);

            // The captured row object, not the position, is deleted, so the right item is removed
            // even if positions shift.
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delete = true;
                    deleteAnim(holder.itemView, didNotGenerateBillInfo);
                }
            });

            // Swipe-to-reveal: the first move decides whether the stroke is vertical, which is
            // left to the list, or horizontal, which drags the row's left edge. Returning true
            // consumes the stroke.
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    //动画进行中或多指触摸时不处理
                    if (animDoing) {
                        return false;
                    }
                    if (event.getPointerCount() > 1) {
                        return false;
                    }
                    switch (event.getAction()) {
                        // Records the start point and the row's current bounds; a row that is
                        // already open starts from its negative left.
                        case MotionEvent.ACTION_DOWN:
                            xLessThanYNoValue = true;
                            xSrc = event.getRawX();
                            ySrc = event.getRawY();
                            left = holder.itemView.getLeft();
                            top = holder.itemView.getTop();
                            right = holder.itemView.getRight();
                            bottom = holder.itemView.getBottom();
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            // Vertical strokes leave the row where it is.
                            if (xLessThanY) {
                                return false;
                            }
                            int clickLeft = holder.itemView.getLeft();
                            // Snaps at half the delete width: with dp2px(100) of 300 px the
                            // threshold is -150, so a left edge of -200 opens to -300 and -100
                            // closes to 0.
                            if (clickLeft < (-ToolUtil.dp2px(DELETE_WIDTH) + 0) / 2) {
                                anim(clickLeft, -ToolUtil.dp2px(DELETE_WIDTH), holder.itemView);
                            } else {
                                anim(clickLeft, 0, holder.itemView);
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            xCur = event.getRawX();
                            yCur = event.getRawY();
                            float deltaX = xCur - xSrc;
                            float deltaY = yCur - ySrc;
                            if (xLessThanYNoValue) {
                                xLessThanYNoValue = false;
                                xLessThanY = Math.abs(deltaX) < Math.abs(deltaY);
                            }
                            if (xLessThanY) {
                                return false;
                            }
                            // The new left is the recorded left plus the horizontal travel,
                            // rounded, e.g. starting at 0 and moving 120.6 px left gives -120. It
                            // is clamped between minus the delete width and 0, so the row only
                            // moves left.
                            int newLeft = (int) (left + deltaX + 0.5);
                            //只能向左滑，且最多滑出删除按钮的宽度
                            if (newLeft > 0) {
                                newLeft = 0;
                            } else if (newLeft < -ToolUtil.dp2px(DELETE_WIDTH)) {
                                newLeft = -ToolUtil.dp2px(DELETE_WIDTH);
                            }
                            // Only the left edge follows the finger; the right edge stays at its
                            // recorded position.
                            holder.itemView.layout(newLeft, top, right, bottom);
                            break;
                    }
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            if (showType == SHOW_TYPE_NORMAL) {
                return datas.size();
            } else {
                return searchDatas.size();
            }
        }
    }

    /**
     * Holds the views of one item row, looked up once per created holder.
     */
    private class SettleAccountsViewHolder extends RecyclerView.ViewHolder {

        private final TextView sender;
        private final TextView receiverAndAddress;
        private final TextView kuaidiNumber;
        private final ImageView logo;
        private final ImageView selected;
        private final TextView time;
        private final TextView weightAndPrice;
        private final TextView delete;

        public SettleAccountsViewHolder(View itemView) {
            super(itemView);
            sender = (TextView) itemView.findViewById(R.id.item_did_not_generate_bill_sender);
            receiverAndAddress = (TextView) itemView.findViewById(R.id.item_did_not_generate_bill_receiver_and_address);
            kuaidiNumber = (TextView) itemView.findViewById(R.id.item_did_not_generate_bill_kuaidi_number);
            logo = (ImageView) itemView.findViewById(R.id.item_did_not_generate_bill_logo);
            selected = (ImageView) itemView.findViewById(R.id.item_did_not_generate_bill_selected);
            time = (TextView) itemView.findViewById(R.id.item_did_not_generate_bill_time);
            weightAndPrice = (TextView) itemView.findViewById(R.id.item_did_not_generate_bill_weight_and_price);
            delete = (TextView) itemView.findViewById(R.id.item_did_not_generate_bill_delete);
        }
    }

    /**
     * Spaces rows with a bottom offset only, so the last row also gets the gap.
     */
    private class SettleAccountsDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            //每个Item间间隔高度
            outRect.set(0, 0, 0, ToolUtil.dp2px(10));
        }
    }
}
