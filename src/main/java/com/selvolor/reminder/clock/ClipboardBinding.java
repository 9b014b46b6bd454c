/*
 * Holds the messages layout's root, message box, send icon, edit icon and reply list as final
 * fields. It does no lookups of its own, and every field is fixed once by the constructor.
 */
package com.selvolor.reminder.clock;

import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

// View binding of fragment_messages.xml; ClipboardFragment looks the views up and builds it.
public final class ClipboardBinding {
    public final ConstraintLayout root;
    /**
     * Its text decides whether icSend is shown, through ClipboardTextWatcher.
     */
    public final EditText edtMsg;
    public final AppCompatImageView icSend;
    public final ImageView ivEdit;
    /**
     * The list that ClipboardAdapter fills with quick replies.
     */
    public final RecyclerView rvClipboard;

    public ClipboardBinding(ConstraintLayout root, EditText edtMsg, AppCompatImageView icSend, ImageView ivEdit, RecyclerView rvClipboard) {
        this.root = root;
        this.edtMsg = edtMsg;
        this.icSend = icSend;
        this.ivEdit = ivEdit;
        this.rvClipboard = rvClipboard;
    }
}
