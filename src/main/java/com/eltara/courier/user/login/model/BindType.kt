package com.eltara.courier.user.login.model

/**
 *  定义绑定类型
 *  	WEIXIN  微信绑定
 *      APPLE apple 绑定
 *
 *
 */

enum class BindType {
   /**
    * Reordering constants changes their ordinals.
    */
   WEIXIN,
   APPLE
}
