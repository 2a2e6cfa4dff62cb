/*
 * Shows the activity_my_view layout and nothing more; it reads no data and sets no listeners.
 */
package com.eltara.courier;

import android.app.Activity;
import android.os.Bundle;

public class MyView extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_view);
	}
}
