/*
 * This activity owns one Lifecycle and moves it to CREATED after the platform's onCreate has run.
 * No later state is set here, so observers see only that step.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

/** An activity whose lifecycle can be observed. */
public class BaseActivity extends Activity {
    private final Lifecycle lifecycle = new Lifecycle();

    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.moveTo(Lifecycle.CREATED);
    }
}
