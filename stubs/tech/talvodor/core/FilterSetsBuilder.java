// Stand-in for the renamed builder of an outside SDK's filter sets: the sets FilterSets copies.
package tech.talvodor.core;

import java.util.HashSet;
import java.util.Set;

public class FilterSetsBuilder {
    public Set keys = new HashSet();
    public Set values = new HashSet();
    public Set tags = new HashSet();
    public Set names = new HashSet();
    public Set ids = new HashSet();
    public Set paths = new HashSet();
    public Set sources = new HashSet();
    public Set targets = new HashSet();
    public Set events = new HashSet();
    public Set types = new HashSet();
    public Set flags = new HashSet();
    public Set groups = new HashSet();
    public Object options;
    public Set filters = new HashSet();
    public Set excludes = new HashSet();
}
