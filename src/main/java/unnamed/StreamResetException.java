/*
 * IOException carrying a reset stream's ErrorCode. Its message comes from Equality.prefixed with a
 * fixed prefix.
 */
package unnamed;

import java.io.IOException;

public final class StreamResetException extends IOException {
    public final ErrorCode errorCode;

    public StreamResetException(ErrorCode errorCode) {
        super(Equality.prefixed(errorCode, "stream was reset: "));
        this.errorCode = errorCode;
    }
}
