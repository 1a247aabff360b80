/*
 * Maps a ResultSource to a future that applies a mode-1 ResultFunction to the source's future,
 * with the transform run on the direct executor.
 */
package unnamed;

public final class TaskResultMapper implements AsyncMapper {
    @Override
    public final FutureResult apply(Object obj) {
        ResultSource resultSource = (ResultSource) obj;
        return FutureUtils.transform(resultSource.getFuture(), new ResultFunction(1, resultSource), DirectExecutor.INSTANCE);
    }
}
