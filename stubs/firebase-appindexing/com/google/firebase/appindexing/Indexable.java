/*
 * Stand-in for com.google.firebase:firebase-appindexing (Indexable): one index entry as its builder made it.
 */
package com.google.firebase.appindexing;

public class Indexable {
    public final String type;
    public final String name;
    public final String text;
    public final String image;
    public final String url;

    public Indexable(String type, String name, String text, String image, String url) {
        this.type = type;
        this.name = name;
        this.text = text;
        this.image = image;
        this.url = url;
    }
}
