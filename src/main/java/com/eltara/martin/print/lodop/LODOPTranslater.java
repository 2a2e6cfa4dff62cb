/*
 * Reads template/lodop.txt from external storage one character at a time and logs the text in
 * chunks, each ending at and including a ';'.
 */
package com.eltara.martin.print.lodop;

import android.os.Environment;

import com.eltara.util.ToggleLog;

import java.io.FileReader;
import java.io.IOException;

public class LODOPTranslater {

    public static void translate() {
        FileReader fr = null;
        try {
            String path = Environment.getExternalStorageDirectory() + "/template/lodop.txt";
            fr = new FileReader(path);
            StringBuilder sb = new StringBuilder();

            int ch;
            // Text after the last ';' is collected but never logged. Any open or read failure is
            // only printed, and finally closes the reader if it was opened.
            while((ch = fr.read()) != -1) {
                sb.append((char) ch);
                if (ch == ';') {
                    ToggleLog.d("lodopTranslater", "sb=" + sb);
                    sb = new StringBuilder();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            }
        }
    }
}
