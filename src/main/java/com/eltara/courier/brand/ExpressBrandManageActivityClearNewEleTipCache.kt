/*
 * Gson TypeToken that captures the generic type List<BottomEntry> for deserialization.
 */
package com.eltara.courier.brand

import com.google.gson.reflect.TypeToken
import com.eltara.courier.mine.presenter.BottomEntry

class ExpressBrandManageActivityClearNewEleTipCache internal constructor() :
    TypeToken<List<BottomEntry>>()
