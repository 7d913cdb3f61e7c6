package com.jalriza.sksharma.sqlitereglogin;
public class BTMilkColListActivity extends android.support.v7.app.AppCompatActivity {}
