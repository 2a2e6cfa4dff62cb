/*
 * Copies contact fields between the recognised-address type and the address book entity, in either
 * direction. Each method builds a new object and reads the argument's getters, so a null argument
 * raises a NullPointerException.
 */
package com.eltara.courier.receive.order.model.mapper;

import com.eltara.courier.db.sqlite.AddressBook;
import com.eltara.courier.tools.ocr.AddressRecInfo;

public class AddressBookMapper {
    public static AddressBook mapToAddressBook(AddressRecInfo addressInfo) {
        AddressBook addressBook = new AddressBook();
        addressBook.setName(addressInfo.getName());
        addressBook.setPhone(addressInfo.getMobile());
        addressBook.setFixedPhone(addressInfo.getFixPhone());
        addressBook.setXzqName(addressInfo.getXzqName());
        // The stored address comes from the sub-address, not the full text.
        addressBook.setAddress(addressInfo.getSubAddress());
        return addressBook;
    }

    public static AddressRecInfo mapToRecAddressInfo(AddressBook addressBook){
        AddressRecInfo recAddressInfo = new AddressRecInfo();
        recAddressInfo.setName(addressBook.getName());
        recAddressInfo.setMobile(addressBook.getPhone());
        recAddressInfo.setFixPhone(addressBook.getFixedPhone());
        // The region name and the address travel back together as a single AreaInfo, rather than
        // as separate fields.
        recAddressInfo.setAreaInfo(new AddressRecInfo.AreaInfo(addressBook.getXzqName(),addressBook.getAddress()));
        return recAddressInfo;
    }
}
