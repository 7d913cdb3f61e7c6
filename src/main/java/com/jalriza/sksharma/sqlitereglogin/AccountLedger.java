/*
 * Lets the user add, edit, delete and list account ledger rows kept in the local SQLite table
 * milkman under category 'AH'. Each row is tied to an account head and group picked from a spinner
 * that is filled from acheadmaster. onCreate fills the spinner, wires the buttons, loads the
 * record whose id is held in glovalcass.milkman_clickeditem if there is one, and then draws the
 * list through AcLedgerView. Saving runs register, validate and validatesucess in turn: the row
 * with id recno is deleted, a code may be generated, the spinner text is split on '#', the row is
 * inserted and the values are posted to a remote script in the background. The fields recno,
 * mmcode, mmname, mAchead, mAcgroup and db carry state between these steps, so their order
 * matters.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class AccountLedger extends Activity implements View.OnClickListener {
    /**
     * Static timestamp compared with the clock in onBackPressed; when it is within 2000 ms of now,
     * the default back action runs instead of opening the accounts menu.
     */
    private static long back_pressed;

    User user;
    ArrayList<User> userList;
    Button _btnsave,_btndelete,_btnadd,_btnview;
    EditText _txtmmname;
    EditText _txtitemname;
    TextView _tvmm1;
    SQLiteDatabase db;
    SQLiteOpenHelper openHelper;
    Cursor data,cursorrec;
    DatabaseHelper myDB;
    ArrayAdapter<String> dataAdapter;
    private Spinner spinner2;
    ListView listView;
    /**
     * Id of the record loaded into the form, or empty for a new entry; both delete and save act on
     * the row with this id.
     */
    String recno="";
    /**
     * Set by CreateCode only when glovalcass.gmmcodeauto is "0"; otherwise it keeps whatever value
     * it already had.
     */
    String  mmcode="";
    /**
     * Head and group halves of the selected spinner text, split at its first '#'.
     */
    String  mAcgroup="";String  mAchead="";
    String  mmname="";
    String DataParseUrl="https://ledger-sync.example/achead.php";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accounthead);
        // openHelper and myDB are separate helper instances: openHelper serves the raw queries and
        // is replaced during a save, while myDB feeds the list.
        openHelper = new DatabaseHelper(this);
        myDB =new DatabaseHelper(this);
        _btnsave = (Button) findViewById(R.id.btnsave);
        _btndelete = (Button) findViewById(R.id.btndelete);
        _btnadd = (Button) findViewById(R.id.btnadd);
        _btnview =(Button) findViewById(R.id.btnview);
        _tvmm1 =(TextView)findViewById(R.id.tvmm1);
        _txtmmname=(EditText) findViewById(R.id.txtmmname);
        spinner2 = (Spinner) findViewById(R.id.spinner2);
        // The spinner must be filled before the preload below, because the preload looks up the
        // record's position in dataAdapter.
        addItemsOnSpinner2();
        addListenerOnButton();
        _tvmm1.setText("Account Ledger Master");
        _btnadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Clear();
            }
        });
        // Save a new record
        _btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
        _btndelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleterec(recno);
            }
        });
        _btnview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                glovalcass.gViewType="ledgerview";
                Intent intent = new Intent(AccountLedger.this, milkmanview.class);
                startActivity(intent);
            }
        });
        // When glovalcass.milkman_clickeditem holds an id, that record is loaded into the form,
        // and the id is cleared straight away so it loads only once.
        if (!glovalcass.milkman_clickeditem.isEmpty())  {
            db = openHelper.getReadableDatabase();
            // The second column joins achead and groupnm with '#' to match the spinner's text;
            // ArrayAdapter.getPosition returns -1 when no entry matches.
            cursorrec = db.rawQuery("select mmname,achead ||'#'|| groupnm,id from milkman where category = 'AH' and id = '"+glovalcass.milkman_clickeditem+"'  ",null);
            glovalcass.milkman_clickeditem="";
            if (cursorrec != null ) {
                if  (cursorrec.getCount()>0) {
                    cursorrec.moveToNext();
                    _txtmmname.setText(cursorrec.getString(0));
                    recno= cursorrec.getString(2);
                    int spinnerPosition = dataAdapter.getPosition(cursorrec.getString(1));
                    //set the default according to value
                    spinner2.setSelection(spinnerPosition);
                    cursorrec.close();
                }else{

                    cursorrec.close();
                }
            }
        }
        AcLedgerView();
    }
    public void AcLedgerView(){
        View view1 = this.findViewById(R.id.txtmmname);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the soft keyboard before redrawing, which matters because this also runs after
        // each save and delete.
        imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
        data = myDB.getListContentsLedger(glovalcass.milkman_category);
        userList = new ArrayList<>();
        if (data.getCount() != 0)
        {
            while (data.moveToNext())
            {
                // Each cursor row becomes a User built from columns 1, 2 and 4 of
                // getListContentsLedger's result.
                user = new User(data.getString(1), data.getString(2), data.getString(4));
                userList.add(user);
            }
            ThreeColumn_ListAdapter listAdapter = new ThreeColumn_ListAdapter(this, R.layout.list_adapter_view, userList);
            listView = (ListView) findViewById(R.id.listView);
            listView.setAdapter(listAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    TextView textFirstName=(TextView)view.findViewById(R.id.textFirstName);
                    TextView textLastName=(TextView)view.findViewById(R.id.textLastName);
                    // The record id is read back from the row's textFirstName view, so the adapter
                    // must show the id there.
                    String recordId=textFirstName.getText().toString();
                    String name=textLastName.getText().toString();
                    System.out.println("Choosen Country = : " +recordId+name );
                    glovalcass.milkman_clickeditem=recordId;
                    // Load the clicked record into the form
                    db = openHelper.getReadableDatabase();
                    // Same lookup as in onCreate, so clicking a row fills the name, recno and
                    // spinner exactly as a preload does.
                    cursorrec = db.rawQuery("select mmname,achead ||'#'|| groupnm,id from milkman where category = 'AH' and id = '"+glovalcass.milkman_clickeditem+"'  ",null);
                    glovalcass.milkman_clickeditem="";
                    if (cursorrec != null ) {
                        if  (cursorrec.getCount()>0) {
                            cursorrec.moveToNext();
                            _txtmmname.setText(cursorrec.getString(0));
                            recno= cursorrec.getString(2);
                            int spinnerPosition = dataAdapter.getPosition(cursorrec.getString(1));
                            //set the default according to value
                            spinner2.setSelection(spinnerPosition);
                            cursorrec.close();
                        }else{

                            cursorrec.close();
                        }
                    }
                }
            });
        } else {
            // An adapter over the empty list is still set, so the rows of an earlier draw
            // disappear, for example after the last record is deleted.
            listView = (ListView) findViewById(R.id.listView);
            listView.setAdapter(new ThreeColumn_ListAdapter(this, R.layout.list_adapter_view, userList));
        }
        data.close();
    }   public void addItemsOnSpinner2() {
        spinner2 = (Spinner) findViewById(R.id.spinner2);
        List<String> lista = new ArrayList<String>();

        db = openHelper.getWritableDatabase();

        if (  !spinner2.toString().trim().isEmpty() )
        {
            // Fill the spinner with "achead#groupnm" entries
            Cursor cursor = db.rawQuery("SELECT achead ||'#'|| groupnm FROM acheadmaster ", null);
            if (cursor != null ) {
                if  (cursor.getCount()>0) {
                    // The first moveToNext steps from before the first row onto it, so the loop
                    // reads every row, starting from the first.
                    cursor.moveToNext();
                    while (!cursor.isAfterLast())
                    {
                        lista.add(cursor.getString(0));
                        cursor.moveToNext();
                    }
                }else{
                    // This placeholder has no '#', so validate refuses to save while it is
                    // selected.
                    lista.add("No item found,");
                }
                cursor.close();
            }
        }
        dataAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item, lista);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner2.setAdapter(dataAdapter);
    }
    public void addListenerOnButton() {
        spinner2 = (Spinner) findViewById(R.id.spinner2);

    }

    private void Clear(){
        _txtmmname.setText("");
        // Emptying recno means the next save deletes nothing and only inserts.
        _txtmmname.requestFocus();
        recno="";
    }

    public void register(){
        if(!validate()){
            Toast.makeText(this, "Unable to save entry." , Toast.LENGTH_SHORT).show();
            return;
        }
        else{
            mmduplicate();

        }
    }

    public void mmduplicate() {
        // Passes straight on to validatesucess.
        validatesucess();
    }
    public void validatesucess(){
        System.out.println("mydata11" );
        openHelper.close();
        openHelper = new DatabaseHelper(this);
        db = openHelper.getWritableDatabase();
        mmname=_txtmmname.getText().toString();
        // Names are cut to 15 characters: "Office Rent Payable" (19) becomes "Office Rent Pay",
        // and a name of exactly 15 characters is kept whole by substring(0, 15).
        if  (_txtmmname.getText().toString().trim().length() <15)

        {
            mmname=_txtmmname.getText().toString().trim();
        }
        else
        {
            mmname = _txtmmname.getText().toString().trim().substring(0, 15);
        }
        // An edit is done as a delete of the row with id recno followed by a fresh insert, so the
        // saved row gets a new id.
        deletereconsave(recno);
        CreateCode();
        // The text is split at its first '#': "Rent#Expenses" gives mAchead "Rent" and mAcgroup
        // "Expenses"; validate has already ensured a '#' is present.
        mAchead= spinner2.getSelectedItem().toString().substring(0,spinner2.getSelectedItem().toString().indexOf("#"));
        mAcgroup= spinner2.getSelectedItem().toString().substring(spinner2.getSelectedItem().toString().indexOf("#")+1);
        insertdata();
        // The server receives the full "head#group" text as itemname, not the split parts.
        SendDataToServer(glovalcass.keyemail,mmname,spinner2.getSelectedItem().toString());
        _txtmmname.setText("");

        Toast.makeText(this, "Entry Saved." , Toast.LENGTH_SHORT).show();
    }
    /**
     * Computes the next code as one more than the numeric maximum over 'AH' rows; the cast makes
     * codes 3 and 12 give 13, not a text comparison, and an empty table yields null, giving "1".
     */
    private void CreateCode(){
        openHelper.close();
        openHelper = new DatabaseHelper(this);
        db = openHelper.getWritableDatabase();
        if (glovalcass.gmmcodeauto.equals("0")){
            // Runs on the db opened just above, replacing the connection validatesucess opened.
            Cursor cursor = db.rawQuery("SELECT max(cast(mmcode as integer)) + 1 FROM  milkman where category = 'AH'", null);
            if ( cursor != null && (  cursor.getCount()>0 )){
                cursor.moveToNext();
                if ( cursor.getString(0) == null  ){
                    mmcode="1";
                }
                else
                {
                    mmcode=cursor.getString(0);
                }
            }
            if (cursor != null) cursor.close();
        }
    }
    /**
     * Posts keyemail, name and itemname as a URL-encoded form off the UI thread; the response body
     * is not read, errors are only printed, and the local save does not wait for or depend on the
     * result.
     */
    public void SendDataToServer(final String getkeymail,final String getmmname, final String getitemname ){
        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {
            @Override
            protected String doInBackground(String... params) {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("keyemail", getkeymail));
                nameValuePairs.add(new BasicNameValuePair("name", getmmname));
                nameValuePairs.add(new BasicNameValuePair("itemname", getitemname));
                HttpClient httpClient = new DefaultHttpClient();
                try {
                    HttpPost httpPost = new HttpPost(DataParseUrl);
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    System.out.println("Mycheckcheck2a");
                    HttpResponse response = httpClient.execute(httpPost);
                    System.out.println("Mycheckcheck2b");
                    response.getEntity();
                    System.out.println("Mycheckcheck3");
                } catch (ClientProtocolException e) {
                    System.out.println("zMydata" + e.getMessage());
                } catch (IOException e) {
                    System.out.println("zMydata" + e.getMessage());
                } finally {
                    // Shutting down in finally releases the client's connections whether the
                    // request succeeded or threw.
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
        sendPostReqAsyncTask.execute(getkeymail,getmmname,getitemname);
    }

    public boolean validate(){
        boolean valid=true;
        // Both checks always run; each sets its error on the name field, so when both fail the
        // item-name message is the one shown.
        if (_txtmmname.getText().toString().trim().isEmpty()) {
            _txtmmname.setError("Please enter name");
            valid = false;
        }
        if (spinner2.getSelectedItem().toString().indexOf("#") < 0) {
            _txtmmname.setError("Please enter item name");
            valid = false;
        }
        return valid;
    }
    public void insertdata(){
        // The values are bound as parameters and the category is fixed to 'AH'; the list is
        // redrawn afterwards so the new row appears.
        db.execSQL("insert into milkman (mmcode,mmname,groupnm,achead,category) values(?,?,?,?,'AH')",
                new Object[]{mmcode, mmname, mAcgroup, mAchead});
        AcLedgerView();
    }
    public void deleterec(String custid){
        // Deletes the row whose id is the field recno, not the custid argument, and then redraws
        // the list.
        db.execSQL("delete from milkman where id = '"+recno+"' ");
        AcLedgerView();
    }
    public void deletereconsave(String custid){
        // Called during a save before the insert, on the connection validatesucess has just
        // opened.
        db.execSQL("delete from milkman where id = '"+recno+"' ");
        AcLedgerView();
    }
    @Override
    public void onClick(View view) {

    }

    @Override
    public void onBackPressed() {
        // A back press within two seconds after back_pressed falls through to the default
        // behaviour.
        if(back_pressed +2000>System.currentTimeMillis()){
            super.onBackPressed();
        }else{
            // Otherwise it opens MnuMasterAccounts and finishes this screen, so it is not left on
            // the back stack.
            Intent intent = new Intent(AccountLedger.this, MnuMasterAccounts.class);
            startActivity(intent);
            finish();
        }

    }
}
