/*
 * Holder of the six strings that ThreeColumn_ListAdapter_MilkCol shows for one milk collection
 * row; the constructor sets them once and only getters read them.
 */
package com.jalriza.sksharma.sqlitereglogin;

public class UserMilkCol {

    private String id;
    private String docdt;
    private String shift;
    private String cattle;
    private String mmcode;
    private String mmname;

    public String getid() {
        return id;
    }
    public String getdocdt() {
        return docdt;
    }
    public String getshift() { return shift; }
    public String getcattle() {
        return cattle;
    }
    public String getmmcode() { return mmcode; }
    public String getmmname() {
        return mmname;
    }

    /**
     * Arguments are stored in the order id, docdt, shift, cattle, mmcode, mmname. SyncServer
     * passes cursor columns 0 to 5 in that order, or six empty strings for padding rows.
     */
    public UserMilkCol(String id, String docdt, String shift, String cattle,
                       String mmcode, String mmname) {
        this.id = id;
        this.docdt = docdt;
        this.shift = shift;
        this.cattle = cattle;
        this.mmcode = mmcode;
        this.mmname = mmname;
    }

}
