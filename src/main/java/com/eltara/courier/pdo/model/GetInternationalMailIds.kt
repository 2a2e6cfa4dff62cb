/*
 * Returns the international mail ids string; a null payload throws NullPointerException.
 */
package com.eltara.courier.pdo.model

suspend fun getInternationalMailIds(): String = PDOService.API.getInternationalMailIds().dataOrThrow!!
