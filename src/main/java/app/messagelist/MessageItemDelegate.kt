/*
 * Binds message entries to rows inflated from the mine_item_message layout. Each row shows the
 * message icon, its content, and the creation value formatted by parseInterval. An action button
 * appears only when the button text is non-empty. Tapping the row passes the message's action URL,
 * as a string, to SchemeRouter.
 */
package app.messagelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemBinder
import app.router.SchemeRouter
import com.norronex.message.MessageDetailRepository
import tab.MineTabViewBinding
import fm.kaka.android.R
import app.util.parseInterval
import app.text.loadImage
import app.text.setOnClick

class MessageItemDelegate: ItemBinder<MessageItemDelegate.MessageViewHolder, MessageItemDelegate.MessageItemModel>() {

    override fun createViewHolder(parent: ViewGroup): MessageViewHolder {
        return MessageViewHolder(MineTabViewBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.mine_item_message, parent, false)))
    }

    override fun bindViewHolder(viewHolder: MessageViewHolder, model: MessageItemModel) {
        // If message is null, nothing is rebound, so a recycled row keeps the text, image and
        // click listener from its previous bind.
        model.message?.let { message ->
            viewHolder.binding.ivIcon.loadImage(message.icon)
            viewHolder.binding.tvDes.text = message.content
            // createdOn is converted to Long before formatting; a null createdOn sets null text,
            // which the TextView shows as empty.
            viewHolder.binding.tvTimeDes.text = message.createdOn?.toLong()?.parseInterval()
            viewHolder.binding.tvUpdate.apply {
                visibility = if (message.buttonText.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                text = message.buttonText
            }
            viewHolder.binding.root.setOnClick {
                SchemeRouter.handleSchema(message.actionUrl.toString())
            }
        }
    }

    class MessageViewHolder(val binding: MineTabViewBinding): RecyclerView.ViewHolder(binding.root)

    class MessageItemModel(collection: MessageDetailRepository.MessageItem) {
        val message: MessageDetailRepository.MessageItem? = collection

        init {
            hashCode().toString()
        }
    }
}
