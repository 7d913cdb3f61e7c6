package com.jalriza.sksharma.sqlitereglogin;

import java.text.NumberFormat;
import java.util.Locale;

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

    // the SNF MilkColDailyRate's rate field derives on focus, which this screen's rate field never takes:
    // SNF = CLR / 4 + 0.14 + fat * 0.2, one decimal
    @Override
    void rate() {
        try {
            NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
            numberFormat.setMinimumFractionDigits(1);
            numberFormat.setMaximumFractionDigits(1);
            _txtsnf.setText(numberFormat.format(Double.parseDouble(_txtclr.getText().toString()) / 4 + 0.14
                    + Double.parseDouble(_txtfat.getText().toString()) * 2 / 10));
        } catch (NumberFormatException e) {
            // no CLR or fat: the SNF stays as entered
        }
        super.rate();
    }
}
