package com.eltara.courier.newcourier.module.dispatch.template

/**
 * The values are distinct powers of two, so they can be OR-ed together.
 */
const val FLAG_TEMPLATE_ACTION_SELECT = 1

const val FLAG_TEMPLATE_ACTION_SEND = 2

const val FLAG_TEMPLATE_ACTION_SEARCH = 4
