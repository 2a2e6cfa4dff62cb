/*
 * Hosts the online-order fragment for the logged-in user's market in one container, tagged
 * MarketOnlineOrderFragment. onCreate builds it from address extras, onNewIntent feeds it new
 * addresses or rebuilds it, and onBackPressed lets it handle back first. onResume passes through
 * an AndroidAOP join point before the framework's onResume.
 */
package com.eltara.courier.market;

import android.content.Intent;
import android.os.Bundle;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.db.sqlite.AddressBook;
import com.eltara.courier.pojo.login.LoginData;

public class MarketMainActivity extends BaseFragmentActivity {
	/**
	 * Built once on the first resume; volatile so the double-checked locking in onResume publishes
	 * a fully configured point to other threads.
	 */
	private volatile AndroidAopJoinPoint onResume$$ee34c15a4b005d5fdce50992e9687462$$AndroidAOPField;

	/*
	 * 首次创建时，用传入的寄件和收件地址加载下单页面
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_frame_container);
		// On recreation the fragment manager restores the fragment itself, so adding it again here
		// would stack a second copy.
		if (savedInstanceState == null) {
			AddressBook addressBook = null;
			AddressBook recAddressBook = null;
			if (getIntent() != null) {
				if (getIntent().hasExtra("SEND_ADDRESS")) {
					addressBook = (AddressBook) getIntent().getSerializableExtra("SEND_ADDRESS");
				}
				if (getIntent().hasExtra("REC_ADDRESS")) {
					recAddressBook = (AddressBook) getIntent().getSerializableExtra("REC_ADDRESS");
				}
			}

			MarketOnlineOrderFragment fragment = MarketOnlineOrderFragment.getInstance(LoginData.getInstance().getMktInfo().getSign(), addressBook, recAddressBook);
			// The tag must match the lookups in onNewIntent and onBackPressed;
			// commitAllowingStateLoss avoids the IllegalStateException commit() throws after state
			// is saved, but the change is lost if the activity is then restored.
			getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, "MarketOnlineOrderFragment").addToBackStack("MarketOnlineOrderFragment").commitAllowingStateLoss();
		}
	}
	/*
	 * 在已经建立的下单页面上更新地址数据，页面不存在时重新创建
	 */		
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		AddressBook sendAddress=null;
		AddressBook recAddress=null;
		if (intent != null) {
			if (intent.hasExtra("SEND_ADDRESS")) {
				sendAddress = (AddressBook) intent.getSerializableExtra("SEND_ADDRESS");
			}
			if (intent.hasExtra("REC_ADDRESS")) {
				recAddress = (AddressBook) intent.getSerializableExtra("REC_ADDRESS");
			}
		}

		MarketOnlineOrderFragment fragment = (MarketOnlineOrderFragment) getSupportFragmentManager().findFragmentByTag("MarketOnlineOrderFragment");
		if (fragment != null) {
			// Only a non-null address that reports hasValue replaces the fragment's current one;
			// the UI refresh below runs either way.
			if (sendAddress != null && sendAddress.hasValue()) {
				fragment.updateSendAddress(sendAddress);
			}
			if (recAddress != null && recAddress.hasValue()) {
				fragment.updateRecAddress(recAddress);
			}
			fragment.updateAddressUI();
		}else {
			// With no live fragment, a new one is built from whatever arrived, so a missing extra
			// passes null.
			MarketOnlineOrderFragment recreateFragment = MarketOnlineOrderFragment.getInstance(LoginData.getInstance().getMktInfo().getSign(), sendAddress, recAddress);
			getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, recreateFragment, "MarketOnlineOrderFragment").addToBackStack("MarketOnlineOrderFragment").commitAllowingStateLoss();
		}

	}

	@Override
	public void onBackPressed() {
		MarketOnlineOrderFragment fragment = (MarketOnlineOrderFragment) getSupportFragmentManager().findFragmentByTag("MarketOnlineOrderFragment");
		if (fragment != null && fragment.backPress()) {
			return;
		}
		// Back pops the stack only when an entry lies beneath the order fragment; when it is the
		// sole entry the activity finishes instead of showing an empty container.
		if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
			super.onBackPressed();
		} else {
			finish();
		}

	}

	// 生命周期切面织入的代码，实际逻辑在 onResume$$...$$AndroidAOP 中
	@Override
	@AopKeep
	protected void onResume() {
		try {
			if (onResume$$ee34c15a4b005d5fdce50992e9687462$$AndroidAOPField == null) {
				synchronized (this) {
					if (onResume$$ee34c15a4b005d5fdce50992e9687462$$AndroidAOPField == null) {
						AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_market_MarketMainActivity$Invoke148de18b8583e421eb6c9532ec179b55",
								MarketMainActivity.class, "onResume",
								"onResume$$ee34c15a4b005d5fdce50992e9687462$$AndroidAOP", false, this);
						point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
						point.setArgClasses(new Class[0]);
						point.setParamNames(new String[0]);
						point.setReturnClass(void.class);
						point.setInvokeMethod(new MarketMainActivity$Invoke148de18b8583e421eb6c9532ec179b55(), false);
						onResume$$ee34c15a4b005d5fdce50992e9687462$$AndroidAOPField = point;
					}
				}
			}
			// Hands control to the join point, which was given the invoker class to reach the
			// method calling super.onResume().
			onResume$$ee34c15a4b005d5fdce50992e9687462$$AndroidAOPField.joinPointExecute(null, null);
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	@AopKeep
	public final void onResume$$ee34c15a4b005d5fdce50992e9687462$$AndroidAOP() {
		super.onResume();
	}

	/**
	 * Erasure makes the cast unchecked, so any Throwable, checked or not, is rethrown unchanged
	 * without a throws clause; the return type only lets callers write throw.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
