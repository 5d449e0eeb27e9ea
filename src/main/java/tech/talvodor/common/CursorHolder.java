/*
 * Mutable holder for one database Cursor, null until assigned.
 */
package tech.talvodor.common;

import android.database.Cursor;

public final class CursorHolder {
    public Cursor cursor;
}
