/*
 * Builds an options screen and launches contact, mail and SMS apps from it. onCreateView inflates
 * the layout, resolves every required child view by id and stores them in a
 * FragmentOptionsBinding. onViewCreated then attaches an OptionClickListener to each icon and text
 * view. The binding field is the state shared between these two callbacks, so onCreateView must
 * have run and succeeded first. The three launch methods each build an implicit intent, clear the
 * app-wide MyApplication.adsEnabled flag, start the intent, and swallow the exceptions they catch.
 */
package com.selvolor.reminder.clock;

import kotlin.jvm.internal.Intrinsics;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selvolor.reminder.clock.databinding.FragmentOptionsBinding;
import com.selvolor.reminder.clock.postcall.MyApplication;
import com.selvolor.reminder.clock.postcall.activities.PostCallActivity;

public final class OptionsFragment extends androidx.fragment.app.Fragment {
    /**
     * Set only in onCreateView, and only after every view lookup has succeeded. onViewCreated
     * reads it and throws if it is still null. Nothing in this class resets it.
     */
    public FragmentOptionsBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false: the container only supplies layout params, and the fragment
        // framework adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_options, container, false);
        // i always holds the id of the lookup in progress, so when any lookup returns null the
        // fall-through at the end reports that exact id. For example, if mail_txt is absent, the
        // nesting stops there and the error names mail_txt.
        int i = R.id.calendar_icon;
        ImageView calendarIcon = (ImageView) ViewFinder.findChildViewById(view, i);
        if (calendarIcon != null) {
            i = R.id.calendar_txt;
            TextView calendarTxt = (TextView) ViewFinder.findChildViewById(view, i);
            if (calendarTxt != null) {
                i = R.id.calendar_txt_arrow;
                AppCompatImageView calendarArrow = (AppCompatImageView) ViewFinder.findChildViewById(view, i);
                if (calendarArrow != null) {
                    i = R.id.calendar_view;
                    View calendarView = ViewFinder.findChildViewById(view, i);
                    if (calendarView != null) {
                        // The inflated root itself is the ConstraintLayout, which becomes the
                        // binding root and the view returned to the framework. The cast throws
                        // ClassCastException if the layout's root is of another type.
                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                        i = R.id.edit_icon;
                        AppCompatImageView editIcon = (AppCompatImageView) ViewFinder.findChildViewById(view, i);
                        if (editIcon != null) {
                            i = R.id.edit_icon_arrow;
                            AppCompatImageView editArrow = (AppCompatImageView) ViewFinder.findChildViewById(view, i);
                            if (editArrow != null) {
                                i = R.id.edit_txt;
                                TextView editTxt = (TextView) ViewFinder.findChildViewById(view, i);
                                if (editTxt != null) {
                                    i = R.id.edit_view;
                                    View editView = ViewFinder.findChildViewById(view, i);
                                    if (editView != null) {
                                        i = R.id.mail_icon;
                                        ImageView mailIcon = (ImageView) ViewFinder.findChildViewById(view, i);
                                        if (mailIcon != null) {
                                            i = R.id.mail_txt;
                                            TextView mailTxt = (TextView) ViewFinder.findChildViewById(view, i);
                                            if (mailTxt != null) {
                                                i = R.id.mail_txt_arrow;
                                                AppCompatImageView mailArrow = (AppCompatImageView) ViewFinder.findChildViewById(view, i);
                                                if (mailArrow != null) {
                                                    i = R.id.mail_view;
                                                    View mailView = ViewFinder.findChildViewById(view, i);
                                                    if (mailView != null) {
                                                        i = R.id.message_icon;
                                                        AppCompatImageView messageIcon = (AppCompatImageView) ViewFinder.findChildViewById(view, i);
                                                        if (messageIcon != null) {
                                                            i = R.id.message_txt;
                                                            TextView messageTxt = (TextView) ViewFinder.findChildViewById(view, i);
                                                            if (messageTxt != null) {
                                                                i = R.id.message_txt_arrow;
                                                                AppCompatImageView messageArrow = (AppCompatImageView) ViewFinder.findChildViewById(view, i);
                                                                if (messageArrow != null) {
                                                                    i = R.id.message_view;
                                                                    View messageView = ViewFinder.findChildViewById(view, i);
                                                                    if (messageView != null) {
                                                                        i = R.id.web_icon;
                                                                        ImageView webIcon = (ImageView) ViewFinder.findChildViewById(view, i);
                                                                        if (webIcon != null) {
                                                                            i = R.id.web_txt;
                                                                            TextView webTxt = (TextView) ViewFinder.findChildViewById(view, i);
                                                                            if (webTxt != null) {
                                                                                i = R.id.web_txt_arrow;
                                                                                AppCompatImageView webArrow = (AppCompatImageView) ViewFinder.findChildViewById(view, i);
                                                                                if (webArrow != null) {
                                                                                    i = R.id.web_view;
                                                                                    View webView = ViewFinder.findChildViewById(view, i);
                                                                                    if (webView != null) {
                                                                                        // Reached only when all twenty lookups have
                                                                                        // succeeded. The binding keeps the root plus the
                                                                                        // icon, text and container view of each of the five
                                                                                        // options.
                                                                                        this.binding = new FragmentOptionsBinding(constraintLayout, calendarIcon, calendarTxt, calendarView, editIcon, editTxt, editView, mailIcon, mailTxt, mailView, messageIcon, messageTxt, messageView, webIcon, webTxt, webView);
                                                                                        // Kotlin-style assertion on the returned root. view
                                                                                        // came from inflate and was already dereferenced
                                                                                        // above, so it is non-null here.
                                                                                        Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
                                                                                        return constraintLayout;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when some lookup returned null. getResourceName turns the id left in i into
        // its full resource name for the NullPointerException message, so a layout lacking any of
        // the twenty views fails here at once rather than later in onViewCreated.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Runs after onCreateView has returned the root, so binding is normally set. Each listener
     * gets this fragment and a distinct index from 0 to 9, and that index is all that tells the
     * ten listeners apart.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentOptionsBinding optionsBinding = this.binding;
        // Mirrors a Kotlin lateinit read: a null binding throws
        // UninitializedPropertyAccessException naming the property, so the following throw null is
        // never reached. The field is re-read and re-checked the same way before every use below.
        if (optionsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Indices run in pairs per option, icon first and then text: edit 0 and 1, message 2 and
        // 3, mail 4 and 5, calendar 6 and 7, web 8 and 9. The container views get no listener
        // here.
        optionsBinding.editIcon.setOnClickListener(new OptionClickListener(this, 0));
        FragmentOptionsBinding optionsBinding2 = this.binding;
        if (optionsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        optionsBinding2.editTxt.setOnClickListener(new OptionClickListener(this, 1));
        FragmentOptionsBinding optionsBinding3 = this.binding;
        if (optionsBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        optionsBinding3.messageIcon.setOnClickListener(new OptionClickListener(this, 2));
        FragmentOptionsBinding optionsBinding4 = this.binding;
        if (optionsBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        optionsBinding4.messageTxt.setOnClickListener(new OptionClickListener(this, 3));
        FragmentOptionsBinding optionsBinding5 = this.binding;
        if (optionsBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        optionsBinding5.mailIcon.setOnClickListener(new OptionClickListener(this, 4));
        FragmentOptionsBinding optionsBinding6 = this.binding;
        if (optionsBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        optionsBinding6.mailTxt.setOnClickListener(new OptionClickListener(this, 5));
        FragmentOptionsBinding optionsBinding7 = this.binding;
        if (optionsBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        optionsBinding7.calendarIcon.setOnClickListener(new OptionClickListener(this, 6));
        FragmentOptionsBinding optionsBinding8 = this.binding;
        if (optionsBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        optionsBinding8.calendarTxt.setOnClickListener(new OptionClickListener(this, 7));
        FragmentOptionsBinding optionsBinding9 = this.binding;
        if (optionsBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        optionsBinding9.webIcon.setOnClickListener(new OptionClickListener(this, 8));
        FragmentOptionsBinding optionsBinding10 = this.binding;
        // The last read inverts the test but keeps the same rule: it sets the web text listener
        // when the binding is present and throws otherwise.
        if (optionsBinding10 != null) {
            optionsBinding10.webTxt.setOnClickListener(new OptionClickListener(this, 9));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Opens the contacts app on the caller's number, to add it to a new or a chosen contact; any
     * exception during the launch is swallowed.
     */
    public final void openContactEditor() {
        // The catch takes any Exception. A host that is not a PostCallActivity
        // (ClassCastException), a detached fragment (IllegalStateException from requireActivity)
        // or no app handling the intent (ActivityNotFoundException) all end silently with no
        // editor opened.
        try {
            Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
            intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
            // The number comes from the host activity, so the cast ties this method to a
            // PostCallActivity host.
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, ((PostCallActivity) requireActivity()).getMobileNumber());
            // Extra read by the contacts editor asking it to close once the save completes, so the
            // user comes back instead of staying in the contacts app.
            intent.putExtra("finishActivityOnSaveCompleted", true);
            // Cleared before startActivity, so the flag is already false even when the launch
            // throws and the exception is swallowed. Nothing in this class sets it back to true.
            MyApplication.adsEnabled = false;
            startActivity(intent);
        } catch (Exception unused) {
        }
    }

    /**
     * Opens a mail app through a VIEW intent on a mailto URI, with subject and body extras. Unlike
     * the other two launchers, only ActivityNotFoundException, thrown when no installed app
     * handles the URI, is swallowed here. Any other exception from startActivity reaches the
     * caller.
     */
    public final void sendEmail() {
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("mailto:your_email"));
            intent.putExtra("android.intent.extra.SUBJECT", "your_subject");
            intent.putExtra("android.intent.extra.TEXT", "your_text");
            MyApplication.adsEnabled = false;
            startActivity(intent);
        } catch (ActivityNotFoundException unused) {
        }
    }

    public final void sendSms() {
        try {
            // The bare sms: URI names no recipient and sms_body is an empty string, so the
            // launched app gets no number and no text to prefill. Any Exception is swallowed, as
            // in openContactEditor.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("sms:"));
            intent.putExtra("sms_body", "");
            MyApplication.adsEnabled = false;
            startActivity(intent);
        } catch (Exception unused) {
        }
    }
}
