/*
 * Accepts ul tags whose id starts with component. The prefix check is case-sensitive, unlike the
 * tag name check, so an id of component_12 matches while Component_12 does not.
 */
package com.obvenex.shengqi.book.dandan;

import org.htmlparser.Node;
import org.htmlparser.NodeFilter;
import org.htmlparser.Tag;

public class BookListRootFilter implements NodeFilter {

    private static final long serialVersionUID = 1L;

    @Override
    public boolean accept(Node node) {
        if (node instanceof Tag) {
            Tag theTag = (Tag) node;
            if (theTag.getTagName().equalsIgnoreCase("ul")) {
                String id = theTag.getAttribute("id");
                if (id != null && id.startsWith("component")) {
                    return true;
                }
            }
        }
        return false;
    }

}
