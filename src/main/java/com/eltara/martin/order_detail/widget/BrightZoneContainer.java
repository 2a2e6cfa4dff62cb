/*
 * Wraps a BrightZoneView inflated from its own layout and passes zone coordinates to it.
 */
package com.eltara.martin.order_detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;

public class BrightZoneContainer extends RelativeLayout {
	@FVBId(R.id.view_bright_zone_container_bright_zone)
	private BrightZoneView mBrightZone;
	
	public BrightZoneContainer(Context context) {
		this(context, null);
	}

	/**
	 * This constructor inflates the layout and binds mBrightZone through LW.go; the
	 * one-argument constructor delegates here.
	 */
	public BrightZoneContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		View.inflate(context, R.layout.view_bright_zone_container, this);
		LW.go(this);
	}
	
	/**
	 * x and y go unchanged to mBrightZone, which is bound only after inflation and LW.go.
	 */
	public void setBrightZone(int x, int y){
		mBrightZone.setBrightZone(x, y);
	}

}
