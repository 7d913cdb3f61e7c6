/*
 * Prints the collection register for one shift and period, and holds printData, which
 * BTBillActivity reuses. onCreate reads the dairy name, lists every milkcol row of
 * glovalcass.gfromdate to gtodate and gshift in two 32-column lines each, appends totals from the
 * same filter, and passes the whole text to printData. printData finds the printer name in the
 * settings, writes the text over a Bluetooth socket and returns a status line for the label.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import java.io.OutputStream;
import java.text.NumberFormat;
import java.util.UUID;

/**
 * Prints the milk register of glovalcass.gfromdate to gtodate and gshift (as dailycollection's PDF
 * lists it) on the Bluetooth printer named in the settings. Back returns to the caller, which
 * started this screen without finishing.
 */
public class BTMilkColListActivity extends AppCompatActivity {

    SQLiteOpenHelper openHelper;
    SQLiteDatabase db;
    TextView lblPrinterName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_btprint);
        lblPrinterName = (TextView) findViewById(R.id.lblPrinterName);
        openHelper = new DatabaseHelper(this);
        db = openHelper.getReadableDatabase();

        String[] periodArgs = new String[]{glovalcass.gfromdate, glovalcass.gtodate, glovalcass.gshift};
        // Shared by the list and the totals queries, so both cover the same rows; ?3 is the shift.
        String where = " where " + DatabaseHelper.PERIOD + " and shift = ?3 ";

        String mDairyName = "";
        Cursor cursor = db.rawQuery("select dairyname from Dairymaster", null);
        if (cursor.moveToNext()) {
            mDairyName = cursor.getString(0);
        }
        cursor.close();

        String msg = "          " + mDairyName + " \n";
        msg += "Milk Register\n";
        msg += "Period: " + glovalcass.gfromdate + " - " + glovalcass.gtodate + "\n";
        msg += "Shift: " + glovalcass.gshift + "\n";
        msg += "--------------------------------\n";
        msg += "Date       A/P C/B Code Name\n";
        msg += "    Wt.  FAT  SNF  Rate   Amount\n";
        // Casting the code sorts numerically, so 10 follows 9 instead of preceding 2.
        Cursor crs = db.rawQuery("SELECT doc_dt,shift,ifnull(cattle,''),mmcode,mmname,wt,fat,snf,rate,amount FROM milkcol" + where + " order by cast(mmcode as integer)", periodArgs);
        while (crs.moveToNext()) {
            msg += crs.getString(0) + " " + crs.getString(1) + " " + crs.getString(2) + " " + crs.getString(3) + " " + crs.getString(4) + "\n";
            // Widths 7+5+5+6+9 fill the 32-column line.
            msg += String.format("%7s%5s%5s%6s%9s", crs.getString(5), crs.getString(6), crs.getString(7), crs.getString(8), crs.getString(9)) + "\n";
        }
        crs.close();
        msg += "--------------------------------\n";
        // Fat and SNF averages are weighted by weight: 10 kg at 4.0 and 30 kg at 6.0 give
        // (40+180)/40 = 5.5. With no rows the division is NULL and ifnull reports 0.
        Cursor cur_total = db.rawQuery("SELECT ifnull(sum(Wt), 0), ifnull(sum(amount), 0), count(distinct mmcode), ifnull(sum(wt*fat) / sum(wt), 0), ifnull(sum(wt*snf) / sum(wt), 0) FROM milkcol" + where, periodArgs);
        cur_total.moveToNext();
        // Uses the device locale, so 5.5 prints as 5.50 with that locale's decimal separator.
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMinimumFractionDigits(2);
        nf.setMaximumFractionDigits(2);
        msg += "Total Wt:" + cur_total.getString(0) + " Amount:" + cur_total.getString(1) + "\n";
        msg += "Total Member:" + cur_total.getString(2) + "\n";
        msg += "Avg Fat:" + nf.format(cur_total.getDouble(3)) + " Avg SNF:" + nf.format(cur_total.getDouble(4)) + "\n";
        msg += "\n\n \n\n ";
        cur_total.close();

        lblPrinterName.setText(printData(db, msg));
    }

    /**
     * Sends msg to the paired printer named CowBufSnfStd.BTPName, as MilkColDailyRate does: RFCOMM
     * serial port, ESC ! 0, then the text. Returns what to show on screen.
     */
    static String printData(SQLiteDatabase db, String msg) {
        // Used when the settings table has no row or an empty BTPName.
        String mBTPName = "MHT-P5801";
        Cursor cur = db.rawQuery("select BTPName from CowBufSnfStd", null);
        // Only the first row of CowBufSnfStd is consulted.
        if (cur.moveToNext() && !cur.getString(0).isEmpty()) {
            mBTPName = cur.getString(0);
        }
        cur.close();

        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A null adapter means the device has no Bluetooth.
        if (bluetoothAdapter == null) {
            return "No Bluetooth Printer found.";
        }
        BluetoothSocket bluetoothSocket = null;
        try {
            // Only bonded devices are searched; the first whose name matches is used, and calling
            // equals on mBTPName tolerates devices with no name.
            for (BluetoothDevice pairedDevice : bluetoothAdapter.getBondedDevices()) {
                if (mBTPName.equals(pairedDevice.getName())) {
                    // Standard SerialPortService ID
                    bluetoothSocket = pairedDevice.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805f9b34fb"));
                    bluetoothSocket.connect();
                    OutputStream outputStream = bluetoothSocket.getOutputStream();
                    // ESC ! 0: reset print mode
                    outputStream.write(new byte[]{27, 33, 0});
                    outputStream.write(msg.getBytes());
                    bluetoothSocket.close();
                    return "Printed on " + mBTPName + ".";
                }
            }
        } catch (Exception ex) {
            // Any failure from connect, the stream or the write lands here; the socket is closed
            // if it was created, and close errors are ignored.
            if (bluetoothSocket != null) {
                try {
                    bluetoothSocket.close();
                } catch (Exception ignored) {
                }
            }
            return "Printer " + mBTPName + " not connected.";
        }
        // Reached when no bonded device has the name, including when none are bonded.
        return "Paired Printer " + mBTPName + " Not Found.";
    }
}
