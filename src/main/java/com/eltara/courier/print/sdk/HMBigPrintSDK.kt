/*
 * Drives a TSPL label printer over Bluetooth through static HPRTPrinterHelper calls, so the
 * connection and page buffer live in that helper, not in this class. pageSetup must run first for
 * each page: it clears the buffer and sets density and print area. The draw methods then add text,
 * bars, barcodes and images, and print sends the buffer. QR codes are printed as their bitmap, and
 * lines as filled bars.
 */
package com.eltara.courier.print.sdk

import HPRTAndroidSDKTSPL.HPRTPrinterHelper
import com.eltara.courier.print.parser.BarcodeUtil
import com.eltara.courier.print.sdk.element.Barcode
import com.eltara.courier.print.sdk.element.Image
import com.eltara.courier.print.sdk.element.Line
import com.eltara.courier.print.sdk.element.Page
import com.eltara.courier.print.sdk.element.QRCode
import com.eltara.courier.print.sdk.element.Text
import kotlin.math.abs

/**
 * 汉印大面单打印机
 */
class HMBigPrintSDK(brand: String, model: String) : AbsPrinterSDK(brand, model) {

    override fun connect(name: String, address: String) {
        HPRTPrinterHelper.PortOpen("Bluetooth," + address)
    }

    override fun disConnect() {
        HPRTPrinterHelper.PortClose()
    }

    override fun isConnected(): Boolean {
        return HPRTPrinterHelper.IsOpened()
    }

    override fun pageSetup(page: Page) {
        HPRTPrinterHelper.CLS()
        HPRTPrinterHelper.Density("12")
        HPRTPrinterHelper.printAreaSize(
            page.width.toString(),
            page.height.toString()
        )
    }

    /**
     * 打印文本
     */
    override fun drawText(text: Text) {

        // Splits the text into pieces, each with its own font size, x, y and content, drawn from
        // these supported sizes.
        val sf = text.splitText(arrayListOf(16, 24, 32, 48, 64, 72, 96))
        // Bold is switched on for all pieces and switched off after them, so it does not carry
        // into later elements.
        if (text.bold) {
            HPRTPrinterHelper.Bold(1)
        }
        sf.forEach {
            // The first value goes in the font argument. The second is passed as both multipliers,
            // so width and height scale equally. For example, 64 gives font "1" at 4x, and any
            // unlisted size falls back to "1" at 1x.
            val (hnum, vnum) = when(it.fontSize) {
                16 -> "1" to "1"
                24 -> "9" to "1"
                32 -> "1" to "2"
                48 -> "9" to "2"
                64 -> "1" to "4"
                72 -> "9" to "3"
                96 -> "9" to "4"
                else -> "1" to "1"
            }
            HPRTPrinterHelper.printText(
                it.x.toString(),
                it.y.toString(),
                hnum,
                "0",
                vnum,
                vnum,
                it.content
            )
        }

        if (text.bold) {
            HPRTPrinterHelper.Bold(0)
        }
        // Reversal covers the whole text box and is skipped unless the box has a positive width
        // and height.
        if (text.reverse && text.width > 0 && text.height > 0) {
            HPRTPrinterHelper.Reverse(
                text.x.toString(),
                text.y.toString(),
                text.width.toString(),
                text.height.toString()
            )
        }
    }

    /**
     * 画线
     */
    override fun drawLine(line: Line) {
        drawLine(line.startX, line.startY, line.endX, line.endY, line.lineWidth)
    }


    override fun drawImage(image: Image) {
        HPRTPrinterHelper.printImage(
            image.x.toString(),
            image.y.toString(),
            image.bitmap,
            true
        )
    }

    /**
     * 画线
     */
    private fun drawLine(
        startX: Int,
        startY: Int,
        endX: Int,
        endY: Int,
        lineWidth: Int
    ) {
        // A zero-length side takes the line width. For example, (100,50) to (20,50) with width 3
        // becomes a bar at (20,50), 80 wide and 3 high.
        val x = kotlin.math.min(startX, endX)
        val y = kotlin.math.min(startY, endY)
        var width = abs(endX - startX)
        var height = abs(endY - startY)
        width = if (width == 0) lineWidth else width
        height = if (height == 0) lineWidth else height
        HPRTPrinterHelper.Bar("$x", "$y", "$width", "$height")
    }

    override fun drawBarCode(barcode: Barcode) {
        val barcodeType = "128"
        // A null result from fitCenter means the barcode is skipped without drawing.
        val (expectX, expectY, bigBarWidth) = BarcodeUtil.fitCenter(
            barcode.x,
            barcode.y,
            barcode.width,
            barcode.height,
            barcode.content
        ) ?: return
        // The bar width is raised to at least 1 before it is sent.
        HPRTPrinterHelper.printBarcode(
            expectX.toString(),
            expectY.toString(),
            barcodeType,
            barcode.height.toString(),
            "0",
            "0",
            bigBarWidth.coerceAtLeast(1).toString(),
            "1",
            barcode.content
        )
    }
    override fun drawQRCode(qrCode: QRCode) {
        drawImage(
            Image(
                qrCode.x,
                qrCode.y,
                qrCode.width,
                qrCode.height,
                qrCode.bitmap
            )
        )
    }

    /**
     * Any exception thrown while printing is reported as false instead of being rethrown.
     */
    override fun print(): Boolean {
        return try {
            HPRTPrinterHelper.Print("1", "1")
            true
        } catch (e: Exception) {
            false
        }
    }
}
