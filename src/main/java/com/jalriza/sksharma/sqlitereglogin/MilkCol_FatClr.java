package com.jalriza.sksharma.sqlitereglogin;

/**
 * Milk collection by fat and CLR (ColType "2"): MilkCol with the rate RateChartFatCLR stores, whose
 * rows keep the CLR as text in the CLR column.
 */
public class MilkCol_FatClr extends MilkCol {

    @Override
    int layoutId() {
        return R.layout.activity_milkcolfatclr;
    }

    @Override
    String colScreen() {
        return "FatClr";
    }

    @Override
    String chart() {
        return "cast(clr as real) = ?";
    }

    @Override
    String chartValue() {
        return _txtclr.getText().toString().trim();
    }
}
