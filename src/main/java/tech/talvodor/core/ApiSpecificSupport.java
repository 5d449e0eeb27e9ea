/*
 * Two statics are created once at class load: a default ListHolder, and a resolver chosen by SDK
 * level that resolve() delegates to for every instance.
 */
package tech.talvodor.core;

public abstract class ApiSpecificSupport {
    public static final ListHolder defaultHolder;
    public static final ApiResolver resolver;

    static {
        defaultHolder = new ListHolder();
        Integer sdkInt = PlatformInfo.sdkInt;
        // A null SDK level is treated like level 34 or higher and gets ArticlePlaceholder; only
        // known levels below 34 get RandomHolder.
        resolver = sdkInt == null || ((int)sdkInt) >= 34 ? new ArticlePlaceholder() : new RandomHolder();
    }

    public ApiSpecificSupport() {
    }

    public int resolve(int value) {
        return ApiSpecificSupport.resolver.resolve(value);
    }

    public ApiSpecificSupport(int marker) {
    }
}
