/*
 * Opens EmployeeListPage from the reconciliation screens. @JvmStatic lets Java call
 * showEmployeeListAct as a plain static method.
 */
package com.eltara.courier.reconciliation.view

import android.content.Context
import android.content.Intent
import com.eltara.courier.mine.view.employee.EmployeeListPage

/**
 * Entry to the employee list from the reconciliation screens: the list itself is
 * [EmployeeListPage], where employees are added and managed.
 */
object EmployeeListActivity {

    @JvmStatic
    fun showEmployeeListAct(context: Context?) {
        // A null context returns quietly and starts nothing.
        context ?: return
        context.startActivity(Intent(context, EmployeeListPage::class.java))
    }
}
