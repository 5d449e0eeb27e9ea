// Stand-in for AppCompat Toolbar's OnMenuItemClickListener as the decompiled code names it.
package tech.talvodor.core;

public interface ToolbarItemListener {
}
