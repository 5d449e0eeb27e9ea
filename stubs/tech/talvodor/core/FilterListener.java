// Stand-in for the renamed listener of an outside SDK's filter sets (FilterSets.listener).
package tech.talvodor.core;

public interface FilterListener {
}
