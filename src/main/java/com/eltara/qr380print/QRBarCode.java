/*
 * Wraps a single barcode draw call. Content, line width and height are set at construction, and
 * only the line width can be changed later. The public x and y set the position, and print sends
 * the barcode to the printer.
 */
package com.eltara.qr380print;

import com.qr.print.PrintPP_CPCL;

public class QRBarCode {

	public int x;
	public int y;

	private PrintPP_CPCL printer;
	private String content; //条码内容
	private int lineWidth;//线宽
	private int height; //高度

	public QRBarCode(PrintPP_CPCL printer,String content,int lineWidth,int height) {
		this.printer = printer;
		this.content = content;
		this.lineWidth = lineWidth;
		this.height = height;
	}

	public void setLineWidth(int lineWidth) {
		this.lineWidth = lineWidth;
	}

	/**
	 * 打印条码
	 */
	public void print(){
		printer.drawBarCode(x,y,content,1,0,lineWidth,height);
	}

}
