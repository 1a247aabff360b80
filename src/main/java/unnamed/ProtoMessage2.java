/*
 * Base for generated messages whose behaviour is reached through numeric dispatch codes: here 1
 * reads the memoized initialization state, 2 is dispatched after a check when memoize is set, 4
 * makes a new mutable instance and 6 gives the default instance. Default instances are cached per
 * class. Equality and hashing delegate to a schema that SchemaRegistry looks up by runtime class,
 * and the hash is memoized in hashCodeValue unless the top bit of bitField is set.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ProtoMessage2 {
   /**
    * Keyed by concrete message class; the concurrent map allows lookups and inserts from several
    * threads.
    */
   public static final ConcurrentHashMap<Class<?>, ProtoMessage2> instanceCache = new ConcurrentHashMap<>();
   public int hashCodeValue = 0;
   /**
    * Starts at -1, so the top bit is set and hashCode does not memoize until that bit is cleared.
    */
   public int bitField = -1;
   public EmptyFieldSet unknownFields = EmptyFieldSet.EMPTY;

   public static ProtoMessage2 getDefaultInstance(Class<?> clazz) {
      ConcurrentHashMap<Class<?>, ProtoMessage2> cache = instanceCache;
      ProtoMessage2 instance = cache.get(clazz);
      if (instance == null) {
         try {
            // On a cache miss the class is forced to initialize, so its static setup can fill the
            // cache, and the cache is checked again.
            Class.forName(clazz.getName(), true, clazz.getClassLoader());
         } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Class initialization cannot fail.", e);
         }

         instance = cache.get(clazz);
      }

      if (instance == null) {
         Object allocated;
         try {
            // If the entry is still missing, an instance is allocated without running any
            // constructor and asked for the default instance through code 6, which is then cached.
            allocated = UnsafeAccess.UNSAFE.allocateInstance(clazz);
         } catch (InstantiationException e) {
            throw new IllegalStateException(e);
         }

         ProtoMessage2 defaultInstance = (ProtoMessage2) ((ProtoMessage2) allocated).dispatch(6);
         if (defaultInstance != null) {
            cache.put(clazz, defaultInstance);
            return defaultInstance;
         } else {
            // When code 6 yields null, checkInitialized runs, and null is returned if that call
            // does not throw.
            RuntimeChecks.checkInitialized();
         }

         return null;
      } else {
         return instance;
      }
   }

   /**
    * Exceptions and errors raised inside the accessor are rethrown unwrapped; access failures and
    * checked causes go to Immutables.logError, and null is returned if that call returns.
    */
   public static Object invokeAccessor(Method method, ProtoMessage2 message, Object... args) {
      try {
         return method.invoke(message, args);
      } catch (IllegalAccessException e) {
         Immutables.logError("Couldn't use Java reflection to implement protocol message reflection.", e);
      } catch (InvocationTargetException e) {
         Throwable cause = e.getCause();
         if (cause instanceof RuntimeException) {
            throw (RuntimeException) cause;
         }

         if (cause instanceof Error) {
            throw (Error) cause;
         }

         Immutables.logError("Unexpected exception thrown by generated accessor method.", cause);
      }

      return null;
   }

   public static final boolean isInitialized(ProtoMessage2 message, boolean memoize) {
      // Code 1 yields a cached state byte: 1 means initialized, 0 means not initialized, and any
      // other value lets the schema decide.
      byte state = (Byte) message.dispatch(1);
      if (state == 1) {
         return true;
      }
      if (state == 0) {
         return false;
      }
      SchemaRegistry registry = SchemaRegistry.INSTANCE;
      boolean initialized = registry.schemaFor(message.getClass()).isInitialized(message);
      if (memoize) {
         message.dispatch(2);
      }
      return initialized;
   }

   public final boolean hasMemoizedFlag() {
      // Integer.MIN_VALUE is the sign bit 0x80000000, so this is true for the starting value -1.
      return (this.bitField & Integer.MIN_VALUE) != 0;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && this.getClass() == other.getClass()) {
         SchemaRegistry registry = SchemaRegistry.INSTANCE;
         return registry.schemaFor(this.getClass()).isEqual(this, (ProtoMessage2) other);
      } else {
         return false;
      }
   }

   public final ProtoMessage2 newMutableInstance() {
      return (ProtoMessage2) this.dispatch(4);
   }

   @Override
   public final int hashCode() {
      // With the flag set, the hash is recomputed on every call; otherwise 0 means not yet
      // computed, so a message whose hash really is 0 is recomputed each time.
      if (this.hasMemoizedFlag()) {
         SchemaRegistry registry = SchemaRegistry.INSTANCE;
         return registry.schemaFor(this.getClass()).hashCode(this);
      } else {
         int hash = this.hashCodeValue;
         if (hash == 0) {
            SchemaRegistry registry = SchemaRegistry.INSTANCE;
            hash = registry.schemaFor(this.getClass()).hashCode(this);
            this.hashCodeValue = hash;
         }

         return hash;
      }
   }

   @Override
   public final String toString() {
      // The output starts with "# " and Object's default class@hash text, followed by what
      // MessagePrinter.print writes with 0 as its last argument.
      String text = super.toString();
      char[] chars = MessagePrinter.CHARS;
      StringBuilder builder = new StringBuilder();
      builder.append("# ");
      builder.append(text);
      MessagePrinter.print(this, builder, 0);
      return builder.toString();
   }

   /**
    * Subclasses answer the numeric operation codes used above.
    */
   public abstract Object dispatch(int method);
}
