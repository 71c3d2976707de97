/*
 * Covers the sign-in screen under Robolectric with the in-memory FirebaseAuth stub: app start-up
 * wiring, a good sign-in, a wrong password and an empty email. Each account test uses an address
 * that no other test in these files creates.
 */
package com.tortetro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.firebase.appcheck.FirebaseAppCheck;
import com.google.firebase.appcheck.debug.DebugAppCheckProviderFactory;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void appStartsOnTheSignInScreenWithDebugAppCheck() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof TortetroApplication);
        FirebaseAppCheck appCheck = FirebaseAppCheck.getInstance();
        // TortetroApplication is expected to have installed the debug App Check provider and
        // turned token auto-refresh on.
        assertTrue(appCheck.getProviderFactory() instanceof DebugAppCheckProviderFactory);
        assertTrue(appCheck.isTokenAutoRefreshEnabled());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
    }

    @Test
    public void signInOfAnExistingAccountOpensMainWithInicio() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ana@tortetro.pt", "segredo123");
        // createUserWithEmailAndPassword also signs the new account in, so signing out first makes
        // the later sign-in do the work.
        FirebaseAuth.getInstance().signOut();

        LoginActivity login = signIn("ana@tortetro.pt", "segredo123");

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // MainActivity is built from the very intent that sign-in started, and on a first creation
        // it places InicioFragment in nav_host_fragment.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment) instanceof InicioFragment);
    }

    @Test
    public void wrongPasswordIsReported() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("rui@tortetro.pt", "segredo123");

        LoginActivity login = signIn("rui@tortetro.pt", "outra-coisa");

        // The stub fails with ERROR_WRONG_PASSWORD and an English message, but the test expects
        // Portuguese text, so the sign-in path must supply its own message for this failure.
        assertEquals("Palavra-passe incorreta.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyEmailIsRefusedOnTheField() {
        // With the email empty, the password is never checked and no sign-in is attempted, so no
        // activity starts and the screen stays open.
        LoginActivity login = signIn("", "segredo123");

        EditText etEmail = login.findViewById(R.id.etEmail);
        assertEquals("Email é obrigatório", etEmail.getError().toString());
        assertTrue(etEmail.hasFocus());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    private static LoginActivity signIn(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etEmail)).setText(email);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        // The click runs synchronously, but the service's Task listeners run only once the main
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }
}
