/*
 * Drives page changes in the registration ViewPager by page title. The current index is mapped to
 * a title through RegisterAdapter.PAGES, a switch picks the next title, and a linear search turns
 * that title back into an index. toNextPage, reset and toSucPage move the pager and then call
 * initSomeThing on the target fragment; toNextPage first calls destorySomeThing on the page being
 * left. backPress asks for confirmation before view.end, steps back to the ID-card page, or ends
 * directly.
 */
package com.eltara.martin.register.presenter;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.eltara.martin.register.adapter.RegisterAdapter;
import com.eltara.martin.register.fragment.RegisterBaseFragment;
import com.eltara.martin.register.view.RegisterMainView;

public class RegisterPresenter {

	private RegisterMainView view;

	public RegisterPresenter(RegisterMainView view) {
		this.view = view;
	}

	public void toNextPage(boolean cansuccess) {
		// 当前在第几页
		int curPage = view.getViewPager().getCurrentItem();
		RegisterAdapter adapter = (RegisterAdapter) view.getViewPager()
				.getAdapter();
		// The page being left is torn down before the pager moves, using the index read before any
		// change.
		adapter.getCurFragment(curPage).destorySomeThing();

		String curPageName = RegisterAdapter.PAGES[curPage];
		int nextPage = -1;
		String nextPageName = "";
		switch (curPageName) {
		case "验证手机":
			view.blueStatusBar();
			nextPageName = "验证人脸成功";
			break;
		case "验证身份证":
			nextPageName = "上传手持身份证照片";
			break;
		case "上传手持身份证照片":
			nextPageName = "";

			break;
		case "验证人脸":
			nextPageName = "验证人脸中";
			break;
		case "验证人脸中":
			// cansuccess picks the success or failure page only when leaving the in-progress face
			// page; every other case ignores it.
			if (cansuccess) {
				nextPageName = "验证人脸成功";
			} else {
				nextPageName = "验证人脸失败";
			}

			break;
		case "验证人脸失败":
			// This static flag decides whether a failed face check still reaches the success page
			// or returns to ID-card verification.
			if (RegisterBaseFragment.videoHumanCheck) {
				nextPageName = "验证人脸成功";
			} else {
				nextPageName = "验证身份证";
			}
			break;
		case "验证人脸成功":
			nextPageName = "验证完成";
			break;
		}

		// If no title in PAGES equals nextPageName, nextPage stays -1 and the pager is not moved.
		for (int i = 0; i < RegisterAdapter.PAGES.length; i++) {
			if (RegisterAdapter.PAGES[i].equals(nextPageName)) {
				nextPage = i;
				break;
			}
		}
		// The success page is shown with setCurrentItem(..., false), a jump without the smooth
		// scroll used for other targets.
		if (nextPageName == "验证人脸成功") {
			view.getViewPager().setCurrentItem(nextPage, false);
		} else if (nextPage != -1) {
			view.getViewPager().setCurrentItem(nextPage);
		}

		adapter.getCurFragment(nextPage).initSomeThing();
	}

	/**
	 * 这个方法用来重置当前页面为验证身份证界面
	 */
	public void reset() {

		// Unlike toNextPage, reset does not call destorySomeThing on the page being left.
		String nextPageName = "验证身份证";
		int nextPage = -1;
		for (int i = 0; i < RegisterAdapter.PAGES.length; i++) {
			if (RegisterAdapter.PAGES[i].equals(nextPageName)) {
				nextPage = i;
				break;
			}
		}
		if (nextPage != -1) {
			view.getViewPager().setCurrentItem(nextPage);
		}

		RegisterAdapter adapter = (RegisterAdapter) view.getViewPager()
				.getAdapter();
		adapter.getCurFragment(nextPage).initSomeThing();
	}

	public void backPress() {
		int curPage = view.getViewPager().getCurrentItem();
		String curPageName = RegisterAdapter.PAGES[curPage];
		switch (curPageName) {
		case "验证手机":
		case "验证人脸":
		case "验证人脸中":
		case "验证人脸成功":
		case "验证人脸失败":
			// The positive button calls view.end; the negative handler is empty, so the dialog
			// just closes and the page stays.
			new AlertDialog.Builder(view.getAc())
					.setTitle("注册未完成，是否要退出？")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									view.end();
								}
							})
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
								}
							}).show();
			break;

		case "验证身份证":
			new AlertDialog.Builder(view.getAc())
					.setTitle("身份认证未完成，是否要退出？")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									view.end();
								}
							})
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
								}
							}).show();
		case "上传手持身份证照片":
			back();
			break;
		// Titles not listed end the screen without asking.
		default:
			view.end();
			break;
		}

	}

	/**
	 * Moves to the ID-card page but calls neither destorySomeThing nor initSomeThing, unlike
	 * toNextPage and reset.
	 */
	private void back() {
		int nextPage = -1;
		for (int i = 0; i < RegisterAdapter.PAGES.length; i++) {
			if (RegisterAdapter.PAGES[i].equals("验证身份证")) {
				nextPage = i;
				break;
			}
		}
		if (nextPage != -1) {
			view.getViewPager().setCurrentItem(nextPage);
		}
	}

	/**
	 * Uses the one-argument setCurrentItem, not the no-animation form that toNextPage uses for
	 * this same page.
	 */
	public void toSucPage() {
		String nextPageName = "验证人脸成功";
		int nextPage = -1;
		for (int i = 0; i < RegisterAdapter.PAGES.length; i++) {
			if (RegisterAdapter.PAGES[i].equals(nextPageName)) {
				nextPage = i;
				break;
			}
		}
		if (nextPage != -1) {
			view.getViewPager().setCurrentItem(nextPage);
		}

		RegisterAdapter adapter = (RegisterAdapter) view.getViewPager()
				.getAdapter();
		adapter.getCurFragment(nextPage).initSomeThing();

	}

}
