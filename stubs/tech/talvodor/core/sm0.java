// Stand-in for a renamed library provider (javax.inject.Provider's get).
package tech.talvodor.core;

public interface sm0 {
    Object get();
}
