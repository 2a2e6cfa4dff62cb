/*
 * Screen where a courier configures and toggles "send together" pickups: a discount between 7.0
 * and 9.9, a minimum item count and up to three pickup points. Every time the page resumes, and
 * after each successful open or close, getSendPoints reloads the settings from CourierHelperApi.
 * It keeps the reply in sendTogetherSetInfo, which drives both the widgets and the isOpen checks.
 * While the service is open, editing actions only show a "close first" toast. Opening goes through
 * a confirmation dialog to open(). Closing goes through a server-side check, then a confirmation,
 * then close(). When open, the main button instead offers WeChat sharing of one pickup point.
 */
package com.eltara.martin.mine.view.send_together;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.util.UmengUtil;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.widget.BottomMenu;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.eltara.widget.dialog.WheelDialogNew;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMMin;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SendTogetherSetPage extends TitleFragmentActivity {

    @FVBId(R.id.page_send_together_set_jump_container)
    private RelativeLayout mJumpContainer;
    @FVBId(R.id.page_send_together_set_jump_text)
    private JumpTextView mJumpText;

    @FVBId(R.id.page_send_together_set_off_input)
    private EditText mOffInput;
    @Click
    @FVBId(R.id.page_send_together_set_off_decrease)
    private ImageView mOffDecrease;

    @Click
    @FVBId(R.id.page_send_together_set_off_increase)
    private ImageView mOffIncrease;

    @FVBId(R.id.page_send_together_set_get_point_list)
    private GetPointList mGetPointList;

    @FVBId(R.id.page_send_together_set_item_off)
    private RelativeLayout mItemOff;
    @Click
    @FVBId(R.id.page_send_together_set_item_off_count)
    private RelativeLayout mItemOffCount;
    @FVBId(R.id.page_send_together_set_off_count)
    private TextView mOffCount;

    @Click
    @FVBId(R.id.page_send_together_set_add)
    private TextView mAdd;

    @Click
    @FVBId(R.id.page_send_together_set_button)
    private TextView mButton;

    private MineYesOrNotDialog mOpenShouldKnowDialog;
    private WheelDialogNew chooseOffCountDialog;
    private InputOffCountDialog inputOffCountDialog;

    public static final String COUNT_UNSURE = "自定义";
    /**
     * Cap on pickup points. Adding is refused once the list already holds this many.
     */
    private final int GET_POINT_MAX = 3;

    /**
     * Last server reply. It stays null until the first successful getSendPoints, and null is
     * treated as closed.
     */
    private SendTogetherSetInfo sendTogetherSetInfo;


    @Override
    protected void onClickNotBack(View v) {
        // Every branch except sharing and the right-hand "close now" text first calls isOpen, so
        // settings can only change while the service is closed.
        switch (v.getId()) {
            case R.id.common_right_text:
                checkIfCanClose();
                break;


                /**添加站点*/
            case R.id.page_send_together_set_add:
                if (isOpen()) {
                    tipCloseFirst();
                } else if (mGetPointList.getSize() >= GET_POINT_MAX) {
                    showToast("站点已达到最大数量");
                } else {
                    openPage(AddGetPointPage.class, "type", "add");
                }
                break;


            case R.id.page_send_together_set_off_decrease:
                if (isOpen()) {
                    tipCloseFirst();
                } else {
                    changeInput(-0.5f);
                }
                break;

            case R.id.page_send_together_set_off_increase:
                if (isOpen()) {
                    tipCloseFirst();
                } else {
                    changeInput(0.5f);
                }
                break;

            case R.id.page_send_together_set_item_off_count:
                if (isOpen()) {
                    tipCloseFirst();
                } else {
                    showChooseOffCountDialog();
                }
                break;

            case R.id.page_send_together_set_button:
                // A null or status-1 reply counts as closed: opening needs at least one pickup
                // point and goes through a confirmation. Any other status means running, so the
                // button shares instead.
                if (sendTogetherSetInfo == null || sendTogetherSetInfo.status == 1) {
                    if (mGetPointList.getPointCount() == 0) {
                        showToast("请先添加收件点");
                    } else {
                        showOpenShouldKnowDialog();
                    }
                } else {
                    showShareMenu();
                }
                break;

        }
    }

    /**
     * Built once and reused; only the right button acts, calling open().
     */
    private void showOpenShouldKnowDialog() {
        if (mOpenShouldKnowDialog == null) {
            mOpenShouldKnowDialog = new MineYesOrNotDialog(this);
            mOpenShouldKnowDialog.setDialogTitle("开启后，客户参与的拼单寄件需要您在指定时间地点完成取件。客户有拼单进行时，不允许关闭拼单。");
            mOpenShouldKnowDialog.setLeftButtonText("取消");
            mOpenShouldKnowDialog.setRightButtonText("确定开启");
            mOpenShouldKnowDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void leftButtonClick() {

                }

                @Override
                public void rightButtonClick() {
                    open();
                }
            });
        }
        mOpenShouldKnowDialog.show();
    }

    private BottomMenu shareMenu;
    /**
     * Menu labels, rebuilt on each showShareMenu call. The click listener maps a chosen label back
     * to its position by string equality.
     */
    private ArrayList<String > items;
    private void showShareMenu() {
        if (shareMenu == null) {
            shareMenu = new BottomMenu(this);
            shareMenu.setItemClickListener(new BottomMenu.ItemClickListener() {
                @Override
                public void itemClick(String result) {
                    // Labels carry their 1-based index, e.g. "收件点2：…", so they stay distinct even
                    // when two points share a sign name.
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).equals(result)) {
                            //调起分享
                            share(i);
                            break;
                        }
                    }

                }

            });
        }
        if (items == null) {
            items = new ArrayList<>();
        }
        // Cleared and refilled each time so the menu follows the current pickup list.
        items.clear();
        List<GetPointInfo> datas = mGetPointList.getDatas();
        for (int i = 0; i < datas.size(); i++) {
            String point = "收件点" + (i + 1) + "：" + datas.get(i).signName;
            items.add(point);
        }
        shareMenu.setItems(items);
        shareMenu.appear();
    }

    private MineYesOrNotDialog ensureCloseDialog;

    private void showEnsureCloseDialog() {
        if (ensureCloseDialog == null) {
            ensureCloseDialog = new MineYesOrNotDialog(this);
            ensureCloseDialog.setDialogTitle("关闭后，客户将不能参与拼单，请勿频繁开启或关闭。");

            ensureCloseDialog.setLeftButtonText("取消");
            ensureCloseDialog.setRightButtonText("确定");
            ensureCloseDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void leftButtonClick() {

                }

                @Override
                public void rightButtonClick() {
                    close();
                }
            });
        }
        ensureCloseDialog.show();
    }

    /**
     * Asks the server whether closing is allowed before any confirmation. The user only sees the
     * close dialog on canClose; canNotClose passes the server status to an explanatory dialog.
     */
    private void checkIfCanClose() {
        progressShow("正在关闭拼单...");
        CourierHelperApi.checkIfCanClose(new CourierHelperApi.CheckIfCanCloseCallBack() {
            @Override
            public void canClose() {
                progressHide();
                showEnsureCloseDialog();
            }

            @Override
            public void canNotClose(int status) {
                progressHide();
                showWhyCanNotCloseDialog(status);
            }

            @Override
            public void checkFail(String msg) {
                progressHide();
                showToast("关闭拼单失败，" + msg);
            }
        });
    }

    private WhyCanNotCloseDialog whyCanNotCloseDialog;

    private void showWhyCanNotCloseDialog(int status) {
        if (whyCanNotCloseDialog == null) {
            whyCanNotCloseDialog = new WhyCanNotCloseDialog(this);
            // Not cancelable, so the explanation must be dismissed through the dialog itself.
            whyCanNotCloseDialog.setCancelable(false);
        }
        whyCanNotCloseDialog.show(status);
    }

    private boolean isOpen() {
        return sendTogetherSetInfo != null && sendTogetherSetInfo.isOpen();
    }

    /**
     * index is the position of the tapped menu label and is used to pick from
     * sendTogetherSetInfo.getPoints. Any exception in the lookup or share setup lands in the outer
     * catch, which hides progress and shows an error toast.
     */
    private void share(int index) {
        try {
            //检测手机是否安装微信
            boolean b = UmengUtil.isWeixinAvilible(this);
            if (!b) {
                Toast.makeText(this, "没有安装微信无法分享", Toast.LENGTH_SHORT).show();
                return;
            }

            GetPointInfo pointInfo = sendTogetherSetInfo.getPoints.get(index);
            // Fallback text kept when the time string cannot be split.
            String dailyTime = "不知道什么时候";
            try {
                // Takes the hour of the start time, e.g. "8:00-10:00" → "8:00" → "8" → "8点".
                dailyTime = pointInfo.time.split("-")[0].split(":")[0] + "点";
            } catch (Exception e) {
                e.printStackTrace();
            }

            UMMin umMin = UmengUtil.getSendTogetherShareMin(this,
                    "亲，每天" + dailyTime + "我在" + pointInfo.signName + "附近收快递，记得提前下单喔~", "", "www.eltara.com",
                    pointInfo.id);


            UmengUtil.shareUMMin(this, umMin, new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA shareMedia) {
                    progressShow("正在分享...");
                }

                @Override
                public void onResult(SHARE_MEDIA shareMedia) {
                    progressHide();
                    Toast.makeText(SendTogetherSetPage.this, "分享成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
                    progressHide();
                    Toast.makeText(SendTogetherSetPage.this, "分享失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancel(SHARE_MEDIA shareMedia) {
                    progressHide();
                    Toast.makeText(SendTogetherSetPage.this, "分享取消", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            progressHide();
            Toast.makeText(SendTogetherSetPage.this, "分享出错", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends status 1, the value getSendPointsSuc treats as closed, with -1 for item count and
     * discount. On success it reloads to refresh the whole page.
     */
    private void close() {
        progressShow("正在关闭拼单...");

        CourierHelperApi.changeSendTogetherStatus(1, -1, -1, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                progressHide();
                getSendPoints();
            }

            @Override
            public void notSuc(String msg) {
                progressHide();
                showToast("关闭拼单失败，" + msg);
            }
        });
    }

    /**
     * Sends status 0 with the chosen item count and discount in tenths, then reloads on success.
     */
    private void open() {
        progressShow("正在打开拼单...");

        CourierHelperApi.changeSendTogetherStatus(0, getOrderNum(), getDisCount(), new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                progressHide();
                getSendPoints();
            }

            @Override
            public void notSuc(String msg) {
                progressHide();
                showToast("打开拼单失败，" + msg);
            }
        });
    }


    /**
     * Converts the discount text into tenths, rounding down. For example "8.5" → 85 and "8.55" →
     * 85.5 → 85; empty text gives 0. BigDecimal keeps the ×10 step from picking up binary
     * rounding.
     */
    private int getDisCount() {
        String tempValue = mOffInput.getText().toString();
        double input = StringUtils.noValue(tempValue) ? 0.0 : Double.parseDouble(tempValue);
        return Integer.parseInt(BigDecimal.valueOf(input).multiply(new BigDecimal(10)).setScale(0, BigDecimal.ROUND_FLOOR).toString());
    }

    /**
     * Reads the count back from text such as "5件以上": the digits before the first "件", here 5. The
     * text must hold a number followed by "件", or substring/parseInt throw.
     */
    private int getOrderNum() {
        String tempValue = mOffCount.getText().toString();
        int index = tempValue.indexOf("件");

        return Integer.parseInt(tempValue.substring(0, index));
    }

    /**
     * Moves the discount by a 0.5 step while snapping off-grid values to the nearest half. For
     * example 8.3 goes up to 8.5 and down to 8.0, and 8.7 goes up to 9.0 and down to 8.5. The
     * result is clamped to 7.0–9.9, so 9.5 + 0.5 = 10.0 becomes 9.9 and 9.9 − 0.5 snaps to 9.5.
     * Unparsable text leaves the field unchanged.
     */
    private void changeInput(float v) {
        String tempValue = mOffInput.getText().toString();
        // Empty input is treated as 0.0, which then clamps up to 7.0.
        if (StringUtils.noValue(tempValue)) {
            tempValue = "0.0";
        }
        double input;
        double intValue;
        boolean isPerStepTimes;
        try {
            input = Double.parseDouble(tempValue);
            intValue = Math.floor(input);//取整
            isPerStepTimes = isPerStepTimes(input, intValue);//判断是0.0/0.5
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // intValue is reused here as the result, no longer the floor.
        if (isPerStepTimes) {//已是0.5的整数倍，直接加减步长
            intValue = input + v;
        } else {
            if (input > intValue + 0.5) {//小数部分大于0.5
                if (v > 0) {
                    intValue += 1.0;
                } else {
                    intValue = intValue + 0.5;
                }
            } else {//小数部分小于0.5
                if (v > 0) {
                    intValue = intValue + 0.5;
                }
            }
        }
        if (intValue < 7.0) {
            intValue = 7.0;
        } else if (intValue > 9.9) {
            intValue = 9.9;
        }

        try {
            // The value is written as a double string, e.g. "8.5". This re-runs the input watcher,
            // which accepts it because it is already in range.
            setOff(intValue + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when input sits exactly on a whole or half value, e.g. 8.0 or 8.5 but not 8.3.
     */
    private boolean isPerStepTimes(double input, double intValue) {
        return input == intValue || input == intValue + 0.5;
    }

    /**
     * Wheel built once with ten entries: the custom option first, then "2件以上" through "10件以上".
     */
    private void showChooseOffCountDialog() {
        if (chooseOffCountDialog == null) {
            String[] items = new String[10];
            int tempCount = 2;
            for (int i = 0; i < items.length; i++) {
                if (i == 0) {
                    items[i] = COUNT_UNSURE;
                } else {
                    items[i] = tempCount + "件以上";
                    tempCount++;
                }
            }
            chooseOffCountDialog = new WheelDialogNew(this, items);
            chooseOffCountDialog.setDialogTitle("请选择件数");
            chooseOffCountDialog.setOnEnsureClickListener(new WheelDialogNew.OnEnsureClickListener() {
                @Override
                public void onEnsureClick(String result) {
                    // The custom entry opens a free-input dialog instead of setting the text
                    // directly.
                    if (result.equals(COUNT_UNSURE)) {
                        showInputCountDialog();
                    } else {
                        mOffCount.setText(result);
                    }
                }
            });
        }

        chooseOffCountDialog.show();
    }

    private void showInputCountDialog() {
        if (inputOffCountDialog == null) {
            inputOffCountDialog = new InputOffCountDialog(this);
            inputOffCountDialog.setOnEnsureClickListener(new InputOffCountDialog.OnEnsureClickListener() {
                @Override
                public void onEnsureClick(String result) {
                    // Same "N件以上" format that getOrderNum parses.
                    mOffCount.setText(result + "件以上");
                }
            });
        }
        inputOffCountDialog.show();
    }

    /**
     * 添加一条测试用的收件点数据
     */
    private void fakeAdd() {
        GetPointInfo info = new GetPointInfo();
        info.time = "8:00-10:00";
        info.address = "梵啡酒店";
        mGetPointList.addPoint(info);
    }

    @Override
    protected String getTitleText() {
        return "拼单收件";
    }

    @Override
    protected void childCreateThing() {
        // The title bar's right text acts as the close button. Its clicks arrive in onClickNotBack
        // as common_right_text.
        mTextRight.setText("立即关闭");
        mTextRight.setOnClickListener(this);
        mJumpText.setText("拼单收件运行中");
        watchOffInput();

        // Tapping a point opens the edit page with that point as "data", unless the service is
        // open.
        mGetPointList.setOnGetPointClickListener(new GetPointList.OnGetPointClickListener() {
            @Override
            public void getPointClick(GetPointInfo info) {
                //跳转到修改页面
                if (isOpen()) {
                    tipCloseFirst();
                } else {
                    Intent intent = new Intent(SendTogetherSetPage.this, AddGetPointPage.class);
                    intent.putExtra("type", "modify");
                    intent.putExtra("data", info);
                    startActivity(intent);
                }
            }
        });
    }

    private void tipCloseFirst() {
        showToast("先关闭拼单收件才可修改");
    }

    /**
     * Validates typed discounts after each edit.
     */
    private void watchOffInput() {
        mOffInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String trim = editable.toString();
                // Empty text is allowed while typing and is not reset.
                if (StringUtils.noValue(trim)) {
                    return;
                }
                double input = 0.0;
                try {
                    input = Double.parseDouble(trim);
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("请正确输入");
                    setOff("7.0");
                }

                // Out-of-range values are replaced with the nearest bound. setOff re-enters this
                // watcher, but the bound value passes, so it stops after one round.
                if (input < 7.0) {
                    showToast("请在7.0-9.9之间输入");
                    setOff("7.0");
                } else if (input > 9.9) {
                    showToast("请在7.0-9.9之间输入");
                    setOff("9.9");
                }

            }
        });
    }

    /**
     * Puts the cursor at the end so the next keystroke appends.
     */
    private void setOff(String s) {
        mOffInput.setText(s);
        mOffInput.setSelection(mOffInput.getText().toString().length());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_send_together_set;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mJumpText.endThread();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from the add or modify point page, so the
        // list reflects those edits.
        getSendPoints();
    }

    private void getSendPoints() {
        // The false argument is passed to progressShow along with the loading text.
        progressShow("正在获取数据...", false);

        CourierHelperApi.getSendPoints(new CourierHelperApi.GetSendPointsCallBack() {
            @Override
            public void getSendPointsSuc(SendTogetherSetInfo info) {
                sendTogetherSetInfo = info;
                progressHide();
                // Status 1 (closed) shows the open button and hides the close text and running
                // banner; any other status shows the share button, close text and banner.
                mButton.setText(info.status == 1 ? "立即开启" : "分享拼单给客户");
                mTextRight.setVisibility(info.status == 1 ? View.GONE : View.VISIBLE);
                mJumpContainer.setVisibility(info.status == 1 ? View.GONE : View.VISIBLE);
                mOffInput.setHint(info.status == 1 ? "输入折扣" : "未设置");
                // The discount field is editable only while the service is not open.
                if (info.isOpen()) {
                    mOffInput.setEnabled(false);
                } else {
                    mOffInput.setEnabled(true);
                }
                if (StringUtils.hasValue(info.off + "")) {
                    // The server stores tenths, so 85 is shown as 8.5, the inverse of getDisCount.
                    mOffInput.setText(info.off / 10f + "");
                }
                if (StringUtils.hasValue(info.orderNum + "")) {
                    mOffCount.setText(info.orderNum + "件以上");
                }


                mGetPointList.setDatas(info.getPoints);
            }

            @Override
            public void getSendPointNoData() {
                // No data clears the pickup list but leaves sendTogetherSetInfo and the other
                // widgets as they were.
                mGetPointList.clearData();
                progressHide();
            }

            @Override
            public void getSendPointsFail(String msg) {
                progressHide();
                showToast("获取数据失败，" + msg);
            }
        });
    }
}
