/*
 * Hosts a BrightZoneView inflated from its own layout and forwards the top and bottom y
 * coordinates of the highlighted band to it.
 */
package com.eltara.courier.order_detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;

/**
 * 高亮区域容器
 */

public class BrightZoneContainer extends RelativeLayout {

	@FVBId(R.id.view_bright_zone_container_bright_zone)
	private BrightZoneView mBrightZone;

	public BrightZoneContainer(Context context) {
		this(context, null);
	}

	public BrightZoneContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The layout is inflated into this container before LW.go(this) runs, so the annotated
		// child field is only used once the view tree exists.
		View.inflate(context, R.layout.view_bright_zone_container, this);
		LW.go(this);
	}

	/**
	 * 设置高亮区域顶部和底部y坐标
	 */
	public void setBrightZone(int top, int bottom) {
		mBrightZone.setBrightZone(top, bottom);
	}
}
