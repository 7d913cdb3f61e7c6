/*
 * Inflates the rate print layout for its return value and meanwhile starts the rateprint activity,
 * which builds and opens the rate chart PDF.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class rateprintmasterfragment extends android.app.Fragment {

    Context context;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)

    {
        View view =  inflater.inflate(R.layout.activity_rateprint, container, false);
        context = view.getContext();
        Intent intent = new Intent(context, rateprint.class);
        // CLEAR_TASK with NEW_TASK empties the target task before starting rateprint, so rateprint
        // becomes its root activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

        return view;
    }
}
