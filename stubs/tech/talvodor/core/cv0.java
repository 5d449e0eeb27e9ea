// Stand-in for a renamed library factory that makes a zg9.
package tech.talvodor.core;

public interface cv0 {
    zg9 g();
}
