/*
 * Exercises ConstraintStateParser in four roles, one test each. The first parses the csp_states
 * XML and matches ids to states. The second builds a single-choice dialog from DialogParams, and
 * the third grows char and item buffers and keeps a heap of DelayedTask. The fourth asks a
 * BillingClientCore for billing overrides before and after its service disconnects.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.res.XmlResourceParser;
import android.os.Looper;
import android.view.ContextThemeWrapper;

import com.mytoptechs.almenex.direct.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** One runner per ConstraintStateParser role; each prints what it did. */
@RunWith(RobolectricTestRunner.class)
public class CspExample {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void stateSet() throws Exception {
        XmlResourceParser parser = app.getResources().getXml(R.xml.csp_states);
        // Skips ahead to the first start tag, the root element, so the parser is built positioned
        // on it.
        while (parser.next() != XmlResourceParser.START_TAG) {
        }
        ConstraintStateParser states = new ConstraintStateParser(app, parser);
        // Tries the parser's own index, a known state id and -1.
        for (int id : new int[] {states.index, R.id.csp_large, -1}) {
            System.out.println("state " + name(id) + " -> " + name(states.findMatchingState(id)));
        }
    }

    private String name(int id) {
        // -1 is printed as it is, because getResourceEntryName throws for an id that has no
        // resource.
        return id == -1 ? "-1" : app.getResources().getResourceEntryName(id);
    }

    @Test
    public void dialog() {
        ConstraintStateParser builder = new ConstraintStateParser(new ContextThemeWrapper(app, R.style.CspTheme));
        DialogParams params = (DialogParams) builder.data;
        params.title = "Key type";
        params.adapter = new ChoiceItemAdapter(params.context, R.layout.csp_select_dialog_singlechoice,
                android.R.id.text1, new CharSequence[] {"Pin", "Disc", "Lever"});
        params.singleChoice = true;
        params.clickListener = (d, which) -> System.out.println("picked " + params.adapter.getItem(which));
        AppAlertDialog dialog = builder.createDialog();
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("showing " + dialog.isShowing() + ", title " + dialog.controller.titleView.getText()
                + ", " + dialog.controller.listView.getCount() + " items");
        // Position 1 is "Disc", so the click listener prints picked Disc.
        dialog.controller.listView.performItemClick(null, 1, 1);
    }

    @Test
    public void buffers() {
        ConstraintStateParser chars = new ConstraintStateParser(3, false);
        // A four-char array, so the 9 + 5 = 14 chars appended below must outgrow it.
        chars.data = new char[4];
        chars.appendString("deadbolt ");
        chars.appendString("latch");
        System.out.println("chars: " + chars + " (capacity " + ((char[]) chars.data).length + ")");
        ConstraintStateParser items = new ConstraintStateParser(5);
        for (int i = 0; i < 300; i++) {
            items.addItem(new PendingItem() { });
        }
        System.out.println("300 items added, " + items.index + " kept");
        ConstraintStateParser heap = new ConstraintStateParser(6, false);
        heap.data = new DelayedTask[8];
        DelayedTask[] tasks = {new DelayedTask(30), new DelayedTask(10), new DelayedTask(20)};
        for (DelayedTask task : tasks) {
            // Pre-increment gives each task the slot after the current index; the print below
            // reads the root from slot 1.
            heap.siftUp(++heap.index, task);
        }
        heap.removeItem(tasks[1]);
        System.out.println("heap after removing 10: root " + ((DelayedTask[]) heap.data)[1].nanoTime + ", size " + heap.index);
    }

    @Test
    public void billingOverride() {
        ComponentName name = new ComponentName("example.store", "example.store.OverrideService");
        shadowOf(app).setComponentNameAndServiceForBindService(name, new OverrideServiceStandIn());
        BillingClientCore client = new BillingClientCore(app);
        client.bindOverrideService(name);
        shadowOf(Looper.getMainLooper()).idle();
        for (int op = 2; op <= 7; op++) {
            // op changes every round, so a final copy is taken for the lambda to capture.
            int code = op;
            new ConstraintStateParser(client, op).requestBillingOverride(r -> System.out.println("operation " + code + ": answer " + r));
        }
        // After this, the last request runs with no bound service.
        client.onServiceDisconnected(name);
        new ConstraintStateParser(client, 2).requestBillingOverride(r -> System.out.println("no service: answer " + r));
    }
}
