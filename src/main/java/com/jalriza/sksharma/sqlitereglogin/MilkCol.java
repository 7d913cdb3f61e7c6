package com.jalriza.sksharma.sqlitereglogin;
public class MilkCol extends android.support.v7.app.AppCompatActivity {}
