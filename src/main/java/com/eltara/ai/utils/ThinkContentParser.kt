/*
 * Splits AI reply text into reasoning wrapped in <think>...</think> tags and the visible answer,
 * and reports whether the reasoning has finished. parse keeps no state and rereads the whole text
 * it is given. The answer is only what follows the last closing tag, and it stays empty while
 * nothing follows yet or while a new opening tag appears there. hasThinkTag and isThinkTagClosed
 * are lighter checks that rely only on whether the tags are present and how many there are.
 */
package com.eltara.ai.utils

import java.util.regex.Pattern

import timber.log.Timber

/**
 * <think>标签解析工具类
 * 负责从AI回复内容中解析<think>标签，分离思考内容和正文内容
 */
object ThinkContentParser {
    private const val TAG = "ThinkContentParser"
    /**
     * DOTALL lets a block span several lines, and the lazy group stops at the nearest closing tag,
     * so each block is captured separately.
     */
    private val THINK_TAG_PATTERN = Pattern.compile("<think>(.*?)</think>", Pattern.DOTALL)
    // 匹配所有 <think>...</think> 块的正则表达式，使用非贪心模式
    private val THINK_TAG_REMOVE_PATTERN = Pattern.compile("<think>.*?</think>", Pattern.DOTALL)
    
    /**
     * 解析结果数据类
     */
    data class ParsedContent(
        val thinkingContent: String = "",
        val bodyContent: String = "",
        val thinkingCompleted: Boolean = false,
        val hasThinkingContent: Boolean = false
    )
    
    /**
     * 解析思考标签内容
     * 核心逻辑：最后一个</think>标签后面的所有内容都是回复内容
     * 一旦出现新的思考内容标记，就不会出现在那个区域
     * 多个思考内容会用换行符分开
     * @param fullContent 完整的AI回复内容
     * @return ParsedContent 解析结果
     */
    fun parse(fullContent: String): ParsedContent {
        // Blank input yields all defaults: no body, no thinking and not completed.
        if (fullContent.isBlank()) {
            return ParsedContent()
        }
        
        return try {
            // A closing tag without any opening tag also lands here, so it stays in the body text.
            if (!fullContent.contains("<think>")) {
                // 没有 <think> 标签，直接返回全部内容
                ParsedContent(
                    bodyContent = fullContent.trim(),
                    thinkingCompleted = true,
                    hasThinkingContent = false
                )
            } else {
                // 逻辑：最后一个</think>标签后面的所有内容都是回复内容
                // 一旦出现新的<think>开始，说明思考还在继续
                val lastCloseTagIndex = fullContent.lastIndexOf("</think>")
                
                // Example: "<think>plan" gives thinking "plan", an empty body and not completed.
                if (lastCloseTagIndex == -1) {
                    // 只有开始标签，还没有结束标签，说明思考刚开始
                    val firstThinkTagIndex = fullContent.indexOf("<think>")
                    val thinkingDisplay = if (firstThinkTagIndex != -1) {
                        fullContent.substring(firstThinkTagIndex + "<think>".length).trim()
                    } else {
                        ""
                    }
                    
                    Timber.tag(TAG).d("解析完成: 思考刚开始, thinkingContent.length=${thinkingDisplay.length}")
                    // 思考内容显示在标签后面，Body为空（因为思考还没结束，回复还没开始）
                    ParsedContent(
                        thinkingContent = thinkingDisplay,
                        bodyContent = "",
                        thinkingCompleted = false,
                        hasThinkingContent = true
                    )
                } else {
                    // 最后一个</think>标签后面的所有内容都是回复内容
                    val afterLastCloseTag = fullContent.substring(lastCloseTagIndex + "</think>".length).trim()
                    
                    // 检查回复内容是否完整
                    // 如果afterLastCloseTag包含<think>标签，说明新的思考已经开始
                    // 关键判断：如果afterLastCloseTag不为空，说明回复已经开始，思考已经完成
                    val isCompleted = afterLastCloseTag.isNotEmpty() && !afterLastCloseTag.contains("<think>")
                    val bodyContent = if (isCompleted) afterLastCloseTag else ""
                    
                    // 提取所有思考内容（第一个<think>到最后一个</think>及之前的内容）
                    // 这包括所有的<think>...</think>块，用换行符分开
                    val thinkingPart = fullContent.substring(0, lastCloseTagIndex + "</think>".length)
                    val thinkingContentList = mutableListOf<String>()
                    val matcher = THINK_TAG_PATTERN.matcher(thinkingPart)
                    while (matcher.find()) {
                        // Blocks that are empty after trimming are dropped, so they add no blank
                        // separators.
                        val thinkContent = matcher.group(1)?.trim() ?: ""
                        if (thinkContent.isNotEmpty()) {
                            thinkingContentList.add(thinkContent)
                        }
                    }
                    // 多个思考内容用换行符分开
                    val displayThinkingContent = thinkingContentList.joinToString("\n\n")
                    
                    Timber.tag(TAG).d("解析完成: lastCloseTagIndex=$lastCloseTagIndex, " +
                            "afterLastCloseTag.length=${afterLastCloseTag.length}, " +
                            "thinkingCompleted=$isCompleted, " +
                            "thinkingContent.length=${displayThinkingContent.length}, " +
                            "bodyContent.length=${bodyContent.length}")
                    
                    ParsedContent(
                        thinkingContent = displayThinkingContent,
                        bodyContent = bodyContent,
                        thinkingCompleted = isCompleted,
                        hasThinkingContent = true
                    )
                }
            }
        } catch (e: Exception) {
            // The exception is logged with only the input length, not the content itself.
            Timber.tag(TAG).e(e, "解析失败: fullContent.length=${fullContent.length}")
            // 解析失败时，返回原始内容作为正文内容
            ParsedContent(
                bodyContent = fullContent.trim(),
                thinkingCompleted = true,
                hasThinkingContent = false
            )
        }
    }
    
    /**
     * 计算字符串中指定子串的出现次数
     */
    private fun countOccurrences(content: String, substring: String): Int {
        // Counts non-overlapping matches by resuming the search just past each hit; e.g. "<think>"
        // in "<think>a<think>" counts 2.
        var count = 0
        var index = 0
        while (true) {
            index = content.indexOf(substring, index)
            if (index == -1) break
            count++
            index += substring.length
        }
        return count
    }
    
    /**
     * 检查内容是否包含<think>标签
     */
    fun hasThinkTag(content: String): Boolean {
        return content.contains("<think>")
    }
    
    /**
     * 检查思考标签是否已闭合（<think>与</think>的数量相同且至少有一个）
     * @param content AI回复内容
     * @return true表示思考标签已闭合，false表示还在思考中或没有思考标签
     */
    fun isThinkTagClosed(content: String): Boolean {
        val openTagCount = countOccurrences(content, "<think>")
        val closeTagCount = countOccurrences(content, "</think>")
        // At least one tag is required, so text without tags reports false. "<think>a</think>"
        // counts 1 and 1 and gives true, while "<think>a" counts 1 and 0 and gives false.
        return openTagCount > 0 && openTagCount == closeTagCount
    }
}
