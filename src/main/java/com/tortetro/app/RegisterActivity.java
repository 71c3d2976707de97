/*
 * Account registration screen that checks five text fields and then hands a new Usuario to
 * UsuariosService. Each tap validates in a fixed order: first that every field is filled, then the
 * matching passwords, then the formats. The first failure marks its field, focuses it and stops.
 * Once the input passes, the progress bar shows and the button is disabled until the service's
 * callback answers. Success opens MainActivity and closes this screen; an error restores the
 * button and shows the message.
 */
package com.tortetro.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class RegisterActivity extends AppCompatActivity {

    private EditText etUsername, etEmail, etPhone, etPassword, etConfirmPassword;
    private Button btnRegister;
    private TextView tvBackToLogin;
    private ProgressBar pbRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        etUsername = findViewById(R.id.etRegUsername);
        etEmail = findViewById(R.id.etRegEmail);
        etPhone = findViewById(R.id.etRegPhone);
        etPassword = findViewById(R.id.etRegPassword);
        etConfirmPassword = findViewById(R.id.etRegConfirmPassword);
        btnRegister = findViewById(R.id.btnRegister);
        tvBackToLogin = findViewById(R.id.tvBackToLogin);
        pbRegister = findViewById(R.id.pbRegister);

        // Ação botão registo
        btnRegister.setOnClickListener(v -> {
            // Text is read as typed, with no trimming, so a field holding only spaces is not empty
            // here.
            String username = etUsername.getText().toString();
            String email = etEmail.getText().toString();
            String phone = etPhone.getText().toString();
            String pass = etPassword.getText().toString();
            String confirmPass = etConfirmPassword.getText().toString();

            if (username.isEmpty()) {
                etUsername.setError("Nome de utilizador é obrigatório");
                etUsername.requestFocus();
                return;
            }
            if (email.isEmpty()) {
                etEmail.setError("Email é obrigatório");
                etEmail.requestFocus();
                return;
            }
            if (phone.isEmpty()) {
                etPhone.setError("Número de telemóvel é obrigatório");
                etPhone.requestFocus();
                return;
            }
            if (pass.isEmpty()) {
                etPassword.setError("Palavra-passe é obrigatória");
                etPassword.requestFocus();
                return;
            }
            // Compared before the format checks, so a mismatch is reported even when the password
            // is also too short.
            if (!pass.equals(confirmPass)) {
                etConfirmPassword.setError("As palavras-passe não coincidem");
                etConfirmPassword.requestFocus();
                return;
            }

            // Only unaccented letters, the listed Portuguese accented letters and spaces pass:
            // "Ana Silva" is accepted, "ana_2" is rejected.
            if (!username.matches("[a-zA-ZáàâãéèêíïóôõöúçÁÀÂÃÉÈÊÍÏÓÔÕÖÚÇ ]+")) {
                etUsername.setError("O nome de utilizador deve conter apenas letras");
                etUsername.requestFocus();
                return;
            }
            // The only email format check is the presence of '@'; "a@" passes.
            if (!email.contains("@")) {
                etEmail.setError("O email deve conter um '@'");
                etEmail.requestFocus();
                return;
            }
            // Counts characters of any kind, so "123 456 7" (9 characters) passes.
            if (phone.length() < 9) {
                etPhone.setError("O número de telefone deve ter no mínimo 9 dígitos");
                etPhone.requestFocus();
                return;
            }
            // Eight or more characters of any kind pass, with no rule on their mix.
            if (pass.length() < 8) {
                etPassword.setError("A palavra-passe deve ter no mínimo 8 caracteres");
                etPassword.requestFocus();
                return;
            }

            pbRegister.setVisibility(View.VISIBLE);
            // Disabled while the request runs, so repeated taps cannot send duplicate
            // registrations.
            btnRegister.setEnabled(false);
            Usuario novoUsuario = new Usuario(null, username, email, pass, phone);
            UsuariosService.registar(this, novoUsuario, new UsuariosService.ServiceCallback<Usuario>() {
                @Override
                public void onSuccess(Usuario data) {
                    pbRegister.setVisibility(View.GONE);
                    Toast.makeText(RegisterActivity.this, "Conta criada com sucesso!", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                    startActivity(intent);
                    // Closing this screen after opening MainActivity keeps it off the back stack,
                    // so Back does not return to the form; the button is left disabled because the
                    // screen goes away.
                    finish();
                }

                @Override
                public void onError(String erro) {
                    pbRegister.setVisibility(View.GONE);
                    // Re-enabled only here, letting the user correct the input and try again.
                    btnRegister.setEnabled(true);
                    Toast.makeText(RegisterActivity.this, "Erro: " + erro, Toast.LENGTH_LONG).show();
                }
            });
        });

        // Closes this screen and shows whatever lies beneath it on the back stack.
        tvBackToLogin.setOnClickListener(v -> finish());
    }
}
