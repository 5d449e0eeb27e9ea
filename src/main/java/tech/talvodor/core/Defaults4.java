package tech.talvodor.core;

public abstract class Defaults4 {

	public static final TypedHolder defaults;

	static {
		// Reading the singleton forces its class initialization
		Registry registry = Registry.INSTANCE;
		TermScale termScale = new TermScale((byte) 2);
		// Built once during class initialization; every reader shares this single instance.
		defaults = new TypedHolder(termScale, (byte) 13);
	}
}
