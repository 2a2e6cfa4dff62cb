/*
 * ImageView that draws its bitmap clipped to an oval filling the view, with a ring on top and,
 * when showEdit is set, an edit badge in the lower right. Bitmaps from setImageBitmap or
 * setImageResource go into a field that onDraw reads; with none set, onDraw loads face_default.
 * Drawing composites onto a cached white oval mask with Porter-Duff modes on a software layer.
 */
package com.dornemex.mylibrary.customwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.eltara.courier.base.R;

/**
 * 自定义可编辑圆形图标
 */
public class CircleImageView extends ImageView {

	private Rect bitmapRect = new Rect();
	private Bitmap bitmap;
	private Context mCtx;
	private PaintFlagsDrawFilter pdf = new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);// 抗锯齿
	private Paint paint = new Paint();
	/**
	 * White oval mask, built once on the first draw that has a bitmap, using the view size at that
	 * time.
	 */
	private Bitmap mDstB = null;
	private Bitmap edit = null;
	private PorterDuffXfermode xfermode = new PorterDuffXfermode(
			PorterDuff.Mode.MULTIPLY);
	private PorterDuffXfermode xfermode_ATOP = new PorterDuffXfermode(
			PorterDuff.Mode.SRC_ATOP);
	private boolean showEdit = false;
	private Paint circlePaint;
	//边框颜色
	private int mFrameColor = Color.WHITE;

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint.setStyle(Paint.Style.STROKE);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setAntiAlias(true);
		init(context, attrs);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setAntiAlias(true);
		init(context, attrs);
	}

	public CircleImageView(Context context) {
		super(context);
		paint.setStyle(Paint.Style.STROKE);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setAntiAlias(true);
		init(context, null);
	}

	private void init(Context context, AttributeSet attrs) {
		mCtx = context;
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (attrs != null) {
			TypedArray ta = context.obtainStyledAttributes(attrs,
					R.styleable.circleImageView);
			showEdit = ta.getBoolean(R.styleable.circleImageView_showEdit,
					false);
			// The badge is decoded only when showEdit is true, and onDraw uses it only in that
			// case.
			if(showEdit){
				creatEditBitMap();
			}
			ta.recycle();
		}
		
	}

	void creatEditBitMap() {
		edit = BitmapFactory.decodeResource(getResources(),R.drawable.face_edit);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {//用于加载本地图片
		// Stored in the field onDraw reads; this call does not set ImageView's own drawable.
		bitmap = bm;
        invalidate();
	}

	public void setImageResource(int resId) {//可用于加载默认头像
		bitmap = BitmapFactory.decodeResource(mCtx.getResources(),
				resId);
		invalidate();
	}

	private Bitmap makeDst(int w, int h) {//生成圆形蒙板
		Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bm);
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(Color.parseColor("#ffffffff"));
		c.drawOval(new RectF(0, 0, w, h), p);
		return bm;
	}

	private Paint makeCircleFrame() {
		if (circlePaint == null) {
			circlePaint =  new Paint();
			circlePaint.setAntiAlias(true);
			circlePaint.setStyle(Paint.Style.STROKE);
			circlePaint.setColor(mFrameColor);
			circlePaint.setStrokeWidth(5);
		}
		return circlePaint;
	}

	public void setFrameColor(int frameColor){
		mFrameColor = frameColor;
		if (circlePaint == null){
			// mFrameColor is already updated, so the newly created paint uses the new color.
			circlePaint = makeCircleFrame();
		}else{
			circlePaint.setColor(frameColor);
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth(), h = getHeight();
		if(bitmap == null){
			bitmap = BitmapFactory.decodeResource(mCtx.getResources(),
					R.drawable.face_default);
			// Nothing is drawn this frame; the invalidate makes the next frame draw the default
			// picture.
			invalidate();
			return;
		}
		if (mDstB == null)
			mDstB = makeDst(w, h);
		bitmapRect.left = 0;
		bitmapRect.top = 0;
		bitmapRect.right = w;
		bitmapRect.bottom = h;
		canvas.save();
		canvas.setDrawFilter(pdf);
		canvas.drawBitmap(mDstB, 0, 0, paint);// 首先画上dst
		// MULTIPLY keeps the picture where the mask is opaque white and yields zero alpha outside
		// the oval, which clips the picture to the circle.
		paint.setXfermode(xfermode);
		canvas.drawBitmap(bitmap , null, bitmapRect, paint);//按bitmapRect缩放绘制
		if(showEdit){
			// Badge is 7/24 of each side: for a 240-pixel view it is 70 pixels and is drawn at
			// 170,170.
			int wd = w*7/24,hd = h*7/24;
			edit = Bitmap.createScaledBitmap(edit, wd, hd,true);
			// SRC_ATOP draws the badge only where the circle already has alpha, so its parts
			// outside the oval are cut off.
			paint.setXfermode(xfermode_ATOP);
			canvas.drawBitmap(edit,w-wd,h-hd,paint);
		}
		paint.setXfermode(null);
		//圆形边框
		float cx = w/2f;
		float cy = h/2f;
		// Inset by half the 5-pixel stroke: for 100x100 the radius is 47.5, so the ring spans 45
		// to 50 from the centre and stays inside the view.
		float radius = (float) Math.min((w-5)/2f,(h-5)/2.0);
		canvas.drawCircle(cx,cy,radius,makeCircleFrame());
		canvas.restore();
	}

}
