/*
 * A fragment that starts the MilkCol_FatClr collection activity as soon as its view is created. It
 * returns the inflated activity_milkcolfatclr view.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class milkcolfragment_fatclr extends Fragment {
    Context context;
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState)
    {
       View v = inflater.inflate(R.layout.activity_milkcolfatclr, container, false);
       context=v.getContext();
    
    // **************************************************************************************
    // call activity from Fragments

        Intent intent = new Intent(context, MilkCol_FatClr.class);
        // NEW_TASK with CLEAR_TASK clears the existing task, so Back from MilkCol_FatClr does not
        // return to the menu.
        intent.setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK |
            Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        return v;
    }

}
