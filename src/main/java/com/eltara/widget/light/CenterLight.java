/*
 * Paints a dark translucent overlay over the whole screen with a lit beam that starts narrow at
 * the top centre and fans out downward. init precomputes everything from the display size: a stack
 * of trapezoid slices for the beam, each with its own colour, plus two side polygons. draw then
 * fills the side polygons and a lower rectangle with the background colour, followed by the beam
 * slices from top to bottom.
 */
package com.eltara.widget.light;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.baidu.android.common.logging.Log;

import java.util.ArrayList;
import java.util.List;

public class CenterLight extends View {
    private Paint paint;
    private List<Path> paths;
    private List<Integer> colors;
    private int screenWidth;
    private int screenHeight;
    private Path backgroundPath1;
    private Path backgroundPath2;

    /**
     * These values are static, so each instance's init overwrites them for every CenterLight.
     */
    private static int WIDTH_LIGHT;
    private static int LENGTH_SPREAD;
    private static double ANGEL_SPREAD;
    private static int COLOR_LIGHTEST;
    private static int COLOR_BACKGROUND;
    private static int QUANTITY_GRADIENT;


    public CenterLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    private void init() {
//        窗口管理，用来获取屏幕大小
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        // Sizes come from the full display, not from this view's layout bounds.
        wm.getDefaultDisplay().getSize(point);
        screenWidth = point.x;
        screenHeight = point.y;
        paint = new Paint();
        paths = new ArrayList<>();
        colors = new ArrayList<>();
//        光线起始宽度
        WIDTH_LIGHT = screenWidth / 20;
//        光线底部距离屏幕顶部距离
        LENGTH_SPREAD = screenHeight / 3 * 2;
//        光线扩展角度
        ANGEL_SPREAD = 20;
//        光线最亮处透明度
        COLOR_LIGHTEST = 0x00000000;
//        与光线等高处背景色
        COLOR_BACKGROUND = 0xdd000000;
//        光线渐变过渡层
        QUANTITY_GRADIENT = LENGTH_SPREAD / 5;
        //        路径点
        Point point1 = new Point();
        Point point2 = new Point();
        Point point3 = new Point();
        Point point4 = new Point();
        int leftend = (screenWidth - WIDTH_LIGHT) / 2;
        point1.x = leftend;
        point1.y = 0;
        point2.x = point1.x + WIDTH_LIGHT;
        point2.y = 0;
        Path path;
        int alphabg, alphalig;
        float alphar, alphari;
        alphalig = Color.alpha(COLOR_LIGHTEST);
        alphabg = Color.alpha(COLOR_BACKGROUND);
        int color = 0;
        alphar = alphalig - alphabg;
        // Alpha step per slice. With 0x00 at the top and 0xdd (221) below, and for example 256
        // slices, the step is -221/255, so the alpha grows by about 0.87 per slice.
        alphari = alphar / (QUANTITY_GRADIENT - 1);
        for (int i = 0; i < QUANTITY_GRADIENT; i++) {
            if (i == QUANTITY_GRADIENT - 1) {
                point3.y = LENGTH_SPREAD;
            } else {
                // Each slice is LENGTH_SPREAD / QUANTITY_GRADIENT tall. On a 1080x1920 screen that
                // is 1280 / 256 = 5 px. The last slice is forced to end exactly at LENGTH_SPREAD,
                // so rounding leaves no gap.
                point3.y = LENGTH_SPREAD / QUANTITY_GRADIENT + point1.y;
            }
            // Widens the left edge by tan(20°) times the slice height. For 5 px that is 1.82, so
            // from x=513 we get (int)(511.68) = 511. Integer truncation therefore moves the edge 2
            // px per slice.
            point3.x = (int) (point1.x - Math.tan(ANGEL_SPREAD * Math.PI / 180) * LENGTH_SPREAD / QUANTITY_GRADIENT + 0.5);
            point4.y = point3.y;
            // The right edge mirrors the left edge around the screen centre.
            point4.x = screenWidth - point3.x;
            path = new Path();
            path.moveTo(point1.x, point1.y);
            path.lineTo(point2.x, point2.y);
            path.lineTo(point4.x, point4.y);
            path.lineTo(point3.x, point3.y);
            path.close();
            paths.add(path);
//            当前段的下边即下一段路径的上边
            point1.x = point3.x;
            // The next slice starts from this slice's bottom corners, so the slices tile without
            // overlap.
            point1.y = point3.y;
            point2.x = point4.x;
            point2.y = point4.y;
            // Rounded alpha for slice i: 0 at the top, rising linearly toward 221.
            int tst = (int) (alphalig - (alphari * i) + 0.5);
            if (i == QUANTITY_GRADIENT - 1) {
                // The bottom slice takes the background colour itself, so the beam's lower end
                // blends into the overlay below it.
                color = COLOR_BACKGROUND;
            } else {
                color = Color.argb(tst, 0x00, 0x00, 0x00);
            }
            Log.d("color", "color=" + Integer.toHexString(color));
            colors.add(color);
        }
//        多边形图形path
        backgroundPath1 = new Path();
        backgroundPath1.moveTo(0, 0);
        backgroundPath1.lineTo(leftend, 0);
        // The final bottom-left corner of the beam, so the side polygons meet the beam's outer
        // edges exactly.
        int leftEndlower = point3.x;
        backgroundPath1.lineTo(leftEndlower, LENGTH_SPREAD);
        backgroundPath1.lineTo(0, LENGTH_SPREAD);
        backgroundPath1.close();
        backgroundPath2 = new Path();
        backgroundPath2.moveTo(screenWidth, 0);
        backgroundPath2.lineTo(screenWidth - leftend, 0);
        backgroundPath2.lineTo(screenWidth - leftEndlower, LENGTH_SPREAD);
        backgroundPath2.lineTo(screenWidth, LENGTH_SPREAD);
        backgroundPath2.close();
    }


    public CenterLight(Context context) {
        super(context);
        init();
    }

    @Override
    public void draw(Canvas canvas) {
        // Calling super first draws the view's normal content, which the overlay then paints over.
        super.draw(canvas);
//        画上半灰色背景，依靠两个多边形组成
        paint.setColor(COLOR_BACKGROUND);
        canvas.drawPath(backgroundPath1, paint);
        canvas.drawPath(backgroundPath2, paint);
//        画下半灰色背景
        canvas.drawRect(0, LENGTH_SPREAD,
                screenWidth, screenHeight, paint);
//        画光路
        for (int i = 0; i < QUANTITY_GRADIENT; i++) {
            // colors and paths are filled in the same loop, so index i pairs each slice with its
            // own shade.
            paint.setColor(colors.get(i));
            canvas.drawPath(paths.get(i), paint);
        }
    }
}
