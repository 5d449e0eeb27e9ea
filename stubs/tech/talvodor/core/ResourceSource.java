// Stands in for a renamed media player internal that its callers only pass along or hold.
package tech.talvodor.core;

public class ResourceSource {
}
