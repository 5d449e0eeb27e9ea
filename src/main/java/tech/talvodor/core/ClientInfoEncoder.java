/*
 * Encodes a ClientInfo into an ObjectEncoderContext as two fields, in this order: the client type,
 * which is always ANDROID_FIREBASE whatever the input, then the Android client info read from the
 * object.
 */
package tech.talvodor.core;

import java.io.IOException;

public final class ClientInfoEncoder implements ObjectEncoder {
    public static final ClientInfoEncoder INSTANCE = new ClientInfoEncoder();
    public static final FieldDescriptor clientTypeKey = FieldDescriptor.of("clientType");
    public static final FieldDescriptor androidClientInfoKey = FieldDescriptor.of("androidClientInfo");

    @Override
    public final void encode(Object object, Object object2) throws IOException {
        ClientInfo clientInfo = (ClientInfo) object;
        ObjectEncoderContext context = (ObjectEncoderContext) object2;
        ClientType clientType = ClientType.ANDROID_FIREBASE;
        context.add(clientTypeKey, clientType);
        // This cast requires every ClientInfo passed in to be an AutoValue_ClientInfo; any other
        // subtype throws ClassCastException.
        AndroidClientInfo androidClientInfo = ((AutoValue_ClientInfo) clientInfo).androidClientInfo;
        context.add(androidClientInfoKey, androidClientInfo);
    }
}
