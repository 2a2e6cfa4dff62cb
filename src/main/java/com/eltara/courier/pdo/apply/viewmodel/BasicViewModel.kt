package com.eltara.courier.pdo.apply.viewmodel

import com.eltara.courier.base.arch.BaseViewModel

/**
 * 基础信息填写
 */
class BasicViewModel : BaseViewModel() {

}
