package com.jalriza.sksharma.sqlitereglogin;
public class MilkCol_FatClr extends android.support.v7.app.AppCompatActivity {}
