/*
 * Login screen that checks the typed email and password against the local register table and opens
 * the main menu on a match. The database is opened once in onCreate, used by every login click,
 * and closed in onDestroy.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class logintest extends AppCompatActivity {

    Button _btnLogin;
    EditText _txtEmail, _txtPass;

    Cursor cursor;

    SQLiteOpenHelper openHelper;
    SQLiteDatabase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logintest);

        openHelper = new DatabaseHelper(this);
        db = openHelper.getReadableDatabase();

        _btnLogin = (Button) findViewById(R.id.btnLogin);
        _txtEmail = (EditText) findViewById(R.id.txtEmail);
        _txtPass = (EditText) findViewById(R.id.txtPass);

        _btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String email = _txtEmail.getText().toString();
                String password = _txtPass.getText().toString();

                // Values are bound as parameters and compared exactly as typed, with no trimming.
                // SQLite column names ignore case, so Email and email name the same column.
                cursor = db.rawQuery("SELECT email,password  FROM register WHERE Email=? AND Password=?", new String[]{email, password});

                if (cursor != null) {
                    // Any matching row counts as success; the first row's email goes into the
                    // toast, and this screen stays in the back stack.
                    if (cursor.getCount() > 0 ) {
                        cursor.moveToNext();
                       String _tmpuser = cursor.getString(0);
                        Intent intent = new Intent(logintest.this, mainmenu.class);
                        startActivity(intent);
                        Toast.makeText(getBaseContext(), "Login Sucessfullyz"  + _tmpuser, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Invalid Login za", Toast.LENGTH_LONG).show();
                    }
                    // Each click closes its own cursor, so repeated attempts leave none open.
                    cursor.close();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The helper is closed before the superclass call, ending the database opened in onCreate.
        openHelper.close();
        super.onDestroy();
    }
}
