/*
 * Gson model of a review feed in which the top-level feed object holds a list of review entries
 * and a list of links. Callers read reviews through getRevieList and find the next page URL
 * through getNextPage. The Review getters return null, or 0 for the rating, when their JSON part
 * was absent.
 */
package com.telvira.cast.model.itunes;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReviewDataSet {
    @SerializedName("feed")
    Feed feed;

    /**
     * Null when the JSON had no feed object.
     */
    public List<ReviewDataSet.Review> getRevieList(){
        return feed != null ? feed.reviewList : null;
    }

    /**
     * Scans the links in order and returns the href of the first one whose rel equals "next".
     * Returns null when there is no feed, no link list or no such link.
     */
    public String getNextPage(){
        List<Link> linkList = feed != null ? feed.linkList : null;
        if(linkList == null) return null;
        for(Link link : linkList){
            if(TextUtils.equals(link.attributes.rel, "next")){
                return link.attributes.href;
            }
        }

        return null;
    }

    public class Feed{
        @SerializedName("entry")
        List<Review> reviewList;
        @SerializedName("link")
        List<Link> linkList;
    }

    public class Link {
        @SerializedName("attributes")
        LinkAttributes attributes;
    }

    public class LinkAttributes {
        @SerializedName("href")
        String href;
        @SerializedName("rel")
        String rel;
        @SerializedName("type")
        String type;
    }

    public class Review {
        @SerializedName("title")
        Title title;
        @SerializedName("content")
        Content content;
        /**
         * Read from the JSON key "im:rating".
         */
        @SerializedName("im:rating")
        Rating rating;
        @SerializedName("author")
        Author author;

        public String getTitle() {
            return title != null ? title.label : null;
        }

        public String getContent() {
            return content != null ? content.label : null;
        }

        public String getAuthor(){
            return author != null ? author.getName() : null;
        }

        public int getRating() {
            return rating != null ? rating.getRating() : 0;
        }
    }

    public class Title{
        @SerializedName("label")
        String label;
    }

    public class Content {
        @SerializedName("label")
        String label;
    }

    public class Rating {
        @SerializedName("label")
        String label;

        /**
         * Parses label only when it is all digits: "4" gives 4, while "4.5" or a missing label
         * gives 0.
         */
        public int getRating() {
            if (label != null && TextUtils.isDigitsOnly(label))
                return Integer.valueOf(label);

            return 0;
        }
    }

    public class Author {
        @SerializedName("name")
        Name name;

        public String getName() {
            return name != null ? name.label : null;
        }
    }

    public class Name {
        @SerializedName("label")
        String label;
    }
}
