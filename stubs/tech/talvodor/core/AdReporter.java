// Stand-in for the Mobile Ads SDK's placement reporter (renamed).
package tech.talvodor.core;

public interface AdReporter {
}
