package cn.com.quadarix.cpclprint;

import android.graphics.Bitmap;
import android.graphics.Point;

import cn.com.quadarix.commonprint.FindDevCallBack;

/**
 * Label commands for a CPCL printer over Bluetooth. Call START_printerConnect first. In the
 * implementation, each command method writes through the printer opened there and returns the
 * device write result. It returns -1 when that printer is missing or the write throws.
 * START_printerConnect and START_printerDisconnect return {code, message}, where code 0 means
 * success. Each call sends its own line at once, so the printer receives commands in call order:
 * the "! " header from PrintAreaSize, then drawing commands, then Print. Arguments are joined
 * verbatim with single spaces and a trailing CR LF, and nothing is checked. A null argument is
 * sent as the text "null", and an embedded line break starts another command line. Parameter names
 * in the implementation differ in places; only the position of each argument counts.
 */
public interface StartCPCLPrintApi {
	/**
	 * 打开打印设备
	 * 
	 * @param device
	 *            蓝牙设备
	 * */
	public String[] START_printerConnect(Object device);

	/** 关闭打印设备 **/
	public String[] START_printerDisconnect();

	/**
	 * 查找设备
	 * 
	 * @param findDevCallBack
	 *            查找结果回调
	 * **/
	public void START_findPrinter(FindDevCallBack findDevCallBack);

	/** 停止查找设备 **/
	public void START_stopFindPrinter();

	/** 写入数据 **/
	public int START_WriteData(byte[] writeData);

	/** 读取数据 **/
	public byte[] START_ReadData();

	/**
	 * 本命令区分文字大小而调整行间的距离 取消单独配置服务端。
	 * 
	 * @param n
	 * **/
	public int SetSp(String n);

	/**
	 * 本命令定义打印区域的大小。在命令中指定的值是用来设置垂直和水平两个方向上最大可移动的点数来定义打印区域的大小。你既可以在 CPCL
	 * 程序的项目最前面设置这个命令，也可以在程序的最后面（PRINT 前）。 并不是所有的打印机都支持这个命令
	 * 
	 * 示例：（可以在 CPCL 程序的项目最前面设置这个命令，也可以在程序的最后面（PRINT 前）） ！ U1 200 200 448 772 1
	 * **/
	public int PrintAreaSize(String units, String hres, String vres,
			String moveYs, String moveAs);

	/**
	 * 本命令用来定位打印内容。命令的参数是用来指定，你所打印的文本应该怎样放到打印区域里 。
	 * 
	 * 示例:打印一组右对齐的文本。 ！ 300 300 200 384 1 PW 558 STEXT 4 2 5 100 This is the time, LEFT 结果打印：
	 * This is the time, ！ 0 200 200 1040 1 LEFT PRINT
	 * **/
	public int Align(String JustifyType);

	/**
	 * 这个命令通知打印机，下面步骤需要的资源要装进打印机内存中。
	 * 
	 * 作用： 定义一个文件的起始位置。 在一个程序里面一个文件能够被定义任意次数。 文件内容结尾是下一个文件的开始或打印机还没退出的程序的结尾
	 * 用INCLUDE来包含一个文件，无论你什么时候打印一个标签这个文件都将会被用 文件作用域：程序退出程序之前。
	 * 
	 * 示例：选择打印机内存中一个标签格式化文件 为了将来使用而将标签格式化程序储存到打印机内存中。 ！ FORM ！ 100 226 100 0 0 0 10 50 0 450 2 ~ 15 45 TEXT 4 2
	 * 20 10 SAMPLE FORM ~ 200 45 TEXT 4 2 20 20 FORMFILE.FOR ~ 275 45 TEXT 4
	 * 2 20 30 PRINT ~ 15 45 INCLUDE FORMFILE.FOR ！ 0 1050 100 0 1 PRINT
	 * 
	 * 尺寸参数 （单位：点）x ,y ,标签尺寸
	 * 
	 * 开始位置 （单位：点）x ,y ,offset毫米距上一张
	 * ，反向(0=stop_at_PRINT;1=reverse_through_this_tag;2=stop_here)，打印份数。
	 * **/
	public int Form();

	/**
	 * 这个命令打印一个文本字符。 这条命令不能在行首使用: 如果用一个参数，它被用作绝对位置。如果用两个参数，则参数被做狄卡尔
	 * (X,Y)相对当前位置偏移量，默认方向是从左向右从顶向下，第一个参数可以是正或负。第二个参数总是向下移一行
	 **/
	public int Text(String orientation, String font, String size,
			String xPosition, String yPosition, String text);

	/**
	 * 发送 SETBOLD 命令。
	 **/
	public int SetBold(String value);

	/**
	 * 1、这条命令在文本和条码中定义一个空。每个命令下给文本和条码设定一个。 M 参数定义X乘的值。 S 参数定义Y乘的值。 SETBOLD 0
	 * 2、
	 * 
	 * @param M
	 *            = X multiplier(1~32)
	 * @param S
	 *            = Y multiplier(=M)
	 **/
	public int SetMag(String M, String S);

	/**
	 * 这条命令打印所有剩下的沟槽并且下一个标签恢复到下一个开始(EOP) 并总是执行一个暂停模式。
	 */
	public int Print();

	/**
	 * 这条命令跟SETBOLD和SETMAG一样提供一种途径来产出单个特大和加粗的字符，他将每个水平像素复制水平像素的数量次数。
	 * 例如：如果一致被设置成4那么每个水平象数被重复4次，向右都是。
	 * 在文本之前的任何时候都必须用SETMAG命令来扭转取消CONTRAST 的设置。
	 * 例1：打印一排字符相应的SETMAG设置是9,1,40,20,60 SETMAG 9 1 CONTRAST 3 TEXT 30608 0 1 0 AB SETMAG 0 1 SETMAG
	 * 1 10 CONTRAST 0 SETMAG 0 1 例2： ！ 0 200 200 550 1 CONTRAST 4 TEXT 4 2 10 60 Heavy
	 * ! 0 200 200 550 1 CONTRAST 7 TEXT 4 2 130 60 Heavy ! 0 200 200 550 1
	 * CONTRAST 10 TEXT 4 2 250 60 Heavy ! 0 200 200 550 1 CONTRAST 0 PRINT
	 *
	 * @param Level
	 *            = Contrast level (0~7~20; 0 means no darkening)务必要取消对比度设置。
	 */
	public int Contrast(String Level);

	/**
	 * 这条命令定义打印图象的宽度（字节）。为了确保正确地打印如果图象的宽度比你想要打印的多那么这条命令应该在图象之前执行。
	 * 例子： ！ 0 203 203 1400 1 PW 3 EG 13 13 0 130000000000700000 PRINT
	 * 
	 * @param Pixels
	 *            = Maximum printed width (Default = 448.)
	 */
	public int PageWidth(String Pixels);

	/**
	 * 这条命令打印水平或垂直的线条。
	 * 示例： ！ 0 1 1 2400 3400 10 LRINT LINE 0 0 0 2400 4 LINE 0 0 3400 0 2
	 * LINE 0 2 3400 2 2 LINE 2 0 2 2400 2 LINE 0 2400 3400 2400 2 LINE 3400 2
	 * 3400 2400 2 LINE 1000 2 1000 2400 1 LINE 2 1100 1000 1100 1 LINE 600
	 * 0 600 1200 1 LINE 2 1200 1000 1200 1 LINE 1100 0 1100 2400 1 LINE 600
	 * 1300 600 2400 1 LINE 2 1300 1000 1300 1
	 * 
	 * @param startX
	 * @param startY
	 * @param endX
	 * @param endY
	 * @param width
	 *            = Line thickness, in pixels
	 */
	public int Line(String startX, String startY, String endX, String endY,
			String width);

	/**
	 * 这条命令在指定的位置上方形。 例子： ！ 0 1 1 2400 3400 10 LRINT BOX 0 0 0 0 4 LINE 0 0 0 2 4 LINE 0 2
	 * 1200 2 4 LINE 1200 2 1200 1200 4 LINE 1200 1200 0 1200 5 LINE 0 1200 0
	 * 0 4 LINE 200 1400 200 400 2 LINE 200 400 1200 400 2 LINE 1200 400 1200
	 * 1400 2 LINE 1200 1400 200 1400 2 BOX 400 600 200 600 400 2 LINE 400 600
	 * 1000 600 2 LINE 1000 600 1000 1200 2 LINE 1000 1200 400 1200 2 LINE 400
	 * 1200 400 600 2 LINE 400 1200 200 1200 2 BOX 600 800 200 800 600 2 LINE
	 * 2 800 400 800 2 LINE 400 800 400 1000 2 LINE 400 1000 800 1000 2 LINE
	 * 800 1000 800 800 2 LINE 800 800 1000 800 2 LINE 1000 800 1000 0 2 LINE
	 * 1000 0 1200 0 2 LINE 1200 0 1200 1200
	 * 
	 * @param topLeftX
	 * @param topLeftY
	 * @param bottomRightX
	 * @param bottomRightY
	 * @param width
	 *            = Line thickness, in pixels
	 */
	public int Box(String topLeftX, String topLeftY, String bottomRightX,
			String bottomRightY, String width);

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
	 * @param rotation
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
	 *            BC_ALIGN_LEFT , BC_ALIGN_CENTER, BC_ALIGN_RIGHT
	 * @param yPosition
	 *            set the vertical position of the barcode (this value needs to
	 *            be added to the VERTICAL PRINT parameter!) text position is
	 *            independent if you have specified WITH TEXT or not, just this
	 *            value will be considered
	 * @param text
	 *            = data to be encoded
	 */
	public int Barcode(String type, String xPostion, String yPosition,
			String rotation, String narrow, String wide, String height,
			boolean WITH_TEXT, String alignment, String font, String size,
			String text);

	/**
	 * 本命令打印 QR Code (New QR Code)
	 * 
	 * @param xPosition
	 *            The horizontal position of the QR Code(x)
	 * @param yPosition
	 *            The vertical position of the QR Code(y)
	 * @param rotation
	 *            The text rotation, valid values: [90 | 180 | 270]
	 * @param model
	 *            QR Code Model. Valid cells: [1|2, default =2]
	 * @param unitWidth
	 *            QR Code Module Size. Valid cells:[1-10]
	 * @param data
	 *            Code, QR Code can encode the text as UTF8
	 */
	public int PrintQR(String rotation, String xPostion, String yPosition,
			String Mwithmodel, String Uwithsize, String data);

	/**
	 * 本命令打印 PDF417 bar code
	 * 
	 * @param rotation
	 *            The image rotation
	 * @param xPostion
	 *            x position on label 水平位置(x)
	 * @param yPosition
	 *            y position on label 垂直位置(y)
	 * @param XD
	 * 
	 *            XD is used to determine the X dimension for the PDF417 bar
	 *            code. Range is 1 to 8, default is 3.
	 * @param YD
	 * 
	 *            YD is used to determine the Y dimension for the PDF417 bar
	 *            code. Range is 1 to 10, default is 8. The Y dimension needs
	 *            to be large enough to support the data being encoded and the
	 *            security level required.
	 * @param C
	 * 
	 *            The number of data columns in the PDF417 bar code. (3 to 30).
	 *            Can be left empty to allow the system to determine this mode.
	 * @param S
	 * 
	 *            The security level. If empty, then this setting is
	 *            automatically determined. Security Level Range is 0-8.
	 * @param data
	 *            数据内容，PDF417 bar code can encode the text as UTF8
	 */
	public int PrintPDF417(String rotation, String xPostion, String yPosition,
			String XDwithWidth, String YDwithHeight, String CwithColumns,
			String SwithLevel, String data);

	/**
	 * 本命令打图像文件，除非两个系统先前已经打印了。必须使用SETBOLD和SETMAG是因为图象是以点为单位来衡量水平的点被当作单个字符。
	 * 例子； ！ SETBOLD 2 SETMAG 2 2 100 0 0 0 EG 15 EG 00000099FF00009900009922 EG
	 * 00009900009981000099CC997A EG 0000CCFF0000ADBB0099CC9981 0000980099CC0000ADBB00009900
	 * EG 000077000099CC00009902FF EG 0000CCFF009900000000403D EG
	 * 0000000000000000000011C0 EG 000080040000000000005FC0 EG 00000000000000000000C417
	 * EG 01781BDF039D1E001C3BE0
	 * 
	 * @param x
	 *            The positioning of the label
	 * @param y
	 *            The positioning of the label
	 * @param path
	 *            The path to the image
	 */

	public int PrintImage(int x, int y, Point printdpi, String path);

	/**
	 * Draws a bitmap at dot offset x, y. Before conversion, printdpi is passed to
	 * PrinterTarget.setSelPageSize, the same shared setting START_printerConnect fills with
	 * PageConfig.CPCLPaper. Returns -1 when any exception occurs; the path overload also returns
	 * -1 when the file does not exist.
	 */
	public int PrintImage(int x, int y, Point printdpi, Bitmap bitmap);

	/**
	 * 
	 * print ，作用就是指定标签内容的格式化,就是指定标签的尺寸范围
	 */
	public int PoPrint();

	/**
	 * 通信结束符
	 * **/
	public int Abort();

	/**
	 * 
	 * @param lineNum
	 *            行数,打印机根据行数自动计算
	 * 
	 * */
	public int Postfeed(String lineNum);

	/**
	 * Like Postfeed, this is a no-op in the implementation: lineNum is ignored, nothing is sent
	 * and 0 is returned.
	 */
	public int Prefeed(String lineNum);

	/**
	 * Sends text as a line starting with "; ". The text must hold no line break, or the rest goes
	 * out as a separate command line.
	 */
	public int Note(String text);

	/**
	 * Empty in the implementation; calling it has no effect.
	 */
	void setSelf();
}
