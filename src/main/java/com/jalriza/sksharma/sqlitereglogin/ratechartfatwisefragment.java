/*
 * Inflates the fat-wise rate chart layout, then immediately launches the RateChartFatWise activity
 * in place of the current task.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ratechartfatwisefragment extends Fragment {
    Context context;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_ratechartfatwise,
                container, false);
        context=view.getContext();

        Intent i = new Intent(context, RateChartFatWise.class);
        // CLEAR_TASK works only together with NEW_TASK. It clears the target task so that
        // RateChartFatWise becomes its root.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK  | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);

        return view;
    }
}
