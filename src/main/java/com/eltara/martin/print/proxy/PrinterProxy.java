/*
 * Abstract drawing interface that each printer backend implements: connect, set up a page, draw
 * images, lines, text, barcodes and QR codes, then print. The scale hooks default to no scaling,
 * and getRealPosition and getRealFontSize apply them to raw values.
 */
package com.eltara.martin.print.proxy;

import android.graphics.Bitmap;

public abstract class PrinterProxy {

    public abstract void connect(String address);

    public abstract void disConnect();

    public abstract boolean isConnect();
    //打印机初始准备
    public abstract void pageSetup(int width,int height,boolean fan);
    //画图片
    public abstract void drawImage(int left, int top, Bitmap bitmap);
    //画直线
    public abstract void drawLine(int startX, int startY, int stopX, int stopY, int width);
    //画文字,没有自动换行,原始画带
    public abstract void drawText(int left, int top, String text, int textSize, boolean bold, boolean fan);
    //有自动换行 maxWidth 最大显示长度 maxHeight :最大高度
    //fontSize ，字体大小
    public abstract void drawText(int left, int top,int maxWidth,int maxHeight, String text, int fontSize, boolean bold, boolean fan);

    public abstract void drawBarCode(int left, int top , int width ,int height,String code);
    public abstract void drawQrCode(int left, int top , int width ,String code);


    public abstract void print();

    /**
     * pos机需要将位置的各项参数作指定的修改
     * @return 是否需要缩放
     */
    public boolean needScale(){
        return false;
    }

    /**
     * pos机需要将位置的各项参数作指定的修改
     * 位置的缩放比例
     * @return 返回需要修改的比例
     */
    public float getPositionScale(){
        return 1;
    }

    /**
     * pos机需要将字体大小作指定修改
     * 字体大小的缩放比例
     * @return 返回需要修改的比例
     */
    public float getFontSizeScale() {
        return 1;
    }

    protected int getRealPosition(int position){
        // Adding 0.5 before the int cast rounds non-negative results to the nearest integer:
        // position 10 at scale 0.75 gives 7.5 + 0.5 = 8. With the default scale 1 the value is
        // unchanged.
        return (int)(position*getPositionScale()+0.5);
    }
    protected int getRealFontSize(int fontSize){
        // Uses the same rounding as getRealPosition with the font size scale, so size 24 at scale
        // 0.5 gives 12.
        return (int)(fontSize*getFontSizeScale()+0.5);
    }
}
