/*
 * Gson token describing a list of RecognizeResultInfo, used to deserialize recognition results.
 */
package com.eltara.order.imports

import com.google.gson.reflect.TypeToken
import com.eltara.courier.receive.order.model.vo.RecognizeResultInfo

class ParsedResultType : TypeToken<List<RecognizeResultInfo>>()
