/*
 * Defines one boolean flag, default false, built once at class load from a factory backed by a
 * content URI.
 */
package tech.talvodor.core;

public final class EdpbConfig {
	public static final BooleanFlag edpbServiceFlag;

	static {
		FlagFactory factory = new FlagFactory(FlagUris.getContentUri(),
				true, true);

		edpbServiceFlag = factory.booleanFlag("measurement.edpb.service", false);
	}

	public EdpbConfig() {
		super();
	}
}
