package unnamed;

import java.io.IOException;

/** A consumer that allows checked IOExceptions. */
public interface ThrowingConsumer {
  void consume(StreamReader streamReader) throws IOException;
}
