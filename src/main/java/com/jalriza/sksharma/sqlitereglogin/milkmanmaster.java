/*
 * Maintains member rows in the local SQLite milkman table. The screen can add a member, load one
 * picked elsewhere, step through rows by id, update or delete the loaded row, and print all rows
 * to a PDF. Saving runs register, which snapshots the fields, validates them, rejects a name
 * already stored, assigns a code when numbering is automatic, and then inserts the row. Each
 * insert, update and delete also posts the member's field text and category to a remote endpoint
 * on a background task, after the local change is made. recno holds the id of the loaded row, and
 * selections pass in and out through static fields of glovalcass.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.content.ContentValues;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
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

public class milkmanmaster extends AppCompatActivity{

    /**
     * Filled by memberprint from the first dairymaster row and used as the PDF's title line.
     */
    String mDairyName, mDairyMobile;
    SQLiteOpenHelper openHelper;
    SQLiteDatabase db;
    private RadioGroup radioGroup;
    private RadioButton radioButton;
    /**
     * Shared by the preload, prevrec, nextrec and updaterec; each closes it after reading its
     * single row.
     */
    Cursor cursorrec;
    /**
     * Comes from the checked radio button's label on save or view, or from
     * glovalcass.milkman_category on preload. It is posted with every insert, update and delete,
     * and it scopes automatic code numbering.
     */
    String category;
    EditText _txtmmcode,_txtmmname,_txtcity,_txtmobile,_txtbonus,_txtbontype;
    private static long back_pressed;
    Button _btnsave,_btnview,_btnupdate,_btndelete,_btnprev,_btnnext;
    /**
     * Posted as the delflag form field: insertdata sets "i" and deleterec sets "d"; updaterec
     * passes "i" directly.
     */
    String delflag="";
    /**
     * id of the row shown in the fields, kept as text; empty until a row has been loaded, which
     * makes prevrec and nextrec start from the top.
     */
    String recno = "";
    DatabaseHelper mydb;
    /**
     * Endpoint that SendDataToServer posts each member change to.
     */
    String DataParseUrl = "https://milkdata.example/milkman.php";
    /**
     * Trimmed snapshots taken by inatialize; validate reads only v_mmname and v_city, so
     * inatialize must run first.
     */
    String v_mmcode,v_mmname,v_city,v_mobile,v_bonus;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_milkman);

        openHelper = new DatabaseHelper(this);
        _btnsave = (Button) findViewById(R.id.btnsave);
        _btnview = (Button) findViewById(R.id.btnview);
        _btnupdate = (Button) findViewById(R.id.btnupdate);
        _btndelete = (Button) findViewById(R.id.btndelete);
        _btnprev = (Button) findViewById(R.id.btnprev);
        _btnnext = (Button) findViewById(R.id.btnnext);

        _txtmmcode = (EditText) findViewById(R.id.txtmmcode);
        _txtmmname = (EditText) findViewById(R.id.txtmmname);
        _txtcity = (EditText) findViewById(R.id.txtcity);
        _txtmobile = (EditText) findViewById(R.id.txtmobile);
        _txtbonus = (EditText) findViewById(R.id.txtbonus);
        _txtbontype = (EditText) findViewById(R.id.txtbontype);
        // AllCaps turns letters upper case as they are typed, so the bonus type is stored and
        // posted in capitals.
        _txtbontype.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        _txtbonus.setText("0");
        radioGroup = (RadioGroup)findViewById(R.id.radioGroup);
        mydb = new DatabaseHelper(this);
        Log.d("automm",glovalcass.gmmcodeauto);
        // When gmmcodeauto is "1" the user types the code. Otherwise the field is disabled, and
        // when the flag is "0" validatesucess computes the code.
        if(glovalcass.gmmcodeauto.equals("1"))
        {
            _txtmmcode.setEnabled(true);
        }else {
            _txtmmcode.setEnabled(false);
        }
        // A member picked on another screen arrives as glovalcass.milkman_clickeditem; the radio
        // button matching glovalcass.milkman_category is checked and that row is loaded.
        if(!glovalcass.milkman_clickeditem.isEmpty()){
            RadioButton mmbutton = (RadioButton)findViewById(R.id.mm);
            RadioButton bubutton = (RadioButton)findViewById(R.id.bu);
            RadioButton vebutton = (RadioButton)findViewById(R.id.ve);
            RadioButton rpbutton = (RadioButton)findViewById(R.id.rp);
            RadioButton ahbutton = (RadioButton)findViewById(R.id.radioButton5);
            if (glovalcass.milkman_category.equals("MM")){
                mmbutton.setChecked(true);
            }

            if (glovalcass.milkman_category.equals("BU")){
                bubutton.setChecked(true);
            }
            if (glovalcass.milkman_category.equals("VE")){
                vebutton.setChecked(true);
            }
            if (glovalcass.milkman_category.equals("RP")){
                rpbutton.setChecked(true);
            }
            if (glovalcass.milkman_category.equals("AH")){
                ahbutton.setChecked(true);
            }


                category = glovalcass.milkman_category;
                db = openHelper.getReadableDatabase();
                // The code is left-padded and cut to four characters before the comparison, so the
                // picked item must be in that form. For example, mmcode 12 becomes '000012' and
                // then '0012', and mmcode 7 becomes '00007' and then '0007'. The match is also
                // limited to the picked category.
                cursorrec = db.rawQuery("select city,mobile,mmcode,mmname,id,bonus,bontype from milkman where trim(substr('0000' || mmcode, -4, 4)) = '" + glovalcass.milkman_clickeditem + "'  and category = '" + category + "' ", null);
                Log.d("Clickditem", "select city,mobile,mmcode,mmname,id,bonus,bontype from milkman where trim(mmcode)|| '-' ||trim(mmname)|| '-' ||trim(category) = '" + glovalcass.milkman_clickeditem + "'  ");
                Log.d("clickeditem_MM", glovalcass.milkman_clickeditem);
                if (cursorrec != null) {
                    if (cursorrec.getCount() > 0) {
                        cursorrec.moveToNext();
                        _txtcity.setText(cursorrec.getString(0));
                        _txtmobile.setText(cursorrec.getString(1));
                        _txtmmcode.setText(cursorrec.getString(2));
                        _txtmmname.setText(cursorrec.getString(3));
                        recno = cursorrec.getString(4);
                        _txtbonus.setText(cursorrec.getString(5));
                        _txtbontype.setText(cursorrec.getString(6));
                        // Cleared only when a row was found, so a later onCreate does not preload
                        // the same member again; if nothing matched it stays set.
                        glovalcass.milkman_clickeditem = "";
                        cursorrec.close();
                    } else {
                        cursorrec.close();
                    }


                }
            }


        _btnsave.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int selectedId = radioGroup.getCheckedRadioButtonId();
                radioButton = (RadioButton) findViewById(selectedId);
                // The label of the checked button becomes the category for the new row and for
                // numbering in validatesucess.
                category = radioButton.getText().toString();
                milkmanmaster.this.register();
                // On success validatesucess blanks the bonus field; this puts the default 0 back
                // after every save attempt.
                _txtbonus.setText("0");


            }
        });

        _btnview.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Publishes the view type and the chosen category through glovalcass, then opens
                // milkmanview without finishing this screen.
                glovalcass.gViewType ="milkmanview";
                int selectedId = radioGroup.getCheckedRadioButtonId();
                radioButton = (RadioButton) findViewById(selectedId);

                category = radioButton.getText().toString();
                glovalcass.milkman_category = category;
                Intent intent = new Intent(milkmanmaster.this,milkmanview.class);
                startActivity(intent);
            }
        });
        _btndelete.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes the row whose id is in recno, which is the one last loaded by the
                // preload, prevrec or nextrec.
                milkmanmaster.this.deleterec( recno);
            }
        });
        _btnupdate.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                milkmanmaster.this.updaterec();
            }

        });
        _btnprev.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                milkmanmaster.this.prevrec();
            }

        });
        _btnnext.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                milkmanmaster.this.nextrec();
            }

        });



    }
    /**
     * Reads the dairy name and mobile, removes any earlier A_MemberMaster.pdf, writes one table
     * row per milkman record sorted by name and then code, and then opens the file or shows a
     * failure toast.
     */
    public void memberprint(View view) {
        SQLiteOpenHelper openHelper = new DatabaseHelper(this);
        openHelper.getReadableDatabase();
        SQLiteDatabase dbh = openHelper.getWritableDatabase();
        Cursor c=dbh.rawQuery("SELECT dairyname,mobile FROM dairymaster ", null);

        // Move to first row
        if (c != null && c.getCount()>0){
            c.moveToNext();

            mDairyName = c.getString(0);
            mDairyMobile = c.getString(1);
        }
        if (c != null) c.close();





        new File(Environment.getExternalStorageDirectory()+"/A_MemberMaster.pdf").delete();
        com.itextpdf.text.Document doc = new com.itextpdf.text.Document();

        String outpath = Environment.getExternalStorageDirectory() + "/" + "A_MemberMaster.pdf";

        boolean pdfok = true;
        Cursor cursor=dbh.rawQuery("SELECT mmname,mmcode,city,mobile,bonus,bontype FROM milkman  order by mmname,mmcode", null);
        if (cursor != null && cursor.getCount()>0){

            cursor.moveToNext();
            // try-with-resources closes the stream after doc.close() has flushed the PDF into it.
            try (FileOutputStream fos = new FileOutputStream(outpath)) {

                PdfWriter.getInstance(doc, fos);

                // iText's order is left, right, top, bottom, in points: 2 points at the sides and
                // 20 at the top and bottom.
                doc.setMargins(2, 2, 20, 20);
                doc.open();

                // Relative widths for six columns; the name column gets 200 of 425, about 47% of
                // the table, and the table spans 95% of the page width.
                float[] columnWidths = {200, 25, 60, 60, 40,40};

                PdfPTable table1 = new PdfPTable(columnWidths);
                table1.setWidthPercentage(95);

                Font titlefont =   new Font(Font.FontFamily.TIMES_ROMAN, 25.0f, Font.BOLD, BaseColor.BLUE);
                Paragraph title1 = new Paragraph(mDairyName +"  "+mDairyMobile,titlefont);
                title1.setAlignment(Paragraph.ALIGN_CENTER);

                Paragraph title4 = new Paragraph("Member Master List",titlefont);
                title4.setAlignment(Paragraph.ALIGN_CENTER);
                doc.add(title1);

                doc.add(title4);


                doc.add(new Paragraph(" "));
                doc.add(new Paragraph(" "));



                // Six header cells fill the first row of the six-column table. The loop below then
                // adds six cells per record, in the same order as the SELECT columns, so each
                // record lands on its own row.
                table1.addCell("Name");
                table1.addCell("Code");
                table1.addCell("City");
                table1.addCell("Mobile");
                table1.addCell("Bonus");
                table1.addCell("Type");


                while (!cursor.isAfterLast()){

                    table1.addCell(cursor.getString(0));
                    table1.addCell(cursor.getString(1));
                    table1.addCell(cursor.getString(2));
                    table1.addCell(cursor.getString(3));
                    table1.addCell(cursor.getString(4));
                    table1.addCell(cursor.getString(5));
                    cursor.moveToNext();
                }

                doc.add(table1);


                doc.close();
            }
            catch (com.itextpdf.text.DocumentException e){
                // A document error or an I/O error leaves pdfok false, which shows the failure
                // toast instead of opening the file.
                pdfok = false;

            } catch (IOException e) {
                e.printStackTrace();
                pdfok = false;
            }
        }
        if (cursor != null) cursor.close();
        dbh.close();

        if (pdfok) {
            showpdf();
        } else {
            Toast.makeText(getApplicationContext(), "Member list PDF could not be created.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the PDF through a content URI from FileProvider. The authority string must match a
     * provider declared for the app, or getUriForFile throws. The read-permission flag lets the
     * viewer app open the URI. When no app can handle application/pdf, resolveActivity returns
     * null and nothing happens.
     */
    private void showpdf() {
        File pdfFile = new File(Environment.getExternalStorageDirectory(), "A_MemberMaster.pdf");
        Uri path = FileProvider.getUriForFile(this,
                "com.jalriza.sksharma.sqlitereglogin", pdfFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(path, "application/pdf");

        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }
    /**
     * With no record loaded, starts from the first row by mmcode descending. Otherwise loads the
     * row with the next lower id, so ids left free by deletes are passed over. With none lower,
     * the fields and recno stay as they are.
     */
    private void prevrec() {
        db = openHelper.getReadableDatabase();
        if (recno.isEmpty()) {
            cursorrec = db.rawQuery("select city,mobile,mmcode,mmname,id,bonus,bontype from milkman order by mmcode desc  ", null);
        } else {
            // With ids 3, 5 and 9 stored and recno 5, this loads 3; from 3 it finds nothing and
            // the screen stays on 3.
            cursorrec = db.rawQuery("select city,mobile,mmcode,mmname,id,bonus,bontype from milkman where id < ? order by id desc limit 1", new String[]{recno});
        }

        if(cursorrec != null) {
            if (cursorrec.getCount() > 0) {
                cursorrec.moveToNext();
                _txtcity.setText(cursorrec.getString(0));
                _txtmobile.setText(cursorrec.getString(1));
                _txtmmcode.setText(cursorrec.getString(2));
                _txtmmname.setText(cursorrec.getString(3));
                recno = cursorrec.getString(4);
                _txtbonus.setText(cursorrec.getString(5));
                _txtbontype.setText(cursorrec.getString(6));

                cursorrec.close();
            } else {
                cursorrec.close();
            }
        }


    }
    /**
     * Same as prevrec but with the next higher id. With no record loaded it starts from the same
     * row prevrec does.
     */
    private void nextrec() {
        db = openHelper.getReadableDatabase();
        if (recno.isEmpty()) {
            cursorrec = db.rawQuery("select city,mobile,mmcode,mmname,id,bonus,bontype from milkman order by mmcode desc  ", null);
        } else {
            // With ids 3, 5 and 9 stored and recno 5, this loads 9.
            cursorrec = db.rawQuery("select city,mobile,mmcode,mmname,id,bonus,bontype from milkman where id > ? order by id limit 1", new String[]{recno});
        }
        if(cursorrec != null) {
            if (cursorrec.getCount() > 0) {
                cursorrec.moveToNext();
                _txtcity.setText(cursorrec.getString(0));
                _txtmobile.setText(cursorrec.getString(1));
                _txtmmcode.setText(cursorrec.getString(2));
                _txtmmname.setText(cursorrec.getString(3));
                recno = cursorrec.getString(4);
                _txtbonus.setText(cursorrec.getString(5));
                _txtbontype.setText(cursorrec.getString(6));

                cursorrec.close();
            } else {
                cursorrec.close();
            }

        }
    }
    public void deleterec(String recordId) {
        // Reopens the helper to get a fresh writable database. delete returns the number of rows
        // removed; when it is 0 the method returns with no post, no field clearing and no toast.
        openHelper.close();
        openHelper = new DatabaseHelper(this);
        db = openHelper.getWritableDatabase();
        if (db.delete("milkman", "id=? ", new String[]{recordId}) == 0) {
            return;
        }
        delflag ="d";
        // Posted before the fields are cleared, so the server receives the deleted member's code,
        // name and other values with delflag "d".
        SendDataToServer(glovalcass.keyemail,glovalcass.keymobile,_txtmmcode.getText().toString().trim(),_txtmmname.getText().toString().trim(),_txtcity.getText().toString().trim(),_txtmobile.getText().toString().trim(),_txtbonus.getText().toString().trim(),_txtbontype.getText().toString().trim(),category,delflag);
        _txtmmcode.setText("");
        _txtmmname.setText("");
        _txtcity.setText("");
        _txtmobile.setText("");
        _txtbonus.setText("0");
        _txtbontype.setText("");
        Toast.makeText(getApplicationContext(),"Entry has been deleted.",Toast.LENGTH_SHORT).show();
    }
    private void updaterec() {
        db = openHelper.getReadableDatabase();
        // The row is looked up again by recno; the update runs only when that id still exists in
        // the table.
        if (!recno.isEmpty()) {
            cursorrec = db.rawQuery("select mmcode,mmname,city,mobile,id from milkman where id = '" + recno + "'  ", null);

        }

        if(cursorrec != null) {
            if (cursorrec.getCount() > 0) {
                cursorrec.moveToNext();
                // Only name, city, mobile, bonus and bonus type change; the code and category of
                // the stored row stay as they were.
                db.execSQL("update milkman set mmname = ? , city = ? , mobile = ? , bonus = ?, bontype = ? where id = ?", new Object[]{_txtmmname.getText().toString(), _txtcity.getText().toString(), _txtmobile.getText().toString(), _txtbonus.getText().toString(), _txtbontype.getText().toString(), recno});
                cursorrec.close();
                // Sent with flag "i", the same flag as an insert.
                SendDataToServer(glovalcass.keyemail,glovalcass.keymobile,_txtmmcode.getText().toString().trim(),_txtmmname.getText().toString().trim(),_txtcity.getText().toString().trim(),_txtmobile.getText().toString().trim(),_txtbonus.getText().toString().trim(),_txtbontype.getText().toString().trim(),category,"i");
                Toast.makeText(getApplicationContext(), "Entry has been updated.", Toast.LENGTH_SHORT).show();
            }
        }


    }
    /**
     * Writes through the db opened in validatesucess. The stored values are the untrimmed field
     * text, while the post reads the fields again and trims them. The fields still hold the new
     * member because validatesucess clears them only after this returns.
     */
    public   void insertdata( String mmcode,  String mmname, String city,  String mobile,String bonus, String bontype, String category) {
        ContentValues values = new ContentValues();
        values.put("MMCode", mmcode);
        values.put("MMName", mmname);
        values.put("City", city);
        values.put("Mobile", mobile);
        values.put("Bonus", bonus);
        values.put("Bontype", bontype);
        values.put("category", category);

        db.insert("milkman", null, values);
        // keymobile is set to a single space before posting, so that is the keymobile value every
        // later post sends.
        glovalcass.keymobile=" ";
        delflag ="i";
        SendDataToServer(glovalcass.keyemail,glovalcass.keymobile,_txtmmcode.getText().toString().trim(),_txtmmname.getText().toString().trim(),_txtcity.getText().toString().trim(),_txtmobile.getText().toString().trim(),_txtbonus.getText().toString().trim(),_txtbontype.getText().toString().trim(),category,delflag);
        }
    /**
     * Posts one member change as a form-encoded request with ten named fields, taken from the
     * final parameters captured by the local AsyncTask class. The local database has already
     * changed by the time this runs, and the task's result is not used. A failed request only
     * prints its message, so the screen does not report it.
     */
    public void SendDataToServer(final String getkeyemail, final String getkeymobile, final String getmmcode, final String getmmname, final String getcity, final String getphone, final String getbonus, final String getbontype,final String getcategory,final String getdelflag){

        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {


            @Override
            protected String doInBackground(String... params) {
                System.out.println("Mydata1");
                List<NameValuePair> nameValuePairs = new ArrayList<>();
                nameValuePairs.add(new BasicNameValuePair("keyemail", getkeyemail));
                nameValuePairs.add(new BasicNameValuePair("keymobile", getkeymobile));
                nameValuePairs.add(new BasicNameValuePair("mmcode", getmmcode));
                nameValuePairs.add(new BasicNameValuePair("mmname", getmmname));
                nameValuePairs.add(new BasicNameValuePair("city", getcity));
                nameValuePairs.add(new BasicNameValuePair("phone", getphone));
                nameValuePairs.add(new BasicNameValuePair("bonus", getbonus));
                nameValuePairs.add(new BasicNameValuePair("bontype", getbontype));
                nameValuePairs.add(new BasicNameValuePair("category", getcategory));
                nameValuePairs.add(new BasicNameValuePair("delflag", getdelflag));

                System.out.println("Mydataa");

                HttpClient httpClient = new DefaultHttpClient();
                try {
                    HttpPost httpPost = new HttpPost(DataParseUrl);
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    HttpResponse response = httpClient.execute(httpPost);
                    HttpEntity entity = response.getEntity();
                    if (entity != null) {
                        // Consuming the entity releases the connection before the manager shuts
                        // down in finally.
                        entity.consumeContent();
                    }

                } catch (ClientProtocolException e) {
                    System.out.println("Mydata" + e.getMessage());

                } catch (IOException e) {
                    System.out.println("Mydata" + e.getMessage());


                } finally {
                    // Runs on success and on either exception, so each task frees its own client.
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
     * inatialize must run before validate, because validate checks the snapshots it takes. An
     * invalid form shows a toast; a valid one goes on to the duplicate check.
     */
    public void register () {
        milkmanmaster.this.inatialize();
        if (!validate()) {
           Toast.makeText(this,"Member creation failed",Toast.LENGTH_SHORT).show();


        } else {
            milkmanmaster.this.mmduplicate();
        }
    }

    /**
     * Rejects the save when a row with exactly the same MMName text already exists in any
     * category, because the query has no category filter. Otherwise it goes on to validatesucess.
     */
    public void mmduplicate () {
        openHelper.close();
        openHelper = new DatabaseHelper(this);
        db = openHelper.getWritableDatabase();
        String mmnameduplicate = _txtmmname.getText().toString();
        Cursor cursorrec;
        cursorrec = db.rawQuery("SELECT * FROM milkman WHERE MMName=?", new String[]{mmnameduplicate});
        if (cursorrec != null ) {
            if  (cursorrec.getCount() > 0){ // name already exists
                cursorrec.moveToNext();
                Toast.makeText(getApplicationContext(), "Duplicate Memeber-------" + mmnameduplicate, Toast.LENGTH_LONG).show();
                cursorrec.close();
            } else {
                cursorrec.close();
                milkmanmaster.this.validatesucess();

                    }
                }
            }



    /**
     * With gmmcodeauto "0" the code is assigned here. The numeric maximum in the category plus one
     * is used: codes 3, 10 and 7 give 11, where a text maximum would give '7'. With no rows in the
     * category max is NULL, so the code becomes glovalcass.gCodeSeries, or "1" when that is empty.
     */
    public void validatesucess () {
        openHelper.close();
        openHelper = new DatabaseHelper(this);
        db = openHelper.getWritableDatabase();
        String mmcode="";
        if(glovalcass.gmmcodeauto.equals("0"))
        {
            Cursor cursorrec = db.rawQuery("SELECT max(cast(mmcode as integer)) + 1 FROM milkman where category = '"+ category +"'", null);
            if (cursorrec != null && cursorrec.getCount() > 0) {
                cursorrec.moveToNext();
                mmcode = cursorrec.getString(0);
                if(mmcode==null)
                {
                    if(glovalcass.gCodeSeries.equals("")){
                        _txtmmcode.setText("1");
                    }

                    if(!glovalcass.gCodeSeries.equals(""))
                    {
                        _txtmmcode.setText(glovalcass.gCodeSeries);
                    }

                }else{
                    _txtmmcode.setText(cursorrec.getString(0));
                }
            }
            if (cursorrec != null) cursorrec.close();

        }

        String  _mmcode = _txtmmcode.getText().toString();
        String  _mmname = _txtmmname.getText().toString();
        String  _mmcity = _txtcity.getText().toString();
        String  _mobileno = _txtmobile.getText().toString();
        String  _bonus = _txtbonus.getText().toString();
        String  _bontype = _txtbontype.getText().toString();
        // An empty bonus is stored as "0".
        if(_bonus.isEmpty()){
            _bonus="0";
        }

        milkmanmaster.this.insertdata(_mmcode, _mmname, _mmcity, _mobileno,_bonus,_bontype, category);
        Toast.makeText(getApplicationContext(), "Member code: " + _txtmmcode.getText() + " successfully created.", Toast.LENGTH_LONG).show();
        // Fields are cleared and focus returns to the name, ready for the next member.
        _txtmmcode.setText("");
        _txtmmname.setText("");
        _txtcity.setText("");
        _txtmobile.setText("");
        _txtbonus.setText("");
        _txtbontype.setText("");
        _txtmmname.requestFocus();



    }
    /**
     * Checks name and city separately, so both error markers show at once when both are empty;
     * code and mobile are not checked.
     */
    public boolean validate(){
        boolean valid = true;

        if(  v_mmname.isEmpty()){
            _txtmmname.setError("Please enter vailid name");
            valid = false;
        }

        if(v_city.isEmpty()){
            _txtcity.setError("Please enter vailid city");
            valid = false;
        }
        return valid;
    }

    public void inatialize () {
        v_mmcode=_txtmmcode.getText().toString().trim();
        v_mmname=_txtmmname.getText().toString().trim();
        v_city=_txtcity.getText().toString().trim();
        v_mobile=_txtmobile.getText().toString().trim();

    }





    @Override
    public void onBackPressed() {
        // A press within 2000 ms of back_pressed gets the default back behaviour; otherwise the
        // screen opens MnuMasterAccounts and finishes itself.
        if(back_pressed + 2000 > System.currentTimeMillis())
            super.onBackPressed();
        else {
            Intent intent = new Intent(this,MnuMasterAccounts.class);
            startActivity(intent);
            finish();
        }
    }
}
