/*
 * Gson type token that keeps the generic type ArrayList<String> for deserialising.
 */
package com.eltara.courier.order.pdo.view

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<ArrayList<String>>()
