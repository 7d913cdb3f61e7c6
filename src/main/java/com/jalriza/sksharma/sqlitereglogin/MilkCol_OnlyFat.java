package com.jalriza.sksharma.sqlitereglogin;
public class MilkCol_OnlyFat extends android.support.v7.app.AppCompatActivity {}
