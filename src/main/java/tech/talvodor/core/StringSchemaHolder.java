/*
 * Holds one shared map entry schema whose key and value are both strings.
 */
package tech.talvodor.core;

public abstract class StringSchemaHolder {

    public static final MapEntrySpec STRING_PAIR_SCHEMA;

    static {
        FieldType string = FieldType.STRING;
        STRING_PAIR_SCHEMA = new MapEntrySpec(string, string);
    }
}
