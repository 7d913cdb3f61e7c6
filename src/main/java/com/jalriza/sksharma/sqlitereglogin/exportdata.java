/*
 * Exports the milk collection entries between two chosen dates to a comma-separated file. The two
 * date fields take no typing: tapping one opens a date picker that writes dd-MM-yyyy text. The
 * Export button runs register, which needs both dates before validatesucess queries milkcol and
 * writes A_Export.csv. Back presses pick a menu from the shared flags in glovalcass.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The activity itself listens only for taps on the two date fields; the button has its own
 * listener.
 */
public class exportdata extends Activity implements View.OnClickListener {

    EditText _txtfromdt,_txttodt;
    Button _btnshow;
    String  v_todt,v_fromdt,mDairyName,mDairyMobile,category,
            mmcount,mavgfat,mavgsnf;
    SQLiteDatabase db;
    SQLiteOpenHelper openHelper;
    Cursor cursor;
    EditText fromDateEtxt, toDateEtxt,_txtshift;
    private DatePickerDialog fromDatePickerDialog, toDatePickerDialog;
    private SimpleDateFormat dateFormatter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the daily collection layout, relabelling its button as Export below.
        setContentView(R.layout.activity_dailycollection);
        openHelper=new DatabaseHelper(this);
        db=openHelper.getReadableDatabase();

        _btnshow=(Button)findViewById(R.id.btnShow);
        _txtfromdt = (EditText) findViewById(R.id.txtfromdt);
        _txttodt = (EditText) findViewById(R.id.txttodt);
        _btnshow.setText("Export");

        // The export query's substr calls rely on this layout: day at characters 1–2, month at
        // 4–5, year at 7–10.
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        findViewsById();

        setDateTimeField();

        _btnshow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                register();
            }

        });


    }
    private void findViewsById() {
        fromDateEtxt = (EditText) findViewById(R.id.txtfromdt);
        // TYPE_NULL keeps the soft keyboard from opening, so dates enter only through the pickers.
        fromDateEtxt.setInputType(InputType.TYPE_NULL);
        fromDateEtxt.requestFocus();

        toDateEtxt = (EditText) findViewById(R.id.txttodt);
        toDateEtxt.setInputType(InputType.TYPE_NULL);
    }

    private void setDateTimeField() {
        fromDateEtxt.setOnClickListener(this);
        toDateEtxt.setOnClickListener(this);

        // Both pickers open on today's date.
        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // DatePicker supplies a zero-based month, the same convention Calendar.set uses,
                // so no adjustment is needed.
                newDate.set(year, monthOfYear, dayOfMonth);
                fromDateEtxt.setText(dateFormatter.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        toDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                toDateEtxt.setText(dateFormatter.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

    }

    @Override
    public void onClick(View view) {
        // Views are compared by reference, which works because only these two fields have the
        // activity as their listener.
        if (view == fromDateEtxt) {
            fromDatePickerDialog.show();
        } else if (view == toDateEtxt) {
            toDatePickerDialog.show();
        }
    }



    public void register()
    {
        inatialize();
        if (!validate())
        {
            Toast.makeText(this, "Fill proper values.", Toast.LENGTH_SHORT).show();
        }
        else
        {
            validatesucess();
        }
    }
    public void validatesucess() {
        db = openHelper.getWritableDatabase();
        // The raw field text is bound into DatabaseHelper.PERIOD as from date, then to date. The
        // order clause rebuilds each dd-MM-yyyy doc_dt as yyyyMMdd, so rows sort by calendar date
        // rather than by day number, then by shift, then by MMCode as a number, so 9 comes before
        // 10.
        String q_fromdt = _txtfromdt.getText().toString();
        String q_todt = _txttodt.getText().toString();
        // the period's entries, one a line, in the 11 fields FileImport reads back
        Cursor data = db.rawQuery("select doc_dt,Shift,Cattle,MMCode,MMName,Wt,Fat,Snf,CLR,rate,Amount from milkcol where " + DatabaseHelper.PERIOD +
                " order by substr(doc_dt, 7, 4) || substr(doc_dt, 4, 2) || substr(doc_dt, 1, 2), shift, cast(mmcode as integer)",
                new String[]{q_fromdt, q_todt});
        // With no rows nothing is written, and any earlier export file is left as it was.
        if (data.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "No data found for show.", Toast.LENGTH_LONG).show();
        } else {
            // The file sits at the root of external storage; FileWriter without append replaces an
            // existing file of that name.
            File file = new File(Environment.getExternalStorageDirectory(), "A_Export.csv");
            try {
                FileWriter writer = new FileWriter(file);
                while (data.moveToNext()) {
                    for (int i = 0; i < 11; i++) {
                        // A null column becomes an empty field, so each line always has 11 fields,
                        // separated by 10 commas.
                        writer.write((i == 0 ? "" : ",") + (data.isNull(i) ? "" : data.getString(i)));
                    }
                    writer.write("\n");
                }
                writer.close();
                Toast.makeText(getApplicationContext(), "Exported to " + file.getPath(), Toast.LENGTH_LONG).show();
            } catch (IOException e) {
                Toast.makeText(getApplicationContext(), "Unable to export.", Toast.LENGTH_LONG).show();
            }
        }
        data.close();

        // Runs after every outcome, whether the period was empty, the export worked or writing
        // failed, so the user always lands on MnuReports.
        startActivity(new Intent(this, MnuReports.class));
    }

    public boolean validate()
    {
        boolean valid=true;
        if (v_fromdt.isEmpty())
        {
            _txtfromdt.setError("Please enter vailid date.");
            valid=false;
        }
        if (v_todt.isEmpty())
        {
            _txttodt.setError("Please enter vailid date.");
            valid=false;
        }

        return valid;
    }
    public void inatialize()
    {
        v_fromdt=_txtfromdt.getText().toString().trim();
        v_todt=_txttodt.getText().toString().trim();
    }

    private static long back_pressed;
    @Override
    public void onBackPressed() {
        // Same 2000 ms window on a static time shared by instances. Outside the basic path, when
        // glovalcass.gfromcol is "milkcol" the first press only records the time, so a second
        // press within 2 s performs the default back; any other value clears gfromcol and opens
        // MnuReports. The time is recorded only in the "milkcol" case.
        if (back_pressed + 2000 > System.currentTimeMillis()) super.onBackPressed();
        else
        {
            if (glovalcass.gActivityName.equals("basic")) {
                startActivity(new Intent(this, MnuBasic.class));
                finish();
            } else {
                if (!glovalcass.gfromcol.equals("milkcol")) {
                    glovalcass.gfromcol = "";
                    startActivity(new Intent(this, MnuReports.class));
                    finish();
                }
                else back_pressed = System.currentTimeMillis();
            }
        }
    }
}
