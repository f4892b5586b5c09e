package unnamed;

import android.text.Spannable;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The process-wide emoji registry: its load state, the callbacks waiting for the load, and the
 * marking of emoji in text with Span so that each is edited as one piece.
 */
public final class EmojiRegistry {
    public static final int LOADING = 0;
    public static final int LOADED = 1;
    private static volatile EmojiRegistry instance;

    public final ReentrantReadWriteLock initLock = new ReentrantReadWriteLock();
    public final Set<EmojiInitCallback> initCallbacks = new LinkedHashSet<>();
    private volatile int loadState = LOADING;

    /** Marks one emoji, with its modifiers and joined parts. */
    public static final class Span {
    }

    /** Starts a fresh registry, not yet loaded, as the process-wide one (the app does this once). */
    public static EmojiRegistry init() {
        instance = new EmojiRegistry();
        return instance;
    }

    public static EmojiRegistry get() {
        if (instance == null) {
            throw new IllegalStateException("EmojiRegistry.init() has not been called");
        }
        return instance;
    }

    public int getLoadState() {
        return loadState;
    }

    /** Runs the callback now if loaded, else when load() is called. */
    public void registerInitCallback(EmojiInitCallback callback) {
        initLock.writeLock().lock();
        try {
            if (loadState != LOADED) {
                initCallbacks.add(callback);
                return;
            }
        } finally {
            initLock.writeLock().unlock();
        }
        callback.onInitialized();
    }

    /** Marks the emoji data loaded and tells the waiting callbacks. */
    public void load() {
        List<EmojiInitCallback> waiting;
        initLock.writeLock().lock();
        try {
            loadState = LOADED;
            waiting = new ArrayList<>(initCallbacks);
            initCallbacks.clear();
        } finally {
            initLock.writeLock().unlock();
        }
        for (EmojiInitCallback callback : waiting) {
            callback.onInitialized();
        }
    }

    /** Puts a Span on each unmarked emoji that starts within [start, end). */
    public void process(Spannable text, int start, int end) {
        int i = Math.max(start, 0);
        while (i < Math.min(end, text.length())) {
            int cp = Character.codePointAt(text, i);
            int next = i + Character.charCount(cp);
            if (isEmoji(cp) && text.getSpans(i, next, Span.class).length == 0) {
                while (next < text.length()) {
                    int c = Character.codePointAt(text, next);
                    if (c == 0x200D && next + 1 < text.length()) {
                        next += 1 + Character.charCount(Character.codePointAt(text, next + 1));
                    } else if (c == 0xFE0F || c == 0x20E3 || (c >= 0x1F3FB && c <= 0x1F3FF)) {
                        next += Character.charCount(c);
                    } else {
                        break;
                    }
                }
                text.setSpan(new Span(), i, next, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i = next;
        }
    }

    /** Widens [start, end) to cover every Span it touches. */
    public static int[] widen(Spanned text, int start, int end) {
        for (Span span : text.getSpans(start, end, Span.class)) {
            int s = text.getSpanStart(span);
            int e = text.getSpanEnd(span);
            if (s < end && e > start) {
                start = Math.min(start, s);
                end = Math.max(end, e);
            }
        }
        return new int[] {start, end};
    }

    private static boolean isEmoji(int cp) {
        return (cp >= 0x1F000 && cp <= 0x1FAFF) || (cp >= 0x2600 && cp <= 0x27BF);
    }
}
