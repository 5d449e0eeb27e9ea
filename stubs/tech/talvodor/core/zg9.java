// Stand-in for a renamed library byte-string reader, request helper and item callback.
package tech.talvodor.core;

import java.io.IOException;

public interface zg9 {
    mh9 s(mh9 data, int start, int end);

    byte e(mh9 data, int index);

    Object r(fwc task) throws IOException;

    void m(h80 item);
}
