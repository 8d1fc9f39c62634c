/*
 * Reads and writes strings in one private SharedPreferences file; apply returns at once and
 * finishes the disk write in the background, and getString gives null for a key never stored.
 */
package com.gallabex.yindiao

import android.content.Context

/**
 * Small key-value store over SharedPreferences; "payed" = "1" records the purchase.
 */
object SharePayed {
    private const val PREFS_NAME = "share_payed"

    fun putString(key: String, value: String, context: Context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }

    fun getString(key: String, context: Context): String? =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, null)
}
