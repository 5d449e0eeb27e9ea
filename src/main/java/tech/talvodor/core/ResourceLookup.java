package tech.talvodor.core;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Resolves resources by identifier: the byName map is checked first for every type, then the type
 * chooses the fallback. Type 1 delegates to the provider's factory, type 4 checks byPath and then
 * byId, and any other type gets null. Fallback results are wrapped in ResolvedResource with an
 * origin.
 */
public final class ResourceLookup implements AdFactory {
    public final Map byName;
    public final Map byId;
    public final Map byPath;
    public final FactoryProvider delegateProvider;
    public final LookupOptions options;

    public ResourceLookup(@NotNull Map byName, @NotNull Map byId, @NotNull Map byPath, FactoryProvider delegateProvider, LookupOptions options) {
        this.byName = byName;
        this.byId = byId;
        this.byPath = byPath;
        this.delegateProvider = delegateProvider;
        this.options = options;
    }

    @Nullable
    @Override
    public LookupResult create(int type, @NotNull String identifier) {
        // A byName hit is returned unwrapped, unlike every fallback result.
        LookupResult resource = (LookupResult)byName.get(identifier);
        if (resource != null) {
            return resource;
        } else {
            switch (type) {
            case 1:
                // Delegation needs options.delegate to be set; the factory used is the one
                // delegateProvider.get returns.
                if (options.delegate == null) {
                    return null;
                }

                LookupResult delegated = ((AdFactory)this.delegateProvider.get()).create(type, identifier);
                // Delegated results are tagged STANDARD.
                return delegated != null ? new ResolvedResource(delegated, ResourceOrigin.STANDARD) : null;
            case 4:
                PathEntry resource2 = (PathEntry)byPath.get(identifier);
                // A path match wins over an id match and is tagged PATH, for example an identifier
                // present in both maps comes back with origin PATH.
                if (resource2 != null) {
                    return (LookupResult)(new ResolvedResource(resource2, ResourceOrigin.PATH));
                }

                resource = (LookupResult)byId.get(identifier);
                return resource != null ? (LookupResult)(new ResolvedResource(resource, ResourceOrigin.STANDARD)) : null;
            default:
                return null;
            }
        }
    }
}
