/*
 * Re-runs emoji processing on a TextView once EmojiCompat finishes loading. This happens only
 * while the given filter is still installed on the view and the view is attached to a window. Both
 * are held weakly, so the pending callback keeps neither alive, and a collected one makes it do
 * nothing. The processed text replaces the old text and the selection is put back.
 */
package com.selvolor.reminder.clock;

import androidx.emoji2.text.EmojiCompat;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class TextFilterRefresher extends EmojiCompat.InitCallback {
    public final WeakReference viewRef;
    public final WeakReference filterRef;

    public TextFilterRefresher(TextView textView, TextInputFilter filter) {
        viewRef = new WeakReference(textView);
        filterRef = new WeakReference(filter);
    }

    @Override
    public final void onInitialized() {

        TextView textView = (TextView) viewRef.get();
        // Compared by identity against the view's filters, so only this exact filter object
        // counts.
        InputFilter filter = (InputFilter) filterRef.get();

        if(filter != null && textView != null) {

            InputFilter[] source = textView.getFilters();
            int index = 0;

            if(source != null) {

                while(true){
                    if(!(index < source.length)){
                        break;
                    }

                    // Only re-process while our filter is still installed on the view
                    if(source[index] == filter) {
                        boolean isAttached = textView.isAttachedToWindow();

                        if(isAttached) {
                            CharSequence oldVal = textView.getText();
                            EmojiCompat processor = EmojiCompat.get();
                            // A null text is processed with a length of 0.
                            int length = oldVal == null ? 0 : oldVal.length();

                            CharSequence currentValue = processor.process(oldVal, 0, length);

                            // When process returns the same object, the view already holds that
                            // text and no reset is needed.
                            if(oldVal != currentValue){
                                // Read from the processed text before setText; each getter returns
                                // -1 when no selection span is present.
                                int selectionStart = Selection.getSelectionStart(currentValue);
                                int selectionEnd = Selection.getSelectionEnd(currentValue);

                                textView.setText(currentValue);

                                if (currentValue instanceof Spannable) {
                                    Spannable sp = (Spannable) currentValue;
                                    // With both ends known, the range is restored; with only one
                                    // end, it becomes a cursor there; with neither, nothing is
                                    // set.
                                    if (selectionStart >= 0 && selectionEnd >= 0) {
                                        Selection.setSelection(sp, selectionStart, selectionEnd);
                                    } else if (selectionStart >= 0) {
                                        Selection.setSelection(sp, selectionStart);
                                    } else if (selectionEnd >= 0) {
                                        Selection.setSelection(sp, selectionEnd);
                                    }
                                }

                            }
                        }

                        // Stops after the first matching filter, whether or not the text was
                        // processed.
                        return;
                    }

                    index = index + 1;
                }

            }

        }
    }
}
