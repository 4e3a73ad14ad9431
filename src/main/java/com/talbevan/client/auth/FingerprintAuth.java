/*
 * Runs fingerprint authentication through the support library's FingerprintManagerCompat and
 * passes each outcome to an AuthCallback; a separate availability check reports to its own
 * callback. Both paths test in the same order: hardware present, then a secure lock screen, then
 * enrolled fingerprints. Each stops at the first failure and fires one callback for it. The
 * CancellationSignal of the started operation is kept in a static field so cancelAuthentication
 * can stop it later.
 */
package com.talbevan.client.auth;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;

import com.talbevan.client.JkxApp;

public class FingerprintAuth {

    /**
     * Replaced on every start that passes the checks, so only the latest operation can be
     * cancelled through this class.
     */
    public static CancellationSignal cancellationSignal;

    /**
     * A null callback is allowed, since every notification checks for it first.
     */
    public static void startAuthentication(AuthCallback callback) {
        FingerprintManagerCompat fingerprintManagerCompat = FingerprintManagerCompat.from(JkxApp.getInstance().getApplicationContext());
        if (!fingerprintManagerCompat.isHardwareDetected()) {
            if (callback != null) callback.onSupportFailed();
            return;
        }

        KeyguardManager keyguardManager = (KeyguardManager) JkxApp.getInstance().getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);
        if (!keyguardManager.isKeyguardSecure()) {
            if (callback != null) callback.onInsecurity();
            return;
        }

        if (!fingerprintManagerCompat.hasEnrolledFingerprints()) {
            if (callback != null) {
                callback.onEnrollFailed();
            }
            return;
        }
        // Fires before authenticate is called, so it still fires when authenticate then throws; an
        // error callback then follows.
        if (callback != null) callback.onAuthenticationStart();//指纹识别开始
        cancellationSignal = new CancellationSignal();
        try {
            // No crypto object and flags 0 are passed, so a successful result holds a null crypto
            // object. Each system event is forwarded unchanged to the caller's callback.
            fingerprintManagerCompat.authenticate(null, 0, cancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errMsgId, CharSequence errString) {
                    if (callback != null)
                        callback.onAuthenticationError(errMsgId, errString);
                }

                @Override
                public void onAuthenticationFailed() {
                    if (callback != null)
                        callback.onAuthenticationFailed();
                }

                @Override
                public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                    if (callback != null)
                        callback.onAuthenticationHelp(helpMsgId, helpString);
                }

                @Override
                public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                    if (callback != null)
                        callback.onAuthenticationSucceeded(result);
                }
            }, null);
        } catch (Exception e) {
            // Any exception from authenticate is reported as a hardware-unavailable error, with
            // the exception text as its message.
            e.printStackTrace();
            if (callback != null)
                callback.onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE, e.toString());
        }
    }

    /**
     * Does nothing until a start has got past the three checks and created a signal.
     */
    public static void cancelAuthentication() {
        if (cancellationSignal != null)
            cancellationSignal.cancel();
    }

    /**
     * Makes the same checks as startAuthentication but starts nothing. At most one callback fires,
     * and onAvailable fires only when all three checks pass.
     */
    public static void checkAvailability(AvailabilityCallback availabilityCallback) {
        FingerprintManagerCompat fingerprintManagerCompat = FingerprintManagerCompat.from(JkxApp.getInstance().getApplicationContext());
        if (!fingerprintManagerCompat.isHardwareDetected()) {
            if(availabilityCallback!=null)availabilityCallback.onSupportFailed2();
            return;
        }

        KeyguardManager keyguardManager = (KeyguardManager) JkxApp.getInstance().getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);
        if (!keyguardManager.isKeyguardSecure()) {
            if(availabilityCallback!=null)availabilityCallback.onInsecurity2();
            return;
        }

        if (!fingerprintManagerCompat.hasEnrolledFingerprints()) {
            if(availabilityCallback!=null)availabilityCallback.onEnrollFailed2();
            return;
        }
        if(availabilityCallback!=null)availabilityCallback.onAvailable();
    }

    /**
     * onAuthenticationStart fires only after the three checks pass. onInsecurity, onEnrollFailed
     * and onSupportFailed each report one failed check and end the call before any start.
     */
    public interface AuthCallback {
        void onAuthenticationStart();

        void onAuthenticationError(int errMsgId, CharSequence errString);

        void onAuthenticationHelp(int helpMsgId, CharSequence helpString);

        void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result);

        void onAuthenticationFailed();

        void onInsecurity();

        void onEnrollFailed();

        void onSupportFailed();
    }

    /**
     * The methods ending in 2 match the failure cases of AuthCallback under different names, so
     * one class that implements both interfaces can tell the two paths apart.
     */
    public interface AvailabilityCallback {
        void onAvailable();
        void onSupportFailed2();
        void onInsecurity2();
        void onEnrollFailed2();
    }
}
