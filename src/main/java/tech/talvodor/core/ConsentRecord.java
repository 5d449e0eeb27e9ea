/*
 * Protobuf-lite message with four bytes fields, each starting as ProtoBytes.EMPTY and marked
 * present by one bit in bitField when set. Callers get instances through newBuilder or parseFrom.
 * The runtime reaches the default instance, builder, parser and message info through
 * dynamicMethod, and the static block registers the default instance when the class initializes.
 */
package tech.talvodor.core;

public final class ConsentRecord extends ProtoLiteMessage {
   private static final ConsentRecord DEFAULT_INSTANCE;
   /**
    * Created lazily on first request and then shared; volatile so the double-checked locking in
    * dynamicMethod publishes a fully built parser.
    */
   private static volatile Marker2 PARSER;
   /**
    * Presence bits: 0x1 valueOne, 0x2 valueTwo, 0x4 valueThree, 0x8 valueFour; setting valueOne
    * and valueThree leaves 0x5.
    */
   private int bitField;
   private ProtoBytes valueOne;
   private ProtoBytes valueTwo;
   private ProtoBytes valueThree;
   private ProtoBytes valueFour;

   public  ConsentRecord() {
      ProtoBytes empty = ProtoBytes.EMPTY;
      this.valueOne = empty;
      this.valueTwo = empty;
      this.valueThree = empty;
      this.valueFour = empty;
   }

   public static ConsentRecord parseFrom(final byte[] array, final ProtoExtensionRegistry extensionRegistry) throws ProtoParseException {
      // Parses the whole array from the default instance, then passes the result to
      // checkMessageInitialized before casting it.
      final ProtoLiteMessage partial = ProtoLiteMessage.parsePartialFrom(ConsentRecord.DEFAULT_INSTANCE, array, array.length, extensionRegistry);
      ProtoLiteMessage.checkMessageInitialized(partial);
      return (ConsentRecord)partial;
   }

   public static ConsentRecordBuilder newBuilder() {
      return (ConsentRecordBuilder)ConsentRecord.DEFAULT_INSTANCE.createBuilder();
   }

   public final ProtoBytes getValueThree() {
      return this.valueThree;
   }

   public final ProtoBytes getValueFour() {
      return this.valueFour;
   }

   public final void setValueOne(final ProtoBytes valueOne) {
      // A null argument throws NullPointerException before the presence bit is set, so a failed
      // call leaves the message unchanged.
      valueOne.getClass();
      this.bitField |= 0x1;
      this.valueOne = valueOne;
   }

   public final void setValueTwo(final ProtoBytes valueTwo) {
      valueTwo.getClass();
      this.bitField |= 0x2;
      this.valueTwo = valueTwo;
   }

   public final void setValueThree(final ProtoBytes valueThree) {
      valueThree.getClass();
      this.bitField |= 0x4;
      this.valueThree = valueThree;
   }

   public final void setValueFour(final ProtoBytes valueFour) {
      valueFour.getClass();
      this.bitField |= 0x8;
      this.valueFour = valueFour;
   }

   @Override
   public final Object dynamicMethod(final int method, final ProtoLiteMessage message) {
      // Dispatches on the kind derived from method: 0 gives byte 1, 2 the message info, 3 a fresh
      // instance, 4 a builder, 5 the default instance, 6 the shared parser.
      final int methodToInvokeKind = ErrorReporter.getMethodToInvokeKind(method);
      if (methodToInvokeKind == 0) {
         return (byte)1;
      }
      if (methodToInvokeKind != 2) {
         if (methodToInvokeKind != 3) {
            if (methodToInvokeKind != 4) {
               if (methodToInvokeKind == 5) {
                  return ConsentRecord.DEFAULT_INSTANCE;
               }
               if (methodToInvokeKind == 6) {
                  Marker2 parser;
                  if ((parser = ConsentRecord.PARSER) == null) {
                     // The second null check inside the lock keeps two racing threads from each
                     // creating a parser.
                     synchronized (ConsentRecord.class) {
                        if ((parser = ConsentRecord.PARSER) == null) {
                           parser = new ChannelHolder(ConsentRecord.DEFAULT_INSTANCE);
                           ConsentRecord.PARSER = parser;
                        }
                     }
                  }
                  return parser;
               }
               throw null;
            }
            return new ConsentRecordBuilder(ConsentRecord.DEFAULT_INSTANCE);
         }
         else {
            return new ConsentRecord();
         }
      }
      else {
         final Object[] array = {"", "", "", "", ""};
         final ConsentRecord defaultInstance = ConsentRecord.DEFAULT_INSTANCE;
         return new RawMessageInfo2(defaultInstance, "", array);
      }
   }

   static {
      // Registers the default instance during class initialization, so parseFrom, newBuilder and
      // dynamicMethod have one to use.
      ProtoLiteMessage.registerDefaultInstance(ConsentRecord.class, DEFAULT_INSTANCE = new ConsentRecord());
   }

   public final ProtoBytes getValueOne() {
      return this.valueOne;
   }

   public final ProtoBytes getValueTwo() {
      return this.valueTwo;
   }
}
