// Stand-in for Retrofit's Call under another renamed name; hands on to the real retrofit2.Call.
package tech.talvodor.core;

public interface ApiCall<T> extends Task2<T> {
}
