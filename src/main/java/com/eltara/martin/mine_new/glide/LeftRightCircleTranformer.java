/*
 * Glide bitmap transformation that clips a landscape image to a stadium shape: a rectangle whose
 * left and right ends are semicircles as tall as the image. transform builds the outline from two
 * straight lines and two half arcs. It paints the source through a shader onto a bitmap of the
 * source size. Square and portrait images are returned untouched, and getId gives Glide its cache
 * key.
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

/**
 * 将宽大于高的图片裁成左右两端为半圆的形状
 */
public class LeftRightCircleTranformer extends BitmapTransformation {

    public LeftRightCircleTranformer(Context context) {
        super(context);
    }

    /**
     * 将一个宽大于高的长方形图片裁成左右两端为半圆的形状，其他图片原样返回
     *
     * @param pool        一个管理bitmap的池子，里面存放了很多bitmap；
     * @param toTransform 要处理的长方形图片；
     */
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        //图片的宽高
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Square or taller images skip clipping and come back as the same bitmap object.
        if (height < width) {
            // For example, a 300x100 image gets a radius of 50. The top edge runs from x 50 to
            // 250, the right arc uses the square x 200 to 300, and the left arc uses x 0 to 100.
            Path path = new Path();
            //从上边左半圆结束处开始
            path.moveTo(height / 2, 0);
            //从左向右
            path.lineTo(width - height / 2, 0);
            // The rightmost height-by-height square. Sweeping 180 degrees from -90 traces its
            // right half from top to bottom.
            RectF rectF = new RectF(width - height, 0, width, height);
            //右边的半圆
            path.arcTo(rectF, -90, 180);
            //沿下边回到左边
            path.lineTo(height / 2, height);
            // Starting at 90, the bottom, and sweeping 180 ends at the top of this square's left
            // half, where close joins the path back to its start.
            RectF rectF2 = new RectF(0, 0, height, height);
            //左边的半圆
            path.arcTo(rectF2, 90, 180);
            path.close();
            // The output has the source size; outWidth and outHeight are ignored.
            Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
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
            return bitmap;
        }
        return toTransform;
    }

    @Override
    public String getId() {
        // The same name is returned for every instance, since the shape depends only on the
        // image's own size.
        return getClass().getSimpleName();
    }
}
