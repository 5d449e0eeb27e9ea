// Stand-in for the transport library's Priority (renamed).
package tech.talvodor.core;

public enum r96 {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
