package com.jalriza.sksharma.sqlitereglogin;
public class FileImport extends android.support.v7.app.AppCompatActivity {}
