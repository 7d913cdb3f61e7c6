/*
 * Inflates the setting layout and returns it as this fragment's view. First it starts the setting
 * activity with the new-task and clear-task flags, so the activities already in that task are
 * cleared and setting becomes its root.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class settingfragment extends Fragment {

    Context context;
    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.activity_setting,container,false);
        context = rootView.getContext();
        Intent intent = new Intent(context, setting.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        return rootView ;
    }
}
