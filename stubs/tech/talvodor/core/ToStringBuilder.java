// Stand-in for Guava's MoreObjects.ToStringHelper (renamed): a class name and a chain of value holders.
package tech.talvodor.core;

public final class ToStringBuilder {
    public final String className;
    public final RemoteEventSink head = new RemoteEventSink((byte) 24, false);
    public Object tail = head;

    public ToStringBuilder(String className) {
        this.className = className;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(className).append('{');
        String separator = "";
        for (Object holder = head.next; holder != null; holder = ((RemoteEventSink) holder).next) {
            // Prints only each value, unlike Guava, which writes name=value for named entries.
            sb.append(separator).append(((RemoteEventSink) holder).value);
            separator = ", ";
        }
        return sb.append('}').toString();
    }
}
