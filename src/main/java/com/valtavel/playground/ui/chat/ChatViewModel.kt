/*
 * View model for the chat screen. It inherits the loading flag and holds a screen state that
 * starts idle, exposing only a read-only view of that state.
 */
package com.valtavel.playground.ui.chat

import com.valtavel.playground.ui.base.BaseViewModel
import com.valtavel.playground.ui.chat.state.ChatScreenState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class ChatViewModel @Inject constructor() : BaseViewModel() {
    private val _uiState = MutableStateFlow<ChatScreenState>(ChatScreenState.IdleState)
    val uiState: StateFlow<ChatScreenState> = _uiState
}
