/*
 * Shows and edits user preferences kept in the private "TortetroSettings" SharedPreferences file:
 * dark mode, privacy, notifications and interface language. It also shows the signed-in account's
 * email and offers a password reset request and sign-out. onCreate applies the stored language and
 * theme before inflating the layout, then finds views, attaches listeners and finally restores
 * control states. Switch changes are written straight back, while a new language is saved and the
 * screen restarts so its text is reloaded.
 */
package com.tortetro.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.Locale;

/**
 * Holds the "TortetroSettings" preferences that back every control on this screen; each key is read
 * with the same default wherever it appears.
 */
public class SettingsActivity extends AppCompatActivity {

    private static final String PREFS_NAME = "TortetroSettings";
    /**
     * Opened first in onCreate; every listener and loadSettings read or write through it.
     */
    private SharedPreferences sharedPreferences;

    private ImageButton btnBack;
    private SwitchMaterial switchDarkMode, switchPrivacy, switchNotifications;
    private TextView tvEmail, btnChangePassword;
    private Spinner spinnerLanguage;
    private View btnLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sharedPreferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // The locale must be set before setContentView so inflated strings come from the chosen
        // language; "pt" is used when nothing is stored.
        String lang = sharedPreferences.getString("language", "pt");
        updateLocaleSilent(lang);

        // Night mode is applied before inflation too, so the first layout already uses the stored
        // theme.
        applyTheme(sharedPreferences.getBoolean("darkMode", false));
        setContentView(R.layout.activity_settings);

        // Order matters: views must exist before listeners attach, and loadSettings runs last so
        // restored values go through the listeners' checks.
        initViews();
        setupListeners();
        loadSettings();
    }

    /**
     * setDefaultNightMode is process-wide, so the choice affects every AppCompat activity.
     */
    private void applyTheme(boolean isDarkMode) {
        if (isDarkMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    private void initViews() {
        btnBack = findViewById(R.id.btnBack);
        switchDarkMode = findViewById(R.id.switchDarkMode);
        switchPrivacy = findViewById(R.id.switchPrivacy);
        switchNotifications = findViewById(R.id.switchNotifications);
        tvEmail = findViewById(R.id.tvEmail);
        btnChangePassword = findViewById(R.id.btnChangePassword);
        spinnerLanguage = findViewById(R.id.spinnerLanguage);
        btnLogout = findViewById(R.id.btnLogout);

        // Array order defines spinner positions: 0 is "pt", 1 is "en", 2 is "es"; onItemSelected
        // and loadSettings both rely on this mapping.
        String[] languages = {"Português", "English", "Español"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, languages);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerLanguage.setAdapter(adapter);

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) tvEmail.setText(user.getEmail());
    }

    private void setupListeners() {
        btnBack.setOnClickListener(v -> finish());

        switchDarkMode.setOnCheckedChangeListener((buttonView, isChecked) -> {
            applyTheme(isChecked);
            saveSetting("darkMode", isChecked);
        });

        switchPrivacy.setOnCheckedChangeListener((buttonView, isChecked) ->
                saveSetting("privacy", isChecked));

        switchNotifications.setOnCheckedChangeListener((buttonView, isChecked) ->
                saveSetting("notifications", isChecked));

        btnLogout.setOnClickListener(v -> {
            FirebaseAuth.getInstance().signOut();
            Intent intent = new Intent(this, LoginActivity.class);
            // NEW_TASK with CLEAR_TASK drops the existing back stack, so Back cannot return here
            // after sign-out.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        });

        spinnerLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any position other than 1 or 2 maps to "pt".
                String selectedLang = "pt";
                if (position == 1) selectedLang = "en";
                else if (position == 2) selectedLang = "es";

                String currentLang = sharedPreferences.getString("language", "pt");
                // The spinner reports the selection that loadSettings restored; comparing with the
                // stored code keeps that report from saving and restarting again in a loop.
                // Example: stored "en", position 1 gives "en", so nothing happens.
                if (!selectedLang.equals(currentLang)) {
                    saveSetting("language", selectedLang);
                    updateLocale(selectedLang);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        btnChangePassword.setOnClickListener(v -> {
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            // Needs an email on the account, and only a successful request shows a toast.
            if (user != null && user.getEmail() != null) {
                FirebaseAuth.getInstance().sendPasswordResetEmail(user.getEmail())
                        .addOnCompleteListener(task -> {
                            if (task.isSuccessful()) Toast.makeText(this, "Email de redefinição enviado!", Toast.LENGTH_SHORT).show();
                        });
            }
        });
    }

    private void loadSettings() {

        // Defaults match those used elsewhere: dark mode and privacy off, notifications on.
        switchDarkMode.setChecked(sharedPreferences.getBoolean("darkMode", false));
        switchPrivacy.setChecked(sharedPreferences.getBoolean("privacy", false));
        switchNotifications.setChecked(sharedPreferences.getBoolean("notifications", true));

        String lang = sharedPreferences.getString("language", "pt");
        // An unknown or missing code falls back to Portuguese at position 0.
        if (lang.equals("en")) spinnerLanguage.setSelection(1, false);
        else if (lang.equals("es")) spinnerLanguage.setSelection(2, false);
        else spinnerLanguage.setSelection(0, false);
    }

    /**
     * Changes the default locale and this activity's Resources configuration in place, so only
     * views inflated afterwards pick up the new strings.
     */
    private void updateLocaleSilent(String langCode) {
        Locale locale = new Locale(langCode);
        Locale.setDefault(locale);
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    private void updateLocale(String langCode) {
        updateLocaleSilent(langCode);
        // Launching a new instance and finishing this one reinflates the whole layout under the
        // new locale.
        Intent intent = new Intent(this, SettingsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void saveSetting(String key, boolean value) {
        // apply() writes asynchronously, but later reads see the new value at once, which the
        // language comparison relies on.
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    private void saveSetting(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }
}
