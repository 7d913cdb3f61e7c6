/*
 * Activity that only shows the activity_jsontest layout on create; it keeps no state and defines
 * no handlers.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class jsontest extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jsontest);
    }
}
