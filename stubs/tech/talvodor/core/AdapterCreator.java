// Stand-in for the Google Mobile Ads SDK's internal mediation adapter creator (renamed).
package tech.talvodor.core;

public final class AdapterCreator {
}
