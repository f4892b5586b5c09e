/*
 * Plays the host app against MainActivity in two rounds over its "app" channel. First it serves
 * the file named by -Dshare.file through the shadow content resolver and launches MainActivity
 * with an ACTION_SEND share of it. It then prints what getSharedData replies. Next it inserts a
 * contact row into a Robolectric contacts provider, asks pickContact for -Dcontact.field and plays
 * the picker's result back into the activity. Both replies collect in one RecordingResult, so
 * replies 0 and 1 follow call order.
 */
package com.almenex.locksmith_pro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;

import java.io.File;
import java.io.FileInputStream;
import java.net.URLConnection;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import unnamed.ContactsProvider;
import unnamed.PlatformChannel;
import unnamed.RecordingResult;

/** Does the host's part: shares -Dshare.file with MainActivity, then asks for -Dcontact.field. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityExample {
    @Test
    public void run() throws Exception {
        File file = new File(System.getProperty("share.file"));
        // Guessed from the file name's extension only; an unknown extension gives null, and the
        // share Intent then carries a null type.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        Uri uri = Uri.parse("content://host.files/" + file.getName());
        // Without this registration, opening the content URI from MainActivity finds no data.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new FileInputStream(file));
        Intent share = new Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_STREAM, uri);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, share).setup().get();
        PlatformChannel channel = activity.channels.get("app");
        RecordingResult ui = new RecordingResult();
        channel.callActivity("getSharedData", null, ui);
        System.out.println("shared " + file + " (" + file.length() + " bytes, " + type + ")\n  UI side reads "
                + ui.replies.get(0));

        String field = System.getProperty("contact.field", "phone");
        ContentValues row = new ContentValues();
        row.put("display_name", "Ada Lovelace");
        // Any field other than phone or email, such as address, gets the street address as data1.
        row.put("data1", Map.of("phone", "+44 20 7946 0018", "email", "ada@example.org")
                .getOrDefault(field, "12 St James's Square, London"));
        Uri picked = Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts")
                .insert(ContactsContract.Data.CONTENT_URI, row);
        channel.callActivity("pickContact", field, ui);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        System.out.println("asked for " + field + ": picker " + pick.intent.getData() + ", request " + pick.requestCode
                + ", user picks " + picked);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // Polls up to 500 times with a 10 ms sleep, about 5 seconds in all. It idles the main
        // looper each round so posted replies are delivered, and stops once a second reply is
        // recorded.
        for (int i = 0; i < 500 && ui.replies.size() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("  UI side gets " + ui.replies.get(1));
    }
}
