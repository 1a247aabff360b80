package unnamed;

/**
 * A message info factory that delegates to a list of candidates to determine which one supports
 * the input message type and uses that one to get message info.
 */
public final class CompositeInfoFactory implements MessageInfoFactory2 {

  /**
   * Order matters: the first factory that supports a type is the one used. The array and its
   * entries must be non-null.
   */
  public MessageInfoFactory2[] factories;

  @Override
  public final boolean isSupported(Class messageType) {
    MessageInfoFactory2[] factoriesArray = this.factories;

    for (MessageInfoFactory2 factory : factoriesArray) {

      if (factory.isSupported(messageType)) {
        return true;
      }
    }

    return false;
  }

  @Override
  public final SchemaInfo messageInfoFor(Class clazz) {
    for (MessageInfoFactory2 factory : factories) {

      if (factory.isSupported(clazz)) {
        return factory.messageInfoFor(clazz);
      }
    }

    // When no factory matches, the failure is reported and, if reporting returns, null is given
    // back. Calling isSupported first avoids this.
    ErrorHelper.reportUnsupported(
        "No factory is available for message type: ".concat(clazz.getName()));
    return null;
  }
}
