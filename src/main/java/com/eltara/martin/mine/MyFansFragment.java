/*
 * Fans list page built on the shared refresh-and-load-more fragment. Each pull-to-refresh posts a
 * queryfans list request, replaces the backing list with the parsed fans, then redraws the adapter
 * and ends the refresh. Load-more is off, so the whole list comes from one response. customConvert
 * binds each row from the same layout and fields that MyFansAdapter uses.
 */
package com.eltara.martin.mine;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.data.LoginData;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.SmartRefreshAndLoadMoreFragment;
import com.eltara.courier.R;
import com.eltara.martin.mine.bean.MyFansInfo;
import com.eltara.util.GlideCircleTransform;
import com.kymjs.rxvolley.client.HttpParams;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类描述：我的界面里的我的粉丝界面
 */
public class MyFansFragment extends SmartRefreshAndLoadMoreFragment<MyFansInfo> {
	@Override
	protected int getItemLayoutId() {
		return R.layout.my_fans_item;
	}

	@Override
	protected boolean boolEnableLoadMore() {
		// Paging is off, so only the refresh path fills the list.
		return false;
	}

	@Override
	public String getTitle() {
		return "我的粉丝";
	}

	@Override
	protected void customConvert(BaseViewHolder helper, MyFansInfo item) {
		super.customConvert(helper, item);

		Glide.with(this).load(item.avatarurl)
				.error(R.drawable.face_default)
				.transform(new GlideCircleTransform())
				.into((ImageView) helper.getView(R.id.iv_logo));
		helper.setText(R.id.tv_nick_name, item.nickName);
		helper.setText(R.id.tv_order_total, String.valueOf(item.orderTotal + "单"));

	}

	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		// The base refresh handling runs first, then the fans request is sent.
		super.onRefresh(refreshLayout);
		getFollowCount();
	}

	public void getFollowCount() {
		HttpParams params = new HttpParams();
		params.put("method", "queryfans");
		params.put("querytype", "list");
		// Only non-manager logins send their optor; managers send the request without it.
		if (!LoginData.isManager()) {
			params.put("optor", LoginData.getInstance().getLoginData().getOptor());
		}
		params.put("sign", LoginData.getInstance().getMktInfo().getSign());

		RxVolleyHttpHelper.post(Constant.p_host + Constant.apiCenterPath, params, new MyHttpCallBack() {

			@Override
			public void suc(JSONObject response) {
				super.suc(response);
				JSONObject data = response.optJSONObject("data");
				if (data != null) {
					JSONArray fans = data.optJSONArray("fans");
					// Clearing before adding makes a refresh replace the list rather than append
					// to it.
					getList().clear();
					for (int i = 0; i < fans.length(); i++) {
						JSONObject fan = fans.optJSONObject(i);
						MyFansInfo fansInfo = new MyFansInfo();
						fansInfo.avatarurl = fan.optString("avatarurl");
						fansInfo.orderTotal = fan.optInt("orderTotal");
						fansInfo.nickName = fan.optString("nickName");
						getList().add(fansInfo);
					}
					// If the host activity is finishing, the adapter and refresh layout are left
					// alone; the list itself was already updated.
					if (mParent.isFinishing()) {
						return;
					}
					getBaseQuickAdapter().notifyDataSetChanged();
					endRefresh();

				}

			}

			@Override
			public void notSuc(String json) {
				super.notSuc(json);
				// A failed request ends the refresh in its failure state and leaves the current
				// list as it was.
				endRefreshFail();
			}
		});
	}
}
