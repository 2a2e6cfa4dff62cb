/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.kd100.imlib.impl;

class SyncRecentContactsTask {
}
