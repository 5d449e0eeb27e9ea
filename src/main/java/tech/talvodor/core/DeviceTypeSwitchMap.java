/*
 * Maps DevicePlatform ordinals to switch case numbers: Android to 1, Fire to 2, Huawei to 3, and
 * any other constant to 0.
 */
package tech.talvodor.core;

public abstract class DeviceTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[DevicePlatform.values().length];
        try {
            iArr[DevicePlatform.Android.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        // Each NoSuchFieldError catch lets the table still build when that constant is absent from
        // the enum at run time.
        try {
            iArr[DevicePlatform.Fire.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[DevicePlatform.Huawei.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
