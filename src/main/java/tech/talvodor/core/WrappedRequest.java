/*
 * BaseHandler subclass that adds nothing and only passes its HandlerInput to the superclass
 * constructor.
 */
package tech.talvodor.core;

public final class WrappedRequest extends BaseHandler {
   public WrappedRequest(HandlerInput source) {
      super(source);
   }
}
