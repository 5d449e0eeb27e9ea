/*
 * Wraps one yc0 request as an sj2 value that compares, hashes and prints by that request alone.
 */
package tech.talvodor.core;

import tech.talvodor.core.sj2;
import tech.talvodor.core.yc0;

public final class ExternalPrivacyContext extends sj2 {
   public final yc0 prequest;

   public ExternalPrivacyContext(yc0 prequest) {
      super();
      this.prequest = prequest;
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (other instanceof sj2) {
         yc0 otherRequest = ((ExternalPrivacyContext) other).prequest;
         return this.prequest.equals(otherRequest);
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // Equal requests give equal hashes, since both apply the same XOR with 1000003 to the
      // request's hash.
      return this.prequest.hashCode() ^ 1000003;
   }

   @Override
   public String toString() {
      return "ExternalPrivacyContext{prequest=" + this.prequest + "}";
   }
}
