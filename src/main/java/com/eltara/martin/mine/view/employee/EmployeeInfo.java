/*
 * Declares an empty class with no fields or methods.
 */
package com.eltara.martin.mine.view.employee;

public class EmployeeInfo {

}
