/*
 * Exposes a platform android.net.http UrlRequest through Cronet's ExperimentalUrlRequest API, with
 * start, followRedirect, read, cancel, isDone and getStatus forwarding to the wrapped request.
 * notifyEvent reports request events and errors with the tag, listener collection and optional
 * metrics adapter to the observer through EventDispatcher.
 */
package unnamed;

import android.net.http.UrlRequest;

import java.nio.ByteBuffer;
import java.util.Collection;

import org.chromium.net.CronetException;
import org.chromium.net.ExperimentalUrlRequest;
import org.chromium.net.RequestFinishedInfo;

public final class ObservedUrlRequest extends ExperimentalUrlRequest {
  public final UrlRequest request;
  public final RequestObserver observer;
  public final String tag;
  public final Collection listeners;
  public final ListenerAdapter listenerAdapter;

  public ObservedUrlRequest(
      UrlRequest request,
      RequestObserver observer,
      String tag,
      Collection listeners,
      RequestFinishedInfo.Listener metricsListener) {
    this.request = request;
    this.observer = observer;
    this.tag = tag;
    this.listeners = listeners;
    // A null metrics listener leaves the adapter null, and notifyEvent passes it on to
    // EventDispatcher as is.
    this.listenerAdapter =
        (metricsListener == null) ? null : new ListenerAdapter(metricsListener);
  }

  public final void notifyEvent(
      int eventId, RequestEvent event, CronetException error) {
    EventDispatcher.dispatch(observer, tag, listeners, listenerAdapter, eventId, event, error);
  }

  @Override
  public void start() {
    request.start();
  }

  @Override
  public void followRedirect() {
    request.followRedirect();
  }

  @Override
  public void read(ByteBuffer buffer) {
    request.read(buffer);
  }

  @Override
  public void cancel() {
    request.cancel();
  }

  @Override
  public boolean isDone() {
    return request.isDone();
  }

  @Override
  public void getStatus(org.chromium.net.UrlRequest.StatusListener listener) {
    // The Cronet status listener is wrapped in StatusListenerAdapter so the platform request can
    // call it.
    request.getStatus(new StatusListenerAdapter(listener));
  }
}
