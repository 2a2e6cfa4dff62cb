/*
 * Binds each LoginType to a row of user_login_way_item. The row's icon is chosen by type and its
 * text comes from the type's desc.
 */
package com.eltara.courier.user.login

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.user.R
import com.eltara.module_login_api.model.LoginType

/**
 * 登录方式adapter
 */
class LoginTypeAdapter : BaseQuickAdapter<LoginType, BaseViewHolder>(R.layout.user_login_way_item) {
    /**
     * The when is exhaustive without an else. A new LoginType value will not compile here until it
     * is given an icon.
     */
    private fun getIcon(item: LoginType): Int {
        return when (item) {
            LoginType.JIGUANG -> R.mipmap.login_ic_mobile
            LoginType.WEIXIN -> R.mipmap.login_ic_wechat
            LoginType.PWD -> R.mipmap.login_ic_pwd
            LoginType.VALICODE -> R.mipmap.login_ic_code
        }
    }

    override fun convert(holder: BaseViewHolder, item: LoginType) {
        holder.setImageResource(R.id.iv_logo, getIcon(item))
        holder.setText(R.id.tv_desc, item.desc)
    }
}
