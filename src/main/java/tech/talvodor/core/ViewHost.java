/*
 * Contract for a node in a tree of hosts, with its children, layout, state, parent and depth.
 */
package tech.talvodor.core;

public interface ViewHost extends HostBase {
	void addChild(HostChild child);

	void refresh();

	HostLayout getLayout();

	HostState getState();

	ViewHost getParentHost();

	void requestLayout();

	int getDepth();

	void reset();
}
