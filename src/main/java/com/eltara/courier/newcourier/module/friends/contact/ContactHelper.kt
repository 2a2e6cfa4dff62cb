/*
 * Queries the phone rows of the contacts provider once. It strips spaces and dashes from each
 * number, keeps the first contact seen for each number, and tags each kept entry with an index
 * letter taken from the Pinyin library, for grouping by letter.
 */
package com.eltara.courier.newcourier.module.friends.contact

import android.content.Context
import android.provider.ContactsContract
import com.github.promeg.pinyinhelper.Pinyin

/**
 * Reads the phone book (needs READ_CONTACTS).
 */
object ContactHelper {

    /**
     * Every contact number once, spaces and dashes removed, with the contact's name and the
     * upper-case first letter of its pinyin ("#" when the name does not start with a letter).
     */
    @JvmStatic
    fun getUserContact(context: Context): List<UserContact>? {
        // Only the name and the number are projected, so columns 0 and 1 below are those two, in
        // that order. A null cursor returns null instead of an empty list.
        val cursor = context.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
            ),
            null, null, null
        ) ?: return null
        val result = ArrayList<UserContact>()
        // Duplicates are found after normalising: "12 34-5" and "12345" are one entry, and the
        // name of the first contact read is kept.
        val numbers = HashSet<String>()
        try {
            while (cursor.moveToNext()) {
                val name = cursor.getString(0)
                val number = cursor.getString(1)?.replace(" ", "")?.replace("-", "").orEmpty()
                if (number.isNotEmpty() && numbers.add(number)) {
                    result.add(UserContact(name, number, letterOf(name)))
                }
            }
        } finally {
            // The cursor is closed in finally, so it is released even if reading throws.
            cursor.close()
        }
        return result
    }

    private fun letterOf(name: String?): String {
        if (name.isNullOrEmpty()) return "#"
        // A Chinese character becomes its pinyin syllable, while other characters come back as
        // themselves, so a Latin name gives its own first letter.
        val first = Pinyin.toPinyin(name[0])
        val c = if (first.isNullOrEmpty()) name[0] else first[0]
        val upper = c.uppercaseChar()
        // Examples: "lily" gives "L", and a name starting with a digit gives "#".
        return if (upper in 'A'..'Z') upper.toString() else "#"
    }
}
