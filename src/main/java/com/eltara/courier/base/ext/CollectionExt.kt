/*
 * Null-tolerant list and map helpers that treat a null receiver like an empty collection,
 * returning an empty string, false, null or an empty collection instead of throwing.
 */
package com.eltara.courier.base.ext

fun List<*>?.isNullOrEmpty() = this == null || this.isEmpty()

fun List<*>?.joinTarget(target: String): String {
    return this?.join(target) ?: ""
}

fun <T> List<T>?.findTarget(predicate: (T) -> Boolean): Boolean {
    return this?.find { predicate.invoke(it) } != null
}

fun <T> List<T>?.findTargetData(predicate: (T) -> Boolean): T? {
    return this?.find { predicate.invoke(it) }
}

fun <T> List<T>?.findTargetList(predicate: (T) -> Boolean): List<T> {
    return this?.filter { predicate.invoke(it) } ?: listOf()
}

fun <K, V> Map<K, V?>?.filterNotNull(): Map<K, V> {
    val map = mutableMapOf<K, V>()
    // Entries with a null key or a null value are dropped, and the result is a new map.
    this?.entries?.forEach { if (it.key != null && it.value != null) map[it.key!!] = it.value!! }
    return map
}

fun <T> List<T>?.splitList(splitLength: Int): List<List<T>> {
    val resultList = ArrayList<List<T>>()
    if (this == null || this.isEmpty() || splitLength <= 0) return resultList//非法检查
    if (this.size <= splitLength) {
        // The receiver itself is added, not a copy.
        resultList.add(this)//一组
        return resultList
    }

    //分组
    var resultSize = this.size / splitLength
    // Rounds the group count up: 10 items with splitLength 3 give 3 full groups plus 1, so 4.
    if (this.size % splitLength != 0) ++resultSize
    for (index in 0 until resultSize) {
        // Groups are subList views of the receiver; the last group runs to size, so for 10 items
        // it covers indices 9 until 10.
        val item = if (index < resultSize - 1) this.subList(
            index * splitLength,
            (index + 1) * splitLength
        )
        else this.subList(index * splitLength, this.size)
        resultList.add(item)
    }

    return resultList
}
