package com.obvizo.base.ui.interfaces

// A screen that reports its own page view to the statistics.
interface StatsSender {
    fun sendStat()
}
