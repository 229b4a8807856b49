/*
 * Turns a feed body string into an RSS model by walking an XmlDom tree by hand. It sets channel
 * values through the RSS setters and builds one RssItem per item tag. parse tries the raw body
 * first. Only if that throws SAXException does it report the error, clean the body with
 * checkBodyString and parse a second time; any failure on the second attempt is thrown to the
 * caller.
 */
package com.telvira.cast.model.rss;

import android.text.TextUtils;

import com.library.metis.firebase.CrashHelper;
import com.library.metis.network.retrofit.DateFormatTransformer;
import com.library.metis.utils.XmlDom;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.SAXException;

public class RSSParser {

    public static RSS parse(String body) throws Exception{

        RSS model;
        XmlDom xmlDom;
        try {
            xmlDom = new XmlDom(body);
            model = parseFromXmlDom(xmlDom);
        } catch (SAXException e) {
            // The retry runs inside the catch block, so its exceptions propagate out of parse
            // instead of being caught again.
            CrashHelper.report(e);
            body = checkBodyString(body);
            xmlDom = new XmlDom(body);
            model = parseFromXmlDom(xmlDom);
        }
        return model;
    }

    /**
     * Escapes every & that does not start an XML entity or character reference, for example
     * "A & B" becomes "A &amp; B". It
     * then drops every character outside 0x20–0x7E, which includes tabs, newlines and all
     * non-ASCII text.
     */
    static String checkBodyString(String body) {
        // When the body has no &, the entity regex is skipped.
        if (body.contains("&")){
            // Only the five named entities and numeric references count as already escaped, so
            // "&#38;" is kept, but "&copy;" becomes "&amp;copy;".
            body = body.replaceAll("&(?!(?:amp|lt|gt|quot|apos|#[0-9]+|#[xX][0-9a-fA-F]+);)", "&amp;");
        }
        body = body.replaceAll("[^\\x20-\\x7e]", "");
        return body;
    }

    /**
     * Returns null for null input; otherwise it returns a model, with each channel value null when
     * its tag lookup returns null.
     */
    public static RSS parseFromXmlDom(XmlDom xmlDom) {
        if (xmlDom == null) {
            return null;
        }

        RSS model = new RSS();

        // channel = feed
        model.setImage(xmlDom.tag("itunes:image") != null ? xmlDom.tag("itunes:image").attr("href") : null);
        model.setTitle(xmlDom.tag("title") != null ? xmlDom.tag("title").text() : null);
        model.setAuthor(xmlDom.tag("itunes:author") != null ? xmlDom.tag("itunes:author").text() : null);
        model.setSubtitle(xmlDom.tag("itunes:subtitle") != null ? xmlDom.tag("itunes:subtitle").text() : null);
        model.setSummary(xmlDom.tag("itunes:summary") != null ? xmlDom.tag("itunes:summary").text() : null);
        model.setExplicit(xmlDom.tag("itunes:explicit") != null ? xmlDom.tag("itunes:explicit").text() : null);
        model.setLanguage(xmlDom.tag("language") != null ? xmlDom.tag("language").text() : null);
        // The category name comes from the text attribute, matching where RSS.Category keeps it.
        model.setCategory(xmlDom.tag("itunes:category") != null ? xmlDom.tag("itunes:category").attr("text") : null);
        // The link's body text is passed to setLink, which stores it as href.
        model.setLink(xmlDom.tag("link") != null ? xmlDom.tag("link").text() : null);
        List<XmlDom> xmlDomList = xmlDom.tags("item");
        // itemList stays null when there are no item tags; if every item throws, it becomes an
        // empty list.
        if (xmlDomList != null && xmlDomList.size() > 0) {
            ArrayList<RssItem> rssItems = new ArrayList<>();
            for (XmlDom dom : xmlDomList) {
                // Any exception outside the date parse drops that item silently, and the loop
                // moves on to the next one.
                try {
                    RssItem item = new RssItem();
                    String guid = dom.text("guid");
                    XmlDom enclosure = dom.tag("enclosure");
                    String enclosureUrl = enclosure != null ? enclosure.attr("url") : null;
                    if (TextUtils.isEmpty(enclosureUrl) &&
                            !TextUtils.isEmpty(guid) &&
                            guid.startsWith("http")) {
                        enclosureUrl = guid;
                    }
                    item.filePath = enclosureUrl;
                    // The reverse fallback: an empty guid takes the enclosure url, so the item can
                    // still carry a guid when only a url exists.
                    if (TextUtils.isEmpty(guid)) {
                        guid = enclosureUrl;
                    }
                    item.guid = guid;
                    item.title = dom.text("title");
                    item.subTitle = dom.text("itunes:subtitle");
                    item.description = dom.text("description");
                    item.fileLength = enclosure != null ? enclosure.attr("length") : null;
                    item.duration = dom.text("itunes:duration");
                    item.type = enclosure != null ? enclosure.attr("type") : null;
                    // A date that fails to parse leaves pubDate null but keeps the item.
                    try {
                        DateFormatTransformer transformer = new DateFormatTransformer();
                        item.pubDate = transformer.read(dom.text("pubDate"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    rssItems.add(item);
                } catch (Exception e) {
                }
            }
            model.itemList = rssItems;
        }
        return model;
    }
}
