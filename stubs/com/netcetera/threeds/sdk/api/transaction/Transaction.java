package com.netcetera.threeds.sdk.api.transaction;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.netcetera.threeds.sdk.api.exceptions.InvalidInputException;
import com.netcetera.threeds.sdk.api.exceptions.SDKRuntimeException;
import com.netcetera.threeds.sdk.api.transaction.challenge.ChallengeParameters;
import com.netcetera.threeds.sdk.api.transaction.challenge.ChallengeStatusReceiver;
import com.netcetera.threeds.sdk.api.transaction.challenge.events.CompletionEvent;
import com.netcetera.threeds.sdk.api.ui.logic.ToolbarCustomization;
import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import org.json.JSONObject;

/**
 * Stand-in for the 3-D Secure vendor SDK's transaction: its authentication request data (new id,
 * ephemeral EC P-256 key, device data), a progress view and a plain challenge screen. Submitting
 * the challenge with a code completes with status "Y", without one with "N".
 */
public class Transaction {
    private static final String REFERENCE_NUMBER = "3DS_LOA_SDK_STANDIN_020200_00001";
    private final Context context;
    private final String appId;
    private final String messageVersion;
    private final ToolbarCustomization toolbar;
    private final String id = UUID.randomUUID().toString();
    private final String ephemeralKey;
    private Dialog challenge;
    private boolean closed;

    public Transaction(Context context, String appId, String messageVersion, ToolbarCustomization toolbar) {
        this.context = context;
        this.appId = appId;
        this.messageVersion = messageVersion;
        this.toolbar = toolbar;
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"));
            ECPublicKey key = (ECPublicKey) generator.generateKeyPair().getPublic();
            ephemeralKey = new JSONObject().put("kty", "EC").put("crv", "P-256")
                    .put("x", b64(key.getW().getAffineX())).put("y", b64(key.getW().getAffineY())).toString();
        } catch (Exception e) {
            throw new SDKRuntimeException("Cannot create the ephemeral key: " + e, "KEY");
        }
    }

    public AuthenticationRequestParameters getAuthenticationRequestParameters() {
        checkOpen();
        try {
            JSONObject device = new JSONObject().put("platform", "Android").put("model", Build.MODEL)
                    .put("os", Build.VERSION.RELEASE).put("sdk", Build.VERSION.SDK_INT)
                    .put("locale", Locale.getDefault().toLanguageTag()).put("timezone", TimeZone.getDefault().getID())
                    .put("screen", context.getResources().getDisplayMetrics().widthPixels + "x"
                            + context.getResources().getDisplayMetrics().heightPixels);
            // Device data leaves as base64url of plain JSON, whereas the vendor SDK encrypts it as
            // a JWE for the directory server.
            return new AuthenticationRequestParameters(id, messageVersion, appId, ephemeralKey, REFERENCE_NUMBER,
                    Base64.encodeToString(device.toString().getBytes("UTF-8"), Base64.URL_SAFE | Base64.NO_WRAP));
        } catch (Exception e) {
            throw new SDKRuntimeException("Cannot collect device data: " + e, "DEVICE");
        }
    }

    public ProgressView getProgressView(Activity activity) {
        checkOpen();
        return new ProgressView(activity);
    }

    public void doChallenge(Activity activity, ChallengeParameters parameters, ChallengeStatusReceiver receiver,
            int timeoutMinutes) {
        checkOpen();
        if (activity == null || parameters == null || receiver == null || timeoutMinutes < 5) {
            throw new InvalidInputException("Challenge needs an activity, parameters, a receiver and >= 5 minutes");
        }
        Dialog dialog = new Dialog(activity);
        Handler handler = new Handler(Looper.getMainLooper());
        boolean[] done = {false};
        Runnable end = () -> {
            done[0] = true;
            handler.removeCallbacksAndMessages(null);
            dialog.dismiss();
        };
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(activity);
        title.setText(toolbar != null && toolbar.headerText != null ? toolbar.headerText : "Purchase authentication");
        TextView info = new TextView(activity);
        info.setText("Enter the code your card issuer sent you (ref. " + parameters.acsRefNumber + ")");
        EditText code = new EditText(activity);
        Button submit = new Button(activity);
        submit.setText("Submit");
        submit.setOnClickListener(v -> {
            end.run();
            // The status depends only on whether a code was typed, whereas the vendor SDK learns
            // it by exchanging challenge messages with the card issuer's server.
            receiver.completed(new CompletionEvent(id, code.getText().length() > 0 ? "Y" : "N"));
        });
        Button cancel = new Button(activity);
        cancel.setText(toolbar != null && toolbar.buttonText != null ? toolbar.buttonText : "Cancel");
        cancel.setOnClickListener(v -> {
            end.run();
            receiver.cancelled();
        });
        layout.addView(title);
        layout.addView(info);
        layout.addView(code);
        layout.addView(submit);
        layout.addView(cancel);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        handler.postDelayed(() -> {
            if (!done[0]) {
                end.run();
                receiver.timedout();
            }
        }, timeoutMinutes * 60_000L);
        challenge = dialog;
        dialog.show();
    }

    public void close() {
        closed = true;
        if (challenge != null) {
            challenge.dismiss();
        }
    }

    private void checkOpen() {
        if (closed) {
            throw new SDKRuntimeException("Transaction is closed", "CLOSED");
        }
    }

    private static String b64(BigInteger value) {
        byte[] bytes = value.toByteArray();
        byte[] out = new byte[32];
        int n = Math.min(32, bytes.length);
        System.arraycopy(bytes, bytes.length - n, out, 32 - n, n);
        return Base64.encodeToString(out, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    /** A plain, not cancelable dialog with a spinner. */
    public static final class ProgressView {
        private final Dialog dialog;

        ProgressView(Activity activity) {
            dialog = new Dialog(activity);
            dialog.setContentView(new ProgressBar(activity));
            dialog.setCancelable(false);
        }

        public void showProgress() {
            dialog.show();
        }

        public void hideProgress() {
            dialog.dismiss();
        }
    }
}
