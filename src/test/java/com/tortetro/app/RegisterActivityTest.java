/*
 * Exercises the registration screen against the in-memory FirebaseAuth stub and Firestore. A valid
 * form creates the account and its users document, each field rule is checked on a fresh screen,
 * and an address already taken is reported. submit fills all five fields in the order username,
 * email, phone, password, confirmation, clicks register, and idles the main looper so Task
 * callbacks have run.
 */
package com.tortetro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Test
    public void validFormCreatesTheAccountAndItsDocument() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tvGoToRegister).performClick();
        Intent toRegister = shadowOf(login).getNextStartedActivity();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup().get();

        submit(register, "Inês Sá", "ines@tortetro.pt", "912345678", "segredo123", "segredo123");

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        assertEquals("ines@tortetro.pt", user.getEmail());
        // A one-element array holds the read result, since the lambda can only assign through an
        // effectively final reference.
        Usuario[] stored = new Usuario[1];
        FirebaseFirestore.getInstance().collection("users").document(user.getUid()).get()
                .addOnSuccessListener(snapshot -> stored[0] = snapshot.toObject(Usuario.class));
        // The document read also completes through a main-looper listener, so stored[0] stays null
        // until this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Inês Sá", stored[0].usuario);
        assertEquals("ines@tortetro.pt", stored[0].email);
        assertEquals("912345678", stored[0].numero);
        assertEquals(user.getUid(), stored[0].id);
        // Both id and id_usuario carry the Auth uid, and the password is not written into the
        // document.
        assertEquals(user.getUid(), stored[0].id_usuario);
        assertNull(stored[0].palavra_passe);
        assertEquals("Conta criada com sucesso!", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertTrue(register.isFinishing());
    }

    @Test
    public void fieldRulesStopAtTheFirstFailingField() {
        assertFieldError(R.id.etRegUsername, "O nome de utilizador deve conter apenas letras",
                "Ana2", "ana@tortetro.pt", "912345678", "segredo123", "segredo123");
        // Here both passwords are also under 8 characters, yet the error lands on the confirmation
        // field, so the match check runs before the length check.
        assertFieldError(R.id.etRegConfirmPassword, "As palavras-passe não coincidem",
                "Ana", "ana@tortetro.pt", "912345678", "abc", "abd");
        // 91234567 has 8 digits, one short of the minimum.
        assertFieldError(R.id.etRegPhone, "O número de telefone deve ter no mínimo 9 dígitos",
                "Ana", "ana@tortetro.pt", "91234567", "segredo123", "segredo123");
        assertFieldError(R.id.etRegPassword, "A palavra-passe deve ter no mínimo 8 caracteres",
                "Ana", "ana@tortetro.pt", "912345678", "segredo", "segredo");
    }

    @Test
    public void emailInUseIsReportedAndTheButtonComesBack() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("joao@tortetro.pt", "segredo123");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();

        submit(register, "João", "joao@tortetro.pt", "912345678", "segredo123", "segredo123");

        // The stub's ERROR_EMAIL_ALREADY_IN_USE message is English; the test expects a Portuguese
        // text with an Erro: prefix in its place.
        assertEquals("Erro: Este email já está a ser utilizado por outra conta.", ShadowToast.getTextOfLatestToast());
        assertTrue(register.findViewById(R.id.btnRegister).isEnabled());
        // After a failure the button must be enabled again and the progress bar GONE, leaving the
        // screen ready for another try.
        assertEquals(View.GONE, register.findViewById(R.id.pbRegister).getVisibility());
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    /**
     * Builds a new screen per call so one case's error or focus cannot carry into the next; form
     * holds the five values in submit's order.
     */
    private static void assertFieldError(int fieldId, String error, String... form) {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        submit(register, form[0], form[1], form[2], form[3], form[4]);
        EditText field = register.findViewById(fieldId);
        assertEquals(error, String.valueOf(field.getError()));
        assertTrue(field.hasFocus());
        assertTrue(register.findViewById(R.id.btnRegister).isEnabled());
    }

    private static void submit(RegisterActivity register, String username, String email, String phone,
                               String password, String confirmPassword) {
        ((EditText) register.findViewById(R.id.etRegUsername)).setText(username);
        ((EditText) register.findViewById(R.id.etRegEmail)).setText(email);
        ((EditText) register.findViewById(R.id.etRegPhone)).setText(phone);
        ((EditText) register.findViewById(R.id.etRegPassword)).setText(password);
        ((EditText) register.findViewById(R.id.etRegConfirmPassword)).setText(confirmPassword);
        register.findViewById(R.id.btnRegister).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
