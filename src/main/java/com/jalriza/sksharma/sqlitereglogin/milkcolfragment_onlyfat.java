/*
 * A fragment that starts the MilkCol_OnlyFat collection activity when its view is created,
 * returning the inflated activity_milkcolonlyfat layout.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class milkcolfragment_onlyfat extends Fragment {
    Context context;
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState)
    {

       View v = inflater.inflate(R.layout.activity_milkcolonlyfat, container, false);
       context=v.getContext();
             // *********************************************************************8
        Intent intent = new Intent(context, MilkCol_OnlyFat.class);
        // NEW_TASK with CLEAR_TASK clears the existing task first, so the calling menu is not left
        // on the back stack.
        intent.setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK |
            Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        return v;
    }
}
