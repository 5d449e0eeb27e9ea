/*
 * Adds selectItems, taking a grid and a Function2 and returning a List.
 */
package tech.talvodor.core;

import kotlin.jvm.functions.Function2;
import java.util.List;

public interface ItemSelector extends BaseSelector {
    List selectItems(Object grid, Function2 items);
}
