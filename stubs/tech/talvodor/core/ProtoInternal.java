// Stand-in for protobuf's Internal (renamed): the charset that messages use.
package tech.talvodor.core;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class ProtoInternal {
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    private ProtoInternal() {
    }
}
