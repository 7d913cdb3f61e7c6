/*
 * Array adapter that renders each UserMilkCol as one list row, copying its six fields into six
 * text views found by id. It keeps the list passed to the constructor, so callers that edit that
 * list and call notifyDataSetChanged see the change in the next getView calls.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ThreeColumn_ListAdapter_MilkCol extends ArrayAdapter<UserMilkCol>{

    private ArrayList<UserMilkCol> usersmilkcol;
    private int mViewResourceId;
    private LayoutInflater mInflater;

    public ThreeColumn_ListAdapter_MilkCol(Context context, int textViewResourceId,
                                           ArrayList<UserMilkCol> objects){
        super(context, textViewResourceId, objects);

        usersmilkcol = objects;
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mViewResourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        // A fresh row is inflated on each call rather than reusing convertView.
        View rowView = mInflater.inflate(mViewResourceId, null);

        // position indexes the shared list, so it must be below the list's current size.
        UserMilkCol userMilkCol = usersmilkcol.get(position);

        if (userMilkCol != null) {
            // tvid carries the record id that SyncServer's click handler reads back to find the
            // milkcol row.
            TextView id = (TextView)rowView.findViewById(R.id.tvid);
            TextView docdt = (TextView)rowView.findViewById(R.id.tvdocdt);
            TextView shift = (TextView)rowView.findViewById(R.id.tvshift);
            TextView cattle = (TextView)rowView.findViewById(R.id.tvcattle);
            TextView mmcode = (TextView)rowView.findViewById(R.id.tvmmcode);
            TextView mmname = (TextView)rowView.findViewById(R.id.tvmmname);

            // Every view is set only if the row layout contains it, so a layout that lacks one of
            // these ids still renders the rest.
            if (id != null){
                id.setText(userMilkCol.getid());
            }

            if (docdt != null){
                docdt.setText(userMilkCol.getdocdt());
            }

            if(shift != null){
                shift.setText(userMilkCol.getshift());
            }

            if (cattle != null){
                cattle.setText(userMilkCol.getcattle());
            }

            if (mmcode != null){
                mmcode.setText(userMilkCol.getmmcode());
            }

            if(mmname != null){
                mmname.setText(userMilkCol.getmmname());
            }
        }

        return rowView;
    }
}
