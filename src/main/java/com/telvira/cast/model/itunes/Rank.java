/*
 * Gson fills these nested static classes to mirror the JSON nesting, and each getter returns the
 * next level down, so a caller walks getFeed().getRankEntry() and then
 * getId().getAttributes().getTrackId() for each entry; any key missing from the JSON leaves that
 * level null.
 */
package com.telvira.cast.model.itunes;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a top-podcasts feed: feed.entry[].id.attributes["im:id"] holds each ranked track
 * id, in rank order.
 */
public class Rank {
    @SerializedName("feed")
    Feed feed;

    public Feed getFeed() {
        return feed;
    }

    public static class Feed {
        @SerializedName("entry")
        List<RankItem> entry;

        /**
         * Gson keeps entry order, so list index matches rank position.
         */
        public List<RankItem> getRankEntry() {
            return entry;
        }
    }

    public static class RankItem {
        @SerializedName("id")
        Id id;

        public Id getId() {
            return id;
        }
    }

    public static class Id {
        @SerializedName("attributes")
        Attributes attributes;

        public Attributes getAttributes() {
            return attributes;
        }
    }

    public static class Attributes {
        /**
         * The key contains a colon, which no Java field name can hold, so it must be mapped
         * explicitly.
         */
        @SerializedName("im:id")
        String trackId;

        public String getTrackId() {
            return trackId;
        }
    }
}
