/*
 * Fragment that inflates the dairy master layout and, in the same onCreateView call, starts the
 * dairymaster activity in a new, cleared task.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class dairyfragment extends Fragment {

    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       final View view = inflater.inflate(R.layout.activity_dairymaster,container,false);

        context = view.getContext();

        final Intent intent = new Intent(context,dairymaster.class);
        // CLEAR_TASK, which needs NEW_TASK with it, clears the task that would hold dairymaster
        // before starting it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

        return  view;
    }

}
