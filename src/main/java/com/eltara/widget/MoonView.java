/*
 * Animates a waxing and waning crescent moon and twinkling stars on black, one frame per drawSelf
 * call. The first call sizes everything from the canvas and creates the stars. Later calls slide a
 * black circle across the white moon, then each star draws itself and steps its own brightness.
 * super.drawSelf runs after this frame's painting.
 */
package com.eltara.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Random;

public class MoonView extends MyBaseSurfaceView {
    private Paint paint;
    private int mFirstCircleX;
    private int mFirstCircleY;
    private int mSecondCircleX;
    private int mSecondCircleY;

    private ArrayList<Star> stars;
    private final int TYPE_INCREASE = 0;//增大
    private final int TYPE_DECREASE = 1;//减小
    private int type = TYPE_INCREASE;
    private int radiu;
    private final int starCount = 10;
    /**
     * -100 marks "not yet sized"; drawSelf replaces it with the canvas size on its first call.
     */
    private int width = -100;
    private int height = -100;



    public MoonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    private final int maxSize = 10;

    @Override
    protected void drawSelf(Canvas canvas) {
        //第一次进来的时候初始化参数
        if (width == -100){
            width = canvas.getWidth();
            height = canvas.getHeight();
            // The radius is an eighth of the width: an 800 px canvas gives 100, with the moon
            // centred at (500, height/2 - 100).
            radiu = width / 4 / 2;
            mSecondCircleX = mFirstCircleX = width / 2 + radiu;
            // Both circles start on the same centre with the same radius, so at first the black
            // one fully covers the white one.
            mSecondCircleY = mFirstCircleY = height / 2 - radiu;
            stars = new ArrayList<>();
            for (int i = 0; i < starCount; i++) {
                makeAStar();
            }
        }else {
            //让第二个圆增大或者减小
            int dx = mSecondCircleX - mFirstCircleX;
            int dy = mSecondCircleY - mFirstCircleY;
            double distance = Math.sqrt(dx*dx + dy*dy);//两个圆心的距离
            // Direction flips when the centres are more than one diameter apart or closer than 2
            // px. Each step moves 1 px on both axes, about 1.41 px of distance, so with radius 100
            // the black circle travels about 142 frames out before turning back.
            if (distance > radiu * 2){
                type = TYPE_DECREASE;
            }else if (distance < 2){
                type = TYPE_INCREASE;
            }
            if (type == TYPE_INCREASE){
                mSecondCircleX--;
                mSecondCircleY--;
            }else {
                mSecondCircleX++;
                mSecondCircleY++;
            }
        }
        //画底色
        canvas.drawColor(Color.BLACK);
        drawMoon(canvas);
        drawStar(canvas);
        super.drawSelf(canvas);
    }

    private void drawStar(Canvas canvas) {
        for (int i = 0; i < stars.size(); i++) {
            stars.get(i).draw(canvas);
        }
    }

    private void drawMoon(Canvas canvas) {
        paint.setColor(Color.WHITE);
        canvas.drawCircle(mFirstCircleX,mFirstCircleY,radiu,paint);
        paint.setColor(Color.BLACK);
        canvas.drawCircle(mSecondCircleX,mSecondCircleY,radiu,paint);
    }

    private class Star{
        int x;
        int y;
        int color;
        boolean shouldIncrease = true;
        int size;
        public Star(int x,int y,int color,int size){
            this.x = x;
            this.y = y;
            this.color = color;
            this.size = size;
        }

        public void draw(Canvas canvas) {
            int r = Color.red(this.color);
            // Brightness is kept in the red channel, since every star colour has equal r, g and b.
            int level = r/10;
            // Draws r/10 halo rings from the outermost inward, each 1 px smaller and 10 greys
            // brighter. With r = 125 that gives 12 rings, from radius size+12 at grey 5 to size+1
            // at grey 115.
            for (int i=level;i>0;i--){
                int mColor = r-i*10;
                mColor = Color.argb(255,mColor,mColor,mColor);
                paint.setColor(mColor);
                canvas.drawCircle(x,y,this.size+i*1,paint);
            }
            paint.setColor(color);
            canvas.drawCircle(x,y,this.size,paint);
            if (shouldIncrease){
                r = r+10;
            }else {
                r = r - 10;
            }
            // Brightness moves 10 per frame and bounces at the ends, clamped to 0–255.
            if (r<=0){
                r = 0;
                shouldIncrease = true;
            }else if (r>=255){
                r = 255;
                shouldIncrease = false;
            }
            this.color = Color.argb(255,r,r,r);

        }
    }

    private void makeAStar() {
        Random random = new Random();
        // nextInt needs a positive bound, so this relies on a canvas with non-zero width and
        // height; sizes come out 0–9 and greys 0–254.
        int x = random.nextInt(width);
        int y = random.nextInt(height);
        int mColor = random.nextInt(255);
        int color = Color.argb(255,mColor,mColor,mColor);
        int size = random.nextInt(maxSize);
        Star star = new Star(x,y,color,size);
        stars.add(star);
    }

}
