/*
 * Lists the kinds of message, each with a string code and a distinct number from 1 to 11.
 */
package com.eltara.ai.model

/**
 * The string codes and numbers are each unique, so either one picks out a single entry when
 * matched against values().
 */
enum class MessageTypeEnum(val value:String, val intValue: Int) {
    // 普通文本信息（text）
    TEXT("text", 1),
    // 图片（image）
    IMAGE("image", 2),
    // 视频消息（video）
    VIDEO("video", 3),
    // 品牌列表（comlist）
    BRAND_LIST("comlist", 4),
    // 预览订单信息（previeworder）
    ORDER_PREVIEW("previeworder", 5),
    // 订单（order）
    ORDER("order", 6),
    // 收件人地址列表（recaddrlist）
    REC_ADDR_LIST("recaddrlist", 7),
    // 加载数据（loading）
    LOADING("loading", 8),
    // 欢迎消息（welcome）
    WELCOME("welcome", 9),
    // 用户自己发出的消息
    OWNER("owner", 10),
    // 默认类型（default）
    DEFAULT("default", 11)
}
