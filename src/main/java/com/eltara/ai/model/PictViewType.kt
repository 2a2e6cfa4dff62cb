package com.eltara.ai.model

/**
 * Each constant pairs a place (list bottom or message) with sender or recipient.
 */
enum class PictViewType {
    /**ai列表 底部 寄件人*/
    BottomCargo,
    /**ai列表 底部 收件人*/
    BottomAddress,
    /**ai列表 message中 寄件人*/
    MessageCargo,
    /**ai列表 message中 收件人*/
    MessagAddress
}
