/*
 * Fragment that launches the jsontest activity as soon as its view is created, and still returns
 * the inflated layout.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class jsonfragment extends Fragment {

    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView =inflater.inflate(R.layout.activity_jsontest, container, false);

        context = contentView.getContext();

        Intent _intent = new Intent(context,jsontest.class);
        // CLEAR_TASK with NEW_TASK ends every activity in the existing task, the host included,
        // before jsontest starts.
        _intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.startActivity(_intent);

        return contentView;
    }
}
