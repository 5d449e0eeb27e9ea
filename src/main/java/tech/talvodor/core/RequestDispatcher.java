/*
 * Holds the executor, listener registry, configuration, and sender and receiver channels used to
 * dispatch requests; the constructor only stores them.
 */
package tech.talvodor.core;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class RequestDispatcher {

    /**
     * Named after RequestHandler, so its output and logging settings fall under that class's
     * logger name.
     */
    public static final Logger logger = Logger.getLogger(RequestHandler.class.getName());
    public final Executor executor;
    public final ListenerRegistry listenerRegistry;
    public final DispatchConfig configuration;
    public final MessageChannel sender;
    public final MessageChannel receiver;

    public RequestDispatcher(
            Executor executor,
            ListenerRegistry listenerRegistry,
            DispatchConfig configuration,
            MessageChannel sender,
            MessageChannel receiver) {
        this.executor = executor;
        this.listenerRegistry = listenerRegistry;
        this.configuration = configuration;
        this.sender = sender;
        this.receiver = receiver;
    }
}
