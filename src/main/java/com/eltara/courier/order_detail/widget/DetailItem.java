/*
 * A form row for order details: one titled input field, with optional scan, stamp-tip,
 * weight-adjust, prepaid-label and arrow views around it. The constructor inflates the layout,
 * binds the annotated views through LW.go, and then reads the styled attributes to set up the
 * input type, decimal filter, hint and extra icons. Edits reach the owner through one stored
 * TextWatcher that calls ContentChangeListener and re-places the prepaid label. setCanOnlyBeMinus
 * and removeWatcher/resumeWatcher detach or swap that watcher. Public methods then enable or lock
 * the input, or add side views into mParent, the LinearLayout that holds the title, field and
 * icons.
 */
package com.eltara.courier.order_detail.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.courier.base.cache.SharedPrefsUtil;
import com.eltara.martin.order_detail.CheapInputWatcher;
import com.eltara.courier.order_detail.design.DataAutoChangeHalfEachTime;
import com.eltara.courier.order_detail.design.DataAutoChanger;
import com.eltara.courier.order_detail.util.LabelHelper;
import com.eltara.courier.stamp.StampProcessShowActivity;
import com.eltara.util.StringUtils;
import com.eltara.util.ToolUtil;
import com.eltara.widget.MyTextContainer;
import com.eltara.martin.order_detail.widget.SteelyardPartInWeightItem;

public class DetailItem extends RelativeLayout {
    public DetailItem(Context context) {
        super(context);
    }

    /**
     * The fields below are null until LW.go in the constructor binds them, so they must not be
     * read earlier.
     */
    @FVBId(R.id.item_detail_weight_adjust)
    private WeightAdjustView mWeightAdjust;
    @FVBId(R.id.item_detail_scan)
    private ImageView mScan;
    @FVBId(R.id.item_detail_title)
    private MyTextContainer mTitle;
    @FVBId(R.id.item_detail_et)
    private EditText mEt;
    @FVBId(R.id.item_detail_parent)
    private LinearLayout mParent;
    @FVBId(R.id.item_detail_has_child_order)
    private TextView mHasChildOrder;
    @FVBId(R.id.item_detail_text_right_of_title)
    private TextView mTextRightOfTitle;
    @FVBId(R.id.item_detail_arrow)
    private ImageView mIvArrow;
    @FVBId(R.id.item_detail_right_tip)
    private TextView mTvRightTip;

    private ImageView stampTipIv;
    private ScanClickListener scanClickListener;
    /**
     * Receives the full text after every change while the stored watcher is attached, and after
     * each correction while setCanOnlyBeMinus is active.
     */
    private ContentChangeListener contentChangeListener;
    private final float amountPerStep = 0.5f;//按钮加减触发的步进
    /**
     * Passed to MyTextContainer.adjustWidth to size the title. It comes from the styled
     * attributes, with a default of 5. setTitle overrides it with the new title's length.
     */
    private int titleCount;
    /**
     * Set only by setCanOnlyBeMinus. While it is set, it takes the place of watcher on mEt.
     */
    private CheapInputWatcher cheapInputWatcher;
    /**
     * Held as a field so that removeWatcher, resumeWatcher and setCanOnlyBeMinus can remove and
     * re-add this same instance.
     */
    private TextWatcher watcher;
    /**
     * Null until addPrePayView runs. The watcher skips the label update while it is null.
     */
    private TextView prePayView;//显示预付的view
    /**
     * Turns the current text into the next value for the weight increase and decrease buttons.
     */
    private DataAutoChanger dataAutoChanger;

    public interface ContentChangeListener {
        void contentChange(String text);
    }

    public interface ScanClickListener {
        void scanClick();
    }

    /**
     * Attribute defaults when absent: input changeable, no scan, no stamp tip, no highlight, no
     * weight buttons, title width 5, input type 0, 2 decimal places.
     */
    public DetailItem(final Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.item_detail, this);
        LW.go(this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DetailItem);
        boolean hasChildOrder = typedArray.getBoolean(3, false);
        mHasChildOrder.setVisibility(hasChildOrder ? View.VISIBLE : View.GONE);
        boolean hasScan = typedArray.getBoolean(4, false);
        boolean ifCanChangeContent = typedArray.getBoolean(0, true);
        if (!ifCanChangeContent) {
            disableInput();
        }
        boolean hasStampTip = typedArray.getBoolean(5, false);
        boolean isTextHighlight = typedArray.getBoolean(2, false);
        boolean canSetWeight = typedArray.getBoolean(6, false);
        String title = typedArray.getString(7);
        String hint = typedArray.getString(1);
        titleCount = typedArray.getInteger(10, 5);
        int inputType = typedArray.getInt(9, 0);
        // Type 1 allows signed decimals and type 2 unsigned decimals. Any other value keeps the
        // input type set in the layout.
        switch (inputType) {
            case 1:
                mEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                break;
            case 2:
                mEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
        }
        int maxDecimalLength = typedArray.getInt(8, 2);
        //小数点的位数过滤
        InputFilter[] filters = {new DecimalFilter(maxDecimalLength)};
        // setFilters replaces every filter already on mEt, including any length limit set in the
        // layout. Only the number types get it; a text item (type 0) keeps the layout's filters.
        if (inputType != 0) {
            mEt.setFilters(filters);
        }

        // Recycled only after the last read, because the TypedArray cannot be read once it is
        // returned.
        typedArray.recycle();

        //正常文本标题的宽度适配
        adjustTitleWidth();
        mTitle.setContent(title);
        mEt.setHint(hint);

        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (contentChangeListener != null) {
                    contentChangeListener.contentChange(s.toString());
                }
                if (prePayView != null) {
                    LabelHelper.adjustLabel(mEt, false, prePayView);
                }
            }
        };
        // The listener and prepaid label are reached only through this watcher. Once it is
        // removed, edits no longer reach them.
        mEt.addTextChangedListener(watcher);

        if (hasScan) {
            mScan.setVisibility(View.VISIBLE);
            // The listener field is read at click time, so setScanClickListener may be called
            // before or after inflation.
            mScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (scanClickListener != null) {
                        scanClickListener.scanClick();
                    }
                }
            });
        }

        dataAutoChanger = new DataAutoChangeHalfEachTime();
        if (canSetWeight) {
            mWeightAdjust.setVisibility(VISIBLE);
            // Each button sends the current text to dataAutoChanger and writes the result back.
            // That setText fires the watcher, so the content listener hears each step.
            mWeightAdjust.setOnWeightAdjustClickListener(new WeightAdjustView.WeightAdjustClickListener() {
                @Override
                public void weightIncreaseClick() {
                    String str = dataAutoChanger.changeByIncreaseButton(mEt.getText().toString());
                    mEt.setText(str);
                }

                @Override
                public void weightDecreaseClick() {
                    String str = dataAutoChanger.changeByDecreaseButton(mEt.getText().toString());
                    mEt.setText(str);
                }
            });
        }
        //加一个tip的ui
        if (hasStampTip) {
            stampTipIv = new ImageView(context);
            stampTipIv.setImageResource(R.drawable.ico_stamp_how_to_use2);
            stampTipIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores false under the tip key before opening the stamp process screen.
                    SharedPrefsUtil.putValue(context, "KEY_STAMP_TIP_NEED_SHOW", false);
                    StampProcessShowActivity.Companion.showStampProcessAct(context);
                }
            });
            LinearLayout.LayoutParams tipLp = new LinearLayout.LayoutParams(ToolUtil.dp2px(21), ToolUtil.dp2px(21));
            // The tip is inserted at the scan icon's index, so it sits just before the scan icon.
            // If no child has that id, it goes first at index 0. The negative right margin pulls
            // it toward the scan icon.
            int index = 0;
            for (int i = 0; i < mParent.getChildCount(); i++) {
                View view = mParent.getChildAt(i);
                if (view.getId() == R.id.item_detail_scan) {
                    index = i;
                    break;
                }
            }
            tipLp.rightMargin = ToolUtil.dp2px(-6);
            mParent.addView(stampTipIv, index, tipLp);
        }

        //高亮显示，适配金额样式，表单的样式
        if (isTextHighlight) {
            mEt.setGravity(Gravity.RIGHT);
            // A single empty state set matches every state, so the orange color applies whether
            // the field is enabled or disabled.
            int[][] states = new int[][]{
                    new int[]{}
            };
            int[] colors = new int[]{
                    getResources().getColor(R.color.orange_FC8724)
            };
            ColorStateList colorStateList = new ColorStateList(states, colors);
            mEt.setTextColor(colorStateList);
        }

    }


    //用于weightadjustview控件的数据改变，因为有半斤按钮，单独处理
    private void changeInput(float changeValue) {
        String weightStr = mEt.getText().toString();
        boolean haveData = !StringUtils.noValue(weightStr);
        double weightDouble = 0;
        try {
            weightDouble = Double.parseDouble(haveData ? weightStr : "0.0");
            double weightFloor = Math.floor(weightDouble);//地板除，整数部分
            if (!isPerStepTimes(weightDouble, weightFloor)) {
                if (weightDouble > weightFloor + 0.5) {
                    if (changeValue > 0) {//增加，向上取整
                        mEt.setText(weightFloor + 1 + "");
                    } else {//减少，只能是0.5
                        mEt.setText(weightFloor + 0.5 + "");
                    }
                } else {//向下取整
                    if (changeValue > 0) {//增加，只能是0.5
                        mEt.setText(weightFloor + 0.5 + "");
                    } else {//减少。向下取整
                        mEt.setText(weightFloor + "");
                    }
                }
                return;
            }

            if (weightDouble == 0 && changeValue < 0) {//0不能减了
                mEt.setText("0.0");
            } else {
                mEt.setText((weightDouble + changeValue) + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private boolean isPerStepTimes(double weightDouble, double weightFloor) {
        if (weightDouble == weightFloor) {//是1的倍数
            return true;
        } else {
            return weightDouble == weightFloor + 0.5;//是0.5的倍数
        }
    }

    private void adjustTitleWidth() {
        mTitle.adjustWidth(titleCount);
    }

    /**
     * Puts the cursor after the text. Filters run on setText, so the stored text can be shorter
     * than the argument. For example, with 2 decimals "12.345" is rejected to "", and
     * setSelection(6) then throws; the catch absorbs this, and also a null argument.
     */
    public void setText(CharSequence text) {
        mEt.setText(text);

        try {
            mEt.setSelection(text.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSelection(int index) {
        try {
            mEt.setSelection(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void disableInput() {
        disableInput(false);
    }

    /**
     * Blocks touch and long-press on the field. The scan icon is shown and enabled only when
     * hasScan is true, so the no-argument form hides it.
     */
    public void disableInput(boolean hasScan) {
        mEt.setEnabled(false);
        mEt.setClickable(false);
        mEt.setLongClickable(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mEt.setContextClickable(false);
        }
        mScan.setEnabled(hasScan);
        mScan.setVisibility(hasScan ? View.VISIBLE : View.GONE);
    }

    public void enableInput() {
        enableInput(true);
    }

    /**
     * Re-enables the field only. With hasScan false, the scan icon keeps whatever state it had.
     */
    public void enableInput(boolean hasScan) {
        mEt.setEnabled(true);
        mEt.setClickable(true);
        if (hasScan) {
            mScan.setEnabled(true);
            mScan.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reflects only the enabled flag. notSupportInput blocks typing through focus instead, so
     * after it this still returns true.
     */
    public boolean ifCanChangeContent() {
        return mEt.isEnabled();
    }

    /**
     * Removing the weight listener makes the increase and decrease buttons do nothing. enableInput
     * does not restore it.
     */
    public void noResponse() {
        mEt.setEnabled(false);
        mEt.setClickable(false);
        mScan.setEnabled(false);
        mWeightAdjust.setOnWeightAdjustClickListener(null);
    }

    public void showScan() {
        mScan.setVisibility(View.VISIBLE);
        mScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scanClickListener != null) {
                    scanClickListener.scanClick();
                }
            }
        });
    }

    public void setInputHint(String hint) {
        mEt.setHint(hint);
    }

    /**
     * Pair with resumeWatcher. Each resume adds the watcher again, so two resumes without a remove
     * make the listener run twice per edit.
     */
    public void removeWatcher() {
        mEt.removeTextChangedListener(watcher);
    }

    public void resumeWatcher() {
        mEt.addTextChangedListener(watcher);
    }

    public EditText getET() {
        return mEt;
    }

    /**
     * Child 0 is the root of the inflated layout. The part is added only when that root is a
     * LinearLayout; otherwise the call does nothing. The -2 sizes mean wrap content.
     */
    public void addSteelyardPart(SteelyardPartInWeightItem steelyardPartInWeightItem) {
        View view = getChildAt(0);
        if (view instanceof LinearLayout) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            params.leftMargin = ToolUtil.dp2px(10);
            ((LinearLayout) view).addView(steelyardPartInWeightItem, params);
        }
    }

    public void hidePlusPart() {
        mWeightAdjust.setVisibility(GONE);
    }

    /**
     * 和电子称的连接状态之间的互动
     */
    public void syncUIWithSteelyardStatus(boolean isConnectSuccess) {
        //连接成功的话，那么，电子称显示，手动调试的，加减就要隐藏掉了。
        mWeightAdjust.setVisibility(isConnectSuccess ? GONE : VISIBLE);
    }


    /**
     * stampTipIv exists only when the item was declared with the stamp-tip attribute, and getLeft
     * is meaningful only after layout.
     */
    public int getStampTipX() {
        return stampTipIv.getLeft();
    }

    public void setHasChildText(String text) {
        mHasChildOrder.setText(text);
    }

    public void setOnHasChildClickListener(OnClickListener mOnClickListener) {
        mHasChildOrder.setOnClickListener(mOnClickListener);
    }

    /**
     * 暂不支持手动输入的单号，禁止输入，点击时加上提示
     */
    public void notSupportInput() {
        // With focus turned off, the keyboard does not open, and a click shows the toast instead.
        // supportInput reverses each of these four settings.
        mEt.setFocusable(false);
        mEt.setFocusableInTouchMode(false);
        mEt.setLongClickable(false);
        mEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(), "该品牌暂不支持手动输入单号", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void supportInput() {
        mEt.setFocusable(true);
        mEt.setFocusableInTouchMode(true);
        mEt.setLongClickable(true);
        mEt.setOnClickListener(null);
    }

    /**
     * Each call adds a new label to this RelativeLayout and points prePayView at it. A label from
     * an earlier call stays in the layout. LabelHelper positions the label against mEt's text.
     */
    public void addPrePayView(String money) {
        prePayView = new TextView(getContext());
        prePayView.setMaxLines(1);
        prePayView.setText("（已预付" + money + "元）");
        prePayView.setTextColor(Color.parseColor("#ff4200"));
        prePayView.setTextSize(16);
        LayoutParams lp = new LayoutParams(-2, -2);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(prePayView, lp);
        LabelHelper.adjustLabel(mEt, false, prePayView);
    }


    //调整预付标签的位置
    public void adjustLabelPosition() {
        LabelHelper.adjustLabel(mEt, false, prePayView);
    }

    /**
     * The standard watcher is removed here, so the callback itself notifies the content listener
     * and moves the label. It removes its own watcher before setText, so writing the corrected
     * text does not re-enter the watcher, and then re-attaches it.
     */
    public void setCanOnlyBeMinus() {
        mEt.removeTextChangedListener(watcher);
        cheapInputWatcher = new CheapInputWatcher();
        cheapInputWatcher.setCallBack(new CheapInputWatcher.CallBack() {
            @Override
            public void textIsCorrected(String correctString) {
                mEt.removeTextChangedListener(cheapInputWatcher);
                mEt.setText(correctString);
                try {
                    mEt.setSelection(correctString.length());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                mEt.addTextChangedListener(cheapInputWatcher);
                if (contentChangeListener != null) {
                    contentChangeListener.contentChange(correctString);
                }
                if (prePayView != null) {
                    LabelHelper.adjustLabel(mEt, false, prePayView);
                }
            }

        });
        mEt.addTextChangedListener(cheapInputWatcher);
    }


    /**
     * The width follows the new title's character count, for example 4 for a four-character title,
     * replacing titleCount.
     */
    public void setTitle(String title) {
        mTitle.setContent(title);
        mTitle.adjustWidth(title.length());
    }

    public void setTitleColor(int color) {
        mTitle.setTextColorAndSize(color, -1);
    }


    public void setScanClickListener(ScanClickListener listener) {
        scanClickListener = listener;
    }

    public void setContentChangeListener(ContentChangeListener listener) {
        contentChangeListener = listener;
    }

    public ContentChangeListener getContentChangeListener() {
        return contentChangeListener;
    }

    public String getContent() {
        return mEt.getText().toString();
    }

    /**
     * The double is concatenated as is, so 8.5 shows "（8.5折）" and 8 shows "（8.0折）".
     */
    public void setOff(double off) {
        mTextRightOfTitle.setVisibility(View.VISIBLE);
        mTextRightOfTitle.setText("（" + off + "折）");
    }

    public void setShowHasChildOrder(boolean show) {
        mHasChildOrder.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * The field is switched to wrap content with weight 0. The image is then inserted at the
     * field's index, and the filler view at that same index, giving the order filler, image,
     * field. The filler's weight of 10000 takes the spare width and pushes the image and field to
     * the end. Each call adds another pair.
     */
    public ImageView addValinsPicView() {
        LinearLayout.LayoutParams tempLp = (LinearLayout.LayoutParams) mEt.getLayoutParams();
        tempLp.width = LayoutParams.WRAP_CONTENT;
        tempLp.weight = 0;
        mEt.setLayoutParams(tempLp);
        int index = 0;
        for (int i = 0; i < mParent.getChildCount(); i++) {
            View view = mParent.getChildAt(i);
            if (view.getId() == R.id.item_detail_et) {
                index = i;
                break;
            }
        }
        ImageView valinsIv = new ImageView(getContext());
        LinearLayout.LayoutParams showLp = new LinearLayout.LayoutParams(ToolUtil.dp2px(45), ToolUtil.dp2px(43));
        valinsIv.setPadding(ToolUtil.dp2px(7), ToolUtil.dp2px(7), ToolUtil.dp2px(7), ToolUtil.dp2px(7));
        mParent.addView(valinsIv, index, showLp);
        View fillView = new View(getContext());
        LinearLayout.LayoutParams fillLp = new LinearLayout.LayoutParams(0, 1);
        fillLp.weight = 10000;
        mParent.addView(fillView, index, fillLp);
        return valinsIv;
    }

    /**
     * Only the input type changes. A DecimalFilter set in the constructor stays on the field.
     */
    public void setInputType(int inputType) {
        mEt.setInputType(inputType);
    }

    public void dealArrowShow(boolean needShowArrow) {
        if (needShowArrow) {
            mIvArrow.setVisibility(View.VISIBLE);
            mIvArrow.setImageResource(R.drawable.arrow_r_nor);
        } else {
            mIvArrow.setVisibility(View.GONE);
        }
    }

    /**
     * An empty or null tip hides the tip view, and the earlier click listeners stay as they were.
     * Arrow visibility is handled in every case.
     */
    public void dealRightTipShow(String tip, boolean needShowArrow, OnClickListener mOnClickListener) {
        if (TextUtils.isEmpty(tip)) {
            mTvRightTip.setVisibility(View.GONE);
        } else {
            mTvRightTip.setVisibility(View.VISIBLE);
            mTvRightTip.setText(tip);
            mTvRightTip.setOnClickListener(mOnClickListener);
            mIvArrow.setOnClickListener(mOnClickListener);
        }
        //是否需要显示箭头
        dealArrowShow(needShowArrow);

    }

    /**
     * Uses the same view as dealArrowShow, which resets the drawable to the arrow when shown.
     */
    public void showRightImage(Drawable mDrawable, boolean needShow) {
        mIvArrow.setVisibility(needShow ? VISIBLE : GONE);
        mIvArrow.setImageDrawable(mDrawable);
    }

    public void setRightImageClick(OnClickListener onClickListener) {
        mIvArrow.setOnClickListener(onClickListener);
    }

    /**
     * Replaces the color state list set by the highlight attribute.
     */
    public void setContentTextColor(int color) {
        mEt.setTextColor(color);
    }

    //小数点位数的过滤器
    public static class DecimalFilter implements InputFilter {
        private final int MAX;

        public DecimalFilter(int max) {
            MAX = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            if (!result.contains(".")) {//不包含小数点，无需过滤
                return source;
            } else {//包含小数点
                int index = result.indexOf(".");
                // Checks the text the edit would produce. With MAX 2, an edit giving "12.34" is
                // accepted, while one giving "12.345" is dropped.
                if (result.length() - index - 1 > MAX) {
                    return "";
                } else {
                    return source;
                }
            }
        }
    }


}
