/*
 * Encodes OS details of a session into a data encoder context under four fixed field keys:
 * platform as an int, version and build version as objects, and the jailbroken flag as a boolean.
 * Callers use the shared INSTANCE, and the value must be an OsInfo or the cast fails.
 */
package tech.talvodor.core;

import java.io.IOException;

public final class SessionInfoEncoder implements ObjectValueEncoder {

    public static final SessionInfoEncoder INSTANCE = new SessionInfoEncoder();

    public static final FieldKey PLATFORM = FieldKey.of("platform");

    public static final FieldKey VERSION = FieldKey.of("version");

    public static final FieldKey BUILD_VERSION = FieldKey.of("buildVersion");

    public static final FieldKey JAILBROKEN = FieldKey.of("jailbroken");

    @Override
    public final void encode(Object value, Object target) throws IOException {
        OsInfoContainer osInfoContainer = (OsInfoContainer) value;
        DataEncoderContext dataEncoderContext = (DataEncoderContext) target;
        // The platform is written as a primitive int, while version and build version go through
        // addObject.
        int platform = ((OsInfo) osInfoContainer).platform;
        dataEncoderContext.addInt(SessionInfoEncoder.PLATFORM, platform);
        OsInfo osInfo = (OsInfo) osInfoContainer;
        String version = osInfo.version;
        dataEncoderContext.addObject(VERSION, version);
        dataEncoderContext.addObject(BUILD_VERSION, osInfo.buildVersion);
        dataEncoderContext.addBoolean(JAILBROKEN, osInfo.jailbroken);
    }
}
