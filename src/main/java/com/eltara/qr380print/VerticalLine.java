/*
 * Draws a vertical line of width 2. setX puts both endpoints on one column, and callers set
 * start_y and end_y directly before calling print.
 */
package com.eltara.qr380print;

import com.qr.print.PrintPP_CPCL;

public class VerticalLine {

	public int start_x;
	public int start_y;
	public int end_x;
	public int end_y;

	private int lineWidth = 2;

	private PrintPP_CPCL printer;

	public VerticalLine(PrintPP_CPCL printer) {
		this.printer = printer;
	}

	public void setX(int x){
		start_x = x;
		end_x = x;
	}

	public int getX(){
		return start_x;
	}

	public void print(){
		printer.drawLine(lineWidth,start_x,start_y,end_x,end_y,true);
	}
}
