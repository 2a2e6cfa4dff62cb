/*
 * Subclasses the AndroidX FileProvider without adding any members of its own.
 */
package com.eltara.courier.fileprovider;

import androidx.core.content.FileProvider;

public class CourierFileProvider extends FileProvider {


}
