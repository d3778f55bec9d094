/*
 * Reads the title and detail URL from the first child of the given node, taken as a tag. The title
 * is the child's plain text, trimmed and cut at the first space, so Java Basics becomes Java. The
 * detail URL is that child's href attribute.
 */
package com.obvenex.shengqi.book.dandan;

import org.htmlparser.Node;
import org.htmlparser.nodes.TagNode;

public class BookTitle {
    private String title;
    private String detailurl;
    public BookTitle(Node parentNode) {
        if (parentNode != null) {
            TagNode  tnode = (TagNode) parentNode.getFirstChild();
            title = tnode.toPlainTextString();
            if (title != null) {
                title = title.trim();
                String[] items = title.split(" ");
                if (items != null && items.length > 0) {
                    title = items[0];
                }
            }
            detailurl = tnode.getAttribute("href");
        }
    }
    
    public String getTitle() {
        return title;
    }
    
    public String getDetailurl() {
        return detailurl;
    }
    
}
