/*
 * Saves objects to files and reads them back, either as Java serialization bytes or as Gson JSON
 * text, and deletes such files. Every method builds its file from FileSystem.getTempSubDir(dir)
 * plus name, so a read or delete must get the same dir and name as the save. saveObject pairs with
 * getObject, and saveObjectJson pairs with getObjectJson. Errors are printed and not thrown. The
 * readers return null or an empty string instead, and some failures also call toast.
 */
package com.eltara.courier.base.util

import android.content.Context
import com.google.gson.Gson
import com.eltara.courier.base.cache.FileSystem
import com.eltara.courier.base.ext.toast
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.OptionalDataException
import java.io.Serializable
import java.io.StreamCorruptedException

class ObjectLocalizationUtils {
    /**
     * All methods live in the companion, so callers use them through the class name without an
     * instance.
     */
    companion object {

        //将object对象序列化保存到指定路径下, 注意  dir作为临时目录下的子目录 name作为文件名
        fun saveObject(context: Context, dir: String, name: String, obj: Any) {
            //判断是否实现序列化
            if (obj is Serializable) {
                val file = File(FileSystem.getTempSubDir(dir), name)
                var fos: FileOutputStream? = null
                var oos: ObjectOutputStream? = null
                try {
                    // Creating a FileOutputStream creates the file if it is missing and truncates
                    // it if it exists, so each save replaces the earlier content.
                    fos = FileOutputStream(file)
                    oos = ObjectOutputStream(fos)
                    // writeObject walks the whole object graph. A field that is not Serializable
                    // throws here; the exception is caught below and never reaches the caller.
                    oos.writeObject(obj)
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    try {
                        fos?.close()
                    } catch (e1: IOException) {
                        e1.printStackTrace()
                    }
                    try {
                        oos?.close()
                    } catch (e1: IOException) {
                        e1.printStackTrace()
                    }
                }
            } else {
                // A non-Serializable obj writes nothing, and this toast is the only sign of it;
                // the caller gets no return value.
                toast("当前数据类型无法进行缓存")
            }
        }

        //将object对象的Json字符串保存到指定路径下, 注意  dir作为临时目录下的子目录 name作为文件名
        fun saveObjectJson(dir: String, name: String, obj: Any) {
            val gson = Gson()
            val json = gson.toJson(obj).toString()
            val file = File(FileSystem.getTempSubDir(dir), name)

            var writer: FileOutputStream? = null
            try {
                //如果文件不存在就创建文件
                if (!file.exists()) {
                    file.createNewFile()
                }

                writer = FileOutputStream(file)

                //将json数据转化后写入文件
                writer.write(json.toByteArray())
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    writer?.close()
                } catch (e1: IOException) {
                    e1.printStackTrace()
                }
            }
        }


        //从指定路径下获取Object对象
        fun getObject(context: Context, dir: String, name: String): Any? {
            var fis: FileInputStream? = null
            var ois: ObjectInputStream? = null
            val file = File(FileSystem.getTempSubDir(dir), name)

            var obj: Any? = null
            try {
                fis = FileInputStream(file)
                ois = ObjectInputStream(fis)
                // The result is untyped, so the caller must cast it to the type passed to
                // saveObject. ClassNotFoundException is thrown if that class can't be loaded.
                obj = ois.readObject() //读取object
            } catch (e: StreamCorruptedException) {
                // StreamCorruptedException, OptionalDataException and FileNotFoundException extend
                // IOException and are listed before it, so each is matched first and toasts its
                // own name. Every branch returns null.
                toast("StreamCorruptedException")
                e.printStackTrace()
                obj = null
            } catch (e: OptionalDataException) {
                toast("OptionalDataException")
                obj = null
                e.printStackTrace()
            } catch (e: FileNotFoundException) {
                toast("FileNotFoundException")
                obj = null
                e.printStackTrace()
            } catch (e: IOException) {
                toast("IOException")
                obj = null
                e.printStackTrace()
            } catch (e: ClassNotFoundException) {
                toast("ClassNotFoundException")
                obj = null
                e.printStackTrace()
            } catch (e: Exception) {
                // Any other exception, such as a RuntimeException, also gives null, but without a
                // toast.
                obj = null
                e.printStackTrace()
            } finally {
                try {
                    fis?.close()
                } catch (e1: IOException) {
                    e1.printStackTrace()
                }
                try {
                    ois?.close()
                } catch (e1: IOException) {
                    e1.printStackTrace()
                }
            }
            return obj
        }


        //从指定路径下获取保存的Json
        fun getObjectJson(dir: String, name: String): String {
            val sb = StringBuilder()
            val file = File(FileSystem.getTempSubDir(dir), name)
            var reader: InputStream? = null

            try {
                reader = FileInputStream(file)
                val bufferedReader = BufferedReader(InputStreamReader(reader))
                // readLine drops line breaks, so a file holding "a\nb" comes back as "ab". Gson's
                // default compact output is a single line, so that JSON is unaffected.
                var line = bufferedReader.readLine()
                while (line != null) {
                    sb.append(line)
                    line = bufferedReader.readLine()
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    reader?.close()
                } catch (e1: IOException) {
                    e1.printStackTrace()
                }
            }

            // A missing or unreadable file returns "", the same as an empty file.
            return sb.toString()
        }

        //删除指定目录下的文件 true : 已删除  /  false：文件不存在
        fun clearLocalFile(dir: String, name: String): Boolean {
            val file = File(FileSystem.getTempSubDir(dir), name)

            //假如文件存在就删除文件
            if (file.exists() && file.isFile) {
                file.delete()
                // True means a regular file was found; the boolean from delete() is not checked.
                return true
            }
            return false
        }
    }

}
