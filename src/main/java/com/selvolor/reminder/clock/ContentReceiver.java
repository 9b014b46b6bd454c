/*
 * Inserts content received by a TextView, such as clipboard or drag-and-drop data, into its
 * Editable text. Input-method content is handed back untouched. For other sources, each clip item
 * is coerced to plain or styled text according to the flags. The first item replaces the selection
 * and later ones are appended on new lines. Returning null tells the caller every item was
 * consumed.
 */
package com.selvolor.reminder.clock;

import androidx.core.view.ContentInfoCompat;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public final class ContentReceiver {
    /**
     * The view must be a TextView whose text is Editable, or the casts below throw
     * ClassCastException.
     */
    public static ContentInfoCompat receiveContent(View view, ContentInfoCompat payload) {
        if (Log.isLoggable("ReceiveContent", Log.DEBUG)) {
            Log.d("ReceiveContent", "onReceive: " + payload);
        }
        if (payload.getSource() == ContentInfoCompat.SOURCE_INPUT_METHOD) {
            // Content from an input method is passed back unhandled.
            return payload;
        }
        ContentInfoCompat source = payload;
        ClipData clip = source.getClip();
        int flags = source.getFlags();

        TextView tv = (TextView) view;
        Editable editable = (Editable) tv.getText();
        Context context = tv.getContext();
        boolean didFirst = false;
        for (int i = 0; i < clip.getItemCount(); i++) {
            CharSequence itemText;
            // FLAG_CONVERT_TO_PLAIN_TEXT asks for plain text, so any spans are dropped by converting to String.
            if ((flags & ContentInfoCompat.FLAG_CONVERT_TO_PLAIN_TEXT) != 0) {
                itemText = clip.getItemAt(i).coerceToText(context);
                if (itemText instanceof Spanned) {
                    itemText = itemText.toString();
                }
            } else {
                itemText = clip.getItemAt(i).coerceToStyledText(context);
            }
            // Items whose coerced text is null are skipped and do not count as the first item.
            if (itemText != null) {
                if (!didFirst) {
                    // First item replaces the current selection.
                    int start = Math.max(0, Math.min(
                            Selection.getSelectionStart(editable),
                            Selection.getSelectionEnd(editable)));
                    // Min and max order the anchor and cursor, and max(0, ...) turns the -1 of a
                    // missing selection into 0; e.g. selection 7..3 gives start 3, end 7, while no
                    // selection inserts at the front.
                    int end = Math.max(0, Math.max(
                            Selection.getSelectionStart(editable),
                            Selection.getSelectionEnd(editable)));
                    // Putting the cursor at end before replacing leaves it after the inserted
                    // text, where later items go.
                    Selection.setSelection(editable, end);
                    editable.replace(start, end, itemText);
                    didFirst = true;
                } else {
                    // Subsequent items get appended as new lines.
                    editable.insert(Selection.getSelectionEnd(editable), "\n");
                    editable.insert(Selection.getSelectionEnd(editable), itemText);
                }
            }
        }
        // Return `null` to indicate that all items were handled.
        return null;
    }
}
