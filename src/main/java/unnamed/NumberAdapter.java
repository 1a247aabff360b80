/*
 * Reads values when the reader's D() token maps through JsonUtil.tokenType to 5 or 6, using
 * JsonUtil.readNumber with numberType. It returns null after z() for 8 and throws mv0 with the
 * token name and path otherwise; writing passes the value to w().
 */
package unnamed;

import java.io.IOException;

public final class NumberAdapter extends de2 {
    /**
     * Shared instance built with numberType 2, wrapped in he1 together with 0.
     */
    public static final he1 FACTORY = new he1(new NumberAdapter(2), 0);

    public final int numberType;

    public NumberAdapter(final int numberType) {
        this.numberType = numberType;
    }

    @Override
    public final Object b(kv0 reader) throws c31 {
        final int token = reader.D();
        int tokenType = JsonUtil.tokenType(token);
        switch (tokenType) {
            case 5:
            case 6: {
                return JsonUtil.readNumber(numberType, reader);
            }
            case 8: {
                reader.z();
                return null;
            }
            default: {
                throw new mv0("Expecting number, got: " + JsonUtil.tokenName(token) + "; at path " + reader.m(false));
            }
        }
    }

    @Override
    public final void c(sv0 writer, final Object number) throws IOException {
        writer.w((Number) number);
    }
}
