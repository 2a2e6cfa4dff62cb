/*
 * Shows the send details of one message group by hosting a resend fragment, and lets the user
 * switch that fragment between list mode and selection mode from an edit bar. The launching
 * intent's items string and group id are passed to the fragment as arguments. When the user leaves
 * through the back button or system back, the fragment's result goes back to the caller, with the
 * group id added only when that result is non-empty. A receiver registered in onCreate and
 * unregistered in onDestroy reloads the fragment's data when a refresh broadcast arrives.
 */
package com.eltara.courier.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import com.dornemex.mylibrary.util.StringUtils;
import com.eltara.courier.R;
import com.eltara.courier.sms.FragmentMessageResend;

public class ActivityMessageOnce extends MyFragmentActivity implements View.OnClickListener{

	TextView btn_edit;
	TextView btn_cancel;
	TextView tv_title;
	TextView btn_select_all;
	TextView btn_resend;
	LinearLayout layout_edit;
	BroadcastReceiver mLogoutBroadcastReceiver;
	private String items = null;
	/**
	 * Stays -1 when the intent has no groupId extra; it is handed to the fragment under the key
	 * "id" and returned to the caller next to the result.
	 */
	private long groupId = -1;
	private FragmentMessageResend fragmentMessageResend = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mLogoutBroadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				// Only the refresh action is acted on; the other registered action reaches this
				// receiver but falls through with nothing done.
				if (action.equals("KUAIDI100_MESSAGE_NEED_REFRESH")) {
					// 有新消息时，刷新列表
					if(null != fragmentMessageResend){
						fragmentMessageResend.initData();
					}
				}
			}
		};

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("KUAIDI100_COURIER_LOGOUT_EVENT");
		intentFilter.addAction("KUAIDI100_MESSAGE_NEED_REFRESH");
		// RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out, so only this app's own
		// broadcasts reach the receiver.
		ContextCompat.registerReceiver(this, mLogoutBroadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

		Intent intent = getIntent();
		if(null != intent){
			if(intent.hasExtra("items")){
				items = intent.getStringExtra("items");
			}
			if(intent.hasExtra("groupId")){
				groupId = intent.getLongExtra("groupId", -1);
			}
		}
		
		setContentView(R.layout.activity_short_message_history_once);
		setStatusBarTintColor(R.color.colorPrimaryDark);
		findViewById(R.id.back).setOnClickListener(this);
		tv_title = (TextView) findViewById(R.id.tv_title);
		
		btn_edit = (TextView) findViewById(R.id.btn_edit);
		btn_edit.setOnClickListener(this);
		
		layout_edit = (LinearLayout) findViewById(R.id.layout_menu);
		btn_select_all = (TextView) layout_edit.findViewById(R.id.mark_all);
		// Delete is hidden here, so the edit bar shows only select all, resend and cancel.
		layout_edit.findViewById(R.id.tv_delete).setVisibility(View.GONE);
		// The tag tracks the select-all toggle: 0 means the next tap selects every item, 1 means
		// the next tap clears them.
		btn_select_all.setTag(0);
		btn_resend = layout_edit.findViewById(R.id.tv_resend);
		btn_cancel = layout_edit.findViewById(R.id.tv_cancal);
		
		fragmentMessageResend = new FragmentMessageResend();
		Bundle arguments = new Bundle();
		arguments.putString("items", items);
		arguments.putLong("id", groupId);
		fragmentMessageResend.setArguments(arguments);
		getSupportFragmentManager().beginTransaction().add(R.id.fragment_once, fragmentMessageResend).commit();
		btn_cancel.setOnClickListener(this);
		btn_resend.setOnClickListener(this);
		btn_select_all.setOnClickListener(this);
		tv_title.setText("发送详情");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			Intent intent = new Intent();
			String result = null;
			if(null != fragmentMessageResend){
				result = fragmentMessageResend.getResult();
			}
			// When the fragment gives nothing back, the caller still gets RESULT_OK, but with an
			// intent that has no extras.
			if(!StringUtils.isEmpty(result)){
				intent.putExtra("items", result);
				intent.putExtra("groupId", groupId);
			}
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.btn_edit:
			// A hidden bar means list mode, so this tap enters selection mode; a visible bar means
			// the tap returns to list mode and hides the bar.
			if(layout_edit.getVisibility() == View.GONE){
				if(null  != fragmentMessageResend){
					fragmentMessageResend.initSelectModel();
					layout_edit.setVisibility(View.VISIBLE);
				}
			}else{
				fragmentMessageResend.initListModel();
				layout_edit.setVisibility(View.GONE);
			}
			
			break;
		case R.id.mark_all:
			if(null  != fragmentMessageResend){
				// Example: the first tap sees tag 0, selects all and sets 1; the second tap sees
				// 1, clears all and sets 0 again.
				if((Integer)btn_select_all.getTag() == 0){
					fragmentMessageResend.selectAllItems();
					btn_select_all.setTag(1);
				}else{
					fragmentMessageResend.minusAllItems();
					btn_select_all.setTag(0);
				}
			}
			
			break;
		case R.id.tv_cancal:
			layout_edit.setVisibility(View.GONE);
			if(null  != fragmentMessageResend){
				fragmentMessageResend.initListModel();
			}
			break;
		case R.id.tv_delete:
			if(fragmentMessageResend.mSelectedPositions.size() > 0){
				layout_edit.setVisibility(View.GONE);
				fragmentMessageResend.initListModel();
				fragmentMessageResend.confirmDelete();}
			break;
		case R.id.tv_resend:
			// Resend needs at least one selected item. The bar is hidden and list mode restored
			// before the confirmation is shown.
			if(null  != fragmentMessageResend && fragmentMessageResend.mSelectedPositions.size() > 0){
				layout_edit.setVisibility(View.GONE);
				fragmentMessageResend.initListModel();
				fragmentMessageResend.showResendConfirm();
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mLogoutBroadcastReceiver);
	}

	@Override
	public void onBackPressed() {
		// Packs the result the same way as the back button, so both exits report identically to
		// the caller.
		Intent intent = new Intent();
		String result = null;
		if(null != fragmentMessageResend){
			result = fragmentMessageResend.getResult();
		}
		if(!StringUtils.isEmpty(result)){
			intent.putExtra("items", result);
			intent.putExtra("groupId", groupId);
		}
		setResult(RESULT_OK, intent);
		finish();
	}
}
