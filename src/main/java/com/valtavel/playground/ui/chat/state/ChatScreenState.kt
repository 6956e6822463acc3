/*
 * Closed set of chat screen states: idle, or showing an ad.
 */
package com.valtavel.playground.ui.chat.state

sealed class ChatScreenState {
    object IdleState : ChatScreenState()
    object ShowAdState : ChatScreenState()
}
