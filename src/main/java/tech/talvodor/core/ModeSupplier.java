package tech.talvodor.core;

/**
 * Stores a click source, a key, and success and failure contexts, and on each invoke passes them
 * to one of two ClickHandler entry points chosen by the mode byte. Mode 0 calls handleClick; any
 * other value, negative ones included, calls handleClickResult. All fields are final, so every
 * invoke uses the same arguments.
 */
public final class ModeSupplier implements DerivedState {
   public final byte mode;
   public final BlockProvider host;
   public final ClickableBlock source;
   public final String key;
   public final FormContext onSuccess;
   public final FormContext onFailure;

   @Override
   public final Object invoke() {
      byte mode = this.mode;
      FormContext onFailure = this.onFailure;
      FormContext onSuccess = this.onSuccess;
      String key = this.key;
      ClickableBlock source = this.source;
      BlockProvider host = this.host;
      switch (mode) {
         case 0:
            return ClickHandler.handleClick(host, source, key, onSuccess, onFailure);
         default:
            return ClickHandler.handleClickResult(host, source, key, onSuccess, onFailure);
      }
   }

   public ModeSupplier(BlockProvider host, ClickableBlock source, String key, FormContext onSuccess, FormContext onFailure, byte mode) {
      this.mode = mode;
      this.host = host;
      this.source = source;
      this.key = key;
      this.onSuccess = onSuccess;
      this.onFailure = onFailure;
   }
}
