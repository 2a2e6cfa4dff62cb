package com.eltara.courier.base.api

/** The answer type under the name some services declare: an [ApiDataResult]. */
typealias ApiResult<T> = ApiDataResult<T>
