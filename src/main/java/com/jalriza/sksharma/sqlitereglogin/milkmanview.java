/*
 * Lists rows from one of several DatabaseHelper queries in a three-column ListView and, on a tap,
 * opens the matching edit screen. The query and the target screen are both chosen by the string in
 * glovalcass.gViewType, and the query's filter argument is glovalcass.milkman_category, so a
 * caller sets both before starting this activity, as payment does for its date-filtered list. The
 * tapped row's first column is left in glovalcass.milkman_clickeditem for the opened screen to
 * read.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class  milkmanview extends AppCompatActivity {

    DatabaseHelper myDB;
    /**
     * Filled from the cursor in onCreate and handed to ThreeColumn_ListAdapter; the adapter shows
     * the list as it is.
     */
    ArrayList<User> userList;
    ListView listView;
    User user;
    Cursor data;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewcontents_layout);

        myDB = new DatabaseHelper(this);

        userList = new ArrayList<>();

        // Each branch fills data from a different listing query; for "paymentview" the filter is
        // the date string that payment stores in milkman_category before opening this screen.
        if(glovalcass.gViewType.equals("milkmanview")) {
            data = myDB.getListContents(glovalcass.milkman_category);
        }
        if(glovalcass.gViewType.equals("paymentview")) {
            data = myDB.getListContentsDayBook(glovalcass.milkman_category);
        }
        if(glovalcass.gViewType.equals("itemsaleview")) {
            data = myDB.getListContentsItemSale(glovalcass.milkman_category);
        }
        if(glovalcass.gViewType.equals("itemview")) {
            data = myDB.getListContentsItem(glovalcass.milkman_category);
        }
        if(glovalcass.gViewType.equals("itempurchview")) {
            data = myDB.getListContentsItemPurch(glovalcass.milkman_category);
        }
        if(glovalcass.gViewType.equals("headview")) {
            data = myDB.getListContentsHead(glovalcass.milkman_category);
        }
        if(glovalcass.gViewType.equals("ledgerview")) {
            data = myDB.getListContentsLedger(glovalcass.milkman_category);
        }

        listView = (ListView) findViewById(R.id.listView);

        // An empty result only shows a toast and sets no adapter, so the list stays blank while
        // the click listener below is still attached.
        if(data.getCount() == 0){
            Toast.makeText(getApplicationContext(), "No data found for show.",Toast.LENGTH_LONG).show();
        }else {
            while(data.moveToNext()){

                // Columns 1, 2 and 4 of each row become the three displayed columns; column 1 is
                // the value a tap later passes on.
                user = new User( data.getString(1)  ,  data.getString(2) , data.getString(4));
                userList.add(user);

            }
            // Three blank rows follow the real data; tapping one stores an empty string in
            // milkman_clickeditem, which payment treats as "start a new entry".
            user = new User("",  "",  "");
            userList.add(user);
            user = new User("",  "",  "");
            userList.add(user);
            user = new User("",  "",  "");
            userList.add(user);

            //  call Customlistadapter (Array adapter)
            ThreeColumn_ListAdapter adapter = new ThreeColumn_ListAdapter(this, R.layout.list_adapter_view, userList);

            //attach the adapter to listview

            listView.setAdapter(adapter);

        }
        // The cursor is closed once its rows are copied into userList, since the adapter works
        // only from the list.
        data.close();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The value is read back from the tapped row's views rather than from userList, so
                // it is exactly what the adapter put in textFirstName.
                TextView textFirstName = (TextView) view.findViewById(R.id.textFirstName);
                TextView textLastName = (TextView) view.findViewById(R.id.textLastName);

                String FirstName = textFirstName.getText().toString();
                String LastName = textLastName.getText().toString();

                System.out.println("Choosen Country = : " + FirstName +LastName);

                // For "paymentview" this value is used by payment as the id of the row to load.
                glovalcass.milkman_clickeditem = FirstName;

                // The same view-type string that chose the query now chooses the screen, so each
                // listing opens the screen that edits that kind of record.
                if(glovalcass.gViewType.equals("milkmanview")) {
                    Intent intentmycon = new Intent(milkmanview.this, milkmanmaster.class);
                    startActivity(intentmycon);
                }
                if(glovalcass.gViewType.equals("paymentview")) {
                    Intent intentmycon = new Intent(milkmanview.this, payment.class);
                    startActivity(intentmycon);
                }
                if(glovalcass.gViewType.equals("itemsaleview")) {
                    Intent intentmycon = new Intent(milkmanview.this, itemsale.class);
                    startActivity(intentmycon);
                }
                if(glovalcass.gViewType.equals("itemview")) {
                    Intent intentmycon = new Intent(milkmanview.this, item.class);
                    startActivity(intentmycon);
                }
                if(glovalcass.gViewType.equals("itempurchview")) {
                    Intent intentmycon = new Intent(milkmanview.this, itempurch.class);
                    startActivity(intentmycon);
                }
                if(glovalcass.gViewType.equals("headview")) {
                    Intent intentmycon = new Intent(milkmanview.this, AccountHead.class);
                    startActivity(intentmycon);
                }
                if(glovalcass.gViewType.equals("ledgerview")) {
                    Intent intentmycon = new Intent(milkmanview.this, AccountLedger.class);
                    startActivity(intentmycon);
                }

            }

        });

    }

}
