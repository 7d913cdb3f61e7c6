/*
 * Browses the file system as a list, starting at /sdcard/, with folders first and then files, each
 * group sorted. Tapping a folder or the ".." row refills the list for that path. Tapping a file
 * stores its path in glovalcass.gFlePath and opens FileImport. The back key also returns to
 * FileImport unless it is pressed twice within two seconds.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileChooser extends ListActivity {
    private File currentDir;
    private FileArrayAdapter adapter;

    private static long back_pressed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentDir = new File("/sdcard/");
        fill(currentDir);
    }

    private void fill(File f)
    {
        // listFiles() returns null when f cannot be listed. The loop then throws, and the catch
        // below leaves both lists empty.
        File[]dirs = f.listFiles();
        this.setTitle("Current Dir: "+f.getName());
        List<Option>dir = new ArrayList<Option>();
        List<Option>fls = new ArrayList<Option>();
        try{
            for(File ff: dirs)
            {
                if(ff.isDirectory())
                    dir.add(new Option(ff.getName(),"Folder",ff.getAbsolutePath()));
                else{
                    fls.add(new Option(ff.getName(),"File Size: "+ff.length(),ff.getAbsolutePath()));
                }
            }
        }catch(Exception ignored){

        }
        // Each group is sorted by Option's natural ordering before files are appended after
        // folders.
        Collections.sort(dir);
        Collections.sort(fls);
        dir.addAll(fls);
        // The ".." row is added unless the current folder is named sdcard, in any case. Any deeper
        // folder with that name also shows no parent row.
        if(!f.getName().equalsIgnoreCase("sdcard"))
            dir.add(0,new Option("..","Parent Directory",f.getParent()));
        adapter = new FileArrayAdapter(FileChooser.this,R.layout.activity_fileview,dir);
        this.setListAdapter(adapter);
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        Option o = adapter.getItem(position);
        // Folders are told apart by their data text, "Folder" or "Parent Directory". File rows
        // carry "File Size: ..." and fall to the else branch.
        if(o.getData().equalsIgnoreCase("folder")||o.getData().equalsIgnoreCase("parent directory")){
            currentDir = new File(o.getPath());
            fill(currentDir);
        }
        else
        {
            onFileClick(o);
        }
    }

    private void onFileClick(Option o) {
        // Stores the chosen path in glovalcass.gFlePath before starting FileImport and closing
        // this list.
        glovalcass.gFlePath = o.getPath().toString();
        Intent returnIntent = new Intent(this,FileImport.class);

        startActivity(returnIntent);
        finish();

    }

    @Override
    public void onBackPressed() {

        // A second press within 2000 ms runs the default back action. Otherwise the screen goes to
        // FileImport. The timestamp below is updated in both cases.
        if (back_pressed + 2000 > System.currentTimeMillis()) super.onBackPressed();
        else {
            Intent returnIntent = new Intent(this, FileImport.class);

            startActivity(returnIntent);
            finish();
        }
        back_pressed = System.currentTimeMillis();
    }
}
