package com.obvizo.base.ui.interfaces

// An activity whose screens skip their page view while another screen lies over them.
interface StatsFragmentHost {
    val isOverlayed: Boolean
}
