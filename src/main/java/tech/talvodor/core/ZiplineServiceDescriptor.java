/*
 * Describes one of three bridged Zipline services, chosen by the byte selector: 0 for
 * CancelCallback, 1 for GuestService, and any other value for HostService. For that service it
 * supplies the qualified and simple names, a handler bound to a ServiceHost, and the member list.
 * Each ServiceFunction in the list pairs an id string and a signature with its argument codecs, a
 * result codec and a byte of its own. The services list passed in is returned as is for every
 * selector.
 */
package tech.talvodor.core;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class ZiplineServiceDescriptor extends ServiceDescriptor {
    public final List services;
    public final byte bitField0_;

    public ZiplineServiceDescriptor(List services, byte bitField) {
        this.bitField0_ = bitField;
        this.services = services;
    }

    @Override
    public final List describe(BroadcastHelper serialization) {
        // Members get the bytes 0–1, 4–7 and 8–14 across the three cases, so no byte is shared
        // between services.
        switch (this.bitField0_) {
            case 0:
                UnitEncoder unitEncoder = UnitEncoder.INSTANCE;
                // cancel and close take no arguments, and both return Unit through the shared
                // UnitEncoder.
                return ListHelpers.listOf(new ServiceMember[]{new ServiceFunction("EhTc1FUm", "fun cancel(): kotlin.Unit", ListHelpers.listOf(new Codec[0]), Objects.requireNonNull(unitEncoder), (byte) 0), new ServiceFunction("moYx+T3e", "fun close(): kotlin.Unit", ListHelpers.listOf(new Codec[0]), unitEncoder, (byte) 1)});
            case 1:
                UnitEncoder unitEncoder2 = UnitEncoder.INSTANCE;
                // serviceType may return null, so its serializer is wrapped with
                // SerializerHelper.nullable.
                Codec serviceTypeCodec = SerializerHelper.nullable(SerializableServiceType.Companion.serializer());
                // ServiceNamesCodec is the result codec of serviceNames, which is listed as a
                // member with no arguments.
                ServiceNamesCodec stringSetCodec = new ServiceNamesCodec();
                // close, serviceType and serviceNames use the same id strings here as in the
                // HostService list.
                List listOf = ListHelpers.listOf(new ServiceMember[]{new ServiceFunction("UdeailsI", "fun runJob(kotlin.Int): kotlin.Unit", ListHelpers.listOf(new Codec[]{IntCodecs.INT}), Objects.requireNonNull(unitEncoder2), (byte) 4), new ServiceFunction("lT3a9OTc", "fun serviceType(kotlin.String): app.cash.zipline.internal.bridge.SerializableZiplineServiceType?", ListHelpers.listOf(new Codec[]{StringCodecs.STRING}), serviceTypeCodec, (byte) 5), new ServiceFunction("moYx+T3e", "fun close(): kotlin.Unit", ListHelpers.listOf(new Codec[0]), unitEncoder2, (byte) 6), new ServiceFunction("YUpf59K9", "val serviceNames: kotlin.collections.Set<kotlin.String>", ListHelpers.listOf(new Codec[0]), stringSetCodec, (byte) 7)});
                return listOf;
            default:
                IntCodecs intCodec = IntCodecs.INT;
                UnitEncoder unitEncoder3 = UnitEncoder.INSTANCE;
                StringCodecs stringCodec = StringCodecs.STRING;
                ClassRef throwableClass = ClassRefs.of(Throwable.class);
                // The Throwable serializer is found in serialization.classMap by the class
                // reference of Throwable, then obtained from its ContextualProvider with
                // NoArgs.LIST.
                ContextualProvider provider = (ContextualProvider) ((Map) serialization.classMap).get(throwableClass);
                Codec throwableSerializer;
                if (provider != null) {
                    throwableSerializer = provider.provide(NoArgs.LIST);
                } else {
                    throwableSerializer = null;
                }
                // A provided value that is not a Codec is treated as missing.
                if (!(throwableSerializer instanceof Codec)) {
                    throwableSerializer = null;
                }
                // If fail ever returns, throw null raises a NullPointerException, so the method
                // never goes on without a Throwable codec.
                if (throwableSerializer == null) {
                    SerializerErrors.fail(throwableClass);
                    throw null;
                }
                // The third parameter of log is Throwable?, so its codec is made nullable.
                Codec throwableCodec = SerializerHelper.nullable(throwableSerializer);
                Codec serviceTypeCodec2 = SerializerHelper.nullable(SerializableServiceType.Companion.serializer());
                ServiceNamesCodec stringSetCodec2 = new ServiceNamesCodec();
                // setTimeout takes two Int codecs, and log takes two String codecs plus the
                // nullable Throwable codec.
                List listOf2 = ListHelpers.listOf(new ServiceMember[]{new ServiceFunction("aj52KUj/", "fun setTimeout(kotlin.Int, kotlin.Int): kotlin.Unit", ListHelpers.listOf(new Codec[]{intCodec, intCodec}), Objects.requireNonNull(unitEncoder3), (byte) 8), new ServiceFunction("oO0TiwLK", "fun clearTimeout(kotlin.Int): kotlin.Unit", ListHelpers.listOf(new Codec[]{intCodec}), unitEncoder3, (byte) 9), new ServiceFunction("Lu6/DTqp", "fun log(kotlin.String, kotlin.String, kotlin.Throwable?): kotlin.Unit", ListHelpers.listOf(new Codec[]{stringCodec, stringCodec, throwableCodec}), unitEncoder3, (byte) 10), new ServiceFunction("Mx/W/Edd", "fun serviceLeaked(kotlin.String): kotlin.Unit", ListHelpers.listOf(new Codec[]{stringCodec}), unitEncoder3, (byte) 11), new ServiceFunction("lT3a9OTc", "fun serviceType(kotlin.String): app.cash.zipline.internal.bridge.SerializableZiplineServiceType?", ListHelpers.listOf(new Codec[]{stringCodec}), serviceTypeCodec2, (byte) 12), new ServiceFunction("moYx+T3e", "fun close(): kotlin.Unit", ListHelpers.listOf(new Codec[0]), unitEncoder3, (byte) 13), new ServiceFunction("YUpf59K9", "val serviceNames: kotlin.collections.Set<kotlin.String>", ListHelpers.listOf(new Codec[0]), stringSetCodec2, (byte) 14)});
                return listOf2;
        }
    }

    @Override
    public final ServiceHandler createHandler(ServiceHost serviceHost) {
        // Each call builds a new handler bound to the given host, using the same selector mapping
        // as describe.
        switch (this.bitField0_) {
            case 0:
                return new CancelCallbackHandler(serviceHost);
            case 1:
                return new GuestServiceHandler(serviceHost);
            default:
                return new HostServiceHandler(serviceHost);
        }
    }

    @Override
    public final List getServices() {
        switch (this.bitField0_) {
            case 0:
                return this.services;
            case 1:
                return this.services;
            default:
                return this.services;
        }
    }

    @Override
    public final String qualifiedName() {
        // Uses the same mapping as simpleName: 0, 1, then every other value.
        switch (this.bitField0_) {
            case 0:
                return "app.cash.zipline.internal.bridge.CancelCallback";
            case 1:
                return "app.cash.zipline.internal.GuestService";
            default:
                return "app.cash.zipline.internal.HostService";
        }
    }

    @Override
    public final String simpleName() {
        switch (this.bitField0_) {
            case 0:
                return "CancelCallback";
            case 1:
                return "GuestService";
            default:
                return "HostService";
        }
    }
}
