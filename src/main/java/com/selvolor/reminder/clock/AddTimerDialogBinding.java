/*
 * Binds the views of the add-timer dialog, or sets up a tooltip popup window, keeping either set
 * in the same seven final fields. The inflate factory looks up each required child in order and
 * throws, naming the first one missing. The Context constructor fills a translucent, wrap-content
 * sub-panel's window parameters. Several fields are typed Object, so a caller must know which
 * constructor built an instance before casting them.
 */
package com.selvolor.reminder.clock;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shawnlin.numberpicker.NumberPicker;

/**
 * Holds either the views of R.layout.dialog_add_timer or the tooltip window state
 * inflated from R.layout.abc_tooltip; both share the same fields.
 */
public final class AddTimerDialogBinding {

    /**
     * A LinearLayout from inflate, or the Context given to the tooltip constructor.
     */
    public final Object rootView;

    /**
     * The cancel Button for the dialog; the inflated tooltip root for the tooltip.
     */
    public final View tooltipView;

    /**
     * The timer-name EditText, or the tooltip's R.id.message view, which findViewById leaves null
     * if the layout has no such id.
     */
    public final TextView messageView;

    /**
     * The hour NumberPicker, or the WindowManager.LayoutParams filled by the tooltip constructor.
     */
    public final Object layoutParams;

    /**
     * The minute NumberPicker, or a new empty Rect.
     */
    public final Object bounds;

    /**
     * The ok Button, or a new zero-filled int[2].
     */
    public final Object location;

    /**
     * The seconds NumberPicker, or another new zero-filled int[2].
     */
    public final Object offset;

    public AddTimerDialogBinding(
            LinearLayout root,
            Button cancel,
            EditText edittextTimerName,
            NumberPicker hourPicker,
            NumberPicker minutePicker,
            Button ok,
            NumberPicker secondsPicker) {
        this.rootView = root;
        this.tooltipView = cancel;
        this.messageView = edittextTimerName;
        this.layoutParams = hourPicker;
        this.bounds = minutePicker;
        this.location = ok;
        this.offset = secondsPicker;
    }

    /**
     * Inflates with no parent, so the XML root's layout params are not applied until the view is
     * attached. Before each lookup, id is set to the view being sought, so a null result names
     * that view; e.g. if cancel is found but the name field is not, the exception names
     * edittext_timer_name.
     */
    public static AddTimerDialogBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_add_timer, null, false);
        int id = R.id.cancel;
        Button cancel = (Button) ViewFinder.findChildViewById(root, R.id.cancel);
        if (cancel != null) {
            id = R.id.edittext_timer_name;
            EditText edittextTimerName = (EditText) ViewFinder.findChildViewById(root, R.id.edittext_timer_name);
            if (edittextTimerName != null) {
                id = R.id.hour_picker;
                NumberPicker hourPicker = (NumberPicker) ViewFinder.findChildViewById(root, R.id.hour_picker);
                if (hourPicker != null) {
                    // This container must exist for inflation to succeed, though the binding does
                    // not keep it.
                    id = R.id.layout_time_picker;
                    LinearLayout layoutTimePicker = (LinearLayout) ViewFinder.findChildViewById(root, R.id.layout_time_picker);
                    if (layoutTimePicker != null) {
                        id = R.id.minute_picker;
                        NumberPicker minutePicker = (NumberPicker) ViewFinder.findChildViewById(root, R.id.minute_picker);
                        if (minutePicker != null) {
                            id = R.id.ok;
                            Button ok = (Button) ViewFinder.findChildViewById(root, R.id.ok);
                            if (ok != null) {
                                id = R.id.seconds_picker;
                                NumberPicker secondsPicker = (NumberPicker) ViewFinder.findChildViewById(root, R.id.seconds_picker);
                                if (secondsPicker != null) {
                                    return new AddTimerDialogBinding((LinearLayout) root, cancel,
                                            edittextTimerName, hourPicker,
                                            minutePicker, ok, secondsPicker);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    public AddTimerDialogBinding(Context context) {
        layoutParams = new WindowManager.LayoutParams();
        bounds = new Rect();
        location = new int[2];
        offset = new int[2];

        rootView = context;
        tooltipView = LayoutInflater.from(context).inflate(R.layout.abc_tooltip, null);
        messageView = tooltipView.findViewById(R.id.message);

        final WindowManager.LayoutParams params =
                ((WindowManager.LayoutParams) layoutParams);
        params.setTitle(AddTimerDialogBinding.class.getSimpleName());
        params.packageName = context.getPackageName();
        // A sub-panel is drawn above the application window it is attached to.
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.windowAnimations = R.style.Animation_AppCompat_Tooltip;
        // Neither touches nor input focus go to this window, so events reach the windows beneath
        // and the focused view keeps focus.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    }
}
