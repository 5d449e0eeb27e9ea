/*
 * A generated lite protobuf message with three int fields that registers its default instance when
 * the class loads. dispatchMethod maps each method ordinal to a framework operation: the
 * initialized flag, message info, a new instance, a builder, the default instance, or the shared
 * parser. Ordinals without a case throw.
 */
package tech.talvodor.core;

public final class ProtoMessage2 extends LiteMessageBase {
   public static final int NEW_MUTABLE_INSTANCE = 1;
   public static final int NEW_BUILDER = 2;
   private static final ProtoMessage2 DEFAULT_INSTANCE = new ProtoMessage2();
   /**
    * Volatile, so a thread reading it outside the lock sees a fully constructed parser.
    */
   private static volatile Marker2 parser;
   private int bitField;
   private int kind;
   private int value;

   static {
      LiteMessageBase.registerDefaultInstance(ProtoMessage2.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object dispatchMethod(int method, LiteMessageBase other) {
      // The raw method number is first mapped to an ordinal, so the cases follow ordinal order and
      // not the constant values declared above.
      switch(EnumOrdinals.ordinalOf(method)) {
      case 0:
         // Reports the message as initialized by returning 1.
         return (byte)1;
      case 2:
         Object[] objects = new Object[3];
         objects[0] = "";
         objects[1] = "";
         objects[2] = "";
         // The message info is built with empty strings for both the info text and each of the
         // three object slots.
         return new RawMessageInfo2(DEFAULT_INSTANCE, "", objects);
      case 3:
         return new ProtoMessage2();
      case 4:
         return new ProtoMessage2Builder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         // lazily created parser, double-checked under the class lock
         Marker2 current = parser;
         if (current == null) {
            synchronized(ProtoMessage2.class) {
               current = parser;
               if (current == null) {
                  current = new DefaultInstanceParser(DEFAULT_INSTANCE);
                  parser = current;
               }
            }
         }

         return current;
      default:
         throw null;
      }
   }
}
