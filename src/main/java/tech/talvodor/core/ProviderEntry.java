/*
 * Bundles a provider's name, parameter map, source and metadata; all four are required and set
 * once.
 */
package tech.talvodor.core;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class ProviderEntry {
   public final String name;
   /**
    * The map is stored as given, not copied here.
    */
   public final Map params;
   public final ProviderSource source;
   public final ProviderMetadata metadata;

   public ProviderEntry(@NotNull String name, @NotNull Map params, @NotNull ProviderSource source, @NotNull ProviderMetadata metadata) {
      this.name = name;
      this.params = params;
      this.source = source;
      this.metadata = metadata;
   }
}
