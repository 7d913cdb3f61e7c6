package com.jalriza.sksharma.sqlitereglogin;

/**
 * Milk collection by fat only (ColType "0"): MilkCol with the rate RateChartFatWise stores, whose rows
 * have FromSnf 0.
 */
public class MilkCol_OnlyFat extends MilkCol {

    @Override
    int layoutId() {
        return R.layout.activity_milkcolonlyfat;
    }

    @Override
    String colScreen() {
        return "OnlyFat";
    }

    @Override
    String chartValue() {
        return "0";
    }
}
