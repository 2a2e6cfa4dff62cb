/*
 * Fetches the international open status; a null payload throws NullPointerException.
 */
package com.eltara.courier.pdo.model

import com.eltara.courier.pdo.apply.model.vo.InternationalOpenStatus

suspend fun getInternationalOpenStatus(): InternationalOpenStatus = PDOService.API.getInternationalOpenStatus().dataOrThrow!!
