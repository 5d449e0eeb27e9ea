// Stand-in for a renamed library item handed to a callback.
package tech.talvodor.core;

public class h80 {
}
