package com.obvizo.base.ui.interfaces

/** A screen that logs its display statistics when it becomes the visible one. */
interface StatsSender {
    fun sendStat()
}
