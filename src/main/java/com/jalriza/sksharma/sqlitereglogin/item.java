/*
 * Keeps items, each a name and a unit, in the local item table: a form edits one record, a list
 * shows the records for the current category, and saves are also posted to a remote endpoint. A
 * record is selected either through glovalcass.milkman_clickeditem at creation or by tapping the
 * list; both paths load id, name and unit and keep the id in recno. Saving deletes the row with id
 * recno, inserts a new row, posts the values in the background and refreshes the list. The
 * activity's db, openHelper and recno fields, plus static glovalcass fields, carry state between
 * these steps.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class item extends AppCompatActivity   {
    /**
     * data feeds the list and cursorrec holds a single-record lookup; each is closed in the method
     * that opened it.
     */
    Cursor data, cursorrec;
    DatabaseHelper myDB;
    ListView listView;
    ArrayList<User> userList;
    User user;
    /**
     * The write paths close openHelper and build a new one before asking for a writable database,
     * so db always comes from the latest helper.
     */
    SQLiteOpenHelper openHelper;
    SQLiteDatabase db;
    Button _btnsave, _btndelete, _btnadd, _btnview;
    EditText _txtitemname, _txtunit;
    /**
     * Holds the id of the record loaded into the form, or an empty string after Clear. Both delete
     * paths use it as the key.
     */
    String recno = "";
    private static long back_pressed;
    /**
     * Saved entries are posted here as form fields.
     */
    String DataParseUrl = "https://app.example/item.php";

    @Override
    public void onBackPressed() {
        // Within 2000 ms of back_pressed the default back runs; otherwise this screen is replaced
        // by MnuMasterAccounts.
        if (back_pressed + 2000 > System.currentTimeMillis()) super.onBackPressed();

        else {
            Intent a = new Intent(this, MnuMasterAccounts.class);
            startActivity(a);
            finish();

        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item);

        _btnsave = (Button)findViewById(R.id.btnsave);
        _btndelete = (Button)findViewById(R.id.btndelete);
        _btnadd = (Button)findViewById(R.id.btnadd);
        _btnview = (Button)findViewById(R.id.btnview);

        _txtitemname = (EditText)findViewById(R.id.txtitemname);
        _txtunit = (EditText)findViewById(R.id.txtunit);

        _btnadd.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Clear();
            }
        });

        // There are two separate helpers: openHelper serves direct queries and writes, while myDB
        // serves getListContentsItem in ItemView.
        openHelper = new DatabaseHelper(this);
        myDB = new DatabaseHelper(this);


        // The AllCaps filter upper-cases text as it enters the unit field.
        _txtunit.setFilters(new InputFilter[] {new InputFilter.AllCaps()});



        _btnsave.setOnClickListener(

                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        register();
                    }
                });

        _btndelete.setOnClickListener(

                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This deletes whatever id recno holds when the button is tapped, which is
                        // the record last loaded into the form.
                        deleterec(recno);
                    }
                });

        _btnview.setOnClickListener(

                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        glovalcass.gViewType = "itemview";
                        glovalcass.milkman_category = "";
                        // The intent carries no extras, so the glovalcass fields set just above
                        // are the only data passed along.
                        final Intent intent = new Intent(item.this,milkmanview.class);
                        startActivity(intent);
                    }
                });

        // A non-empty milkman_clickeditem is treated as a record id chosen before this screen
        // opened. It is cleared right after the query, so a later creation starts with an empty
        // form.
        if (! glovalcass.milkman_clickeditem.isEmpty()) {
            db = openHelper.getReadableDatabase();
            cursorrec = db.rawQuery("select id,itemname,unit from item where id = ?",
                    new String[]{glovalcass.milkman_clickeditem});
            glovalcass.milkman_clickeditem = "";
            if (cursorrec != null) {
                if (cursorrec.getCount() > 0) {
                    // Moving from the initial position lands on the first row; only that first
                    // matching row is used.
                    cursorrec.moveToNext();
                    _txtitemname.setText(cursorrec.getString(1));
                    _txtunit.setText(cursorrec.getString(2));
                    recno = cursorrec.getString(0);
                    cursorrec.close();
                } else {
                    cursorrec.close();
                }
            }
        }
        ItemView();
    }

    public void ItemView() {
        View v = this.findViewById(R.id.txtitemname);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        // Hides the keyboard, then rebuilds the list from getListContentsItem. With zero rows the
        // list is emptied and the click listener is left untouched.
        data = myDB.getListContentsItem(glovalcass.milkman_category);
        userList = new ArrayList<>();
        if(data.getCount() == 0){
            data.close();
            listView = (ListView)findViewById(R.id.listView);
            listView.setAdapter(null);
        }else{
            while(data.moveToNext()){
                // Columns 1, 2 and 4 of each row become the three fields of a User for
                // ThreeColumn_ListAdapter. Their meaning depends on the column order of
                // getListContentsItem's query, so changing that query changes what the list shows.
                user = new User(data.getString(1), data.getString(2), data.getString(4));
                userList.add(user);
            }
            data.close();
            ThreeColumn_ListAdapter adapter = new ThreeColumn_ListAdapter(this,R.layout.list_adapter_view,userList);
            listView = (ListView)findViewById(R.id.listView);
            listView.setAdapter(adapter);

            // A new listener is attached on every refresh that has rows, replacing the earlier
            // one.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    TextView textView1 = (TextView)view.findViewById(R.id.textFirstName);
                    TextView textView2 = (TextView)view.findViewById(R.id.textLastName);

                    // The value shown in the tapped row's first text view is used as the item id
                    // for the lookup. If it matches no id, the form is left as it was.
                    String text1 = textView1.getText().toString();

                    System.out.println("Choosen Country = : "+text1+textView2.getText().toString());

                    // The id passes through the shared field and is cleared at once, so no
                    // selection carries over to the next creation.
                    glovalcass.milkman_clickeditem = text1;
                    db = openHelper.getReadableDatabase();
                    cursorrec = db.rawQuery("select id,itemname,unit from item where id = ?",
                            new String[]{glovalcass.milkman_clickeditem});
                    glovalcass.milkman_clickeditem = "";
                    if (cursorrec != null) {
                        if (cursorrec.getCount() > 0) {
                            cursorrec.moveToNext();
                            _txtitemname.setText(cursorrec.getString(1));
                            _txtunit.setText(cursorrec.getString(2));
                            recno = cursorrec.getString(0);
                            cursorrec.close();
                        } else {
                            cursorrec.close();
                        }
                    }
                }
            });
        }
    }



    /**
     * Empties the form and forgets the loaded id, so a following save no longer replaces the row
     * that was loaded.
     */
    private void Clear() {
        _txtitemname.setText("");
        _txtunit.setText("");
        recno = "";
    }

    public void register() {
        // On failure a toast appears, and the error markers set by validate show which fields were
        // empty.
        if (!validate()) {
            Toast.makeText(this, "Unable to save entry.", Toast.LENGTH_SHORT).show();
        } else  {

            mmduplicate();

        }
    }

    /**
     * Does no check of its own and goes straight on to validatesucess.
     */
    public void mmduplicate() {

        validatesucess();
    }

    /**
     * The order matters. The old row is deleted before the insert, so an edit leaves a single row.
     * The typed values are read for the insert and the upload before the fields are cleared, and
     * ItemView runs last so the new row shows.
     */
    public void validatesucess(){
        System.out.println("mydata11");
        openHelper.close();
        openHelper = new DatabaseHelper(this);
        db = openHelper.getWritableDatabase();

        // deletereconsave reopens the helper and refreshes the list itself, so insertdata writes
        // through the db it opened.
        deletereconsave(recno);
        insertdata(_txtitemname.getText().toString(), _txtunit.getText().toString());
        // The upload runs on a background thread and its outcome is not reported back; the local
        // insert has already happened either way.
        SendDataToServer(glovalcass.keyemail, _txtitemname.getText().toString(), _txtunit.getText().toString());
        _txtitemname.requestFocus();
        _txtitemname.setText("");
        _txtunit.setText("");

        ItemView();
        Toast.makeText(this, "Entry Saved.", Toast.LENGTH_SHORT).show();
    }
    public void SendDataToServer(final String getkeymail, final String getitemname, final String getunit)
    {
        // Posts keyemail, itemname and unit as a URL-encoded form. The values come from the
        // captured final parameters, not from the varargs passed to execute.
        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {

            @Override
            protected String doInBackground(String... params) {

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

                nameValuePairs.add(new BasicNameValuePair("keyemail", getkeymail));
                nameValuePairs.add(new BasicNameValuePair("itemname", getitemname));
                nameValuePairs.add(new BasicNameValuePair("unit", getunit));

                HttpClient httpClient = new DefaultHttpClient();
                try {

                    HttpPost httpPost = new HttpPost(DataParseUrl);

                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                    HttpResponse httpResponse = httpClient.execute(httpPost);

                    HttpEntity httpEntity = httpResponse.getEntity();


                } catch (IOException e) {

                } finally {
                    // Shutting down the connection manager in finally releases the client whether
                    // the post succeeds or throws.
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

        sendPostReqAsyncTask.execute(getkeymail, getitemname, getunit);

    }



    /**
     * Checks both fields instead of stopping at the first failure, so each empty field gets its
     * own error marker, and whitespace-only text counts as empty. Example: name " " and unit "KG"
     * returns false, with an error on the name only.
     */
    public boolean validate() {
        boolean valid = true;

        if (_txtitemname.getText().toString().trim().isEmpty()) {
            _txtitemname.setError("Please enter name.");
            valid = false;
        }

        if (_txtunit.getText().toString().trim().isEmpty()) {
            _txtunit.setError("Please enter unit.");
            valid = false;
        }

        return valid;
    }

    /**
     * Writes through the activity's db, so a writable database must already be open, as
     * validatesucess and deletereconsave ensure; no id column is supplied.
     */
    public void insertdata(String itemname, String unit) {

        ContentValues contentValues = new ContentValues();
        contentValues.put("itemname",itemname);
        contentValues.put("unit",unit);
        db.insert("item",null,contentValues);
    }

    /**
     * Removes the row whose id equals recno, clears the form and refreshes the list; recno itself
     * keeps its value.
     */
    public void deleterec(String recno){

        openHelper.close();
        openHelper = new DatabaseHelper(this);
        db = openHelper.getWritableDatabase();
        db.delete("item","id=? ",new String[]{recno});
        _txtitemname.setText("");
        _txtunit.setText("");

        ItemView();
    }

    /**
     * Deletes the same way as deleterec but leaves the form filled, because validatesucess still
     * needs the typed values for the insert and upload that follow.
     */
    public void deletereconsave(String recno){
        openHelper.close();
        openHelper = new DatabaseHelper(this);
        db = openHelper.getWritableDatabase();
        db.delete("item","id=? ",new String[]{recno});
        ItemView();
    }
}
