/*
 * Main menu screen: it shows the menu buttons, an ad banner, a scrolling notice and a navigation
 * drawer, and sends the user on to other activities or fragments. onCreate binds the views and
 * opens the database. It then reads the shared glovalcass values to decide which buttons show and
 * whether the demo expiry notice runs. Button handlers start a target activity and finish this
 * one, while drawer items swap a fragment into content_frame. backup first checks the end date in
 * glovalcass.gBackupEnable. Back goes to MnuBasic or login unless it is pressed twice within two
 * seconds.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class mainmenu extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

Button btnmaster,btnactivity,btnreports,btnhelp,btnsetting,btnutility,btngetdata,btnsync,btnbackup;
SQLiteOpenHelper openHelper;
SQLiteDatabase db;
TextView message1,_demomsg;
/**
 * Holds the dialog last built by AskOption_appexpiry, so the instance can still be reached after
 * the builder call returns.
 */
AlertDialog myQuittingDialogBox;
    // adding for ads
    AdView mAdView;
String DataImportUrlMilkMan="https://dairy-vendor.example/viewonly.php";
@Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainmenu);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    // adding for ads **************************************
        mAdView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    // adding for ads ends **************************************
    // reset global acivity name
        glovalcass.gActivityName="";
    // **************************************************************************************************
        Button helpButton = (Button) findViewById(R.id.btnhelp);
        // Two colour stops drawn top to bottom with square corners, and this drawable replaces the
        // help button's background.
        int colors[] = {Color.parseColor("#008000"),Color.parseColor("#ADFF2F")};
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,colors);
        gd.setCornerRadius(0f);
        helpButton.setBackground(gd);
    // **************************************************************************************************
        btnmaster =  (Button)  findViewById(R.id.btnmaster);
        btnactivity =  (Button)  findViewById(R.id.btnactivity);
        btnreports = (Button)  findViewById(R.id.btnreports);
        btnsetting =  (Button)  findViewById(R.id.btnsetting);
        btnhelp =  (Button)  findViewById(R.id.btnhelp);
        btnsync = (Button)  findViewById(R.id.btnsync);
        btnbackup = (Button)  findViewById(R.id.btnbackup);
        btngetdata = (Button)  findViewById(R.id.btngetdata);
        // Hidden by default, and only the "v" app type below makes it visible again.
        btngetdata.setVisibility(View.INVISIBLE);

        message1 =(TextView) findViewById(R.id.message1);
        _demomsg =(TextView) findViewById(R.id.demomsg);
        message1.setText(glovalcass.gcommonmessage);

        // A MARQUEE ellipsis scrolls only while the view is selected and focusable, so the focus
        // flags and setSelected(true) are all needed. A repeat limit of -1 keeps the text
        // scrolling without end.
        message1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        message1.setHorizontallyScrolling(true);
        message1.setMarqueeRepeatLimit(-1);
        message1.setFocusable(true);
        message1.setFocusableInTouchMode(true);
        message1.setSelected(true);

        Log.d("glove6",glovalcass.expirydays);

    // open database
    openHelper=new DatabaseHelper(this);
    // The helper and the database opened here stay alive for the whole activity, and onDestroy
    // closes both.
    db=openHelper.getWritableDatabase();

    // The "v" app type leaves only getdata and reports usable. INVISIBLE keeps each hidden
    // button's space in the layout, so the remaining buttons do not move.
    if(glovalcass.gAppType.equals("v"))
    {
        btngetdata.setVisibility(View.VISIBLE);

        btnreports.setVisibility(View.VISIBLE);
        btnmaster.setVisibility(View.INVISIBLE);
        btnactivity.setVisibility(View.INVISIBLE);
        btnsetting.setVisibility(View.INVISIBLE);
        btnhelp.setVisibility(View.INVISIBLE);
        btnsync.setVisibility(View.INVISIBLE);
        btnbackup.setVisibility(View.INVISIBLE);

    }
    // The "t" type keeps getdata hidden, and any other type leaves the defaults set above.
    if(glovalcass.gAppType.equals("t"))
    {
        btngetdata.setVisibility(View.INVISIBLE);
    }

        glovalcass.keyemail.equals("info@vendor-mail.example");

        // In demo mode ("D") the countdown text goes onto _demomsg in English and Hindi, and it
        // gets the same marquee setup as message1.
        if(glovalcass.softtype.equals("D"))
        {
            _demomsg.setText("Your app will be expire in next " + glovalcass.expirydays +" Day(s). आपकी App अगले " + glovalcass.expirydays +" दिनों में बन्द होजाएगी । ");
            _demomsg.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            _demomsg.setHorizontallyScrolling(true);
            _demomsg.setMarqueeRepeatLimit(-1);
            _demomsg.setFocusable(true);
            _demomsg.setFocusableInTouchMode(true);
            _demomsg.setSelected(true);
        }

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View view) {
        }
        });


        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle puts the drawer icon on the toolbar. syncState runs after the listener is
        // added so that the icon matches the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
        this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Drawer item clicks are delivered to onNavigationItemSelected in this activity.
        navigationView.setNavigationItemSelectedListener(this);
        }

// App expiry
    private AlertDialog AskOption_appexpiry()
    {
        // The dialog is built and stored here but not shown, so the caller must call show(). OK
        // only dismisses it, and it carries no other action.
        myQuittingDialogBox =new AlertDialog.Builder(this)
        //set title and message
        .setTitle("App Expiry Alert")
        .setMessage("Your app will be expire in next " + glovalcass.expirydays +" Day(s).")
        .setPositiveButton("OK", new DialogInterface.OnClickListener() {

@Override
public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();

        }
        })
        .create();

        return myQuittingDialogBox;
        }

@Override
public void onBackPressed() {
         // back_pressed starts at 0, so the first press always fails this test. For example, a
         // press at t+1500 ms after a press recorded at t satisfies it (1500 < 2000) and falls
         // through to the default Back handling.
         if (back_pressed + 2000 > System.currentTimeMillis()) {
             super.onBackPressed();}
             else
             {
                 // The time is recorded before navigating, so that a second press within 2000 ms
                 // counts as a double press.
                 back_pressed = System.currentTimeMillis();
                 // onCreate clears gActivityName, so this branch is taken only when it has been
                 // set to "basic" since this screen opened. Every other value returns to login.
                 if(glovalcass.gActivityName.equals("basic"))
                 {
                 Intent intent=new Intent(mainmenu.this,MnuBasic.class);
                 startActivity(intent);
                 finish();
                 }else
                 {
                 Intent intent=new Intent(mainmenu.this,login.class);
                 startActivity(intent);
                 finish();
                 }
             }


    }
/**
 * The field is static, so it outlives any one instance: a press in a new mainmenu within two
 * seconds of a press in an earlier one also counts as a double press.
 */
private static long back_pressed;

@Override
protected void onDestroy() {
        // The database is closed before its helper, and each is checked for null first.
        if (db != null) {
            db.close();
        }
        if (openHelper != null) {
            openHelper.close();
        }
        super.onDestroy();
        }

@Override
public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.mainmenu, menu);
        return true;
        }

@Override
public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        // The settings item is consumed with no action, and every other item goes to the default
        // handling.
        if (id == R.id.action_settings) {
return true;
        }
return super.onOptionsItemSelected(item);
        }

// navigation drawer bind***********************************************
@SuppressWarnings("StatementWithEmptyBody")
@Override
public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

// This is the framework android.app FragmentManager, so each fragment below must be an
// android.app.Fragment.
FragmentManager fragmentManager = getFragmentManager();

        // Each matched id replaces whatever is in content_frame with a new fragment instance. An
        // id that matches nothing leaves the content unchanged.
        if (id == R.id.nav_dairymaster) {
        fragmentManager.beginTransaction()
        .replace(R.id.content_frame, new dairyfragment())
        .commit();
        } else if (id == R.id.nav_milkmanmaster) {
        fragmentManager.beginTransaction()
        .replace(R.id.content_frame, new milkmanfragment())
        .commit();

        } else if (id == R.id.nav_ratemaster) {
        fragmentManager.beginTransaction()
        .replace(R.id.content_frame, new ratemasterfragment())
        .commit();
        }
        else if (id == R.id.nav_milkcol) {
        fragmentManager.beginTransaction()
        .replace(R.id.content_frame, new milkcolfragment())
        .commit();
        }
        else if (id == R.id.nav_stdsnfsetting) {
        fragmentManager.beginTransaction()
        .replace(R.id.content_frame, new settingfragment())

        .commit();
        }
        else if (id == R.id.nav_ratechart) {
        fragmentManager.beginTransaction()
        .replace(R.id.content_frame, new ratechartfragment())
        .commit();
        }
        else if (id == R.id.nav_milkcolreg) {
        fragmentManager.beginTransaction()
        .replace(R.id.content_frame, new dailycollectionfragment())
        .commit();
        }else if (id == R.id.nav_shiftsummary) {
        fragmentManager.beginTransaction()
        .replace(R.id.content_frame, new shiftsummaryfragment())
        .commit();
        }
        else if (id == R.id.nav_receipts) {
        fragmentManager.beginTransaction()
        .replace(R.id.content_frame, new receiptsfragment())
        .commit();
        }
        else if (id == R.id.nav_milkbill) {
        fragmentManager.beginTransaction()
        .replace(R.id.content_frame, new milkbillfragment())
        .commit();
        }
        else if (id == R.id.nav_rateprint) {
    fragmentManager.beginTransaction()
            .replace(R.id.content_frame, new rateprintmasterfragment())
            .commit();
             } else if (id == R.id.nav_backup) {
    fragmentManager.beginTransaction()
            .replace(R.id.content_frame, new backupfragment())
            .commit();
        }
        else if (id == R.id.nav_ratechartfatwise) {
            fragmentManager.beginTransaction()
                    .replace(R.id.content_frame, new ratechartfatwisefragment())
                    .commit();
        }
        else if (id == R.id.nav_ratechartclrwise) {
            fragmentManager.beginTransaction()
                    .replace(R.id.content_frame, new ratechartfatclrwisefragment())
                    .commit();
        }
        // The drawer closes after every item, matched or not, and returning true marks the item as
        // selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

/**
 * A public void method taking a View is the form Android needs for an android:onClick handler.
 * Like the other menu handlers, it finishes this activity so Back from the target does not return
 * here.
 */
public void mnumaster(View v)
    {
        Intent I1=new Intent(mainmenu.this,MnuMasterAccounts.class);
        startActivity(I1);
        finish();
    }

    String getSDCARDiD()
    {
        // serial stays "" if exec or reading throws an IOException.
        String serial = "";
        BufferedReader br;
        try {

            String actCID;
            File cmd = new File("/sys/block/mmcblk1");

            // mmcblk1 is used when its sysfs directory exists, and otherwise it falls back to
            // mmcblk0.
            if(cmd.exists() && cmd.isDirectory())
            {
                actCID="mmcblk1";
            }
            else
            {
                actCID="mmcblk0";
            }
            // The command reads the device's cid file through a shell process instead of reading
            // the file directly.
            actCID="cat /sys/block/" + actCID + "/device/cid";
            Process process = Runtime.getRuntime().exec(actCID);
            br = new BufferedReader(new InputStreamReader(
                    process.getInputStream()));
            // Only the first output line is kept, and readLine returns null when the command
            // prints nothing.
            serial=br.readLine();
            System.out.println(serial);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return serial;
    }

    /**
     * Opens the backup activity directly, skipping the date check that backup() performs.
     */
    public void getdata(View v)
    {
        Intent I1=new Intent(mainmenu.this,backup.class);
        startActivity(I1);
        finish();
    }
    public void mnuactivity(View v)
    {
        Intent I1=new Intent(mainmenu.this,MnuActivity.class);
        startActivity(I1);
        finish();
    }
    public void mnureports(View v)
    {
        Intent I1=new Intent(mainmenu.this,MnuReports.class);
        startActivity(I1);
        finish();
    }
    public void mnusetting(View v)
    {
        Intent I1=new Intent(mainmenu.this,setting.class);
        startActivity(I1);
        finish();
    }
    public void sync(View v)
    {
        Intent I1=new Intent(mainmenu.this,SyncData.class);
        startActivity(I1);
        finish();
    }
    public void mnuhelp(View v)
    {
        Intent I1=new Intent(mainmenu.this,help.class);
        startActivity(I1);
        finish();
    }

    public void backup(View v)
    {

        // Compares today with the backup end date in glovalcass.gBackupEnable, and opens the
        // backup screen only while that date is still in the future.
        Calendar c = Calendar.getInstance();
        Date myDate1 = c.getTime();
        System.out.println("Current time => " + myDate1);
        String mydate = "";

        // Formatting today to yyyy-MM-dd and parsing it back drops the time of day, so both dates
        // compare as midnight.
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
        mydate = formatter1.format(myDate1);
        // Any failure, such as gBackupEnable not parsing as yyyy-MM-dd, is swallowed, and the
        // click then does nothing.
        try
        {
            String str2 = glovalcass.gBackupEnable;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date d1 = sdf.parse(mydate);
            Date d2 = sdf.parse(str2);
            long diff = d2.getTime() - d1.getTime();

            // Milliseconds are divided by 86,400,000 per day. For example, an end date three days
            // ahead gives diff = 259,200,000 and diffDays = 3, so the backup screen opens. The
            // same day gives 0 and shows the expired toast.
            long diffDays = diff / (24 * 60 * 60 * 1000);

            String min = Long.toString(diffDays);
            if (diffDays > 0) {
                Intent I2 = new Intent(mainmenu.this, backup.class);
                startActivity(I2);
                finish();
            }
            if (diffDays <= 0) {
                Toast.makeText(getApplicationContext(), "Your backup services expired.", Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception ignored)
        {}
    }
}
