// Stand-in for the Compass analytics SDK's user kinds.
package com.galrerel.compass.core.model.compass;

public enum UserType {
    Anonymous, Logged, Paid
}
