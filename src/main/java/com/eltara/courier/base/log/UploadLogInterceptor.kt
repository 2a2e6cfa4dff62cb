/*
 * Lets each request through, then checks the response and reports errors through UploadLogManager.
 * One UploadLogParamsData is built per call from the request: the method and URL, the GET query or
 * POST form parameters, the current page and the courier id. A non-200 HTTP code is reported as
 * type "N" unless the response looks like an HTML or JSP error page. A 200 body is buffered,
 * checked to be plain text and its top-level JSON "status" read, and any status other than "200"
 * is reported as type "I"; bodies of listed heavy APIs are judged only from a 4096-byte prefix
 * with a small hand-written scanner. Reports for the monitor upload path itself are dropped, so
 * uploading a log cannot trigger another upload.
 */
package com.eltara.courier.base.log

import android.text.TextUtils
import com.eltara.courier.app.ActivityUtils
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.pojo.login.LoginData
import java.io.EOFException
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.nio.charset.CodingErrorAction
import java.nio.charset.UnsupportedCharsetException
import java.util.HashMap
import java.util.Locale
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject
import timber.log.Timber

/**
 * 异常日志上报拦截器（字段见 UploadLogParamsData）
 */
class UploadLogInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()

        // A failing proceed is printed and rethrown, so network errors are never reported here and
        // the caller sees the same exception.
        val response: Response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }

        val requestUrl = request.url

        // timestamp
        val timestamp = System.currentTimeMillis()

        // type --- S/I/N - 成功/警告/异常
        var type = "I"

        // deviceId
        val deviceId = ""

        // os
        val os = "云驿收件端—Android"

        // osVersion
        val osVersion = ""

        // userScene
        val userScene = ActivityUtils.getCurrentActivityName() // 用户场景（当前页面）

        // correlationId 关联标识（快递员 id）
        val correlationId: String = try {
            // Any exception while reading the login data falls back to an empty courier id, so
            // building the log never breaks the request.
            LoginData.getInstance()?.loginData?.courierId.orEmpty()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

        // message 消息
        var message = ""

        // interface --- 请求方法 + url
        val method = request.method
        val urlPath = requestUrl.toUrl().path
        // apiInterface keeps the full URL including its query, while urlPath holds only the path
        // used by the recursion filter in uploadLogData.
        val apiInterface = "$method $requestUrl"

        // UploadLogParamsData
        val uploadLogData = UploadLogParamsData(
            deviceId, timestamp, type, message, os, osVersion, userScene,
            correlationId, apiInterface, "",
        )

        // For GET, each query name maps to queryParameter's result, which is the first value, so
        // ?a=1&a=2 stores a -> "1"; other methods and non-form POST bodies keep the data given to
        // the constructor.
        if ("GET" == request.method) {
            val params = HashMap<String, String?>()
            val names = requestUrl.queryParameterNames
            for (name in names) {
                params[name] = requestUrl.queryParameter(name)
            }
            uploadLogData.data = params.toJson()
        } else if ("POST" == request.method && request.body is FormBody) {
            // POST 表单请求：记录表单参数
            val params = HashMap<String, String?>()
            val formBody = request.body as FormBody
            // Form fields are read by index into a map, so a repeated field name keeps its last
            // value.
            for (i in 0 until formBody.size) {
                params[formBody.name(i)] = formBody.value(i)
            }
            uploadLogData.data = params.toJson()
        }

        if (response.code == 200) { // Https状态码检测
            val body = response.body
            body?.let {
                // Encoded bodies such as gzip are skipped because their bytes are not readable
                // text.
                if (!bodyEncoded(response.headers)) {
                    val source = it.source()
                    // The whole body is pulled into the source's own buffer, which the caller
                    // reads later; every reader below works on a clone or a copy, so the caller
                    // still receives the full body.
                    source.request(Long.MAX_VALUE) // Buffer the entire body.
                    val buffer = source.buffer

                    var charset: Charset? = UTF8
                    val contentType = it.contentType()
                    if (contentType != null) {
                        try {
                            // Charset comes from Content-Type with UTF8 as default; an unsupported
                            // charset returns the response without inspection.
                            charset = contentType.charset(UTF8)
                        } catch (e: UnsupportedCharsetException) {
                            return response
                        }
                    }
                    if (!isPlaintext(buffer)) {
                        return response
                    }

                    // 响应体长度为 0 时不检测
                    if (it.contentLength() != 0L && charset != null) {
                        val responseUrl = requestUrl.toUrl().path ?: ""
                        val originRequestUrl = response.request.url.toString()

                        // Routing uses only the URL path, so a marker in the query string does not
                        // select the heavy path.
                        if (isHeavyBodyApi(responseUrl)) {
                            inspectHeavyBodyForBizError(buffer, charset, responseUrl, originRequestUrl, uploadLogData)
                        } else {
                            inspectNormalBodyForBizError(buffer, charset, responseUrl, originRequestUrl, uploadLogData)
                        }
                    }
                }
            }
            return response


        } else { // Https状态码非200的时候检测

            if (isHtmlOrJspPageResponse(response)) {
                // 命中 html/jsp 错误页面时跳过上报
                Timber.d("UploadLogInterceptor - 命中html/jsp错误页面，跳过上报 - url：$requestUrl ；code：${response.code}")
            } else {
                // Https状态码检测 code!=200
                type = "N" // 上报code为异常错误码
                // For code 404 with message "Not Found" this gives "errCode: 404 ; errMsg:  Not
                // Found", since a non-empty message gets a leading space.
                message = "errCode: ${response.code} ; errMsg: ${if (response.message.isEmpty()) "" else " " + response.message}"

                uploadLogData.type = type
                uploadLogData.message = message

                uploadLogData(urlPath, uploadLogData)
            }
        }

        return response
    }

    private fun inspectNormalBodyForBizError(
        buffer: Buffer,
        charset: Charset,
        responseUrl: String,
        originRequestUrl: String,
        uploadLogData: UploadLogParamsData,
    ) {
        // Decoding a clone leaves the shared buffer unread for the caller.
        val responseBodyString = buffer.clone().readString(charset)

        Timber.d("UploadLogInterceptor - response.url(): $originRequestUrl")
        Timber.d("UploadLogInterceptor - response.body():$responseBodyString")

        if (!TextUtils.isEmpty(responseBodyString)) {
            try {
                val jsonObject = JSONObject(responseBodyString)
                val status = jsonObject.optString("status")
                // optString turns a numeric 200 into "200" and a missing status into "", so a JSON
                // object without status is reported with an empty errCode; a body that is not a
                // JSON object throws and is only printed.
                if (status != "200") { // 业务状态码检测
                    // 业务状态码检测 status!=200
                    val type = "I" // 上报status为警告错误码
                    val message =
                        "errCode: $status ; errMsg: ${jsonObject.optString("message")}"
                    uploadLogData.type = type
                    uploadLogData.message = message

                    uploadLogData(responseUrl, uploadLogData)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 大包接口：不全量解析 JSON，只读前几 KB 看 status/message。
     */
    private fun inspectHeavyBodyForBizError(
        buffer: Buffer,
        charset: Charset,
        responseUrl: String,
        originRequestUrl: String,
        uploadLogData: UploadLogParamsData,
    ) {
        try {
            Timber.d(
                "UploadLogInterceptor - heavy body skip full parse url=$originRequestUrl bodyBytes=${buffer.size}"
            )

            val previewJson = peekPlainPrefix(buffer, charset, HEAVY_BODY_PEEK_BYTES)
            // Unlike the full parse, an empty or missing status here means no report, and a
            // missing message becomes "unknown".
            if (TextUtils.isEmpty(previewJson)) return

            val status = peekTopLevelJsonField(previewJson, "status")
            if (TextUtils.isEmpty(status) || status == "200") return

            val errMsg = peekTopLevelJsonField(previewJson, "message").ifEmpty { "unknown" }
            uploadLogData.type = "I"
            uploadLogData.message = "errCode: $status ; errMsg: $errMsg"
            uploadLogData(responseUrl, uploadLogData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun uploadLogData(urlPath: String, uploadLogData: UploadLogParamsData) {
        // The check is a substring match on the path, so any path containing the monitor segment
        // is never reported.
        if (!urlPath.contains("/data-report/data/report/frontend/monitor")) {
            // 判断当前接口是否为日志上报接口，是则不上报异常日志，防止递归调用接口
            UploadLogManager.INSTANCE.uploadLog(uploadLogData)
            Timber.d("UploadLogInterceptor - 上报异常 - urlPath：$urlPath")
        }
    }

    /**
     * 针对非 200 响应，识别 HTML、JSP、SHTML 错误页面。
     */
    private fun isHtmlOrJspPageResponse(response: Response): Boolean {
        // The Location header of a redirect is checked first, then the request URL, then the
        // Content-Type, and only then the body bytes.
        if (isHtmlLikePath(response.header("Location").orEmpty())) return true
        if (isHtmlLikePath(response.request.url.toString())) return true

        val contentType = response.body?.contentType()
        if (contentType != null && isHtmlLikeContentType(contentType)) return true

        // 没有 HTML 类 Content-Type 时，根据响应体开头判断
        return try {
            // A sniffing failure counts as not HTML, so the error is still reported.
            peekBodyLooksLikeHtmlOrJsp(response)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    private fun isHtmlLikePath(url: String): Boolean {
        if (url.isEmpty()) return false

        val path = url.substringBefore('?').substringBefore('#')
        return HTML_LIKE_PATH_SUFFIXES.any { path.endsWith(it, ignoreCase = true) }
    }

    private fun isHtmlLikeContentType(contentType: MediaType): Boolean {
        // Only text/html and text/xhtml+xml match; application/xhtml+xml fails the type check.
        if (!"text".equals(contentType.type, ignoreCase = true)) return false
        return HTML_LIKE_SUBTYPES.any { it.equals(contentType.subtype, ignoreCase = true) }
    }

    private fun peekBodyLooksLikeHtmlOrJsp(response: Response): Boolean {
        val body = response.body ?: return false
        if (bodyEncoded(response.headers)) return false

        val source = body.source()
        // Asks for at most 512 bytes; a shorter body leaves fewer, and the bytes stay in the
        // source buffer for the caller because only a clone is read.
        source.request(HTML_SNIFF_BYTES)
        val buffer = source.buffer
        val byteCount = minOf(buffer.size, HTML_SNIFF_BYTES)
        if (byteCount <= 0L) return false

        // A missing or unsupported charset falls back to UTF8 instead of throwing.
        val charset = runCatching { body.contentType()?.charset(UTF8) ?: UTF8 }.getOrDefault(UTF8)
        val content = buffer.clone().readByteArray(byteCount)
            .toString(charset)
            .trimStart()

        return looksLikeHtmlOrJspContent(content)
    }

    private fun looksLikeHtmlOrJspContent(prefix: String): Boolean {
        if (prefix.isEmpty()) return false

        // Lowercasing with Locale.ROOT lets "<!DOCTYPE HTML" match the lowercase markers
        // regardless of device locale.
        val lowerPrefix = prefix.lowercase(Locale.ROOT)
        return HTML_CONTENT_PREFIX_MARKERS.any { lowerPrefix.startsWith(it) }
    }

    private fun bodyEncoded(headers: Headers): Boolean {
        val contentEncoding = headers["Content-Encoding"]
        // A missing header or "identity" means the bytes are raw.
        return contentEncoding != null && !contentEncoding.equals("identity", ignoreCase = true)
    }

    private fun isPlaintext(buffer: Buffer): Boolean {
        try {
            val prefix = Buffer()
            // At most 64 bytes are copied, so the source buffer is never consumed; an empty buffer
            // copies nothing and counts as plain text.
            val byteCount = if (buffer.size < 64) buffer.size else 64
            buffer.copyTo(prefix, 0, byteCount)
            // Up to 16 code points are decoded; any ISO control character other than whitespace
            // such as tab or newline marks the body as binary.
            for (i in 0..15) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (e: EOFException) {
            e.printStackTrace()
            return false
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    companion object {
        private val UTF8 =
            Charset.forName("UTF-8") // Any UTF-8 characters prepare for response logging parsing

        /** 浅探测最大字节数 */
        private const val HEAVY_BODY_PEEK_BYTES = 4096L

        /** HTML/JSP 识别只看响应体开头，避免对大包正文做全量处理。 */
        private const val HTML_SNIFF_BYTES = 512L

        private val HTML_LIKE_PATH_SUFFIXES = arrayOf(
            ".shtml",
            ".html",
            ".htm",
            ".jsp",
            ".jspx",
        )

        private val HTML_LIKE_SUBTYPES = arrayOf(
            "html",
            "xhtml+xml",
        )

        private val HTML_CONTENT_PREFIX_MARKERS = arrayOf(
            "<!doctype html",
            "<html",
            "<head",
            "<body",
            "<%@",
            "<%--",
            "<jsp:",
        )

        /** 大包接口的路径标识 */
        private val HEAVY_BODY_API_PATH_MARKERS = arrayOf(
            "gotWaitSenderGroup",
        )

        private fun isHeavyBodyApi(url: String): Boolean {
            if (url.isEmpty()) return false
            // Substring match, so any path containing the marker anywhere is treated as heavy.
            return HEAVY_BODY_API_PATH_MARKERS.any { url.contains(it) }
        }

        private fun peekPlainPrefix(buffer: Buffer, charset: Charset, maxBytes: Long): String {
            val byteCount = minOf(buffer.size, maxBytes)
            if (byteCount <= 0L) return ""
            // Reads min(size, maxBytes) bytes from a clone, so the caller's buffer is untouched.
            val bytes = buffer.clone().readByteArray(byteCount)
            val safeLen = utf8SafeLength(bytes, charset)
            if (safeLen <= 0) return ""
            // Malformed or unmappable bytes become replacement characters instead of throwing, and
            // the length is first trimmed so a character cut at the 4096-byte edge is not decoded.
            return charset.newDecoder()
                .onMalformedInput(CodingErrorAction.REPLACE)
                .onUnmappableCharacter(CodingErrorAction.REPLACE)
                .decode(ByteBuffer.wrap(bytes, 0, safeLen))
                .toString()
        }

        /** UTF-8 下去掉末尾被截断的不完整字符，返回可安全解码的长度 */
        private fun utf8SafeLength(bytes: ByteArray, charset: Charset): Int {
            // Charsets other than UTF-8 are decoded at full length without trimming.
            if (!"UTF-8".equals(charset.name(), ignoreCase = true)) return bytes.size
            var length = bytes.size
            if (length == 0) return 0

            var continuationCount = 0
            var index = length - 1
            // Walks back over at most three trailing continuation bytes (10xxxxxx) to reach the
            // lead byte of the last character.
            while (index >= 0 && continuationCount < 3 && (bytes[index].toInt() and 0xC0) == 0x80) {
                continuationCount++
                index--
            }
            // A tail made only of continuation bytes gives length 0, so nothing is decoded.
            if (index < 0) return 0

            val leadByte = bytes[index].toInt() and 0xFF
            // The lead byte's high bits give the expected sequence length; a stray byte counts as
            // length 1.
            val sequenceLength = when {
                (leadByte and 0x80) == 0 -> 1
                (leadByte and 0xE0) == 0xC0 -> 2
                (leadByte and 0xF0) == 0xE0 -> 3
                (leadByte and 0xF8) == 0xF0 -> 4
                else -> 1
            }
            // If the last bytes are a 3-byte lead followed by one continuation byte, the count is
            // 1 and 1+1 != 3, so the length becomes the lead's index and both bytes are dropped; a
            // complete sequence keeps the full size.
            return if (continuationCount + 1 == sequenceLength) bytes.size else index
        }

        /**
         * Each quoted occurrence of the key is tried in order, and only one that is a key of the
         * outermost object is read; otherwise "" is returned.
         */
        private fun peekTopLevelJsonField(json: String, field: String): String {
            if (json.isEmpty() || field.isEmpty()) return ""
            val token = "\"$field\""
            var from = 0
            while (from < json.length) {
                // For {"data":{"status":1},"status":"500"} the first match is nested and rejected,
                // and the search resumes after it to find "500".
                val keyIndex = json.indexOf(token, from)
                if (keyIndex < 0) return ""
                if (isTopLevelObjectKey(json, keyIndex)) {
                    return readJsonColonValue(json, keyIndex + token.length)
                }
                from = keyIndex + token.length
            }
            return ""
        }

        private fun isTopLevelObjectKey(json: String, keyIndex: Int): Boolean {
            var index = keyIndex - 1
            while (index >= 0 && isJsonWhitespace(json[index])) index--
            if (index < 0) return false

            val prevChar = json[index]
            // The token must follow '{' or ',' (skipping whitespace), which rules out the same
            // text used as a value, such as "k":"status".
            if (prevChar != '{' && prevChar != ',') return false

            var objectDepth = 0
            var arrayDepth = 0
            var inString = false
            var escaped = false
            var pos = 0
            // Counts braces and brackets outside string literals from the start of the text up to
            // the key, honoring backslash escapes so a quoted "{" is ignored; this rescans from
            // position 0 for every candidate.
            while (pos < keyIndex) {
                val ch = json[pos]
                if (inString) {
                    if (escaped) {
                        escaped = false
                    } else {
                        when (ch) {
                            '\\' -> escaped = true
                            '"' -> inString = false
                        }
                    }
                } else {
                    when (ch) {
                        '"' -> inString = true
                        '{' -> objectDepth++
                        '}' -> objectDepth--
                        '[' -> arrayDepth++
                        ']' -> arrayDepth--
                    }
                }
                pos++
            }
            // Depth 1 in objects and 0 in arrays means the key sits directly in the root object,
            // not in a nested object or an array element.
            return objectDepth == 1 && arrayDepth == 0
        }

        private fun readJsonColonValue(json: String, valueStartHint: Int): String {
            var index = valueStartHint
            // Skips the colon and any whitespace after the key name.
            while (index < json.length && (json[index] == ':' || isJsonWhitespace(json[index]))) {
                index++
            }
            if (index >= json.length) return ""

            // Unquoted values such as numbers, true or null run up to the next delimiter, so
            // "status":500, gives "500" and "status":null gives "null".
            if (json[index] != '"') {
                val end = (index until json.length).firstOrNull { pos ->
                    val ch = json[pos]
                    ch == ',' || ch == '}' || ch == ']' || isJsonWhitespace(ch)
                } ?: json.length
                return json.substring(index, end)
            }

            val sb = StringBuilder()
            var escaped = false
            for (pos in index + 1 until json.length) {
                val ch = json[pos]
                if (escaped) {
                    sb.append(ch)
                    escaped = false
                    continue
                }
                when (ch) {
                    '\\' -> escaped = true
                    '"' -> return sb.toString()
                    else -> sb.append(ch)
                }
            }
            // A string cut off by the prefix limit returns the characters read so far.
            return sb.toString()
        }

        private fun isJsonWhitespace(ch: Char): Boolean =
            ch == ' ' || ch == '\t' || ch == '\n' || ch == '\r'
    }
}
