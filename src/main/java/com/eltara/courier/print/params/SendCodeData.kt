/*
 * Print data holding only the path of a picture.
 */
package com.eltara.courier.print.params

class SendCodeData(val picPath: String) : IPrintData
