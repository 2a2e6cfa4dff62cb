/*
 * Fragment that shows one guide page: an image with a main title and an optional subtitle.
 * newInstance stores the three values in the arguments bundle, onCreate reads them back, and
 * onCreateView applies them to the inflated layout. Because the values live in the arguments, they
 * are still there when the system recreates the fragment.
 */
package com.eltara.martin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dornemex.mylibrary.util.StringUtils;
import com.eltara.courier.R;

public class FunctionGuideFragment extends Fragment {

	private String title;
	private String subTitle;
	private int drawableId;

	public static FunctionGuideFragment newInstance(String title,
			String subTitle, int drawable) {
		FunctionGuideFragment fragment = new FunctionGuideFragment();
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("subTitle", subTitle);
		args.putInt("drawableId", drawable);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// Without arguments the fields keep their defaults: null titles and drawable id 0.
		if (args != null) {
			drawableId = args.getInt("drawableId");
			title = args.getString("title");
			subTitle = args.getString("subTitle");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_courier_find_image,
				container, false);
		ImageView ivGuide = (ImageView) view.findViewById(R.id.iv_guide);
		TextView tvMainTitle = (TextView) view.findViewById(R.id.tv_main_title);
		TextView tvSubTitle = (TextView) view.findViewById(R.id.tv_sub_title);
		// An empty or null title leaves the layout's own text in place.
		if (!StringUtils.isEmpty(title)) {
			tvMainTitle.setText(title);
		}
		if (!StringUtils.isEmpty(subTitle)) {
			// The subtitle view is made visible only when a subtitle is given, otherwise it keeps
			// the visibility set in the layout.
			tvSubTitle.setVisibility(View.VISIBLE);
			tvSubTitle.setText(subTitle);
		}
		ivGuide.setImageResource(drawableId);
		return view;
	}

}
