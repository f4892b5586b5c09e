/*
 * Covers three small classes: TypefaceApplier run directly on a TextView, PreHandlerChannel as a
 * coroutine exception handler, and PolymorphicBase serialized through a module that registers
 * Door.
 */
package unnamed

import android.graphics.Typeface
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SmallPiecesTest {
    /**
     * The serial name "door" is what the JSON writes as the subclass's type value.
     */
    @Serializable
    @SerialName("door")
    class Door(val width: Int) : PolymorphicBase()

    @Test
    fun typefaceApplierSetsTypefaceAndStyle() {
        val view = TextView(RuntimeEnvironment.getApplication())
        TypefaceApplier(view, Typeface.SERIF, Typeface.ITALIC).run()
        assertEquals(Typeface.ITALIC, view.typeface.style)
    }

    @Test
    fun preHandlerChannelGetsTheFailureOfACoroutine() {
        val seen = mutableListOf<Throwable>()
        // Dispatchers.Unconfined runs the launch at once on this thread, so the failure reaches
        // this handler before it is removed on the next line.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> seen += e }
        CoroutineScope(PreHandlerChannel() + Dispatchers.Unconfined).launch { error("boom") }
        Thread.currentThread().uncaughtExceptionHandler = null
        assertEquals("boom", seen.single().message)
    }

    @Test
    fun polymorphicBaseSerializesBySubclass() {
        val json = Json { serializersModule = SerializersModule { polymorphic(PolymorphicBase::class) { subclass(Door::class) } } }
        val text = json.encodeToString(PolymorphicBase.Companion.serializer(), Door(90))
        // The subclass is marked by a "type" key ahead of its own fields, and decoding uses that
        // key to rebuild a Door.
        assertEquals("""{"type":"door","width":90}""", text)
        assertEquals(90, (json.decodeFromString(PolymorphicBase.Companion.serializer(), text) as Door).width)
    }
}
