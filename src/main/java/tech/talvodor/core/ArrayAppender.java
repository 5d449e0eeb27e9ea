package tech.talvodor.core;

/**
 * Base for builders that collect values into a growable primitive array.
 */
public abstract class ArrayAppender
{

    public ArrayAppender(){}

    public static void grow(ArrayAppender appender)
    {
        appender.setSize(appender.size() + 1);
    }

    public abstract int size();

    public abstract void setSize(int i);

    public abstract Object build();
}
