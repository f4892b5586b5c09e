package unnamed;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import kotlinx.coroutines.CoroutineExceptionHandlerKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** TypefaceApplier posted to the main thread; PreHandlerChannel as a coroutine context; PolymorphicBase's serializer. */
@RunWith(RobolectricTestRunner.class)
public class SmallPiecesExample {
    @Test
    public void run() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        new Handler(Looper.getMainLooper()).post(new TypefaceApplier(view, Typeface.SERIF, Typeface.BOLD));
        ShadowLooper.idleMainLooper();
        System.out.println("typeface style after the post: " + view.getTypeface().getStyle());
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> System.out.println("handled: " + e.getMessage()));
        CoroutineExceptionHandlerKt.handleCoroutineException(new PreHandlerChannel(), new IllegalStateException("job failed"));
        System.out.println("serializer: " + PolymorphicBase.Companion.serializer().getDescriptor().getSerialName());
    }
}
