/*
 * Shows an application's account details in a dialog, one text row per entry, and has one button
 * that closes it. The constructor passes the ApplyInfo to initData, which has NetPointHelper build
 * TextViews from the netKeys labels and the values, then stacks them in the container from
 * dialog_show_account_info. initDialog hands the dialog view to LW.go together with this dialog.
 * Nothing is reported back to the caller.
 */
package com.eltara.courier.mine.view.ele;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.courier.mine.helper.NetPointHelper;
import com.eltara.util.ToolUtil;
import com.eltara.widget.dialog.MineDialog;

import java.util.List;

public class ShowAccountInfoDialog extends MineDialog implements View.OnClickListener {

  private ApplyInfo applyInfo;

  @Click
  @FVBId(R.id.dialog_show_account_info_ensure)
  private TextView mEnsure;

  @FVBId(R.id.dialog_show_account_info_container)
  private LinearLayout mInfoContainer;

  public ShowAccountInfoDialog(Context context, ApplyInfo applyInfo) {
    super(context);
    initData(applyInfo);
  }

  /**
   * mInfoContainer is filled here, so this must run after super(context) has set up the dialog's
   * views.
   */
  private void initData(ApplyInfo applyInfo) {
    this.applyInfo = applyInfo;
    boolean isFirst = true;
    // Builds one TextView per entry from the netKeys labels and the values.
    List<TextView> textViewList =
        NetPointHelper.createTextViewByValue(getContext(), applyInfo.netKeys, applyInfo.value);
    for (TextView textView : textViewList) {
      // The first row gets default layout params. Each later row gets a 10dp top margin, so the
      // spacing falls only between rows.
      if (isFirst) {
        isFirst = false;
        mInfoContainer.addView(textView);
      } else {
        LinearLayout.LayoutParams params = get10TopMarginParams();
        mInfoContainer.addView(textView, params);
      }
    }
  }

  private LinearLayout.LayoutParams get10TopMarginParams() {
    LinearLayout.LayoutParams params =
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
    // dp2px converts 10dp to pixels for the current screen; each call builds new params, so no two
    // rows share one object.
    params.topMargin = ToolUtil.dp2px(10);
    return params;
  }

  @Override
  protected void initDialog(View v) {
    LW.go(this, v);
  }

  @Override
  public void onClick(View v) {
    // The ensure button only dismisses the dialog; no result or callback is produced.
    switch (v.getId()) {
      case R.id.dialog_show_account_info_ensure:
        dismiss();
        break;
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_show_account_info;
  }
}
