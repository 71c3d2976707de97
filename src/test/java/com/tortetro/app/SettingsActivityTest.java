/*
 * Checks the settings screen: switches kept in the TortetroSettings preferences, dark mode through
 * AppCompatDelegate, and a language change that restarts the activity. It also checks the password
 * reset and log-out through the FirebaseAuth stub. Every screen goes through open, which records
 * its controller so the @After method can take it down, and idles the main looper so posted work
 * has run before assertions.
 */
package com.tortetro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Controllers of every screen opened in the current test, kept so each can be destroyed after
     * it.
     */
    private final List<ActivityController<SettingsActivity>> opened = new ArrayList<>();

    @After
    public void closeScreensAndResetNightMode() {
        for (ActivityController<SettingsActivity> controller : opened) controller.pause().stop().destroy();
        // The default night mode is process-wide static state in AppCompatDelegate; resetting it
        // keeps the dark-mode test from leaving later screens in night mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Test
    public void switchesAreKeptAndRestoredAndBackFinishes() {
        SettingsActivity settings = open(null);
        ((SwitchMaterial) settings.findViewById(R.id.switchPrivacy)).setChecked(true);
        ((SwitchMaterial) settings.findViewById(R.id.switchNotifications)).setChecked(false);
        settings.findViewById(R.id.btnBack).performClick();
        assertTrue(settings.isFinishing());

        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("TortetroSettings", Context.MODE_PRIVATE);
        // The privacy flag is already stored by the time Back has finished the screen. A fresh
        // screen reads both switches back, including notifications turned off.
        assertTrue(prefs.getBoolean("privacy", false));
        SettingsActivity reopened = open(null);
        assertTrue(((SwitchMaterial) reopened.findViewById(R.id.switchPrivacy)).isChecked());
        assertFalse(((SwitchMaterial) reopened.findViewById(R.id.switchNotifications)).isChecked());
    }

    @Test
    public void darkModeSwitchesTheAppToNight() {
        SettingsActivity settings = open(null);
        ((SwitchMaterial) settings.findViewById(R.id.switchDarkMode)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // A screen created after the switch takes night resources, so its configuration carries
        // UI_MODE_NIGHT_YES and the switch reads checked.
        SettingsActivity reopened = open(null);
        int uiMode = reopened.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        assertEquals(Configuration.UI_MODE_NIGHT_YES, uiMode);
        assertTrue(((SwitchMaterial) reopened.findViewById(R.id.switchDarkMode)).isChecked());
    }

    @Test
    public void pickingALanguageRestartsTheScreenInIt() {
        SettingsActivity settings = open(null);
        Spinner spinner = settings.findViewById(R.id.spinnerLanguage);
        // Position 0 is expected to be the current language: choosing it starts nothing, while
        // position 1 restarts the screen.
        spinner.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(settings).getNextStartedActivity());

        spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();

        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(settings.isFinishing());
        // The restarted screen, built from the restart intent, shows English labels and keeps
        // position 1 selected.
        SettingsActivity english = open(restart);
        assertEquals("Log out", ((TextView) english.findViewById(R.id.btnLogout)).getText().toString());
        assertEquals(1, ((Spinner) english.findViewById(R.id.spinnerLanguage)).getSelectedItemPosition());
    }

    @Test
    public void changePasswordSendsTheResetEmailToTheSignedInAccount() {
        // Creating the account also signs it in, which is why the screen shows its email.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("eva@tortetro.pt", "segredo123");
        SettingsActivity settings = open(null);
        assertEquals("eva@tortetro.pt", ((TextView) settings.findViewById(R.id.tvEmail)).getText().toString());

        settings.findViewById(R.id.btnChangePassword).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Email de redefinição enviado!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOutSignsOutAndOpensSignInOnAClearedTask() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("leo@tortetro.pt", "segredo123");
        SettingsActivity settings = open(null);

        // No idle is needed here: the sign-out, the started intent and finishing are all expected
        // straight after the click.
        settings.findViewById(R.id.btnLogout).performClick();

        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // assertEquals on getFlags requires exactly these two flags, which leave the new sign-in
        // screen alone on a fresh task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(settings.isFinishing());
    }

    private SettingsActivity open(Intent intent) {
        // setup takes the activity through create, start, post-create, resume and visible before
        // the looper is idled.
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        opened.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }
}
