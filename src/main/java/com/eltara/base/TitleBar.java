/*
 * A reusable header view that inflates its own layout into itself. The layout holds a back button,
 * a title text, and an optional right-hand text and right-hand image. Each setter returns the same
 * bar, so calls can be chained. One listener receives taps from both right-hand views and,
 * separately, from the back button.
 */
package com.eltara.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltara.courier.R;

public class TitleBar extends RelativeLayout {

	private ImageButton mIbtnBack;

	private TextView mTvTitle;

	private TextView mTvRight;

	private ImageView mIvRight;

	public TitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TitleBar(Context context) {
		super(context);
		init();
	}

	/**
	 * Every constructor runs this, so the child views exist before any setter is called. Passing
	 * this as root attaches the inflated layout directly to the bar, and the lookups depend on
	 * these IDs being present in that layout.
	 */
	private void init() {
		inflate(getContext(), R.layout.activity_title, this);
		mIbtnBack = (ImageButton) findViewById(R.id.activity_title_back);
		mTvTitle = (TextView) findViewById(R.id.activity_title_text);
		mTvRight = (TextView) findViewById(R.id.activity_title_text_right);
		mIvRight = (ImageView) findViewById(R.id.activity_title_image_right);
	}

	public TitleBar setTitleText(int contentResID) {
		mTvTitle.setText(contentResID);
		return this;
	}

	public TitleBar setTitleText(String contentRes) {
		mTvTitle.setText(contentRes);
		return this;
	}

	/**
	 * The right text becomes visible only once it is set, and nothing here hides it again, so
	 * setting an empty string still leaves it shown.
	 */
	public TitleBar setTextRight(int contentResID) {
		mTvRight.setText(contentResID);
		mTvRight.setVisibility(View.VISIBLE);
		return this;
	}

	public TitleBar setTextRight(String contentRes) {
		mTvRight.setText(contentRes);
		mTvRight.setVisibility(View.VISIBLE);
		return this;
	}

	public TitleBar setImageRight(int contentResourceID) {
		mIvRight.setImageResource(contentResourceID);
		mIvRight.setVisibility(View.VISIBLE);
		return this;
	}

	public TitleBar setImageRight(Drawable drawable) {
		mIvRight.setImageDrawable(drawable);
		mIvRight.setVisibility(View.VISIBLE);
		return this;
	}

	/**
	 * Replaces any earlier click listeners on the three views. The listener is called on each tap,
	 * so a null listener would fail only when a view is clicked.
	 */
	public TitleBar setTitleBarListener(final TitleBarListener titleBarListener) {
		mTvRight.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				titleBarListener.rightClick();
			}
		});
		mIvRight.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
                titleBarListener.rightClick();

			}
		});
		mIbtnBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				titleBarListener.leftClick();
			}
		});
		return this;
	}

	public interface TitleBarListener {

		public void leftClick();

		public void rightClick();
	}

}
