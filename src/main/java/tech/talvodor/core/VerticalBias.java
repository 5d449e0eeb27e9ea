/*
 * Vertical aligner that places an item by a bias value. With a gap of containerSize - size, bias
 * -1 gives 0, bias 0 centres the item, and bias 1 gives the full gap; the range is not enforced.
 */
package tech.talvodor.core;

public final class VerticalBias implements VerticalAligner {
	public final float bias;

	public VerticalBias(float bias) {
		super();
		this.bias = bias;
	}

	/**
	 * Worked case: containerSize 100, size 40, bias 0.5 gives round(1.5 * 30) = 45; a larger size
	 * than container yields a negative offset.
	 */
	public final int computeOffset(int size, int containerSize) {
		return Math.round((1.0F + this.bias) * ((containerSize - size) / 2.0F));
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof VerticalBias)) {
			return false;
		}
		VerticalBias that = (VerticalBias) other;
		// Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
		// Float.hashCode below.
		return Float.compare(this.bias, that.bias) == 0;
	}

	@Override
	public final int hashCode() {
		return Float.hashCode(bias);
	}

	@Override
	public final String toString() {
		return ErrorReporter.appendFloat(new StringBuilder("Vertical(bias="), this.bias, ')');
	}
}
