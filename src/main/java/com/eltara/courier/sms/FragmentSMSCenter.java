/*
 * Builds a two-tab message center: tab 0 holds FragmentMessageResend and tab 1 holds
 * FragmentMessageHistory, with a shared edit bar toggled from the title bar's right button.
 * Entering edit mode switches both registered tabs into selection mode. Leaving it, by the right
 * button or the cancel button, switches both back to list mode. The select-all, resend and delete
 * buttons act only on the tab currently shown, and they read its public mSelectedPositions before
 * calling into it. A history sync task is started whenever the fragment is created.
 */
package com.eltara.courier.sms;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.base.BaseViewPagerFragment;
import com.eltara.courier.R;
import com.eltara.courier.newcourier.module.dispatch.SyncSmsHistoryTask;

public class FragmentSMSCenter extends BaseViewPagerFragment implements View.OnClickListener{


	private LinearLayout layout_edit;
	private TextView btn_select_all;
	private TextView btn_resend;
	private TextView btn_delete;
	private TextView btn_cancel;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_sms_center;
	}

	@NonNull
	@Override
	public SparseArray<Fragment> getFragmentLists() {
		// Keys 0 and 1 match the tab title order and the indices passed to getRegisteredFragment
		// in rightClick and in the cancel branch.
		SparseArray<Fragment> fragmentSparseArray = new SparseArray<>(2);
		fragmentSparseArray.append(0,new FragmentMessageResend());
		fragmentSparseArray.append(1,new FragmentMessageHistory());
		return fragmentSparseArray;
	}

	@NonNull
	@Override
	public String[] getTabTitles() {
		return new String[]{"失败记录","发送记录"};
	}

	@NonNull
	@Override
	public String getTitle() {
		return "提醒中心";
	}


	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Started in onCreate rather than initViewAndData, so it runs once per fragment instance,
		// before any view exists; nothing here waits for its result.
		new SyncSmsHistoryTask().execute();
	}

	@Override
	protected void initViewAndData(View rootView) {
		super.initViewAndData(rootView);

		// The right-hand label starts as the enter-edit text; rightClick and the cancel button
		// keep it in step with layout_edit's visibility.
		getTitleBar().setTextRight("编辑");

		layout_edit = (LinearLayout) rootView.findViewById(R.id.layout_menu);
		btn_select_all = (TextView) layout_edit.findViewById(R.id.mark_all);
		// Tag 0 means the next select-all press selects everything, and 1 means it clears the
		// selection; onClick flips it. Leaving edit mode does not reset it, so a re-entered edit
		// mode keeps the last state.
		btn_select_all.setTag(0);
		btn_resend = (TextView) layout_edit.findViewById(R.id.tv_resend);
		btn_delete = (TextView) layout_edit.findViewById(R.id.tv_delete);
		btn_cancel = (TextView) layout_edit.findViewById(R.id.tv_cancal);
		btn_cancel.setOnClickListener(this);
		btn_resend.setOnClickListener(this);
		btn_select_all.setOnClickListener(this);
		btn_delete.setOnClickListener(this);
	}

	@Override
	public void rightClick() {
		//判断是否处在编辑模式
		if(layout_edit.getVisibility() == View.VISIBLE){ //显示编辑模式
			layout_edit.setVisibility(View.GONE);
			getTitleBar().setTextRight("编辑");

			// When a page is not of the expected type, including null, instanceof is false and
			// that page is left unchanged.
			Fragment currentFragment = mCommonFragmentPagerAdapter.getRegisteredFragment(0);
			if(currentFragment instanceof FragmentMessageResend){
				((FragmentMessageResend)currentFragment).initListModel();
			}
			Fragment currentFragment1 = mCommonFragmentPagerAdapter.getRegisteredFragment(1);
			if(currentFragment1 instanceof FragmentMessageHistory){
				((FragmentMessageHistory)currentFragment1).initListModel();
			}
		}else{
			getTitleBar().setTextRight("取消");
			layout_edit.setVisibility(View.VISIBLE);
			Fragment currentFragment = mCommonFragmentPagerAdapter.getRegisteredFragment(0);
			if(currentFragment instanceof FragmentMessageResend){
				((FragmentMessageResend)currentFragment).initSelectModel();
			}
			Fragment currentFragment1 = mCommonFragmentPagerAdapter.getRegisteredFragment(1);
			if(currentFragment1 instanceof FragmentMessageHistory){
				((FragmentMessageHistory)currentFragment1).initSelectModel();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.mark_all:
				// Starting from 0, the first press selects every item of the visible tab and
				// stores 1. The second press clears those items and stores 0.
				int tag = (int) btn_select_all.getTag();
				if(tag == 0){
					Fragment currentFragment = mCommonFragmentPagerAdapter.getRegisteredFragment(viewPager.getCurrentItem());
					if(currentFragment instanceof FragmentMessageResend){
						((FragmentMessageResend)currentFragment).selectAllItems();
					}else if(currentFragment instanceof FragmentMessageHistory){
						((FragmentMessageHistory)currentFragment).selectAllItems();
					}
					btn_select_all.setTag(1);
				}else{
					Fragment currentFragment = mCommonFragmentPagerAdapter.getRegisteredFragment(viewPager.getCurrentItem());
					if(currentFragment instanceof FragmentMessageResend){
						((FragmentMessageResend)currentFragment).minusAllItems();
					}else if(currentFragment instanceof FragmentMessageHistory){
						((FragmentMessageHistory)currentFragment).minusAllItems();
					}
					btn_select_all.setTag(0);
				}
				break;
			case R.id.tv_resend:
				Fragment currentFragment = mCommonFragmentPagerAdapter.getRegisteredFragment(viewPager.getCurrentItem());
				if(currentFragment instanceof FragmentMessageResend){
					// Resend applies only to tab 0, and the confirm dialog appears only when at
					// least one item is selected; with zero selected the press does nothing.
					if(((FragmentMessageResend)currentFragment).mSelectedPositions.size() > 0){
						((FragmentMessageResend)currentFragment).showResendConfirm();
					}
				}
				break;
			case R.id.tv_delete:
				// Delete works on either tab, but it confirms only when that tab has a non-empty
				// selection.
				Fragment currentFragment1 = mCommonFragmentPagerAdapter.getRegisteredFragment(viewPager.getCurrentItem());
				if(currentFragment1 instanceof FragmentMessageResend){
					if(((FragmentMessageResend)currentFragment1).mSelectedPositions.size() > 0){
						((FragmentMessageResend)currentFragment1).confirmDelete();
					}
				}else if(currentFragment1 instanceof FragmentMessageHistory){
					if(((FragmentMessageHistory)currentFragment1).mSelectedPositions.size() > 0){
						((FragmentMessageHistory)currentFragment1).confirmDelete();
					}
				}
				break;
			case R.id.tv_cancal:
				layout_edit.setVisibility(View.GONE);
				getTitleBar().setTextRight("编辑");

				// Leaves edit mode like rightClick does.
				Fragment currentFragment3 = mCommonFragmentPagerAdapter.getRegisteredFragment(0);
				if(currentFragment3 instanceof FragmentMessageResend){
					((FragmentMessageResend) currentFragment3).initListModel();
				}
				Fragment currentFragment4 = mCommonFragmentPagerAdapter.getRegisteredFragment(1);
				if(currentFragment4 instanceof FragmentMessageHistory){
					((FragmentMessageHistory) currentFragment4).initListModel();
				}
				break;
		}
	}

	@Override
	protected void pageSelected(int position) {
		// The resend button is hidden on tab 1 because the resend branch in onClick acts only on
		// FragmentMessageResend.
		if(position == 0){
			btn_resend.setVisibility(View.VISIBLE);
		}else{
			btn_resend.setVisibility(View.GONE);
		}
	}
}
