/*
 * Hosts the UI and links it to the platform through the "app" channel. A SEND intent carrying a
 * PDF or image is copied into a cache folder, and the path and type are kept in sharedData; when
 * the intent arrives later, the UI is told with a "shared" call. "pickContact" starts the system
 * picker, storing the caller's result and requested field in pendingCallback and pendingKey until
 * onActivityResult answers it. A valid pick is handed to a ContactLookupTask on a new thread,
 * while queryContactDetails reads a display name and one detail column from a contact URI.
 */
package com.almenex.locksmith_pro;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

import unnamed.Checks;
import unnamed.ContactLookupTask;
import unnamed.FileTooLargeException;
import unnamed.HostActivity;
import unnamed.IntentExtras;
import unnamed.KeyValue;
import unnamed.MapFactory;
import unnamed.MethodResult;
import unnamed.PlatformChannel;

public final class MainActivity extends HostActivity {
    public static final int NONE = 0;
    /**
     * Request code that marks picker results as this activity's own in onActivityResult.
     */
    private static final int REQ_PICK_CONTACT = 19536;

    public PlatformChannel listener;
    public Map sharedData;
    /**
     * Only one pick waits at a time; a second "pickContact" replaces the unanswered result.
     */
    public MethodResult pendingCallback;
    public String pendingKey;

    // Copies a shared PDF or image into the cache and returns its path and type, or an error entry.
    public final Map importSharedContent(Intent intent) {
        if (!Checks.areEqual(intent != null ? intent.getAction() : null, "android.intent.action.SEND")) return null;
        String type = intent.getType();
        if (type == null) return null;
        if (!(type.equals("application/pdf") || type.startsWith("image/"))) return null;

        Uri uri;
        // From Android 13 the typed extra getter is used; older releases use the untyped call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            uri = IntentExtras.getStreamUri(intent);
        } else {
            uri = intent.getParcelableExtra("android.intent.extra.STREAM");
        }
        if (uri == null) return null;
        // The activity intent is swapped for a plain launch intent, so a later getIntent() no
        // longer carries the share.
        setIntent(new Intent(this, MainActivity.class));
        // Only content URIs are copied; other schemes return null.
        if (!Checks.areEqual(uri.getScheme(), "content")) return null;

        // 10 MiB, or 10,485,760 bytes.
        int maxFileSize = 10 * 1024 * 1024;
        File sharedDir = new File(getCacheDir(), "shared");
        // The folder is emptied first, so it holds only the newest shared copy.
        sharedDir.mkdirs();
        File[] files = sharedDir.listFiles();
        if (files != null) {
            for (File file : files) file.delete();
        }
        String extension = type.equals("application/pdf") ? ".pdf" : ".img";
        File out = new File(sharedDir, "shared-" + System.currentTimeMillis() + extension);

        try (InputStream input = getContentResolver().openInputStream(uri)) {
            if (input == null) return null;
            try (FileOutputStream output = new FileOutputStream(out)) {
                byte[] buffer = new byte[64 * 1024];
                long total = 0;
                int n;
                // read returns -1 at end of stream; a zero-byte read just loops again.
                while ((n = input.read(buffer)) >= 0) {
                    total += n;
                    // The limit is checked before writing: a 10,485,761-byte stream fails on its
                    // last chunk, which is never written, and the partial file is then deleted.
                    if (total > maxFileSize) throw new FileTooLargeException();
                    output.write(buffer, 0, n);
                }
            }
            return MapFactory.fromPairs(new KeyValue[]{
                    new KeyValue("path", out.getAbsolutePath()),
                    new KeyValue("type", type)});
        } catch (FileTooLargeException e) {
            out.delete();
            return Collections.singletonMap("error", "too_big");
        } catch (Exception e) {
            out.delete();
            return Collections.singletonMap("error", "unreadable");
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Other request codes go to the host's own handling.
        if (requestCode != REQ_PICK_CONTACT) {
            super.onActivityResult(requestCode, resultCode, intent);
            return;
        }
        MethodResult cb = pendingCallback;
        if (cb == null) return;
        String key = pendingKey;
        // Both fields are cleared before answering, so the same result is never answered twice.
        pendingCallback = null;
        pendingKey = null;

        Uri uri = intent != null ? intent.getData() : null;
        // A cancelled pick is answered with null rather than an error.
        if (resultCode != RESULT_OK || uri == null) {
            cb.success(null);
            return;
        }
        // Only URIs from the contacts provider are passed to the lookup.
        if (!Checks.areEqual(uri.getScheme(), "content") ||
                !Checks.areEqual(uri.getAuthority(), "com.android.contacts")) {
            cb.error("unreadable", null, null);
            return;
        }
        // The provider query runs off the main thread.
        new Thread(new ContactLookupTask(this, uri, key, cb)).start();
    }

    public final Map queryContactDetails(Uri uri, String field) throws IOException {
        if (field == null) return null;
        KeyValue spec;
        switch (field) {
            case "phone":
                // All three kinds keep their value in the generic data1 column; only the key in
                // the returned map differs.
                spec = new KeyValue("data1", "phone");
                break;
            case "email":
                spec = new KeyValue("data1", "email");
                break;
            case "address":
                spec = new KeyValue("data1", "address");
                break;
            default:
                return null;
        }
        String column = (String) spec.first;
        String mapKey = (String) spec.second;
        Cursor cursor = getContentResolver().query(uri, new String[]{"display_name", column}, null, null, null);
        if (cursor == null) return null;
        // The cursor is closed on every path; only the first row is read, and no rows gives null.
        try (Cursor c = cursor) {
            if (!c.moveToFirst()) return null;
            return MapFactory.fromPairs(new KeyValue[]{
                    new KeyValue("display_name", c.getString(0)),
                    new KeyValue(mapKey, c.getString(1))});
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Map shared = importSharedContent(intent);
        if (shared != null) {
            sharedData = shared;
            PlatformChannel channel = listener;
            // The call carries no arguments, so the UI has to fetch the share with
            // "getSharedData".
            if (channel != null) channel.invokeMethod("shared", null, null);
        }
    }

    // The host hands the activity its channel here. The UI side reads the share with
    // "getSharedData" and asks for a contact's "phone", "email" or "address" with "pickContact".
    @Override
    protected void configureChannels() {
        listener = openChannel("app");
        listener.setMethodCallHandler((method, args, result) -> {
            if (method.equals("getSharedData")) {
                result.success(sharedData);
            } else if (method.equals("pickContact")) {
                pendingCallback = result;
                pendingKey = (String) args;
                // A null or unrecognised argument opens the general contacts list.
                Uri kind = "phone".equals(args) ? CommonDataKinds.Phone.CONTENT_URI
                        : "email".equals(args) ? CommonDataKinds.Email.CONTENT_URI
                        : "address".equals(args) ? CommonDataKinds.StructuredPostal.CONTENT_URI
                        : ContactsContract.Contacts.CONTENT_URI;
                startActivityForResult(new Intent(Intent.ACTION_PICK, kind), REQ_PICK_CONTACT);
            } else {
                // Any other method name is answered with an "unimplemented" error.
                result.error("unimplemented", method, null);
            }
        });
        // A share that started the app waits in sharedData for the UI side.
        sharedData = importSharedContent(getIntent());
    }
}
