/*
 * A fragment that, once its view is created, starts the milkbill activity as a new task, so
 * choosing it from the drawer moves the user to that activity.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class milkbillfragment extends Fragment {
    Context context;
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState)
    {
       View v = inflater.inflate(R.layout.activity_milkbill, container, false);
       context=v.getContext();
     // ***************************************************************************************
    // call activity from Fragments

        Intent intent = new Intent(context, milkbill.class);
        // NEW_TASK with CLEAR_TASK clears the existing task before milkbill starts, so Back from
        // milkbill cannot return to the menu.
        intent.setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK |
            Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        return v;
    }
}
