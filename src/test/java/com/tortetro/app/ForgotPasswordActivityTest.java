/*
 * Drives the recovery screen under Robolectric against the in-memory FirebaseAuth stub. One path
 * reaches the screen from the sign-in link with a registered address and expects the success toast
 * and finish. The other sends an unknown address and expects the error toast, with the screen
 * still open.
 */
package com.tortetro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {

    @Test
    public void resetEmailIsSentForARegisteredEmail() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("rita@tortetro.pt", "segredo123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tvForgotPassword).performClick();
        Intent toForgot = shadowOf(login).getNextStartedActivity();
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, toForgot).setup().get();

        send(forgot, "rita@tortetro.pt");

        assertEquals("Email de recuperação enviado!", ShadowToast.getTextOfLatestToast());
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void unknownEmailIsReported() {
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();

        send(forgot, "ninguem@tortetro.pt");

        // The expected text is the stub's own message for ERROR_USER_NOT_FOUND, so this pins that
        // the message reaches the toast unchanged on this path.
        assertEquals("No account has this email.", ShadowToast.getTextOfLatestToast());
        assertFalse(forgot.isFinishing());
    }

    private static void send(ForgotPasswordActivity forgot, String email) {
        ((EditText) forgot.findViewById(R.id.etForgotEmail)).setText(email);
        forgot.findViewById(R.id.btnSendReset).performClick();
        // The service answers through Task listeners posted to the main looper; idling runs them
        // before the caller asserts on toasts or finishing.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
