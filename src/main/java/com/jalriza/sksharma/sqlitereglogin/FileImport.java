package com.jalriza.sksharma.sqlitereglogin;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Imports collection entries from the file FileChooser picked (glovalcass.gFlePath) into dpimport.
 * Each line is one entry of 11 comma-separated fields in dpimport's column order: doc_dt
 * (dd-MM-yyyy), Shift (A/P), Cattle (C/B), MMCode, MMName, Wt, Fat, Snf, CLR, rate, Amount.
 */
public class FileImport extends AppCompatActivity {

    SQLiteOpenHelper openHelper;
    SQLiteDatabase db;
    TextView _txtfilepath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fileimport);
        _txtfilepath = (TextView) findViewById(R.id.txtfilepath);
        openHelper = new DatabaseHelper(this);
        if (!glovalcass.gFlePath.isEmpty()) {
            _txtfilepath.setText(glovalcass.gFlePath);
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MnuActivity.class));
        finish();
    }

    // FileChooser starts this screen again, with the picked path, or without it on Back.
    public void browse(View view) {
        startActivity(new Intent(this, FileChooser.class));
        finish();
    }

    public void importfile(View view) {
        db = openHelper.getWritableDatabase();
        int count = 0;
        try (BufferedReader reader = new BufferedReader(new FileReader(glovalcass.gFlePath))) {
            String line;
            while ((line = reader.readLine()) != null) {
                db.execSQL("insert into dpimport (doc_dt,Shift,Cattle,MMCode,MMName,Wt,Fat,Snf,CLR,rate,Amount) values (?,?,?,?,?,?,?,?,?,?,?)",
                        line.split(","));
                count++;
            }
            Toast.makeText(this, count + " entries imported.", Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            Toast.makeText(this, "Unable to import file. " + count + " entries imported.", Toast.LENGTH_SHORT).show();
        }
    }
}
