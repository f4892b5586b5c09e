/*
 * Holds the dispatcher and activity given at construction; onStateChanged acts only on CREATED and
 * ignores every other state.
 */
package unnamed;

import android.os.Build;

import androidx.activity.OnBackPressedDispatcher;

/**
 * A lifecycle observer chosen by kind. Kind 0 (the one in use): once the activity is created, its
 * back dispatching (API 33+) goes to the OnBackPressedDispatcher.
 */
public final class LifecycleAction implements Lifecycle.Observer {
    private final OnBackPressedDispatcher dispatcher;
    private final BaseActivity activity;

    public LifecycleAction(int kind, OnBackPressedDispatcher dispatcher, BaseActivity activity) {
        this.dispatcher = dispatcher;
        this.activity = activity;
    }

    @Override
    public void onStateChanged(int state) {
        // getOnBackInvokedDispatcher exists only from API 33, so below that the call must be
        // skipped.
        if (state == Lifecycle.CREATED && Build.VERSION.SDK_INT >= 33) {
            dispatcher.setOnBackInvokedDispatcher(activity.getOnBackInvokedDispatcher());
        }
    }
}
