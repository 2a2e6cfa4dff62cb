/*
 * Takes the loaded streets of one district, caches them on that district, and moves the dialog on
 * only if the district is still selected.
 */
package com.eltara.courier.market.address

internal class DistrictStreetsCallback(
    private val item: AddressData.District,
    private val dialog: AddressDialog,
    private val page: AddressDialog.DistrictPage
) : (List<AddressData.Street>) -> Unit {
    override fun invoke(streets: List<AddressData.Street>) {
        item.replaceStreets(streets)

        // The user has picked another district meanwhile, so the streets stay cached and the page
        // is not advanced.
        if (dialog.district != item) {
            page.clearLater()
            return
        }
        dialog.streets = item.getStreets(true)
        dialog.updateTabText(2, dialog.districtName)
        if (streets.isEmpty()) {
            // No streets to pick from, so the selection ends at the district
            dialog.onComplete()
        } else {
            dialog.viewBind.viewPager.setCurrentItem(3)
        }
    }
}
