/*
 * Holds thirty-two shared Compose savers, each built from one save function and one restore
 * function, with each function object picked by a kind byte. Within this file, each kind byte is
 * used only once for each of SaverFunction, SaverSave, SaverRestore and SnapshotLock. Some fields
 * are SaverKt$Saver$1 instances and others SaverPair instances. saveValue runs any Saver on a
 * value and gives a non-null result in every case.
 */
package tech.talvodor.core;

import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverKt$Saver$1;
import androidx.compose.runtime.saveable.SaverScope;

public abstract class RestorableSavers
{
    /**
     * Each field pairs a save object with a restore object; the byte passed to each picks which
     * behaviour that object carries.
     */
    public static final SaverKt$Saver$1 saverA = new SaverKt$Saver$1(new SaverFunction((byte) 22), new SaverRestore((byte) 6));
    public static final SaverKt$Saver$1 saverB = new SaverKt$Saver$1(new SaverFunction((byte) 29), new SaverRestore((byte) 18));
    public static final SaverKt$Saver$1 saverC = new SaverKt$Saver$1(new SaverSave((byte) 11), new SnapshotLock((byte) 0));
    public static final SaverKt$Saver$1 saverD = new SaverKt$Saver$1(new SaverSave((byte) 18), new SnapshotLock((byte) 2));
    public static final SaverKt$Saver$1 saverE = new SaverKt$Saver$1(new SaverSave((byte) 20), new SnapshotLock((byte) 3));
    public static final SaverKt$Saver$1 saverF = new SaverKt$Saver$1(new SaverFunction((byte) 27), new SaverRestore((byte) 15));
    public static final SaverKt$Saver$1 saverG = new SaverKt$Saver$1(new SaverSave((byte) 8), new SaverRestore((byte) 26));
    public static final SaverKt$Saver$1 saverH = new SaverKt$Saver$1(new SaverSave((byte) 19), new SnapshotLock((byte) 4));
    public static final SaverKt$Saver$1 saverI = new SaverKt$Saver$1(new SaverSave((byte) 21), new SnapshotLock((byte) 5));
    public static final SaverKt$Saver$1 saverJ = new SaverKt$Saver$1(new SaverSave((byte) 22), new SaverRestore((byte) 5));
    public static final SaverKt$Saver$1 saverK = new SaverKt$Saver$1(new SaverFunction((byte) 23), new SaverRestore((byte) 7));
    public static final SaverKt$Saver$1 saverL = new SaverKt$Saver$1(new SaverFunction((byte) 24), new SaverRestore((byte) 8));
    public static final SaverKt$Saver$1 saverM = new SaverKt$Saver$1(new SaverFunction((byte) 25), new SaverRestore((byte) 9));
    public static final SaverKt$Saver$1 saverN = new SaverKt$Saver$1(new SaverFunction((byte) 26), new SaverRestore((byte) 10));
    public static final SaverKt$Saver$1 saverO = new SaverKt$Saver$1(new SaverFunction((byte) 28), new SaverRestore((byte) 11));
    public static final SaverKt$Saver$1 saverP = new SaverKt$Saver$1(new SaverSave((byte) 0), new SaverRestore((byte) 12));
    public static final SaverKt$Saver$1 saverQ = new SaverKt$Saver$1(new SaverSave((byte) 1), new SaverRestore((byte) 13));
    /**
     * Unlike the other fields, this one is built from two singleton instances rather than
     * kind-tagged objects.
     */
    public static final SaverPair saverR = new SaverPair(ComposeSlot.INSTANCE, SaverDefault.INSTANCE);
    /**
     * SaverPair fields are declared as SaverPair rather than SaverKt$Saver$1.
     */
    public static final SaverPair saverS = new SaverPair(new SaverSave((byte) 2), new SaverRestore((byte) 14));
    public static final SaverPair saverT = new SaverPair(new SaverSave((byte) 3), new SaverRestore((byte) 16));
    public static final SaverPair saverU = new SaverPair(new SaverSave((byte) 4), new SaverRestore((byte) 17));
    public static final SaverKt$Saver$1 saverV = new SaverKt$Saver$1(new SaverSave((byte) 5), new SaverRestore((byte) 19));
    public static final SaverKt$Saver$1 saverW = new SaverKt$Saver$1(new SaverSave((byte) 6), new SaverRestore((byte) 20));
    public static final SaverPair saverX = new SaverPair(new SaverSave((byte) 7), new SaverRestore((byte) 21));
    public static final SaverPair saverY = new SaverPair(new SaverSave((byte) 9), new SaverRestore((byte) 22));
    public static final SaverPair saverZ = new SaverPair(new SaverSave((byte) 10), new SaverRestore((byte) 23));
    public static final SaverKt$Saver$1 saverBigA = new SaverKt$Saver$1(new SaverSave((byte) 12), new SaverRestore((byte) 24));
    public static final SaverKt$Saver$1 saverBigB = new SaverKt$Saver$1(new SaverSave((byte) 13), new SaverRestore((byte) 25));
    public static final SaverKt$Saver$1 saverBigC = new SaverKt$Saver$1(new SaverSave((byte) 14), new SaverRestore((byte) 27));
    public static final SaverPair saverBigD = new SaverPair(new SaverSave((byte) 15), new SaverRestore((byte) 28));
    public static final SaverPair saverBigE = new SaverPair(new SaverSave((byte) 16), new SaverRestore((byte) 29));
    public static final SaverPair saverBigF = new SaverPair(new SaverSave((byte) 17), new SnapshotLock((byte) 1));

    // Falls back to Boolean.FALSE when there is nothing to save
    public static final Object saveValue(Object value, Saver saver, SaverScope scope)
    {
        // A null value skips the saver entirely and goes straight to the fallback.
        if(value != null)
        {
            Object saved = saver.save(scope, value);
            // The saver may return null for a value it cannot save; that case also takes the
            // fallback, so saveValue never returns null.
            if(saved != null)
                return saved;
        }
        // For example, saveValue(null, s, scope) and a save that returns null both yield
        // Boolean.FALSE.
        return Boolean.FALSE;
    }
}
