/*
 * Picks the template parser for a numeric label type, passing the same print params and data to
 * each parser.
 */
package com.eltara.courier.print.parser;

import com.eltara.courier.print.params.IPrintData;
import com.eltara.courier.print.params.IPrintParams;

public class TemplateParserFactory {

    public static ITemplateParser createParser(int type,IPrintParams printParams,IPrintData printData){
        // Types 5 and -1 share the order parser.
        switch (type) {
            case 5:
            case -1:
                return new OrderTemplateParser(printParams,printData);
            case 0:
                return new StickerTemplateParser(printParams,printData);
            case 1:
                return new PickupCodeTemplateParser(printParams,printData);
            case 3:
                return new StampTemplateParser(printParams,printData);
            default:
                // Any other value, including 2 and 4, is rejected.
                throw new IllegalArgumentException("illegal type");
        }
    }
}
