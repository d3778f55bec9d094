/*
 * Parses the price from the fourth child of a paragraph node by handing that child's plain text to
 * PriceHelper.parsePrice. If getChild returns null, null is passed on, and a null paragraph leaves
 * the price null.
 */
package com.obvenex.shengqi.book.dandan;

import com.obvenex.shengqi.util.PriceHelper;

import org.htmlparser.Node;
import org.htmlparser.tags.ParagraphTag;

public class BookPrice {
    private Float price;

    public BookPrice(Node parentNode) {
        if (parentNode != null) {
            ParagraphTag tnode = (ParagraphTag) parentNode;
            Node priceNode = tnode.getChild(3);
            String strPrice = null;
            if (priceNode != null) {
                strPrice = priceNode.toPlainTextString();
            }
            PriceHelper parser = new PriceHelper();
            price = parser.parsePrice(strPrice);
        }
    }

    public Float getPrice() {
        return price;
    }

    
}
