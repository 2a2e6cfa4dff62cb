/*
 * Builds a test screen that loads a bundled GIF through Glide, takes single frames from its
 * decoder and shows each one as a fixed-size thumbnail. The activity gives its base class a title
 * and a layout. Once the GIF resource is ready, the callback resets the decoder, steps through
 * frames and appends one ImageView per frame to the container.
 */
package com.eltara.martin.test;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.eltara.annotation.FVBId;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.util.ToolUtil;

public class TestGifPage extends TitleFragmentActivity {

	/**
	 * The ready callback adds views to this container, so it has to be bound before the GIF
	 * finishes loading.
	 */
	@FVBId(R.id.page_test_gif_container)
	private LinearLayout mGifPicContainer;

	@Override
	protected void onClickNotBack(View v) {

	}

	@Override
	protected String getTitleText() {
		return "测试gif加载";
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.page_test_gif;
	}

	@Override
	protected void childCreateThing() {
		// SOURCE caching keeps the original GIF bytes on disk, and asGif makes the target receive
		// a GifDrawable with an accessible decoder.
		Glide.with(this)
			.load(R.drawable.find_order_info_finding)
			.asGif()
			.diskCacheStrategy(DiskCacheStrategy.SOURCE)
			.into(new SimpleTarget<GifDrawable>(){
				@Override
				public void onResourceReady(GifDrawable resource, GlideAnimation<? super GifDrawable> glideAnimation) {
					GifDecoder decoder = resource.getDecoder();
					// Resetting and then advancing once puts the decoder on the first frame. Each
					// loop pass reads the current frame and then advances.
					decoder.resetFrameIndex();
					decoder.advance();
					// Exactly nine frames are requested, whatever the GIF's own frame count.
					for (int i = 0; i != 9; i++) {
						Bitmap bitmap = decoder.getNextFrame();
						ImageView imageView = new ImageView(TestGifPage.this);
						imageView.setImageBitmap(bitmap);
						// The same size is used for width and height, so every thumbnail is
						// square.
						int size = ToolUtil.dp2px(60);
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
						mGifPicContainer.addView(imageView, layoutParams);
						decoder.advance();
					}
				}
			});
	}

}
