package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.message.NotificationItem

/**
 * Rows of the system notifications (item_system_message): sender or title, text and time; an
 * unread row is shown in bold. A tap goes to emptyViewHolderFactory with the row's position. kind
 * is the list's tag (2 for the system notifications).
 */
class NotificationsAdapter(val kind: Int) : BaseLoadMoreAdapter() {

    override fun createDataViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        NotificationViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_system_message, parent, false))

    override fun bindDataViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(items[position], this)
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) emptyViewHolderFactory.onItemClick(pos)
        }
    }

    class NotificationViewHolder(view: View) : BaseViewHolder(view) {
        private val title: TextView = view.findViewById<TextView>(R.id.tvTitle)!!
        private val content: TextView = view.findViewById<TextView>(R.id.tvContent)!!
        private val date: TextView = view.findViewById<TextView>(R.id.tv_date)!!

        override fun bind(item: Any?, adapter: RecyclerView.Adapter<*>) {
            val notification = item as NotificationItem
            title.text = notification.medal_name.ifEmpty { notification.nickname }
            content.text = notification.body
            date.text = notification.createdat
            // Unread rows stand out until the list is opened again.
            val style = if (notification.is_read == 0) android.graphics.Typeface.BOLD else android.graphics.Typeface.NORMAL
            title.setTypeface(null, style)
        }
    }
}
