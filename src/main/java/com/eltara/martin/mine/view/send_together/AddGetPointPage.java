/*
 * Screen for creating, editing or deleting a pickup point: it collects a landmark address,
 * coordinates and an hourly time slot into one GetPointInfo and sends it through CourierHelperApi.
 * childCreateThing reads the mode from the launching intent. In modify mode it fills the views
 * from the passed GetPointInfo and shows a delete action in the title bar; otherwise it seeds the
 * address from the first nearby POI. The address can later be replaced by a landmark returned from
 * SelectLocationActivity and the time chosen in a wheel dialog. The complete button checks both
 * before saving, and every flow reads and writes the shared getPointInfo.
 */
package com.eltara.martin.mine.view.send_together;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.geofence.CourierLocationMapActivity;
import com.eltara.courier.pojo.LandMark;
import com.eltara.courier.ui.range.SelectLocationActivity;
import com.eltara.util.LocationUtil;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.eltara.widget.dialog.WheelDialogNew;

import org.json.JSONObject;

/**
 * 添加或修改一个收件点
 */
public class AddGetPointPage extends TitleFragmentActivity {
    /**
     * Values expected in the KEY_TYPE extra; childCreateThing compares against them with equals,
     * so a launching intent must carry this extra.
     */
    public static final String TYPE_ADD = "add";
    public static final String TYPE_MODIFY = "modify";
    public static final String KEY_TYPE = "type";
    /**
     * Extra holding the serialized GetPointInfo to edit; it is read only in modify mode.
     */
    public static final String KEY_DATA = "data";

    @Click
    @FVBId(R.id.page_add_get_point_item_time)
    private RelativeLayout mItemTime;
    @Click
    @FVBId(R.id.page_add_get_point_item_address)
    private LinearLayout mItemAddress;
    @Click
    @FVBId(R.id.page_add_get_point_complete)
    private TextView mComplete;
    @FVBId(R.id.page_add_get_point_time)
    private TextView mTime;
    @FVBId(R.id.page_add_get_point_address_detail)
    private TextView mAddressDetail;
    @FVBId(R.id.page_add_get_point_address_sign)
    private TextView mAddressSign;

    private static final int REQUEST_CODE_LAND_SELECT = 11;

    /**
     * Set once in childCreateThing from the intent and used by isAdd and isModify.
     */
    private String type;
    /**
     * Starts empty for adding and is replaced by the intent's object when modifying. A null id
     * means the point is new, which drives the add or modify wording when saving.
     */
    private GetPointInfo getPointInfo = new GetPointInfo();

    /**
     * Hourly slot labels, built once on the first time-dialog open.
     */
    private String[] times;

    /**
     * All three dialogs are created lazily on first use and then reused, so their listeners are
     * attached only once.
     */
    private WheelDialogNew timeChooseDialog;
    private MineYesOrNotDialog guideDialog;
    private MineYesOrNotDialog ensureDeleteDialog;


    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()) {
            case R.id.page_add_get_point_item_address:
                openPageFR(SelectLocationActivity.class, REQUEST_CODE_LAND_SELECT);
                break;
            case R.id.page_add_get_point_item_time:
                showChooseTimeDialog();
                break;
            case R.id.page_add_get_point_complete:
                checkValue();
                break;
            // The title-bar right text gets this activity as its listener only in modify mode, so
            // delete is reachable only for an existing point.
            case R.id.base_title_right_text:
                showEnsureDeleteDialog();
                break;
        }
    }

    private void showEnsureDeleteDialog() {
        if (ensureDeleteDialog == null) {
            ensureDeleteDialog = new MineYesOrNotDialog(this);
            ensureDeleteDialog.setDialogTitle("是否删除站点");
            ensureDeleteDialog.setLeftButtonText("取消");
            ensureDeleteDialog.setRightButtonText("确定");
            ensureDeleteDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void leftButtonClick() {

                }

                @Override
                public void rightButtonClick() {
                    delete();
                }
            });
        }
        ensureDeleteDialog.show();
    }

    private void delete() {
        progressShow("正在删除站点...");
        // Deletes by the id of the point passed in for modification; on success the screen closes.
        CourierHelperApi.deleteGetPoint(getPointInfo.id, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject data) {
                progressHide();
                showToast("删除成功");
                finish();
            }

            @Override
            public void notSuc(String message) {
                progressHide();
                showToast("删除失败，" + message);
            }
        });
    }

    /**
     * The address counts as chosen only when both the sign name and the detail labels hold text.
     * The time check uses getPointInfo rather than the label, because the label is set only
     * alongside that field.
     */
    private void checkValue() {
        String address = mAddressSign.getText().toString();
        String detail = mAddressDetail.getText().toString();
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(detail)) {
            showToast("请选择收件地点");
            return;
        }

        if (getPointInfo.time == null) {
            showToast("请选择收件时间段");
            return;
        }

        addOrSavePoint();
    }

    private void addOrSavePoint() {
        // The same call serves both cases; whether id is null picks the progress, success and
        // failure messages.
        progressShow("正在" + (getPointInfo.id == null ? "添加" : "修改") + "收件点...");
        CourierHelperApi.addOrSavePoint(getPointInfo, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject data) {
                progressHide();
                showToast((getPointInfo.id == null ? "添加" : "修改") + "成功");
                AddGetPointPage.this.finish();
            }

            @Override
            public void notSuc(String message) {
                progressHide();
                // 602: 收件地点不在收派范围内
                if (getCode().equals("602")) {
                    showGuideDialog();
                } else {
                    showToast((getPointInfo.id == null ? "添加" : "修改") + "失败，" + message);
                }
            }
        });
    }

    private void showGuideDialog() {
        if (guideDialog == null) {
            guideDialog = new MineYesOrNotDialog(this);
            guideDialog.setDialogTitle("收件地点必须要在您的收派范围内");
            guideDialog.setLeftButtonText("取消");
            guideDialog.setRightButtonText("修改收派范围");
            guideDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void leftButtonClick() {

                }

                @Override
                public void rightButtonClick() {
                    openPage(CourierLocationMapActivity.class);
                }
            });
        }
        guideDialog.show();
    }

    private void showChooseTimeDialog() {
        if (timeChooseDialog == null) {
            int count = 0;
            // Counts the values of i from 9 through 24 reached by the pre-increment, giving 16
            // slots.
            for (int i = 8; ++i < 25; ) count++;

            times = new String[count];
            // Each slot runs from hour i-1 to hour i with leading zeros. For example, i=9 gives
            // "08:00-09:00" and the last, i=24, gives "23:00-24:00".
            for (int i = 8, index = 0; ++i < 25; index++) {
                times[index] = (i - 1 < 10 ? "0" : "") + (i - 1) + ":00-"
                        + (i < 10 ? "0" : "") + i + ":00";
            }

            timeChooseDialog = new WheelDialogNew(this, times);
            timeChooseDialog.setDialogTitle("请选择收件时间段");
            timeChooseDialog.setOnEnsureClickListener(new WheelDialogNew.OnEnsureClickListener() {
                @Override
                public void onEnsureClick(String content) {
                    // The chosen label string itself becomes the stored time, so it must match the
                    // format built above.
                    getPointInfo.time = content;
                    mTime.setText(content);
                }
            });
        }
        timeChooseDialog.show();
    }

    @Override
    protected void childCreateThing() {
        type = getIntent().getStringExtra(KEY_TYPE);
        if (isModify()) {
            // Replaces the default empty object, so the id here is what delete and addOrSavePoint
            // use.
            getPointInfo = (GetPointInfo) getIntent().getSerializableExtra(KEY_DATA);
            mAddressSign.setText(getPointInfo.signName);
            mAddressDetail.setText(getPointInfo.address);
            mTime.setText(getPointInfo.time);
            mTextRight.setVisibility(View.VISIBLE);
            mTextRight.setText("删除");
            mTextRight.setOnClickListener(this);
        } else {
            getCurPosition();
        }
    }

    private void getCurPosition() {
        // The POI callbacks are posted to the UI thread before touching views or showing toasts.
        AMapPOIHelper.getSurroundFirstPOI(new AMapPOIHelper.GetSurroundFirstPOICallBack() {
            @Override
            public void getSuc(final LandMark landMark) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // false means the coordinates are stored unchanged, with no conversion.
                        setInfoWithLandMark(landMark, false);
                    }
                });
            }

            @Override
            public void getFail(final String hint) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(hint);
                    }
                });
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "添加收件地点";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_add_get_point;
    }

    private boolean isAdd() {
        return type.equals(TYPE_ADD);
    }

    private boolean isModify() {
        return type.equals(TYPE_MODIFY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_LAND_SELECT && resultCode == RESULT_OK) {
            // The cast, or a null data intent, can throw; any failure only shows a toast and
            // leaves the current values in place.
            try {
                LandMark landMark = (LandMark) data.getSerializableExtra("landmark");
                // true requests conversion, because this landmark's coordinates are converted from
                // WGS-84 to GCJ-02 before storing.
                setInfoWithLandMark(landMark, true);
            } catch (Exception e) {
                e.printStackTrace();
                showToast("返回数据异常");
            }
        }
    }

    private void setInfoWithLandMark(LandMark landMark, boolean needConvert) {
        // The stored address is the district name followed directly by the detail address, with no
        // separator.
        getPointInfo.address = landMark.getXzqName() + landMark.getDetailAddress();
        if (needConvert) {
            // wgs84togcj02 takes longitude first and returns a pair in the same order: index 0 is
            // longitude and index 1 is latitude.
            double[] convertPos = LocationUtil.wgs84togcj02(landMark.getLng(), landMark.getLat());
            // Coordinates are kept as decimal strings built by string concatenation.
            getPointInfo.lon = convertPos[0] + "";
            getPointInfo.lat = convertPos[1] + "";
        } else {
            getPointInfo.lon = landMark.getLng() + "";
            getPointInfo.lat = landMark.getLat() + "";
        }
        // Only the two address labels are refreshed; the time slot already chosen is kept.
        getPointInfo.signName = landMark.getName();
        mAddressSign.setText(getPointInfo.signName);
        mAddressDetail.setText(getPointInfo.address);
    }
}
