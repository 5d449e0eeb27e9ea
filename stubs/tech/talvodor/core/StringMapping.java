// Stand-in for the Firebase measurement name mapping (renamed): maps a name through parallel arrays.
package tech.talvodor.core;

public final class StringMapping {
    private StringMapping() {
    }

    public static String mapEventName(String name, String[] from, String[] to) {
        int count = Math.min(from.length, to.length);
        for (int i = 0; i < count; i++) {
            if (from[i].equals(name)) {
                return to[i];
            }
        }
        return null;
    }
}
