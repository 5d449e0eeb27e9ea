package com.obvizo.base.ui.fragments

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

/**
 * Base of the fragments that keep their state in a bundle: it is read back in onCreate, from the
 * saved state when there is one and from the arguments otherwise, and written in
 * onSaveInstanceState.
 */
abstract class BaseFragment : Fragment() {

    abstract fun saveState(outState: Bundle?)

    abstract fun populateArguments(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        populateArguments(savedInstanceState ?: arguments)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saveState(outState)
    }

    // Between onStart and onStop.
    val isStarted: Boolean
        get() = lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
}
