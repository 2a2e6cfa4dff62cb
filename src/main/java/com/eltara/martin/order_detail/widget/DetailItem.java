/*
 * Form row for the order detail screen: a title, an EditText and optional extras such as a scan
 * icon, weight +/- buttons, a stamp-help icon, a child-order link, a pre-paid label and a right
 * tip with an arrow. The attribute-set constructor inflates the layout and reads the DetailItem
 * styleable to choose the input type, decimal filter, editability and which extras to show. It
 * then attaches one TextWatcher that forwards every edit to the ContentChangeListener and
 * repositions the pre-paid label. Later calls switch input on or off, swap that watcher for a
 * CheapInputWatcher, or insert views into the inner LinearLayout. Listeners are read only when an
 * event fires, so they can be set after construction.
 */
package com.eltara.martin.order_detail.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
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

import com.google.zxing.common.StringUtils;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.martin.order_detail.CheapInputWatcher;
import com.eltara.martin.order_detail.design.DataAutoChangeHalfEachTime;
import com.eltara.martin.order_detail.design.DataAutoChanger;
import com.eltara.martin.order_detail.util.LabelHelper;
import com.eltara.martin.stamp.StampProcessShowActivity;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.util.ToolUtil;
import com.eltara.widget.MyTextContainer;

public class DetailItem extends RelativeLayout {

    @FVBId(R.id.item_detail_parent)
    private LinearLayout mParent;

    @FVBId(R.id.item_detail_scan)
    private ImageView mScan;
    @FVBId(R.id.item_detail_title)
    private MyTextContainer mTitle;
    @FVBId(R.id.item_detail_et)
    private EditText mEt;
    @FVBId(R.id.item_detail_weight_adjust)
    private WeightAdjustView mWeightAdjust;
    @FVBId(R.id.item_detail_text_right_of_title)
    private TextView mTextRightOfTitle;
    @FVBId(R.id.item_detail_has_child_order)
    private TextView mHasChildOrder;

    private ImageView stampTipIv;

    private ScanClickListener scanClickListener;

    private int titleCount;

    // 标签
    private TextView prePayView;

    private CheapInputWatcher cheapInputWatcher;

    private TextWatcher watcher;

    private ContentChangeListener contentChangeListener;

    //右侧箭头
    @FVBId(R.id.item_detail_arrow)
    private ImageView mIvArrow;


    @FVBId(R.id.item_detail_right_tip)
    private TextView mTvRightTip;

    public DetailItem(Context context) {
        super(context);
    }

    public DetailItem(final Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.item_detail, this);
        LW.go(this);

        // Indices are positions in R.styleable.DetailItem, so each number must match the order of
        // the declared attributes. Defaults are: editable true, title width 5, input type 0, max
        // decimals 2.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DetailItem);
        boolean showHasChild = a.getBoolean(3, false);
        mHasChildOrder.setVisibility(showHasChild ? View.VISIBLE : View.GONE);
        boolean showScan = a.getBoolean(4, false);
        boolean isSetEditable = a.getBoolean(0, true);
        // disableInput also hides the scan icon. If the scan attribute is set as well, the block
        // further down makes the icon visible again, but it stays disabled.
        if (!isSetEditable) {
            disableInput();
        }
        boolean isStampTip = a.getBoolean(5, false);
        boolean isRightAlignInput = a.getBoolean(2, false);
        boolean showWeightAdjust = a.getBoolean(6, false);
        String title = a.getString(7);
        String hint = a.getString(1);
        titleCount = a.getInteger(10, 5);

        int inputType = a.getInt(9, 0);
        // Type 0 keeps the layout's input type, 1 allows signed decimals and 2 unsigned decimals.
        // Any other value leaves the type unchanged but still gets the DecimalFilter below.
        switch (inputType) {
            case 0:
                break;
            case 1:
                mEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                        | InputType.TYPE_NUMBER_FLAG_SIGNED);
                break;
            case 2:
                mEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
        }
        int maxLength = a.getInt(8, 2);
        // setFilters replaces any filters the layout set on the input. Only the number types get
        // it; a text item (type 0) keeps the layout's filters.
        if (inputType != 0) {
            mEt.setFilters(new InputFilter[]{new DecimalFilter(maxLength)});
        }

        a.recycle();

        // The width comes from titleCount before the text is set, so it does not follow the
        // title's length the way setTitle does.
        adjustTitleWidth();
        mTitle.setContent(title);
        mEt.setHint(hint);

        // Kept in a field so that removeWatcher, resumeWatcher and setCanOnlyBeMinus detach and
        // reattach this same instance.
        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also fires on programmatic setText, such as the weight buttons and setText
                // below, so listeners see those changes too.
                if (null != contentChangeListener) {
                    contentChangeListener.contentChange(s.toString());
                }
                if (prePayView != null) {
                    LabelHelper.adjustLabel(mEt, false, prePayView);
                }
            }
        };

        mEt.addTextChangedListener(watcher);

        if (showScan) {
            mScan.setVisibility(View.VISIBLE);
            mScan.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != scanClickListener) {
                        scanClickListener.scanClick();
                    }
                }
            });
        }

        // Must be assigned before the weight buttons can be tapped, because their handlers read
        // this field.
        dataAutoChanger = new DataAutoChangeHalfEachTime();

        if (showWeightAdjust) {
            mWeightAdjust.setVisibility(View.VISIBLE);
            mWeightAdjust.setOnWeightAdjustClickListener(new WeightAdjustView.WeightAdjustClickListener() {
                @Override
                public void weightIncreaseClick() {
                    // The whole current text goes to the changer and its result replaces the text,
                    // which in turn runs the watcher and reports contentChange.
                    String result = dataAutoChanger.changeByIncreaseButton(mEt.getText().toString());
                    mEt.setText(result);
                }

                @Override
                public void weightDecreaseClick() {
                    String result = dataAutoChanger.changeByDecreaseButton(mEt.getText().toString());
                    mEt.setText(result);
                }

            });
        }


        if (isStampTip) {
            stampTipIv = new ImageView(context);
            stampTipIv.setImageResource(R.drawable.ico_stamp_how_to_use2);
            stampTipIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The preference is set to false before the help screen opens, so it is stored
                    // even if the screen is left at once.
                    SharedPrefsUtil.putValue(context, "KEY_STAMP_TIP_NEED_SHOW", false);
                    StampProcessShowActivity.Companion.showStampProcessAct(context);
                }
            });

            // The icon is inserted at the scan icon's position, so it sits just before it. If no
            // child has the scan id, index stays 0 and the icon goes first.
            int index = 0;

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ToolUtil.dp2px(21), ToolUtil.dp2px(21));

            // 计算位置
            for (int i = 0; i < mParent.getChildCount(); i++) {
                int id = mParent.getChildAt(i).getId();
                if (id == R.id.item_detail_scan) {
                    index = i;
                    break;
                }
            }

            // A negative margin of 6dp pulls the next view over the icon's right edge.
            lp.rightMargin = ToolUtil.dp2px(-6);
            mParent.addView(stampTipIv, index, lp);
        }

        if (isRightAlignInput) {
            mEt.setGravity(Gravity.RIGHT);
            // A ColorStateList with one empty state set matches every state, so the text stays
            // orange even when the field is disabled.
            int[][] states = new int[][]{
                    new int[]{}
            };

            int[] colors = new int[]{
                    getResources().getColor(R.color.orange_FC8724)
            };

            ColorStateList colorList = new ColorStateList(states, colors);
            mEt.setTextColor(colorList);
        }

    }

    private float amountPerStep = 0.5F;

    /**
     * Snaps to the nearest half and then steps. With 2.3, a positive f gives "2.5" and a negative
     * f gives "2.0". With 2.7 they give "3.0" and "2.5". With 2.5 and f = 0.5 the result is "3.0".
     * Empty text counts as 0, and unparsable text leaves the field unchanged.
     */
    private void changeInput(float f) {
        String text = mEt.getText().toString();

        double amount = 0;
        boolean empty = StringUtils.noValue(text);
        try {
            amount = Double.parseDouble(empty ? "0.0" : text);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        double floor = Math.floor(amount);

        if (!isPerStepTimes(amount, floor)) {
            if (amount > floor + 0.5) {
                if (f > 0) {
                    mEt.setText(floor + 1 + "");
                } else {
                    mEt.setText(floor + 0.5 + "");
                }
            } else {
                if (f > 0) {
                    mEt.setText(floor + 0.5 + "");
                } else {
                    mEt.setText(floor + "");
                }
            }
            return;
        }

        // Only exactly 0 is kept from going lower. A value that is already negative, such as -1,
        // still steps down to -1.5.
        if (amount == 0 && f < 0) {
            mEt.setText(0.0 + "");
            return;
        }

        try {
            // Double plus string gives Java's default form, so whole results end in ".0".
            mEt.setText((amount + f) + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private DataAutoChanger dataAutoChanger;

    private void adjustTitleWidth() {
        mTitle.adjustWidth(titleCount);
    }

    /**
     * True only for whole numbers and halves: 3.0 and 3.5 pass, 3.25 does not.
     */
    private boolean isPerStepTimes(double amount, double floor) {
        if (amount == floor) {
            return true;
        }

        if (amount == floor + 0.5) {
            return true;
        }

        return false;
    }

    public void setText(CharSequence input) {
        mEt.setText(input);
        try {
            // Puts the cursor at the end. A null input is written as empty, and the length call
            // then throws inside the catch.
            mEt.setSelection(input.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void disableInput() {
        disableInput(false);
    }

    /**
     * With withScan true the scan icon stays visible and enabled while typing is blocked.
     */
    public void disableInput(boolean withScan) {
        mEt.setEnabled(false);
        mEt.setClickable(false);
        mEt.setLongClickable(false);

        // setContextClickable exists only from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mEt.setContextClickable(false);
        }

        mScan.setEnabled(withScan);
        mScan.setVisibility(withScan ? VISIBLE : GONE);
    }

    public void enableInput() {
        enableInput(true);
    }

    /**
     * Only enabled and clickable are restored; long-click and context-click stay as disableInput
     * left them. With withScan false the scan icon is left untouched.
     */
    public void enableInput(boolean withScan) {
        // 同时可以点击
        mEt.setEnabled(true);
        mEt.setClickable(true);

        if (withScan) {
            // enable扫码按钮
            mScan.setEnabled(true);
            mScan.setVisibility(VISIBLE);
        }
    }

    public boolean ifCanChangeContent() {
        // Reflects only the enabled state. notSupportInput leaves the field enabled, so this still
        // returns true after it.
        return mEt.isEnabled();
    }

    public void noResponse() {
        mEt.setEnabled(false);
        mEt.setClickable(false);

        mScan.setEnabled(false);
        // The +/- buttons stay visible but no longer change the text; the scan icon stays visible
        // but disabled.
        mWeightAdjust.setOnWeightAdjustClickListener(null);
    }

    public void showScan() {
        mScan.setVisibility(View.VISIBLE);
        // Same handler as the constructor's. It reads scanClickListener at click time, so the
        // listener can be set before or after this call.
        mScan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != scanClickListener) {
                    scanClickListener.scanClick();
                }
            }
        });
    }

    public void setInputHint(String text) {
        mEt.setHint(text);
    }

    public void removeWatcher() {
        // Until resumeWatcher runs, edits reach neither contentChange nor the label position.
        // Calling resumeWatcher without a prior remove attaches the watcher twice, so each edit is
        // reported twice.
        mEt.removeTextChangedListener(watcher);
    }

    public void resumeWatcher() {
        mEt.addTextChangedListener(watcher);
    }

    public EditText getET() {
        return mEt;
    }

    public void addSteelyardPart(SteelyardPartInWeightItem steelyardPartInWeightItem) {
        // The first child is the root inflated from the layout. If it is not a LinearLayout,
        // nothing is added; otherwise the view is appended after the existing children.
        View firstView = getChildAt(0);

        if (firstView instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) firstView;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = ToolUtil.dp2px(10);
            linearLayout.addView(steelyardPartInWeightItem,lp);
        }
    }

    public void hidePlusPart() {
        mWeightAdjust.setVisibility(View.GONE);
    }

    public void syncUIWithSteelyardStatus(boolean isOpen) {
        // When the steelyard is open the +/- buttons are hidden; when it is closed they are shown.
        mWeightAdjust.setVisibility(isOpen ? View.GONE : VISIBLE);
    }

    public int getStampTipX() {
        // stampTipIv exists only when the stamp-tip attribute was set; otherwise this throws
        // NullPointerException. Before layout getLeft is 0.
        return stampTipIv.getLeft();
    }

    public void setHasChildText(String hasChildText) {
        mHasChildOrder.setText(hasChildText);
    }

    public void setOnHasChildClickListener(OnClickListener onClickListener) {
        mHasChildOrder.setOnClickListener(onClickListener);
    }

    public void notSupportInput() {
        // Turning focus off keeps the keyboard from opening while the field stays enabled, so a
        // tap reaches the click listener and shows the toast.
        mEt.setFocusable(false);
        mEt.setFocusableInTouchMode(false);
        mEt.setLongClickable(false);
        mEt.setOnClickListener(new OnClickListener() {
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
        // Clearing the listener removes the toast that notSupportInput added.
        mEt.setOnClickListener(null);
    }

    public void addPrePayView(String payTypeText) {
        // Each call adds a new label to this RelativeLayout, vertically centred. The field keeps
        // only the newest one, which the watchers reposition. For example, "12" shows "（已预付12元）".
        prePayView = new TextView(getContext());
        prePayView.setMaxLines(1);
        prePayView.setText("（已预付" + payTypeText + "元）");
        prePayView.setTextColor(Color.parseColor("#ff4200"));
        prePayView.setTextSize(16);
        LayoutParams payViewLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        payViewLp.addRule(CENTER_VERTICAL);
        addView(prePayView, payViewLp);

        // Positioned at once so the label lines up with the text already in the field.
        LabelHelper.adjustLabel(mEt, false, prePayView);
    }

    public void adjustLabelPosition() {
        LabelHelper.adjustLabel(mEt, false, prePayView);
    }

    public void setCanOnlyBeMinus() {
        // The general watcher is detached, so the callback below itself reports contentChange and
        // repositions the label.
        mEt.removeTextChangedListener(watcher);
        cheapInputWatcher = new CheapInputWatcher();
        cheapInputWatcher.setCallBack(new CheapInputWatcher.CallBack() {
            @Override
            public void textIsCorrected(String fixedText) {
                // The watcher is detached before setText, because setText would otherwise run it
                // again on the corrected text. It is reattached afterwards.
                mEt.removeTextChangedListener(cheapInputWatcher);
                mEt.setText(fixedText);
                // 将光标置于最后
                try {
                    mEt.setSelection(fixedText.length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mEt.addTextChangedListener(cheapInputWatcher);

                if (null != contentChangeListener) {
                    contentChangeListener.contentChange(fixedText);
                }
                if (prePayView != null) {
                    LabelHelper.adjustLabel(mEt, false, prePayView);
                }
            }
        });

        mEt.addTextChangedListener(cheapInputWatcher);
    }

    public void setTitle(String title) {
        mTitle.setContent(title);
        // Width follows the title's character count, so a six-character title sets width 6 instead
        // of titleCount.
        mTitle.adjustWidth(title.length());
    }

    public void setTitleColor(int color) {
        mTitle.setTextColorAndSize(color, -1);
    }

    public void setScanClickListener(ScanClickListener scanClickListener) {
        this.scanClickListener = scanClickListener;
    }

    public void setContentChangeListener(ContentChangeListener contentChangeListener) {
        this.contentChangeListener = contentChangeListener;
    }

    public ContentChangeListener getContentChangeListener() {
        return contentChangeListener;
    }

    public interface ScanClickListener {
        void scanClick();
    }

    public interface ContentChangeListener {
        void contentChange(String newContent);
    }

    public String getContent() {
        return mEt.getText().toString();
    }

    public void setOff(double off) {
        mTextRightOfTitle.setVisibility(View.VISIBLE);
        // Uses full-width parentheses and the double's default form, so 9 shows "（9.0折）".
        mTextRightOfTitle.setText("（" + off + "折）");
    }

    public void setShowHasChildOrder(boolean showHasChildOrder) {
        mHasChildOrder.setVisibility(showHasChildOrder ? View.VISIBLE : View.GONE);
    }

    public ImageView addValinsPicView() {
        // The cast requires the EditText's parent to be a LinearLayout. Wrap content with weight 0
        // stops the field from taking the free width.
        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) mEt.getLayoutParams();
        lp1.width = LayoutParams.WRAP_CONTENT;
        lp1.weight = 0f;
        mEt.setLayoutParams(lp1);

        int index = 0;
        for (int i = 0; i < mParent.getChildCount(); i++) {
            if (mParent.getChildAt(i).getId() == R.id.item_detail_et) {
                index = i;
                break;
            }
        }

        ImageView imageView = new ImageView(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ToolUtil.dp2px(45), ToolUtil.dp2px(43));
        imageView.setPadding(ToolUtil.dp2px(7), ToolUtil.dp2px(7), ToolUtil.dp2px(7), ToolUtil.dp2px(7));
        // Inserted at the EditText's index, so the image comes before it. The spacer below goes in
        // at the same index, giving the order spacer, image, EditText.
        mParent.addView(imageView, index, lp);

        View view = new View(getContext());
        lp = new LinearLayout.LayoutParams(0, 1);
        // The large weight lets the zero-width spacer take all free width, which pushes the image
        // and the EditText to the right end.
        lp.weight = 10000f;
        mParent.addView(view, index, lp);
        // Returned empty; the caller sets the picture.
        return imageView;
    }

    public void setInputType(int type) {
        mEt.setInputType(type);
    }

    /**
     * Limits the digits after the first "." to max, judged on the text the edit would produce. With
     * max 2, an edit giving "1.23" is accepted, while one giving "1.234" is rejected.
     */
    public static class DecimalFilter implements InputFilter {
        private final int max;

        public DecimalFilter(int max) {
            this.max = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Builds the text the edit would produce: the kept prefix, the new characters, then
            // the kept suffix.
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            // 检查是否已经超过最大小数位限制
            if (result.contains(".")) {
                int decimalIndex = result.indexOf(".");
                // Only characters after the first "." are counted, so "1.2.3" counts 3. With max
                // 0, "1." is accepted while "1.5" is rejected.
                if (result.length() - decimalIndex - 1 > max) { // 超过最大小数位限制
                    return ""; // 返回空字符串，表示不允许输入
                }
            }
            // Returning source accepts the edit unchanged.
            return source;
        }
    }

    public void dealArrowShow(boolean isShow) {
        if (isShow) {
            mIvArrow.setVisibility(View.VISIBLE);
        } else {
            mIvArrow.setVisibility(View.GONE);
        }
    }

    public void dealRightTipShow(String tip, boolean showArrow, OnClickListener listener) {
        // A null or empty tip hides the tip and leaves both click listeners as they were. The
        // arrow gets a listener only together with a tip, but its visibility follows showArrow in
        // both cases.
        if (TextUtils.isEmpty(tip)) {
            mTvRightTip.setVisibility(GONE);
        } else {
            mTvRightTip.setVisibility(View.VISIBLE);
            mTvRightTip.setText(tip);
            mTvRightTip.setOnClickListener(listener);
            mIvArrow.setOnClickListener(listener);
        }
        dealArrowShow(showArrow);
    }
}
