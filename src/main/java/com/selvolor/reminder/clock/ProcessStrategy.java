/*
 * Bundles many small strategy roles in one class. Its interfaces cover default values, selection,
 * byte parsing, collection creation, Glide transcoding, scroll checks and component factories.
 * Instances differ only in `kind`, and only transcode, createCollection and provideExecutor branch
 * on it; every other instance method behaves the same for all instances. Static helpers alongside
 * list the app's running processes, open an HTTP GET connection, delete emoji spans around a
 * cursor, filter hop-by-hop headers and drop a response body. getCurrentProcessInfo builds on
 * getProcessesForUid and falls back to newProcessInfo.
 */
package com.selvolor.reminder.clock;

import kotlin.jvm.internal.Intrinsics;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.text.Editable;
import android.text.Selection;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputConnection;

import androidx.emoji2.text.EmojiSpan;

import com.google.firebase.components.ComponentRegistrar;
import com.yarolegovich.discretescrollview.DiscreteScrollLayoutManager;
import com.yarolegovich.discretescrollview.RecyclerViewProxy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.collections.CollectionsKt;
import okhttp3.Response;

public final class ProcessStrategy implements Fallback, Function, Selector, ValueParser, Collector, ResourceTranscoder, ScrollCheck, InstanceFactory {
    public static final ProcessStrategy VARIANT_1 = new ProcessStrategy(1);
    public static final ProcessStrategy VARIANT_2 = new ProcessStrategy(2);
    public static final ProcessStrategy VARIANT_3 = new ProcessStrategy(3);
    public static final ProcessStrategy VARIANT_4 = new ProcessStrategy(4);
    public static final ProcessStrategy VARIANT_5 = new ProcessStrategy(5);
    public static final ProcessStrategy VARIANT_6 = new ProcessStrategy(6);
    public static final ProcessStrategy VARIANT_7 = new ProcessStrategy(7);
    public static final ProcessStrategy VARIANT_8 = new ProcessStrategy(8);
    public static final ProcessStrategy VARIANT_9 = new ProcessStrategy(9);
    public static final ProcessStrategy VARIANT_10 = new ProcessStrategy(10);
    /**
     * Chooses the branch in the methods that switch on it; the constants above carry the values 1
     * to 10.
     */
    public final int kind;

    public ProcessStrategy(int kind) {
        this.kind = kind;
    }

    public static ProcessDetails newProcessInfo(ProcessStrategy strategy, String processName, int pid, int importance, int flags) {
        // Bit 4 of flags forces importance to 0. getCurrentProcessInfo passes 12, and 12 & 4 = 4,
        // so its fallback entry always gets importance 0.
        int actualImportance = (flags & 4) != 0 ? 0 : importance;
        ProcessDetailsBuilder info = new ProcessDetailsBuilder();
        info.processName = processName;
        info.pid = pid;
        // setFlags bits 1, 2 and 4 record that pid, importance and defaultProcess were assigned;
        // all three are set before build is called.
        byte b = (byte) (info.setFlags | 1);
        info.importance = actualImportance;
        info.defaultProcess = false;
        info.setFlags = (byte) ((byte) (b | 2) | 4);
        return info.build();
    }

    public static ConnectionHandle openGetConnection(String urlString) throws IOException {
        // Connects before returning, so a malformed URL or an unreachable host fails here with an
        // IOException.
        HttpURLConnection connection = (HttpURLConnection) new URL(urlString).openConnection();
        connection.setRequestMethod("GET");
        connection.connect();
        return new ConnectionHandle(connection, 1);
    }

    public static ArrayList getProcessesForUid(Context context) {
        ActivityManager activityManager;
        // Processes are compared against the app's own uid and its main process name from
        // ApplicationInfo.
        int uid = context.getApplicationInfo().uid;
        String processName = context.getApplicationInfo().processName;
        Object systemService = context.getSystemService(Context.ACTIVITY_SERVICE);
        if (systemService instanceof ActivityManager) {
            activityManager = (ActivityManager) systemService;
        } else {
            activityManager = null;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = null;
        if (activityManager != null) {
            processes = activityManager.getRunningAppProcesses();
        }
        // A missing ActivityManager and a null process list both become an empty list, and null
        // entries are dropped, so the loops below never see null.
        ArrayList nonNullProcesses = CollectionsKt.filterNotNullTo(processes == null ? CollectionsKt.emptyList() : processes, new ArrayList());
        ArrayList uidProcesses = new ArrayList<>();
        for (Object process : nonNullProcesses) {
            // Keeps only processes running under this app's uid.
            if (((ActivityManager.RunningAppProcessInfo) process).uid == uid) {
                uidProcesses.add(process);
            }
        }
        ArrayList destination = new ArrayList<>(uidProcesses.size());

        for (ActivityManager.RunningAppProcessInfo procInfo : (ArrayList<ActivityManager.RunningAppProcessInfo>) uidProcesses) {
            ProcessDetailsBuilder info = new ProcessDetailsBuilder();
            String str = procInfo.processName;
            if (str == null) {
                // Every kept process needs a name; one without a name ends the whole call with an
                // exception.
                throw new NullPointerException("Null processName");
            }
            info.processName = str;
            info.pid = procInfo.pid;
            byte b = (byte) (info.setFlags | 1);
            info.importance = procInfo.importance;
            info.setFlags = (byte) (b | 2);
            // Marks the process whose name equals the application's main process name.
            info.defaultProcess = Intrinsics.areEqual(str, processName);
            info.setFlags |= 4;
            destination.add(info.build());
        }
        return destination;
    }

    /**
     * Works only with a collapsed cursor. It deletes srcLen before and dstLen after the cursor,
     * widened to cover every EmojiSpan it touches. It returns false without editing when no
     * such span exists.
     */
    public static boolean deleteSpansAroundCursor(InputConnection host, Editable text, int srcLen, int dstLen, boolean checkBounds) {
        // Missing text or negative lengths leave the text untouched.
        if (text == null || srcLen < 0 || dstLen < 0) return false;
        int selStart = Selection.getSelectionStart(text);
        int selEnd = Selection.getSelectionEnd(text);
        // -1 means there is no selection; a non-empty selection also returns false.
        if (selStart == -1 || selEnd == -1 || selStart != selEnd) return false;
        int deleteFrom;
        int deleteTo;
        if (checkBounds) {
            // Counts srcLen and dstLen in code points, so a surrogate-pair emoji counts as one. A
            // broken pair makes the call return false.
            deleteFrom = findCodePointBoundary(Math.max(srcLen, 0), text, selStart, -1);
            deleteTo   = findCodePointBoundary(Math.max(dstLen, 0), text, selEnd, +1);
            if (deleteFrom == -1 || deleteTo == -1) return false;
        } else {
            // Counts in chars and clamps to the text. Example: cursor 5, srcLen 2 and dstLen 3 in
            // a 6-char text give 3 and 6.
            deleteFrom = Math.max(selStart - srcLen, 0);
            deleteTo   = Math.min(selEnd   + dstLen, text.length());
        }
        EmojiSpan[] spans = text.getSpans(deleteFrom, deleteTo, EmojiSpan.class);
        // With no emoji span in range, nothing is deleted.
        if (spans == null || spans.length <= 0) return false;
        for (EmojiSpan span : spans) {
            int s = text.getSpanStart(span);
            int e = text.getSpanEnd(span);
            // Widens the range to each span's full extent: if a span covers 2..4 and the range
            // starts at 3, deletion starts at 2.
            deleteFrom = Math.min(s, deleteFrom);
            deleteTo   = Math.max(e, deleteTo);
        }
        int start = Math.max(deleteFrom, 0);
        int end   = Math.min(deleteTo, text.length());
        // The batch edit lets the editor report the deletion as a single change.
        host.beginBatchEdit();
        text.delete(start, end);
        host.endBatchEdit();
        return true;
    }

    // walk outward from cursor by 'steps' code points, counting a surrogate pair as one;
    // dir = -1 for backward, +1 for forward; returns -1 on an out-of-range cursor or an unpaired surrogate
    private static int findCodePointBoundary(int steps, Editable text, int cursor, int dir) {
        int length = text.length();
        // A cursor outside 0..length or a negative step count fails at once.
        if (cursor < 0 || length < cursor || steps < 0) return -1;
        int pos = cursor;
        boolean sawSurrogate = false;
        while (steps != 0) {
            if (dir < 0) {
                // Reaching the start or end early returns that edge, unless the walk stopped
                // between the two halves of a pair.
                if (--pos < 0) return sawSurrogate ? -1 : 0;
            } else {
                if (pos >= length) return sawSurrogate ? -1 : length;
            }
            char ch = text.charAt(pos);
            // This char completes a pair: walking back it must be a high surrogate, walking
            // forward a low one. The pair then uses one step.
            if (sawSurrogate) {
                boolean pair = (dir < 0) ? Character.isHighSurrogate(ch)
                        : Character.isLowSurrogate(ch);
                if (!pair) return -1;
                steps--;
                if (dir > 0) pos++;
                sawSurrogate = false;
                continue;
            }
            // Example walking forward over a pair at cursor c with steps 1: the high half moves
            // pos to c+1 and sets sawSurrogate, then the low half uses the step and moves pos to
            // c+2, which is returned.
            if (!Character.isSurrogate(ch)) {
                steps--;
                if (dir > 0) pos++;
            } else {
                boolean wrongHalf = (dir < 0) ? Character.isHighSurrogate(ch)
                        : Character.isLowSurrogate(ch);
                // The first surrogate met must be the low half when walking back and the high half
                // when walking forward; otherwise the surrogate is unpaired.
                if (wrongHalf) return -1;
                if (dir > 0) pos++;
                sawSurrogate = true;
            }
        }
        return pos;
    }

    public static boolean isEndToEndHeader(String str) {
        // Returns false for the eight hop-by-hop names, ignoring case, and true for every other
        // name. A null name also gives true, because equalsIgnoreCase(null) is false.
        return !"Connection".equalsIgnoreCase(str) && !"Keep-Alive".equalsIgnoreCase(str)
                && !"Proxy-Authenticate".equalsIgnoreCase(str) && !"Proxy-Authorization".equalsIgnoreCase(str)
                && !"TE".equalsIgnoreCase(str) && !"Trailers".equalsIgnoreCase(str)
                && !"Transfer-Encoding".equalsIgnoreCase(str) && !"Upgrade".equalsIgnoreCase(str);
    }

    public static final Response stripBody(Response response) {
        // A null response, or one without a body, is returned as is; otherwise a rebuilt copy
        // without the body is returned.
        if ((response != null ? response.body() : null) != null) {
            Response.Builder builder = response.newBuilder();
            builder.body(null);
            response = builder.build();
        }
        return response;
    }

    @Override
    public int getDefaultValue(int i) {
        return 0;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public int selectSecond(int first, int second) {
        return second;
    }

    public boolean isLoggable(int level) {
        // INFO and above always pass; lower levels pass only when logging is enabled for the tag.
        // Example: DEBUG is 3, below INFO's 4, so logDebug depends on the tag setting.
        return Log.INFO <= level || Log.isLoggable("FirebaseCrashlytics", level);
    }

    public void logDebug(String message) {
        if (isLoggable(Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", message, null);
        }
    }

    public ProcessInfo getCurrentProcessInfo(Context context) {
        Object obj;
        int pid = android.os.Process.myPid();
        Iterator it = getProcessesForUid(context).iterator();
        // Walks the list until an entry's pid matches this process; obj is null when the list runs
        // out.
        do {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
        } while (((ProcessDetails) (ProcessInfo) obj).pid != pid);
        ProcessInfo processInfo = (ProcessInfo) obj;

        if (processInfo == null) {
            int sdk = Build.VERSION.SDK_INT;
            String name;
            // The name source depends on the SDK level. Above 33 it is Process.myProcessName. From
            // 28 to 33 it is Application.getProcessName, with null turned into an empty string.
            // Below 28 it is an empty string.
            if (sdk > 33) {
                name = android.os.Process.myProcessName();
            } else if (sdk >= 28) {
                name = Application.getProcessName();
                if (name == null) {
                    name = "";
                }
            } else {
                name = "";
            }
            // A process missing from the running list still gets an entry, built with importance 0
            // and defaultProcess false.
            return newProcessInfo(this, name, pid, 0, 12);
        }
        return processInfo;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void reset() {
    }

    @Override
    public Object parse(byte[] root) {
        return new ByteArrayInputStream(root);
    }

    public List processComponents(ComponentRegistrar registrar) {
        List components = new ArrayList<>();
        for (ComponentSpec registration : (List<ComponentSpec>) registrar.getComponents()) {
            String name = registration.name;
            // A named registration is rebuilt with the same interfaces, dependencies, mode,
            // lifecycle and published types, but with a NamedComponentFactory wrapping the
            // original registration. Unnamed ones are added unchanged, and the order is kept.
            if (name != null) {
                NamedComponentFactory factory = new NamedComponentFactory(0, name, registration);
                int lifecycle = registration.lifecycle;
                Set publishedTypes = registration.publishedTypes;
                Set interfaces = registration.interfaces;
                Set dependencies = registration.dependencies;
                int mode = registration.mode;
                registration = new ComponentSpec(name, interfaces, dependencies, mode, lifecycle, factory, publishedTypes);
            }
            components.add(registration);
        }
        return components;
    }

    public void logVerbose(String message) {
        if (isLoggable(Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
    }

    public void logWarning(String message, Exception exception) {
        if (isLoggable(Log.WARN)) {
            Log.w("FirebaseCrashlytics", message, exception);
        }
    }

    @Override
    public void offsetPointY(int paddingBefore, int paddingAfter, Point point) {

        // Only y moves, by the offset ScrollDirection computes from the two paddings; x is kept.
        point.set(point.x,
                ScrollDirection.computeOffset(paddingBefore, paddingAfter) + point.y);
    }

    @Override
    public float getOffset() {
        return 0.0f;
    }

    @Override
    public float getScale() {
        return 1.0f;
    }

    @Override
    public int pickLast(int next, int head) {
        return head;
    }

    @Override
    public int pickSecond(int first, int second) {
        return second;
    }

    @Override
    public boolean checkThreshold(float scrollTop) {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public int adjustIndex(int anchorIndex) {
        return anchorIndex;
    }

    @Override
    public void applyBitmap(Bitmap bitmap, BitmapPool options) {
    }

    @Override
    public Class getValueType() {
        return InputStream.class;
    }

    @Override
    public Resource transcode(Resource resource, Options options) {
        // Kind 10 passes the resource through unchanged; every other kind expects a GifDrawable
        // and returns its bytes.
        switch (kind) {
            case 10:
                return resource;
            default:
                {
                    ByteBuffer buffer = ((GifDrawable) resource.get()).getBuffer();
                    AtomicReference bufferRef = BufferUtils.BUFFER_REF;
                    ArraySlice slice;
                    if (!buffer.isReadOnly() && buffer.hasArray()) {
                        byte[] array = buffer.array();
                        int arrayOffset = buffer.arrayOffset();
                        int limit = buffer.limit();
                        slice = new ArraySlice(array, arrayOffset, limit);
                    } else {
                        slice = null;
                    }
                    byte[] bytes;
                    // The backing array is reused without a copy only when the buffer is writable
                    // and array-backed, starts at array offset 0, and has a limit equal to the
                    // array length. Example: a 100-byte array with limit 100 is reused; with limit
                    // 60, 60 bytes are copied.
                    if (slice != null && slice.offset == 0 && slice.limit == ((byte[]) slice.data).length) {
                        bytes = buffer.array();
                    } else {
                        // The read-only view has its own position, so rewinding it to 0 and
                        // reading leaves the drawable buffer's position unchanged.
                        ByteBuffer copy = buffer.asReadOnlyBuffer();
                        bytes = new byte[copy.limit()];
                        ((Buffer) copy).position(0);
                        copy.get(bytes);
                    }
                    return new BytesResource(bytes);
                }
        }
    }

    @Override
    public void subtractY(Point point1, int value, Point outPoint) {
        // Both coordinates of point1 are read before outPoint is set, so the same Point may be
        // passed as both.
        outPoint.set(point1.x, point1.y - value);
    }

    @Override
    public Keyframe createHolder() {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public float distanceFromPoint(Point point, float centerX, float centerY) {
        // Only the vertical distance counts; centerX is ignored.
        return centerY - point.y;
    }

    @Override
    public boolean isInVisibleRange(Point point, int offset, int viewHeight, int parentHeight, int margin) {
        // The view counts as visible when it overlaps the parent extended by margin on both sides.
        // Example: parentHeight 1000, viewHeight 200, margin 0: y 1150 gives 950 < 1000 and
        // passes, while y 1250 gives 1050 and fails.
        return point.y - viewHeight < parentHeight + margin && point.y + viewHeight > -margin;
    }

    @Override
    public Object createCollection() {
        // Kind 17 yields an ArrayDeque; any other kind yields a TreeMap.
        if (this.kind == 17) {
            return new ArrayDeque<>();
        }
        return new TreeMap<>();
    }

    @Override
    public boolean shouldSkip() {
        return false;
    }

    /**
     * Moves every attached child vertically by overshoot pixels through the wrapped layout
     * manager.
     */
    @Override
    public void scrollToPosition(int overshoot, RecyclerViewProxy layoutManager) {
        ((DiscreteScrollLayoutManager) layoutManager.layoutManager).offsetChildrenVertical(overshoot);
    }

    @Override
    public boolean shouldSnap(float distance) {
        return false;
    }

    @Override
    public Object createList() {
        return new ArrayList<>();
    }

    /**
     * True when the first child starts after -extraLayoutSpace and is not position 0. It is also
     * true when the last child ends before height + extraLayoutSpace and is not the last item.
     */
    @Override
    public boolean canScrollFurther(DiscreteScrollLayoutManager manager) {
        View firstView = ((DiscreteScrollLayoutManager) manager.recyclerViewProxy.layoutManager).getChildAt(0);
        RecyclerViewProxy holder = manager.recyclerViewProxy;
        // Uses the attached child views, so first and last mean the edges of what is laid out;
        // their adapter positions are then compared with 0 and itemCount - 1.
        int lastIndex = ((DiscreteScrollLayoutManager) holder.layoutManager).getChildCount() - 1;
        View lastView = ((DiscreteScrollLayoutManager) holder.layoutManager).getChildAt(lastIndex);
        int extraSpace = manager.extraLayoutSpace;
        int bottom = manager.getHeight() + extraSpace;
        boolean firstRevealed = manager.getDecoratedTop(firstView) > -extraSpace && manager.getPosition(firstView) > 0;
        boolean lastRevealed = manager.getDecoratedBottom(lastView) < bottom
                && manager.getPosition(lastView) < manager.getItemCount() - 1;
        return firstRevealed || lastRevealed;
    }

    @Override
    public Object provideExecutor(DependencyContainer container) {
        // Kind 3 asks the container for the executor qualified by Lightweight, and every other
        // kind asks for the one qualified by UiAppearance; either way the executor is wrapped in
        // RequestData.
        switch (kind) {
            case 3: {
                Object obj = container.get(new Qualified(Lightweight.class, Executor.class));
                return new RequestData((Executor) obj);
            }
            default: {
                Object obj = container.get(new Qualified(UiAppearance.class, Executor.class));
                return new RequestData((Executor) obj);
            }
        }
    }
}
