/*
 * Shows a tabbed template screen: a ViewPager fed by MyFragmentPagerAdapter drives a fixed-mode
 * TabLayout, and the back and help buttons share onClick. Back on the second tab hands off to that
 * tab's PhoneTemplateFragment via checkToSave instead of closing. On any other tab back finishes
 * the activity, and help opens ActivityMessageTemplateDesc.
 */
package com.eltara.courier.ui.template;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.eltara.courier.R;
import com.eltara.courier.ui.ActivityMessageTemplateDesc;
import com.eltara.courier.ui.MyFragmentActivity;

public class AddTemplateActivity extends MyFragmentActivity implements View.OnClickListener
{
	private TabLayout tabLayout;

	private MyFragmentPagerAdapter mAdapter;

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		setContentView( R.layout.fragment_my_message_center );

		ViewPager viewPager = (ViewPager)findViewById( R.id.viewpager );
		mAdapter = new MyFragmentPagerAdapter( getSupportFragmentManager(), this );
		viewPager.setAdapter( mAdapter );

		tabLayout = (TabLayout)findViewById( R.id.sliding_tabs );
		// Tabs are built from the pager's adapter, so this runs after setAdapter.
		tabLayout.setupWithViewPager( viewPager );
		tabLayout.setTabMode( TabLayout.MODE_FIXED );

		findViewById( R.id.btn_back ).setOnClickListener( this );
		findViewById( R.id.btn_help ).setOnClickListener( this );
	}

	@Override
	public void onClick( View v )
	{
		switch( v.getId() )
		{
		case R.id.btn_back:
		{
			// [点击返回时自动保存]
			// 判断当前模板类型
			int curPosition = tabLayout.getSelectedTabPosition();
			// Position 1 does not call finish here, so closing from that tab is left to
			// checkToSave; if the registered fragment is absent or of another type, back does
			// nothing.
			if( curPosition == 1 )
			{
				// 第二个标签页先检查是否需要保存
				Fragment fg = mAdapter.getRegisteredFragment( curPosition );
				if( fg instanceof PhoneTemplateFragment )
				{
					( (PhoneTemplateFragment)fg ).checkToSave();
				}
			}
			else
			{
				// 其他标签页直接关闭
				finish();
			}
			break;
		}
		case R.id.btn_help:
		{
			Intent intent = new Intent( AddTemplateActivity.this, ActivityMessageTemplateDesc.class );
			startActivity( intent );
			break;
		}
		default:
			break;
		}
	}

}
