/*
 * Mutable data holder filled through setters with no checks, so any field, including the boxed id,
 * may be null until set. It defines no equals or hashCode, so two instances with the same id count
 * as different in sets and maps.
 */
package com.eltara.courier.widget.contact;

/**
 * One phone contact read from the address book: its contact id, name, phone number and the
 * pinyin sort key the list is grouped and ordered by.
 */
public class Contact {

    private Long id;
    private String name;
    private String phone;
    private String sortKey;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }
}
