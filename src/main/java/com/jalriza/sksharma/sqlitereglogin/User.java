/*
 * Holder of three strings that the constructor sets once and ThreeColumn_ListAdapter reads,
 * showing the third after a "Mobile:" label.
 */
package com.jalriza.sksharma.sqlitereglogin;

public class User {

    private String FirstName;
    private String LastName;
    private String FavFood;

    public String getFirstName() {
        return FirstName;
    }
    public String getLastName() {
        return LastName;
    }
    public String getFavFood() {
        return FavFood;
    }

    public User(String firstname, String lastname, String favfood) {
        this.FirstName = firstname;
        this.LastName = lastname;
        this.FavFood = favfood;
    }

}
