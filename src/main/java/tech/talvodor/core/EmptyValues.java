/*
 * Builds once a shared MapFieldSpec whose two type arguments are both the string field type.
 */
package tech.talvodor.core;

public abstract class EmptyValues {
    public static final MapFieldSpec emptyText;

    static {
        FieldType stringType = FieldTypes.STRING;
        emptyText = new MapFieldSpec(stringType, stringType, "");
    }
}
