/*
 * Guesses the CPU type by reading fields from /proc/cpuinfo. isCPU64 and isCPU32 each call
 * getFieldFromCpuinfo and match a substring in the text it returns. Any read failure is printed
 * and swallowed, so the answer is then false.
 */
package com.eltara.util

import android.text.TextUtils
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.util.regex.Pattern

class CPUUtil {

    companion object {
        fun isCPU64(): Boolean {

            var abiVersion: String? = null
            try {
                abiVersion = getFieldFromCpuinfo("Processor")
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Returns false when the Processor line is missing or reading failed, because
            // abiVersion stays null.
            if (abiVersion?.contains("aarch64") == true) {
                return true
            }
            return false
        }

        fun isCPU32(): Boolean {

            var abiVersion: String? = null
            var abiVersion_v7: String? = null

            try {
                abiVersion = getFieldFromCpuinfo("Processor")
                abiVersion_v7 = getFieldFromCpuinfo("model name")
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // If a Processor line was found, only that line decides the result. The model name
            // line is consulted only when Processor is null.
            if (abiVersion != null) {
                if (abiVersion.contains("v7l")) {
                    return true
                }
            } else if (TextUtils.isEmpty(abiVersion) && abiVersion_v7 != null) {
                // Example: the line "model name : ARMv7 Processor rev 1 (v7l)" gives a value that
                // contains "v7l", so this returns true.
                if (abiVersion_v7.contains("v7l")) {
                    return true
                }
            }
            return false
        }

        // Returns the value of the first "field : value" line in /proc/cpuinfo, or null if none matches
        @Throws(IOException::class)
        fun getFieldFromCpuinfo(field: String): String? {
            val cpuReader = BufferedReader(FileReader("/proc/cpuinfo"))
            // The field is inserted into the regex unescaped, and matches() must cover the whole
            // line. So "Processor\t: foo" yields "foo", while a line with text before the field
            // name is skipped.
            val pp = Pattern.compile("$field\\s*:\\s*(.*)")
            try {
                while (true) {
                    val line = cpuReader.readLine() ?: break
                    val m = pp.matcher(line)
                    if (m.matches()) {
                        return m.group(1)
                    }
                }
            } finally {
                cpuReader.close()
            }
            return null
        }
    }
}
