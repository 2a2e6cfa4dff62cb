/*
 * Loads NewUserGiftGainProgress through API, throwing EmptyBodyError when data is null, so callers
 * get a progress object or an exception.
 */
package com.eltara.courier.mine.model

import com.eltara.courier.base.error.EmptyBodyError
import com.eltara.courier.guide.bean.NewUserGiftGainProgress

/*
* 获取用户新手礼包解锁进度
*/
suspend fun MineService.Companion.getNewUserGiftGainProgress(): NewUserGiftGainProgress {
    return API.getNewUserGiftGainProgress().dataOrThrow ?: throw EmptyBodyError()
}
