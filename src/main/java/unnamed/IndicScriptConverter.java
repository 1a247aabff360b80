package unnamed;

/**
 * Script converter for Indic languages: 1 Gujarati, 2 Hindi, 3 Marathi, 5 Tamil. The script font
 * (assets/typeface.ttf) draws Unicode text of these scripts, so the text passes through.
 */
public class IndicScriptConverter extends Transliterator {
    public final int script;

    /** Set by enable() in the billing role (below). */
    public boolean oneTimeProductsEnabled;

    public IndicScriptConverter(int script) {
        this.script = script;
    }

    /**
     * The obfuscator merged billing's PendingPurchasesParams.Builder into this class (see
     * PrefsNames.newPendingPurchasesParams): enableOneTimeProducts, then build.
     */
    public void enable() {
        oneTimeProductsEnabled = true;
    }

    public Object build() {
        return this;
    }
}
