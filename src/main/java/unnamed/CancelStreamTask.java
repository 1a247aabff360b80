/*
 * Cancels one stream on a connection as a task. In modes 0 and 1 the writer sends a reset with
 * ErrorCode.CANCEL, and then the stream id is removed from the connection's pendingStreams while
 * holding the connection's lock. Any other mode only removes the id. The first constructor always
 * uses mode 0, and run always returns -1.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class CancelStreamTask extends StreamTask {
	public final int streamId;
	public final int mode;
	public final Connection connection;

    public CancelStreamTask(String name, Connection con, int streamId, List arg, boolean flag) {
    	super(name, true);
    	mode = 0;
    	connection = con;
    	this.streamId = streamId;
    }

	public CancelStreamTask(String name, Connection con, int streamId, Object arg, int i) {
		super(name, true);
		mode = i;
		connection = con;
		this.streamId = streamId;
	}

	@Override
	public long run() {
		switch(mode) {
		case 0:
			connection.observer.getClass();
			// If resetStream throws an IOException, the removal below is skipped too, because both
			// are in the same try.
			try {
				connection.writer.resetStream(streamId, ErrorCode.CANCEL);
				synchronized (connection) {
					connection.pendingStreams.remove(streamId);
				}
			} catch (IOException ignored) {
			}
			break;
		case 1:
			connection.observer.getClass();
			try {
				connection.writer.resetStream(streamId, ErrorCode.CANCEL);
				synchronized (connection) {
					connection.pendingStreams.remove(streamId);
				}
			} catch (IOException ignored) {
			}
			break;
		default:
			connection.observer.getClass();
			synchronized (connection) {
				connection.pendingStreams.remove(streamId);
			}
			break;
		}
		return -1L;
	}
}
