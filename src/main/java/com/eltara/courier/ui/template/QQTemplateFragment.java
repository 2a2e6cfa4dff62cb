/*
 * Shows a pull-to-refresh list of template rows loaded from the server. The refresh listener posts
 * the getqqtemplate request, copies the returned list array into the list field and hands it to
 * the adapter. A tap on a row opens AddQQTemplateActivity with that row's title, content and id.
 * Each new view starts the same refresh at once, so data loads without a pull.
 */
package com.eltara.courier.ui.template;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.customwidget.zrclistview.SimpleHeader;
import com.dornemex.mylibrary.customwidget.zrclistview.ZrcListView;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.courier.net.HttpParamsUtil;
import com.eltara.util.Util;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QQTemplateFragment extends MyFragment {
	public static final String ARG_PAGE = "ARG_PAGE";

	private static final int model_normal = 0;
	/**
	 * Static, so the mode is shared by every instance; while it equals model_normal each created
	 * view triggers a refresh.
	 */
	private static int model = model_normal;

	public static QQTemplateFragment newInstance(int page) {
		Bundle args = new Bundle();
		args.putInt(ARG_PAGE, page);
		QQTemplateFragment fragment = new QQTemplateFragment();
		fragment.setArguments(args);
		return fragment;
	}

	private int mPage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPage = getArguments().getInt(ARG_PAGE);
	}

	private ZrcListView zrc_list;
	private List<JSONObject> list;
	private QQTemplateAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_add_qq_template, container, false);
		zrc_list = (ZrcListView) rootView.findViewById(R.id.lv_zrc);
		SimpleHeader header = new SimpleHeader(getActivity());
		header.setTextColor(0xff0066aa);
		header.setCircleColor(0xff33bbee);
		header.setBgResource(R.drawable.img_logo);
		zrc_list.setHeadable(header);
		zrc_list.setItemAnimForTopIn(R.anim.topitem_in);
		zrc_list.setItemAnimForBottomIn(R.anim.bottomitem_in);
		zrc_list.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
			@Override
			public void onStart() {
				// Without a network no request is sent; the refresh is closed as failed and a
				// toast is shown.
				if (Util.checkNetwork(getActivity())) {
					HttpParams params = HttpParamsUtil.getHttpParams("getqqtemplate", null);
					RxVolleyHttpHelper.post(Util.httpurl, params, new MyHttpCallBack() {
						@Override
						public void suc(JSONObject json) {
							JSONArray jsonArray = json.optJSONArray("list");
							// A response without a list array ends the refresh as failed and
							// leaves the current rows unchanged.
							if (jsonArray == null) {
								zrc_list.setRefreshFail();
							} else {
								int len = jsonArray.length();
								if (list == null) {
									list = new ArrayList<>();
								}
								// Clearing before adding makes each refresh replace the rows
								// instead of appending; for 3 returned items the list ends with
								// exactly those 3, in server order.
								if (list.size() > 0) {
									list.clear();
								}
								for (int i = 0; i < len; i++) {
									list.add(i, jsonArray.optJSONObject(i));
								}
								adapter.setList(list);
								zrc_list.setRefreshSuccess();
							}
						}

						@Override
						public void notSuc(String info) {
							showToast(info);
						}
					});
				} else {
					zrc_list.setRefreshFail();
					showToast(R.string.error_no_network);
				}
			}
		});

		zrc_list.setOnItemClickListener(new ZrcListView.OnItemClickListener() {
			@Override
			public void onItemClick(ZrcListView parent, View view, int position, long id) {
				JSONObject json = (JSONObject) adapter.getItem(position);
				if (json != null) {
					AddQQTemplateActivity.startAddQQTemplateActivity(getActivity(),
							json.optString("title"),
							json.optString("content"),
							json.optString("id"));
				}
			}
		});

		// The adapter must exist before refresh() below, because the success callback calls
		// adapter.setList. list may still be null here; that callback fills it.
		adapter = new QQTemplateAdapter(getActivity(), list);
		zrc_list.setAdapter(adapter);

		if (model == model_normal) {
			zrc_list.refresh();
		}

		return rootView;
	}
}
