/*
 * Factory for the reconciliation screen's employee filter tag adapter, usable wherever a Function0
 * initializer is expected.
 */
package com.eltara.courier.reconciliation.view

internal object ReconciliationActivityEmployeeTagAdapterInit : Function0<EmployeeFilterTagAdapter> {

    /**
     * Builds a new adapter on every call, and nothing is cached here.
     */
    override fun invoke(): EmployeeFilterTagAdapter {
        return EmployeeFilterTagAdapter()
    }
}
