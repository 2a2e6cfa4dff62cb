/*
 * Lays out and prints a three-part waybill label through the PrintPP_CPCL printer: a tall delivery
 * stub, a recipient-customer stub and a sender-customer stub stacked on one 576 by 1400 page.
 * print() sets the page size, then works out every coordinate from the spacing fields and the icon
 * height, and draws boxes, rules, barcodes and PrintInfo text in a single top-to-bottom pass. It
 * ends by sending the page with a print call chosen by printOrientation. The printer and info
 * references come from the constructor, and print() does nothing when printer is null. Before
 * drawing any payment text, print() rewrites info.payment on the shared PrintInfo, so all three
 * stubs and the caller see the new value.
 */
package com.eltara.qr380print;

import com.google.zxing.common.StringUtils;
import com.eltara.bean.PrintInfo;
import com.qr.print.PrintPP_CPCL;

public class SFPrinter {
	/**
	 * Page size given to pageSetup. Every x coordinate stays inside widthTotal, and the third box
	 * ends at heightTotal minus widthLine, which is 1397.
	 */
	int widthTotal = 576;
	int heightTotal = 1400;
	
	/**
	 * The first section runs from 0 to 696 and the second from 696 to 1000; the third takes the
	 * rest of heightTotal. Each box is pulled in by heightWhite at its section boundaries so
	 * neighbouring boxes never touch.
	 */
	int heightFirstTotal = 696;
	int heightSecondTotal = 304;
	
	/**
	 * Pixel heights used only in the spacing arithmetic. When reserving room, the code pairs
	 * drawText font argument 1 with fontsize1 (16), argument 2 with fontsize2 (24) and argument 5
	 * with fontsize5 (64).
	 */
	int fontsize1 = 16;
	int fontsize2 = 24;
	int fontsize3 = 32;
	int fontsize4 = 48;
	int fontsize5 = 64;
	int fontsize6 = 72;
	int fontsize7 = 96;
	
	
	/**
	 * Stroke width for every drawLine and drawBox call. It is also subtracted from heightTotal so
	 * the last box's bottom edge stays on the page.
	 */
	private int widthLine = 3;
	
	int firstOffsetRight = 5;
	int firstOffsetLeft = 5;
	int firstOffsetTop = 5;
	
	
	/**
	 * margin1 separates the big boxes from the vertical side caption, margin2 spaces the barcode
	 * block, margin3 pads text below a rule, and margin4 indents text from a cell's left edge.
	 */
	int margin1 = 3;
	int margin2 = 8;
	int margin3 = 2;
	int margin4 = 12;
	
	
	private int heightWhite = 16;

	PrintPP_CPCL printer;
	PrintInfo info;
	private int printOrientation;

	/**
	 * Only stores the references; nothing is sent to the printer until print() is called.
	 */
	public SFPrinter(PrintPP_CPCL printer, PrintInfo info,int printOrientation) {
		this.printer = printer;
		this.info = info;
		this.printOrientation=printOrientation;
	}

	/**
	 * Null text fields are concatenated into the printed strings as the text "null". A null
	 * kuaidiNum, destCode or payment throws when its length() or equals() is called.
	 */
	public void print() {
		if (printer != null) {
			printer.pageSetup(widthTotal, heightTotal);
			String contentFirstOutsideText = "顺丰派件存根";
			// The side caption is drawn as a column one character wide: 24*6 = 144 tall and 144/6
			// = 24 wide. It sits at x = 576-24-5 = 547 and y = 696-144-16 = 536, so it ends
			// exactly at the first box's bottom, 680.
			int heightFirstOutsideText = fontsize2*contentFirstOutsideText.length();
			int widthFirstOutsideText = heightFirstOutsideText/contentFirstOutsideText.length();
			int xFristOutsideText = widthTotal - fontsize2 - firstOffsetRight;
			int yFristOutsideText = heightFirstTotal - heightFirstOutsideText- heightWhite;
			printer.drawText(xFristOutsideText,yFristOutsideText,
					widthFirstOutsideText,heightFirstOutsideText,
					contentFirstOutsideText,2,0,1,false,false);
			
			// When there is no icon, 60 pixels are still reserved so the rest of the stub keeps
			// the same position.
			int bmpHeight = 60;
			if (info.Icon != null) {
				bmpHeight = info.Icon.getHeight();
				printer.drawGraphic(firstOffsetLeft, firstOffsetTop, info.Icon.getWidth(), info.Icon.getHeight(), info.Icon);
			}
			
			
			// With no icon the rule lands at 5+60+8 = 73. A taller icon pushes the barcode, the
			// number and the big box down by the same amount.
			int yLine = firstOffsetTop+bmpHeight+margin2;
			printer.drawLine(widthLine, firstOffsetLeft, yLine, xFristOutsideText, yLine,true);
			// The barcode width estimate counts the number in pairs: 11 modules per pair plus 35
			// fixed modules, times line width 4. For a 12-character number, c = 6, the width is
			// (66+35)*4 = 404 and the barcode is centred at x = (576-404)/2 = 86.
			int c = (info.kuaidiNum.length()+1)/2;
			int barcodeLineWidth = 4;
			int widthBarcode = (c*11+35)*barcodeLineWidth;
			int xBarcode = (widthTotal-widthBarcode)/2;
			int yBarcode = yLine+margin2;
			int heightBarcode = 80;
			printer.drawBarCode(xBarcode,yBarcode,info.kuaidiNum,1,0,barcodeLineWidth,heightBarcode);
			// The number text is estimated at 12 pixels per character (c*24). For c = 6 this gives
			// 144, centred at x = 216.
			int widthKuaidiNum = c*24;
			int xKuaidiNum = (widthTotal-widthKuaidiNum)/2;
			int yKuaidiNum = yBarcode+heightBarcode+margin2;
			printer.drawText(xKuaidiNum,yKuaidiNum,info.kuaidiNum,2,0,1,false,false);

			
			// With no icon the first box spans x 5..544 and y 201..680. Its right edge stops
			// margin1 short of the side caption at 547.
			int xBigBoxStart = firstOffsetLeft;
			int yBigBoxStart = yKuaidiNum+fontsize2+margin2;
			int xBigBoxEnd = xFristOutsideText-margin1;
			int yBigBoxEnd = heightFirstTotal-heightWhite;
			printer.drawBox(widthLine,xBigBoxStart,yBigBoxStart,xBigBoxEnd,yBigBoxEnd);
			
			// The lowest row is one small text line plus padding: 680-16-4 = 660. The two date
			// captions sit in it.
			int yLineHorenzontalFirstBottomFirst= yBigBoxEnd-fontsize1-margin3*2;
			printer.drawLine(widthLine,xBigBoxStart,yLineHorenzontalFirstBottomFirst,xBigBoxEnd,yLineHorenzontalFirstBottomFirst,true);
			
			int xTextFirstStartFirst = xBigBoxStart+margin4;
			int yTextFirstBottomFirstRow = yLineHorenzontalFirstBottomFirst+margin3;
			printer.drawText(xTextFirstStartFirst,yTextFirstBottomFirstRow,fontsize1*5,fontsize1,"寄件日期：",1,0,1,false,false);
			
			// The value column starts six small-font widths in (17+96 = 113), leaving room for a
			// five-character caption. Column x values used throughout are 17, 151, 286 and 421.
			int xTextFirstRealFirst = xTextFirstStartFirst+fontsize1*6;
			printer.drawText(xTextFirstRealFirst,yTextFirstBottomFirstRow,info.createTime,1,0,0,false,false);
			
			int xLineVerticalFirstMiddle = (xBigBoxStart+xBigBoxEnd)/2;
			int xTextFirstStartSecond = xLineVerticalFirstMiddle+margin4;
			printer.drawText(xTextFirstStartSecond,yTextFirstBottomFirstRow,fontsize1*5,fontsize1,"派件日期：",1,0,1,false,false);
			
			// Below the fixed 80-pixel row, the space left over is split into 5/27, 5/27 and 9/27
			// shares, and the top row gets what remains. With no icon, heightLeft is 660-201-80 =
			// 379, giving rows of 70 and 126. The rules then fall at 590, 510, 440 and 314. A tall
			// icon can shrink or even invert these rows.
			int heightSmallFive = fontsize1*5;
			int heightLeft = yLineHorenzontalFirstBottomFirst-yBigBoxStart-heightSmallFive;
			int heightBottomSecondRaw = (int)(heightLeft*5/27.0+0.5);
			int heightBottomForthRaw = heightBottomSecondRaw;
			int heightBottomFifthRaw = (int)(heightLeft*9/27.0+0.5);
			int yLineHorenzontalFirstBottomSecond = yLineHorenzontalFirstBottomFirst - heightBottomSecondRaw;
			printer.drawLine(widthLine,xBigBoxStart,yLineHorenzontalFirstBottomSecond,xBigBoxEnd,yLineHorenzontalFirstBottomSecond,true);
			int yLineHorenzontalFirstBottomThird = yLineHorenzontalFirstBottomSecond- heightSmallFive;
			printer.drawLine(widthLine,xBigBoxStart,yLineHorenzontalFirstBottomThird,xBigBoxEnd,yLineHorenzontalFirstBottomThird,true);
			int yLineHorenzontalFirstBottomForth = yLineHorenzontalFirstBottomThird- heightBottomForthRaw;
			printer.drawLine(widthLine,xBigBoxStart,yLineHorenzontalFirstBottomForth,xBigBoxEnd,yLineHorenzontalFirstBottomForth,true);
			int yLineHorenzontalFirstBottomFifth = yLineHorenzontalFirstBottomForth- heightBottomFifthRaw;
			printer.drawLine(widthLine,xBigBoxStart,yLineHorenzontalFirstBottomFifth,xBigBoxEnd,yLineHorenzontalFirstBottomFifth,true);
	
			// Vertical dividers: x 274 runs from 440 to the bottom, x 139 splits only the
			// signature row, and x 409 runs from the top to 440 and again from 510 to 660.
			printer.drawLine(widthLine,xLineVerticalFirstMiddle,yLineHorenzontalFirstBottomForth,xLineVerticalFirstMiddle,yBigBoxEnd,true);
			int xLineVerticalFirstMiddleLeft = (xBigBoxStart+xLineVerticalFirstMiddle)/2;
			printer.drawLine(widthLine,xLineVerticalFirstMiddleLeft,yLineHorenzontalFirstBottomSecond,xLineVerticalFirstMiddleLeft,yLineHorenzontalFirstBottomFirst,true);
			int xLineVerticalFirstMiddleRight = (xLineVerticalFirstMiddle+xBigBoxEnd)/2;
			printer.drawLine(widthLine,xLineVerticalFirstMiddleRight,yBigBoxStart,xLineVerticalFirstMiddleRight,yLineHorenzontalFirstBottomForth,true);
			printer.drawLine(widthLine,xLineVerticalFirstMiddleRight,yLineHorenzontalFirstBottomThird,xLineVerticalFirstMiddleRight,yLineHorenzontalFirstBottomFirst,true);
			
			// In the right half of the 510..590 band, four rules at 16-pixel steps (526, 542, 558,
			// 574) form the small rows for piece count, weights and fees.
			int yLineHorenzontalSmallFirst = yLineHorenzontalFirstBottomThird+fontsize1;
			printer.drawLine(widthLine,xLineVerticalFirstMiddle,yLineHorenzontalSmallFirst,xBigBoxEnd,yLineHorenzontalSmallFirst,true);
			int yLineHorenzontalSmallSecond = yLineHorenzontalSmallFirst+fontsize1;
			printer.drawLine(widthLine,xLineVerticalFirstMiddle,yLineHorenzontalSmallSecond,xBigBoxEnd,yLineHorenzontalSmallSecond,true);
			int yLineHorenzontalSmallThird = yLineHorenzontalSmallSecond+fontsize1;
			printer.drawLine(widthLine,xLineVerticalFirstMiddle,yLineHorenzontalSmallThird,xBigBoxEnd,yLineHorenzontalSmallThird,true);
			int yLineHorenzontalSmallForth = yLineHorenzontalSmallThird+fontsize1;
			printer.drawLine(widthLine,xLineVerticalFirstMiddle,yLineHorenzontalSmallForth,xBigBoxEnd,yLineHorenzontalSmallForth,true);
			
			// This rule splits the top-right cell at 314-32-6 = 276. The self-pickup boxes sit
			// above it, and the origin caption and code sit below it.
			int yLineHorenzontalFirstLast = yLineHorenzontalFirstBottomFifth - fontsize1*2-margin3*3;
			printer.drawLine(widthLine,xLineVerticalFirstMiddleRight,yLineHorenzontalFirstLast,xBigBoxEnd,yLineHorenzontalFirstLast,true);
			
			
			// The signature row has four captions, one per column, starting margin3 below the 590
			// rule.
			int yTextFirstBottomSecondRow = yLineHorenzontalFirstBottomSecond+margin3;
			printer.drawText(xTextFirstStartFirst,yTextFirstBottomSecondRow,"寄方签名：",1,0,1,false,false);
			printer.drawText(xTextFirstStartSecond,yTextFirstBottomSecondRow,"收方签名：",1,0,1,false,false);
			int xTextFirstStartThird = xLineVerticalFirstMiddleLeft +margin4;
			printer.drawText(xTextFirstStartThird,yTextFirstBottomSecondRow,"收件员：",1,0,1,false,false);
			int xTextFirstStartForth= xLineVerticalFirstMiddleRight +margin4;
			printer.drawText(xTextFirstStartForth,yTextFirstBottomSecondRow,"派件员：",1,0,1,false,false);

			int yTextFirstBottomThirdRowFirst = yLineHorenzontalFirstBottomThird+margin3;
			printer.drawText(xTextFirstStartFirst,yTextFirstBottomThirdRowFirst,"业务类型：",1,0,1,false,false);
			printer.drawText(xTextFirstRealFirst,yTextFirstBottomThirdRowFirst, info.serviceType,1,0,0,false,false);
		
			// The payment line sits one small-font line plus padding below the service type:
			// 512+16+2 = 530.
			int yTextFirstBottomThirdRowSecond = fontsize1+yTextFirstBottomThirdRowFirst+margin3;
			printer.drawText(xTextFirstStartFirst,yTextFirstBottomThirdRowSecond,"付款方式：",1,0,1,false,false);
			
			// anything but cash on delivery becomes monthly billing for matching senders, otherwise sender pays now
			if(!info.payment.equals("到付")){
				// This only runs when payment is not cash on delivery, and it then needs a
				// non-null sendAddDet. The assignment changes the caller's PrintInfo, and the
				// second and third stubs print this rewritten value.
				if(info.sendAddDet.contains("金蝶")){
					info.payment = "寄方月结";
				}else{
					info.payment = "寄方现付";
				}
			}
			
			printer.drawText(xTextFirstRealFirst,yTextFirstBottomThirdRowSecond,info.payment,2,0,0,false,false);
			
			// The account row is centred between the payment line and the 590 rule:
			// 530+(590-530)/2 = 560.
			int yTextFirstBottomThirdRowThird = yTextFirstBottomThirdRowSecond+(yLineHorenzontalFirstBottomSecond-yTextFirstBottomThirdRowSecond)/2;
			printer.drawText(xTextFirstStartFirst,yTextFirstBottomThirdRowThird,"月结账号：",1,0,1,false,false);
			// The fixed ten-digit string is drawn only when payment is monthly billing; otherwise
			// the caption stays blank.
			if(info.payment.equals("寄方月结"))
				printer.drawText(xTextFirstRealFirst,yTextFirstBottomThirdRowThird,"0000000000",1,0,0,false,false);
			
			// These captions are placed at the small-rule y values. The weight value goes in the
			// right column at x 421 only when noValue reports that a weight is present.
			printer.drawText(xTextFirstStartSecond,yLineHorenzontalFirstBottomThird,"件数",1,0,1,false,false);
			printer.drawText(xTextFirstStartSecond,yLineHorenzontalSmallFirst,"实际重量",1,0,1,false,false);
			if(!StringUtils.noValue(info.weight))
				printer.drawText(xTextFirstStartForth,yLineHorenzontalSmallFirst,info.weight+"kg",1,0,0,false,false);
			printer.drawText(xTextFirstStartSecond,yLineHorenzontalSmallSecond,"费用",1,0,1,false,false);
			printer.drawText(xTextFirstStartSecond,yLineHorenzontalSmallThird,"计费重量",1,0,1,false,false);
			printer.drawText(xTextFirstStartSecond,yLineHorenzontalSmallForth,"费用合计",1,0,1,false,false);
			
			int yTextFirstBottomForthRow = yLineHorenzontalFirstBottomForth+margin3;
			printer.drawText(xTextFirstStartFirst,yTextFirstBottomForthRow,"托寄物品信息：",1,0,1,false,false);
			int xTextFirstRealSecond = xBigBoxStart + margin4*3;
			// The goods text is centred in the space below its caption: (510-442-16 = 52), so y =
			// (52-16)/2+442+16 = 476, and it is indented to x 41.
			int heightTextFirstBottomForthRowReal = yLineHorenzontalFirstBottomThird - yTextFirstBottomForthRow-fontsize1;
			int yTextFirstBottomForthRowReal = (heightTextFirstBottomForthRowReal-fontsize1)/2 +yTextFirstBottomForthRow+fontsize1;
			printer.drawText(xTextFirstRealSecond,yTextFirstBottomForthRowReal,info.what,1,0,0,false,false);
			
			int yTextFirstBottomFifthRowFirst = yLineHorenzontalFirstBottomFifth+margin3;
			printer.drawText(xTextFirstStartFirst,yTextFirstBottomFifthRowFirst,"收件方信息：",1,0,1,false,false);
			// The recipient name and mobile are drawn in the 24-pixel font just above the 440 rule
			// at 414. The address block fills the 80-pixel gap from 334 to 414, and 380 pixels of
			// width stop before the x 409 divider.
			int yTextFirstBottomFifthRowThird = yLineHorenzontalFirstBottomForth-fontsize2-margin3;
			printer.drawText(xTextFirstStartFirst,yTextFirstBottomFifthRowThird,info.reciverName + " " + info.recMobile,2,0,0,false,false);
			int yTextFirstBottomFifthRowSecond = margin3+yTextFirstBottomFifthRowFirst+fontsize1;
			int widthTextFirstBottomFifthRowSecond = xLineVerticalFirstMiddleRight - xBigBoxStart - margin4*2;
			int heightTextFirstBottomFifthRowSecond = yTextFirstBottomFifthRowThird-yTextFirstBottomFifthRowSecond;

			// The receiver company is appended in parentheses only when it has a value.
			printer.drawText(xTextFirstStartFirst, yTextFirstBottomFifthRowSecond, widthTextFirstBottomFifthRowSecond,
					heightTextFirstBottomFifthRowSecond,info.recAdd + " " + info.recAddDet +(StringUtils.noValue(info.receiverCompany)?"":" ("+info.receiverCompany+")"), 
					2, 0, 0, false, false);
			
			printer.drawText(xTextFirstStartForth,yTextFirstBottomFifthRowFirst,"目的地",1,0,1,false,false);
			// The destination code is centred in the 135-pixel cell right of x 409, estimating
			// each 64-pixel glyph as half as wide. A 3-character code is 96 wide, so x =
			// 409+(135-96)/2 = 428 and y = 334+(126-64)/2 = 365.
			int heightFirstBottomForthRow = yLineHorenzontalFirstBottomForth-yLineHorenzontalFirstBottomFifth;
			int widthSmallBox = xBigBoxEnd-xLineVerticalFirstMiddleRight;
			
			//大段笔
			int widthBulkpen = info.destCode.length()* fontsize5 /2 ;
			int heightBulkpen = fontsize5;
			int xBulkpen = xLineVerticalFirstMiddleRight+(widthSmallBox-widthBulkpen)/2;
			int yBulkpen = fontsize1+yTextFirstBottomFifthRowFirst+margin3+(heightFirstBottomForthRow-heightBulkpen)/2;
			printer.drawText(xBulkpen,yBulkpen,info.destCode,5,0,0,false,false);
			
			
			int yTextFirstBottomSixthFirst = yBigBoxStart+margin3;
			printer.drawText(xTextFirstStartFirst,yTextFirstBottomSixthFirst,"寄件方信息：",1,0,1,false,false);
			// The sender's name, mobile and optional company are drawn one small line above the
			// 314 rule, at 296.
			int yTextFirstBottomSixthThird = yLineHorenzontalFirstBottomFifth-fontsize1-margin3;
			printer.drawText(xTextFirstStartFirst, yTextFirstBottomSixthThird, info.senderName + " "
					+ info.sendMobile+(StringUtils.noValue(info.senderCompany)?"":" " + info.senderCompany), 1,
					0, 0, false, false);
			int yTextFirstBottomSixthSecond = fontsize1+yTextFirstBottomSixthFirst+margin3;
			// The sender address block reuses the recipient address height (80) and width (380),
			// starting at 221.
			int heightTextFirstBottomSixthSecond = yTextFirstBottomFifthRowThird-yTextFirstBottomFifthRowSecond;
			printer.drawText(xTextFirstStartFirst, yTextFirstBottomSixthSecond, widthTextFirstBottomFifthRowSecond,
					heightTextFirstBottomSixthSecond, info.sendAdd + " " + info.sendAddDet, 1, 0, 0, false, false);
			// Origin caption at 278; the origin code goes one line lower at 296, indented 32
			// pixels further to x 453.
			int yTextFirstBottomSixthRightBottomFirst = yLineHorenzontalFirstLast + margin3;
			printer.drawText(xTextFirstStartForth,yTextFirstBottomSixthRightBottomFirst,"原寄地",1,0,1,false,false);
			int xoriginCode = xTextFirstStartForth + fontsize1*2;
			int yoriginCode = yTextFirstBottomSixthRightBottomFirst + fontsize1+margin3;
			printer.drawText(xoriginCode, yoriginCode, info.originCode, 
					1, 0, 0, false, false);
			
			//写自取
			int xTextFirstStartFifth = xTextFirstStartForth + margin4;
			// The 75-pixel cell from 201 to 276 is halved. Each caption is centred in its half:
			// 201+(37-16)/2 = 211 and 201+37+10 = 248.
			int heightSixthRow = yLineHorenzontalFirstLast - yBigBoxStart;
			int yTextFirstBottomSixthRightTopFirst = (heightSixthRow/2-fontsize1)/2+yBigBoxStart;
			printer.drawText(xTextFirstStartFifth, yTextFirstBottomSixthRightTopFirst, "自取", 1, 0, 1, false, false);
			
			int yTextFirstBottomSixthRightTopSecond = heightSixthRow/2+(heightSixthRow/2-fontsize1)/2+yBigBoxStart;
			printer.drawText(xTextFirstStartFifth, yTextFirstBottomSixthRightTopSecond, "自寄", 1, 0, 1, false, false);
			
			// The two check boxes are squares of side (75-24)/2 = 25 at x 488. They sit at y 209
			// and 242, leaving a 16-pixel gap between their tops and leaving space below them.
			int xCheckBox = (xLineVerticalFirstMiddleRight+xBigBoxEnd)/2+margin4;
			int heightBox = (heightSixthRow-24)/2;
			
			int yCheckBox1 = yBigBoxStart + 8;
			printer.drawBox(widthLine, xCheckBox, yCheckBox1, 
					xCheckBox+heightBox, yCheckBox1+heightBox);
			
			int yCheckBox2 = yBigBoxStart + heightBox+16;
			printer.drawBox(widthLine, xCheckBox, yCheckBox2, 
					xCheckBox+heightBox, yCheckBox2+heightBox);
			
			// The second box spans 712 to 984, keeping heightWhite clear of both section
			// boundaries.
			int yBigBoxSecondStart = heightFirstTotal+heightWhite;
			int yBigBoxSecondEnd = heightFirstTotal+heightSecondTotal-heightWhite;
			printer.drawBox(widthLine,xBigBoxStart,yBigBoxSecondStart,xBigBoxEnd,
					yBigBoxSecondEnd);
			// The second caption is centred vertically in the box: 712+(272-144)/2 = 776.
			int ySecondOutSideText = yBigBoxSecondStart+(yBigBoxSecondEnd-yBigBoxSecondStart-fontsize2*6)/2;
			printer.drawText(xFristOutsideText,ySecondOutSideText,
					widthFirstOutsideText,heightFirstOutsideText,
					"收件客户存根",2,0,1,false,false);
			
			// The header rule sits one 24-pixel line plus padding below the box top, at 740.
			int yLineHorenzontalSecondTopFirst = margin3+yBigBoxSecondStart+fontsize2+margin3;
			printer.drawLine(widthLine, xBigBoxStart, yLineHorenzontalSecondTopFirst, xBigBoxEnd, yLineHorenzontalSecondTopFirst, true);
			
			// The lower rules are stacked upward from the box bottom: 956, 936 and then 862, which
			// leaves the sender block four small lines plus padding. Only the 862 rule spans the
			// full width.
			int yLineHorenzontalSecondTopForth = yBigBoxSecondEnd-fontsize2-margin3*2;
			printer.drawLine(widthLine, xBigBoxStart, yLineHorenzontalSecondTopForth, xLineVerticalFirstMiddleRight, yLineHorenzontalSecondTopForth, true);
			int yLineHorenzontalSecondTopThird = yLineHorenzontalSecondTopForth-margin3*2-fontsize1;
			printer.drawLine(widthLine, xBigBoxStart, yLineHorenzontalSecondTopThird, xLineVerticalFirstMiddleRight, yLineHorenzontalSecondTopThird, true);
			int yLineHorenzontalSecondTopSecond = yLineHorenzontalSecondTopThird-fontsize1*4-margin3*5;
			printer.drawLine(widthLine, xBigBoxStart, yLineHorenzontalSecondTopSecond, xBigBoxEnd, yLineHorenzontalSecondTopSecond, true);
			
			// The middle divider splits sender from goods above 862, and the x 409 divider
			// separates the right-hand column below it.
			printer.drawLine(widthLine, xLineVerticalFirstMiddle,yBigBoxSecondStart, 
					xLineVerticalFirstMiddle,yLineHorenzontalSecondTopSecond,true);
			
			printer.drawLine(widthLine, xLineVerticalFirstMiddleRight, yLineHorenzontalSecondTopSecond, 
					xLineVerticalFirstMiddleRight, yBigBoxSecondEnd, true);
			
			// Captions use the small font at 718. The larger 24-pixel values are drawn 4 pixels
			// higher (714) so they end at 738, clear of the 740 rule.
			int yTextSecondTopFirstRow = margin3+yBigBoxSecondStart+4;
			printer.drawText(xTextFirstStartFirst, yTextSecondTopFirstRow,"顺丰速运：", 
					1, 0, 1, false, false);
			printer.drawText(xTextFirstStartSecond, yTextSecondTopFirstRow,"运单号码：", 
					1, 0, 1, false, false);
			printer.drawText(xTextFirstRealFirst, yTextSecondTopFirstRow-4,"95338", 
					2, 0, 0, false, false);
			int xTextSecondRealKuaidiNum = xTextFirstStartSecond+fontsize1*6;
			printer.drawText(xTextSecondRealKuaidiNum, yTextSecondTopFirstRow-4,info.kuaidiNum, 
					2, 0, 0, false, false);
			
			int yTextSecondTopSecondRowLeftFirst = yLineHorenzontalSecondTopFirst+margin3;
			printer.drawText(xTextFirstStartFirst, yTextSecondTopSecondRowLeftFirst,"寄件方信息：", 
					1, 0, 1, false, false);
			// The sender name sits just above 862 at 836. The 245-pixel-wide address block fills
			// 760 to 834, on the left of the x 274 divider.
			int yTextSecondTopSecondRowLeftThird = yLineHorenzontalSecondTopSecond-fontsize2-margin3;
			printer.drawText(xTextFirstStartFirst, yTextSecondTopSecondRowLeftThird,info.senderName + " "
			+ info.sendMobile, 
					2, 0, 0, false, false);
			int widthTextSecondTopSecondRowLeftSecond = xLineVerticalFirstMiddle - xBigBoxStart - margin4*2;
			int heightTextSecondTopSecondRowLeftSecond = yTextSecondTopSecondRowLeftThird-yTextSecondTopSecondRowLeftFirst-fontsize1-margin3*2;
			int yTextSecondTopSecondRowSecond = fontsize1+yTextSecondTopSecondRowLeftFirst+margin3;
			printer.drawText(xTextFirstStartFirst, yTextSecondTopSecondRowSecond, widthTextSecondTopSecondRowLeftSecond,
					heightTextSecondTopSecondRowLeftSecond,info.sendAdd + " " + info.sendAddDet, 2, 0, 0, false, false);
			
			printer.drawText(xTextFirstStartSecond,yTextSecondTopSecondRowLeftFirst,"托寄物信息：", 
					1, 0, 1, false, false);
			// The goods text is indented one large glyph right of its caption and two small lines
			// below it: x 310, y 774.
			int xTextSecondRealWhat = xTextFirstStartSecond+fontsize2;
			int yTextSecondRealWhat = yTextSecondTopSecondRowLeftFirst + fontsize1*2;
			printer.drawText(xTextSecondRealWhat,yTextSecondRealWhat,info.what, 
					2, 0, 0, false, false);
			int i=fontsize2+yTextSecondRealWhat+margin3;
			
			int yTextSecondTopThirdRowFirst = yLineHorenzontalSecondTopSecond+margin3;
			printer.drawText(xTextFirstStartFirst, yTextSecondTopThirdRowFirst,"收件方信息", 
					1, 0, 1, false, false);
			
			// The recipient address is limited to two small lines (32 pixels) starting at 882. The
			// name, mobile and optional company follow just above the 936 rule at 918.
			int yTextSecondTopThirdRowSecond = fontsize1+yTextSecondTopThirdRowFirst+margin3;
			int widthTextSecondTopThirdRowSecond = xLineVerticalFirstMiddleRight  - xBigBoxStart - margin4*2;
			int heightTextSecondTopThirdRowSecond = fontsize1*2;
			printer.drawText(xTextFirstStartFirst, yTextSecondTopThirdRowSecond,widthTextSecondTopThirdRowSecond,heightTextSecondTopThirdRowSecond,
					info.recAdd + " " + info.recAddDet, 
					1, 0, 0, false, false);
			
			int yTextSecondTopThirdRowThird = yLineHorenzontalSecondTopThird-fontsize1-margin3;
			printer.drawText(xTextFirstStartFirst, yTextSecondTopThirdRowThird,info.reciverName + " " + info.recMobile+(StringUtils.noValue(info.receiverCompany)?"":" "+info.receiverCompany), 
					1, 0, 0, false, false);
			int yTextSecondTopForthRow = yLineHorenzontalSecondTopThird+margin3;
			printer.drawText(xTextFirstStartFirst, yTextSecondTopForthRow,"费用合计：", 
					1, 0, 1, false, false);
			
			// The payment caption is centred in the 28-pixel bottom row: 984-(28-16)/2-16 = 962.
			// The larger value starts at 958 in the x 151 column.
			int yTextSecondTopFifthRow = yBigBoxSecondEnd-(yBigBoxSecondEnd-yLineHorenzontalSecondTopForth-fontsize1)/2-fontsize1;
			printer.drawText(xTextFirstStartFirst, yTextSecondTopFifthRow,"付款方式：", 
					1, 0, 1, false, false);
			int yTextSecondTopFifthRowPayWay = yLineHorenzontalSecondTopForth+margin3;
			printer.drawText(xTextFirstStartThird, yTextSecondTopFifthRowPayWay,info.payment, 
					2, 0, 0, false, false);
			
			// The third box runs from 1016 to 1397. Its bottom is kept one stroke width inside the
			// page.
			int yBigBoxThirdStart = heightFirstTotal+heightSecondTotal +heightWhite;
			int yBigBoxThirdEnd = heightTotal - widthLine;
			printer.drawBox(widthLine, xBigBoxStart, yBigBoxThirdStart, xBigBoxEnd, yBigBoxThirdEnd);
			
			// Unlike the second caption, this one is aligned to the box bottom: 1397-144 = 1253.
			int yThirdOutSideText = yBigBoxThirdEnd-fontsize2*6;
			printer.drawText(xFristOutsideText,yThirdOutSideText,widthFirstOutsideText,heightFirstOutsideText,"寄件客户存根",2,0,1,false,false);
			
			int heightBarcode2 = 35;
			// The header band holds the shorter 35-pixel barcode and its number: 1016+35+24+24 =
			// 1099.
			int yLineHorenzontalThirdTopFirst = yBigBoxThirdStart + heightBarcode2 +fontsize2+margin2*3;
			printer.drawLine(widthLine, xBigBoxStart, yLineHorenzontalThirdTopFirst, xBigBoxEnd, yLineHorenzontalThirdTopFirst, true);
			
			int yLineHorenzontalThirdTopForth = yBigBoxThirdEnd-heightSmallFive;
			printer.drawLine(widthLine, xBigBoxStart, yLineHorenzontalThirdTopForth, xBigBoxEnd, yLineHorenzontalThirdTopForth, true);
			
			// Between 1099 and the fixed 80-pixel bottom row at 1317 there are 218 pixels, split
			// 4/17 and 7/17 with rounding. The rules land at 1150 and 1240, leaving 77 for the
			// goods row.
			int heightThirdLeft = yLineHorenzontalThirdTopForth-yLineHorenzontalThirdTopFirst;
			int heightThirdSecondRow = (int) (heightThirdLeft*4/17.0+0.5);
			int yLineHorenzontalThirdTopSecond = yLineHorenzontalThirdTopFirst+heightThirdSecondRow;
			printer.drawLine(widthLine, xBigBoxStart, yLineHorenzontalThirdTopSecond, xBigBoxEnd, yLineHorenzontalThirdTopSecond, true);
			int heightThirdThirdRow = (int) (heightThirdLeft*7/17.0+0.5);
			int yLineHorenzontalThirdTopThird = yLineHorenzontalThirdTopSecond+heightThirdThirdRow;
			printer.drawLine(widthLine, xBigBoxStart, yLineHorenzontalThirdTopThird, xBigBoxEnd, yLineHorenzontalThirdTopThird, true);
			
			// The middle divider runs only through the bottom two rows. The x 409 divider cuts the
			// sender row and the bottom row.
			printer.drawLine(widthLine, xLineVerticalFirstMiddle, yLineHorenzontalThirdTopThird, 
					xLineVerticalFirstMiddle, yBigBoxThirdEnd, true);
			printer.drawLine(widthLine, xLineVerticalFirstMiddleRight, yLineHorenzontalThirdTopFirst, 
					xLineVerticalFirstMiddleRight, yLineHorenzontalThirdTopSecond, true);
			printer.drawLine(widthLine, xLineVerticalFirstMiddleRight, yLineHorenzontalThirdTopForth, 
					xLineVerticalFirstMiddleRight, yBigBoxThirdEnd, true);
			
			// The small rules repeat the first section's pattern, at 1333, 1349, 1365 and 1381.
			int yLineThirdSmallFirst = yLineHorenzontalThirdTopForth + fontsize1 ;
			printer.drawLine(widthLine,xLineVerticalFirstMiddle,yLineThirdSmallFirst,xBigBoxEnd,yLineThirdSmallFirst,true);
			int yLineThirdSmallSecond = yLineThirdSmallFirst+fontsize1;
			printer.drawLine(widthLine,xLineVerticalFirstMiddle,yLineThirdSmallSecond,xBigBoxEnd,yLineThirdSmallSecond,true);
			int yLineThirdSmallThird = yLineThirdSmallSecond+fontsize1;
			printer.drawLine(widthLine,xLineVerticalFirstMiddle,yLineThirdSmallThird,xBigBoxEnd,yLineThirdSmallThird,true);
			int yLineThirdSmallForth = yLineThirdSmallThird+fontsize1;
			printer.drawLine(widthLine,xLineVerticalFirstMiddle,yLineThirdSmallForth,xBigBoxEnd,yLineThirdSmallForth,true);
			
			// The barcode reuses xBarcode and the same line width, so it lines up with the first
			// one at a reduced height. The number under it ends 8 pixels above the 1099 rule.
			int yBarcode2 =  yBigBoxThirdStart + margin2;
			printer.drawBarCode(xBarcode,yBarcode2,info.kuaidiNum,1,0,barcodeLineWidth,heightBarcode2);
			
			int yKuaidiNum2 = yBarcode2+heightBarcode2+margin2;
			printer.drawText(xKuaidiNum,yKuaidiNum2,info.kuaidiNum,2,0,1,false,false);
			
			int yTextThirdTopSecondRowFirst = yLineHorenzontalThirdTopFirst+margin3;
			printer.drawText(xTextFirstStartFirst, yTextThirdTopSecondRowFirst,"寄件方信息：",
					1, 0, 1, false, false);
			// The sender text is centred in what remains of the 51-pixel row after the caption:
			// (51-16-2-16)/2 = 8, so y = 1101+16+2+8 = 1127.
			int yTextThirdTopSecondRowSecond = (heightThirdSecondRow-fontsize1-margin3-fontsize1)/2+yTextThirdTopSecondRowFirst+fontsize1+margin3;
			printer.drawText(xTextFirstStartFirst, yTextThirdTopSecondRowSecond,info.senderName + " "
							+ info.sendMobile+(StringUtils.noValue(info.senderCompany)?"":" "+info.senderCompany), 
					1, 0, 0, false, false);
			printer.drawText(xTextFirstStartForth, yTextThirdTopSecondRowFirst,"目的地：", 
					1, 0, 1, false, false);
			// The destination code starts at the midpoint of the right cell, x 476, on the same
			// line as the sender text.
			int xTextThirdTopSecondRowForth = (xLineVerticalFirstMiddleRight+xBigBoxEnd)/2;
			printer.drawText(xTextThirdTopSecondRowForth,yTextThirdTopSecondRowSecond,info.destCode, 
					1, 0, 0, false, false);
			
			
			int yTextThirdTopThirdRowFirst = yLineHorenzontalThirdTopSecond+margin3;
			printer.drawText(xTextFirstStartFirst, yTextThirdTopThirdRowFirst, "收件方信息：",
			        1, 0, 1, false, false);

			int yTextThirdTopThirdRowThird = yLineHorenzontalThirdTopThird-fontsize1-margin3;
			printer.drawText(xTextFirstStartFirst,yTextThirdTopThirdRowThird,info.reciverName + " " + info.recMobile+(StringUtils.noValue(info.receiverCompany)?"":" "+info.receiverCompany),
					1, 0, 0, false, false);

			// Here the recipient address spans the full box width (515) because no divider crosses
			// this row. It fills 1170 up to the name line at 1222.
			int widthTextThirdTopThirdRowSecond = xBigBoxEnd - xBigBoxStart -margin4*2;
			int heightTextThirdTopThirdRowSecond = yTextThirdTopThirdRowThird-yTextThirdTopThirdRowFirst-fontsize1-margin3;
			int yTextThirdTopThirdRowSecond = fontsize1+yTextThirdTopThirdRowFirst+margin3;
			printer.drawText(xTextFirstStartFirst, yTextThirdTopThirdRowSecond, widthTextThirdTopThirdRowSecond,
					heightTextThirdTopThirdRowSecond, info.recAdd + " " + info.recAddDet, 
			        1, 0, 0, false, false);
			
			int yTextThirdTopForthRowFirst = yLineHorenzontalThirdTopThird+margin3;
			printer.drawText(xTextFirstStartFirst, yTextThirdTopForthRowFirst, "托寄物品信息：",
			        1, 0, 1, false, false);

			// The goods text is offset from its caption by half of the row's free space: 77-2-16 =
			// 59, so y = 1242+(59-16-2)/2 = 1262.
			int heightThirdForthRow = yLineHorenzontalThirdTopForth - yLineHorenzontalThirdTopThird;
			int heightThirdForthRowLeft = heightThirdForthRow - margin3-fontsize1;
			int yTextThirdTopForthRowSecond = yTextThirdTopForthRowFirst + (heightThirdForthRowLeft-fontsize1-margin3)/2;
			printer.drawText(xTextFirstRealSecond,yTextThirdTopForthRowSecond,info.what, 
			        1, 0, 0, false, false);

			int yTextThirdTopFifthRowLeftFirst = yLineHorenzontalThirdTopForth+margin3;
			printer.drawText(xTextFirstStartFirst, yTextThirdTopFifthRowLeftFirst, "业务类型：",
					1, 0, 1, false, false);
			printer.drawText(xTextFirstRealFirst, yTextThirdTopFifthRowLeftFirst, info.serviceType,1, 0, 0, false, false);

			int yTextThirdTopFifthRowLeftSecond = fontsize1+yTextThirdTopFifthRowLeftFirst+margin3;
			printer.drawText(xTextFirstStartFirst, yTextThirdTopFifthRowLeftSecond, "付款方式：",
				1, 0, 1, false, false);
			printer.drawText(xTextFirstRealFirst, yTextThirdTopFifthRowLeftSecond, info.payment,
				2, 0, 0, false, false);

			// The account line sits half of the 62 pixels left in the 80-pixel row below the
			// payment line: 1337+31 = 1368.
			int yTextThirdTopFifthRowLeftLeft = heightSmallFive-margin3-fontsize1;
			int yTextThirdTopFifthRowLeftThird = yTextThirdTopFifthRowLeftSecond+yTextThirdTopFifthRowLeftLeft/2;
			printer.drawText(xTextFirstStartFirst, yTextThirdTopFifthRowLeftThird, "月结账号：",
					1, 0, 1, false, false);
			if(info.payment.equals("寄方月结"))
				printer.drawText(xTextFirstRealFirst, yTextThirdTopFifthRowLeftThird, "0000000000",1, 0, 0, false, false);

			// The captions follow the small rules, with billed weight above fee here, and the
			// weight value is drawn only when present.
			printer.drawText(xTextFirstStartSecond,yLineHorenzontalThirdTopForth,"件数", 
			        1, 0, 1, false, false);
			printer.drawText(xTextFirstStartSecond,yLineThirdSmallFirst,"实际重量", 
			        1, 0, 1, false, false);
			if(!StringUtils.noValue(info.weight))
			    printer.drawText(xTextFirstStartForth,yLineThirdSmallFirst,info.weight+"kg", 
			            1, 0, 0, false, false);
			printer.drawText(xTextFirstStartSecond,yLineThirdSmallSecond,"计费重量", 
					        1, 0, 1, false, false);
			printer.drawText(xTextFirstStartSecond,yLineThirdSmallThird,"费用", 
			        1, 0, 1, false, false);
			printer.drawText(xTextFirstStartSecond,yLineThirdSmallForth,"费用合计", 
			        1, 0, 1, false, false);
			
			// Only the value 12 selects print(1, 1); every other printOrientation sends print(0,
			// 1).
			if(printOrientation == 12){
				printer.print(1, 1);
			}else{
				printer.print(0, 1);
			}
		}
	}

}
