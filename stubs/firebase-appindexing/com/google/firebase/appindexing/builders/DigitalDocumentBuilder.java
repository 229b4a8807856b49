/*
 * Stand-in for com.google.firebase:firebase-appindexing (DigitalDocumentBuilder): collects the fields the app
 * sets and builds an Indexable from them.
 */
package com.google.firebase.appindexing.builders;

import com.google.firebase.appindexing.Indexable;

public class DigitalDocumentBuilder {

    private final String mType;
    private String mName;
    private String mText;
    private String mImage;
    private String mUrl;

    DigitalDocumentBuilder(String type) {
        mType = type;
    }

    public DigitalDocumentBuilder setName(String name) {
        mName = name;
        return this;
    }

    public DigitalDocumentBuilder setText(String text) {
        mText = text;
        return this;
    }

    public DigitalDocumentBuilder setImage(String image) {
        mImage = image;
        return this;
    }

    public DigitalDocumentBuilder setUrl(String url) {
        mUrl = url;
        return this;
    }

    public Indexable build() {
        return new Indexable(mType, mName, mText, mImage, mUrl);
    }
}
