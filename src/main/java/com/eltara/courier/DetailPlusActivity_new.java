/*
 * Hosts an order detail split into two fragments: one shows the order and one handles choosing and
 * paying. Both receive the "detail" extra under the key "data". The activity remembers through
 * setPayed whether the order was paid and keeps that across recreation via the saved state. On
 * leaving by the quit handler or the back key, it reports RESULT_OK to the caller only when that
 * flag is set.
 */
package com.eltara.courier;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.eltara.widget.SystemBarTintManager;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.martin.DetailChooseAndPayFragment;
import com.eltara.martin.DetailShowFragment;

public class DetailPlusActivity_new extends BaseFragmentActivity {
	/**
	 * Decides whether quit_detail returns RESULT_OK. It defaults to false and is restored in
	 * onCreate before the fragments are built.
	 */
	private boolean isPayed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			isPayed = savedInstanceState.getBoolean("isPayed", false);
		}
		setContentView(R.layout.activity_detail_plus_activity_new);
		initData();
		
	}
	private void initData() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// 透明状态栏
			this.setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			// 状态栏着色
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.blue_kuaidi100);
		}
		
		String data = getIntent().getStringExtra("detail");
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		DetailShowFragment detailShowFragment = new DetailShowFragment();
		Bundle bundle = new Bundle();
		bundle.putString("data", data);
		detailShowFragment.setArguments(bundle);
		// Both fragments get the same Bundle, and both replaces sit in one transaction, so they
		// appear together once commit runs.
		ft.replace(R.id.detail_new_view_show_message, detailShowFragment);
		
		DetailChooseAndPayFragment detailChooseAndPayFragment = new DetailChooseAndPayFragment();
		detailChooseAndPayFragment.setArguments(bundle);
		ft.replace(R.id.detail_new_view_choose_and_pay, detailChooseAndPayFragment);
		ft.commit();
		
	}
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTranslucentStatus(boolean on) {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	}
	
	private static int getStatusBarHeight(Context context) {
		int result = 0;
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = context.getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}
	public void quit_detail(View v) {
		// The empty Intent carries no data; RESULT_OK alone tells the caller the order was paid.
		// Otherwise the caller sees the default cancelled result.
		if (isPayed) {
			Intent mIntent = new Intent();
			// 设置结果，并进行传送
			this.setResult(RESULT_OK, mIntent);
		}
		finish();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Routes the back key through quit_detail so the paid result is set before the screen
		// closes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			DetailPlusActivity_new.this.quit_detail(null);
		}
		return false;
	}
	public void setPayed(boolean isPayed) {
		this.isPayed = isPayed;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("isPayed", isPayed);
	}

}
