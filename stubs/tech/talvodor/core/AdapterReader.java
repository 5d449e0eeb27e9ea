// Stand-in for the renamed JSON reader an outside library's response adapter is built on.
package tech.talvodor.core;

public interface AdapterReader {
}
