/*
 * Holds one letter header with its mutable contacts; toString returns the letter.
 */
package com.eltara.courier.newcourier.module.friends.contact

class ContactGroup(val letter: String, val contacts: MutableList<UserContact>  = mutableListOf()) {
  override fun toString(): String {
    return letter
  }
}
