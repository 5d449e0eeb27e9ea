/*
 * Declares access to span settings and span events through two getters.
 */
package tech.talvodor.core;

public interface TraceProvider {

    SpanSettings getSettings();

    SpanEvents getEvents();

}
