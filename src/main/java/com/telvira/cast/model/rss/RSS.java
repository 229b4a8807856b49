/*
 * Models an RSS feed channel for Simple XML binding. Most channel fields are held as lists so that
 * repeated or namespaced tags can bind, while the string getters and setters present each one as a
 * single value. Each setter wraps its argument in a one-element list, or clears the list on null.
 * Each getter reads back through one of four helpers that pick the first usable entry. RSSParser
 * fills the model through these setters and assigns the episodes straight to itemList, and nested
 * classes describe the element shapes: text-bodied, attribute-bodied, link and image.
 */
package com.telvira.cast.model.rss;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(strict = false)
public class RSS implements Serializable {

    @Attribute(required = false)
    public String version;
    @Attribute(required = false)
    public String encoding;
    /**
     * An inline list under channel, so every title tag directly inside channel binds here,
     * although getTitle reads only the first one.
     */
    @ElementList(data = true, required = false, inline = true)
    @Path("channel")
    public List<Title> title;
    @ElementList(data = true, required = false, inline = true)
    @Path("channel")
    public List<Author> author;
    @Element(required = false)
    @Path("channel")
    public String subtitle;
    @Element(required = false)
    @Path("channel")
    public String summary;
    @Element(required = false)
    @Path("channel")
    public String language;
    /**
     * An inline list of link entries; getLink takes the first link's href, then rel, then body
     * text.
     */
    @ElementList(entry = "link", inline = true, required = false)
    @Path("channel")
    public List<Link> links;
    @ElementList(empty = false, required = false, name = "category", inline = true)
    @Path("channel")
    public List<Category> category;
    @ElementList(required = false, name = "image", inline = true)
    @Path("channel")
    public List<Image> image;
    /**
     * Binds only explicit tags carrying the itunes prefix.
     */
    @ElementList(required = false, inline = true)
    @Namespace(prefix = "itunes")
    @Path("channel")
    public List<Explicit> explicit;

    /**
     * Unlike the other channel fields, this is not marked optional. RSSParser assigns it directly
     * and leaves it null when the feed has no item tags.
     */
    @ElementList(name = "item", inline = true)
    @Path("channel")
    public List<RssItem> itemList;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public String getTitle() {
        return getTextXmlToString(title);
    }

    /**
     * Replaces any parsed titles with one Title holding the argument; null clears the list, so
     * getTitle then returns null.
     */
    public void setTitle(String title) {
        if (title == null) {
            this.title = null;
            return;
        }
        Title element = new Title();
        element.setText(title);
        this.title = new ArrayList<>();
        this.title.add(element);
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getAuthor() {
        return getTextXmlToString(author);
    }

    public void setAuthor(String author) {
        if (author == null) {
            this.author = null;
            return;
        }
        Author element = new Author();
        element.setText(author);
        this.author = new ArrayList<>();
        this.author.add(element);
    }

    public String getLink() {
        return getLinkToString(links);
    }

    /**
     * Stores the value as href rather than as body text, so getLink finds it on the first check:
     * setLink("x") then getLink() gives "x".
     */
    public void setLink(String href) {
        if (href == null) {
            this.links = null;
            return;
        }
        Link element = new Link();
        element.href = href;
        this.links = new ArrayList<>();
        this.links.add(element);
    }

    public String getCategory() {
        return getAttributeXmlToString(category);
    }

    /**
     * Stores the name in the text attribute field, which getAttributeXmlToString reads back.
     */
    public void setCategory(String category) {
        if (category == null) {
            this.category = null;
            return;
        }
        Category element = new Category();
        element.text = category;
        this.category = new ArrayList<>();
        this.category.add(element);
    }

    public String getImage() {
        return getImageToString(image);

    }

    /**
     * Stores the value as url and leaves href null, so getImageToString falls through to url.
     */
    public void setImage(String image) {
        if (image == null) {
            this.image = null;
            return;
        }
        Image element = new Image();
        element.url = image;
        this.image = new ArrayList<>();
        this.image.add(element);
    }

    public String getExplicit() {
        return getTextXmlToString(explicit);
    }

    public void setExplicit(String explicit) {
        if (explicit == null) {
            this.explicit = null;
            return;
        }
        Explicit element = new Explicit();
        element.setText(explicit);
        this.explicit = new ArrayList<>();
        this.explicit.add(element);
    }

    /**
     * Scans images in order and returns the first non-empty value, preferring an entry's href over
     * its url. For example, [{href=null, url="a"}, {href="b"}] returns "a", because the first
     * image already has a url. A null or empty list gives null.
     */
    String getImageToString(List<Image> appendSource) {
        if (appendSource != null && appendSource.size() > 0) {
            for (Image image : appendSource){
                if (!TextUtils.isEmpty(image.href)){
                    return image.href;
                }
                if (!TextUtils.isEmpty(image.url)){
                    return image.url;
                }
            }
        }
        return null;
    }

    /**
     * Returns the text of the first entry whose text is non-empty, or null if there is none.
     */
    String getAttributeXmlToString(List<? extends AttributeXml> appendSource) {
        if (appendSource != null && appendSource.size() > 0) {
            for (AttributeXml item : appendSource) {
                if (!TextUtils.isEmpty(item.text)){
                    return item.text;
                }
            }
        }
        return null;
    }

    /**
     * Looks only at the first entry, unlike the other helpers, and returns its toString, which is
     * its text. If that text is null the result is null, and if it is empty the result is "", even
     * when later entries have text.
     */
    String getTextXmlToString(List<? extends TextXml> appendSource) {
        if (appendSource != null && appendSource.size() > 0) {
            return String.valueOf(appendSource.get(0));
        }
        return null;
    }

    /**
     * For each link, checks href, then rel, then body text, and returns the first that is not
     * null. The test is not for emptiness, so an href of "" is returned before any later link's
     * value.
     */
    String getLinkToString(List<? extends Link> appendSource) {
        if (appendSource != null) {
            for (Link item : appendSource) {
                if (item.href != null) {
                    return item.href;
                }
                if (item.rel != null) {
                    return item.rel;
                }
                if (item.link != null) {
                    return item.link;
                }
            }
        }
        return null;
    }

    /**
     * Base for elements whose value is their body text; getTextXmlToString relies on toString
     * returning that text.
     */
    public static class TextXml {

        @Text(required = false)
        String text;

        @Override
        public String toString() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

    }

    /**
     * Base for elements whose value sits in an attribute named text, since Simple XML takes the
     * attribute name from the field. It has no setter, so RSS writes the field directly.
     */
    public static class AttributeXml {

        @Attribute(required = false)
        String text;

        @Override
        public String toString() {
            return text;
        }

    }

    public static class Title extends TextXml {
    }

    public static class Author extends TextXml {
    }

    /**
     * href, rel and type bind attributes of a link tag, and link binds its body text.
     */
    public static class Link {
        @Attribute(required = false)
        public String href;

        @Attribute(required = false)
        public String rel;

        @Attribute(name = "type", required = false)
        public String contentType;

        @Text(required = false)
        public String link;

        @Override
        public String toString() {
            return "Link{" +
                    "href='" + href + '\'' +
                    ", rel='" + rel + '\'' +
                    ", contentType='" + contentType + '\'' +
                    ", link='" + link + '\'' +
                    '}';
        }
    }

    public static class Category extends AttributeXml {

    }

    public static class Explicit extends TextXml {
    }

    /**
     * href binds an attribute on the image tag itself, while url binds the text of a nested url
     * child; either can supply getImage.
     */
    public static class Image {
        @Attribute(required = false, name = "href")
        public String href;

        @Path("url")
        @Text(required = false)
        String url;

        @Override
        public String toString() {
            return "Image{" +
                    "href='" + href + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }

    /**
     * Channel values go through the getters, so each shows the single value the helpers pick
     * rather than the whole list.
     */
    @Override
    public String toString() {
        return "RSS{" +
                "version='" + version + "'" +
                "encoding='" + encoding + '\'' +
                ",\n title=" + getTitle() +
                ",\n author=" + getAuthor() +
                ",\n links=" + getLink() +
                ",\n category=" + getCategory() +
                ",\n subtitle='" + subtitle + '\'' +
                ",\n summary='" + summary + '\'' +
                ",\n image=" + getImage() +
                ",\n explicit='" + getExplicit() + '\'' +
                ",\n itemList=" + itemList +
                '}';
    }
}
