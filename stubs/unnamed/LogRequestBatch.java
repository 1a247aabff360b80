// Stand-in for the Play services data transport's log request batch (BatchedLogRequest).
package unnamed;

public abstract class LogRequestBatch {
}
