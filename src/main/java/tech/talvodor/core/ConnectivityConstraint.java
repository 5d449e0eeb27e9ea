/*
 * Checks one work constraint, picked by the mode byte: 0 charging, 1 battery not low, 2 connected
 * network, 3 unmetered network, any other storage not low. matches tells whether a WorkItem asks
 * for that constraint, getConstraintType reports its type code, and isViolated tests a tracked
 * state value against it. That value is a Boolean for modes 0, 1 and the rest, and a NetworkStatus
 * for modes 2 and 3.
 */
package tech.talvodor.core;

import android.os.Build;

public final class ConnectivityConstraint extends Constraint {
   public final byte mode;

   public  ConnectivityConstraint(final ConstraintStateTracker constraintTracker, final byte mode) {
      super(constraintTracker);
      this.mode = mode;
   }

   @Override
   public final boolean matches(final WorkItem workSpec) {
      final byte mode = this.mode;
      boolean result = false;
      // Throws NullPointerException on a null work item before any field is read.
      workSpec.getClass();
      switch (mode) {
         default: {
            return workSpec.constraints.requiresStorageNotLow;
         }
         case 3: {
            // Only an exact UNMETERED requirement matches; an item asking merely for CONNECTED
            // matches mode 2, not 3.
            if (workSpec.constraints.requiredNetworkType == NetworkRequirement.UNMETERED) {
               result = true;
            }
            return result;
         }
         case 2: {
            if (workSpec.constraints.requiredNetworkType == NetworkRequirement.CONNECTED) {
               result = true;
            }
            return result;
         }
         case 1: {
            return workSpec.constraints.requiresBatteryNotLow;
         }
         case 0: {
            return workSpec.constraints.requiresCharging;
         }
      }
   }

   @Override
   public final int getConstraintType() {
      switch (this.mode) {
         default: {
            return 9;
         }
         // Both network modes report the same type code.
         case 2:
         case 3: {
            return 7;
         }
         case 1: {
            return 5;
         }
         case 0: {
            return 6;
         }
      }
   }

   @Override
   public final boolean isViolated(final Object o) {
      final byte mode = this.mode;
      boolean violated = false;
      switch (mode) {
         default: {
            // For the Boolean modes a false state means the condition does not hold, so it counts
            // as violated.
            if (!(boolean)o) {
               violated = true;
            }
            return violated;
         }
         case 3: {
            final NetworkStatus networkState = (NetworkStatus)o;
            networkState.getClass();
            // A connected but metered network gives true, since mode 3 needs both a connection and
            // no metering.
            return !networkState.isConnected || networkState.isMetered;
         }
         case 2: {
            final NetworkStatus networkState2 = (NetworkStatus)o;
            networkState2.getClass();
            // Validation is checked only from API 26; below that a connected network is enough.
            return !networkState2.isConnected || (Build.VERSION.SDK_INT >= 26 && !networkState2.isValidated);
         }
         case 1: {
            if (!(boolean)o) {
               violated = true;
            }
            return violated;
         }
         case 0: {
            violated = true;
            if ((boolean)o) {
               violated = false;
            }
            return violated;
         }
      }
   }
}
