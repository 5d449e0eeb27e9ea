/*
 * Gathers identity details about the running app and the current process into an AppInfo, and
 * holds the encoder configuration for such records. collectInfo reads package and version data
 * from the package manager, the API key from the container settings, and process details from the
 * same-UID process list. It calls ensureActive between stages, so an inactive container can stop
 * collection partway.
 */
package tech.talvodor.core;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.ArrayList;

public final class AppInfoProvider {
    public static final AppInfoProvider INSTANCE = new AppInfoProvider();
    public static final EncoderConfig config;

    static {
        // Registers one encoder per record type and skips null values when encoding.
        ConfigBuilder builder = new ConfigBuilder();
        builder.registerEncoder(EventRecord.class, EventRecordEncoder.INSTANCE);
        builder.registerEncoder(SessionRecord.class, SessionRecordEncoder.INSTANCE);
        builder.registerEncoder(StatusRecord.class, StatusRecordEncoder.INSTANCE);
        builder.registerEncoder(AppInfo.class, AppInfoEncoder.INSTANCE);
        builder.registerEncoder(AppInfoData.class, AppInfoDataEncoder.INSTANCE);
        builder.registerEncoder(ProcessInfo.class, ProcessInfoEncoder.INSTANCE);
        builder.ignoreNullValues = true;
        config = new EncoderConfig(builder, (byte) 14);
    }

    public static AppInfo collectInfo(ComponentContainer container) {
        String versionCode;
        // Any throwable, checked or not, is rethrown unchanged through rethrowUnchecked, so
        // callers see the original exception rather than a wrapper.
        try {
            container.ensureActive();
            Context context = container.context;
            context.getClass();
            String packageName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            // API 28 and later expose the full long version code; older releases only have the int
            // field.
            if (Build.VERSION.SDK_INT >= 28) {
                versionCode = String.valueOf(packageInfo.getLongVersionCode());
            } else {
                versionCode = String.valueOf(packageInfo.versionCode);
            }
            container.ensureActive();
            String apiKey = container.settings.apiKey;
            // These getClass calls act as null checks: a missing API key or build string throws
            // NullPointerException here.
            apiKey.getClass();
            Build.MODEL.getClass();
            Build.VERSION.RELEASE.getClass();
            packageName.getClass();
            String versionName = packageInfo.versionName;
            // Without a version name, the version code string is used instead, e.g. "42".
            if (versionName == null) {
                versionName = versionCode;
            }
            Build.MANUFACTURER.getClass();
            container.ensureActive();
            int myPid = android.os.Process.myPid();
            ArrayList list = AppUtils.getSameUidProcesses(context);
            int size = list.size();
            int index = 0;
            Object candidate;
            // Linear search for the entry whose pid matches this process; with pids [100, 205] and
            // myPid 205 it picks the second entry, and an empty or non-matching list leaves null.
            do {
                if (index >= size) {
                    candidate = null;
                    break;
                }
                candidate = list.get(index);
                index++;
            } while (((ProcessInfo) candidate).pid != myPid);
            ProcessInfo process = (ProcessInfo) candidate;
            if (process == null) {
                String processName;
                int sdkInt = Build.VERSION.SDK_INT;
                // The name comes from myProcessName above API 33, from Application.getProcessName
                // on 28 to 33, and otherwise, or when that returns null, from ModuleLoader, with
                // an empty string as the last fallback.
                if (sdkInt > 33) {
                    processName = android.os.Process.myProcessName();
                    processName.getClass();
                } else if (sdkInt < 28 || (processName = Application.getProcessName()) == null) {
                    processName = ModuleLoader.loadProcessName();
                    if (processName == null) {
                        processName = "";
                    }
                }
                process = new ProcessInfo(myPid, 0, processName, false);
            }
            container.ensureActive();
            ArrayList appProcesses = AppUtils.getSameUidProcesses(context);
            AppInfoData appInfoData = new AppInfoData(packageName, versionName, versionCode, process, appProcesses);
            return new AppInfo(apiKey, appInfoData);
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    /**
     * Throws the throwable unchecked through an erased generic cast; the declared return type only
     * lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
