/*
 * Holds one piece of text with its font size, bold flag and position. print chooses a drawText
 * overload: if width or height is still zero it draws at x, y alone, and otherwise it also passes
 * the width and height box.
 */
package com.eltara.qr380print;

import com.qr.print.PrintPP_CPCL;

/**
 * 负责生成打印时的文字
 */
public class QRText {

	/**
	 * 文字大小
	 */
	private int fontsize = 1;
	private int bold = 0;
	public int width ;
	public int height ;

	public int x;
	public int y;

	private PrintPP_CPCL printer;
	private String content;

	public QRText(PrintPP_CPCL printer,int fontsize,boolean isBold,String content) {
		this.printer = printer;
		this.content = content;
		this.fontsize = fontsize;
		// The boolean is stored as 1 or 0 because drawText receives bold as an int.
		this.bold = isBold?1:0;
	}

	public void print(){
		if(width == 0 || height == 0){
			printer.drawText(x, y, content, fontsize, 0, bold, false, false);
		}else {
			printer.drawText(x, y, width, height, content, fontsize, 0, bold, false, false);
		}
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
