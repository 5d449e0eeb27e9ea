/*
 * Contract for an indexed store: callers write and read per-index ByteBuffer contents, lengths,
 * ints and start/end timestamps, queue entries by index, and use it as a queue through peekFirst,
 * peekLast and pop.
 */
package tech.talvodor.core;

import java.nio.ByteBuffer;

public interface FrameBuffer {

	int compareAt(int index, int offset, int length);

	void clear();

	void clearRange(int start, int end);

	boolean isEmpty();

	void setTimestamps(int index, long startTime, long endTime);

	void removeAt(int index);

	void removeRange(int start);

	void flush();

	Object peekFirst();

	Object peekLast();

	Object pop();

	void writeBuffer(int index, ByteBuffer buffer);

	void setLength(int index, int length);

	int readInt(int index, int offset);

	void readBuffer(int index, ByteBuffer buffer);

	int size();

	void trim(int size);

	void queueFrame(int index, int offset, int size, int flags, int time);
}
