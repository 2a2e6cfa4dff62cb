/*
 * Message-history screen that hosts a FragmentMessageHistory list with an edit bar for select-all,
 * delete and cancel; resend is hidden here. The edit button switches the fragment between list and
 * select mode and shows or hides the bar to match. Leaving through the left button or back sets
 * RESULT_OK. ActivityMessageCenter reloads its resend list whenever this screen returns, whatever
 * the result.
 */
package com.eltara.courier.ui;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.courier.R;
import com.eltara.courier.sms.FragmentMessageHistory;

public class ActivityMessageHistory extends MyFragmentActivity implements View.OnClickListener {

    private TextView btn_edit;
    LinearLayout layout_edit;
    private TextView btn_select_all;
    private TextView btn_resend;
    private TextView btn_cancel;
    private TextView btn_delete;
    private FragmentMessageHistory fragmentMessageHistory = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_history);
        setStatusBarTintColor(R.color.colorPrimaryDark);
        findViewById(R.id.left_img).setOnClickListener(this);
        btn_edit = (TextView) findViewById(R.id.btn_edit);
        btn_edit.setOnClickListener(this);
        layout_edit = (LinearLayout) findViewById(R.id.layout_menu);
        btn_select_all = (TextView) layout_edit.findViewById(R.id.mark_all);
        btn_delete = (TextView) layout_edit.findViewById(R.id.tv_delete);
        btn_delete.setOnClickListener(this);
        btn_resend = (TextView) layout_edit.findViewById(R.id.tv_resend);
        // Only delete is offered here, and the resend view has no click listener.
        btn_resend.setVisibility(View.GONE);
        btn_delete.setVisibility(View.VISIBLE);
        // Tag 0 means "not all selected"; mark_all flips it between 0 and 1.
        btn_select_all.setTag(0);
        btn_cancel = (TextView) layout_edit.findViewById(R.id.tv_cancal);
        btn_cancel.setOnClickListener(this);
        btn_select_all.setOnClickListener(this);
        // Starts hidden, so the first btn_edit tap opens edit mode.
        layout_edit.setVisibility(View.GONE);

        fragmentMessageHistory = new FragmentMessageHistory();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        fragmentTransaction.add(R.id.fragment_message_history, fragmentMessageHistory);
        fragmentTransaction.commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_img:
                // ActivityMessageCenter reloads for this request code whatever the result.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.btn_edit: {
                if(layout_edit.getVisibility() == View.VISIBLE){//关闭编辑模式
                    // Closing only happens with a fragment; without one the bar stays visible.
                    if (fragmentMessageHistory != null) {
                        fragmentMessageHistory.initListModel();
                        layout_edit.setVisibility(View.GONE);
                    }
                }else{// 打开编辑模式
                    // The bar is shown before the fragment check, so it opens even without a
                    // fragment.
                    layout_edit.setVisibility(View.VISIBLE);
                    if (fragmentMessageHistory != null) {
                        fragmentMessageHistory.initSelectModel();
                    }
                }
            }
                break;
            case R.id.mark_all:{
                if (fragmentMessageHistory != null) {
                    if ((int)btn_select_all.getTag() == 0){
                        fragmentMessageHistory.selectAllItems();
                        btn_select_all.setTag(1);
                    }else{// 取消全选
                        fragmentMessageHistory.minusAllItems();
                        btn_select_all.setTag(0);
                    }
                }
            }
                break;
            case R.id.tv_cancal:{
                layout_edit.setVisibility(View.GONE);
                if (fragmentMessageHistory != null) {
                    fragmentMessageHistory.initListModel();
                    layout_edit.setVisibility(View.GONE);
                }
            }
                break;
            case R.id.tv_delete:{
                if (fragmentMessageHistory != null) {
                    // Acts only with a selection. confirmDelete runs while the fragment is still
                    // in select mode, and list mode is restored after it.
                    if (fragmentMessageHistory.mSelectedPositions.size() > 0) {
                        fragmentMessageHistory.confirmDelete();
                        layout_edit.setVisibility(View.GONE);
                        fragmentMessageHistory.initListModel();
                    }
                }
            }
                break;
        }
    }

    /**
     * super is not called, so this finish carries RESULT_OK back to the caller.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }
}
