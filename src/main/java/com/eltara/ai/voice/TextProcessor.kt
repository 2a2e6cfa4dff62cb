package com.eltara.ai.voice

/**
 * 文本处理工具类
 */
object TextProcessor {

    /**
     * 检查字符串是否为空或null
     */
    fun isEmpty(text: String?): Boolean {
        // Whitespace-only text also counts as empty, so `isNotEmpty("  ")` is false.
        return text.isNullOrBlank()
    }

    /**
     * 检查字符串是否不为空
     */
    fun isNotEmpty(text: String?): Boolean {
        return !isEmpty(text)
    }

    /**
     * 句末符号集合
     */
    private val PUNCTUATION_CHARS = setOf('。', '！', '？', '，', ',', '.', '!', '?', '；', ';')


    /**
     * 如果文本不以标点符号结尾，则添加指定的分隔符
     * 
     * 示例：
     * - addSeparatorIfNeeded("恢复") -> "恢复。"
     * - addSeparatorIfNeeded("恢复。") -> "恢复。"
     * - addSeparatorIfNeeded("恢复！") -> "恢复！"
     * - addSeparatorIfNeeded("恢复？") -> "恢复？"
     * - addSeparatorIfNeeded("恢复，") -> "恢复，"
     * - addSeparatorIfNeeded("恢复.") -> "恢复."
     * 
     * @param text 输入文本
     * @param separator 要添加的分隔符（默认为"。"）
     * @return 处理后的文本
     */
    fun addSeparatorIfNeeded(text: String, separator: String = "。"): String {
        // Empty text is returned unchanged, so "" never becomes just the separator.
        if (text.isEmpty()) return text
        val lastChar = text.last()
        // 如果最后一个字符是标点符号，则不添加
        return if (PUNCTUATION_CHARS.contains(lastChar)) {
            text
        } else {
            text + separator
        }
    }

    /**
     * 去除字符串中的标点符号
     *
     * @param input 原始字符串
     * @param punctuations 要移除的标点符号
     * @return 去除标点后的字符串
     */
    fun removePunctuations(
        input: String,
        punctuations: Array<String> = arrayOf("，", "。", "！", "？")
    ): String {
        if (input.isEmpty()) return input

        val builder = StringBuilder(input)
        for (punctuation in punctuations) {
            // The scan restarts from the beginning after each deletion. The defaults are only
            // full-width marks, so ASCII ',' and '.' are kept: "你好，世界." -> "你好世界.".
            var index = builder.indexOf(punctuation)
            while (index != -1) {
                builder.deleteCharAt(index)
                index = builder.indexOf(punctuation)
            }
        }
        return builder.toString()
    }
}
