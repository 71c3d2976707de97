/*
 * Reads an email, refuses it on the field when empty, and otherwise hands it to
 * UsuariosService.recuperarPalavraPasse. The callback shows a toast either way, and only on
 * success closes the screen so the user lands back where they came from.
 */
package com.tortetro.app;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/** Password recovery screen: sends the reset email through UsuariosService. */
public class ForgotPasswordActivity extends AppCompatActivity {

    private EditText etForgotEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        etForgotEmail = findViewById(R.id.etForgotEmail);

        findViewById(R.id.btnSendReset).setOnClickListener(v -> {
            String email = etForgotEmail.getText().toString();
            // Only the empty string is refused here; text of spaces alone passes on to the
            // service.
            if (email.isEmpty()) {
                etForgotEmail.setError("Email é obrigatório");
                etForgotEmail.requestFocus();
                return;
            }

            UsuariosService.recuperarPalavraPasse(this, email, new UsuariosService.ServiceCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    Toast.makeText(ForgotPasswordActivity.this, "Email de recuperação enviado!", Toast.LENGTH_SHORT).show();
                    finish();
                }

                @Override
                public void onError(String erro) {
                    // On failure the screen stays open with the typed email, so the user can
                    // correct it and send again.
                    Toast.makeText(ForgotPasswordActivity.this, erro, Toast.LENGTH_LONG).show();
                }
            });
        });

        findViewById(R.id.tvForgotBack).setOnClickListener(v -> finish());
    }
}
