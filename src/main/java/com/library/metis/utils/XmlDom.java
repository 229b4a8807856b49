/*
 * Wraps a DOM element and provides lookups, text extraction and serialization back to XML for
 * parsed documents. The stream constructor parses with a JAXP DocumentBuilder after switching off
 * the external-entity and external-DTD features, and keeps the document element as root. The
 * string and byte constructors both lead into it. Every query gathers a NodeList from root and
 * passes it through convert, which keeps only elements matching an optional tag and attribute
 * filter and wraps each one in a new XmlDom over the same node. child and children look only at
 * direct children, while tag and tags search all descendants. toString walks the tree recursively
 * into an Android XmlSerializer, with optional indentation.
 */
package com.library.metis.utils;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlSerializer;

/**
 * 一个XML工具类，用构造函数构造，解析失败抛出SAXException
 */
public class XmlDom {

    public Element getElement() {
        return root;
    }

    /**
     * Keeps the given element by reference, so wrappers returned by lookups share the caller's
     * document rather than a copy.
     */
    public XmlDom(Element root) {
        this.root = root;
    }

    /**
     * Converts the text with the platform default charset through getBytes before parsing.
     */
    public XmlDom(String xml) throws SAXException {
        this(xml.getBytes());
    }

    public XmlDom(byte[] data) throws SAXException {
        this(new ByteArrayInputStream(data));
    }

    /**
     * Parse errors from builder.parse propagate as SAXException, and read failures are rewrapped
     * into one below, so callers catch only that single type.
     */
    public XmlDom(InputStream in) throws SAXException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // 禁止加载外部实体
        disableFeature(factory, "http://xml.org/sax/features/external-general-entities");
        disableFeature(factory, "http://xml.org/sax/features/external-parameter-entities");
        disableFeature(factory, "http://apache.org/xml/features/nonvalidating/load-external-dtd");
        DocumentBuilder builder;
        try {
            // The features are set on the factory before the builder is created, because a builder
            // takes the factory settings in force when it is made.
            builder = factory.newDocumentBuilder();
            Document doc;
            doc = builder.parse(in);
            root = doc.getDocumentElement();
        } catch (ParserConfigurationException e) {
        } catch (IOException e) {
            throw new SAXException(e);
        }
    }

    /**
     * Turns off one parser feature. If the factory rejects the feature name with either a checked
     * or an unchecked exception, it stays at its default and parsing goes on.
     */
    private static void disableFeature(DocumentBuilderFactory factory, String feature) {
        try {
            factory.setFeature(feature, false);
        } catch (ParserConfigurationException | RuntimeException ignored) {
            // 解析器不支持该特性时保持默认
        }
    }

    /**
     * 查找TagName的子域
     */
    public XmlDom tag(String tagName) {
        // getElementsByTagName searches all descendants in document order, so the first hit may be
        // nested deep rather than being a direct child.
        NodeList nodes = root.getElementsByTagName(tagName);
        if (nodes != null && nodes.getLength() > 0) {
            return new XmlDom((Element) nodes.item(0));
        }

        return null;
    }

    /**
     * 从后代查找匹配
     */
    public XmlDom tag(String tagName, String attrName, String attrValue) {
        // Unlike the one-argument form, this also filters by attribute, returning the first
        // descendant match in document order or null.
        List<XmlDom> children = tags(tagName, attrName, attrValue);
        if (children.size() == 0) {
            return null;
        }
        return children.get(0);
    }

    /**
     * 从后代查找名字匹配的 X结构的List
     */
    public List<XmlDom> tags(String tagName) {
        return tags(tagName, null, null);
    }

    /**
     * 找TagName的子达，没找到返回null
     */
    public XmlDom child(String tagName) {
        return child(tagName, null, null);
    }

    /**
     * 查找TagName的子域，和所有属性 (如果属性==null, 说明不按属性过滤), 没找到返回null
     */
    public XmlDom child(String tagName, String attrName, String attrValue) {
        List<XmlDom> children = children(tagName, attrName, attrValue);
        if (children.size() == 0) {
            return null;
        }
        return children.get(0);
    }

    /**
     * 结构树结构中查找tagName匹配的子
     */
    public List<XmlDom> children(String tagName) {
        return children(tagName, null, null);
    }

    /**
     * 结构树结构中查找tagName，且匹配属性的所有子结构
     *
     * @param tagName   tagName,如果null不过滤
     * @param attrName  属性名，如果null不过滤
     * @param attrValue 属性值
     */
    public List<XmlDom> children(String tagName, String attrName, String attrValue) {
        // getChildNodes also returns text, comment and other nodes, and convert drops every
        // non-element before any filter runs.
        return convert(root.getChildNodes(), tagName, attrName, attrValue);
    }

    /**
     * 在后代查找所有实体名匹配的节点
     *
     * @param tagName   节点名
     * @param attrName  属性名
     * @param attrvalue 属性值
     * @return 匹配的节点，找不到返回空列表
     */
    public List<XmlDom> tags(String tagName, String attrName, String attrvalue) {
        // Passes null as the tag filter because getElementsByTagName has already matched the name.
        // The result is an empty list, never null, when nothing matches.
        return convert(root.getElementsByTagName(tagName), null, attrName, attrvalue);
    }

    private static List<XmlDom> convert(NodeList elements, String tagName, String attrName,
                                        String attrValue) {
        List<XmlDom> result = new ArrayList<>();
        for (int i = 0; i < elements.getLength(); i++) {
            XmlDom xml = convert(elements.item(i), tagName, attrName, attrValue);
            if (xml != null) {
                result.add(xml);
            }
        }
        return result;
    }

    /**
     * Applies up to three filters in turn, skipping each one whose argument is null. With attrName
     * "id" and attrValue null, <a id=""/> matches because only presence is tested. With attrValue
     * "1", <a id="2"/> fails the last check and yields null.
     */
    private static XmlDom convert(Node node, String tagName, String attrName, String attrValue) {
        if (node.getNodeType() != Node.ELEMENT_NODE) {
            return null;
        }

        Element valid = (Element) node;
        if (tagName == null || tagName.equals(valid.getTagName())) {
            if (attrName == null || valid.hasAttribute(attrName)) {
                if (attrValue == null || attrValue.equals(valid.getAttribute(attrName))) {
                    return new XmlDom(valid);
                }
            }
        }
        return null;
    }

    /**
     * 获得文本, null如果找不到该值
     */
    public String text(String tagName) {
        // Takes the first direct child element named tagName and returns its text() value.
        XmlDom child = child(tagName);
        if (child == null) {
            return null;
        }
        return child.text();
    }

    /**
     * 获得指定属性值
     */
    public String attr(String name) {
        // Under DOM rules, getAttribute gives an empty string rather than null when the attribute
        // is absent.
        return root.getAttribute(name);
    }

    @Override
    public String toString() {
        return toString(0);
    }

    /**
     * indent is the number of spaces per nesting level. Zero or less produces output with no added
     * line breaks.
     */
    public String toString(int indent) {
        return serialize(root, indent);
    }

    private String serialize(Element root, int indent) {
        // A failure while writing is printed and reported as a null return instead of being
        // thrown.
        try {
            XmlSerializer xmlSerializer = Xml.newSerializer();
            StringWriter writer = new StringWriter();
            xmlSerializer.setOutput(writer);

            xmlSerializer.startDocument("utf-8", null);

            // For indent 2, space becomes two blanks, and writeSpace repeats it once per depth
            // level.
            String space = null;
            if (indent > 0) {
                char[] spaces = new char[indent];
                Arrays.fill(spaces, ' ');
                space = new String(spaces);
            }

            serialize(this.root, xmlSerializer, 0, space);
            xmlSerializer.endDocument();
            return writer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Emits a newline followed by indent copies of space, so with space "  " depth 2 gets a
     * newline plus four blanks. Depth 0 still emits the newline, which puts one before the root
     * tag.
     */
    private void writeSpace(XmlSerializer serializer, int indent, String space) throws Exception {
        if ((space) != null) {
            serializer.text("\n");
            for (int i = 0; i < indent; i++) {
                serializer.text(space);
            }
        }
    }

    /**
     * 获得节点的文本
     */
    public String text() {

        NodeList list = root.getChildNodes();
        // A lone child's raw node value is returned untrimmed, so <a> x </a> yields " x ".
        if (list.getLength() == 1) {
            return list.item(0).getNodeValue();
        }

        // With several children, text and CDATA pieces are concatenated through text(Node), and
        // element children add nothing. For <a> x <![CDATA[ y ]]></a> the result is "x" followed
        // by " y ".
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < list.getLength(); i++) {
            buffer.append(text(list.item(i)));
        }
        return buffer.toString();
    }

    /**
     * CDATA is kept unchanged and text nodes are trimmed. Any other node type, or a null value,
     * becomes an empty string, so callers can append without null checks.
     */
    private String text(Node node) {
        String result = null;
        switch (node.getNodeType()) {
            case Node.CDATA_SECTION_NODE:
                result = node.getNodeValue();

                break;
            case Node.TEXT_NODE:
                result = node.getNodeValue();
                if (result != null) {
                    result = result.trim();
                }
                break;
            default:
                break;
        }
        if (result == null) {
            return "";
        } else {
            return result;
        }
    }

    /**
     * Writes one element with its attributes in NamedNodeMap order under an empty namespace, then
     * recurses into element children at depth indent plus one.
     */
    private void serialize(Element node, XmlSerializer serializer, int indent, String space)
        throws Exception {
        String tagName = node.getTagName();
        writeSpace(serializer, indent, space);
        serializer.startTag("", tagName);

        if (node.hasAttributes()) {
            NamedNodeMap map = node.getAttributes();
            for (int i = 0; i < map.getLength(); i++) {
                Attr attr = ((Attr) map.item(i));
                serializer.attribute("", attr.getName(), attr.getValue());
            }
        }

        // An element with no children is closed at once.
        if (!node.hasChildNodes()) {
            serializer.endTag("", tagName);
            return;
        }

        // Counts element children so the closing tag moves to its own indented line only when
        // nested elements were written. Text-only elements stay on one line.
        int elementNode = 0;
        NodeList nodes = node.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node entry = nodes.item(i);
            switch (entry.getNodeType()) {
                case Node.ELEMENT_NODE:
                    elementNode++;
                    serialize((Element) entry, serializer, indent + 1, space);
                    break;
                case Node.TEXT_NODE:
                    // Text is written trimmed, so whitespace between tags in the source is not
                    // kept. Comments and other node types fall to default and are not written.
                    serializer.text(text(entry));
                    break;
                case Node.CDATA_SECTION_NODE:
                    serializer.cdsect(text(entry));
                    break;
                default:
            }
        }
        if (elementNode > 0) {
            writeSpace(serializer, indent, space);
        }

        serializer.endTag("", tagName);
    }

    private Element root;
}
