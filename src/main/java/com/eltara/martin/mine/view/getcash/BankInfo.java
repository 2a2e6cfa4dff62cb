/*
 * Plain holder for a bank's id and name, kept in public mutable fields with no checks.
 */
package com.eltara.martin.mine.view.getcash;

public class BankInfo {
    public String id;
    public String name;
}
