/*
 * Runs an import end to end. The test writes a two-line CSV into the folder FileChooser lists,
 * browses to it from FileImport, picks it, and imports it into the dpimport table. The chooser
 * hands the path back by starting FileImport again with an intent. So each screen is rebuilt from
 * the intent the previous screen started, in that order.
 */
package com.jalriza.sksharma.sqlitereglogin;

import static com.jalriza.sksharma.sqlitereglogin.Forms.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import java.io.File;
import java.io.FileWriter;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(BackendStubRunner.class)
public class FileImportTest {

    // FileChooser lists the fixed folder /sdcard/
    final File picked = new File("/sdcard/dpimport-test.csv");
    /**
     * Holds whether mkdirs made the folder, so tearDown removes only a folder this test created.
     */
    boolean madeFolder;

    @After
    public void tearDown() {
        picked.delete();
        if (madeFolder) {
            picked.getParentFile().delete();
        }
    }

    @Test
    public void fileChosenInFileChooserIsImportedIntoDpimport() throws Exception {
        SignedIn.asUser();
        madeFolder = picked.getParentFile().mkdirs();
        FileWriter out = new FileWriter(picked);
        // Each line has eleven fields. The row check below reads them back as date, shift, cattle,
        // code, name, weight, fat, SNF, rate and amount; the ninth field (0) is not among the
        // selected columns.
        out.write("02-03-2024,A,C,7,Ram,10.5,4.5,8.5,0,30.5,320.25\n03-03-2024,P,B,8,Shyam,5,6.5,9,0,40,200\n");
        out.close();

        FileImport start = Robolectric.buildActivity(FileImport.class).setup().get();
        start.findViewById(R.id.btnbrowse).performClick();
        Intent browse = shadowOf(start).getNextStartedActivity();
        FileChooser chooser = Robolectric.buildActivity(FileChooser.class, browse).setup().get();
        ListView list = chooser.getListView();
        int position = 0;
        // The entry is found by name, because the folder may list other files ahead of it.
        while (!((Option) list.getAdapter().getItem(position)).getName().equals(picked.getName())) {
            position++;
        }
        assertEquals(picked.getName(), ((TextView) list.getAdapter().getView(position, null, list)
                .findViewById(R.id.TextView01)).getText().toString());
        list.performItemClick(null, position, position);

        Intent back = shadowOf(chooser).getNextStartedActivity();
        assertEquals(FileImport.class.getName(), back.getComponent().getClassName());
        FileImport screen = Robolectric.buildActivity(FileImport.class, back).setup().get();
        assertEquals(picked.getAbsolutePath(), text(screen, R.id.txtfilepath));
        screen.findViewById(R.id.btnimport).performClick();

        assertEquals("2 entries imported.", ShadowToast.getTextOfLatestToast());
        // Ordering by ID matches the file's line order, so the first CSV line is row 0.
        List<String> rows = rows("select doc_dt,Shift,Cattle,MMCode,MMName,Wt,Fat,Snf,rate,Amount from dpimport order by ID");
        assertEquals("02-03-2024|A|C|7|Ram|10.5|4.5|8.5|30.5|320.25", rows.get(0));
        assertEquals(2, rows.size());
    }
}
