/*
 * Builder over ValueMessage that exposes its current message through MessageSource and answers
 * clone with copyBuilder's result.
 */
package unnamed;

public final class ValueMessageBuilder extends MessageBuilderBase implements MessageSource {

    public ValueMessageBuilder(ValueMessage _proto) {
        super(_proto);
    }

    @Override
    public final ValueMessage getMessage() {
        return message;
    }

    @Override
    public final Object clone() {
        return copyBuilder();
    }
}
