/*
 * Record of five fields read from an integer-keyed map returned by MapRecord.parse. The keys are 0
 * type, 1 timestamp, 2 category, 3 action and 4 label. Each missing entry leaves its default: "E"
 * for the strings and -1 for the timestamp. toMap writes the fields back under the same keys.
 */
package tech.talvodor.core;

import java.util.HashMap;

public final class KeyValueRecord extends MapRecord {
    public String type;
    public long timestamp;
    public String category;
    public String action;
    public String label;

    /**
     * The argument is the text handed to MapRecord.parse, not the label field's value; if parse
     * returns null, every default stays.
     */
    public KeyValueRecord(String label) {
        super((byte) 26);
        this.type = "E";
        this.timestamp = -1;
        this.category = "E";
        this.action = "E";
        this.label = "E";

        HashMap data = MapRecord.parse(label);
        if (data != null) {
            this.type = data.get(0) == null ? "E" : (String) data.get(0);
            // The timestamp entry must be a Long; any other type fails with ClassCastException
            // here.
            this.timestamp = data.get(1) != null ? ((Long) data.get(1)).longValue() : -1;
            this.category = data.get(2) == null ? "E" : (String) data.get(2);
            this.action = data.get(3) == null ? "E" : (String) data.get(3);
            this.label = data.get(4) != null ? (String) data.get(4) : "E";
        }
    }

    @Override
    public final HashMap toMap() {
        HashMap map = new HashMap();
        // Uses the same key numbers the constructor reads, so a map from toMap has every slot the
        // constructor looks for.
        map.put(0, this.type);
        map.put(4, this.label);
        map.put(3, this.action);
        map.put(2, this.category);
        map.put(1, this.timestamp);

        return map;
    }
}
