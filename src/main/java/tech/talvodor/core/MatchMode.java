/*
 * Lists three matching modes: exact, inexact and automatic.
 */
package tech.talvodor.core;

public enum MatchMode
{
    EXACT, INEXACT, AUTOMATIC
}
