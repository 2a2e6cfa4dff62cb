package com.eltara.courier.pdo.apply.viewmodel

import com.eltara.courier.base.arch.BaseViewModel

/**
 * 保证金数额输入 ViewModel
 */
class DepositViewModel : BaseViewModel(){

}
