/*
 * Packs many unrelated deferred actions into one Runnable. kind picks the branch of run that
 * executes, and payload and target hold the two objects that branch casts and uses. Some branches
 * keep using the same instance: kind 6 re-posts itself, kind 15 hands itself back to a dispatcher,
 * and kind 19 keeps the current task in payload. Kind 19 is the worker of a SequentialExecutor and
 * shares workerRunningState and workerRunCount with it under the queue lock. toString gives
 * readable text for kinds 0 and 19.
 */
package com.selvolor.reminder.clock;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;
import androidx.work.ListenableWorker;
import androidx.work.Logger;

import com.bumptech.glide.util.Util;
import com.google.common.base.MoreObjects;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.selvolor.reminder.clock.postcall.activities.PostCallActivity;
import com.xenione.digit.TabDigit;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public final class DispatchRunnable implements Runnable{
   public final int kind;
   public Object payload;
   public final Object target;

    /**
     * Takes kind first, then payload, then target.
     */
    public DispatchRunnable(int kind, Object payload, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Same fields as the other general constructor but with target before payload. The boolean
     * only makes the signature distinct and is not stored.
     */
    public DispatchRunnable(Object target, Object payload, int kind, boolean ignored) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

 /**
  * Builds the kind 19 worker for sequentialExecutor. payload starts null; drainQueue uses it as
  * the slot for the task being run, and toString reads it.
  */
 public DispatchRunnable(SequentialExecutor sequentialExecutor) {
     kind = 19;
     target = sequentialExecutor;
 }

    /**
     * Kind 9: run fills bounds with the screen bounds of view. The helper argument is not stored.
     */
    public DispatchRunnable(TransitionHelper helper, View view, Rect bounds) {
        this.kind = 9;
        this.payload = view;
        this.target = bounds;
    }

 // Worker states: 1 = idle, 2 = queuing, 3 = queued, 4 = running.
 public void drainQueue() {
     // hasSetRunning makes the state check and run count happen once per drain, on the first pass
     // through the loop. Later passes only poll.
     boolean hasSetRunning = false;
     boolean interruptedDrainingQueue = false;
     try {
         while (true) {
             // workerRunningState and workerRunCount are changed only while holding queue.
             synchronized (((SequentialExecutor) target).queue) {
                 if (!hasSetRunning) {
                     // If a thread attempts to execute us, see if any other threads are currently
                     // executing
                     // tasks. If so, the first one will handle everything and we can simply return.
                     if (((SequentialExecutor) target).workerRunningState == 4) {
                         return;
                     }
                     // Count this run and mark the worker as running.
                     ((SequentialExecutor) target).workerRunCount += 1L;
                     ((SequentialExecutor) target).workerRunningState = 4;
                     hasSetRunning = true;
                 }
                 // The empty poll and the switch back to 1 happen under one lock, so no other
                 // holder of queue sees 4 after this worker has found the queue empty.
                 if ((payload = ((SequentialExecutor) target).queue.poll()) == null) {
                     ((SequentialExecutor) target).workerRunningState = 1;
                     return;
                 }
             }
             // Execute the runnable
             // Clear the interrupted state before each task and remember it for later.
             interruptedDrainingQueue |= Thread.interrupted();
             // Tasks run outside the lock, so other threads can take queue and enqueue while one runs.
             try {
                 ((Runnable) payload).run();
             } catch (RuntimeException e) {
                 // Log it and keep going, bad runnable and/or executor. Don't punish the other
                 // runnables if we're given a bad one. We only catch RuntimeException because
                 // we want Errors to propagate up.
                 SequentialExecutor.log.log(
                         Level.SEVERE,
                         "Exception while executing runnable "
                                 + payload,
                         e);
             } finally {
                 // Clearing payload after each task makes toString report the worker state between
                 // tasks instead of naming a finished task.
                 payload = null;
             }
         }
     } finally {
         if (interruptedDrainingQueue) {
             // Ensure we don't swallow interruption
             Thread.currentThread().interrupt();
         }
     }
 }

 @Override
 public void run() {

        switch (kind){
            case 0:
                // Kind 0 reports a completed future to a FutureCallback. target is the callback
                // and payload is the future.
                FutureCallback callback = (FutureCallback) target;
                ListenableFuture future = (ListenableFuture) payload;
                Object value;
                // If getDone throws a RuntimeException or Error, the thrown object itself goes to
                // onFailure. An ExecutionException passes its cause instead and returns at once.
                boolean failedWithRuntimeException = true;
                try {
                    value = CoroutineScopes.getDone(future);
                    failedWithRuntimeException = false;
                } catch (ExecutionException e) {
                    callback.onFailure(e.getCause());
                    return;
                } catch (RuntimeException | Error e) {
                    value = e;
                }

                if (failedWithRuntimeException) {
                    callback.onFailure((Throwable) value);
                } else {
                    callback.onSuccess(value);
                }
                return;
            case 1:
                // Kind 1 first notifies the holder's listener, then shows the popup in payload if
                // the view in viewState is attached to a window, which means its window token is
                // non-null.
                ViewState viewState = (ViewState) target;

                ViewHolderState holder = viewState.holder;
                if (holder != null) {
                    StateListener listener = holder.listener;
                    if (listener != null) {
                        listener.onStateChanged(holder);
                    }
                }

                View anchor = (View) viewState.view;
                if (anchor != null) {
                    if (anchor.getWindowToken() != null) {
                        PopupController controller = (PopupController) payload;
                        // A popup that is already showing is recorded as active without being
                        // shown again. One that is not showing is shown only when it has an
                        // anchorView.
                        if (!controller.isShowing()) {
                            if (controller.anchorView != null) {
                                controller.show(0, 0, false, false);
                                viewState.activePopup = controller;
                            }
                        } else {
                            viewState.activePopup = controller;
                        }
                    }
                }

                // pendingShow is cleared on every path, even when the view is missing or detached.
                viewState.pendingShow = null;
                return;
            case 2:
                // Kind 2 stores target as the current token of the callbacks in payload. Kind 3
                // unregisters the target callbacks from the application in payload.
                ActivityCallbacks callbacks = (ActivityCallbacks) payload;
                callbacks.currentToken = target;
                return;
            case 3:
                Application app = (Application) payload;
                app.unregisterActivityLifecycleCallbacks((ActivityCallbacks) target);
                return;
            case 4:
                try {
                    // Kind 4: target is the activity thread and payload is the activity token
                    // passed to the stop call.
                    Object activityThread = target;
                    Object activityToken = payload;
                    if (ActivityRecreator.performStopActivity3Params != null) {
                        // The three-parameter call passes a fourth, reason argument; the two-parameter
                        // method is used only when it is null and gets three.
                        ActivityRecreator.performStopActivity3Params.invoke(activityThread, activityToken, false, "AppCompat recreation");
                    } else {
                        ActivityRecreator.performStopActivity2Params.invoke(activityThread, activityToken, false);
                    }
                } catch (RuntimeException e)  {
                    // A plain "Unable to stop" failure is passed on; other runtime exceptions are ignored.
                    if (e.getClass() == RuntimeException.class
                            && e.getMessage() != null
                            && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                } catch (Throwable t) {
                    Log.e("ActivityRecreator",
                            "Exception while invoking performStopActivity", t);
                }
                return;
            case 5:
                // The receiver is held weakly. If it has been collected, the typeface in target is
                // dropped.
                TypefaceReceiver retriever = (TypefaceReceiver) ((WeakReference) payload).get();
                if (retriever != null) {
                    retriever.applyTypeface((Typeface) target);
                }
                return;
            case 6:

                // Kind 6 renders the current time into the clock fragment in payload and re-posts
                // itself on the handler in target every 100 ms.
                Calendar calendar = Calendar.getInstance();
                int hour;
                int minute;
                int second;
                hour = calendar.get(Calendar.HOUR);
                minute = calendar.get(Calendar.MINUTE);
                second = calendar.get(Calendar.SECOND);

                // HOUR runs from 0 to 11, so 0 is shown as 12. For example, 12:05 AM gives HOUR 0
                // and shows tens 1 and ones 2.
                if (hour == 0) {
                    hour = 12;
                }
                String amPm = calendar.get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM";

                ClockFragment clockFragment = (ClockFragment) payload;
                clockFragment.getBinding().amPmText.setText( amPm);

                // Hour

                ((TabDigit) clockFragment.getBinding().hourTens).setChar( hour / 10);
                ((TabDigit) clockFragment.getBinding().hourOnes).setChar( hour % 10);

                // Minute
                ((TabDigit) clockFragment.getBinding().minuteTens).setChar( minute / 10);
                ((TabDigit) clockFragment.getBinding().minuteOnes).setChar( minute % 10);

                // Second
                ((TabDigit) clockFragment.getBinding().secondTens).setChar( second / 10);
                ((TabDigit) clockFragment.getBinding().secondOnes).setChar( second % 10);

                ((Handler) target).postDelayed(this, 100); // Schedule next update

                // The date line uses the device default locale, so weekday and month names follow
                // it.
                String currentDate = new SimpleDateFormat("EEEE, dd MMM yyyy", Locale.getDefault()).format(calendar.getTime());

                clockFragment.getBinding().dateText.setText(currentDate);
                return;
            case 7:

                // Kind 7 copies the tracker's currentValue into each observer in payload, then
                // notifies that observer's listener with it.
                ArrayList<ObservedItem> localObservers = (ArrayList<ObservedItem>) payload;
                for (ObservedItem obj : localObservers) {
                    obj.value = ((StateTracker) target).currentValue;
                    obj.notifyChange(obj.listener, obj.value);
                }
                return;
            case 8:
                // Both branches run under lock; when areConstraintsUnmet is set, future gets a
                // fresh InvalidateSignal instead of the payload future.
                synchronized (((ConstraintTrackingWorker) target).lock) {
                    // Under the lock, areConstraintsUnmet decides whether the future gets a Retry
                    // result or follows the future in payload.
                    boolean stopped = ((ConstraintTrackingWorker) target).areConstraintsUnmet;
                    if (stopped) {
                        ConstraintTrackingWorker constraintTrackingWorker = ((ConstraintTrackingWorker) target);
                        ListenableWorker.Result.Retry invalidateSignal =  new ListenableWorker.Result.Retry();
                        constraintTrackingWorker.future.set(invalidateSignal);
                    } else {
                        ((ConstraintTrackingWorker) target).future.setFuture((ListenableFuture) payload);
                    }
                }
                return;

            case 9:
                // Kind 9 writes the screen bounds of the view in payload into the Rect in target.
                ViewBounds.getBoundsOnScreen((View) payload,(Rect) target);
                return;
            // Kind 10 completes the transition in payload. It logs target only when
            // FragmentManager verbose logging is enabled.
            case 10:
                ((TransitionRunner) payload).complete();
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "Transition for operation " + target + "has completed");
                }
                return;
            case 11:
                // Kind 11 schedules the single work record in payload through the scheduler of the
                // WorkSpec in target.
                WorkRecord[] workRecord = new WorkRecord[]{(WorkRecord) payload};
                Logger.get().debug(WorkSpec.TAG, "Scheduling work " +
                        ((WorkRecord) payload).id);
                ((WorkSpec) target).scheduler.schedule(workRecord);
                return;
            case 12:

                // Kind 12 must run on the main thread, as assertMainThread checks. It sets the
                // config holder's allowed flag, then marks the draw state done.
                ConfigHolder configHolder = ConfigHolder.getInstance();
                configHolder.getClass();
                Util.assertMainThread();
                AtomicBoolean isPrepared = configHolder.allowed;
                isPrepared.set(true);

                ((DrawListenerTask) target).state.done = true;
                // Next it removes the draw listener in payload from the root view's tree observer
                // and clears the state's listener list.
                View contentRootView = ((DrawListenerTask) target).rootView;
                DrawListenerTask listener = (DrawListenerTask) payload;
                ViewTreeObserver observer = contentRootView.getViewTreeObserver();
                observer.removeOnDrawListener(listener);

                ((DrawListenerTask) target).state.listeners.clear();
                return;
            case 13:
                RequestTracker tracker = (RequestTracker) target;
                // Kind 13: with preventNetwork set, any network access on this thread afterwards
                // kills the process through StrictMode.
                if (tracker.preventNetwork) {
                    StrictMode.ThreadPolicy newPolicy =
                            new StrictMode.ThreadPolicy.Builder()
                                    .detectNetwork()
                                    .penaltyDeath()
                                    .build();
                    StrictMode.setThreadPolicy(newPolicy);
                }

                // A throwable from the task in payload is not rethrown. It is logged at error
                // level when the GlideExecutor tag allows it.
                try {
                    ((Runnable) payload).run();
                } catch (Throwable t) {
                    tracker.errorStrategy.getClass();
                    boolean isLoggable = Log.isLoggable("GlideExecutor", Log.ERROR);
                    if (isLoggable) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", t);
                    }
                }
                return;
            // Kind 14 applies the options in target to the request target in payload. Kind 18
            // applies the data in payload to the request target in target.
            case 14:
                ((RequestTarget) payload).applyOptions((RequestOptions) target);
                return;
            case 15:
                // Kind 15 runs the task in payload, then keeps polling the queue in target and
                // running what it gets until the queue is empty.
                int i = 0;
                TaskQueue taskQueue;
                do {
                    try {
                        ((Runnable) payload).run();
                    } catch (Throwable th) {
                        // A throwable from a task goes to the coroutine exception handler, and
                        // draining continues with the next task.
                        CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, th);
                    }
                    taskQueue = (TaskQueue) target;
                    Runnable nextTask = taskQueue.pollTask();
                    if (nextTask == null) {
                        return;
                    }
                    // Trace: i runs from 0 to 15, so 16 tasks run in this call. The 17th task
                    // polled stays in payload and runs first once the dispatcher runs this
                    // instance again.
                    payload = nextTask;
                } while (++i < 16);
                // After 16 tasks in a row, hand the rest back to the scheduler.
                TaskDispatcher scheduler = taskQueue.dispatcher;
                scheduler.getClass();
                scheduler.dispatch(taskQueue, this);
                return;
            case 16:
                // Kind 16 shows the loaded app open ad over the activity in payload. Nothing is
                // shown over a PostCallActivity or when no ad is loaded.
                Log.e("mAds", "showAdIfAvailable0000");
                Activity host = (Activity) payload;
                if (host instanceof PostCallActivity) {
                    return;
                }

                AppOpenAd ad = ((AppOpenAdManager) target).appOpenAd;
                if (ad != null) {
                    // The callback clears isShowing and loads the next ad once this one is dismissed.
                    ad.setFullScreenContentCallback(new AppOpenAdCallback((AppOpenAdManager) target, null, host));
                    ((AppOpenAdManager) target).isShowing = true;
                    ad.show(host);
                }
                return;
            // Kind 17 passes target to the Consumer in payload.
            case 17:
                ((Consumer) payload).accept(target);
                return;
            case 18:
                ((RequestTarget) target).applyData((RequestData) payload);
                return;
            case 19:
            try {
                // An Error from draining resets workerRunningState to 1 before rethrowing; otherwise it would stay 4
                // and later drains would return at once.
                drainQueue();
            } catch (Error e) {
                synchronized (((SequentialExecutor) target).queue) {
                    ((SequentialExecutor) target).workerRunningState = 1;
                }
                throw e;
            }
            return;
            case 20:
                // Kind 20 runs the task in target, then finishes the guard in payload.
                CompletionGuard completionGuard = (CompletionGuard) payload;
                try {
                    ((Runnable) target).run();
                } finally {
                    completionGuard.finish(); // runs even if the task throws
                }
                return;
            // Any kind not listed above removes payload from both the pending and running
            // operation lists of the controller in target.
            default:
                ((SpecialEffectsController) target).pendingOperations.remove(payload);
                ((SpecialEffectsController) target).runningOperations.remove(payload);
                return;
        }
    }

    @Override
    public String toString() {
        switch (kind){
            case 0:
            // Kind 0 prints the class name with the callback in target. Other kinds outside 0 and
            // 19 use Object's text.
            return MoreObjects.toStringHelper(DispatchRunnable.class.getSimpleName()).addValue(target).toString();
            case 19:
            Runnable task = (Runnable) payload;
            // While a task is running it is named. Otherwise the state is mapped 1 to IDLE, 2 to
            // QUEUING, 3 to QUEUED and 4 to RUNNING, and any other value prints "null".
            if (task != null) {
                return "SequentialExecutorWorker{running=" + task + "}";
            }
            int state = ((SequentialExecutor) target).workerRunningState;
            return "SequentialExecutorWorker{state="
                    + (state != 1 ? state != 2 ? state != 3 ? state != 4 ? "null" : "RUNNING" : "QUEUED" : "QUEUING" : "IDLE")
                    + "}";
            default:
                return super.toString();
        }
    }
}
