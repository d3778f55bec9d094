/*
 * Reads an image URL from a tag node, taking data-original and falling back to src only when
 * data-original is absent; a null node leaves it null.
 */
package com.obvenex.shengqi.book.dandan;

import org.htmlparser.Node;
import org.htmlparser.nodes.TagNode;

public class BookImage {

    private String imageurl;

    public BookImage(Node parentNode) {
        if (parentNode != null) {
            TagNode tnode = (TagNode) parentNode;
            imageurl = tnode.getAttribute("data-original");
            if (imageurl == null) {
                imageurl = tnode.getAttribute("src");
            }
        }
    }

    public String getImageurl() {
        return imageurl;
    }

}
