/*
 * Closeable request handler. close calls shutdown and waits up to ten seconds on the ResultCode it
 * returns. By default shutdown delegates to defaultShutdownResult, which is already
 * ResultCode.success, so an implementation can override either method.
 */
package tech.talvodor.core;

import java.io.Closeable;
import java.util.concurrent.TimeUnit;

public interface Shutdownable extends Closeable {
	public void handleRequest(Request request, ResponseObserver responseObserver);

	public default ResultCode shutdown() {
		return defaultShutdownResult();
	}

	public default ResultCode defaultShutdownResult() {
		return ResultCode.success;
	}

	@Override
	public default void close() {
		shutdown().await(10L, TimeUnit.SECONDS);
	}
}
