/*
 * Shows one date's collection entries for a shift and category so one can be reopened for editing.
 * It queries milkcol with glovalcass.gshift, milkman_category and gfromdate, then clears gfromdate
 * and gshift, copies the rows into UserMilkCol items for the adapter and wires taps. A tap hands
 * the row id to the next screen through glovalcass.milkman_clickeditem, so it must be set before
 * startActivity.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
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
 * Lists the milkcol rows of glovalcass.gfromdate, gshift and milkman_category (the category label).
 * A tap stores the row's id in glovalcass.milkman_clickeditem and opens the collection screen named
 * by glovalcass.gCurrentColScreen, which loads that row in its onCreate.
 */
public class MilkColView extends AppCompatActivity {

    SQLiteOpenHelper openHelper;
    SQLiteDatabase db;
    ArrayList<UserMilkCol> userListmc;
    ThreeColumn_ListAdapter_MilkCol adpatermc;
    ListView listViewmc;
    UserMilkCol usermilkcol;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_milkcolview);

        openHelper = new DatabaseHelper(this);
        db = openHelper.getReadableDatabase();

        userListmc = new ArrayList<>();

        String docDt = glovalcass.gfromdate;
        // Parameter order follows the placeholders: shift, category, then the date three times for
        // SAME_DATE's three ? slots.
        Cursor data = db.rawQuery("select id,doc_dt,shift,cattle,mmcode,mmname from milkcol where shift = ? and category = ? and " + DatabaseHelper.SAME_DATE + " order by id",
                new String[]{glovalcass.gshift, glovalcass.milkman_category, docDt, docDt, docDt});
        // read once: a shift left set would make the next register screen re-run its report
        glovalcass.gfromdate = "";
        glovalcass.gshift = "";

        // With no rows no adapter is set and taps are never wired, so the list stays empty.
        if (data.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "No data found for show.", Toast.LENGTH_LONG).show();
        } else {
            while (data.moveToNext()) {
                // Columns 0 to 5 are passed in query order: id, doc_dt, shift, cattle, mmcode,
                // mmname.
                usermilkcol = new UserMilkCol(data.getString(0), data.getString(1), data.getString(2), data.getString(3), data.getString(4), data.getString(5));
                userListmc.add(usermilkcol);
            }

            adpatermc = new ThreeColumn_ListAdapter_MilkCol(MilkColView.this, R.layout.list_adapter_view_milkcol, userListmc);
            listViewmc = (ListView) findViewById(R.id.listView);
            listViewmc.setAdapter(adpatermc);

            listViewmc.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View itemClickedView, int position, long id) {
                    // The id is read from the tapped row's tvid view, not derived from position.
                    TextView textView = (TextView) itemClickedView.findViewById(R.id.tvid);
                    glovalcass.milkman_clickeditem = textView.getText().toString();

                    // the collection screen reads milkman_clickeditem in its onCreate
                    if (glovalcass.gCurrentColScreen.equals("TodayRate")) {
                        startActivity(new Intent(MilkColView.this, MilkColDailyRate.class));
                    }
                    // The checks are separate ifs; a screen name matching none of the four starts
                    // nothing.
                    if (glovalcass.gCurrentColScreen.equals("MilkCol")) {
                        startActivity(new Intent(MilkColView.this, MilkCol.class));
                    }
                    if (glovalcass.gCurrentColScreen.equals("OnlyFat")) {
                        startActivity(new Intent(MilkColView.this, MilkCol_OnlyFat.class));
                    }
                    if (glovalcass.gCurrentColScreen.equals("FatClr")) {
                        startActivity(new Intent(MilkColView.this, MilkCol_FatClr.class));
                    }
                }
            });
        }
        // The rows are already copied into userListmc, so the list does not need the cursor after
        // this.
        data.close();
    }
}
