// Stand-in for android-plist-parser (com.longevitysoft.android.xml.plist): dd-plist parses, and the result is turned into these domain objects.
package com.longevitysoft.android.xml.plist;

import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;
import com.dd.plist.PropertyListParser;
import com.longevitysoft.android.xml.plist.domain.Array;
import com.longevitysoft.android.xml.plist.domain.Dict;
import com.longevitysoft.android.xml.plist.domain.PList;
import com.longevitysoft.android.xml.plist.domain.PListObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PListXMLParser {
    private PListXMLHandler handler;

    public void setHandler(PListXMLHandler handler) {
        this.handler = handler;
    }

    public PListXMLHandler getHandler() {
        return handler;
    }

    public void parse(InputStream is) throws IOException {
        try {
            handler.plist = new PList(convert(PropertyListParser.parse(is)));
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static PListObject convert(NSObject o) {
        if (o instanceof NSDictionary) {
            Map<String, PListObject> map = new HashMap<String, PListObject>();
            for (Map.Entry<String, NSObject> e : ((NSDictionary) o).entrySet()) {
                map.put(e.getKey(), convert(e.getValue()));
            }
            return new Dict(map);
        }
        if (o instanceof NSArray) {
            List<PListObject> list = new ArrayList<PListObject>();
            for (NSObject item : ((NSArray) o).getArray()) list.add(convert(item));
            return new Array(list);
        }
        // Numbers, booleans, dates and data all become this String type here, while
        // android-plist-parser gives them their own domain types such as Integer and Real.
        return new com.longevitysoft.android.xml.plist.domain.String(o.toString());
    }
}
