package com.jalriza.sksharma.sqlitereglogin;
public class BTBillActivity extends android.support.v7.app.AppCompatActivity {}
