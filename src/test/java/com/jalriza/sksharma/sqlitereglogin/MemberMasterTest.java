/*
 * Covers the two member master screens: adding members, code numbering, category lists, reopening
 * a member for editing, stepping with previous/next, and deleting, all checked against the milkman
 * table. The check on the picker screen also follows the round trip through the view list, which
 * records the tapped code in glovalcass and starts an intent that reopens the master. The print
 * check reads the generated member PDF and its content URI.
 */
package com.jalriza.sksharma.sqlitereglogin;

import static com.jalriza.sksharma.sqlitereglogin.Forms.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(BackendStubRunner.class)
public class MemberMasterTest {

    @Before
    public void signIn() {
        SignedIn.asUser();
    }

    /**
     * Ordering by id makes the list follow insertion order, so positions in the expected lists
     * match the order of the add calls.
     */
    private static final String MEMBERS = "select mmcode, mmname, city, bonus, bontype, category from milkman order by id";

    /**
     * Fills only name and city, then saves. Any other field keeps whatever the screen already
     * holds.
     */
    private static void add(Activity a, String name, String city) {
        type(a, R.id.txtmmname, name);
        type(a, R.id.txtcity, city);
        save(a);
    }

    @Test
    public void menuScreenAddsBySeriesListsByCategoryReopensEditsStepsAndDeletes() {
        // With the series set to "101", the first MM member gets code 101 and the next one 102.
        // After switching to BU, Gopal starts again at 101, so codes are numbered within each
        // category. The bonus type typed as "l" is stored as "L".
        glovalcass.gCodeSeries = "101";
        milkmanmaster_1 a = Robolectric.buildActivity(milkmanmaster_1.class).setup().get();

        type(a, R.id.txtbonus, "2");
        type(a, R.id.txtbontype, "l");
        add(a, "Ram", "Agra");
        assertEquals("Member code: 101 successfully created.", ShadowToast.getTextOfLatestToast());
        add(a, "Shyam", "Mathura");
        a.findViewById(R.id.bu).performClick();
        add(a, "Gopal", "Agra");
        assertEquals(Arrays.asList("101|Ram|Agra|2|L|MM", "102|Shyam|Mathura|0||MM", "101|Gopal|Agra|0||BU"), rows(MEMBERS));
        // The list shows only the current category's codes, zero-padded to four digits.
        assertEquals(Collections.singletonList("0101"), shown(a));

        a.findViewById(R.id.mm).performClick();
        assertEquals(Arrays.asList("0101", "0102"), shown(a));
        // Row 1 of the MM list is Shyam, the second MM member, and tapping it loads his name and
        // code back into the form.
        tapRow(a, 1);
        assertEquals("Shyam", text(a, R.id.txtmmname));
        assertEquals("102", text(a, R.id.txtmmcode));

        type(a, R.id.txtcity, "Vrindavan");
        a.findViewById(R.id.btnupdate).performClick();
        assertEquals("Entry has been updated.", ShadowToast.getTextOfLatestToast());
        assertEquals("102|Shyam|Vrindavan|0||MM", rows(MEMBERS).get(1));

        a.findViewById(R.id.btnprev).performClick();
        assertEquals("Ram", text(a, R.id.txtmmname));
        a.findViewById(R.id.btnnext).performClick();
        assertEquals("Shyam", text(a, R.id.txtmmname));

        a.findViewById(R.id.btndelete).performClick();
        assertEquals("Entry has been deleted.", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(a, R.id.txtmmname));
        assertEquals(Arrays.asList("101|Ram|Agra|2|L|MM", "101|Gopal|Agra|0||BU"), rows(MEMBERS));
        // Once Shyam is deleted, stepping back and then forward lands on Gopal, so navigation
        // skips the removed row.
        a.findViewById(R.id.btnprev).performClick();
        a.findViewById(R.id.btnnext).performClick();
        assertEquals("Gopal", text(a, R.id.txtmmname));
    }

    @Test
    public void memberWithoutNameOrCityAndDuplicateNameAreRefused() {
        milkmanmaster_1 a = Robolectric.buildActivity(milkmanmaster_1.class).setup().get();

        add(a, "", "Agra");
        assertEquals("Member creation failed", ShadowToast.getTextOfLatestToast());
        assertEquals("Please enter vailid name", error(a, R.id.txtmmname).toString());
        // A city of one space is refused as well, and no row may reach the table from either
        // failed save.
        add(a, "Ram", " ");
        assertEquals("Please enter vailid city", error(a, R.id.txtcity).toString());
        assertEquals(0, rows(MEMBERS).size());

        // Without a code series, the first code is 1. A second "Ram" is refused by name alone,
        // even with a different city.
        add(a, "Ram", "Agra");
        add(a, "Ram", "Mathura");
        assertEquals("Duplicate Memeber-------Ram", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("1|Ram|Agra|0||MM"), rows(MEMBERS));
    }

    @Test
    public void pickerScreenAddsAndReopensTheTappedMemberForEditStepAndDelete() {
        milkmanmaster m = Robolectric.buildActivity(milkmanmaster.class).setup().get();
        add(m, "Ram", "Agra");
        // Sita and Mohan are saved under VE and get codes 1 and 2, so the last toast reports code
        // 2.
        m.findViewById(R.id.ve).performClick();
        add(m, "Sita", "Agra");
        add(m, "Mohan", "Agra");
        assertEquals("Member code: 2 successfully created.", ShadowToast.getTextOfLatestToast());

        m.findViewById(R.id.btnview).performClick();
        assertEquals(milkmanview.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        milkmanview list = Robolectric.buildActivity(milkmanview.class).setup().get();
        // Both view screens list two codes followed by three blank entries.
        assertEquals(Arrays.asList("0001", "0002", "", "", ""), shown(list));
        assertEquals(Arrays.asList("0001", "0002", "", "", ""), shown(Robolectric.buildActivity(milkmanview_1.class).setup().get()));
        tapRow(list, 1);
        // Tapping row 1 stores "0002" in glovalcass.milkman_clickeditem and returns the intent
        // that reopens the master with Mohan and VE checked.
        Intent reopen = shadowOf(list).getNextStartedActivity();
        assertEquals("0002", glovalcass.milkman_clickeditem);

        m = Robolectric.buildActivity(milkmanmaster.class, reopen).setup().get();
        assertEquals("Mohan", text(m, R.id.txtmmname));
        assertTrue(((RadioButton) m.findViewById(R.id.ve)).isChecked());
        type(m, R.id.txtmobile, "9000000001");
        m.findViewById(R.id.btnupdate).performClick();
        // Mohan was the third insert, so id 3 is his row, and only the mobile number changes.
        assertEquals("2|Mohan|Agra|9000000001|VE", rows("select mmcode, mmname, city, mobile, category from milkman where id = 3").get(0));

        m.findViewById(R.id.btnprev).performClick();
        assertEquals("Sita", text(m, R.id.txtmmname));
        m.findViewById(R.id.btnnext).performClick();
        assertEquals("Mohan", text(m, R.id.txtmmname));
        m.findViewById(R.id.btndelete).performClick();
        assertEquals(Arrays.asList("Ram", "Sita"), rows("select mmname from milkman order by id"));
    }

    @Test
    public void printWritesTheMemberListAndOpensItThroughTheFileProvider() throws Exception {
        pdfViewer();
        sql("insert into dairymaster (dairyname, mobile) values ('Shree Dairy', '9876543210')");
        sql("insert into milkman (mmcode, mmname, city, mobile, bonus, bontype, category) values ('7', 'Ram', 'Agra', '9000000001', 2, 'L', 'MM')");
        sql("insert into milkman (mmcode, mmname, city, mobile, bonus, bontype, category) values ('3', 'Gopal', 'Mathura', '9000000002', 0, '', 'BU')");
        milkmanmaster_1 a = Robolectric.buildActivity(milkmanmaster_1.class).setup().get();

        a.findViewById(R.id.btnprint).performClick();
        String pdf = pdfText("A_MemberMaster.pdf");
        assertTrue(pdf, pdf.contains("Shree Dairy  9876543210") && pdf.contains("Member Master List"));
        // Gopal (code 3) must come before Ram (code 7) in the PDF even though Ram was inserted
        // first. The dairy name and mobile head the list.
        assertTrue(pdf, pdf.indexOf("Gopal 3 Mathura 9000000002 0") < pdf.indexOf("Ram 7 Agra 9000000001 2 L"));
        assertViewer(a, "content://com.jalriza.sksharma.sqlitereglogin/external/A_MemberMaster.pdf");

        sql("delete from milkman");
        // Printing with an empty table must leave no file at that path, so the PDF written by the
        // first print does not survive.
        a.findViewById(R.id.btnprint).performClick();
        assertFalse("an empty member table leaves no stale list", external("A_MemberMaster.pdf").exists());
    }
}
