package androidx.activity;

import android.window.OnBackInvokedDispatcher;

/**
 * Stand-in for AndroidX Activity's back-press dispatcher: a back press runs the fallback; once handed
 * the platform's back dispatcher, back presses come from there.
 */
public final class OnBackPressedDispatcher {
    private final Runnable fallbackOnBackPressed;

    public OnBackPressedDispatcher(Runnable fallbackOnBackPressed) {
        this.fallbackOnBackPressed = fallbackOnBackPressed;
    }

    public void setOnBackInvokedDispatcher(OnBackInvokedDispatcher invoker) {
        invoker.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, this::onBackPressed);
    }

    public void onBackPressed() {
        // Always runs the fallback, unlike AndroidX, which first hands the press to the most
        // recently added enabled callback.
        fallbackOnBackPressed.run();
    }
}
