package com.jalriza.sksharma.sqlitereglogin;

import android.database.Cursor;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Milk collection by fat and SNF (ColType "1"): MilkColDailyRate's entry screen, with the rate taken
 * from the ratemaster rows RateChart stores for the entry's cattle, category, fat and SNF, at the
 * latest wef not after the entry's date. Amount = weight x rate.
 */
public class MilkCol extends MilkColDailyRate {

    EditText _txtcattle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _txtcattle = (EditText) findViewById(R.id.txtcattle);
        // the rate charts store cattle in upper case
        _txtcattle.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
    }

    @Override
    int layoutId() {
        return R.layout.activity_milkcol;
    }

    @Override
    String colScreen() {
        return "MilkCol";
    }

    @Override
    String cattle() {
        return _txtcattle.getText().toString().trim();
    }

    // the chart's column beside fat, and the entry's value for it: RateChart keeps SNF in FromSnf
    String chart() {
        return "fromsnf = ?";
    }

    String chartValue() {
        return _txtsnf.getText().toString().trim();
    }

    @Override
    void rate() {
        String docDt = _txtdoc_dt.getText().toString().trim();
        String wef = "datetime(substr(wef, 7, 4) || '-' || substr(wef, 4, 2) || '-' || substr(wef, 1, 2))";
        db = openHelper.getReadableDatabase();
        Cursor cur = db.rawQuery("select FatKgRate from ratemaster where cattle = ? and category = ? and fromfat = ? and " + chart() +
                " and " + wef + " <= datetime(substr(?, 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) order by " + wef + " desc limit 1",
                new String[]{cattle(), category, _txtfat.getText().toString().trim(), chartValue(), docDt, docDt, docDt});
        String wt = _txtwt.getText().toString().trim();
        if (cur.moveToFirst()) {
            _txtrate.setText(cur.getString(0));
            _txtamount.setText(wt.isEmpty() ? "" : precision.format(Double.parseDouble(wt) * cur.getDouble(0)));
        } else {
            _txtrate.setText("");
            _txtamount.setText("");
            Toast.makeText(this, "Rate not found.", Toast.LENGTH_SHORT).show();
        }
        cur.close();
    }
}
