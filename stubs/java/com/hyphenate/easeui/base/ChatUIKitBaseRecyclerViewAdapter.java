// Stand-in for the chat UI kit (com.hyphenate.easeui): base adapter of the kit's lists, holding the data
// and forwarding item clicks and long clicks. Own code.
package com.hyphenate.easeui.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its own copy of the list given to setData, and null gives an empty list. Each holder is
 * bound from getItem. On a click or long click, the adapter looks up the holder's current position
 * and does not call the listener when that position is NO_POSITION.
 */
public abstract class ChatUIKitBaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<ChatUIKitBaseRecyclerViewAdapter.ViewHolder<T>> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }

    public abstract static class ViewHolder<T> extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void setData(T item, int position);
    }

    private List<T> data = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<T> holder, int position) {
        holder.setData(getItem(position), position);
        holder.itemView.setOnClickListener(v -> c(holder, this, v));
        holder.itemView.setOnLongClickListener(v -> d(holder, this, v));
    }

    /** Item click: reports the holder's current position. */
    public static void c(ViewHolder<?> holder, ChatUIKitBaseRecyclerViewAdapter<?> adapter, View view) {
        int position = holder.getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION && adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(view, position);
        }
    }

    /** Item long click: true when a listener handled it. */
    public static boolean d(ViewHolder<?> holder, ChatUIKitBaseRecyclerViewAdapter<?> adapter, View view) {
        int position = holder.getBindingAdapterPosition();
        return position != RecyclerView.NO_POSITION && adapter.itemLongClickListener != null
                && adapter.itemLongClickListener.onItemLongClick(view, position);
    }
}
