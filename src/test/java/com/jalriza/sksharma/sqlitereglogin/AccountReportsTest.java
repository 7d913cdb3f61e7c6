/*
 * Tests the report screens by seeding tables, typing a date range, pressing Show and reading back
 * the text of the PDF each report writes, all through the Forms helpers. Before each test the user
 * is signed in and Forms' pdfViewer is called. Each expected text is checked as a substring, so
 * headers outside it do not matter.
 */
package com.jalriza.sksharma.sqlitereglogin;

import static com.jalriza.sksharma.sqlitereglogin.Forms.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.widget.RadioGroup;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(BackendStubRunner.class)
public class AccountReportsTest {

    @Before
    public void signIn() throws Exception {
        SignedIn.asUser();
        pdfViewer();
    }

    /**
     * Opens the report and fills the from date, plus the to date unless to is null, then returns
     * the text of the PDF named pdfName as viewed after Show. The ledger summary takes a single
     * as-on date and also needs the rp radio button checked.
     */
    private static String show(Class<? extends Activity> report, String from, String to, String pdfName) throws Exception {
        Activity screen = Robolectric.buildActivity(report).setup().get();
        type(screen, R.id.txtfromdt, from);
        if (to != null) {
            type(screen, R.id.txttodt, to);
        }
        if (report == AcoountLedgerSummaryReport.class) {
            ((RadioGroup) screen.findViewById(R.id.radioGroup)).check(R.id.rp);
        }
        screen.findViewById(R.id.btnShow).performClick();
        return viewed(screen, pdfName);
    }

    @Test
    public void dayBookListsThePeriodsPaymentsInDateOrderWithTotalsAndBalance() throws Exception {
        // The 11-01-2024 row falls after the range and is left out.
        db().execSQL("insert into payment (doc_dt,code,name,drcr,amount,category) values ('05-01-2024','5','Shyam','C',300,'RP'),"
                + "('28-12-2023','5','Shyam','D',100,'RP'),('02-01-2024','1','Rent','D',50,'AH'),('11-01-2024','5','Shyam','D',9,'RP')");
        String pdf = show(DayBookReport.class, "28-12-2023", "10-01-2024", "A_DayBook.pdf");
        // Rows come in calendar order across the year end, 28-12-2023 before 02-01-2024, which
        // plain string order of dd-MM-yyyy would not give. D amounts fill the first column and C
        // amounts the second, and the balance is 300 - 150 = 150.
        assertTrue(pdf, pdf.contains("28-12-2023 Shyam RP 100 0\n02-01-2024 Rent AH 50 0\n05-01-2024 Shyam RP 0 300\nTotal 150 300\nBalance: 150\n"));
    }

    @Test
    public void headStatementListsOnlyTheHeadsLedgersWithPaymentsDrAndReceiptsCr() throws Exception {
        SQLiteDatabase db = db();
        db.execSQL("insert into acheadmaster (groupnm,achead) values ('Direct Expenses','Rent A/c')");
        // Ram and Gopal are not AH ledgers of Rent A/c, so neither they nor the milk and item
        // purchase rows appear, even though Ram shares code 1 with Landlord.
        db.execSQL("insert into milkman (MMCode,MMName,category,achead,groupnm) values ('1','Landlord','AH','Rent A/c','Direct Expenses'),('1','Ram','MM','',''),('7','Gopal','VE','','')");
        db.execSQL("insert into payment (doc_dt,code,name,drcr,amount,category) values ('05-01-2024','1','Landlord','D',500,'AH'),('06-01-2024','1','Landlord','C',120,'AH')");
        db.execSQL("insert into milkcol (doc_dt,Shift,MMCode,MMName,Wt,Amount,category) values ('05-01-2024','M','1','Ram',10,300,'Purch')");
        db.execSQL("insert into itempurch (doc_dt,code,name,itemname,amount) values ('05-01-2024','7','Gopal','Feed',200)");
        String pdf = show(AcoountHeadReport.class, "01-01-2024", "31-01-2024", "A_AcHead.pdf");
        // The balance is receipts minus payments, 120 - 500 = -380.
        assertTrue(pdf, pdf.contains("Ledger Ledger Name Amount Amount\nCode Dr. Cr.\n1 Landlord 500 120\nTotal 500 120\nBalance: -380\n"));
    }

    @Test
    public void ledgerListsThePartysDebitsAndCreditsInDateOrder() throws Exception {
        Activity empty = open(AcoountLedgerReport.class, "01-01-2024", "31-01-2024");
        empty.findViewById(R.id.btnShow).performClick();
        // With no rows nothing is started with the PDF name, and only the no-data toast shows.
        assertFalse(started(empty).toString().contains("A_AcLedger.pdf"));
        assertEquals("No data found for show.", ShadowToast.getTextOfLatestToast());
        SQLiteDatabase db = db();
        db.execSQL("insert into milkman (MMCode,MMName,category) values ('5','Shyam','RP')");
        db.execSQL("insert into itemsale (doc_dt,code,name,itemname,amount,category) values ('05-01-2024','5','Shyam','Feed',200,'RP'),('28-12-2023','5','Shyam','Feed',80,'RP')");
        db.execSQL("insert into payment (doc_dt,code,name,drcr,amount,category) values ('06-01-2024','5','Shyam','C',150,'RP'),('07-01-2024','5','Shyam','D',50,'RP')");
        String pdf = show(AcoountLedgerReport.class, "28-12-2023", "10-01-2024", "A_AcLedger.pdf");
        // Item sales count as debits and payments split by drcr; the boundary day 28-12-2023 is
        // included, giving Dr 80 + 200 + 50 = 330, Cr 150 and balance 180.
        assertTrue(pdf, pdf.contains("Date Amount Dr. Amount Cr.\n28-12-2023 80 0\n05-01-2024 200 0\n06-01-2024 0 150\n07-01-2024 50 0\nTotal 330 150\nBalance: 180\n"));
    }

    @Test
    public void ledgerSummaryShowsEachPartysBalanceAsOnTheDateAndTheTotal() throws Exception {
        SQLiteDatabase db = db();
        db.execSQL("insert into itemsale (doc_dt,code,name,itemname,amount,category) values ('05-01-2024','5','Shyam','Feed',500,'RP'),"
                + "('28-12-2023','6','Mohan','Feed',100,'RP'),('11-01-2024','6','Mohan','Feed',9,'RP'),('05-01-2024','3','Ram','Feed',7,'MM')");
        db.execSQL("insert into payment (doc_dt,code,name,drcr,amount,category) values ('06-01-2024','5','Shyam','C',200,'RP')");
        String pdf = show(AcoountLedgerSummaryReport.class, "10-01-2024", null, "A_AcLedgerSummary.pdf");
        // Balances are as on 10-01-2024: Shyam 500 - 200 = 300 and Mohan 100 without the later 9.
        // Ram's MM sale is left out, and rows come by name, so code 6 precedes 5.
        assertTrue(pdf, pdf.contains("Party Code Party Name Balance\n6 Mohan 100\n5 Shyam 300\nTotal 400\nBalance: 400\n"));
    }

    @Test
    public void profitAndLossAddsTheGroupsLedgersToTheTradingTotals() throws Exception {
        SQLiteDatabase db = db();
        db.execSQL("insert into milkman (MMCode,MMName,category,achead,groupnm) values ('1','Electricity','AH','Power','Direct Expenses'),"
                + "('2','Commission','AH','Agency','InDirect Income'),('1','Shyam','RP','','')");
        db.execSQL("insert into payment (doc_dt,code,name,drcr,amount,category) values ('05-01-2024','1','Electricity','D',100,'AH'),"
                + "('05-01-2024','2','Commission','C',50,'AH'),('05-01-2024','1','Shyam','D',999,'RP')");
        db.execSQL("insert into milkcol (doc_dt,Shift,MMCode,MMName,Wt,Amount,category) values ('05-01-2024','M','1','Ram',10,1000,'Purch'),('05-01-2024','M','9','Dairy',10,1500,'Sale')");
        db.execSQL("insert into itempurch (doc_dt,code,name,itemname,amount) values ('05-01-2024','7','Gopal','Feed',200)");
        db.execSQL("insert into itemsale (doc_dt,code,name,itemname,amount,category) values ('05-01-2024','5','Shyam','Feed',300,'RP')");
        String pdf = show(AcoountPLReport.class, "01-01-2024", "31-01-2024", "A_AcPL.pdf");
        // Only AH ledgers count into the groups, so Shyam's RP payment of 999 is ignored. Debits
        // are 1000 + 200 + 100 = 1300, credits 1500 + 300 + 50 = 1850, and the balance is 550;
        // groups with no entries print a single 0.
        assertTrue(pdf, pdf.contains("Milk Purchase 1000 0\nItem Purchase 200 0\nDir. Expenses 100 0\nMilk Sale 0 1500\nItem Sale 0 300\n"
                + "Dir. Income 0\nInDir. Income 0 50\nInDir. Expenses 0\nTotal 1300 1850\nBalance: 550\n"));
    }

    @Test
    public void milkRegisterListsThePeriodsPurchasesWithAverages() throws Exception {
        db().execSQL("insert into milkcol (doc_dt,Shift,Cattle,MMCode,MMName,Wt,Fat,Snf,rate,Amount,category) values "
                + "('10-01-2024','M','C','1','Ram',10,4.0,8.5,30,300,'Purch'),('11-01-2024','E','B','2','Sita',30,5.0,8.7,35,1050,'Purch'),"
                + "('10-01-2024','M','C','9','Dairy',50,4.0,8.5,40,2000,'Sale'),('12-01-2024','M','C','1','Ram',10,4.0,8.5,30,300,'Purch')");
        String pdf = show(profitandloss.class, "10-01-2024", "11-01-2024", "A_DailyRegiser.pdf");
        // The sale row and 12-01-2024 are excluded. Averages are weighted by weight: fat (10*4 +
        // 30*5)/40 = 4.75 and SNF (10*8.5 + 30*8.7)/40 = 8.65, over 2 members.
        assertTrue(pdf, pdf.contains("Date A/P C/B Code Name Wt. FAT SNF Rate Amount\n"
                + "10-01-2024 M C 1 Ram 10 4 8.5 30 300\n11-01-2024 E B 2 Sita 30 5 8.7 35 1050\nTotal: 40 1350\n   Total Member:2   Avg Fat:4.75 Avg SNF:8.65\n"));
    }

    @Test
    public void accountReportsRefuseAnEmptyDate() throws Exception {
        for (Class<? extends Activity> report : Arrays.asList(DayBookReport.class, AcoountHeadReport.class, AcoountLedgerReport.class,
                AcoountLedgerSummaryReport.class, AcoountPLReport.class, profitandloss.class)) {
            Activity screen = Robolectric.buildActivity(report).setup().get();
            // Show with the from date left empty is refused on every report, with the same toast
            // and an error on the from field.
            screen.findViewById(R.id.btnShow).performClick();
            assertEquals("Fill proper values.", ShadowToast.getTextOfLatestToast());
            assertEquals("Please enter vailid date.", error(screen, R.id.txtfromdt));
        }
    }
}
