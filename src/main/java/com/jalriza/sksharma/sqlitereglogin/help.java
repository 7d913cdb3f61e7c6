/*
 * Shows a help screen where each text view becomes a tappable link to a tutorial video. The back
 * button either returns to one of two menu screens or, on a second press within two seconds, uses
 * the default back behaviour. onCreate sets up seventeen views the same way: make the view
 * clickable, attach LinkMovementMethod and set text parsed from an HTML anchor. onBackPressed
 * reads the shared glovalcass.gActivityName to choose the menu and records the press time in the
 * static back_pressed field.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class help extends AppCompatActivity {

    /**
     * Time in milliseconds of the last back press that led to menu navigation. It is static, so
     * every instance of this activity shares it and it survives the finish() that follows. It
     * starts at 0, so the first press in a process always falls outside the two-second window.
     */
    private static long back_pressed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        TextView linkTextView = (TextView) findViewById(R.id.intro);
        linkTextView.setClickable(true);
        // LinkMovementMethod is what lets the anchor span react to taps; without it the text shows
        // as a link but tapping does nothing.
        linkTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // Html.fromHtml turns the anchor into a link span that shows only the label text, and the
        // href is what opens when the label is tapped.
        String myString="<a href='https://youtu.be/mOpnOJXMfD8'> Introduction </a>";
        linkTextView.setText(Html.fromHtml(""+myString));

        // Each block below repeats the same three steps for another view id. A new entry needs its
        // id in activity_help, because findViewById returns null for an id missing from the layout
        // and the next call would then throw.
        TextView linkTextView01 = (TextView) findViewById(R.id.howtostart);
        linkTextView01.setClickable(true);
        linkTextView01.setMovementMethod(LinkMovementMethod.getInstance());
        String myString01="<a href='https://youtu.be/q6WDMTbi1BI'> How to start mDairyMan App </a>";
        linkTextView01.setText(Html.fromHtml(""+myString01));

        TextView linkTextView02 = (TextView) findViewById(R.id.dairymaster);
        linkTextView02.setClickable(true);
        linkTextView02.setMovementMethod(LinkMovementMethod.getInstance());
        String myString02="<a href='https://youtu.be/dcCH9CQC7lo'> How to create dairy master </a>";
        linkTextView02.setText(Html.fromHtml(""+myString02));

        TextView linkTextView03 = (TextView) findViewById(R.id.milkman);
        linkTextView03.setClickable(true);
        linkTextView03.setMovementMethod(LinkMovementMethod.getInstance());
        String myString03="<a href='https://youtu.be/z5drCtcg8sE'> How to create party </a>";
        linkTextView03.setText(Html.fromHtml(""+myString03));

        TextView linkTextView04 = (TextView) findViewById(R.id.advancerate);
        linkTextView04.setClickable(true);
        linkTextView04.setMovementMethod(LinkMovementMethod.getInstance());
        String myString04="<a href='https://youtu.be/Hr5mtvOA0-o'> How to create advance rate</a>";
        linkTextView04.setText(Html.fromHtml(""+myString04));

        TextView linkTextView05 = (TextView) findViewById(R.id.fatrate);
        linkTextView05.setClickable(true);
        linkTextView05.setMovementMethod(LinkMovementMethod.getInstance());
        String myString05="<a href='https://youtu.be/_4Lw8XUh_bg'> How to create fat wise rate</a>";
        linkTextView05.setText(Html.fromHtml(""+myString05));

        TextView linkTextView06 = (TextView) findViewById(R.id.fatsnfrate);
        linkTextView06.setClickable(true);
        linkTextView06.setMovementMethod(LinkMovementMethod.getInstance());
        String myString06="<a href='https://youtu.be/ZkUKXjkNZ5o'> How to create fat snf rate</a>";
        linkTextView06.setText(Html.fromHtml(""+myString06));

        TextView linkTextView07 = (TextView) findViewById(R.id.fatclrrate);
        linkTextView07.setClickable(true);
        linkTextView07.setMovementMethod(LinkMovementMethod.getInstance());
        String myString07="<a href='https://youtu.be/BkVD1Wad14w'> How to create fat clr  rate</a>";
        linkTextView07.setText(Html.fromHtml(""+myString07));

        TextView linkTextView08 = (TextView) findViewById(R.id.dosetting);
        linkTextView08.setClickable(true);
        linkTextView08.setMovementMethod(LinkMovementMethod.getInstance());
        String myString08="<a href='https://youtu.be/0XSXjq4f5Ng'> How to setting </a>";
        linkTextView08.setText(Html.fromHtml(""+myString08));

        TextView linkTextView09 = (TextView) findViewById(R.id.milkcol);
        linkTextView09.setClickable(true);
        linkTextView09.setMovementMethod(LinkMovementMethod.getInstance());
        String myString09="<a href='https://youtu.be/cA6eqPnhWGk'> How to collection/union sale</a>";
        linkTextView09.setText(Html.fromHtml(""+myString09));

        TextView linkTextView10 = (TextView) findViewById(R.id.itemp);
        linkTextView10.setClickable(true);
        linkTextView10.setMovementMethod(LinkMovementMethod.getInstance());
        String myString10="<a href='https://youtu.be/-9ylevbCAoQ'> How to item/cattle feed purchase</a>";
        linkTextView10.setText(Html.fromHtml(""+myString10));

        TextView linkTextView11 = (TextView) findViewById(R.id.items);
        linkTextView11.setClickable(true);
        linkTextView11.setMovementMethod(LinkMovementMethod.getInstance());
        String myString11="<a href='https://youtu.be/p6UDv9pEHIk'> How to item/cattle feed sale</a>";
        linkTextView11.setText(Html.fromHtml(""+myString11));

        TextView linkTextView12 = (TextView) findViewById(R.id.pmt);
        linkTextView12.setClickable(true);
        linkTextView12.setMovementMethod(LinkMovementMethod.getInstance());
        String myString12="<a href='https://youtu.be/Mm0vHglcqzU'> How to payment/Day Book entry</a>";
        linkTextView12.setText(Html.fromHtml(""+myString12));

        TextView linkTextView13 = (TextView) findViewById(R.id.bill);
        linkTextView13.setClickable(true);
        linkTextView13.setMovementMethod(LinkMovementMethod.getInstance());
        String myString13="<a href='https://youtu.be/bSvPIf4obb8'> How to view milk / sale bill</a>";
        linkTextView13.setText(Html.fromHtml(""+myString13));

        TextView linkTextView14 = (TextView) findViewById(R.id.dmcl);
        linkTextView14.setClickable(true);
        linkTextView14.setMovementMethod(LinkMovementMethod.getInstance());
        String myString14="<a href='https://youtu.be/SaXX56BCtBA'> Daily Milk Col / Sale List </a>";
        linkTextView14.setText(Html.fromHtml(""+myString14));

        TextView linkTextView15 = (TextView) findViewById(R.id.shiftsummary);
        linkTextView15.setClickable(true);
        linkTextView15.setMovementMethod(LinkMovementMethod.getInstance());
        String myString15="<a href='https://youtu.be/9nNqy3MiqhA'> Shift Summary</a>";
        linkTextView15.setText(Html.fromHtml(""+myString15));

        // This is the last entry. The links are set once per creation and nothing here changes
        // them afterwards.
        TextView linkTextView16 = (TextView) findViewById(R.id.paymentr);
        linkTextView16.setClickable(true);
        linkTextView16.setMovementMethod(LinkMovementMethod.getInstance());
        String myString16="<a href='https://youtu.be/qApK9k2sYX0'> Payment Register</a>";
        linkTextView16.setText(Html.fromHtml(""+myString16));
    }

    @Override
    public void onBackPressed(){
        // A second press within 2000 ms of the recorded time runs the default behaviour, which
        // finishes this screen. Example: a navigating press at t=10000 stores 10000; a press at
        // t=11500 gives 12000 > 11500 and goes back, while a press at t=12500 navigates again.
        if (back_pressed + 2000 > System.currentTimeMillis()) super.onBackPressed();

        else{
            // Only the exact value "basic" returns to MnuBasic; any other value goes to
            // MnuMasterAccounts. gActivityName must not be null, since equals is called on it.
            if(glovalcass.gActivityName.equals("basic")){
                Intent a = new Intent(this, MnuBasic.class);
                startActivity(a);
                // finish() removes this screen, so the menu just started is not stacked on top of
                // it.
                finish();
            }else {
                Intent a = new Intent(this, MnuMasterAccounts.class);
                startActivity(a);
                finish();
            }

            // The time is recorded only on the navigating path. Because the field is static, a
            // help screen reopened within two seconds finds this time and lets its first back
            // press use the default behaviour.
            back_pressed = System.currentTimeMillis();


        }
    }
}
