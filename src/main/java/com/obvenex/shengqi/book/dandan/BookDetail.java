/*
 * Holds a paragraph node's plain text, trimmed, as the book detail; a null node leaves it null.
 */
package com.obvenex.shengqi.book.dandan;

import org.htmlparser.Node;
import org.htmlparser.tags.ParagraphTag;

public class BookDetail {

    private String detail;

    public BookDetail(Node parentNode) {
        if (parentNode != null) {
            ParagraphTag tnode = (ParagraphTag) parentNode;
            detail = tnode.toPlainTextString().trim();
        }
    }

    public String getDetail() {
        return detail;
    }
}
