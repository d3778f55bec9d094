/*
 * Accepts only p tags, with the tag name compared ignoring case, whose class attribute equals
 * price ignoring case; a missing class attribute or any non-tag node is rejected.
 */
package com.obvenex.shengqi.book.dandan;

import org.htmlparser.Node;
import org.htmlparser.NodeFilter;
import org.htmlparser.Tag;

public class BookPriceFilter implements NodeFilter {

    private static final long serialVersionUID = 1L;

    @Override
    public boolean accept(Node node) {
        if (node instanceof Tag) {
            Tag theTag = (Tag) node;
            if (theTag.getTagName().equalsIgnoreCase("p")) {
                String classt = theTag.getAttribute("class");
                if (classt != null && classt.equalsIgnoreCase("price")) {
                    return true;
                }
            }
        }
        return false;
    }

}
