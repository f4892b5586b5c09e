/*
 * Applies a bold serif typeface through TypefaceApplier and prints the resulting style. It then
 * routes a coroutine exception through handleCoroutineException with a PreHandlerChannel context,
 * and prints PolymorphicBase's serial name.
 */
package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

import kotlinx.coroutines.CoroutineExceptionHandlerKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmallPiecesExample {
    @Test
    public void run() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        new TypefaceApplier(view, Typeface.SERIF, Typeface.BOLD).run();
        System.out.println("typeface style: " + view.getTypeface().getStyle());
        // An exception passed on to the thread's handler is printed instead of crashing the test.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> System.out.println("handled: " + e.getMessage()));
        CoroutineExceptionHandlerKt.handleCoroutineException(new PreHandlerChannel(), new IllegalStateException("job failed"));
        System.out.println("serializer: " + PolymorphicBase.Companion.serializer().getDescriptor().getSerialName());
    }
}
