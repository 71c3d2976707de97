/*
 * The button reads both fields and stops at the first empty one, with an error and focus on it;
 * otherwise it calls UsuariosService.login. Success opens MainActivity and finishes this activity,
 * and failure shows the service's message as a long toast. The two links open the register and
 * recovery screens on top of this one.
 */
package com.tortetro.app;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Sign-in screen, the app's launcher: it checks the fields locally, then signs in through
 * UsuariosService.
 */
public class LoginActivity extends AppCompatActivity {

    private EditText etEmail, etPassword;
    private Button btnLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        etEmail = findViewById(R.id.etEmail);
        etPassword = findViewById(R.id.etPassword);
        btnLogin = findViewById(R.id.btnLogin);

        btnLogin.setOnClickListener(v -> {
            String email = etEmail.getText().toString();
            String pass = etPassword.getText().toString();

            // Email is checked before the password, so with both empty only the email field shows
            // an error and takes focus.
            if (email.isEmpty()) {
                etEmail.setError("Email é obrigatório");
                etEmail.requestFocus();
                return;
            }
            if (pass.isEmpty()) {
                etPassword.setError("Palavra-passe é obrigatória");
                etPassword.requestFocus();
                return;
            }

            UsuariosService.login(this, email, pass, new UsuariosService.ServiceCallback<Usuario>() {
                @Override
                public void onSuccess(Usuario usuario) {
                    Toast.makeText(LoginActivity.this, "Sessão iniciada com sucesso!", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    // Finishing after starting MainActivity takes the sign-in screen off the back
                    // stack, so Back from the main screen does not return here.
                    finish();
                }

                @Override
                public void onError(String erro) {
                    Toast.makeText(LoginActivity.this, erro, Toast.LENGTH_LONG).show();
                }
            });
        });

        // This screen is not finished when either link opens a screen, so Back from that screen
        // comes back to sign-in.
        findViewById(R.id.tvGoToRegister).setOnClickListener(v ->
                startActivity(new Intent(this, RegisterActivity.class)));
        findViewById(R.id.tvForgotPassword).setOnClickListener(v ->
                startActivity(new Intent(this, ForgotPasswordActivity.class)));
    }
}
