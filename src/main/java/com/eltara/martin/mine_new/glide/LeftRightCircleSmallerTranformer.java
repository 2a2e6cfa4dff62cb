/*
 * Glide bitmap transformation that clips an image to a rectangle with four rounded corners of a
 * fixed 12 dp radius. transform traces the outline as straight edges joined by quarter arcs. It
 * then fills that outline on a bitmap of the source's size, painting through a shader over the
 * source image. getId supplies the cache key Glide uses for the result.
 */
package com.eltara.martin.mine_new.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.eltara.util.ToolUtil;

/**
 * 将图片裁成四个角各带一个圆角的形状
 */
public class LeftRightCircleSmallerTranformer extends BitmapTransformation {
    /**
     * Converted to pixels once per instance. Each corner arc is drawn inside a square twice this
     * size.
     */
    private final int circleRadius = ToolUtil.dp2px(12);

    public LeftRightCircleSmallerTranformer(Context context) {
        super(context);
    }

    /**
     * 将一个长方形图片的四个角裁成圆角
     *
     * @param pool        一个管理bitmap的池子，里面存放了很多bitmap；
     * @param toTransform 要处理的长方形图片；
     */
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        //源图的宽高
        int sourceWidth = toTransform.getWidth();
        int sourceHeight = toTransform.getHeight();
        // For example, with a 200x100 bitmap and a 24 px radius, the top edge runs from x 24 to
        // 176, and the top-right arc's oval spans x 152 to 200 and y 0 to 48.
        Path path = new Path();
        //从上边的左端开始
        path.moveTo(circleRadius, 0);
        //画个线，从左上角到右上角
        path.lineTo(sourceWidth - circleRadius, 0);
        //右上角的圆角
        RectF rectF = new RectF(sourceWidth - circleRadius * 2, 0, sourceWidth, circleRadius * 2);
        // Angles are in degrees clockwise from the positive x axis. Starting at -90 begins at the
        // top of the oval, and a 90 sweep ends at its right side; each later arc follows on from
        // where the previous line stopped.
        path.arcTo(rectF, -90, 90);
        //沿右边往下
        path.lineTo(sourceWidth, sourceHeight - circleRadius);
        //右下角的圆角
        RectF rectF2 = new RectF(sourceWidth - circleRadius * 2, sourceHeight - circleRadius * 2, sourceWidth, sourceHeight);
        path.arcTo(rectF2, 0, 90);
        //倒着弧线加上直线跑回去；
        path.lineTo(circleRadius, sourceHeight);
        RectF rectF3 = new RectF(0, sourceHeight - circleRadius * 2, circleRadius * 2, sourceHeight);
        path.arcTo(rectF3, 90, 90);
        path.lineTo(0, circleRadius);
        RectF rectF4 = new RectF(0, 0, circleRadius * 2, circleRadius * 2);
        path.arcTo(rectF4, 180, 90);
        path.lineTo(circleRadius, 0);
        //将path围成一个圈
        path.close();
        //申请目标尺寸的图片
        Bitmap bitmap = pool.get(sourceWidth, sourceHeight, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(sourceWidth, sourceHeight, Bitmap.Config.ARGB_8888);
        }
        //生成画布，画布传入了目标尺寸的bitmap
        Canvas canvas = new Canvas(bitmap);
        //创建笔；
        Paint paint = new Paint();
        //设置画笔画图片的着色器；
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        //抗锯齿
        paint.setAntiAlias(true);
        //按路径绘制图片；
        canvas.drawPath(path, paint);
        // Only pixels inside the path are drawn, so the corners outside the curves keep whatever
        // the target bitmap held.
        return bitmap;
    }

    @Override
    public String getId() {
        // The name is the same for every instance, which matches the output only because the
        // radius is fixed.
        return getClass().getSimpleName();
    }
}
