// Stand-in for the Mobile Ads SDK's ad context (renamed) that an ad placement belongs to.
package tech.talvodor.core;

public class AdContext {
}
