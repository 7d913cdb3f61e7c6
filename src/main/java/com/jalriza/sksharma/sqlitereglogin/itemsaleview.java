/*
 * Lists the item sale entries for the category in glovalcass.milkman_category. Tapping an entry
 * stores its first column in glovalcass.milkman_clickeditem and opens the screen named by
 * glovalcass.gViewType. Rows come from DatabaseHelper.getListContentsItemSale: columns 1, 2 and 4
 * fill each three-column entry, and three empty entries follow the data.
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

public class itemsaleview extends AppCompatActivity {
    DatabaseHelper myDB;

    ArrayList<User> userList;
    User user;
    ListView listView;
    Cursor data;
    @Override
    protected void onCreate(  @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewcontents_layout);

        myDB = new DatabaseHelper(this);
        userList = new ArrayList<>();
        // The cursor is read fully into userList and then closed, so the adapter works only from
        // the list.
        data = myDB.getListContentsItemSale(glovalcass.milkman_category);

        // With no rows, listView is never assigned and stays null, so the click handler below is
        // not set.
        if(data.getCount() == 0){
            Toast.makeText(getApplicationContext(), "No data found for show.", Toast.LENGTH_LONG).show();
        }else {
            while (data.moveToNext()) {
                // Cursor columns 1, 2 and 4 map in that order to the three visible columns.
                // Columns 0 and 3 are not shown.
                user = new User(data.getString(1), data.getString(2), data.getString(4));
                userList.add(user);
            }
            //blank row
            user = new User("","","");
            userList.add(user);
            //blank row 2
            user = new User("","","");
            userList.add(user);
            //blank row 3
            user = new User("","","");
            userList.add(user);
            // Tapping one of the empty entries stores an empty string in milkman_clickeditem and
            // still opens the target screen.
            ThreeColumn_ListAdapter adapter = new ThreeColumn_ListAdapter(this,R.layout.list_adapter_view, userList);
            listView = (ListView)findViewById(R.id.listView);
            listView.setAdapter(adapter);
        }
        data.close();


        if (listView != null) {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final  View view, int position, long id)
            {
                TextView clickedTextView1 = (TextView)view.findViewById(R.id.textFirstName);
                TextView clickedTextView2 = (TextView)view.findViewById(R.id.textLastName);

                String firstName = clickedTextView1.getText().toString();
                String lastname=clickedTextView2.getText().toString();

                System.out.println("Choosen Country = : "+firstName+lastname);
                // The target screen finds the tapped row through this global, so it must be set
                // before the intent starts.
                glovalcass.milkman_clickeditem=firstName;
                // Each check compares gViewType with a different literal, so at most one screen
                // opens. An unmatched value opens nothing.
                if(glovalcass.gViewType.equals("milkmanview")) {
                    //go to particular milkman
                    Intent submit = new Intent(itemsaleview.this, milkmanmaster.class);
                    startActivity(submit);
                }
                if (glovalcass.gViewType.equals("paymentview")) {
                    Intent submit = new Intent(itemsaleview.this, payment.class);
                    startActivity(submit);
                }
                if (glovalcass.gViewType.equals("itemsaleview")) {
                    Intent submit = new Intent(itemsaleview.this, itemsale.class);
                    startActivity(submit);
                }
                if (glovalcass.gViewType.equals("itemview")) {
                    Intent submit = new Intent(itemsaleview.this, item.class);
                    startActivity(submit);
                }
                if (glovalcass.gViewType.equals("itempurchview")) {
                    Intent submit = new Intent(itemsaleview.this, itempurch.class);
                    startActivity(submit);
                }
                if (glovalcass.gViewType.equals("headview")) {
                    Intent submit = new Intent(itemsaleview.this, AccountHead.class);
                    startActivity(submit);
                }
                if (glovalcass.gViewType.equals("ledgerview")) {
                    Intent submit = new Intent(itemsaleview.this, AccountLedger.class);
                    startActivity(submit);
                }


            }
        });
        }


    }
}
