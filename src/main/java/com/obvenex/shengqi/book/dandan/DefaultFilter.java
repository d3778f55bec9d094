/*
 * Matches tags by name, ignoring case, and requires each configured attribute to be present with
 * an equal value, also ignoring case. A null tag name matches nothing, and an empty attribute list
 * matches any tag with that name.
 */
package com.obvenex.shengqi.book.dandan;

import org.htmlparser.Attribute;
import org.htmlparser.Node;
import org.htmlparser.NodeFilter;
import org.htmlparser.Tag;

public class DefaultFilter implements NodeFilter {

    private static final long serialVersionUID = 1L;
    private String tagName;
    private Attribute[] attrConf = new Attribute[] {};

    @Override
    public boolean accept(Node node) {
        boolean matched = false;
        if (node instanceof Tag) {
            Tag theTag = (Tag) node;
            if (tagName != null) {
                String tname = theTag.getTagName(); 
                if (tname.equalsIgnoreCase(tagName)) {
                    String value;
                    // Returns false at the first attribute that is missing or differs, so a tag
                    // must match all of them.
                    for (Attribute att : attrConf) {
                        value = theTag.getAttribute(att.getName());
                        if (value == null || !value.equalsIgnoreCase(att.getValue())) {
                            return matched;
                        }
                    }
                    matched = true;
                }
            }
        }
        return matched;
    }
    
    public DefaultFilter(String ptagName, Attribute... paras) {
        tagName = ptagName;
        // A null varargs array keeps the empty default, so accept can loop without a null check.
        if (paras != null) {
            attrConf = paras;
        }
    }

}
