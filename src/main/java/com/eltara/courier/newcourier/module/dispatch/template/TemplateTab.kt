/*
 * Lets an implementer report, as an Int, which template tab it stands for.
 */
package com.eltara.courier.newcourier.module.dispatch.template

interface TemplateTab {

    fun getTemplateTab(): Int
}
