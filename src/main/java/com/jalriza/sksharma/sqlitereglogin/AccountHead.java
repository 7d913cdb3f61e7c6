/*
 * Lets the user edit account heads stored in the local acheadmaster table, each tied to a group
 * picked from a spinner filled from groupmaster. onCreate builds the spinner and wires the
 * buttons. When glovalcass.milkman_clickeditem holds an id, it loads that row into the form, and
 * tapping a list row does the same. Saving validates the form, deletes the row whose id is in
 * recno, inserts the trimmed name and group as a new row, then posts the same values to a remote
 * endpoint on a background thread. Each insert or delete rebuilds the list through AcHeadView.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.app.Activity;
import android.content.Context;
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

public class AccountHead extends Activity implements View.OnClickListener {

    ArrayList<com.jalriza.sksharma.sqlitereglogin.User> userList ;
    User user;

    /**
     * openHelper serves the raw queries on acheadmaster and groupmaster, while myDB supplies the
     * list cursor; validatesucess replaces openHelper with a fresh helper before each save.
     */
    SQLiteOpenHelper openHelper;
    SQLiteDatabase db;
    DatabaseHelper myDB;
    EditText _txtitemname;
    EditText _txtmmname;

    Button _btnsave;
    Button _btndelete;
    Button _btnadd;
    Button _btnview;

    Cursor cursorrec;
    ArrayAdapter<String> dataAdapter;
    private Spinner spinner2;
    ListView listView;
    Cursor data;
    /**
     * Id of the acheadmaster row loaded into the form, empty after Clear or when nothing was
     * loaded; both the delete button and the save path read it.
     */
    String recno = "";
    /**
     * Target of the form-encoded POST made by SendDataToServer.
     */
    String DataParseUrl = "https://backend.example/achead.php";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accounthead);

        openHelper = new DatabaseHelper(this);
        myDB = new DatabaseHelper(this);
        _btnsave = (Button) findViewById(R.id.btnsave);
        _btndelete = (Button) findViewById(R.id.btndelete);
        _btnadd = (Button) findViewById(R.id.btnadd);
        _btnview = (Button) findViewById(R.id.btnview);

        _txtmmname = (EditText) findViewById(R.id.txtmmname);
        spinner2 = (Spinner) findViewById(R.id.spinner2);
        // The spinner adapter must exist before the loading block below, which looks up the stored
        // group's position in dataAdapter.
        addItemsOnSpinner2();
        addListenerOnButton();

        _btnadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Clear();
            }
        });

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
                // The view type is set in the shared glovalcass state before milkmanview starts.
                glovalcass.gViewType = "headview";
                Intent myIntent = new Intent(AccountHead.this, milkmanview.class);
                startActivity(myIntent);
            }
        });

        // An id left in milkman_clickeditem selects the row to edit; it is cleared right after the
        // query so a later onCreate starts with an empty form. The query returns groupnm, achead
        // and id, so column 1 fills the name, column 2 becomes recno and column 0 picks the
        // spinner entry.
        if (!glovalcass.milkman_clickeditem.isEmpty()) {
            db = openHelper.getReadableDatabase();
            cursorrec = db.rawQuery("select groupnm,achead,id from acheadmaster where id = ?  ", new String[]{glovalcass.milkman_clickeditem});
            glovalcass.milkman_clickeditem = "";
            if (cursorrec != null) {
                if (cursorrec.getCount() > 0) {
                    cursorrec.moveToNext();
                    _txtmmname.setText(cursorrec.getString(1) );

                    recno = cursorrec.getString(2);
                    int spinnerPosition = dataAdapter.getPosition(cursorrec.getString(0));
                    spinner2.setSelection(spinnerPosition);
                    cursorrec.close();
                } else {
                    cursorrec.close();
                }
            }
        }
        AcHeadView();
    }


    /**
     * Rebuilds the list from getListContentsHead for the current milkman_category, showing columns
     * 1, 2 and 4 of each row. With no rows, the list view is given an empty adapter.
     */
    public void AcHeadView()   {
        //Hide keyboard
        View view = this.findViewById(R.id.txtmmname);
        // The keyboard is hidden on every rebuild, including those triggered by save and delete.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        data = myDB.getListContentsHead(glovalcass.milkman_category);
        userList = new ArrayList<>();

        if (data.getCount() != 0) {
            while (data.moveToNext()) {
                user = new User(data.getString(1),data.getString(2),data.getString(4));  //Add record from cols 1, 2 and 4
                userList.add(user);
            }

            ThreeColumn_ListAdapter adapter = new ThreeColumn_ListAdapter(this, R.layout.list_adapter_view, userList);
            listView = (ListView) findViewById(R.id.listView);

            listView.setAdapter(adapter);

            // Tapping a row repeats the onCreate lookup: the text shown in textFirstName is
            // treated as the acheadmaster id, passed through milkman_clickeditem only as the query
            // argument and cleared right after.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    TextView textViewFirstName = (TextView) view.findViewById(R.id.textFirstName);
                    TextView textViewLastName = (TextView) view.findViewById(R.id.textLastName);
                    String text = textViewFirstName.getText().toString();
                    System.out.println("Choosen Country = : " + text + textViewLastName.getText().toString());

                    glovalcass.milkman_clickeditem = text;
                    db = openHelper.getReadableDatabase();
                    cursorrec = db.rawQuery("select groupnm,achead,id from acheadmaster where id = ?  ", new String[]{glovalcass.milkman_clickeditem});
                    glovalcass.milkman_clickeditem = "";
                    if (cursorrec != null) {
                        if (cursorrec.getCount() > 0) {
                            cursorrec.moveToNext();
                            _txtmmname.setText(cursorrec.getString(1) );
                            recno = cursorrec.getString(2);
                            int spinnerPosition = dataAdapter.getPosition(cursorrec.getString(0));
                            spinner2.setSelection(spinnerPosition);
                            cursorrec.close();
                        } else {
                            cursorrec.close();
                        }
                    }

                }
            });

        } else {
            listView = (ListView) findViewById(R.id.listView);
            listView.setAdapter(new ThreeColumn_ListAdapter(this, R.layout.list_adapter_view, userList));
        }
        // The adapter holds the User objects copied from the cursor, so the cursor can be closed
        // once the list is built.
        data.close();

    }
    // add items into spinner dynamically
    public void addItemsOnSpinner2() {
        spinner2 = (Spinner) findViewById(R.id.spinner2);
        List<String> list = new ArrayList<String>();
        db = openHelper.getWritableDatabase();
        if (!spinner2.toString().trim().isEmpty()) {
            Cursor cursor = db.rawQuery("SELECT groupnm FROM groupmaster " , null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    // On a fresh cursor moveToNext lands on the first row; the loop then reads
                    // each group name until the cursor passes the last one.
                    cursor.moveToNext();
                    while (!cursor.isAfterLast()) {
                        //retrieve all the groups from the database and add them to the list
                        list.add(cursor.getString(0));
                        cursor.moveToNext();
                    }
                } else {
                    // With an empty groupmaster the spinner shows this placeholder, which validate
                    // rejects, so nothing can be saved without a group.
                    list.add("No item found,");
                }
                cursor.close();
            }
        }

        // If the cursor was null the list stays empty, the spinner has no selection and validate
        // fails on the null check.
        dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner2.setAdapter(dataAdapter);
    }
    public void addListenerOnButton() {
        spinner2 = (Spinner) findViewById(R.id.spinner2);
    }

    /**
     * Emptying recno means the next save targets no loaded row and only inserts.
     */
    private void Clear()  {
        _txtmmname.setText("");
        _txtmmname.requestFocus();
        recno = "";
    }

    public void register() {
        if (!validate() ){
            Toast.makeText(this, "Unable to save entry.", Toast.LENGTH_SHORT).show();
        } else {
            mmduplicate();
        }
    }

    /**
     * Forwards straight to validatesucess.
     */
    public void mmduplicate(){
        validatesucess();
    }


    public void validatesucess() {
        System.out.println("mydata11");
        // Closing and recreating openHelper gives db a fresh writable connection for the delete
        // and insert below.
        openHelper.close();
        openHelper = new DatabaseHelper(this);
        db = openHelper.getWritableDatabase();

        String getkeymail = glovalcass.keyemail;

        // name is limited to 15 characters
        String achead;
        // Names shorter than 15 characters are kept whole; longer ones keep the first 15, so a
        // trimmed 20-character name loses its last 5. A name of exactly 15 takes the substring
        // branch and stays unchanged.
        if (_txtmmname.getText().toString().trim().length() < 15) {
            achead = _txtmmname.getText().toString().trim();
        } else {
            achead = _txtmmname.getText().toString().trim().substring(0,15);
        }

        // An edit is a delete of the old row followed by a fresh insert, so an edited head is
        // stored under a new id rather than updated in place; both calls rebuild the list.
        deletereconsave(recno);

        insertdata(achead,spinner2.getSelectedItem().toString());

        // The text box is cleared only after insertdata, which stores the cut name and the group.
        _txtmmname.setText("");

        // The server gets the same cut name, the group name as itemname and the keyemail from
        // glovalcass. The toast below appears at once and does not wait for the request.
        SendDataToServer(getkeymail, achead, spinner2.getSelectedItem().toString());

        Toast.makeText(this, "Entry Saved.", Toast.LENGTH_SHORT).show();

    }

    public void SendDataToServer(final String getkeymail, final String getmmname,final String getitemname) {

        // The task reads the captured final arguments, not the params handed to execute.
        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {

            @Override
            protected String doInBackground(String... params) {


                List<NameValuePair> nameValuePairs = new ArrayList<>();
                nameValuePairs.add(new BasicNameValuePair("keyemail", getkeymail ));
                nameValuePairs.add(new BasicNameValuePair("name", getmmname));
                nameValuePairs.add(new BasicNameValuePair("itemname", getitemname));

                HttpClient httpClient = new DefaultHttpClient();
                try {

                    HttpPost httpPost = new HttpPost(DataParseUrl);

                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    System.out.println("Mycheckcheck2a");
                    HttpResponse response = httpClient.execute(httpPost);
                    System.out.println("Mycheckcheck2b");

                    // The response entity is fetched but not read, so the outcome of the request
                    // never reaches the UI.
                    response.getEntity();

                    System.out.println("Mycheckcheck3");
                } catch (ClientProtocolException e) {
                    System.out.println("zMydata" + e.getMessage());
                } catch (IOException e1) {
                    System.out.println("zMydata" + e1.getMessage());
                } finally {
                    // Shutting the connection manager in finally releases the client's connections
                    // whether the post succeeded or threw.
                    httpClient.getConnectionManager().shutdown();
                }

                // onPostExecute receives this null and only calls the superclass.
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
            }
        }

        SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
        sendPostReqAsyncTask.execute(getkeymail, getmmname, getitemname);

    }

    /**
     * Both checks always run, so the name error and the group toast can show together.
     */
    public boolean validate() {
        boolean valid = true;

        if (_txtmmname.getText().toString().isEmpty()) {
            _txtmmname.setError("Please enter name");
            valid = false;
        }
        // A null selection covers a spinner with no items; the placeholder text covers an empty
        // groupmaster.
        if (spinner2.getSelectedItem() == null || spinner2.getSelectedItem().toString().equals("No item found,")) {
            Toast.makeText(this, "Please enter item name", Toast.LENGTH_SHORT).show();
            valid = false;
        }
        return valid;
    }

    public void insertdata (final String achead, final String groupnm)  {
        // The id column is left for the table to fill. The list is rebuilt so the new row shows at
        // once.
        db.execSQL("insert into acheadmaster (achead,groupnm) values(?,?)", new Object[]{achead, groupnm});
        AcHeadView();

    }

    /**
     * Deletes the row whose id is in recno; after Clear recno is empty, so no loaded row is
     * targeted.
     */
    public void deleterec(String gexistrecno)  {
        db.execSQL("delete from acheadmaster where id = ?  ", new Object[]{gexistrecno});

        AcHeadView();
    }

    /**
     * Runs the same statement as deleterec, called from the save path before the insert.
     */
    public void deletereconsave(String gexistrecno)  {
        db.execSQL("delete from acheadmaster where id = ?  ", new Object[]{gexistrecno});

        AcHeadView();
    }

    /**
     * Static millisecond timestamp shared by all instances of this activity.
     */
    private static long back_pressed;
    @Override
    public void onBackPressed()   {

        // When back_pressed plus 2000 ms lies in the future, the default back handling runs.
        // Otherwise the screen opens MnuMasterAccounts and finishes itself, so back leads to that
        // menu instead of the previous activity.
        if (back_pressed + 2000 > System.currentTimeMillis())
            super.onBackPressed();
        else {
            Intent  myIntent = new Intent(this, MnuMasterAccounts.class);
            startActivity(myIntent);
            finish();
        }
    }


    /**
     * Required by View.OnClickListener; each button gets its own listener in onCreate, so this
     * handler has no body.
     */
    @Override
    public void onClick(View v) {
    }
}
