// Stand-in for the renamed options object of an outside SDK's filter sets (FilterSets.options).
package tech.talvodor.core;

public class FilterOptions {
}
