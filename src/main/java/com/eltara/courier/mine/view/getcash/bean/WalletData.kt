/*
 * Serializable state for one wallet card: icon and background resources, withdrawable and settling
 * amounts, and open status. walletType selects one of three wallet kinds and drives getNoOpenTip's
 * prompt.
 */
package com.eltara.courier.mine.view.getcash.bean

import java.io.Serializable

data class WalletData(
    var walletType: Int = WALLET_TYPE_100,//钱包种类
    var walletImgRes:Int = 0,//钱包图标
    var walletCardBg:Int = 0,//钱包卡片背景
    var withdrawMoney:Double = 0.00,//可提现金额
    var settlementMoney:Double = 0.00,//结算中金额
    var isShowSettlement:Boolean = false,//是否显示结算信息
    var openStatus:String = "",//状态
    var isOpen:Boolean = false,//是否开户
) :Serializable {

//    0：快递100
//
//    1：微信
//    2：支付宝
    companion object{
        /**
         * walletType defaults to this value (0), so an unset wallet gets the first prompt.
         */
        const val WALLET_TYPE_100 = 0
        const val WALLET_TYPE_WX = 1
        const val WALLET_TYPE_ZFB = 2
    }

    fun getNoOpenTip(): CharSequence {
       // Any walletType outside the three constants falls through to the generic prompt.
       return when(walletType){
            WALLET_TYPE_100->"您尚未开通快递100收款"
            WALLET_TYPE_WX->"您尚未开通微信收款"
            WALLET_TYPE_ZFB->"您尚未开通支付宝收款"
             else ->"您尚未开通收款功能"
        }
    }
}
