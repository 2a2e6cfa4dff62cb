/*
 * Carries a picker's data in public fields: a list of brand names, SupportedPrinter lists grouped
 * as a list of lists, and the two selected option indexes, all stored exactly as passed.
 */
package com.eltara.courier.print.ui.dialog;

import com.eltara.courier.print.db.SupportedPrinter;

import java.util.List;

public class SelectModelVO {
	public List<String> brands;
	public List<List<SupportedPrinter>> printerGroups;
	public int options1Index;
	public int options2Index;

	public SelectModelVO(List<String> brands, List<List<SupportedPrinter>> printerGroups, int options1Index, int options2Index) {
		this.brands = brands;
		this.printerGroups = printerGroups;
		this.options1Index = options1Index;
		this.options2Index = options2Index;
	}
}
