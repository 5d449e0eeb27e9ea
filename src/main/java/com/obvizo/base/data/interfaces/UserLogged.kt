package com.obvizo.base.data.interfaces

// Implemented by an application that wants to hear when a user has just signed in.
interface UserLogged {
    fun userLogged()
}
