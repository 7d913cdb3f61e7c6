/*
 * Shows the activity_milkman layout; createPDF takes a View, so it can serve as a click handler,
 * and only shows a "Dir: " toast.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

public class pdfmilkman extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_milkman);


    }

    public void createPDF(View v)
    {
        Toast.makeText(getApplicationContext(), "Dir: ",Toast.LENGTH_LONG).show();

    }
}
