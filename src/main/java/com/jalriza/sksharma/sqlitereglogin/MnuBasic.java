/*
 * Serves as the basic menu screen: it loads a banner ad, opens the app's database, and sends each
 * button tap to another screen, finishing itself after each jump. Values in the static glovalcass
 * fields steer the flow. viewonly "Z" redirects straight to mainmenu, softtype "D" shows a
 * scrolling expiry notice, ColType picks the milk-collection screen, and gBackupEnable gates the
 * backup screen by date. Any other value of viewonly leads the Other button to an upgrade dialog
 * built by AskOption.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MnuBasic extends AppCompatActivity {

    /**
     * Static, so one value serves every instance of this activity: the wall-clock time in
     * milliseconds of the last back press that did not exit, starting at 0.
     */
    private static long back_pressed;
    TextView _demomsg;
    AdView mAdView;
    TextView message1;
    SQLiteOpenHelper openHelper;
    SQLiteDatabase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mnubasic);
        _demomsg = (TextView) findViewById(R.id.demomsg);
        mAdView = (AdView) findViewById(R.id.adView);
        // The ad request is built with default settings and loaded into the banner each time the
        // screen is created.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Records in shared static state that the basic menu is the current screen.
        glovalcass.gActivityName = "basic";

        openHelper = new DatabaseHelper(this);
        // getWritableDatabase makes the helper open the database, creating or upgrading it if
        // needed, so this happens as soon as the menu appears.
        db = openHelper.getWritableDatabase();

        // finish() does not end onCreate, so after this redirect the remaining setup below still
        // runs on the closing activity.
        if (glovalcass.viewonly.equals("Z")) {
            startActivity(new Intent(MnuBasic.this, mainmenu.class));
            finish();
        }

        if (glovalcass.softtype.equals("D")) {
            // The same expirydays value is shown twice in one line, first in English and then in
            // Hindi.
            _demomsg.setText("Your app will be expire in next " + glovalcass.expirydays + " Day(s).  " + "आपकी App अगले " + glovalcass.expirydays + " दिनों में बन्द होजाएगी ।  ");
            _demomsg.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            _demomsg.setHorizontallyScrolling(true);
            // A repeat limit of -1 makes the marquee loop forever. It only scrolls while the view
            // is selected, which is why the focusable and selected calls follow.
            _demomsg.setMarqueeRepeatLimit(-1);
            _demomsg.setFocusable(true);
            _demomsg.setFocusableInTouchMode(true);
            _demomsg.setSelected(true);
        }


        message1 = (TextView) findViewById(R.id.message1);
        // Shows whatever text is held in gcommonmessage when the screen is created; later changes
        // are not picked up.
        message1.setText(glovalcass.gcommonmessage);

    }

    @Override
    protected void onDestroy() {
        // Closing the helper also closes the database opened in onCreate.
        openHelper.close();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // With back_pressed at 10000, a press at 11500 passes because 12000 > 11500, and default
        // back handling runs. A press at 13000 instead stores 13000 and goes to the login screen.
        if (back_pressed + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            back_pressed = System.currentTimeMillis();
            startActivity(new Intent(MnuBasic.this, login.class));
            finish();
        }

    }

    /**
     * Each public handler taking a View has the signature Android needs for an XML onClick
     * attribute. Finishing after startActivity keeps this menu off the back stack.
     */
    public void sync(View view) {
        startActivity(new Intent(this, SyncData.class));
        finish();
    }

    public void dairymaster(View view) {
        startActivity(new Intent(this, dairymaster.class));
        finish();
    }

    public void playvideo(View view) {
        startActivity(new Intent(this, dairymaster.class));
        finish();
    }

    public void milkmanmaster(View view) {
        startActivity(new Intent(this, milkmanmaster_1.class));
        finish();
    }

    public void fatsnfrate(View view) {
        startActivity(new Intent(this, RateMaster.class));
        finish();
    }

    public void milkcol(View view) {
        // ColType "0", "1" and "2" choose among three collection screens. Any other value,
        // including an empty string, does nothing. Only one test can match because the value is
        // fixed during the call.
        if (glovalcass.ColType.equals("0")){
            startActivity(new Intent(this, MilkCol_OnlyFat.class));
            finish();
        }
        if (glovalcass.ColType.equals("1")){

            startActivity(new Intent(this, MilkCol.class));
            finish();
        }
        if (glovalcass.ColType.equals("2")){
            startActivity(new Intent(this, MilkCol_FatClr.class));
            finish();
        }


    }

    public void dailycollist(View view) {
        startActivity(new Intent(this, dailycollection.class));
        finish();
    }

    public void shiftsummary(View view) {
        startActivity(new Intent(this, shiftsummary.class));
        finish();
    }

    public void mnusetting(View view) {
        startActivity(new Intent(this, setting.class));
        finish();
    }

    public void milkbill(View view) {
        startActivity(new Intent(this, milkbill.class));
        finish();
    }

    public void mnuhelp(View view) {
        startActivity(new Intent(this, help.class));
        finish();
    }

    public void mnuother(View view) {
        // viewonly "B" leads to the main menu; every other value shows the upgrade dialog instead.
        if (glovalcass.viewonly.equals("B")) {
            startActivity(new Intent(MnuBasic.this, mainmenu.class));
            finish();
        } else {
            AskOption().show();
        }
    }

    public void backup(View view) {

        Date currentTime = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currentTime);

        // Today is formatted to yyyy-MM-dd and parsed back below, which drops the time of day so
        // both dates fall at midnight.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateToStr = simpleDateFormat.format(currentTime);

        try {
            String start = dateToStr;
            String now = glovalcass.gBackupEnable;

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date d1 = format.parse(start);
            Date d2 = format.parse(now);

            // days left until the backup service end date
            long diffDate = d2.getTime() - d1.getTime();
            // Integer division by 86,400,000 ms truncates. An end date three days ahead gives
            // 259,200,000 / 86,400,000 = 3 and opens backup. An end date of today gives 0 and
            // shows the toast. A value that fails to parse throws and lands in the empty catch, so
            // nothing happens.
            long days = diffDate / (24 * 60 * 60 * 1000);

            String valdays = Long.toString(days);

            if (days > 0) {
                startActivity(new Intent(this, backup.class));
                finish();
            } else {
                Toast.makeText(this.getApplicationContext(), "Your backup services expired.", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
        }

    }

    /**
     * Builds the upgrade dialog without showing it; mnuother calls show(). OK only dismisses it.
     * Buy Now opens the buyonline screen and then finishes this menu.
     */
    private AlertDialog AskOption() {
         AlertDialog myQuittingDialogBox = new AlertDialog.Builder(this)
                .setTitle("अलर्ट")
                 .setMessage("ऐप अपग्रेड करे.\n" +
                         "इसमें आपको मिलेगा:\n" +
                         "1- शिफ्ट सारांश\n" +
                         "2- भुगतान रजिस्टर\n" +
                         "3- भुगतान प्रविष्टि\n" +
                         "4- दूध स्थानीय बिक्री\n" +
                         "5- पशु चारा / बस्तु बिक्री\n" +
                         "6- दैनिक आय और व्यय प्रविष्टि\n" +
                         "7- दूध बिक्री संघ\n" +
                         "8- दैनिक लाभ और हानि\n"+
                         "9- अग्रिम भुगतान और पशु चारा स्वचालित रूप से सदस्य बिल से कटौती होगा\n" +
                         "10- ब्लूटूथ प्रिंटर पर प्रिंट करें\n"+
                         "11- विज्ञापन मुक्त और भी बहुत कुछ...\n\n" +
                         "ऐप अपग्रेड के लिए कृपया कॉल या व्हाट्सएप करें +91 9000000000.")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                })

                .setNegativeButton("Buy Now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Intent intent = new Intent(MnuBasic.this,  buyonline.class);
                        startActivity(intent);

                        finish();
                        dialog.dismiss();
                    }

                })

                .create();

        return myQuittingDialogBox;

    }

    private void stopPlaying() {
    }

    public void playaudio(View view) {
    }

    public void stopaudio(View view) {
    }

}
