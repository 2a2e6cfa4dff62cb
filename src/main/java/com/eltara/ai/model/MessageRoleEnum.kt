/*
 * Names the two message roles by the string each one is sent as.
 */
package com.eltara.ai.model

/**
 * 区分消息角色
 */
enum class MessageRoleEnum(val value:String){
    USER("user"),
    ASSISTANT("assistant")
}
