/*
 * Maintains the local milkman member table on one screen: it adds, views, steps through, edits and
 * deletes members, each filed under a category picked from a radio group. Each insert and delete
 * is also posted to a remote script on a background thread, and the whole table can be exported as
 * a PDF list and opened in a viewer. The handlers share state through fields: recno holds the id
 * of the record on screen, category the category used for saving, and db/openHelper the current
 * database handle. Cross-screen settings such as the code-numbering mode, app edition and the
 * selected list category live in static fields of glovalcass.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class milkmanmaster_1 extends AppCompatActivity {


    Button _btnsave;
    Button _btnview;
    Button _btnupdate;
    Button _btndelete;
    Button _btnprev;
    Button _btnnext;
    /**
     * Form inputs; both the form-filling paths and the save, update, delete and sync paths read
     * and write these same widgets.
     */
    EditText _txtmmcode;
    EditText _txtmmname;
    EditText _txtcity;
    EditText _txtmobile;
    EditText _txtbonus;

    EditText _txtbontype;




    /**
     * Trimmed snapshots of the form taken by inatialize(); validate() reads v_mmname and v_city
     * from here rather than from the widgets.
     */
    String v_mmcode;
    String v_mmname;
    String v_city;
    String v_mobile;
    String v_bonus;

    private static long back_pressed;


private RadioGroup radioGroup;
    private RadioButton radioButton;


    Button _btnmm;
    Button _btnbu;
    Button _btnrp;
    Button _btnve;
    Button _btnah;





    /**
     * Category stored with a new or deleted member; set from the checked radio button on save, or
     * copied from glovalcass.milkman_category when a list row is clicked.
     */
    String category;




    AdView mAdView;


    /**
     * Shared handle that prevrec, nextrec, updaterec, deleterec, mmduplicate and validatesucess
     * each reassign; insertdata writes through whatever handle was opened last.
     */
    SQLiteDatabase db;
    SQLiteOpenHelper openHelper;


/**
 * Shared cursor for single-record lookups; recno is the id of the record shown in the form, and
 * the empty string means none is loaded yet.
 */
Cursor cursorrec;
String recno;

DatabaseHelper myDB;
    DatabaseHelper mydb;

    Cursor data;

    ArrayList<User> userList;
    User user;
    ListView listView;


    /**
     * Sync action marker sent to the server: "i" after an insert and "d" after a delete.
     */
    String delflag="";

    String mDairyName;
    String mDairyMobile;


    /**
     * Endpoint that SendDataToServer posts form-encoded member changes to.
     */
    String DataParseUrl = "https://dairysync.example/milkman.php";



    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_milkman_1);

        recno = "";
        openHelper=new DatabaseHelper(this);
        myDB = new DatabaseHelper(this);

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        _btnsave = (Button) findViewById(R.id.btnsave);
        _btnview=(Button) findViewById(R.id.btnview);
        _btnupdate=(Button) findViewById(R.id.btnupdate);
        _btndelete=(Button) findViewById(R.id.btndelete);
        _btnprev=(Button) findViewById(R.id.btnprev);
        _btnnext=(Button) findViewById(R.id.btnnext);



        _txtmmcode = (EditText) findViewById(R.id.txtmmcode);
        _txtmmname = (EditText) findViewById(R.id.txtmmname);
        _txtcity = (EditText) findViewById(R.id.txtcity);
        _txtmobile = (EditText) findViewById(R.id.txtmobile);
        _txtbonus = (EditText) findViewById(R.id.txtbonus);
        _txtbontype = (EditText) findViewById(R.id.txtbontype);

        _btnmm=(Button) findViewById(R.id.mm);
        _btnbu=(Button) findViewById(R.id.bu);
        _btnrp=(Button) findViewById(R.id.rp);
        _btnve=(Button) findViewById(R.id.ve);
        _btnah=(Button) findViewById(R.id.radioButton5);


        // Forces bonus-type input to upper case as it is typed.
        _txtbontype.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        // Bonus starts as "0" so a member saved without touching the field gets a numeric bonus.
        _txtbonus.setText("0");


        radioGroup=(RadioGroup) findViewById(R.id.radioGroup);

        mydb = new DatabaseHelper(this);


        // INVISIBLE hides the category choices on non-"Plus" editions but keeps their layout
        // space, and the checked button is still read on save.
        if (!glovalcass.gAppVersion.equals("Plus"))
        {
            radioGroup.setVisibility(View.INVISIBLE);
        }

        Log.d("automm",glovalcass.gmmcodeauto);

        // The code field is editable only in manual mode "1"; in mode "0" validatesucess computes
        // the code itself.
        if (glovalcass.gmmcodeauto.equals("1")) {
            _txtmmcode.setEnabled(true);
        } else {
            _txtmmcode.setEnabled(false);
        }





        _btnsave.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The category text is taken from whichever radio button is checked at the
                        // moment of saving.
                        int selectedId = radioGroup.getCheckedRadioButtonId();
                        radioButton = (RadioButton) findViewById(selectedId);
                        category = radioButton.getText().toString();
                        register();

                        // Runs after register(); a successful save clears bonus to "", so this
                        // puts the "0" default back for the next entry.
                        _txtbonus.setText("0");

                    }
                }
        );

        _btnview.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        View t = findViewById(R.id.txtmmcode);
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(t.getWindowToken(), 0);
                        MMView();


                    }
                }
        );




        _btndelete.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleterec(recno);

                    }
                }
        );

        _btnupdate.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updaterec();
                    }
                }
        );

        _btnprev.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        prevrec();
                    }
                }
        );

        _btnnext.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        nextrec();
                    }
                }
        );

        // Fills the list at startup using whatever category glovalcass.milkman_category already
        // holds.
        MMView();

        _btnmm.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Each category button records its label as the list category and reloads
                        // the list; the five handlers differ only in which button they are
                        // attached to.
                        int selectedId = radioGroup.getCheckedRadioButtonId();
                        radioButton = (RadioButton) findViewById(selectedId);
                        glovalcass.milkman_category = radioButton.getText().toString();

                        MMView();

                    }
                }
        );



        _btnbu.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        int selectedId = radioGroup.getCheckedRadioButtonId();
                        radioButton = (RadioButton) findViewById(selectedId);
                        glovalcass.milkman_category = radioButton.getText().toString();

                        MMView();

                    }
                }
        );

        _btnrp.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        int selectedId = radioGroup.getCheckedRadioButtonId();
                        radioButton = (RadioButton) findViewById(selectedId);
                        glovalcass.milkman_category = radioButton.getText().toString();

                        MMView();

                    }
                }
        );


        _btnve.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        int selectedId = radioGroup.getCheckedRadioButtonId();
                        radioButton = (RadioButton) findViewById(selectedId);
                        glovalcass.milkman_category = radioButton.getText().toString();

                        MMView();

                    }
                }
        );

        _btnah.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        int selectedId = radioGroup.getCheckedRadioButtonId();
                        radioButton = (RadioButton) findViewById(selectedId);
                        glovalcass.milkman_category = radioButton.getText().toString();

                        MMView();

                    }
                }
        );


    }



    /**
     * Reloads the member list for glovalcass.milkman_category and installs the row-click handler
     * that loads the clicked member into the form. It hides the keyboard first so the refreshed
     * list is not covered.
     */
    public void MMView()
    {


        View t = findViewById(R.id.txtmmcode);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(t.getWindowToken(), 0);
        // Each row becomes a User built from columns 1, 2 and 4 of getListContents' result, shown
        // through ThreeColumn_ListAdapter.
        data = myDB.getListContents(glovalcass.milkman_category);

        userList = new ArrayList<>();

        // With no rows the adapter is cleared, so a list left over from an earlier category does
        // not stay on screen.
        if (data.getCount() == 0) {
            data.close();
            listView = (ListView) findViewById(R.id.listView);
            listView.setAdapter(null);
            return;
        } else {
            while (data.moveToNext()) {

                user = new User(data.getString(1), data.getString(2), data.getString(4));
                userList.add(user);


            }
            data.close();

            ThreeColumn_ListAdapter adapter = new ThreeColumn_ListAdapter(this, R.layout.list_adapter_view, userList);

            listView = (ListView) findViewById(R.id.listView);
            listView.setAdapter(adapter);

            // Apply ListView Listener to perform click action
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override

                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {

                    TextView txtFirstName = (TextView) view.findViewById(R.id.textFirstName);
                    TextView txtLastName = (TextView) view.findViewById(R.id.textLastName);

                    // ListView Clicked item value
                    String  itemValueFirstName    = txtFirstName.getText().toString();
                    String  itemValueLastName    = txtLastName.getText().toString();

                    System.out.println("Choosen Country = : " + itemValueFirstName+itemValueLastName);

                    // The first column's text is the lookup key for the member query below.
                    glovalcass.milkman_clickeditem = itemValueFirstName;

                    RadioButton rbMM;
                    RadioButton rbBU;
                    RadioButton rbVE;
                    RadioButton rbRP;
                    RadioButton rbAH;


                    rbMM = (RadioButton) findViewById(R.id.mm);
                    rbBU = (RadioButton) findViewById(R.id.bu);
                    rbVE = (RadioButton) findViewById(R.id.ve);
                    rbRP = (RadioButton) findViewById(R.id.rp);
                    rbAH = (RadioButton) findViewById(R.id.radioButton5);

                    // Re-checks the radio button matching the list category, so a later save or
                    // sync uses the same category as the row shown.
                    if (glovalcass.milkman_category.equals("MM"))
                    {
                        rbMM.setChecked(true);
                    }

                    if (glovalcass.milkman_category.equals("BU"))
                    {
                        rbBU.setChecked(true);
                    }

                    if (glovalcass.milkman_category.equals("VE"))
                    {
                        rbVE.setChecked(true);
                    }

                    if (glovalcass.milkman_category.equals("RP"))
                    {
                        rbRP.setChecked(true);
                    }

                    if (glovalcass.milkman_category.equals("AH"))
                    {
                        rbAH.setChecked(true);
                    }

                    // The field category must match the list category, because the query below
                    // filters on it.
                    category=glovalcass.milkman_category;


                    db = openHelper.getReadableDatabase();

                    // The stored code is left-padded with zeros and cut to its last four
                    // characters before comparing, e.g. mmcode 7 becomes '00007' then '0007', and
                    // 12345 becomes '2345'; only a clicked text in that form finds a row.
                    cursorrec = db.rawQuery("select city,mobile,mmcode,mmname,id,bonus,bontype from milkman where " +
                            "trim(substr('0000' || mmcode, -4, 4)) = '"+ glovalcass.milkman_clickeditem +"'  " +
                            "and category = '"+category+"' ",null);

                    Log.d("Clickditem","select city,mobile,mmcode,mmname,id,bonus,bontype from milkman where trim(mmcode)|| '-' ||trim(mmname)|| '-' ||trim(category) = '"+ glovalcass.milkman_clickeditem +"'  ");

                    Log.d("clickeditem_MM",glovalcass.milkman_clickeditem);

                    if (cursorrec != null) {
                        if ((cursorrec.getCount() > 0)) {
                            cursorrec.moveToNext();

                            _txtcity.setText(cursorrec.getString(0));
                            _txtmobile.setText(cursorrec.getString(1));
                            _txtmmcode.setText(cursorrec.getString(2));
                            _txtmmname.setText(cursorrec.getString(3));
                            recno=cursorrec.getString(4);
                            _txtbonus.setText(cursorrec.getString(5));
                            _txtbontype.setText(cursorrec.getString(6));
                            // The key is cleared only after a successful lookup; recno now points
                            // at this member for prev, next, update and delete.
                            glovalcass.milkman_clickeditem="";
                            cursorrec.close();
                        }
                        else
                        {
                            cursorrec.close();
                        }
                    }







                }
            });

        }








    }


    /**
     * Builds A_MemberMaster.pdf in external storage from every milkman row, sorted by name then
     * code, headed by the dairy name and mobile, and then opens it. The View parameter suggests it
     * is wired as a layout click handler.
     */
    public void memberprint(View view) {

        SQLiteOpenHelper openHelper=new DatabaseHelper(this);
        openHelper.getReadableDatabase();
        SQLiteDatabase db=openHelper.getWritableDatabase();



        // Only the first dairymaster row is used for the heading; with no row, mDairyName and
        // mDairyMobile keep their earlier values.
        Cursor cursordiaryname =  db.rawQuery("SELECT dairyname,mobile FROM dairymaster ", null);
        if (cursordiaryname != null) {
            if ((cursordiaryname.getCount() > 0)) {
                cursordiaryname.moveToNext();
                mDairyName = cursordiaryname.getString(0);
                mDairyMobile = cursordiaryname.getString(1);
            }
            cursordiaryname.close();
        }


        // Any earlier export is removed first so the file always reflects the current table.
        File out = new File(Environment.getExternalStorageDirectory() + "/" + "A_MemberMaster.pdf");
        out.delete();

        Document document=new Document();


        String outpath= Environment.getExternalStorageDirectory() + "/A_MemberMaster.pdf";



        // Columns are read by position below, so this select order must match the table's header
        // cells.
        Cursor data_memberlist = db.rawQuery("SELECT mmname,mmcode,city,mobile,bonus,bontype FROM milkman " +
                " order by mmname,mmcode", null);

        if (data_memberlist != null) {
            if ((data_memberlist.getCount() > 0)) {
                data_memberlist.moveToNext();







                // try-with-resources closes the stream after document.close() has flushed the PDF
                // into it.
                try (FileOutputStream fos = new FileOutputStream(outpath)) {
                    PdfWriter.getInstance(document,fos);
                    // iText margin order is left, right, top, bottom: 2 points at the sides and 20
                    // at top and bottom.
                    document.setMargins(2,2,20,20);
                    document.open();




                    // Relative widths summing to 425; Name gets 200/425, about 47% of the table,
                    // and Code only about 6%.
                    PdfPTable table = new PdfPTable(new float[]{200, 25, 60,60,40,40});

                    // The table spans 95% of the usable page width.
                    table.setWidthPercentage(95f);


                    Font font = new Font(Font.FontFamily.TIMES_ROMAN, 25, Font.BOLD, BaseColor.BLUE);




                    Paragraph para = new Paragraph(mDairyName + "  " +  mDairyMobile, font);
                    para.setAlignment(Element.ALIGN_CENTER);




                    Paragraph para_total = new Paragraph("Member Master List", font);
                    para_total.setAlignment(Element.ALIGN_CENTER);




                    document.add(para);
                    document.add(para_total);

                    document.add(new Paragraph(" "));
                    document.add(new Paragraph(" "));

                    // Insert data into PdfPTable

                    table.addCell("Name");
                    table.addCell("Code");
                    table.addCell("City");
                    table.addCell("Mobile");
                    table.addCell("Bonus");
                    table.addCell("Type");

                    // The cursor was already moved to the first row, so the loop adds six cells
                    // per member until it passes the last row; iText wraps the cells into rows of
                    // six.
                    while (data_memberlist.isAfterLast() == false) {

                        table.addCell(data_memberlist.getString(0));
                        table.addCell(data_memberlist.getString(1));
                        table.addCell(data_memberlist.getString(2));
                        table.addCell(data_memberlist.getString(3));
                        table.addCell(data_memberlist.getString(4));
                        table.addCell(data_memberlist.getString(5));



                        data_memberlist.moveToNext();
                    }





                    document.add(table);
                    document.close();

                }
                catch (DocumentException de)
                {
                    // On a PDF or file error the cursor and database are closed and the method
                    // returns without opening a viewer.
                    de.printStackTrace();
                    data_memberlist.close();
                    db.close();
                    return;
                }
                catch (IOException e) {
                    e.printStackTrace();
                    data_memberlist.close();
                    db.close();
                    return;
                }
            }
            data_memberlist.close();
        }
        db.close();


        // showpdf runs after the database is closed.
        showpdf();

    }



    /**
     * Opens the exported PDF in an external viewer through a content URI from FileProvider,
     * granting it read access.
     */
    private void showpdf() {

        File newfile = new File(Environment.getExternalStorageDirectory(), "A_MemberMaster.pdf");

        // The authority string must match the FileProvider authority declared for the app, or
        // getUriForFile throws.
        Uri path = FileProvider.getUriForFile(this,"com.jalriza.sksharma.sqlitereglogin",newfile);
        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
        pdfIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        pdfIntent.setDataAndType(path, "application/pdf");

        // Starts the viewer only if some installed app can handle PDFs; otherwise nothing happens.
        if (pdfIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(pdfIntent);
        }


    }

    /**
     * Shows the member with the next lower id than recno; with nothing loaded it starts from the
     * member with the highest mmcode.
     */
    private void prevrec()
    {

        db=openHelper.getReadableDatabase();

        // An empty recno means no record is on screen, so the first row of the descending mmcode
        // order is shown.
        if (recno.isEmpty()) {
             cursorrec = db.rawQuery("select city,mobile,mmcode,mmname,id,bonus,bontype from milkman " +
                    "order by mmcode desc  ",null);
        }
        else
        {
            // At the lowest id this returns no row, so the form and recno stay as they are.
            cursorrec = db.rawQuery("select city,mobile,mmcode,mmname,id,bonus,bontype from milkman where " +
                    "id < ? order by id desc limit 1 ",new String[]{recno});
        }

        if (cursorrec != null) {
            if ((cursorrec.getCount() > 0)) {
                cursorrec.moveToNext();

                _txtcity.setText(cursorrec.getString(0));
                _txtmobile.setText(cursorrec.getString(1));
                _txtmmcode.setText(cursorrec.getString(2));
                _txtmmname.setText(cursorrec.getString(3));
                recno=cursorrec.getString(4);
                _txtbonus.setText(cursorrec.getString(5));
                _txtbontype.setText(cursorrec.getString(6));
                cursorrec.close();
            }
            else
            {
                cursorrec.close();
            }

        }







    }


    /**
     * Shows the member with the next higher id than recno; with nothing loaded it starts from the
     * same highest-mmcode member as prevrec.
     */
    private void nextrec()
    {

        db=openHelper.getReadableDatabase();

        if (recno.isEmpty()) {
            cursorrec = db.rawQuery("select city,mobile,mmcode,mmname,id,bonus,bontype from milkman " +
                    "order by mmcode desc  ",null);
        }
        else
        {
            // At the highest id no row comes back and the form stays unchanged.
            cursorrec = db.rawQuery("select city,mobile,mmcode,mmname,id,bonus,bontype from milkman where " +
                    "id > ? order by id asc limit 1 ",new String[]{recno});
        }
        if (cursorrec != null) {
            if ((cursorrec.getCount() > 0)) {
                cursorrec.moveToNext();

                _txtcity.setText(cursorrec.getString(0));
                _txtmobile.setText(cursorrec.getString(1));
                _txtmmcode.setText(cursorrec.getString(2));
                _txtmmname.setText(cursorrec.getString(3));
                recno=cursorrec.getString(4);
                _txtbonus.setText(cursorrec.getString(5));
                _txtbontype.setText(cursorrec.getString(6));


                cursorrec.close();
            }
            else
            {
                cursorrec.close();
            }
        }
    }


    /**
     * Deletes the milkman row whose id is rid, posts the deletion to the server, clears the form
     * and reloads the list.
     */
    public void deleterec(String rid)
    {

        // The old helper is closed and a new one opened before getting a writable database.
        openHelper.close();
        this.openHelper=new DatabaseHelper(this);
        db=openHelper.getWritableDatabase();
        // If no row matched, for example rid is the empty string, the method returns silently with
        // no message and no sync.
        if (db.delete("milkman", "id=? ", new String[]{rid}) == 0) {
            return;
        }

        delflag="d";

        // The sync sends the form's values, which still hold the deleted member's data because the
        // fields are cleared only afterwards.
        SendDataToServer(glovalcass.keyemail,glovalcass.keymobile,_txtmmcode.getText().toString().trim(),
                _txtmmname.getText().toString().trim(),
                _txtcity.getText().toString().trim(),_txtmobile.getText().toString().trim(),
                _txtbonus.getText().toString().trim(),_txtbontype.getText().toString().trim(),category,delflag);



        // recno keeps the deleted id, so prev and next still step from that position.
        _txtmmcode.setText("");
        _txtmmname.setText("");
        _txtcity.setText("");
        _txtmobile.setText("");
        _txtbonus.setText("0");
        _txtbontype.setText("");
        Toast.makeText(getApplicationContext(), "Entry has been deleted.", Toast.LENGTH_SHORT).show();

        MMView();

    }


    /**
     * Rewrites name, city, mobile, bonus and bonus type of the member with id recno from the form;
     * code and category stay unchanged.
     */
    private void updaterec()
    {

        db=openHelper.getReadableDatabase();

        // Only with a record loaded does this check that the id still exists before the update
        // runs.
        if (!recno.isEmpty()) {
            cursorrec = db.rawQuery("select mmcode,mmname,city,mobile,id from milkman where id = '" + recno + "'  ",null);

        }



        if (cursorrec != null) {
            if ((cursorrec.getCount() > 0)) {
                cursorrec.moveToNext();

                // typed values are bound as arguments so quotes in them stay literal
                db.execSQL("update milkman set mmname = ? , city = ? ," +
                        " mobile = ? , bonus = ?, bontype = ? where" +
                        " id = " + recno + "  ", new Object[]{_txtmmname.getText().toString(), _txtcity.getText().toString(),
                        _txtmobile.getText().toString(), _txtbonus.getText().toString(), _txtbontype.getText().toString()});
                cursorrec.close();

                MMView();


                Toast.makeText(getApplicationContext(), "Entry has been updated.", Toast.LENGTH_SHORT).show();
            }
        }





    }




    /**
     * Inserts a member row through the db handle the caller opened, then posts an insert sync and
     * reloads the list. It expects validatesucess to have opened db as writable.
     */
    public void insertdata(String mmcode,String mmname,String city,String moblie,String bonus,String bontype,String category)
    {

        ContentValues contentValues = new ContentValues();
        // SQLite matches column names case-insensitively, so "MMCode" here fills the mmcode column
        // used by the queries above.
        contentValues.put("MMCode", mmcode);
        contentValues.put("MMName", mmname);
        contentValues.put("City", city);
        contentValues.put("Mobile", moblie);
        contentValues.put("Bonus", bonus);
        contentValues.put("Bontype", bontype);
        contentValues.put("category", category);


        db.insert("milkman", null, contentValues);

        glovalcass.keymobile=" ";

        // The sync reads the form again instead of the parameters; validatesucess clears the form
        // only after this call returns.
        delflag="i";
        SendDataToServer(glovalcass.keyemail,glovalcass.keymobile,_txtmmcode.getText().toString().trim(),
                _txtmmname.getText().toString().trim(),
                _txtcity.getText().toString().trim(),_txtmobile.getText().toString().trim(),
                _txtbonus.getText().toString().trim(),_txtbontype.getText().toString().trim(),category,delflag);



        MMView();

    }

    /**
     * Posts one member change as ten form fields to DataParseUrl on a background AsyncTask, so the
     * network call never blocks the UI thread.
     */
    public void  SendDataToServer(final String getkeyemail, final String getkeymobile, final String getmmcode, final String getmmname, final String getcity, final String getphone,
                                  final String getbonus, final String getbontype, final String getcategory, final String getdelflag){
        // The task reads the captured final parameters; its result is always null and the response
        // body is not inspected.
        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {

            @Override
            protected String doInBackground(String... params) {
                System.out.println("Mydata1");


                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

                nameValuePairs.add(new BasicNameValuePair("keyemail", getkeyemail));
                nameValuePairs.add(new BasicNameValuePair("keymobile", getkeymobile));
                nameValuePairs.add(new BasicNameValuePair("mmcode", getmmcode));
                nameValuePairs.add(new BasicNameValuePair("mmname", getmmname));
                nameValuePairs.add(new BasicNameValuePair("city", getcity));
                nameValuePairs.add(new BasicNameValuePair("phone",getphone));
                nameValuePairs.add(new BasicNameValuePair("bonus",getbonus));
                nameValuePairs.add(new BasicNameValuePair("bontype",getbontype));
                nameValuePairs.add(new BasicNameValuePair("category",getcategory));
                nameValuePairs.add(new BasicNameValuePair("delflag",getdelflag));



                System.out.println("Mydataa");
                HttpClient httpClient = new DefaultHttpClient();
                try {

                    HttpPost httpPost = new HttpPost(DataParseUrl);

                    // Fields are sent URL-encoded in a single POST body.
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                    HttpResponse response = httpClient.execute(httpPost);

                    HttpEntity entity = response.getEntity();

                } catch (ClientProtocolException e) {
                    System.out.println("Mydata"+e.getMessage());
                } catch (IOException e) {
                    System.out.println("Mydata"+e.getMessage());
                } finally {
                    // The connection manager is shut down after success or failure, so each call
                    // uses a fresh client.
                    httpClient.getConnectionManager().shutdown();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
            }
        }

        SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
        sendPostReqAsyncTask.execute(getkeyemail,getkeymobile,getmmcode,getmmname,getcity,getphone,getbonus,getbontype,getcategory,getdelflag);
    }








    /**
     * Save pipeline: snapshot the form, require name and city, reject a duplicate name, then
     * assign a code and insert.
     */
    public void register(){


        inatialize();
        if (!validate()){
            Toast.makeText(this,"Member creation failed",Toast.LENGTH_SHORT).show();

        }

        else
        {
            mmduplicate();
        }

    }





    /**
     * Blocks a save when a member with exactly this name already exists in any category, otherwise
     * continues to validatesucess.
     */
    public void mmduplicate()
    {
        openHelper.close();
        this.openHelper=new DatabaseHelper(this);
        db=openHelper.getWritableDatabase();

        String v_dc = _txtmmname.getText().toString();

        // The raw field text is compared, not the trimmed snapshot, and SQLite's default
        // comparison is case-sensitive, so "Ram" and "Ram " or "ram" count as different names.
        Cursor cursor = db.rawQuery("SELECT * FROM milkman WHERE MMName=?", new String[]{v_dc});

        // A toast is the only sign of a duplicate; the form is left as typed so it can be changed.
        if (cursor != null ) {
            if  ((cursor.getCount() > 0)) {
                cursor.moveToNext();


                Toast.makeText(getApplicationContext(), "Duplicate Memeber" +
                                "" + "-------"+v_dc, Toast.LENGTH_LONG).show();

            }
            else
            {

                validatesucess();
            }
            cursor.close();
        }




    }

    /**
     * Fills in the member code when numbering is automatic, inserts the member with a default
     * bonus, reports the code and clears the form for the next entry.
     */
    public void validatesucess()
    {
        openHelper.close();
        this.openHelper=new DatabaseHelper(this);
        db=openHelper.getWritableDatabase();

        // Mode "0" means the code is computed here; in other modes whatever is in the code field
        // is stored.
        if (glovalcass.gmmcodeauto.equals("0")) {


            // The next code is one above the largest numeric code in this category, e.g. codes 5
            // and 12 give 13; a code that is not numeric casts to 0.
            Cursor cursormmcode = db.rawQuery("SELECT max(cast(mmcode as integer)) + 1 FROM milkman where " +
                    "category = '" + category + "'", null);

            if (cursormmcode != null) {
                if ((cursormmcode.getCount() > 0)  ) {
                    cursormmcode.moveToNext();



                    // With no members in the category max() is NULL and NULL+1 stays NULL, so
                    // numbering starts at 1 or at gCodeSeries when that is set.
                    if ((cursormmcode.getString(0) == null) ) {



                        if (glovalcass.gCodeSeries.equals("")) {
                            _txtmmcode.setText("1");
                        }

                        if (!glovalcass.gCodeSeries.equals("")) {
                            _txtmmcode.setText(glovalcass.gCodeSeries);
                        }


                    }
                    else
                    {


                        _txtmmcode.setText(cursormmcode.getString(0));
                    }
                }
                cursormmcode.close();
            }

        }


        String v_mmcode = _txtmmcode.getText().toString();
        String v_mmname = _txtmmname.getText().toString();
        String v_city = _txtcity.getText().toString();
        String v_mobile = _txtmobile.getText().toString();
        String v_bonus = _txtbonus.getText().toString();

        String v_bontype = _txtbontype.getText().toString();






        // Only bonus gets a default; an empty mobile or bonus type is stored as the empty string.
        if (v_bonus.isEmpty()) {
            v_bonus="0";
        }

        // The code used here is the field's text, which may have just been set above.
        insertdata(v_mmcode,v_mmname,v_city,v_mobile,v_bonus,v_bontype,category);





        Toast.makeText(getApplicationContext(), "Member code: " + _txtmmcode.getText() + " successfully created.", Toast.LENGTH_LONG).show();
        // Fields are cleared only after the toast has read the code, and bonus is left empty here
        // until the save handler resets it to "0".
        _txtmmcode.setText("");
        _txtmmname.setText("");
        _txtcity.setText("");
        _txtmobile.setText("");
        _txtbonus.setText("");
        _txtbontype.setText("");

        _txtmmname.requestFocus();

    }


    /**
     * Marks the name and city inputs with errors when their trimmed snapshots are empty; code and
     * mobile are not checked. It relies on inatialize() having run first.
     */
    public boolean validate(){
        boolean valid= true;




        if (v_mmname.isEmpty())
        {
            _txtmmname.setError("Please enter vailid name");
            valid=false;
        }

        if (v_city.isEmpty())
        {
            _txtcity.setError("Please enter vailid city");
            valid=false;
        }



        return  valid;

    }


    /**
     * Copies the trimmed code, name, city and mobile into the v_ fields for validate().
     */
    public void inatialize()
    {
         v_mmcode = _txtmmcode.getText().toString().trim();
         v_mmname =  _txtmmname.getText().toString().trim();
         v_city = _txtcity.getText().toString().trim();
         v_mobile = _txtmobile.getText().toString().trim();


    }


    /**
     * Back navigation goes to MnuBasic when glovalcass.gActivityName is "basic" and otherwise to
     * MnuMasterAccounts, finishing this screen so it does not stay on the back stack.
     */
    @Override
    public void onBackPressed() {
    if (back_pressed + 2000 > System.currentTimeMillis()) {
        super.onBackPressed();
    }

    else
        if (glovalcass.gActivityName.equals("basic")) {

            startActivity(new Intent(milkmanmaster_1.this, MnuBasic.class));
            finish();

        } else
            {

            startActivity(new Intent(milkmanmaster_1.this, MnuMasterAccounts.class));
            finish();

            }
    }


    /**
     * Opens the dairymaster screen and finishes this one.
     */
    public void playvideo(View view) {
        startActivity(new Intent(milkmanmaster_1.this, dairymaster.class));
        finish();
    }

    public void playaudio(View view) {

    }

    private void stopPlaying() {

    }

    public void stopaudio(View view) {

    }
}
