// Stand-in for the Compass analytics SDK's multimedia item kinds.
package com.galrerel.compass.core.model.multimedia;

public enum Type {
    AUDIO, VIDEO
}
