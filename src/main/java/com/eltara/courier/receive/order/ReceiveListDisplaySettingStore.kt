/*
 * Saves the receive-list display setting as one JSON string in UserPref under a fixed key. save
 * serializes and writes it, and load reads it back, falling back to a default
 * ReceiveListDisplaySetting when nothing usable is stored.
 */
package com.eltara.courier.receive.order

import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.base.ext.fromJson
import com.eltara.courier.base.ext.toJson

/**
 * 揽件列表信息设置持久化，用于持久化保存用户设置偏好
 */
object ReceiveListDisplaySettingStore {

    private const val SP_KEY_RECEIVE_LIST_DISPLAY_SETTING =
        "com.eltara.courier.receive.order.ReceiveListDisplaySetting.v1"

    /**
     * 保存用户设置
     */
    fun save(setting: ReceiveListDisplaySetting) {
        // A null from toJson is stored as an empty string, which load treats the same as no saved
        // setting.
        UserPref.putString(SP_KEY_RECEIVE_LIST_DISPLAY_SETTING, setting.toJson() ?: "")
    }

    /**
     * 获取用户设置
     */
    fun load(): ReceiveListDisplaySetting {
        val json = UserPref.getString(SP_KEY_RECEIVE_LIST_DISPLAY_SETTING, "")
        if (json.isEmpty()) {
            return ReceiveListDisplaySetting()
        }
        // If fromJson returns null, load still returns a default, so it never returns null.
        return json.fromJson(ReceiveListDisplaySetting::class.java) ?: ReceiveListDisplaySetting()
    }

}
