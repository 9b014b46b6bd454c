package com.selvolor.reminder.clock;

import android.content.Context;

import androidx.fragment.app.Fragment;

// Hilt's generated Hilt_ReminderListFragment (this build has no Hilt): injects the fragment's
// dbViewModel once, when it is first attached.
public abstract class BaseFragment extends Fragment {
    private boolean injected;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The flag keeps a re-attach from replacing the view model. The cast fails for any
        // subclass other than ReminderListFragment.
        if (!injected) {
            injected = true;
            ((ReminderListFragment) this).dbViewModel = new AlarmAppComponent(context);
        }
    }
}
