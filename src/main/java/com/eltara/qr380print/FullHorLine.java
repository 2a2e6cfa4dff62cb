/*
 * Draws a horizontal line of width 2 that runs from x 0 to x 576. setY puts both endpoints on one
 * row, and print then sends the line to the printer.
 */
package com.eltara.qr380print;

import com.qr.print.PrintPP_CPCL;

public class FullHorLine {

	private final int WIDTH_TOTAL = 576;
	private final int WIDTH_LINE = 2;

	public int start_x = 0;
	public int start_y;
	public int end_x = WIDTH_TOTAL;
	public int end_y;

	private PrintPP_CPCL printer;

	public FullHorLine(PrintPP_CPCL printer) {
		this.printer = printer;
	}

	public void setY(int y){
		start_y = y;
		end_y = y;
	}

	public void print(){
		printer.drawLine(WIDTH_LINE,start_x,start_y,end_x,end_y,true);
	}
}
