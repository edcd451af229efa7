/*
 * Sign-in screen. It reads account id, parent id and password, and if any is empty it refuses with
 * the fill_all toast. Otherwise it stores the three values through the preferences helper and
 * opens SessionActivity. The helper is initialized in onCreate, before any click can write through
 * it.
 */
package com.torvotro.glodeveloper.singleassettracking;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class LoginActivity extends AppCompatActivity {
    EditText etaccid, etpid, etpwd;
    Button btnlogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        CommonSharedpreference.initialize(getApplicationContext());

        etaccid = findViewById(R.id.accountid);
        etpid = findViewById(R.id.parentid);
        etpwd = findViewById(R.id.password);
        btnlogin = findViewById(R.id.login);

        btnlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String accid = etaccid.getText().toString().trim();
                String pid = etpid.getText().toString().trim();
                // Unlike the two ids, the password is not trimmed, so a password of a single space
                // passes the empty check and is stored with the space.
                String pwd = etpwd.getText().toString();
                if (accid.equals("") || pid.equals("") || pwd.equals("")) {
                    Toast.makeText(LoginActivity.this, R.string.fill_all, Toast.LENGTH_LONG).show();
                    return;
                }
                // SelectionActivity.loadStops later reads accountid back from MYPREFS to build the
                // stop-list request.
                CommonSharedpreference.writeKeyString("accountid", accid);
                CommonSharedpreference.writeKeyString("u_name", pid);
                CommonSharedpreference.writeKeyString("u_pwd", pwd);
                startActivity(new Intent(LoginActivity.this, SessionActivity.class));
            }
        });
    }
}
