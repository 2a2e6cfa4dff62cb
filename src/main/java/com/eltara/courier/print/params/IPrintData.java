/*
 * Empty marker interface implemented by each label data class in this package.
 */
package com.eltara.courier.print.params;

public interface IPrintData {}
