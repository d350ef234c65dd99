/*
 * Signs an existing e-mail account in and records the typed name for it. signIn checks that all
 * three fields are filled, then calls Firebase Auth. Only on success are the user's name and city
 * written and MainProduct opened. A failure just shows a toast and writes nothing.
 */
package com.zenretro.maqary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.muddzdev.styleabletoastlibrary.StyleableToast;

/**
 * Signs a user in with e-mail and password, writes their "users/<uid>" record with the name and
 * an empty city, then opens MainProduct, which sends them to Setting to pick a place.
 */
public class Login extends AppCompatActivity {
    private EditText editText_name, editText_email, editText_password;
    private Button btn_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getSupportActionBar().setTitle("التسجيل مع Top Ads");
        editText_name = findViewById(R.id.edit_name);
        editText_email = findViewById(R.id.edit_email);
        editText_password = findViewById(R.id.edit_password);
        btn_login = findViewById(R.id.bt_login);
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signIn();
            }
        });
    }

    private void signIn() {
        final String name = editText_name.getText().toString().trim();
        String email = editText_email.getText().toString().trim();
        // The password is not trimmed, unlike name and email, so leading or trailing spaces count
        // as part of it.
        String password = editText_password.getText().toString();
        // An empty field stops here, before any network call.
        if (name.isEmpty() || email.isEmpty() || password.isEmpty()) {
            StyleableToast.makeText(Login.this, "أدخل جميع البيانات", R.style.exampletoast).show();
            return;
        }
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password).addOnSuccessListener(new OnSuccessListener<AuthResult>() {
            @Override
            public void onSuccess(AuthResult authResult) {
                DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("users").child(authResult.getUser().getUid());
                // Each field is set on its own child, so other children under users/<uid> are
                // kept; mcity, however, is reset to an empty string on every sign-in.
                databaseReference.child("mName").setValue(name);
                databaseReference.child("mcity").setValue("");
                startActivity(new Intent(Login.this, MainProduct.class));
                // Finishing removes Login from the back stack, so Back from MainProduct does not
                // return to the form.
                finish();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                StyleableToast.makeText(Login.this, "فشل التسجيل، تأكد من البريد الإلكتروني", R.style.exampletoast).show();
            }
        });
    }
}
