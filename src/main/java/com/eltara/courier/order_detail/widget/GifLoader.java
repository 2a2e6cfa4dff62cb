/*
 * ImageView subclass holding a Handler bound to the constructing thread's looper, a GifDrawable
 * field and a flag that stopAnimThread sets to false. Drawing is left to ImageView.
 */
package com.eltara.courier.order_detail.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public class GifLoader extends ImageView {

	private final Handler handler = new Handler();
	private boolean animThreadAlive = true;
	private GifDrawable drawable;

	public GifLoader(Context context) {
		super(context);
	}

	public GifLoader(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void stopAnimThread(){
		animThreadAlive = false;
	}



	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
}
