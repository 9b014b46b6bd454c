package com.selvolor.reminder.clock;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

/**
 * The kind chosen at construction fixes what save() does and what type target must be. A
 * mismatched target fails with ClassCastException in save().
 */
public final class StateSaver implements BundleProvider {

    public final int kind;
    public final Object target;

    public StateSaver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Bundle save() {
        switch (kind) {
            case 0:
                Bundle outState = new Bundle();
                ResultRegistry registry = ((androidx.fragment.app.m) this.target).t;
                // Request codes and keys are read from the same map, so the two saved lists line
                // up index by index.
                ArrayList arrayList = new ArrayList(registry.keyToRequestCode.values());
                Bundle bundle = outState;
                bundle.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", arrayList);
                bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList(registry.keyToRequestCode.keySet()));
                bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList(registry.launchedKeys));
                bundle.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", new Bundle(registry.pendingResults));
                return outState;
            case 1:
                // The empty loop repeats the call until it returns false. Only then is ON_STOP
                // dispatched, and an empty bundle is returned.
                androidx.fragment.app.m activity = (Activity2) this.target;
                do {
                } while (androidx.fragment.app.m.s(activity.r()));
                activity.F.handleEvent(LifecycleEvent.ON_STOP);
                return new Bundle();
            case 2:
                return ((androidx.fragment.app.p) this.target).U();
            default:
                // Wrapped values are written before provider output, and the sentinel for a stored
                // null comes back as a real null.
                ClipboardBinding clipboardBinding = (ClipboardBinding) this.target;
                for (Map.Entry entry : (Set<Map.Entry>) MapUtils.snapshot((LinkedHashMap) clipboardBinding.wrappedValues).entrySet()) {
                    Object restored;
                    String key = (String) entry.getKey();
                    SavedValue savedValue = (SavedValue) entry.getValue();
                    NullSentinel sentinel = CloseHelper.sentinel;
                    // The sentinel marks a stored null
                    Object obj = SavedValue.sentinelMap.get(savedValue);
                    if (obj != sentinel) {
                        restored = obj;
                    } else {
                        restored = null;
                    }
                    clipboardBinding.put(restored, key);
                }
                for (Map.Entry entry2 : (Set<Map.Entry>) MapUtils.snapshot((LinkedHashMap) clipboardBinding.providers).entrySet()) {
                    String key = (String) entry2.getKey();
                    clipboardBinding.put(((BundleProvider) entry2.getValue()).save(), key);
                }
                Map<String, Object> restoredData = (LinkedHashMap) clipboardBinding.results;
                // The array is sized to the results map, and i counts the entries written, so
                // copyOf passes exactly those. An empty map yields a zero-length array.
                Pair[] entries = restoredData.isEmpty() ? new Pair[0] : new Pair[restoredData.size()];
                int i = 0;
                for (Map.Entry entry3 : restoredData.entrySet()) {
                    entries[i] = new Pair((String) entry3.getKey(), entry3.getValue());
                    i++;
                }
                return CloseHelper.create(Arrays.copyOf(entries, i));
        }
    }
}
