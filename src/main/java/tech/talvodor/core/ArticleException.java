package tech.talvodor.core;

/**
 * Error raised for article-level failures.
 */
public final class ArticleException extends AppException {
	/**
	 * Constructs a new instance with the given detail message.
	 *
	 * @param s the detail message
	 */
	public ArticleException(String s) {
		super(s);
	}

	/**
	 * Constructs a new instance with the given detail message and cause.
	 *
	 * @param s         the detail message
	 * @param throwable the cause
	 */
	public ArticleException(String s, Throwable throwable) {
		super(s, throwable);
	}

	/**
	 * Constructs a new instance with the given cause.
	 *
	 * @param throwable the cause
	 */
	public ArticleException(Throwable throwable) {
		super(throwable);
	}
}
