package com.gallabex.yindiao

import android.content.Context

object AccessController {
    /** Records the purchase where HomeFragment reads it. */
    fun markPaid(context: Context) {
        SharePayed.putString("payed", "1", context)
    }
}
