/*
 * Drives the item report screens with rows written straight into the local database, presses Show,
 * and reads the text of the PDF that the screen hands to the viewer. Each check traces how the
 * report filters the rows by period, member code and category, and how it totals them. The bill
 * screen also takes a payment row from the stubbed server. Further checks cover input checks,
 * printing from the bill, and the back-button exit when a screen is reached from collection.
 */
package com.jalriza.sksharma.sqlitereglogin;

import static com.jalriza.sksharma.sqlitereglogin.Forms.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(BackendStubRunner.class)
public class ItemReportsTest {

    /**
     * Every test runs as a signed-in regular user, and pdfViewer is called before any report
     * screen opens so that viewed() can later read back the generated file.
     */
    @Before
    public void signIn() throws Exception {
        SignedIn.asUser();
        pdfViewer();
    }

    @Test
    public void itemStockShowsOpeningPurchaseSaleAndClosingPerItem() throws Exception {
        // Purchases and sales dated before 01-01-2024 form the opening balance. For Feed that is
        // 100 - 30 = 70, plus 50 bought and minus 5 sold in the period, giving 115. Salt opens at
        // 10 - 2 = 8 and has no movement in January.
        SQLiteDatabase db = db();
        db.execSQL("insert into itempurch (doc_dt,code,name,itemname,wt,amount) values ('05-12-2023','7','Gopal','Feed',100,0),('06-12-2023','7','Gopal','Salt',10,0),('03-01-2024','7','Gopal','Feed',50,0)");
        db.execSQL("insert into itemsale (doc_dt,code,name,itemname,wt,amount,category) values ('20-12-2023','5','Shyam','Feed',30,0,'RP'),('21-12-2023','5','Shyam','Salt',2,0,'RP'),('04-01-2024','5','Shyam','Feed',5,0,'RP')");
        Activity screen = open(itemstock.class, "01-01-2024", "31-01-2024");
        screen.findViewById(R.id.btnShow).performClick();
        String pdf = viewed(screen, "A_ItemStock.pdf");
        assertTrue(pdf, pdf.contains("ItemName OpeBal Purchase Sale ClosingBal\nFeed 70 50 5 115\nSalt 8 0 0 8\n"));
    }

    @Test
    public void backTwiceLeavesTheStockReportOpenedFromCollection() {
        // The same exit rule is checked on each of three report screens. The flag is set again
        // before each one is opened.
        for (Class<? extends Activity> report : java.util.Arrays.asList(itemstock.class, itemsalereport.class, dailycollection.class)) {
            glovalcass.gfromcol = "milkcol";
            Activity screen = open(report, "", "");
            // With gfromcol set to "milkcol", one back press is not enough and the second one
            // finishes the screen.
            screen.onBackPressed();
            screen.onBackPressed();
            assertTrue(report.getName(), screen.isFinishing());
        }
    }

    @Test
    public void itemSaleBillShowsThePartysSalesAndPaymentsWithBalances() throws Exception {
        // Only code 5 rows in category RP count toward the sale bill. The MM row for 999 and
        // Mohan's row for 777 must stay out of it.
        SQLiteDatabase db = db();
        db.execSQL("insert into itemsale (doc_dt,code,name,itemname,rate,wt,amount,remark,category) values "
                + "('20-12-2023','5','Shyam','Feed',50,10,500,'','RP'),('05-01-2024','5','Shyam','Feed',20,10,200,'bags','RP'),"
                + "('28-12-2023','5','Shyam','Cow Milk (Morning)',40,2,80,'','RP'),('05-01-2024','5','Shyam','Feed',20,1,999,'','MM'),"
                + "('05-01-2024','6','Mohan','Feed',20,1,777,'','RP')");
        db.execSQL("insert into payment (doc_dt,code,name,drcr,amount,category) values ('22-12-2023','5','Shyam','D',100,'RP'),"
                + "('23-12-2023','5','Shyam','C',200,'RP'),('06-01-2024','5','Shyam','C',150,'RP'),('07-01-2024','5','Shyam','D',50,'RP')");
        // Opening balance is the sale of 500 on 20-12 plus the debit of 100, minus the credit of
        // 200, which gives 400. In the period, Dr = 80 + 200 + 50 = 330 and Cr = 150, so ClBal =
        // 400 + 330 - 150 = 580.0.
        Activity screen = open(itemsale_bill.class, "28-12-2023", "10-01-2024");
        type(screen, R.id.txtmmcode, "5");
        ((RadioButton) screen.findViewById(R.id.rbsale)).setChecked(true);
        screen.findViewById(R.id.btnShow).performClick();
        String pdf = viewed(screen, "A_ItemSaleBill.pdf");
        assertTrue(pdf, pdf.contains("Code: 5 Name: Shyam\n \n \nDate Item Name Weight Rate Amount Remark\n"
                + "28-12 Cow Milk (Morning) 2 40 80\n05-01 Feed 10 20 200 bags\n06-01 0 0 150 Payment/Advance\n07-01 0 0 50 Payment/Advance\n"
                + "Ope Bal:400     Dr:330     Cr:150     ClBal:580.0\n"));
        ((RadioButton) screen.findViewById(R.id.rbpurch)).setChecked(true);
        screen.findViewById(R.id.btnShow).performClick();
        pdf = viewed(screen, "A_ItemSaleBill.pdf");
        assertTrue(pdf, pdf.contains("Remark\n05-01 Feed 1 20 999\nOpe Bal:0     Dr:999     Cr:0     ClBal:999.0\n"));

        // Print hands the typed member code over through glovalcass.gmmcode and opens the
        // Bluetooth bill screen.
        screen.findViewById(R.id.btnprint).performClick();
        Intent print = shadowOf(screen).getNextStartedActivity();
        assertEquals(BTBillActivity.class.getName(), print.getComponent().getClassName());
        assertEquals("5", glovalcass.gmmcode);
    }

    @Test
    public void viewOnlyItemSaleBillTakesThePartysPaymentsFromTheServer() throws Exception {
        // A view-only user gets payments from the server instead of the local payment table, so
        // the payment is uploaded through the stub and only the sale row goes into the database.
        SignedIn.asViewOnlyUser("viewonly.itembill@test.example");
        Bills.upload("payment", "keyemail=" + glovalcass.keyemail + "&doc_dt=06-01-2024&drcr=C&mmcode=5&mmname=Shyam&amount=150&remark=&category=RP");
        db().execSQL("insert into itemsale (doc_dt,code,name,itemname,rate,wt,amount,remark,category) values ('05-01-2024','5','Shyam','Feed',20,10,200,'bags','RP')");
        Activity screen = open(itemsale_bill.class, "28-12-2023", "10-01-2024");
        type(screen, R.id.txtmmcode, "5");
        ((RadioButton) screen.findViewById(R.id.rbsale)).setChecked(true);
        screen.findViewById(R.id.btnShow).performClick();
        // The main looper has to run before the PDF is read so that the server reply has reached
        // the screen. Otherwise the 06-01 payment line would be missing.
        shadowOf(Looper.getMainLooper()).idle();
        String pdf = viewed(screen, "A_ItemSaleBill.pdf");
        assertTrue(pdf, pdf.contains("05-01 Feed 10 20 200 bags\n06-01 0 0 150 Payment/Advance\n"));
    }

    @Test
    public void itemRegistersListThePeriodsRowsInDateOrderWithTotals() throws Exception {
        SQLiteDatabase db = db();
        // The purchase register for code 7 keeps only the rows between 28-12-2023 and 10-01-2024.
        // The 27-12 Feed row and Hari's code 8 row drop out, which leaves 20 + 200 = 220.
        db.execSQL("insert into itempurch (doc_dt,code,name,itemname,rate,unit,wt,amount) values ('05-01-2024','7','Gopal','Feed',20,'Kg',10,200),"
                + "('28-12-2023','7','Gopal','Salt',5,'Kg',4,20),('03-01-2024','8','Hari','Feed',20,'Kg',1,20),('27-12-2023','7','Gopal','Feed',20,'Kg',1,20)");
        db.execSQL("insert into itemsale (doc_dt,code,name,itemname,rate,unit,wt,amount,category) values ('05-01-2024','5','Shyamsundar Prasad Chaurasia','Feed',20,'Kg',2,40,'RP'),"
                + "('28-12-2023','6','Mohan','Salt',5,'Kg',1,5,'MM'),('11-01-2024','6','Mohan','Salt',5,'Kg',1,5,'MM')");
        Activity purch = open(itempurchreport.class, "28-12-2023", "10-01-2024");
        type(purch, R.id.txtmmcode, "7");
        purch.findViewById(R.id.btnShow).performClick();
        String pdf = viewed(purch, "A_ItemRegiser.pdf");
        assertTrue(pdf, pdf.contains("Item Purchase Register (Purch)\nPeriod: 28-12-2023 - 10-01-2024\n \n \nDate Code Name ItemName Qty Unit Rate Amount\n"
                + "28-12-2023 7 Gopal Salt 4 Kg 5 20\n05-01-2024 7 Gopal Feed 10 Kg 20 200\nTotal: 220\n"));

        // With no code typed, the sale register lists every member's sales in the period. That
        // gives a quantity of 1 + 2 = 3 and an amount of 5 + 40 = 45, and the 11-01 row is
        // excluded. The long name is cut, and its tail runs onto the next line of the PDF text.
        Activity sale = open(itemsalereport.class, "28-12-2023", "10-01-2024");
        sale.findViewById(R.id.btnShow).performClick();
        pdf = viewed(sale, "A_ItemRegiser.pdf");
        assertTrue(pdf, pdf.contains("Item Sale Register (Purch)\nPeriod: 28-12-2023 - 10-01-2024\n \n \nDate Code Name ItemName Qty Unit Rate Amount\n"
                + "28-12-2023 6 Mohan Salt 1 Kg 5 5\n05-01-2024 5 Shyamsundar Prasad Feed 2 Kg 20 40\nChaura\n                          Total: 3 45\n"));
    }

    @Test
    public void itemReportsRefuseEmptyDatesAndTheBillAnEmptyCode() throws Exception {
        // Each of the four screens must refuse blank dates with both a toast and an error on the
        // from-date field.
        for (Class<? extends Activity> report : java.util.Arrays.asList(itemstock.class, itempurchreport.class, itemsalereport.class, itemsale_bill.class)) {
            Activity screen = open(report, "", "");
            screen.findViewById(R.id.btnShow).performClick();
            assertEquals("Fill proper values.", ShadowToast.getTextOfLatestToast());
            assertEquals("Please enter vailid date.", error(screen, R.id.txtfromdt));
        }
        Activity bill = open(itemsale_bill.class, "01-01-2024", "31-01-2024");
        bill.findViewById(R.id.btnShow).performClick();
        assertEquals("Please enter vailid member code.", error(bill, R.id.txtmmcode));
        // Pending intents are cleared first so the null check below proves that print with no code
        // opens nothing.
        shadowOf(bill).clearNextStartedActivities();
        bill.findViewById(R.id.btnprint).performClick();
        assertNull(shadowOf(bill).getNextStartedActivity());
    }
}
