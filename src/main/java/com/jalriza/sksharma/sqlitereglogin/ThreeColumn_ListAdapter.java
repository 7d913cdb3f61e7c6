/*
 * Array adapter that shows each User in a list row with three text views: the first name, the last
 * name, and the third value after a "Mobile:" label.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ThreeColumn_ListAdapter extends ArrayAdapter<User>{

    private ArrayList<User> users;
    private int mViewResourceId;
    private LayoutInflater mInflater;

    public ThreeColumn_ListAdapter(Context context, int textViewResourceId,
                                   ArrayList<User> objects){
        super(context, textViewResourceId, objects);

        users = objects;
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mViewResourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        // Each call inflates a fresh row from mViewResourceId rather than reusing convertView.
        View rowView = mInflater.inflate(mViewResourceId, null);

        User user = users.get(position);

        // A null entry leaves the inflated row with the layout's default text.
        if (user != null) {
            TextView firstName = (TextView)rowView.findViewById(R.id.textFirstName);
            TextView lastName = (TextView)rowView.findViewById(R.id.textLastName);
            TextView favFood = (TextView)rowView.findViewById(R.id.textFavFood);

            // Each view is filled only if the row layout contains its id.
            if (firstName != null){
                firstName.setText(user.getFirstName());
            }

            if (lastName != null){
                lastName.setText(user.getLastName());
            }

            if(favFood != null){
                // A value v is shown as "Mobile:v".
                favFood.setText("Mobile:" + user.getFavFood());
            }
        }

        return rowView;
    }
}
