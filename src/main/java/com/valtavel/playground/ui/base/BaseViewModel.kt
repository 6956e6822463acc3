/*
 * Shared loading flag for screens. It starts false and is set by showLoading and hideLoading. It
 * is read as a state flow, so a new collector gets the current value at once.
 */
package com.valtavel.playground.ui.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class BaseViewModel : ViewModel() {
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    fun showLoading() {
        _loading.value = true
    }

    fun hideLoading() {
        _loading.value = false
    }
}
