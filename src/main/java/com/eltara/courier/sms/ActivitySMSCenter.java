/*
 * Hosts the message center screen: a title-less activity whose layout is a single container, into
 * which FragmentSMSCenter is placed on first creation only.
 */
package com.eltara.courier.sms;

import android.os.Bundle;

import com.eltara.base.TitleBaseFragmentActivity;
import com.eltara.courier.R;

public class ActivitySMSCenter extends TitleBaseFragmentActivity {

	@Override
	public int getLayoutId() {
		return R.layout.activity_frame_container;
	}

	@Override
	public String getTitleStr() {
		return null;
	}

	@Override
	protected boolean showTitle() {
		return false;
	}

	@Override
	protected void initViewAndData(Bundle savedInstanceState) {
		// Skipped on recreation because the fragment manager restores the fragment it already
		// holds, and adding another would stack a duplicate.
		if(savedInstanceState == null){
			replaceFragment(R.id.fragment_container,new FragmentSMSCenter(),false);
		}
	}
}
