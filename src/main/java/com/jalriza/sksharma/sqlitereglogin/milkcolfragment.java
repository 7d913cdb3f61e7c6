/*
 * A drawer fragment that picks one of three milk collection activities from glovalcass.ColType and
 * starts it in a cleared task. The inflated layouts serve only as a source of a Context.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class milkcolfragment extends Fragment {
    Context context;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ColType picks the collection screen: "0" only fat, "1" MilkCol, "2" fat and
        // CLR. Any other value starts no activity.
        if(glovalcass.ColType.equals("0")) {
            // The view is inflated only to obtain a context for the Intent.
            View v = inflater.inflate(R.layout.activity_milkcolonlyfat, container, false);
            context = v.getContext();
            Intent intent = new Intent(context, MilkCol_OnlyFat.class);
            // CLEAR_TASK with NEW_TASK removes the menu activity from the back stack before the
            // collection screen starts.
            intent.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        // These are separate ifs, not else-ifs. ColType holds a single string, so at most one
        // branch runs.
        if (glovalcass.ColType.equals("1")) {
            View v1 = inflater.inflate(R.layout.activity_milkcol, container, false);
            context = v1.getContext();
            Intent intent1 = new Intent(context, MilkCol.class);
            intent1.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent1);
        }
        if (glovalcass.ColType.equals("2")) {
            View v2 = inflater.inflate(R.layout.activity_milkcolfatclr, container, false);
            context = v2.getContext();
            Intent intent2 = new Intent(context, MilkCol_FatClr.class);
            intent2.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent2);
        }
return getView();
    }
}
