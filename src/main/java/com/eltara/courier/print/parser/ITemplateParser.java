/*
 * Contract for turning template records into print elements: page, text, line, image, QR code and
 * barcode. Each method takes one record's data string and may throw while parsing it.
 */
package com.eltara.courier.print.parser;

import com.eltara.courier.print.sdk.element.Barcode;
import com.eltara.courier.print.sdk.element.Image;
import com.eltara.courier.print.sdk.element.Line;
import com.eltara.courier.print.sdk.element.Page;
import com.eltara.courier.print.sdk.element.QRCode;
import com.eltara.courier.print.sdk.element.Text;

public interface ITemplateParser {
	Page parsePage(String data) throws Exception;

	Text parseText(String data) throws Exception;

	Line parseLine(String data) throws Exception;

	Image parseImage(String data) throws Exception;

	QRCode parseQRCode(String data) throws Exception;

	Barcode parseBarcode(String data) throws Exception;
}
