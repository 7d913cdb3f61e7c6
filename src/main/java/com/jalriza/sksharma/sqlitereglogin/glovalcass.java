/*
 * Holds app-wide settings and session values as public static strings that any class reads and
 * writes directly. Nothing here saves them, so they return to these initial values whenever the
 * app's process starts again.
 */
package com.jalriza.sksharma.sqlitereglogin;

public class glovalcass {

    public static String gAppType="t";
	public static String gShowSlabInAdvanceRate="0";
    public static String gShowPartyCodeInAdvanceRate="0";
    public static String gAppVersion="Basic";
    public static String gMccCode = "";
    public static String gCenterCode = "";
    public static String gDpImportDpModel = "";
    public static String gDpImportShift = "";
    public static String gDpImportDate = "";
    public static String gViewType="";
    public static String milkman_category = "MM";
    public static String viewonly;
    /**
     * Null until assigned; the import and OTP requests send it as the keyemail form field.
     */
    public static String keyemail;
    public static String keymobile;
    public static String imei = "";
    
    public static String gdairyname = "";
    public static String gSynkFlag= "N";
    public static String senderid="";
    public static String senderpwd="";
    public static String gUUID="";
    public static String gSnfUL="";
    public static String gSnfDecimal="";
	public static String gSnfFormulaType="0";
    public static String gCodeSeries = "";
    public static String gcommonmessage = " ";
    public static String gCurrentColScreen;
    public static String ColType;
    public static String gSampleManual;
    public static String gtodate = "";
    public static String gfromdate = "";
    public static String gshift = "";
    /**
     * Back-press handlers compare this with "basic"; the empty default sends them to the non-basic
     * menus.
     */
    public static String gActivityName = "";

    public static String milkman_clickeditem="";


    public static String gmmcode = "";
    public static String gmmcodeauto = "";

    public static String gBillcyfrom;
    public static String gBillcyto;
    /**
     * exportdata compares this with "milkcol" and clears it when leaving for MnuReports.
     */
    public static String gfromcol = "";
    public static String gSlipformatno ="0";
    public static String gAutoSMS = "N";
    public static String softtype="";
    /**
     * getotp overwrites this and gBackupEnable from the reply's "otp" and "cd" fields; the
     * defaults stay until that reply is parsed.
     */
    public static String gotp="0";
    public static String gotpd="0";
    public static String gBackupEnable="Y";
    public static String gDefaultSnf = "0";
    public static String gBalyn = "0";
    public static String gFlePath="";

    /**
     * getemail sends getregemail and stores the server's answer in getemailexists.
     */
    public static String getregemail = "";
    public static String getemailexists = "";

    public static String loginemail;
    public static String expirydays="";
    public static String sendername="";
}
