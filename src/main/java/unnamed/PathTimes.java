/*
 * Computes time bounds by walking a graph of PathNode objects recursively. computeLatest keeps the
 * minimum of the times it reaches, and computeEarliest keeps the maximum. Each step follows a
 * target owned by a different NodeRun, passing the original time plus that target's margin. From a
 * run's end or start node it also crosses to the opposite node using getWrapSize. A node owned by
 * a HelperRun ends the walk and returns the time unchanged.
 */
package unnamed;

import java.util.ArrayList;

public final class PathTimes {
    public NodeRun vertex;
    public ArrayList vertices;

    public static long computeLatest(PathNode vrtx, long time) {
        NodeRun v = vrtx.owner;
        ArrayList vrts = vrtx.targets;
        if (v instanceof HelperRun) return time;

        long ret = time;

        final int count = vrts.size();
        for (int i = 0; i < count; i++) {
            PathDependency p = (PathDependency) vrts.get(i);
            if (p instanceof PathNode) {
                PathNode outgoing = (PathNode) p;
                // Targets inside the same run are skipped; that run is crossed only by the
                // end-to-start step below.
                if (outgoing.owner != v)
                    ret = Math.min(ret, computeLatest(outgoing, outgoing.margin + time));
            }
        }

        PathNode inc = v.start;
        PathNode out = v.end;
        // Example: time 100, wrap size 30 and start margin 5 recurse into the start node with 70,
        // then cap the result at 65.
        if (vrtx == out) {
            final long fromDestTime = time - v.getWrapSize();
            ret = Math.min(ret, computeLatest(inc, fromDestTime));
            long minFromSource = fromDestTime - inc.margin;
            ret = Math.min(ret, minFromSource);
            return ret;
        }

        return ret;
    }

    public static long computeEarliest(PathNode vrtx, long time) {
        NodeRun v = vrtx.owner;
        ArrayList vrts = vrtx.targets;
        if (v instanceof HelperRun) return time;

        long ret = time;

        final int count = vrts.size();
        for (int i = 0; i < count; i++) {
            PathDependency p = (PathDependency) vrts.get(i);
            if (p instanceof PathNode) {
                PathNode outgoing = (PathNode) p;
                if (outgoing.owner != v)
                    ret = Math.max(ret, computeEarliest(outgoing, outgoing.margin + time));
            }
        }

        PathNode inc = v.start;
        PathNode out = v.end;
        // Example: time 100, wrap size 30 and end margin 5 recurse into the end node with 130,
        // then raise the result to at least 125.
        if (vrtx == inc) {
            final long fromSourceTime = time + v.getWrapSize();
            ret = Math.max(ret, computeEarliest(out, fromSourceTime));
            long minFromNode = fromSourceTime - out.margin;
            ret = Math.max(ret, minFromNode);
            return ret;
        }


        return ret;
    }

}
