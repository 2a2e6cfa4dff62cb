/*
 * Lays out and prints a three-part CPCL shipping label for one parcel on a 576 by 1400 page: a
 * dispatch stub, a recipient stub and a sender stub, stacked top to bottom. The constructor stores
 * the printer handle and the PrintInfo, and may copy expId into kuaidiNum. print() then draws
 * lines, text blocks, barcodes and the icon through QRText, QRBarCode, FullHorLine, VerticalLine
 * and direct printer calls, and ends with a single print command. Each section's grid is built
 * from its bottom border upward. Later sections reuse x positions, row heights and the possibly
 * shrunk barcode bar width computed for the first section, so the drawing order inside print()
 * matters.
 */
package com.eltara.qr380print;

import com.google.zxing.common.StringUtils;
import com.eltara.bean.PrintInfo;
import com.qr.print.PrintPP_CPCL;

import java.io.UnsupportedEncodingException;

public class UniversalPrinter {

	private String introduce="快件送达收件地址，经收件人或收件人（寄件人）允许的代收人签字，视为送达。您的签字代表您已验收此包裹，并已确认商品信息无误、包装完好、没有划痕、破损等表面质量问题。";
	private String ad="免费使用速印宝打印快递单 print.example/b";
	/**
	 * Page and section heights in page units: the first section is 696 high and the second 304,
	 * and the third fills the rest of the 1400-high page.
	 */
	int widthTotal=576;
	int heightTotal=1400;
	int heightFirstTotal=680+16;
	int heightSecondTotal=304;
	/**
	 * Pixel heights that the layout math pairs with QRText's size argument, size n with fontsizeN;
	 * for example, size-2 text lines are spaced by fontsize2 = 24.
	 */
	int fontsize1=16;
	int fontsize2=24;
	int fontsize3=32;
	int fontsize4=48;
	int fontsize5=64;
	int fontsize6=72;
	int fontsize7=96;
	private int margin1=15;
	int margin2=6;
	int margin3=8;
	/**
	 * Gap left below each section: each section's bottom horizontal line sits heightWhite above
	 * the section's end.
	 */
	private int heightWhite=16;
	private int heightForthRow=20;
	private int offset=6;//紧挨着的边框的部分文字高度差需要调整
	
	private PrintPP_CPCL printer;
	private PrintInfo info;
	private boolean cannotGet;
	private int printOrientataion;
	
	/**
	 * When cannotGet is true, info.kuaidiNum is overwritten with info.expId, so later prints of
	 * the waybill number and barcode use expId; the caller's PrintInfo object is changed.
	 */
	public UniversalPrinter(PrintPP_CPCL printer,PrintInfo info,boolean cannotGet,int printOrientation){
		this.printer=printer;
		this.info=info;
		this.cannotGet=cannotGet;
		if(cannotGet){
			//取运单号
			info.kuaidiNum=info.expId;
		}
		printOrientataion=printOrientation;
		
	}
	
	/**
	 * Draws all three sections and sends the job, and does nothing when printer is null. Fields of
	 * info are read without null checks, so kuaidiNum, Icon, payment and createTime must be set;
	 * info.payment may also be rewritten here.
	 */
	public void print(){
		
		if(printer!=null){

			//*******************************启动打印**********************************************
			printer.pageSetup(widthTotal,heightTotal); //页面宽度、高度

			//*******************************第一联*****************************
			//第一层：水平线
			FullHorLine FirstPartLastLine=new FullHorLine(printer);
			// Bottom border of the first section sits at 696-16 = 680. Each line above it is one
			// row higher, a row being three size-2 lines plus two margins (24*3+8*2 = 88), so the
			// lines land at 592, 504, 416, 328 and 240.
			FirstPartLastLine.setY(heightFirstTotal-heightWhite);
			FirstPartLastLine.print();
			//第二层：水平线
			FullHorLine FirstPartFifthLine=new FullHorLine(printer);
			FirstPartFifthLine.setY(FirstPartLastLine.start_y-fontsize2*3-margin3*2);

			FirstPartFifthLine.print();
			//第三层：水平线
			FullHorLine FirstPartForthLine=new FullHorLine(printer);
			FirstPartForthLine.setY(FirstPartFifthLine.start_y-fontsize2*3-margin3*2);
			FirstPartForthLine.print();
			//第四层：水平线
			FullHorLine FirstPartThirdLine=new FullHorLine(printer);
			FirstPartThirdLine.setY(FirstPartForthLine.start_y-fontsize2*3-margin3*2);
			FirstPartThirdLine.print();
			//第五层：水平线
			FullHorLine FirstPartSecondLine=new FullHorLine(printer);
			FirstPartSecondLine.setY(FirstPartThirdLine.start_y-fontsize2*3-margin3*2);
			FirstPartSecondLine.print();
			//第六层：水平线
			FullHorLine FirstPartFirstLine=new FullHorLine(printer);
			FirstPartFirstLine.setY(FirstPartSecondLine.start_y-fontsize2*3-margin3*2);
			FirstPartFirstLine.print();

			//第七层：竖直线
			VerticalLine FirstPartVerticalLine=new VerticalLine(printer);
			// Column divider at 32+6*2 = 44; it stops at the fifth line (504), so the disclaimer
			// row below it spans the full width.
			FirstPartVerticalLine.setX(fontsize3+margin2*2);
			FirstPartVerticalLine.start_y=FirstPartFirstLine.start_y;
			FirstPartVerticalLine.end_y=FirstPartFifthLine.start_y;
			FirstPartVerticalLine.print();
			
			VerticalLine FirstPartVerticalLineLeft=new VerticalLine(printer);
			FirstPartVerticalLineLeft.setX(2);
			FirstPartVerticalLineLeft.start_y=FirstPartFirstLine.start_y;
			FirstPartVerticalLineLeft.end_y=FirstPartLastLine.start_y;
			FirstPartVerticalLineLeft.print();
			
			VerticalLine FirstPartVerticalLineRight=new VerticalLine(printer);
			FirstPartVerticalLineRight.setX(widthTotal-2);
			FirstPartVerticalLineRight.start_y=FirstPartFirstLine.start_y;
			FirstPartVerticalLineRight.end_y=FirstPartLastLine.start_y;
			FirstPartVerticalLineRight.print();
	
			//顶部：本联是派件存根
			QRText sendPart=new QRText(printer,2,true,"派件存根");
			// Right-aligns the four size-2 characters, 576-24*4-6 = 474, and puts them just above
			// the top grid line at 240-24-6-6 = 204.
			sendPart.x=widthTotal-fontsize2*4-6;
			sendPart.y=FirstPartFirstLine.start_y-fontsize2-margin2-offset;
			sendPart.print();
			//顶部：运单号码
			QRText code=new QRText(printer,3,false,info.kuaidiNum);

			// Estimates the number's width at half of fontsize3 per character: 12 characters give
			// 16*12 = 192, centered at x = (576-192)/2 = 192. widthCode is reused to center the
			// number in the other two sections.
			int widthCode=fontsize3*(info.kuaidiNum.length())/2;
			code.x=(widthTotal-widthCode)/2;
			code.y=FirstPartFirstLine.start_y-margin2-fontsize3;
			code.print();

			//顶部：运单号对应的条形码
			int lineWidth=4;
			int heightBarCode=60;
			QRBarCode barCode=new QRBarCode(printer,info.kuaidiNum,lineWidth,heightBarCode);
			// c estimates how many symbol characters the barcode needs. Characters are counted in
			// pairs, an odd length adds one, and a "VC" prefix adds two more plus one. For 12
			// characters c = 13/2 = 6; for a 13-character number starting with VC, change = 2 and
			// c = 12/2+2+2 = 10.
			int change=0;
			int length=info.kuaidiNum.length();
			int c;
			if(length%2!=0){
				change++;
			}
			if(info.kuaidiNum.startsWith("VC")){
				change++;
				c=(length+1-2)/2+2;
			}else{
				c=(length+1)/2;
			}
			c=c+change;
			//条形码超出纸宽时逐步缩小窄条宽度
			int widthBarCode=(c*11+35)*lineWidth;
			while(widthBarCode>widthTotal){
				lineWidth=lineWidth-1;
				barCode.setLineWidth(lineWidth);
				widthBarCode=(c*11+35)*lineWidth;
			}
			// Centers the barcode and ends it 6 above the number: in the 404-wide case x = 86 and
			// y = 202-6-60 = 136.
			barCode.x=(widthTotal-widthBarCode)/2;
			barCode.y=code.y-margin2-heightBarCode;
			barCode.print();

			//顶部：快递公司名
			int heightTop=fontsize4*2+margin1;
			QRText companyName=new QRText(printer,4,false,info.compangyNameCh);
			companyName.y=(barCode.y-heightTop)/2;
			if(companyName.y<0){
				companyName.y=0;
			}
			// Text starts just right of the icon, which is drawn at x = 2 on the same y further
			// down.
			companyName.x=info.Icon.getWidth()+margin3;
			companyName.print();
			
			if(!StringUtils.noValue(info.serviceType)){
				QRText serviceType=new QRText(printer,3,false,"("+info.serviceType+")");
				// GBK encodes a Chinese character in two bytes, so each one advances fontsize4 =
				// 48 and each ASCII character 24, placing the service type right after the name.
				serviceType.x=companyName.x+fontsize4*calcCompanyLen()/2;
				// Aligns the bottom of the smaller size-3 text with the size-4 name: +48-32 = +16.
				serviceType.y=companyName.y+fontsize4-fontsize3;
				serviceType.print();
			}
			
			printer.drawGraphic(2,companyName.y, info.Icon.getWidth(), info.Icon.getHeight(), info.Icon);
			
			//顶部：第二行：件号，目的地，路由码
			QRText bulkpen=new QRText(printer,4,false,info.bulkpen);


			// Falls back to destCode when bulkpen has no value.
			if(StringUtils.noValue(bulkpen.getContent())){
				bulkpen.setContent(info.destCode);
			}
			bulkpen.x=companyName.x;
			bulkpen.y=companyName.y+fontsize4+margin1;
			bulkpen.print();
			

			//*************************第一小联*****************************
			//第一行第一列："收方" 两个字

			QRText receiver=new QRText(printer,2,true,"收方");
			receiver.width=fontsize2;
			receiver.height=fontsize2*2;
			// Row height 328-240 = 88; it is reused below as the height of the second section's
			// upper row.
			int heightFirstPartFirstRow=FirstPartSecondLine.start_y-FirstPartFirstLine.start_y;
			receiver.y=FirstPartFirstLine.start_y+margin3;
			//左右居中
			receiver.x=(FirstPartVerticalLine.start_x+FirstPartVerticalLineLeft.start_x)/2-(fontsize2)/2;
			receiver.print();

			//第一行第二列：收件姓名、联系电话、公司名称、省市区、详细地址
			//内容可能很长，会自动换行
			QRText realReceiver=new QRText(printer,2,true,info.reciverName+" "+info.recMobile+" "+(StringUtils.noValue(info.receiverCompany)?"":(info.receiverCompany+" "))+info.recAdd+" "+info.recAddDet);
			// The address block starts 8 right of the divider and is 576-44-16 = 516 wide and
			// three size-2 lines high. The company part and its trailing space are left out when
			// the company has no value.
			realReceiver.x=FirstPartVerticalLine.getX()+margin3;
			realReceiver.y=FirstPartFirstLine.start_y+margin3;
			realReceiver.width=widthTotal-FirstPartVerticalLine.getX()-margin3*2;
			realReceiver.height=fontsize2*3;
			realReceiver.print();

			//第二行第一列："寄方" 两个字
			QRText sender=new QRText(printer,2,false,"寄方");
			int heightFirstPartSecondRow=FirstPartThirdLine.start_y-FirstPartSecondLine.start_y;
			sender.width=receiver.width;
			sender.height=receiver.height;
			sender.x=receiver.x;
			sender.y=FirstPartSecondLine.start_y+margin3;
			
			sender.print();

			//第二行第二列：
			// 寄件姓名，联系电话，公司名称，省市区，详细地址
			QRText realSender=new QRText(printer,2,false,info.senderName+" "+info.sendMobile+" "+(StringUtils.noValue(info.senderCompany)?"":(info.senderCompany+" "))+info.sendAdd+" "+info.sendAddDet);
			realSender.x=realReceiver.x;
			realSender.y=FirstPartSecondLine.start_y+margin3;
			realSender.width=realReceiver.width;
			realSender.height=realReceiver.height;
			realSender.print();


			
			//第三行第一列：
			QRText service=new QRText(printer,2,false,"服务");
			int heightFirstPartThirdRow=FirstPartForthLine.start_y-FirstPartThirdLine.start_y;
			service.width=receiver.width;
			service.height=fontsize2*2;
			service.x=sender.x;
			service.y=FirstPartThirdLine.start_y+margin3;
			service.print();
			//"付款方式："
			QRText payWay=new QRText(printer,2,false,"付款方式：");
			payWay.x=realReceiver.x;
			payWay.y=FirstPartThirdLine.start_y+margin3;
			payWay.print();
			//"寄方月结"
			if(info.payment.equals("现付")||info.payment.equals("月结")){
				info.payment="寄方月结";
			}
			QRText realPayWay=new QRText(printer,2,false,info.payment);
			//经验值
			if(info.payment.length()>3){
				realPayWay.x=(int) (payWay.x+4.5f*fontsize2);
			}else{
				realPayWay.x=payWay.x+fontsize2*5;
			}
			realPayWay.y=payWay.y;
			realPayWay.print();
			//"月结账号"
			QRText monthGiveAccount=new QRText(printer,2,false,"月结账号：");
			// The second column starts halfway across the address width: 11+516/2 = 269.
			monthGiveAccount.x=service.x+realReceiver.width/2;;
			monthGiveAccount.y=payWay.y;
			monthGiveAccount.print();
			//"保价费用"
			QRText valinPay=new QRText(printer,2,false,"保价费用：");
			valinPay.x=payWay.x;
			// Fields in this block stack one size-2 line (24) apart below the payment line.
			valinPay.y=payWay.y+fontsize2;
			valinPay.print();

			//realValinPay
			if(!StringUtils.noValue(info.valinspay)){
				QRText realValinPay=new QRText(printer,2,false,info.valinspay);
				// Values start five size-2 character widths to the right of their five-character
				// labels.
				realValinPay.x=valinPay.x+fontsize2*5;
				realValinPay.y=valinPay.y;
				realValinPay.print();
			}

			//valin"保价金额"
			QRText valin=new QRText(printer,2,false,"保价金额：");
			valin.x=monthGiveAccount.x;
			valin.y=valinPay.y;
			valin.print();
			//realvalin
			if(!StringUtils.noValue(info.valins)){
				QRText realValin=new QRText(printer,2,false,info.valins);
				realValin.x=valin.x+fontsize2*5;
				realValin.y=valin.y;
				realValin.print();
			}

			//"计费重量"
			QRText weight=new QRText(printer,2,false,"计费重量：");
			weight.x=valinPay.x;
			weight.y=valinPay.y+fontsize2;
			weight.print();
			//realweight
			if(!StringUtils.noValue(info.weight)){
				QRText realWeight=new QRText(printer,2,false,info.weight+"kg");
				realWeight.x=weight.x+fontsize2*5;
				realWeight.y=weight.y;
				realWeight.print();
			}

			//pay"快递费用"
			QRText pay=new QRText(printer,2,false,"快递费用：");
			pay.x=valin.x;
			pay.y=weight.y;
			pay.print();

			//第四行第一列：
			QRText thing=new QRText(printer,2,false,"托寄物");;
			// Row height 504-416 = 88; it is reused as the height of the second section's lower
			// row.
			int heightFirstPartForthRow=FirstPartFifthLine.start_y-FirstPartForthLine.start_y;
			thing.width=service.width;
			thing.height=fontsize2*3 ;
			thing.x=sender.x;
			thing.y=FirstPartForthLine.start_y+margin3;
			thing.print();

			//"物品名称"
			QRText thingName=new QRText(printer,2,false,"物品名称：");
			thingName.x=payWay.x;
			thingName.y=FirstPartForthLine.start_y+margin3;
			thingName.print();
			//realThingName
			if(!StringUtils.noValue(info.what)){
				QRText realThingName=new QRText(printer,2,false,info.what);
				realThingName.x=thingName.x+fontsize2*5;
				realThingName.y=thingName.y;
				realThingName.print();
			}

			//"件数"
			QRText count=new QRText(printer,2,false,"件数：");
			count.x=thingName.x;
			// Places the last line of the row one margin above the fifth line: 504-24-8 = 472.
			count.y=FirstPartFifthLine.start_y-fontsize2-margin3;
			count.print();


			//"重量"
			QRText thingWeight=new QRText(printer,2,false,"重量：");
			// The bottom line is split into quarters of the address width (516/4 = 129).
			thingWeight.x=count.x+realSender.width/4;
			thingWeight.y=count.y;
			thingWeight.print();

			//"寄件时间"
			QRText sendTime=new QRText(printer,2,false,"寄件时间：");
			sendTime.x=thingWeight.x+realSender.width/4;
			sendTime.y=count.y;
			sendTime.print();
			//realSendTime
			int len=info.createTime.length();
			QRText realSendTime=new QRText(printer,1,true,info.createTime.substring(0, len-3));
			realSendTime.x=sendTime.x+fontsize2*5;
			realSendTime.y=sendTime.y+(fontsize2-fontsize1)/2;
			realSendTime.print();

			//第五行：免责声明
			QRText intro=new QRText(printer,1,false,introduce);
			intro.y=FirstPartFifthLine.start_y+margin3;
			intro.x=margin3;
			// The disclaimer takes two thirds of the page width (384) and four size-2 lines of
			// height; the signature fields go in the remaining third at 8+384+15 = 407.
			intro.width=widthTotal/3*2;
			intro.height=fontsize2*4;
			intro.print();

			//第五行 第二列：

			//"签收人">"时间"

			QRText whoGet=new QRText(printer,2,false,"签收人：");
			whoGet.x=intro.x+intro.width+margin1;
			whoGet.y=intro .y;
			whoGet.print();
			QRText receiveTime=new QRText(printer,2,false,"时间：");
			receiveTime.x=whoGet.x;
			// Puts the time field one line above the section's bottom border: 680-24-8 = 648.
			receiveTime.y=FirstPartLastLine.start_y-fontsize2-margin3;
			receiveTime.print();

			//********************************第二联*****************************
			//第一层：水平线
			FullHorLine secondPartThirdLine=new FullHorLine(printer);
			// Second section: bottom border at 696+304-16 = 984, then lines one lower-row height
			// (88) and one upper-row height (88) above it, at 896 and 808.
			secondPartThirdLine.setY(heightFirstTotal+heightSecondTotal-heightWhite);
			secondPartThirdLine.print();
			//第二层：水平线
			FullHorLine SecondPartSecondLine=new FullHorLine(printer);
			SecondPartSecondLine.setY(secondPartThirdLine.start_y-heightFirstPartForthRow);
			SecondPartSecondLine.print();
			//第三层：水平线
			FullHorLine SecondPartFirstLine=new FullHorLine(printer);
			SecondPartFirstLine.setY(SecondPartSecondLine.start_y-heightFirstPartFirstRow);
			SecondPartFirstLine.print();

			//竖直线
			VerticalLine SecondVerticalLineMiddle=new VerticalLine(printer);
			// Uses the first section's divider x so the columns line up across sections.
			SecondVerticalLineMiddle.setX(FirstPartVerticalLine.start_x);
			SecondVerticalLineMiddle.start_y=SecondPartFirstLine.start_y;
			SecondVerticalLineMiddle.end_y=secondPartThirdLine.start_y;
			SecondVerticalLineMiddle.print();
			
			VerticalLine SecondVerticalLineLeft=new VerticalLine(printer);
			SecondVerticalLineLeft.setX(2);
			SecondVerticalLineLeft.start_y=SecondPartFirstLine.start_y;
			SecondVerticalLineLeft.end_y=secondPartThirdLine.start_y;
			SecondVerticalLineLeft.print();
			
			VerticalLine SecondVerticalLineRight=new VerticalLine(printer);
			SecondVerticalLineRight.setX(widthTotal-2);
			SecondVerticalLineRight.start_y=SecondPartFirstLine.start_y;
			SecondVerticalLineRight.end_y=secondPartThirdLine.start_y;
			SecondVerticalLineRight.print();
	
			//顶部：本联是收方存根
			QRText receiverPart=new QRText(printer,2,true,"收方存根");
			receiverPart.x=sendPart.x;
			receiverPart.y=SecondPartFirstLine.start_y-fontsize2-margin2-offset;
			receiverPart.print();
			//顶部：运单号码
			QRText code2=new QRText(printer,3,false,info.kuaidiNum);

			code2.x=(widthTotal-widthCode)/2;
			code2.y=SecondPartFirstLine.start_y-margin2-fontsize3;
			code2.print();

			//顶部：运单号对应的条形码
			int heightBarCode2 = code2.y-margin2-heightFirstTotal-heightWhite;
			QRBarCode qrBarCode2=new QRBarCode(printer,info.kuaidiNum,lineWidth,heightBarCode2);
			qrBarCode2.x=barCode.x;
			qrBarCode2.y=heightFirstTotal+heightWhite;
			qrBarCode2.print();


			QRText sender2=new QRText(printer,2,false,"寄方");
			sender2.width=fontsize2;
			sender2.height=fontsize2*2;
			sender2.y=SecondPartFirstLine.start_y+margin3;
			sender2.x=sender.x;
			sender2.print();

			//第一行第二列：
			// 寄件姓名，联系电话，公司名称，省市区，详细地址
			QRText realSender2=new QRText(printer,2,false,info.senderName+" "+info.sendMobile+" "+(StringUtils.noValue(info.senderCompany)?"":(info.senderCompany+" "))+info.sendAdd+" "+info.sendAddDet);
			realSender2.x=FirstPartVerticalLine.getX()+margin3;
			realSender2.y=SecondPartFirstLine.start_y+margin3;
			realSender2.width=widthTotal-FirstPartVerticalLine.getX()-margin3*2;
			realSender2.height=fontsize2*3;
			realSender2.print();
			
			//第二行第一列：
			QRText thing2=new QRText(printer,2,false,"托寄物");;
			thing2.width=service.width;
			thing2.height=fontsize2*3 ;
			thing2.x=sender2.x;
			thing2.y=SecondPartSecondLine.start_y+margin3;
			thing2.print();

			//"物品名称"
			QRText thingName2=new QRText(printer,2,false,"物品名称：");
			thingName2.x=payWay.x;
			thingName2.y=SecondPartSecondLine.start_y+margin3;
			thingName2.print();
			//realThingName
			if(!StringUtils.noValue(info.what)){
				QRText realThingName2=new QRText(printer,2,false,info.what);
				realThingName2.x=thingName2.x+fontsize2*5;
				realThingName2.y=thingName2.y;
				realThingName2.print();
			}

			//"件数"
			QRText count2=new QRText(printer,2,false,"件数：");
			count2.x=thingName2.x;
			count2.y=secondPartThirdLine.start_y-fontsize2-margin3;
			count2.print();


			//"重量"
			QRText thingWeight2=new QRText(printer,2,false,"重量：");
			// x is taken from the first section's fields, which sit at the same horizontal
			// positions as this section's.
			thingWeight2.x=count.x+realSender.width/4;
			thingWeight2.y=count2.y;
			thingWeight2.print();

			//"寄件时间"
			QRText sendTime2=new QRText(printer,2,false,"寄件时间：");
			sendTime2.x=thingWeight.x+realSender.width/4;
			sendTime2.y=count2.y;
			sendTime2.print();
			
			QRText realSendTime2=new QRText(printer,1,true,info.createTime.substring(0, len-3));
			realSendTime2.x=sendTime2.x+fontsize2*5;
			realSendTime2.y=sendTime2.y+(fontsize2-fontsize1)/2;
			realSendTime2.print();
			
			// *******************************第三联*****************************
			//第一层：水平线
			FullHorLine ThirdPartForthLine=new FullHorLine(printer);
			// Third section: bottom border at 1400-16 = 1384, then three rows of 88 up to a top
			// line at 1120.
			ThirdPartForthLine.setY(heightTotal-heightWhite);
			ThirdPartForthLine.print();
			//第二层：水平线
			FullHorLine ThirdPartThirdLine=new FullHorLine(printer);
			ThirdPartThirdLine.setY(ThirdPartForthLine.start_y-fontsize2*3-margin3*2);

			ThirdPartThirdLine.print();
			//第三层：水平线
			FullHorLine ThirdPartSecondLine=new FullHorLine(printer);
			ThirdPartSecondLine.setY(ThirdPartThirdLine.start_y-fontsize2*3-margin3*2);
			ThirdPartSecondLine.print();
			//第四层：水平线
			FullHorLine ThirdPartFirstLine=new FullHorLine(printer);
			ThirdPartFirstLine.setY(ThirdPartSecondLine.start_y-fontsize2*3-margin3*2);
			ThirdPartFirstLine.print();

			//竖直线
			VerticalLine thirdPartVerticalLineLeft=new VerticalLine(printer);
			thirdPartVerticalLineLeft.setX(2);
			thirdPartVerticalLineLeft.start_y=ThirdPartFirstLine.start_y;
			thirdPartVerticalLineLeft.end_y=ThirdPartForthLine.start_y;
			thirdPartVerticalLineLeft.print();
			
			VerticalLine thirdPartVerticalLineMiddle=new VerticalLine(printer);
			thirdPartVerticalLineMiddle.setX(FirstPartVerticalLine.start_x);
			thirdPartVerticalLineMiddle.start_y=ThirdPartFirstLine.start_y;
			thirdPartVerticalLineMiddle.end_y=ThirdPartForthLine.start_y;
			thirdPartVerticalLineMiddle.print();
			
			VerticalLine thirdPartVerticalLineRight=new VerticalLine(printer);
			thirdPartVerticalLineRight.setX(widthTotal-2);;
			thirdPartVerticalLineRight.start_y=ThirdPartFirstLine.start_y;
			thirdPartVerticalLineRight.end_y=ThirdPartForthLine.start_y;
			thirdPartVerticalLineRight.print();
			
	
			//顶部：本联是寄方存根
			QRText senderPart=new QRText(printer,2,true,"寄方存根");
			senderPart.x=sendPart.x;
			senderPart.y=ThirdPartFirstLine.start_y-fontsize2-margin2-offset;
			senderPart.print();
			//顶部：运单号码
			QRText code3=new QRText(printer,3,false,info.kuaidiNum);

			code3.x=(widthTotal-widthCode)/2;
			code3.y=ThirdPartFirstLine.start_y-margin2-fontsize3;
			code3.print();

			//顶部：运单号对应的条形码
			int heightBarCode3 = code3.y-margin2-heightFirstTotal-heightSecondTotal-heightWhite;
			QRBarCode qrBarCode3=new QRBarCode(printer,info.kuaidiNum,lineWidth,heightBarCode3);
			qrBarCode3.x=barCode.x;
			qrBarCode3.y=heightFirstTotal+heightSecondTotal+heightWhite;
			qrBarCode3.print();


			QRText receiver3=new QRText(printer,2,false,"收方");
			receiver3.width=sender.width;
			receiver3.height=sender.height;
			receiver3.x=sender.x;
			receiver3.y=ThirdPartFirstLine.start_y+margin3;;;
			receiver3.print();

			//第一行第二列：
			// 收件姓名，联系电话，公司名称，省市区，详细地址
			QRText realReceiver3=new QRText(printer,2,false,info.reciverName+" "+info.recMobile+" "+(StringUtils.noValue(info.receiverCompany)?"":(info.receiverCompany+" "))+info.recAdd+" "+info.recAddDet);
			realReceiver3.x=realSender.x;
			realReceiver3.y=ThirdPartFirstLine.start_y+margin3;;
			realReceiver3.width=realSender.width;
			realReceiver3.height=realSender.height;
			realReceiver3.print();

			//第二行第一列：
			QRText sender3=new QRText(printer,2,false,"寄方");
			sender3.width=receiver.width;
			sender3.height=fontsize2*2;
			sender3.x=sender.x;
			sender3.y=ThirdPartSecondLine.start_y+margin3;
			sender3.print();

			//第二行第二列：
			// 寄件姓名，联系电话，公司名称，省市区，详细地址
			QRText realSender3=new QRText(printer,2,false,info.senderName+" "+info.sendMobile+" "+(StringUtils.noValue(info.senderCompany)?"":(info.senderCompany+" "))+info.sendAdd+" "+info.sendAddDet);
			realSender3.x=realSender.x;
			realSender3.y=sender3.y;
			realSender3.width=realSender.width;
			realSender3.height=realSender.height;
			realSender3.print();

			//第三行第一列：
			QRText thing3=new QRText(printer,2,false,"托寄物");;
			thing3.width=service.width;
			thing3.height=fontsize2*3 ;
			thing3.x=sender.x;
			thing3.y=ThirdPartThirdLine.start_y+margin3;
			thing3.print();

			//"物品名称"
			QRText thingName3=new QRText(printer,2,false,"物品名称：");
			thingName3.x=payWay.x;
			thingName3.y=thing3.y;
			thingName3.print();
			//realThingName
			if(!StringUtils.noValue(info.what)){
				QRText realThingName3=new QRText(printer,2,false,info.what);
				realThingName3.x=thingName3.x+fontsize2*5;
				realThingName3.y=thingName3.y;
				realThingName3.print();
			}

			//"件数"
			QRText count3=new QRText(printer,2,false,"件数：");
			count3.x=thingName.x;
			count3.y=ThirdPartForthLine.start_y-fontsize2-margin3;
			count3.print();


			//"重量"
			QRText thingWeight3=new QRText(printer,2,false,"重量：");
			thingWeight3.x=count.x+realSender.width/4;
			thingWeight3.y=count3.y;
			thingWeight3.print();

			//"寄件时间"
			QRText sendTime3=new QRText(printer,2,false,"寄件时间：");
			sendTime3.x=thingWeight.x+realSender.width/4;
			sendTime3.y=count3.y;
			sendTime3.print();
			
			//realSendTime
			QRText realSendTime3=new QRText(printer,1,true,info.createTime.substring(0, len-3));
			realSendTime3.x=sendTime3.x+fontsize2*5;
			realSendTime3.y=sendTime3.y+(fontsize2-fontsize1)/2;
			realSendTime3.print();
			
			// Centers the footer by assuming 17 size-1 cells of 16 each, (576-272)/2 = 152, and
			// draws it at 1400-16 = 1384, in the gap below the third section's border.
			int adX=(widthTotal-fontsize1*17)/2;
			printer.drawText(adX,heightTotal-fontsize1, ad, 1, 0, 1,false, false);
			
			// Only a printOrientataion of 12 passes 1 as the first print argument; any other value
			// passes 0.
			if(printOrientataion==12){
				//打印一份
				printer.print(1, 1);
			}else{
				//打印一份
				printer.print(0, 1);
			}
		}
	}
	
	/**
	 * Returns the GBK byte length of the Chinese company name, or 0 when GBK is unsupported, which
	 * puts the service type at the name's start x. Throws NullPointerException when compangyNameCh
	 * is null.
	 */
	private int calcCompanyLen(){
		int len=0;
		try {
			len = info.compangyNameCh.getBytes("GBK").length;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return len;
	}
}
