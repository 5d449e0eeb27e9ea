/*
 * Labels an app source as either UNKNOWN or ANDROID_FIREBASE.
 */
package tech.talvodor.core;

public enum AppSource {
    UNKNOWN,
    ANDROID_FIREBASE
}
