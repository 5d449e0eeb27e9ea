// Stand-in for kotlinx.coroutines' FlowCollector (renamed).
package tech.talvodor.core

interface FlowSink
