// Stand-in for the debby serial printer library (com.debby.printer): plain Java, no native code.
// One serial port at a time, opened as its device file (e.g. /dev/ttyS3) for reading and
// writing; the line settings (baud rate, data bits, parity, stop bits) are the port's current
// ones, since plain Java cannot set them (not the vendor's code).
package com.debby;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class printer {

    private static FileInputStream in;
    private static FileOutputStream out;

    /** 1 when the port is open, -1 when it could not be opened. */
    public static synchronized int nati_printer_open(String path, int baudrate, int dataBits, char parity, int stopBits) {
        nati_printer_close();
        try {
            out = new FileOutputStream(path);
            in = new FileInputStream(path);
            return 1;
        } catch (IOException | SecurityException e) {
            nati_printer_close();
            return -1;
        }
    }

    /** The number of bytes written, or -1. */
    public static synchronized int nati_printer_write(byte[] data) {
        if (out == null || data == null) {
            return -1;
        }
        try {
            out.write(data);
            out.flush();
            return data.length;
        } catch (IOException e) {
            return -1;
        }
    }

    /** The next byte waiting on the port (1..255), or 0 when none is waiting, or -1 on error. */
    public static synchronized int nati_printer_read_data1() {
        if (in == null) {
            return -1;
        }
        try {
            if (in.available() <= 0) {
                return 0;
            }
            int b = in.read();
            return b < 0 ? -1 : b;
        } catch (IOException e) {
            return -1;
        }
    }

    public static synchronized void nati_printer_close() {
        try {
            if (in != null) {
                in.close();
            }
        } catch (IOException ignored) {
            // nothing more to do
        }
        try {
            if (out != null) {
                out.close();
            }
        } catch (IOException ignored) {
            // nothing more to do
        }
        in = null;
        out = null;
    }
}
