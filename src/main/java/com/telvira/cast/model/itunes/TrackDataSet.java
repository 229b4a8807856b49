/*
 * Holds a result count and the list of TrackItem results, with plain getters and setters. Its
 * toString prints the list through each item's own toString.
 */
package com.telvira.cast.model.itunes;

import java.util.ArrayList;

public class TrackDataSet {
    public int resultCount;
    public ArrayList<TrackItem> results;

    public int getResultCount() {
        return resultCount;
    }

    public void setResultCount(int resultCount) {
        this.resultCount = resultCount;
    }

    public ArrayList<TrackItem> getResults() {
        return results;
    }

    public void setResults(ArrayList<TrackItem> results) {
        this.results = results;
    }

    @Override
    public String toString() {
        return "TrackDataSet{" +
                "resultCount=" + resultCount +
                ", results=" + results +
                '}';
    }
}
