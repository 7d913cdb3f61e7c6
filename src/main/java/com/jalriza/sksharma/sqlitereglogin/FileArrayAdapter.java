/*
 * Adapts a list of Option objects for a list view, showing each one's name in TextView01 of the
 * row layout given by the resource id. Rows are reused through convertView when one is supplied.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class FileArrayAdapter extends ArrayAdapter<Option>{

    private Context c;
    private int id;
    private List<Option> items;

    public FileArrayAdapter(Context context, int textViewResourceId,
                            List<Option> objects) {
        super(context, textViewResourceId, objects);
        c = context;
        id = textViewResourceId;
        items = objects;
    }
    @Override
    public Option getItem(int i) {return items.get(i);}
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The row is inflated with no parent, from the layout id saved in the constructor.
            v = vi.inflate(id, null);
        }

        final Option o = items.get(position);
        // A null Option leaves the row with whatever text it held before.
        if (o != null) {
            TextView t1 = (TextView) v.findViewById(R.id.TextView01);

            if(t1!=null) t1.setText(o.getName());
        }
        return v;
    }
}
