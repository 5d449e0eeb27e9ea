// Stand-in for the Cast SDK's application metadata (renamed).
package tech.talvodor.core;

public class AppMetadata {
}
