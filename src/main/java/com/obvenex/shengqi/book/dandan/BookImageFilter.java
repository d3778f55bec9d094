/*
 * Accepts img tags, with the name compared ignoring case, that carry both an alt and a src
 * attribute whatever their values; a tag lacking either one, or any non-tag node, is rejected.
 */
package com.obvenex.shengqi.book.dandan;

import org.htmlparser.Node;
import org.htmlparser.NodeFilter;
import org.htmlparser.Tag;

public class BookImageFilter implements NodeFilter {

    private static final long serialVersionUID = 1L;

    @Override
    public boolean accept(Node node) {
        if (node instanceof Tag) {
            Tag theTag = (Tag) node;
            if (theTag.getTagName().equalsIgnoreCase("img")) {
                String alt = theTag.getAttribute("alt");
                String src = theTag.getAttribute("src");
                if (alt != null && src != null) {
                    return true;
                }
            }
        }
        return false;
    }
}
