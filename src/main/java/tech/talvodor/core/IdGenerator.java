/*
 * Hands out a sequence of integer ids with a string form, starting at start and adding step on
 * each advance, with an optional "N/" prefix. currentId holds Integer.MIN_VALUE until the first
 * advance, and both require methods log an error if they are called before one. advanceId and
 * generateNextId compute the same next value; the second builds the string through
 * BuilderAppender.
 */
package tech.talvodor.core;

public final class IdGenerator {
	public final String prefix;
	public final int start;
	public final short step;
	public int currentId;
	public String formattedId;

	public IdGenerator(int start, int step) {
		this(Integer.MIN_VALUE, start, step, (byte) 0);
	}

	public IdGenerator(int prefixNumber, int start, int step, byte dummy) {
		String safePrefix;

		// Integer.MIN_VALUE means no prefix. For example, prefixNumber 7 with start 10 and step 5
		// gives "7/10", then "7/15", then "7/20".
		if (prefixNumber != Integer.MIN_VALUE) {
			safePrefix = prefixNumber + "/";
		} else {
			safePrefix = "";
		}

		this.prefix = safePrefix;
		this.start = start;
		this.step = (short) step;
		this.currentId = Integer.MIN_VALUE;
		this.formattedId = "";
	}

	public void advanceId() {
		if (this.currentId == Integer.MIN_VALUE) {
			this.currentId = this.start;
		} else {
			this.currentId += this.step;
		}

		this.formattedId = this.prefix + this.currentId;
	}

	public void requireGeneratedId() {
		if (this.currentId != Integer.MIN_VALUE) {
			return;
		}
		Logger2.error("generateNewId() must be called before retrieving ids.");
	}

	public void generateNextId() {
		int next;
		if (this.currentId == Integer.MIN_VALUE) {
			next = this.start;
		} else {
			next = this.currentId + this.step;
		}
		this.currentId = next;
		StringBuilder builder = new StringBuilder(this.prefix.length() + String.valueOf(next).length());
		String prefix = this.prefix;
		this.formattedId = BuilderAppender.concat(next, prefix, builder);
	}

	public void requireFormattedId() {
		if (this.currentId != Integer.MIN_VALUE) {
			return;
		}
		Logger2.error("generateNewId() must be called before retrieving ids.");
	}
}
