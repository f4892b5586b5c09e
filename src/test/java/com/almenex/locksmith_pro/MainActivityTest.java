/*
 * Drives MainActivity through its app channel. The first test sends a PDF share at launch and
 * reads it back with getSharedData. It then sends a share one byte over 10 MiB and expects three
 * things: a shared notice to the UI side, a too_big error, and no file left in the cache's shared
 * directory. The second test answers pickContact with a row from a fake contacts provider. It
 * checks the reply for a known field, an unknown field and a cancelled pick.
 */
package com.almenex.locksmith_pro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import unnamed.ContactsProvider;
import unnamed.PlatformChannel;
import unnamed.RecordingResult;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static Intent share(String type, byte[] data) {
        // The URI carries the payload length, 13 for the PDF and 10485761 for the large share, so
        // the two shares in this file register different URIs.
        Uri uri = Uri.parse("content://shares/" + data.length);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream(data));
        return new Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_STREAM, uri);
    }

    private static Object call(MainActivity activity, String method, Object args) {
        RecordingResult result = new RecordingResult();
        activity.channels.get("app").callActivity(method, args, result);
        // call reads the first reply straight after callActivity returns, so it only suits methods
        // that answer synchronously; with no reply, get(0) throws.
        return result.replies.get(0);
    }

    @Test
    public void importsShareAtStartThenRefusesOneOver10MiB() throws Exception {
        byte[] pdf = "%PDF-1.4 test".getBytes();
        // setup() takes the activity through create, start and resume with the share as its launch
        // intent, so the import happens during startup.
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, share("application/pdf", pdf)).setup();
        MainActivity activity = controller.get();
        Map shared = (Map) call(activity, "getSharedData", null);
        assertEquals("application/pdf", shared.get("type"));
        // The path in the reply names a real file that holds exactly the shared bytes.
        assertArrayEquals(pdf, Files.readAllBytes(Paths.get((String) shared.get("path"))));

        PlatformChannel channel = activity.channels.get("app");
        RecordingResult ui = new RecordingResult();
        // The UI handler records only the method name of each call the activity makes toward the
        // UI side.
        channel.setUiHandler((method, args, result) -> ui.success(method));
        // newIntent hands the oversized share to the activity that is already running, the way a
        // later share would arrive.
        controller.newIntent(share("image/png", new byte[10 * 1024 * 1024 + 1]));
        assertEquals(List.of("shared"), ui.replies);
        assertEquals(Map.of("error", "too_big"), call(activity, "getSharedData", null));
        // list() returns null for a missing directory, so this also requires the shared directory
        // to exist. Its zero entries show the oversized payload was not kept.
        assertEquals(0, new File(activity.getCacheDir(), "shared").list().length);
    }

    private static Object pick(MainActivity activity, String field, int resultCode, Uri row) throws Exception {
        RecordingResult result = new RecordingResult();
        activity.channels.get("app").callActivity("pickContact", field, result);
        // receiveResult takes the request code from this same started intent, so the activity sees
        // the result under 19536.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(19536, started.requestCode);
        assertEquals(Intent.ACTION_PICK, started.intent.getAction());
        shadowOf(activity).receiveResult(started.intent, resultCode, new Intent().setData(row));
        // The reply can depend on work done on other threads. The loop therefore alternates real
        // 10 ms sleeps with draining the main looper, for at most 500 rounds, about 5 s.
        for (int i = 0; i < 500 && result.replies.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.replies.get(0);
    }

    @Test
    public void answersPickedContactsField() throws Exception {
        // Registering ContactsProvider under the com.android.contacts authority lets the
        // activity's queries reach it. data1 is the column that Phone.NUMBER names.
        ContactsProvider contacts = Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts");
        ContentValues ada = new ContentValues();
        ada.put("display_name", "Ada");
        ada.put("data1", "+1 555 0100");
        Uri row = contacts.insert(Phone.CONTENT_URI, ada);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // A phone request answers with the row's display name and its number under the key phone.
        assertEquals(Map.of("display_name", "Ada", "phone", "+1 555 0100"),
                pick(activity, "phone", Activity.RESULT_OK, row));
        // Asking for fax on the same row gives an error answer, recorded as this string, instead
        // of a map.
        assertEquals("error unreadable null null", pick(activity, "fax", Activity.RESULT_OK, row));
        // A cancelled pick that carries no data is answered with null.
        assertNull(pick(activity, "email", Activity.RESULT_CANCELED, null));
    }
}
