/*
 * Shows a list of UI messages as plain text views built in code, one per message. The diff
 * callback treats two items as the same row when their ids match, and as unchanged only when they
 * are fully equal. An edited message is therefore redrawn in place rather than removed and
 * inserted again.
 */
package com.valtavel.playground.ui.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valtavel.domain.chatgpt.model.UIMessage

class ChatListAdapter : ListAdapter<UIMessage, ChatListAdapter.MessageViewHolder>(DIFF) {

    class MessageViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MessageViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        holder.textView.text = getItem(position).message
    }

    private companion object {
        /**
         * Held in the companion, so every adapter shares this one stateless callback.
         */
        val DIFF = object : DiffUtil.ItemCallback<UIMessage>() {
            override fun areItemsTheSame(oldItem: UIMessage, newItem: UIMessage) =
                oldItem.messageId == newItem.messageId

            override fun areContentsTheSame(oldItem: UIMessage, newItem: UIMessage) = oldItem == newItem
        }
    }
}
