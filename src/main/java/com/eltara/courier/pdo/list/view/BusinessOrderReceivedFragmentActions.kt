/*
 * Short names for the callback classes BusinessOrderReceivedFragment wires up; each alias is the
 * same type as its target, so either name may be used.
 */
package com.eltara.courier.pdo.list.view

/*
 * The names BusinessOrderReceivedFragment uses for its callbacks, joined to the classes that hold
 * them: the batch collection started once the pick-up code is set, the confirm button of the
 * collect-money dialog, and the choice made in the batch action sheet.
 */
internal typealias PickUpCodeAction = BusinessOrderReceivedFragmentInitObserversAction

internal typealias BatchCollectConfirmListener = BusinessOrderReceivedFragmentShowBatchCollectDialogAction

internal typealias ActionSheetClickListener = BusinessOrderReceivedFragmentDealBottomLayoutSheetAction
