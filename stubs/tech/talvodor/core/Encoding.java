// Stands in for the Kotlin standard library's renamed Charsets (kotlin.text.Charsets): hands on to it.
package tech.talvodor.core;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

public final class Encoding {
    public static final Charset UTF8 = Charsets.UTF_8;

    private Encoding() {
    }
}
