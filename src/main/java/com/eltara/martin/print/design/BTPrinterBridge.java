package com.eltara.martin.print.design;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Describe: 打印相关操作
 */
public interface BTPrinterBridge {
    /**
     * 连接蓝牙
     * @param mac
     * @param name
     */
    void connect(Context context, String mac, String name);
    /**
     * Ends the session opened by connect.
     */
    void disConnect();
    /**
     * connect returns nothing, so this is the only way a caller learns whether the port actually
     * opened.
     */
    boolean isConnect();

    /**
     * 设置打印纸大小
     * @param width 打印纸宽度
     * @param height 打印纸高度
     * @param isGap 是否是有间隙的打印纸
     */
    void pageSetup(int width, int height, boolean isGap);

    /**
     * 打印图片
     * @param x
     * @param y
     * @param bitmap
     */
    void drawImage(int x, int y, Bitmap bitmap);

    /**
     * 绘制线条
     * @param startX
     * @param startY
     * @param endX
     * @param endY
     * @param lineThick
     */
    void drawLine(int startX, int startY, int endX, int endY, int lineThick);

    /**
     * 打印文字
     * @param x 绘制点的x坐标
     * @param y 绘制点的y坐标
     * @param content 文字内容
     * @param fontSize 文字大小
     * @param isBold 是否加粗
     * @param isReverse 是否反色
     */
    void drawText(int x, int y, String content, int fontSize, boolean isBold, boolean isReverse);

    /**
     * 打印文字，当文字长度超过一行时，自动换行
     * @param x 绘制点的x坐标
     * @param y 绘制点的y坐标
     * @param content 文字内容
     * @param fontSize 文字大小
     * @param isBold 是否加粗
     * @param isReverse 是否反色
     */
    void drawText(int x, int y, int rectWidth, int rectHeight, String content, int fontSize, boolean isBold, boolean isReverse);
    /**
     * 打印内容
     * @param usePopPrint 是否使用POS小票打印模式
     * @param isGap 是否是有间隙的标签打印纸
     */
    void print(boolean usePopPrint, boolean isGap);

    /**
     * 绘制二维码
     * @param x
     * @param y
     * @param JklVersion
     * @param content
     */
    void drawQrCode(int x, int y, int JklVersion, String content);

    /**
     * The units of lineThickness differ per implementation: the HM bridge sends lineThickness - 1,
     * while the others pass it through unchanged.
     */
    void drawBarCode(int x, int y, int codeType, int lineThickness, String number);
}
