package cn.com.quadarix.cpclprint.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

import cn.com.quadarix.commonprint.FindDevCallBack;
import cn.com.quadarix.corelib.Printer.PrinterTarget;
import cn.com.quadarix.cpclprint.StartCPCLPrintApi;
import cn.com.quadarix.driver.PageConfig;
import cn.com.quadarix.driver.PrintSimulate;
import cn.com.quadarix.parse.Parse;
import cn.com.quadarix.printer.DeviceInfo;
import cn.com.quadarix.printer.Printer;
import cn.com.quadarix.printer.PrinterListener;
import cn.com.quadarix.printer.PrinterType;
import cn.com.quadarix.printer.bt.BluetoothPrinter;
import cn.com.quadarix.startprint.priv.StartPrintUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Process-wide singleton that is also the PrinterListener, so open and discovery results arrive
 * through openPrinter and findPrinter on this instance. One mPrinter serves every command. It is
 * replaced on each connect or find and cleared only by a successful disconnect.
 */
public class StartCPCLPrintApiImpl implements StartCPCLPrintApi,

PrinterListener {
	private Context mContext = null;
	private static StartCPCLPrintApiImpl mStartCommonPrintApiImpl;
	private Printer mPrinter;
	/**
	 * Open state shared with the openPrinter callback: -1 while waiting, 0 after a successful
	 * open, -2 after a reported failure.
	 */
	private int flag = -1;
	private int ret;
	private FindDevCallBack findDevCallBack;

	private StartCPCLPrintApiImpl(Context context) {
		this.mContext = context;
	}

	/************ 获取实例化指令对象 ****************************************************************************************/
	public static StartCPCLPrintApiImpl getInstance(Context cNew) {
		// Only the first caller's context is kept, as its application context, so the singleton
		// does not hold an Activity; later arguments are ignored.
		if (mStartCommonPrintApiImpl == null) {
			synchronized (StartCPCLPrintApiImpl.class) {
				if (mStartCommonPrintApiImpl == null) {
					mStartCommonPrintApiImpl = new StartCPCLPrintApiImpl(
							cNew.getApplicationContext());
				}
			}
		}
		return mStartCommonPrintApiImpl;
	}

	@Override
	public void setSelf() {

	}

	public void findPrinter(PrinterType ePrintType, int nResult,
			DeviceInfo deviceInfo) {
		switch (ePrintType) {
		case printToBlueTooth:
			// Only Bluetooth results reach the callback, always with 0 as its first argument.
			findDevCallBack.findDev(0, nResult, deviceInfo);
			break;

		default:
			break;
		}
	}

	/******** 打开设备结果返回 *******************************************************************/
	public void openPrinter(PrinterType ePrintType, int nResult) {
		if (nResult < 0) {
			// open error
			flag = -2;
		} else {
			// open success
			flag = 0;
		}
	}

	public void START_findPrinter(FindDevCallBack findDevCallBack) {
		mPrinter = BluetoothPrinter.getInstance(mContext);
		// Stored before the listener is registered and discovery starts, so results delivered
		// through findPrinter find the callback in place.
		this.findDevCallBack = findDevCallBack;
		mPrinter.setPrinterListener(this);
		// 初始化设备，初始化打印口，开启读取打印口绑定线程
		mPrinter.initDevice();
		// 查找绑定设备，（目前只支持蓝牙打印）
		mPrinter.findDevice();
	}

	public void START_stopFindPrinter() {
		// Needs START_findPrinter or START_printerConnect first; after a successful disconnect
		// mPrinter is null again.
		mPrinter.stopfindDevice();
	}

	public String[] START_printerConnect(Object pDevice) {
		String[] retStringTrue = new String[2];
		// Reset before opening so that a 0 left from an earlier connection cannot report success
		// before this open has answered.
		flag = -1;
		mPrinter = BluetoothPrinter.getInstance(mContext);
		// The listener must be in place before openDevice, or the open result could arrive with
		// nothing to set flag.
		mPrinter.setPrinterListener(this);
		mPrinter.initDevice();

		DeviceInfo deviceInfo = new DeviceInfo();
		deviceInfo.setDeviceObject(pDevice);
		mPrinter.openDevice(deviceInfo);

		// wait up to 60 * 500 ms for the open result delivered through openPrinter
		int nCount = 0;
		// Success is checked before each sleep, and -2 ends the wait at once. If no answer arrives
		// within 60 sleeps, about 30 s, flag is still -1.
		do {
			if (flag == 0) {
				retStringTrue[0] = String.valueOf(0);
				retStringTrue[1] = "连接成功！";
				// On success the shared PrinterTarget is set to CPCL paper and the EPOSCPCLCG
				// simulation before returning.
				PrinterTarget.getInstance().setSelPageSize(PageConfig.CPCLPaper);
				PrinterTarget.getInstance().setPrintSimulate(
						PrintSimulate.EPOSCPCLCG);
				return retStringTrue;
			}
			nCount++;
			// An interrupt only cuts one sleep short; the count still advances and the wait goes
			// on.
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} while (nCount < 60 && flag != -2);

		// A failed or timed-out open is closed again. The returned code is the last flag: -2 for a
		// reported failure, -1 for a timeout.
		START_printerDisconnect();
		retStringTrue[0] = String.valueOf(flag);
		retStringTrue[1] = "连接失败！";
		return retStringTrue;
	}

	public String[] START_printerDisconnect() {
		String[] retStringFalse = new String[2];
		// With no printer open, both entries stay null. mPrinter is kept when closing fails, so a
		// later call can try again.
		if (mPrinter != null) {
			if (mPrinter.closeDevice() == true) {
				retStringFalse[0] = String.valueOf(0);
				retStringFalse[1] = "关闭设备成功！";
				mPrinter = null;
			} else {
				retStringFalse[0] = String.valueOf(-1);
				retStringFalse[1] = "关闭设备失败";
			}
		}
		return retStringFalse;
	}

	/************************************************************************************/
	// 本命令定义打印区域的大小。在命令中指定的值是用来设置垂直和水平两个方向上最大可移动的点数来定义打印区域的大小。
	// 你既可以在 CPCL 程序的项目最前面设置这个命令，也可以在程序的最后面（PRINT
	// 前）。并不是所有的打印机都支持这个命令！ U1 200 200 448 772 1
	/** Offset. **/
	/** Horizontal resolution in dots per inch. **/
	/** Vertical resolution in dots per inch. **/
	/** Height of the print area in dots. **/
	/** Quantity. **/
	public int PrintAreaSize(String offset, String hres, String vres,
			String height, String quantity) {
		// Writes the header line that opens a label. For example, ("0", "200", "200", "400", "1")
		// sends "! 0 200 200 400 1\r\n".
		return sendCommand("! " + offset + " " + hres + " " + vres + " "
				+ height + " " + quantity + "\r\n");
	}

	// 这条命令打印所有剩下的沟槽并且下一个标签恢复到下一个开始(EOP) 并总是执行一个暂停模式。
	public int Print() {
		return sendCommand("PRINT\r\n");
	}

	/**
	 * 这条命令通知打印机，下面步骤需要的资源要装进打印机内存中。作用： 1定义一个文件的起始位置。 2在一个程序里面一个文件能够被定义任意次数。
	 * 文件内容结尾是下一个文件的开始或打印机还没退出的程序的结尾用INCLUDE来包含一个文件，无论你什么时候打印一个标签这个文件都将会被用 文件作用域：程序退出程序之前。
	 * 例子：选择打印机内存中一个标签格式化文件 为了将来使用而将标签格式化程序储存到打印机内存中。 ！ FORM！ 100 226 100 0 0 0 10 50 0 450 2 ~ 15
	 * 45 TEXT 4 2 20 10 SAMPLE FORM ~ 200 45 TEXT 4 2 20 20 FORMFILE.FOR ~
	 * 275 45 TEXT 4 2 20 30 PRINT ~ 15 45 INCLUDE FORMFILE.FOR ！ 0 1050 100 0
	 * 1 PRINT
	 * 
	 * 尺寸参数 （单位：点）x ,y ,标签尺寸 开始位置 （单位：点）x ,y ,offset毫米距上一张
	 * ，反向(0=stop_at_PRINT;1=reverse_through_this_tag;2=stop_here)，打印份数。
	 * */
	public int Form() {
		return sendCommand("FORM\r\n");
	}

	/**
	 * 本命令用来定位打印内容。命令的参数是用来指定，你所打印的文本应该怎样放到打印区域里 。 例子: 打印一组右对齐的文本。 ！ 300 300 200
	 * 384 1 PW 558 STEXT 4 2 5 100 This is the time, LEFT
	 * 
	 * 结果： This is the time, ！ 0 200 200 1040 1 LEFT PRINT
	 * 
	 * @param JustifyType
	 *            = CENTER | LEFT | RIGHT 想定位打印机内容以左边为准，并不是所有的打印机都支持这个命令
	 **/
	public int Align(String JustifyType) {
		return sendCommand(JustifyType + "\r\n");
	}

	/**
	 * 这条命令打印一个文本字符。 这条命令不能在行首使用: 如果用一个参数，它被用作绝对位置。如果用两个参数，则参数被做狄卡尔
	 * (X,Y)相对当前位置偏移量，默认方向是从左向右从顶向下，第一个参数可以是正或负。第二个参数总是向下移一行
	 * 
	 * @param orientation
	 *            = Rotation of text (0=normal, 1=90, 2=180, 3=270)
	 * @param font
	 *            = Font (0-9)
	 * @param size
	 *            = Font multiplier size (when font = 8)
	 * @param text
	 *            = String data
	 **/
	public int Text(String orientation, String font, String size,
			String xPosition, String yPosition, String text) {
		// No command word is added; the line starts with orientation, so that argument carries it.
		// For example, ("TEXT", "4", "0", "30", "40", "Hi") sends "TEXT 4 0 30 40 Hi\r\n".
		return sendCommand(orientation + " " + font + " " + size + " "
				+ xPosition + " " + yPosition + " " + text + "\r\n");
	}

	/**
	 * 1、这条命令在文本和条码中定义一个空。每个命令下给文本和条码设定一个。 M 参数定义X乘的值。 S 参数定义Y乘的值。 SETBOLD 0
	 * 2、
	 * 
	 * @param M
	 *            = X multiplier(1~32)
	 * @param S
	 *            = Y multiplier(=M)
	 **/
	public int SetMag(String M, String S) {
		return sendCommand("SETMAG " + M + " " + S + "\r\n");
	}

	/**
	 * 未实现，始终返回 0。
	 * 
	 * @param value
	 * **/
	@Override
	public int SetSp(String value) {
		return 0;
	};

	/**
	 * 本命令打印条形码命令是用来生成单个或多个一维条码。 注意：文本和图象在条码范围内是不允许的。 特定的一维条码设置说明请查阅开发者手册。
	 * 
	 * @param type
	 *            Available on Linea Pro 5, Trakker 3 and Tough Card 4: :
	 *            CODE128, SLASHED-CODE128, CODE39, UCC/EAN-128, UNI 25(2 of 5)
	 *            CODABLOCK, PDF417, Data Matrix, MAXICODE,
	 *            
	 *            CODE128|120 - CODE128 with space of 120 between first 2
	 *            digits
	 * @param horizontalPosition
	 *            =x The horizontal position for the left edge of the barcode.
	 * @param verticalPosition
	 *            The vertical position for the left edge of the barcode.
	 * @param orientation
	 *            only for linear barcode and UDI, rotation only support to 90,180,270。
	 * @param narrow
	 *            For 1D barcodes The narrow element width. PDF417: The number
	 *            of columns in the PDF417 barcode matrix. Data Matrix: The
	 *            number of rows in the data matrix. Values can range from 9 to
	 *            144, or it can be left blank.The summary command does not
	 *            define this parameter. Use this command and the “CP Command”
	 *            command to encode data matrix specifications. MAXICODEThis
	 *            field is ignored.
	 * @param wide
	 *            For 1D barcodes: The wide element width. PDF417: The number of
	 *            rows in the PDF417 barcode matrix.This parameter can range
	 *            from 5 to 90 or can be left blank. Data Matrix: Data Matrix
	 *            modifier preference (specification 38.51). This can range from
	 *            0 to 3, but it is optional. It is typically used for when the
	 *            Data Matrix data needs special encoding, such as Base256,
	 *            C40, TEXT, or X12. For non Data Matrix barcodes, this field is
	 *            ignored.
	 * @param height
	 *            = calculated automatically for 2D and Postnet barcode the
	 *            height parameter defines the width, so in this case height is
	 *            calculated automatically
	 * @param alignment
	 *            first BARCODE-TEXT parameter
	 * @param yPosition
	 *            second BARCODE-TEXT parameter
	 * @param data
	 *            third BARCODE-TEXT parameter
	 * @param text
	 *            data to be encoded
	 */

	public int Barcode(String type, String horizontalPosition,
			String verticalPosition, String orientation, String narrow,
			String wide, String height, boolean WITH_TEXT, String alignment,
			String yPosition, String data, String text) {
		// type starts the line and carries the barcode command word. The interface's font and size
		// arrive here as yPosition and data, and the value to encode is the last argument.
		String barcode = type + " " + horizontalPosition + " "
				+ verticalPosition + " " + orientation + " " + narrow + " "
				+ wide + " " + height + " " + text + "\r\n";
		// BARCODE-TEXT is switched on only for this barcode and off right after it, so the setting
		// does not reach the next barcode command. For example, alignment "7", yPosition "0" and
		// data "5" wrap the line in "BARCODE-TEXT 7 0 5\r\n" and "BARCODE-TEXT OFF\r\n".
		if (WITH_TEXT) {
			barcode = "BARCODE-TEXT " + alignment + " " + yPosition + " "
					+ data + "\r\n" + barcode + "BARCODE-TEXT OFF\r\n";
		}
		return sendCommand(barcode);
	}

	/**
	 * 本命令打印 QR Code (New QR Code)
	 * 
	 * @param orientation
	 *            The text rotation, valid values: [90 | 180 | 270]
	 * @param xPostion
	 *            The horizontal position of the QR Code(x)
	 * @param yPosition
	 *            The vertical position of the QR Code(y)
	 * @param Mwithmodel
	 *            QR Code Model. Valid cells: [1|2, default =2]
	 * @param Uwithsize
	 *            QR Code Module Size. Valid cells:[1-10]
	 * @param data
	 *            Code, QR Code can encode the text as UTF8
	 */
	public int PrintQR(String orientation, String xPostion, String yPosition,
			String Mwithmodel, String Uwithsize, String data) {
		// orientation starts the line as the command word. For example, ("B", "10", "20", "2",
		// "6", "abc") sends "B QR 10 20 M 2 U 6\r\nMA,abc\r\nENDQR\r\n". data must stay on one
		// line, since ENDQR closes the block.
		return sendCommand(orientation + " QR " + xPostion + " " + yPosition
				+ " M " + Mwithmodel + " U " + Uwithsize + "\r\n" + "MA,"
				+ data + "\r\n" + "ENDQR\r\n");
	}

	/**
	 * 本命令打印 PDF417 bar code
	 * 
	 * @param XD
	 *            XD is used to determine the X dimension for the PDF417 bar
	 *            code. Range is 1 to 8, default is 3.
	 * @param YD
	 *            YD is used to determine the Y dimension for the PDF417 bar
	 *            code. Range is 1 to 10, default is 8. The Y dimension needs
	 *            to be large enough to support the data being encoded and the
	 *            security level required.
	 * @param CwithColumns
	 *            The number of data columns in the PDF417 bar code. (3 to 30).
	 *            Can be left empty to allow the system to determine this mode.
	 * @param SwithLevel
	 *            The security level. If empty, then this setting is
	 *            automatically determined. Security Level Range is 0-8.
	 * @param data
	 *            PDF417 bar code can encode the text as UTF8
	 */
	public int PrintPDF417(String name, String xPostion, String yPosition,
			String XDwithWidth, String YDwithHeight, String CwithColumns,
			String SwithLevel, String data) {
		// name starts the line as the command word. data goes on its own line and ENDPDF closes
		// the block, so data must hold no line break.
		return sendCommand(name + " PDF-417 " + xPostion + " " + yPosition
				+ " XD " + XDwithWidth + " YD " + YDwithHeight + " C "
				+ CwithColumns + " S " + SwithLevel + "\r\n" + data
				+ "\r\nENDPDF\r\n");
	}

	/**
	 * 这条命令在指定的位置上方形。 例子： ！ 0 1 1 2400 3400 10 LRINT BOX 0 0 0 0 4 LINE 0 0 0
	 * 2400 4 LINE 0 2400 3400 2400 4 LINE 3400 2400 3400 0 4 LINE 3400 0 0 0 5
	 * LINE 200 400 200 1400 2 LINE 200 1400 1200 1400 2 LINE 1200 1400 1200
	 * 400 2 LINE 1200 400 200 400 2 BOX 400 1200 200 1200 400 2 LINE 400 1200
	 * 400 600 2 LINE 400 600 1000 600 2 LINE 1000 600 1000 1200 2 LINE 1000
	 * 1200 400 1200 2 BOX 600 1200 200 1200 600 2 LINE 600 1200 600 800 2 LINE
	 * 600 800 800 800 2 LINE 800 800 800 1000 2 LINE 800 1000 1000 1000 2 LINE
	 * 1000 1000 1000 0 2 LINE 1000 0 1200 0 2 LINE 1200 0 1200 1200
	 * 
	 * @param topLeftX
	 * @param topRightX
	 * @param bottomRightX
	 * @param bottomRightY
	 * @param width
	 *            = Line thickness, in pixels
	 */
	public int Box(String topLeftX, String topRightX, String bottomRightX,
			String bottomRightY, String width) {
		// topRightX is sent second, in the place the interface calls topLeftY.
		return sendCommand("BOX " + topLeftX + " " + topRightX + " "
				+ bottomRightX + " " + bottomRightY + " " + width + "\r\n");
	}

	/**
	 * 这条命令打印水平或垂直的线条。 例子： ！ 0 1 1 2400 3400 10 LRINT LINE 0 0 0 2400 4
	 * LINE 0 0 3400 0 2 LINE 0 2 3400 2 2 LINE 2 0 2 2400 2 LINE 0 2400 3400
	 * 2400 2 LINE 3400 2 3400 2400 2 LINE 1000 2 1000 2400 1 LINE 2 1100 1000
	 * 1100 1 LINE 600 0 600 1200 1 LINE 2 1200 1000 1200 1 LINE 1100 0 1100
	 * 2400 1 LINE 600 1300 600 2400 1 LINE 2 1300 1000 1300 1
	 * 
	 * @param startX
	 * @param startY
	 * @param endX
	 * @param endY
	 * @param width
	 *            = Line thickness, in pixels
	 */
	public int Line(String startX, String startY, String endX, String endY,
			String width) {
		return sendCommand("LINE " + startX + " " + startY + " " + endX + " "
				+ endY + " " + width + "\r\n");
	}

	/**
	 * 这条命令定义打印图象的宽度（字节）。为了确保正确地打印如果图象的宽度比你想要打印的多那么这条命令应该在图象之前执行。
	 * 例子： ！ 0 203 203 1400 1 PW 3 EG 13 13 0 130000000000700000 PRINT
	 * 
	 * @param Pixels
	 *            = Maximum printed width (Default = 448.)
	 */
	public int PageWidth(String Pixels) {
		return sendCommand("PW " + Pixels + "\r\n");
	}

	/**
	 * 这条命令跟SETBOLD和SETMAG一样提供一种途径来产出单个特大和加粗的字符，他将每个水平像素复制水平像素的数量次数。
	 * 例如：如果一致被设置成4那么每个水平象数被重复4次，向右都是。
	 * 在文本之前的任何时候都必须用SETMAG命令来扭转取消CONTRAST 的设置。
	 * 例1：打印一排字符相应的SETMAG设置是9,1,40,20,60 SETMAG 9 1 CONTRAST 3 TEXT 30608 0 1 0 AB
	 * SETMAG 0 1 SETMAG 1 10 CONTRAST 0 SETMAG 0 1 例2： ！ 0 200 200 550 1 CONTRAST 4
	 * TEXT 4 2 10 60 Heavy ! 0 200 200 550 1 CONTRAST 7 TEXT 4 2 130 60 Heavy
	 * ! 0 200 200 550 1 CONTRAST 10 TEXT 4 2 250 60 Heavy ! 0 200 200 550 1
	 * CONTRAST 0 PRINT
	 * 
	 * @param Level
	 *            = Contrast level (0~7~20; 0 means no darkening)务必要取消对比度设置。
	 */
	public int Contrast(String Level) {
		return sendCommand("CONTRAST " + Level + "\r\n");
	}

	/**
	 * 本命令打图像文件，除非两个系统先前已经打印了。必须使用SETBOLD和SETMAG是因为图象是以点为单位来衡量水平的点被当作单个字符。
	 * 例子； ！ SETBOLD 2 SETMAG 2 2 100 0 0 0 EG 15 EG 00000099FF00009900009922 EG
	 * 00009900009981000099CC997A EG 0000CCFF0000ADBB0099CC9981 0000980099CC0000ADBB00009900
	 * EG 000077000099CC00009902FF EG 0000CCFF009900000000403D EG
	 * 0000000000000000000011C0 EG 000080040000000000005FC0 EG 00000000000000000000C417
	 * EG 01781BDF039D1E001C3BE0
	 * 
	 * @param path
	 * @param x
	 * @param y
	 */
	public int PrintImage(int x, int y, Point printdpi, String path) {
		Bitmap bm;
		int result;
		try {
			// Only a missing file gives -1 here; failures while converting the decoded bitmap come
			// back as -1 from the Bitmap overload.
			bm = BitmapFactory
					.decodeStream(new FileInputStream(new File(path)));
			result = PrintImage(x, y, printdpi, bm);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			result = -1;
		}

		return result;
	}

	public int PrintImage(int x, int y, Point printdpi, Bitmap bm) {
		int ret = -1;
		Parse parse;
		try {
			PrinterTarget.getInstance().setSelPageSize(printdpi);
			parse = new Parse(mContext, bm);
			// Any exception during conversion or printing yields -1.
			ret = StartPrintUtil.printParse(mContext, mPrinter, parse, x, y);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;

	}

	public int START_WriteData(byte[] writeData) {
		// Unlike sendCommand, this catches nothing: a null array or an unopened printer throws
		// NullPointerException.
		return mPrinter.writeDevice(writeData, writeData.length);
	}

	public byte[] START_ReadData() {
		return mPrinter.readDevice();
	}

	/**
	 * 发送 SETBOLD 命令。
	 */
	public int SetBold(String int3) {
		return sendCommand("SETBOLD " + int3 + "\r\n");
	}

	// 本命令通知打印机速度为1.0。这条命令是给CF和CT打印机使用的。当给unprintable部分发送数据时这条命令会停止打印。

	public int PoPrint() {

		return sendCommand("POPRINT\r\n");
	}

	private int sendCommand(String command) {
		int ret = -1;
		try {
			// GB18030 encodes every Java string, and a Chinese character takes two or four bytes.
			// For example, "打印" is 4 bytes, so the byte count, not the string length, is passed
			// on.
			byte[] yybtye = command.getBytes("gb18030");
			ret = mPrinter.writeDevice(yybtye, yybtye.length);
		} catch (Exception e) {
			e.printStackTrace();
			ret = -1;
		}
		return ret;
	}

	@Override
	public int Postfeed(String lineNum) {

		return 0;
	};

	@Override
	public int Abort() {

		return sendCommand("END\r\n");
	}

	@Override
	public int Note(String int3) {
		return sendCommand("; " + int3 + "\r\n");
	}

	@Override
	public int Prefeed(String m) {
		return 0;
	}

}
