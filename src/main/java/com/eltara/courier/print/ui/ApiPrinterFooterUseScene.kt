package com.eltara.courier.print.ui

import androidx.annotation.IntDef

/**
 * Use scene of [PrinterFooterView]: [PrinterFooterView.TIP_WITH_IMAGE] (0) shows the tip with its
 * image, [PrinterFooterView.TIP_ONLY_TEXT] (1) the text alone.
 */
@IntDef(PrinterFooterView.TIP_WITH_IMAGE, PrinterFooterView.TIP_ONLY_TEXT)
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class ApiPrinterFooterUseScene
