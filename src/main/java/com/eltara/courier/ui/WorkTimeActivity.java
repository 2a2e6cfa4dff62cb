/*
 * Edits a daily working-time range plus a remark, received and returned as one "start|end|remark"
 * string under the "workTime" extra. onCreate makes part of the notice text clickable and fills
 * the fields from the incoming string. Tapping either time opens a wheel dialog with hours 00 to
 * 23 and minutes in steps of ten, whose confirm button writes "HH:mm" into the tapped view. Save
 * checks the range with getSaveTime and returns RESULT_OK; the on-screen back control compares the
 * current string with the original and asks whether to save when they differ.
 */
package com.eltara.courier.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dornemex.mylibrary.util.StringUtils;
import com.eltara.courier.R;
import com.eltara.util.BackUpNoLineClickSpan;
import com.eltara.widget.wheel.ArrayWheelAdapter;
import com.eltara.widget.wheel.WheelView;

import java.util.Calendar;

public class WorkTimeActivity extends MyActivity implements View.OnClickListener {

    TextView tv_end_time;
    TextView tv_start_time;
    EditText et_remark;
    TextView btn_save;
    /**
     * Original value from the intent, or null; the back control compares against it to detect
     * changes.
     */
    String workTime = null;
    TextView notice_time;
    /**
     * Kept so a second tap cannot open another picker while one is showing.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_time);
        setStatusBarTintColor(R.color.colorPrimaryDark);

        notice_time = (TextView) findViewById(R.id.notice_time);
        BackUpNoLineClickSpan line = new BackUpNoLineClickSpan(
                this, true);

        String backUpStr = getString(R.string.notice_work_time);
        String patt = getString(R.string.notice_ask_pat);
        // The clickable span covers the first occurrence of the pattern string within the notice
        // text.
        int start = backUpStr.indexOf(patt);
        int end = start + patt.length();

        SpannableStringBuilder builder = new SpannableStringBuilder(backUpStr);

        builder.setSpan(
                line,
                start,
                end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod lets the clickable span receive taps.
        notice_time.setMovementMethod(LinkMovementMethod.getInstance());
        notice_time.setText(builder);

        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);

        tv_end_time.setOnClickListener(this);
        tv_start_time.setOnClickListener(this);

        et_remark = (EditText) findViewById(R.id.et_remark);
        findViewById(R.id.back).setOnClickListener(this);
        btn_save = (TextView) findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);

        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("workTime")) {
            workTime = intent.getStringExtra("workTime");
            if (!StringUtils.isEmpty(workTime)) {
                // The -1 limit keeps trailing empty parts, so "08:00|18:00|" still yields three
                // parts with an empty remark and passes the length check.
                String[] time = workTime.split("\\|", -1);
                if (time.length > 2) {
                    tv_start_time.setText(time[0]);
                    tv_end_time.setText(time[1]);
                    et_remark.setText(time[2]);
                }
            }
        }

        tv_start_time.setFocusable(true);
        tv_start_time.setFocusableInTouchMode(true);
        // Initial focus goes to the start-time view rather than the remark field.
        tv_start_time.requestFocus();
    }

    /**
     * 收缩软件盘
     */
    public void collapseSoftInputMethod(EditText et) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {

        // Taking focus from the remark field before hiding the keyboard keeps it from reopening.
        v.requestFocus();
        collapseSoftInputMethod(et_remark);

        switch (v.getId()) {
            case R.id.tv_end_time:
                showDateTimePicker(R.id.tv_end_time);
                break;
            case R.id.tv_start_time:
                showDateTimePicker(R.id.tv_start_time);
                break;
            case R.id.back:
                collapseSoftInputMethod(et_remark);

                // getSaveTime returns null when a time is missing or the range is invalid;
                // TextUtils.equals accepts null, so opening with no extra and leaving both times
                // empty finishes without asking.
                String result1 = getSaveTime();
                if (!TextUtils.equals(workTime, result1)) {
                    showSaveDialog("是否保存工作时间？");
                } else {
                    finish();
                }

                break;
            case R.id.btn_save:
                String result = getSaveTime();
                // On null the screen stays open; an invalid range has already shown a toast.
                if (result != null) {
                    Intent intent = new Intent();
                    intent.putExtra("workTime", result);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;

        }
    }

    void showSaveDialog(String title) {
        new MaterialDialog.Builder(this)
                .title("提示")
                .content(title)
                .positiveText(R.string.op_confirm)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        // Confirming runs the save button's handler, so an invalid range keeps the
                        // screen open.
                        btn_save.performClick();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                        // Declining closes the screen without returning a value.
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    }
                })
                .negativeText(R.string.op_cancel)
                .show();
    }

    private String getSaveTime() {
        String startTime = tv_start_time.getText().toString().trim();
        String endTime = tv_end_time.getText().toString().trim();

        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return null;
        }

        // Times compare as integers once the colon is removed: "08:30" becomes 830 and "18:00"
        // becomes 1800; equal times are rejected as well.
        int start = Integer.valueOf(startTime.replace(":", ""));
        int end = Integer.valueOf(endTime.replace(":", ""));

        if (end <= start) {
            Toast.makeText(this, "无效时间设置", Toast.LENGTH_LONG).show();
            return null;
        }

        String remark = et_remark.getText().toString().trim();

        // The remark is trimmed before being joined.
        return startTime + "|" + endTime + "|" + remark;
    }

    private void showDateTimePicker(final int id) {
        if (dialog != null && dialog.isShowing())
            return;
        final Calendar calendar = Calendar.getInstance();
        // The wheels start from the time ten minutes from now.
        calendar.setTimeInMillis(System.currentTimeMillis() + 10 * 60 * 1000);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setTitle("请选择服务时间");

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.time_layout, null);

        //弹出时间选择器
        final WheelView wv_hours = (WheelView) view.findViewById(R.id.hour);
        //定义时、分的存储结构
        final String[] hours = {"00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11"
                , "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23"};
        wv_hours.setAdapter(new ArrayWheelAdapter<String>(hours));
        wv_hours.setCyclic(false);
        wv_hours.setLabel("时");
        // The hour array runs 00 to 23, so hour of day equals the wheel index.
        wv_hours.setCurrentItem(hour);

        final WheelView wv_minites = (WheelView) view.findViewById(R.id.minites);
        final String[] minites = {"00", "10", "20", "30", "40", "50"};
        wv_minites.setAdapter(new ArrayWheelAdapter<String>(minites));
        wv_minites.setCyclic(false);
        wv_minites.setLabel("分");
        // Minutes map to a ten-minute slot by integer division: minute 47 gives index 4, shown as
        // "40".
        wv_minites.setCurrentItem(minute / 10 > 5 ? 0 : minute / 10);

        int textSize = sp2px(this, 16);

        wv_hours.TEXT_SIZE = textSize;
        wv_minites.TEXT_SIZE = textSize;

        TextView btn_sure = (TextView) view.findViewById(R.id.btn_datetime_sure);
        TextView btn_cancel = (TextView) view.findViewById(R.id.btn_datetime_cancel);

        // 确定
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                calendar.set(Calendar.HOUR_OF_DAY, 0);

                int hourItem = wv_hours.getCurrentItem();
                int miniteItem = wv_minites.getCurrentItem();

                // Bounds check before indexing the label arrays.
                if (hourItem < hours.length && miniteItem < minites.length) {

                    // The passed view id selects which time field receives the choice, so one
                    // dialog serves both.
                    TextView tv = (TextView) findViewById(id);
                    tv.setText(hours[hourItem] + ":" + minites[miniteItem]);
                }

                dialog.dismiss();
            }
        });

        //取消
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Only the two buttons close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
    }


    public int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adds 0.5 before truncating to round: 16sp at scaledDensity 3.0 gives 48.5, stored as 48.
        return (int) (spValue * fontScale + 0.5f);
    }

    @Override
    public void onBackPressed() {
        collapseSoftInputMethod(et_remark);
        // The system back key closes the screen without the save prompt, so the caller gets the
        // default cancelled result.
        finish();
    }
}
