/*
 * Pulls author, publication date and publisher out of one paragraph node. The author is the title
 * attribute of the first descendant a tag whose name is itemlist-author. The date and publisher
 * are the paragraph's children at fixed positions, each trimmed and passed through clearn. Any
 * exception is printed and leaves the fields not yet set as null, while fields already read are
 * kept.
 */
package com.obvenex.shengqi.book.dandan;

import org.htmlparser.Attribute;
import org.htmlparser.Node;
import org.htmlparser.NodeFilter;
import org.htmlparser.nodes.TagNode;
import org.htmlparser.tags.ParagraphTag;
import org.htmlparser.util.NodeList;

public class BookAuthInfo {
    private String auth;
    private String pubdate;
    private String publisher;
    
    public BookAuthInfo(Node parentNode) {
        if (parentNode != null) {
            try {

                // A node that is not a ParagraphTag throws ClassCastException here, which the
                // catch below absorbs, so all three fields stay null.
                ParagraphTag tnode = (ParagraphTag) parentNode;
                int children = tnode.getChildCount();
                
                TagNode authNode = (TagNode)findBookItem(parentNode, new DefaultFilter("a", new Attribute("name", "itemlist-author")));
                // Indexes are zero-based, so index 1 is the second child and index 2 the third.
                // The child count guards each read, so a paragraph with exactly two children
                // yields a date but no publisher.
                final int puttimeIndex = 1;
                final int publisherIndex = 2;
                if (authNode != null) {
                    auth = authNode.getAttribute("title");
                }
                if (children > puttimeIndex) {
                    // A child at this position that is not a TagNode, such as a text node, throws
                    // and ends the constructor before the publisher is read.
                    TagNode pubtimeNode = (TagNode) tnode.getChild(puttimeIndex);
                    pubdate = pubtimeNode.toPlainTextString().trim();
                    pubdate = clearn(pubdate);
                }
                if (children > publisherIndex) {
                    TagNode publisherNode = (TagNode)tnode.getChild(publisherIndex);
                    publisher = publisherNode.toPlainTextString().trim();
                    publisher = clearn(publisher);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Drops exactly one leading character, e.g. a 10-character value becomes 9 characters. Null
     * and the empty string pass through unchanged.
     */
    private String clearn(String oldValue) {
        if (oldValue != null && oldValue.length() > 0) {
            return oldValue.substring(1);
        }
        return oldValue;
    }
    
    public String getPubdate() {
        return pubdate;
    }
    
    public void setPubdate(String pubdate) {
        this.pubdate = pubdate;
    }

    public String getPublisher() {
        return publisher;
    }
    
    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }
    
    public String getAuth() {
        return auth;
    }
    
    public void setAuth(String auth) {
        this.auth = auth;
    }

    /**
     * Collects every descendant the filter accepts and returns the first in collection order, or
     * null when nothing matches.
     */
    private Node findBookItem(Node bookNode, NodeFilter filter) {
        NodeList result = new NodeList();
        bookNode.collectInto(result, filter);
        return result.size() > 0 ? result.elementAt(0) : null;
    }
}
