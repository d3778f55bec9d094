/*
 * Accepts p tags whose class equals name and whose name attribute equals title, both compared
 * ignoring case. A tag missing either attribute is rejected, as is any non-tag node.
 */
package com.obvenex.shengqi.book.dandan;

import org.htmlparser.Node;
import org.htmlparser.NodeFilter;
import org.htmlparser.Tag;

public class BookTitleFilter implements NodeFilter {

    private static final long serialVersionUID = 1L;

    @Override
    public boolean accept(Node node) {
        if (node instanceof Tag) {
            Tag theTag = (Tag) node;
            if (theTag.getTagName().equalsIgnoreCase("p")) {
                String classt = theTag.getAttribute("class");
                String name = theTag.getAttribute("name");
                if (classt != null && name != null && classt.equalsIgnoreCase("name") && name.equalsIgnoreCase("title")) {
                    return true;
                }
            }
        }
        return false;
    }
}
