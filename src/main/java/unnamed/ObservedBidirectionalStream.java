/*
 * Exposes a platform android.net.http BidirectionalStream through Cronet's
 * ExperimentalBidirectionalStream API, with start, read, write, flush, isDone and cancel
 * forwarding unchanged to the wrapped stream. notifyEvent is the separate path that reports
 * request events and errors, together with the tag and listener collection, to the observer
 * through EventDispatcher.
 */
package unnamed;

import android.net.http.BidirectionalStream;

import java.nio.ByteBuffer;
import java.util.Collection;

import org.chromium.net.CronetException;
import org.chromium.net.ExperimentalBidirectionalStream;

public final class ObservedBidirectionalStream extends ExperimentalBidirectionalStream {
  public final BidirectionalStream stream;
  public final RequestObserver observer;
  public final String tag;
  public final Collection listeners;

  public ObservedBidirectionalStream(
      BidirectionalStream stream,
      RequestObserver observer,
      String tag,
      Collection listeners) {
    this.stream = stream;
    this.observer = observer;
    this.tag = tag;
    this.listeners = listeners;
  }

  public final void notifyEvent(
      int eventId, RequestEvent event, CronetException error) {
    // This class holds no finished-metrics listener, so the dispatcher gets a null adapter here.
    EventDispatcher.dispatch(observer, tag, listeners, /* listenerAdapter= */ null, eventId, event, error);
  }

  @Override
  public void start() {
    stream.start();
  }

  @Override
  public void read(ByteBuffer buffer) {
    stream.read(buffer);
  }

  @Override
  public void write(ByteBuffer buffer, boolean endOfStream) {
    stream.write(buffer, endOfStream);
  }

  @Override
  public void flush() {
    stream.flush();
  }

  @Override
  public boolean isDone() {
    return stream.isDone();
  }

  @Override
  public void cancel() {
    stream.cancel();
  }
}
