/*
 * Reads the rows of one DatabaseHelper.getListContents query into User objects, shows them through
 * ThreeColumn_ListAdapter, and writes the tapped row's first column into
 * glovalcass.milkman_clickeditem, where other screens can read it. The filter comes from
 * glovalcass.milkman_category, so it must be set before this activity starts.
 */
package com.jalriza.sksharma.sqlitereglogin;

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

/**
 * Same three-column listing as milkmanview, but it always lists the members of
 * glovalcass.milkman_category and has no navigation. A tap only records the first column.
 */
public class  milkmanview_1 extends AppCompatActivity {

    DatabaseHelper myDB;
    ArrayList<User> userList;
    ListView listView;
    User user;
    Cursor data;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_milkman_1);

        myDB = new DatabaseHelper(this);

        userList = new ArrayList<>();

        listView = (ListView) findViewById(R.id.listView);

        // Unlike milkmanview, the query is fixed and does not depend on glovalcass.gViewType.
        data = myDB.getListContents(glovalcass.milkman_category);
        // With no rows only a toast appears and no adapter is attached.
        if(data.getCount() == 0){
            Toast.makeText(getApplicationContext(), "No data found for show.",Toast.LENGTH_LONG).show();
        }else {
            while(data.moveToNext()){

                // Columns 1, 2 and 4 of each row fill the three displayed columns.
                user = new User( data.getString(1)  ,  data.getString(2) , data.getString(4));
                userList.add(user);

            }
            // Three blank rows are appended after the data; a tap on one stores an empty string as
            // the clicked item.
            user = new User("",  "",  "");
            userList.add(user);
            user = new User("",  "",  "");
            userList.add(user);
            user = new User("",  "",  "");
            userList.add(user);

            //  call Customlistadapter (Array adapter)
            ThreeColumn_ListAdapter adapter = new ThreeColumn_ListAdapter(this, R.layout.list_adapter_view, userList);

            // Looks up the same ListView already found above, so the adapter goes to that view.
            listView = (ListView) findViewById(R.id.listView);

            //attach the adapter to listview

            listView.setAdapter(adapter);

        }

        // The listener is attached even when the list is empty.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                TextView textFirstName = (TextView) view.findViewById(R.id.textFirstName);
                TextView textLastName = (TextView) view.findViewById(R.id.textLastName);

                String FirstName = textFirstName.getText().toString();
                String LastName = textLastName.getText().toString();

                System.out.println("Choosen Country = : " + FirstName +LastName);

                // The selection is only stored here; nothing in this activity reads it back.
                glovalcass.milkman_clickeditem = FirstName;

            }

        });

    }

}
