/*
 * Runs as a no-argument callback. It reads the trimmed title text as the name and passes it, with
 * the content fixed at construction, to the activity's update or create scope.
 */
package com.eltara.courier.newcourier.module.dispatch.template

/**
 * 保存模板：已有模板时更新，否则新建
 */
internal class SaveTemplateAction(
    private val activity: TemplateEditActivity,
    private val templateContent: String
) :
    () -> Unit {

    override fun invoke() {
        performSave()
    }

    fun performSave() {
        val name = activity.viewBind.etTitle.text.toString().trim()
        val template = activity.template
        if (template != null) {
            val id = template.id
            activity.updateTemplateScope(id, templateContent, name)
        } else {
            activity.createTemplateScope(templateContent, name)
        }
    }
}
