/*
 * Variant of the main menu that reuses the activity_mainmenu layout, the ad banner and the drawer
 * routing, but decides button visibility from glovalcass.viewonly instead of the app type. In demo
 * mode it shows the expiry dialog as soon as the screen opens. Menu button handlers start their
 * target activity and finish this one, and backup opens the backup screen with no date check. Back
 * closes an open drawer before leaving. onDestroy closes the database helper opened in onCreate.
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
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class mainmenuBasic extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    Button btnmaster,btnactivity,btnreports,btnhelp,btnsetting,btnutility;
    SQLiteOpenHelper openHelper;
    SQLiteDatabase db;
    TextView message1,_demomsg;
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
    // **************************************************************************************************
        Button helpButton = (Button) findViewById(R.id.btnhelp);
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
        message1 =(TextView) findViewById(R.id.message1);
        _demomsg =(TextView) findViewById(R.id.demomsg);
        message1.setText(glovalcass.gcommonmessage);
    Log.d("glove6",glovalcass.expirydays);

    // open database
    openHelper=new DatabaseHelper(this);
    // SQLiteOpenHelper.close in onDestroy also closes the database it handed out here, so only the
    // helper is closed there.
    db=openHelper.getWritableDatabase();

    // With "Z", four buttons are hidden and reports stays as the layout defines it. INVISIBLE
    // keeps each hidden button's space.
    if(glovalcass.viewonly.equals("Z"))
    {
        btnmaster.setVisibility(View.INVISIBLE);
        btnactivity.setVisibility(View.INVISIBLE);
        btnsetting.setVisibility(View.INVISIBLE);
        btnhelp.setVisibility(View.INVISIBLE);
    }
        // "C" does the opposite for reports: it hides reports with master and help, and explicitly
        // shows activity and setting. Other values leave the layout defaults.
        if(glovalcass.viewonly.equals("C"))
        {
            btnmaster.setVisibility(View.INVISIBLE);
            btnhelp.setVisibility(View.INVISIBLE);
            btnreports.setVisibility(View.INVISIBLE);
            btnactivity.setVisibility(View.VISIBLE);
            btnsetting.setVisibility(View.VISIBLE);
        }
            glovalcass.keyemail.equals("info@vendor-mail.example");
            // for demo version
    if(glovalcass.softtype.equals("D"))
    {
            // A new dialog is built and shown every time onCreate runs in demo mode, including
            // when the activity is recreated.
            AskOption_appexpiry().show();
            // Unlike mainmenu, this text is English only and has no marquee setup, so long text is
            // not scrolled.
            _demomsg.setText("Your app will be expire in next " + glovalcass.expirydays +" Day(s).");
    }
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View view) {
        }
        });

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // syncState after adding the listener makes the toolbar icon match the drawer's current
        // state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
        this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        }

@Override
protected void onDestroy() {
        if (openHelper != null) {
            openHelper.close();
        }
        super.onDestroy();
        }

// App expiry
    private AlertDialog AskOption_appexpiry()
    {
        // The dialog is built and stored in myQuittingDialogBox but not shown, so the caller calls
        // show(). OK only dismisses it.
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
DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // An open drawer absorbs the first Back press. Only a press with the drawer closed leaves
        // the activity through the default handling.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
        drawer.closeDrawer(GravityCompat.START);
        } else {
        super.onBackPressed();
        }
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
        // The settings item is consumed with no action, and other items go to the default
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

FragmentManager fragmentManager = getFragmentManager();

        // Each matched id replaces the content_frame fragment with a new instance. An unmatched id
        // changes nothing, but the drawer still closes below.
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
        } else if (id == R.id.nav_ratechartclrwise) {
            fragmentManager.beginTransaction()
                    .replace(R.id.content_frame, new ratechartfatclrwisefragment())
                    .commit();
        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the tapped drawer item as selected.
        return true;
    }

/**
 * The public void (View) signature is the form an android:onClick handler needs. Each handler
 * finishes this activity so Back from the target does not return here.
 */
public void mnumaster(View v)
    {
        Intent I1=new Intent(mainmenuBasic.this,MnuMasterAccounts.class);
        startActivity(I1);
        finish();
    }

    public void mnuactivity(View v)
    {
        Intent I1=new Intent(mainmenuBasic.this,MnuActivity.class);
        startActivity(I1);
        finish();
    }
    public void sync(View v)
    {
        Intent I1=new Intent(mainmenuBasic.this,SyncData.class);
        startActivity(I1);
        finish();
    }
      public void mnureports(View v)
    {
        Intent I1=new Intent(mainmenuBasic.this,MnuReports.class);
        startActivity(I1);
        finish();
    }
    public void mnusetting(View v)
    {
        Intent I1=new Intent(mainmenuBasic.this,setting.class);
        startActivity(I1);
        finish();
    }

    public void mnuhelp(View v)
    {
        Intent I1=new Intent(mainmenuBasic.this,help.class);
        startActivity(I1);
        finish();
    }
    /**
     * Unlike mainmenu.backup, this does no check against gBackupEnable and always opens the backup
     * screen.
     */
    public void backup(View v)
    {
            Intent I1=new Intent(mainmenuBasic.this,backup.class);
            startActivity(I1);
            finish();
    }
}
