/*
 * Builds a table with one slot per DelineateReport constant: position 2 holds 1, and every other
 * position holds 0.
 */
package tech.talvodor.core;

public abstract class EnumSwitchMapHolder {

	public static final int[] $SwitchMap$tech$talvodor$core$DelineateReport;

	static {
		int[] mapping = new int[DelineateReport.values().length];
		try {
			mapping[2] = 1;
		} catch (NoSuchFieldError e) {
		}
		$SwitchMap$tech$talvodor$core$DelineateReport = mapping;
	}
}
