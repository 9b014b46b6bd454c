/*
 * Shows a list of QuickReplyItem texts as rows and passes the tapped item to onItemClick. Rows are
 * inflated from item_quick_reply with the adapter's own context, and the list is read live for
 * both count and binding.
 */
package com.selvolor.reminder.clock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

// The preset quick replies of the post-call messages tab; a tap hands the reply to the callback.
public final class ClipboardAdapter extends RecyclerView.Adapter<ClipboardAdapter.Holder> {
    public final Context context;
    public final ArrayList<QuickReplyItem> items;
    /**
     * Receives the QuickReplyItem itself, typed as Object, and not its text or position.
     */
    public final Function1<Object, ?> onItemClick;

    public ClipboardAdapter(Context context, ArrayList<QuickReplyItem> items, Function1<Object, ?> onItemClick) {
        this.context = context;
        this.items = items;
        this.onItemClick = onItemClick;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent gives the row its layout params; false leaves adding the view to
        // RecyclerView.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_quick_reply, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        QuickReplyItem item = items.get(position);
        holder.text.setText(item.text);
        // Set again on every bind and capturing that bind's item, so a recycled row reports the
        // item it now shows.
        holder.itemView.setOnClickListener(v -> onItemClick.invoke(item));
    }

    @Override
    public int getItemCount() {
        // Read from the live list; changes to items are only seen after a notify call.
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        public Holder(View itemView) {
            super(itemView);
            this.text = itemView.findViewById(R.id.tvQuickReply);
        }
    }
}
