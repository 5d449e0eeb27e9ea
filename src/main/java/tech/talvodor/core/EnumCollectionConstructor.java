/*
 * Builds empty enum collections for a declared generic type. Kind 0 yields an EnumSet and any
 * other kind an EnumMap, each typed by the first type argument of the ParameterizedType given at
 * construction.
 */
package tech.talvodor.core;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.EnumSet;

public final class EnumCollectionConstructor implements ObjectConstructor {
    public final byte kind;
    public final Type type;

    public EnumCollectionConstructor(Type type, byte kind) {
        this.kind = kind;
        this.type = type;
    }

    @Override
    public final Object construct() {
        byte kind = this.kind;
        Type type = this.type;
        switch (kind) {
            case 0: {
                // A raw type, or a first argument that is not a plain Class such as a wildcard or
                // type variable, raises ArticleException, since noneOf and the EnumMap constructor
                // take a concrete Class.
                if (!(type instanceof ParameterizedType)) {
                    throw new ArticleException("Invalid EnumSet type: " + type);
                }
                Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (!(elementType instanceof Class)) {
                    throw new ArticleException("Invalid EnumSet type: " + type);
                }
                // For example, EnumSet<Color> gives EnumSet.noneOf(Color.class), and
                // EnumMap<Color, String> gives new EnumMap(Color.class).
                return EnumSet.noneOf((Class) elementType);
            }
            default: {
                if (!(type instanceof ParameterizedType)) {
                    throw new ArticleException("Invalid EnumMap type: " + type);
                }
                Type keyType = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (!(keyType instanceof Class)) {
                    throw new ArticleException("Invalid EnumMap type: " + type);
                }
                return new EnumMap<>((Class) keyType);
            }
        }
    }
}
