/*
 * Checks what the two Bluetooth print screens write to a paired printer, and what they show when
 * none is paired. setUp stores the printer name in CowBufSnfStd and adds March rows for member 7,
 * a shift P row of member 8 and an April row. It also sets the period in glovalcass, which these
 * screens read instead of typed fields. printedOn bonds a device of that name, starts the screen
 * and returns the socket's bytes as text.
 */
package com.jalriza.sksharma.sqlitereglogin;

import static com.jalriza.sksharma.sqlitereglogin.Forms.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.database.sqlite.SQLiteDatabase;
import java.io.InputStream;
import java.util.Collections;
import java.util.UUID;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBluetoothDevice;

@RunWith(BackendStubRunner.class)
public class BluetoothPrintTest {

    @Before
    public void setUp() {
        SignedIn.asUser();
        SQLiteDatabase db = db();
        // The printer is found by this name among bonded devices. missingPrinterIsShownOnScreen
        // bonds none and expects the name in its message.
        db.execSQL("update CowBufSnfStd set BTPName = 'Counter-Printer'");
        db.execSQL("insert into dairymaster (DairyName) values ('Gokul Dairy')");
        db.execSQL("insert into milkcol (doc_dt,shift,cattle,mmcode,mmname,wt,fat,snf,rate,amount,bonusamt,category) values "
                + "('02-03-2024','A','C','7','Ram',10.5,4.5,8.5,30.5,320.25,5.0,'Purch'),"
                + "('03-03-2024','A','C','7','Ram',30.5,6.5,9.5,40.5,1235.25,0,'Purch'),"
                + "('03-03-2024','P','B','8','Shyam',99,7,9,50,4950,0,'Purch'),"
                + "('05-04-2024','A','C','7','Ram',11,4,8,30,330,0,'Purch')");
        db.execSQL("insert into payment (doc_dt,code,name,amount,category) values ('03-03-2024','7','Ram',100.5,'MM')");
        db.execSQL("insert into itemsale (doc_dt,code,name,itemname,amount,category) values ('04-03-2024','7','Ram','Feed',50.25,'MM')");
        // This period ends before 05-04, so the April row stays out of every printout.
        glovalcass.gfromdate = "01-03-2024";
        glovalcass.gtodate = "31-03-2024";
    }

    /** Pairs a printer named as in the settings and returns what the screen wrote to its socket. */
    private String printedOn(Class<? extends Activity> screen) throws Exception {
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(printer).setName("Counter-Printer");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(printer));
        Robolectric.buildActivity(screen).setup();
        InputStream sink = shadowOf(printer.createRfcommSocketToServiceRecord(
                UUID.fromString("00001101-0000-1000-8000-00805f9b34fb"))).getOutputStreamSink();
        byte[] bytes = new byte[sink.available()];
        sink.read(bytes);
        // Each printout must start with exactly the bytes 27, 33, 0. They are checked and dropped,
        // and the rest is decoded with the default charset.
        assertEquals(27, bytes[0]);
        assertEquals(33, bytes[1]);
        assertEquals(0, bytes[2]);
        return new String(bytes, 3, bytes.length - 3);
    }

    @Test
    public void collectionRegisterOfTheShiftIsPrinted() throws Exception {
        glovalcass.gshift = "A";
        String text = printedOn(BTMilkColListActivity.class);
        assertTrue(text, text.startsWith("          Gokul Dairy \nMilk Register\n"));
        assertTrue(text, text.contains("02-03-2024 A C 7 Ram\n   10.5  4.5  8.5  30.5   320.25\n"));
        assertTrue(text, text.contains("03-03-2024 A C 7 Ram\n"));
        assertFalse(text, text.contains("Shyam"));
        assertFalse(text, text.contains("05-04-2024"));
        // Only member 7's two shift A rows count: 10.5 + 30.5 = 41 kg and 320.25 + 1235.25 =
        // 1555.5. The averages are weighted by weight: fat 245.5/41 = 5.99 and SNF 379/41 = 9.24.
        // A plain mean of the fat would give 5.5.
        assertTrue(text, text.contains("Total Wt:41 Amount:1555.5\nTotal Member:1\nAvg Fat:5.99 Avg SNF:9.24\n"));
    }

    @Test
    public void memberBillIsPrintedWithPaymentsItemsAndNetPay() throws Exception {
        glovalcass.gmmcode = "7";
        String text = printedOn(BTBillActivity.class);
        assertTrue(text, text.contains("Milk Bill\nPeriod: 01-03-2024 - 31-03-2024\nCode: 7 Name: Ram\n"));
        // The second line holds weight, fat, SNF, rate, bonus amount and amount. The 5 is this
        // row's bonusamt.
        assertTrue(text, text.contains("02-03-2024 A C \n  10.5  4.5  8.5 30.5   5 320.25\n"));
        assertTrue(text, text.contains("03-03-2024   Payment/Advance\n"));
        assertTrue(text, text.contains("04-03-2024 IS  Feed\n"));
        assertFalse(text, text.contains("05-04-2024"));
        // Net Pay is 1555.5 − 100.5 − 50.25 = 1404.75. Bonus 5 comes only from the 02-03 row.
        assertTrue(text, text.contains("Total Wt:41 Bonus:5\nMilk Amount:1555.5\nPayment Amount:100.5\n"
                + "Item Sale Amount:50.25\nNet Pay:1404.75\n"));
    }

    @Test
    public void missingPrinterIsShownOnScreen() {
        glovalcass.gshift = "A";
        Activity screen = Robolectric.buildActivity(BTMilkColListActivity.class).setup().get();
        // Nothing is bonded in this test, so the screen shows the missing printer instead of
        // printing.
        assertEquals("Paired Printer Counter-Printer Not Found.", text(screen, R.id.lblPrinterName));
    }
}
