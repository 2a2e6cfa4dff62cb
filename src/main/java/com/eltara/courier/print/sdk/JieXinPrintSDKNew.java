/*
 * Drives a printer through the JXPrinter API: the constructor builds the Bluetooth API and the
 * printer on top of it, connection calls go to that API, and each page element becomes a drawing
 * call until print() outputs the page. pageSetup stores the page whose reverse flag print() reads,
 * so until it runs print() uses no reversal.
 */
package com.eltara.courier.print.sdk;

import android.graphics.Bitmap;

import com.jxit.printer.jxapi.JXBluetoothAPI;
import com.jxit.printer.jxsdk.JXPrinter;
import com.eltara.courier.print.parser.BarcodeUtil;
import com.eltara.courier.print.sdk.element.Barcode;
import com.eltara.courier.print.sdk.element.Image;
import com.eltara.courier.print.sdk.element.Line;
import com.eltara.courier.print.sdk.element.Page;
import com.eltara.courier.print.sdk.element.QRCode;
import com.eltara.courier.print.sdk.element.Text;

import java.util.Arrays;
import java.util.List;

public class JieXinPrintSDKNew extends AbsPrinterSDK {
	JXBluetoothAPI mApi;
	private final JXPrinter printer;
	/**
	 * Sizes handed to Text.splitText; getFontSize turns exactly these into printer size codes 1 to
	 * 7.
	 */
	private static final List<Integer> supportFontSizes = Arrays.asList(16, 24, 32, 48, 64, 72, 96);
	private Page page;

	public JieXinPrintSDKNew(String manufacturer, String model) {
		super(manufacturer, model);
		mApi = JXBluetoothAPI.getDefault(context);
		printer = new JXPrinter(mApi);
	}

	@Override
	public void connect(String name, String address) {
		mApi.openConnection(address);
	}

	@Override
	public void disConnect() {
		mApi.closeConnection();
	}

	@Override
	public boolean isConnected() {
		// mApi is checked for null first, so this returns false rather than throwing.
		return mApi != null && mApi.isConnected();
	}

	@Override
	public void pageSetup(Page page) {
		this.page = page;

		// The width sent is always 576, whatever page.width holds; only the height comes from the
		// page.
		printer.cpcl_pageSetup(576, page.height);
	}

	@Override
	public void drawText(Text text) {
		List<Text> textList = text.splitText(supportFontSizes);
		// A text that is not split keeps its reverse flag, but once it is split every piece is
		// drawn with reversal off.
		if (textList.size() == 1) {
			Text t = textList.get(0);
			drawText(t.getX(), t.getY(), t.getContent(), t.getFontSize(), t.getBold(), t.getReverse());
			return;
		}
		for (Text t : textList) {
			drawText(t.getX(), t.getY(), t.getContent(), t.getFontSize(), t.getBold(), false);
		}
	}

	private void drawText(int x, int y, String text, int textSize, boolean isUnderLine, boolean isReverse) {
		printer.cpcl_drawText(x, y, text, getFontSize(textSize), 0,
				isUnderLine ? 1 : 0, isReverse, false);
	}

	@Override
	public void drawImage(Image image) throws Exception {
		drawImage(image.x, image.y, image.width, image.height, image.bitmap);
	}

	private void drawImage(int x, int y, int width, int height, Bitmap bitmap) {
		// A null bitmap draws nothing, and the graphic is sent at the bitmap's own pixel size, not
		// at the passed width and height.
		if (bitmap != null)
			printer.cpcl_drawGraphic(x, y, bitmap.getWidth(), bitmap.getHeight(), bitmap);
	}

	@Override
	public void drawLine(Line line) {
		printer.cpcl_drawLine(line.lineWidth, line.startX, line.startY, line.endX, line.endY);
	}

	@Override
	public void drawBarCode(Barcode barcode) {
		int[] rect = BarcodeUtil.fitCenter(barcode.x, barcode.y, barcode.width, barcode.height, barcode.content);

		int xPoint = rect[0];
		int yPoint = rect[1];
		// rect holds the fitted x, y and bar width; the width is kept at least 1, and the height
		// still comes from barcode.height.
		int widthBar = Math.max(1, rect[2]);
		printer.cpcl_drawBarCode(xPoint, yPoint, barcode.content,
				1, 0, widthBar, barcode.height);
	}

	@Override
	public void drawQRCode(QRCode qrCode) throws Exception {
		drawImage(qrCode.x, qrCode.y, qrCode.width, qrCode.height, qrCode.bitmap);
	}

	@Override
	public boolean print() {
		int isReverse = page != null && page.reverse ? 1 : 0;
		// The result of this call is not checked, so print() always returns true.
		printer.cpcl_print(isReverse, 1);
		return true;
	}

	/**
	 * Examples: 24 gives 2 and 96 gives 7; a size outside the list, such as 20, falls through to
	 * code 1.
	 */
	private int getFontSize(int size) {
		switch (size) {
			case 24:
				return 2;
			case 32:
				return 3;
			case 48:
				return 4;
			case 64:
				return 5;
			case 72:
				return 6;
			case 96:
				return 7;
			case 16:
			default:
				return 1;
		}
	}
}
