// Stand-in for the SNBC barcode printer SDK (com.snbc.sdk): the label drawing commands (not the vendor's code).
package com.snbc.sdk.barcode.IBarInstruction;

import android.graphics.Bitmap;

import com.snbc.sdk.barcode.enumeration.BarCodeType;
import com.snbc.sdk.barcode.enumeration.HRIPosition;
import com.snbc.sdk.barcode.enumeration.Rotation;

import java.io.IOException;

public interface ILabelEdit {

    void setColumn(int columns, int gap) throws IOException;

    /** Starts a label of width x height dots. */
    void setLabelSize(int width, int height) throws IOException;

    void printText(int x, int y, String font, String content, Rotation rotation, int horizontalMul, int verticalMul,
                   int reverse) throws IOException;

    void printLine(int startX, int startY, int endX, int endY, int width) throws IOException;

    void printImage(int x, int y, Bitmap bitmap) throws IOException;

    void printBarcode1D(int x, int y, BarCodeType type, Rotation rotation, byte[] data, int height, HRIPosition hri,
                        int narrow, int wide) throws IOException;

    void printBarcodeQR(int x, int y, Rotation rotation, String content, int level, int moduleSize, int mode)
            throws IOException;
}
