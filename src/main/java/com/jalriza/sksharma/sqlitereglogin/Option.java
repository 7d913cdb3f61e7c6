/*
 * Holds a name, data and path set at construction and never changed; options sort by name with
 * case ignored, so "apple" comes before "Banana".
 */
package com.jalriza.sksharma.sqlitereglogin;

public class Option implements Comparable<Option> {

    private String name;
    private String data;
    private String path;

    public Option(String n, String d, String p) {
        name = n;
        data = d;
        path = p;
    }

    public String getName() {
        return name;
    }

    public String getData() {
        return data;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int compareTo(Option o) {
        return name.compareToIgnoreCase(o.getName());
    }
}
