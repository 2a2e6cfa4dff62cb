/*
 * Hosts the fans list: it inflates a frame container and places a MyFansFragment in it, which does
 * all loading and display.
 */
package com.eltara.martin.mine;

import android.os.Bundle;

import com.eltara.courier.R;
import com.eltara.martin.BaseFragmentActivity;

/**
 * 类描述：我的粉丝界面
 */
public class MyFansActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_frame_container);

		// Only on first creation; after a restore the fragment manager re-attaches the existing
		// fragment.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new MyFansFragment(),
					MyFansFragment.class.getSimpleName()).commitAllowingStateLoss();
		}
	}
}
