// Stand-in for the Compass analytics SDK's multimedia event kinds.
package com.galrerel.compass.core.model.multimedia;

public enum Event {
    PLAY, PAUSE, END, UPDATE_CURRENT_TIME
}
