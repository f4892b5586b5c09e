/*
 * Exercises ConstraintStateParser in each role that its constructors select in these tests:
 * reading a StateSet XML resource and matching variants, building an AppAlertDialog from
 * DialogParams, growing char and item buffers, keeping a heap of DelayedTask ordered by time, and
 * asking a bound override service for an answer. Two public fields carry each role's state. data
 * holds the buffer, params or heap array. index holds the current state id, the item count or the
 * heap size. Where a role needs an array before its first call, the tests set data directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.ColorDrawable;
import android.os.Binder;
import android.os.DeadObjectException;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertController$RecycleListView;

import com.mytoptechs.almenex.direct.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConstraintStateParserTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void stateSetPicksTheFirstFittingVariantElseFallsBack() throws Exception {
        XmlResourceParser parser = app.getResources().getXml(R.xml.csp_states);
        // Like its callers, start at the StateSet tag, whose attributes are read first.
        while (parser.next() != XmlResourceParser.START_TAG) {
        }
        // The parser is handed over already positioned on the StateSet start tag found by the loop
        // above.
        ConstraintStateParser states = new ConstraintStateParser(app, parser);
        // After construction, index holds the StateSet's initial state id.
        assertEquals(R.id.csp_small, states.index);
        // Variants with minWidth 600dp or maxHeight -5dp exclude -1; maxWidth 600dp admits it.
        assertEquals(R.layout.csp_select_dialog_singlechoice, states.findMatchingState(R.id.csp_large));
        // No fitting variant: the state's own layout, but -1 for id -1 (the first state).
        assertEquals(R.layout.csp_select_dialog_item, states.findMatchingState(R.id.csp_small));
        assertEquals(-1, states.findMatchingState(-1));
        // An id that names no state at all also gives -1.
        assertEquals(-1, states.findMatchingState(android.R.id.text1));
    }

    @Test
    public void dialogShowsTitleIconAndSingleChoiceList() {
        // The themed context matters because the builder's data comes out as DialogParams tied to
        // it.
        ConstraintStateParser builder = new ConstraintStateParser(new ContextThemeWrapper(app, R.style.CspTheme));
        DialogParams params = (DialogParams) builder.data;
        List<Integer> clicks = new ArrayList<>();
        params.title = "Pick a lock";
        params.icon = new ColorDrawable(0xff3366cc);
        // The adapter uses the single-choice row layout, with the text in text1, for three items.
        params.adapter = new ChoiceItemAdapter(params.context, R.layout.csp_select_dialog_singlechoice,
                android.R.id.text1, new CharSequence[] {"Pin", "Disc", "Lever"});
        params.singleChoice = true;
        params.checkedItem = 1;
        params.clickListener = (dialog, which) -> clicks.add(which);
        AppAlertDialog dialog = builder.createDialog();
        dialog.show();
        // Idling lets any work that show posted run before the dialog's views are read.
        shadowOf(Looper.getMainLooper()).idle();
        DialogController controller = dialog.controller;
        assertEquals("Pick a lock", controller.titleView.getText().toString());
        assertEquals(View.VISIBLE, controller.iconView.getVisibility());
        ListView list = controller.listView;
        assertTrue(list instanceof AlertController$RecycleListView);
        assertEquals(ListView.CHOICE_MODE_SINGLE, list.getChoiceMode());
        // checkedItem 1 set above shows up as the list's checked position.
        assertEquals(1, list.getCheckedItemPosition());
        list.performItemClick(null, 2, 2);
        assertEquals(List.of(2), clicks);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void buffersGrowOrStopAndHeapKeepsOrderAfterRemoval() {
        ConstraintStateParser chars = new ConstraintStateParser(3, false);
        // The 4-char array fits "pin " exactly. Appending 7 more chars grows it to exactly the 11
        // needed, not to a doubled 8.
        chars.data = new char[4];
        chars.appendString("pin ");
        chars.appendString("tumbler");
        assertEquals("pin tumbler", chars.toString());
        assertEquals(11, ((char[]) chars.data).length);

        ConstraintStateParser items = new ConstraintStateParser(5);
        PendingItem last = new PendingItem() { };
        for (int i = 0; i < 256; i++) {
            // The same item is added 256 times to fill the buffer; the extra add below is dropped.
            items.addItem(last);
        }
        items.addItem(new PendingItem() { });
        // The count stops at 256, and slot 255 still holds the last accepted item, not the 257th.
        assertEquals(256, items.index);
        assertSame(last, ((Object[]) items.data)[255]);

        ConstraintStateParser heap = new ConstraintStateParser(6, false);
        // Slot 0 is unused. Indices run from 1, and ++index before siftUp puts each task at the
        // next free slot, so 6 tasks need 8 slots here.
        heap.data = new DelayedTask[8];
        DelayedTask[] tasks = new DelayedTask[6];
        long[] times = {50, 20, 40, 10, 30, 60};
        for (int i = 0; i < times.length; i++) {
            tasks[i] = new DelayedTask(times[i]);
            heap.siftUp(++heap.index, tasks[i]);
        }
        // 10 is the smallest time and so sits at the root. Removing it leaves 20 as the new root,
        // with 5 entries and slot 6 cleared.
        heap.removeItem(tasks[3]);
        assertEquals(-1, tasks[3].heapIndex);
        DelayedTask[] slots = (DelayedTask[]) heap.data;
        assertEquals(5, heap.index);
        // Each entry's heapIndex must match its slot, and each parent at i / 2 must be no later
        // than its child.
        for (int i = 1; i <= heap.index; i++) {
            assertEquals(i, slots[i].heapIndex);
            if (i > 1) {
                assertTrue(slots[i / 2].nanoTime <= slots[i].nanoTime);
            }
        }
        assertEquals(20, slots[1].nanoTime);
        assertNull(slots[6]);
        // A task whose heapIndex is already -1 is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> heap.removeItem(tasks[3]));
    }

    @Test
    public void overrideRequestGetsTheServiceAnswer() {
        OverrideServiceStandIn service = new OverrideServiceStandIn();
        ComponentName name = new ComponentName("test.store", "test.store.OverrideService");
        // Robolectric routes bindService for this component name to the given service.
        shadowOf(app).setComponentNameAndServiceForBindService(name, service);
        BillingClientCore client = new BillingClientCore(app);
        assertTrue(client.bindOverrideService(name));
        // Idling delivers the service connection, so the client has a binder before any request is
        // made.
        shadowOf(Looper.getMainLooper()).idle();
        List<Integer> answers = new ArrayList<>();
        new ConstraintStateParser(client, 2).requestBillingOverride(answers::add);
        // Until an answer is set, the service gives UNPAID. After this call, the request made with
        // 9 gets 3.
        service.setAnswer("QUERY_PRODUCT_DETAILS_ASYNC", 3);
        new ConstraintStateParser(client, 9).requestBillingOverride(answers::add);
        assertEquals(List.of(OverrideServiceStandIn.UNPAID, 3), answers);
    }

    @Test
    public void overrideRequestAnswersZeroWithoutServiceOrWhenTheCallFails() {
        List<Integer> answers = new ArrayList<>();
        BillingClientCore client = new BillingClientCore(app);
        // Without a bound service the callback gets 0, and the method returns this label.
        String label = new ConstraintStateParser(client, 2).requestBillingOverride(answers::add);
        assertEquals("billingOverrideService.getBillingOverride", label);
        // A binder whose every transaction throws DeadObjectException makes the remote call fail.
        // The request still answers 0 and throws nothing.
        client.onServiceConnected(null, new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                throw new DeadObjectException();
            }
        });
        new ConstraintStateParser(client, 3).requestBillingOverride(answers::add);
        assertEquals(List.of(0, 0), answers);
    }
}
