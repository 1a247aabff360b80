package unnamed;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reads the payload of the CONTINUATION frames that follow a header block.
 */
public final class FrameReader implements DataSource
{
	public int length;
	public int flags;
	public int streamId;
	public int remaining;
	public int padding;
	/** The source the frames are read from. */
	public final BufferedInput source;

	/**
	 * Constructs a FrameReader.
	 */
	public FrameReader(BufferedInput source)
	{
		this.source = source;
	}

	@Override
	public final long read(SinkBuffer sink, long byteCount) {
		try {
			while (remaining == 0) {
				source.skip(padding);
				padding = 0;
				if ((flags & 4) != 0) return -1; // The last frame ended the header block.

				int previousStreamId = streamId;

				length = remaining = IoUtil.readMedium(source);
				int type = source.readByte() & 0xff;
				flags = source.readByte() & 0xff;

				Logger logger = FrameParser.logger;
				if (logger.isLoggable(Level.FINE))
					logger.fine(FrameLog.format(true, streamId, this.length, type, flags));
				streamId = source.readInt() & Integer.MAX_VALUE;
				if (type != 9)
					throw new IOException(type + " != TYPE_CONTINUATION");
				if (streamId != previousStreamId) {
					Errors.fail("TYPE_CONTINUATION streamId changed");
					return 0L;
				}
			}

			long read = source.read(sink, Math.min(8192L, remaining));
			if (read == -1) return -1;
			this.remaining -= (int) read;
			return read;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public final IoTimeout timeout() {
		return source.timeout();
	}

	@Override
	public final void close() {}

	// Rethrows checked exceptions without declaring them.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
