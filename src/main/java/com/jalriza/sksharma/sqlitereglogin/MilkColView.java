package com.jalriza.sksharma.sqlitereglogin;
public class MilkColView extends android.support.v7.app.AppCompatActivity {}
