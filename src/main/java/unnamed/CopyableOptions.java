/*
 * Options builder whose getOptions exposes the wrapped OptionsMessage and whose clone delegates to
 * the builder's copy.
 */
package unnamed;

public final class CopyableOptions extends OptionsBuilder implements OptionsProvider {
    public CopyableOptions(OptionsMessage options) {
        super(options);
    }

    @Override
    public final OptionsMessage getOptions() {

        return options;
    }

    @Override
    public final Object clone() {
        return copy();
    }
}
