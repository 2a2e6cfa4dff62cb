/*
 * Plain holder that JShareUtil fills field by field for one mini-program share; every field is
 * public and mutable, and nothing checks that the fields agree with one another.
 */
package com.eltara.courier.jiguang;

import android.graphics.Bitmap;

/**
 * A WeChat mini-program share item (mapped to ShareMiniData by MapperShareData): the web page
 * shown where no mini program opens (url), the card's title, text and picture (imageData or
 * imagePath), and the mini program (miniProgramUserName) with the page to open (miniProgramPath).
 */
public class JGMin {
    /** mini-program type: 0 release */
    public int type;
    public String title;
    public String content;
    public String url;
    public Bitmap imageData;
    /**
     * getYXUMMin sets this and clears imageData, so an item carries either a remote picture path
     * or a bitmap.
     */
    public String imagePath;
    public String miniProgramPath;
    public String miniProgramUserName;
}
