// Stand-in for a renamed library text type that a CharSequence may be.
package tech.talvodor.core;

public interface j76 extends CharSequence {
}
