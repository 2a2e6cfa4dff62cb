// Stand-in for the Start serial printer library (com.start.startlib.JniNativeCallC): plain Java,
// no native code. The serial port is the device file itself (e.g. /dev/ttyS3) opened for reading
// and writing; the line settings (baud rate) are the port's current ones, since plain Java cannot
// set them. A handle below 0 means the port could not be opened (not the vendor's code).
package com.start.startlib;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class JniNativeCallC {

    private static final Map<Integer, FileInputStream> INPUTS = new HashMap<>();
    private static final Map<Integer, FileOutputStream> OUTPUTS = new HashMap<>();
    private static int nextHandle = 1;

    public int SerialPortOpen(String path, int baudrate) {
        synchronized (INPUTS) {
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(path);
                FileInputStream in = new FileInputStream(path);
                int handle = nextHandle++;
                INPUTS.put(handle, in);
                OUTPUTS.put(handle, out);
                return handle;
            } catch (IOException | SecurityException e) {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                        // nothing more to do
                    }
                }
                return -1;
            }
        }
    }

    /** Writes the whole buffer; the number of bytes written, or -1. flag is not used. */
    public int SerialPortWrite(int handle, byte[] buffer, int flag) {
        FileOutputStream out;
        synchronized (INPUTS) {
            out = OUTPUTS.get(handle);
        }
        if (out == null || buffer == null) {
            return -1;
        }
        try {
            out.write(buffer);
            out.flush();
            return buffer.length;
        } catch (IOException e) {
            return -1;
        }
    }

    /** Reads up to length bytes that arrive within timeoutMs; 0 when none came, -1 on error. */
    public int SerialPortRead(int handle, byte[] buffer, int length, int timeoutMs) {
        FileInputStream in;
        synchronized (INPUTS) {
            in = INPUTS.get(handle);
        }
        if (in == null || buffer == null) {
            return -1;
        }
        long deadline = System.currentTimeMillis() + Math.max(0, timeoutMs);
        try {
            while (true) {
                int available = in.available();
                if (available > 0) {
                    return in.read(buffer, 0, Math.min(Math.min(length, buffer.length), available));
                }
                if (System.currentTimeMillis() >= deadline) {
                    return 0;
                }
                Thread.sleep(10);
            }
        } catch (IOException e) {
            return -1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return 0;
        }
    }

    public int SerialPortClose(int handle) {
        FileInputStream in;
        FileOutputStream out;
        synchronized (INPUTS) {
            in = INPUTS.remove(handle);
            out = OUTPUTS.remove(handle);
        }
        if (in == null && out == null) {
            return -1;
        }
        try {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }
}
