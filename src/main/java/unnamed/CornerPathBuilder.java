/*
 * Builds the outline of a rectangle whose four corners and four edges each come from a ShapeState
 * treatment, and can record shadow steps for each piece. Indices 0 to 3 go clockwise from the
 * top-right corner. For each index, a corner path is computed and placed with a
 * translate-and-rotate matrix at that corner, and a second matrix is set where the corner ends so
 * the next edge can be drawn in local coordinates. One instance keeps its scratch paths, matrices
 * and arrays between calls, so a call must finish before the next one starts on the same instance.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.BitSet;

public final class CornerPathBuilder {

  public final ShapePath[] cornerPaths = new ShapePath[4];
  public final Matrix[] edgeTransforms = new Matrix[4];
  public final Matrix[] cornerTransforms = new Matrix[4];
  public final PointF edgePoint = new PointF();
  public final Path edgePath = new Path();
  public final Path boundsPath = new Path();
  public final ShapePath tempCorner = new ShapePath();
  public final float[] tempPoints = new float[2];
  public final float[] tempPoints2 = new float[2];
  public final Path cornerPath = new Path();
  public final Path intersectPath = new Path();

  public CornerPathBuilder() {
    for (int i = 0; i < 4; i++) {
      cornerPaths[i] = new ShapePath();
      edgeTransforms[i] = new Matrix();
      cornerTransforms[i] = new Matrix();
    }
  }

  /**
   * Replaces the contents of path with the outline. When actualRadius is non-null, its four values
   * replace the treatments from getEdgeTreatmentForIndex. When shapeBuilder is given, its target
   * must be a ShadowHolder.
   */
  public final void buildPath(
      ShapeState shapeState,
      float[] actualRadius,
      float interpolation,
      RectF bounds,
      TaggedCallback shapeBuilder,
      Path path) {
    path.rewind();
    edgePath.rewind();
    boundsPath.rewind();
    boundsPath.addRect(bounds, Path.Direction.CW);
    for (int index = 0; index < 4; ++index) {
      EdgeTreatment edgeTreatment = actualRadius == null
                                    ? getEdgeTreatmentForIndex(index, shapeState)
                                    : new CornerSizeTreatment(actualRadius[index]);
      ArrayHelper cornerTreatment = getCornerTreatmentForIndex(index, shapeState);
      cornerTreatment.getCornerPath(cornerPaths[index],
          interpolation, edgeTreatment.getEdgeLength(bounds));
      // Index 0 gives 90 degrees, 1 gives 180, 2 gives 270 and 3 gives 0, matching the corner that
      // each index's origin sits on.
      float edgeAngle = (index + 1) % 4 * 90;
      edgeTransforms[index].reset();
      getEdgeOrigin(index, bounds, edgePoint);
      edgeTransforms[index].setTranslate(edgePoint.x, edgePoint.y);
      edgeTransforms[index].preRotate(edgeAngle);

      // The corner transform starts where the rotated corner path ends.
      ShapePath shapePath = cornerPaths[index];
      tempPoints[0] = shapePath.endX;
      tempPoints[1] = shapePath.endY;
      edgeTransforms[index].mapPoints(tempPoints);
      cornerTransforms[index].reset();
      cornerTransforms[index].setTranslate(tempPoints[0], tempPoints[1]);
      // It shares the corner's rotation, so the edge that follows is laid out along the same local
      // axis.
      cornerTransforms[index].preRotate(edgeAngle);
    }

    // The second pass joins the pieces in index order: the path starts at corner 0, and each later
    // corner is reached by a straight line from the end of the previous edge.
    for (int index = 0; index < 4; ++index) {
      ShapePath shapePath = cornerPaths[index];
      tempPoints[0] = shapePath.startX;
      tempPoints[1] = shapePath.startY;
      edgeTransforms[index].mapPoints(tempPoints);
      if (index == 0) {
        path.moveTo(tempPoints[0], tempPoints[1]);
      } else {
        path.lineTo(tempPoints[0], tempPoints[1]);
      }
      shapePath.applyToPath(edgeTransforms[index], path);

      if (shapeBuilder != null) {
        Matrix edgeTransform = edgeTransforms[index];
        ShadowHolder shadowHolder = (ShadowHolder) shapeBuilder.target;
        BitSet pendingShadows = shadowHolder.pendingShadows;
        // Bits 0 to 3 are cleared here for corners, and bits 4 to 7 for edges further down.
        pendingShadows.set(index, false);
        ShadowStep[] cornerShadows = shadowHolder.cornerShadows;
        shapePath.applyAngle(shapePath.endAngle);
        // The matrix and the operation list are copied because edgeTransforms and the shape paths
        // are reused on the next call.
        Matrix transform = new Matrix(edgeTransform);
        ArrayList operations = new ArrayList<>(shapePath.operations);
        cornerShadows[index] = new ShadowStepList(operations, transform);
      }

      int nextIndex = (index + 1) % 4;
      tempPoints[0] = shapePath.endX;
      tempPoints[1] = shapePath.endY;
      edgeTransforms[index].mapPoints(tempPoints);
      ShapePath nextPath = cornerPaths[nextIndex];
      tempPoints2[0] = nextPath.startX;
      tempPoints2[1] = nextPath.startY;
      edgeTransforms[nextIndex].mapPoints(tempPoints2);
      // The edge length is the gap between this corner's end and the next corner's start, less a
      // 0.001 margin and clamped at zero; points 100 apart give 99.999.
      float edgeLength = Math.max(
          (float) Math.hypot(tempPoints[0] - tempPoints2[0], tempPoints[1] - tempPoints2[1]) - 0.001F,
          0.0F);

      tempPoints[0] = shapePath.endX;
      tempPoints[1] = shapePath.endY;
      edgeTransforms[index].mapPoints(tempPoints);
      // For the vertical sides, indices 0 and 2, this is the vertical distance from the corner's
      // end to the centre of bounds; for the horizontal sides it is the horizontal distance.
      float center = index != 1 && index != 3
                     ? Math.abs(bounds.centerY() - tempPoints[1])
                     : Math.abs(bounds.centerX() - tempPoints[0]);

      tempCorner.reset(0.0F, 0.0F, 270.0F, 0.0F);
      CornerTreatmentModel cornerTreatment = getCornerTreatment(shapeState, index);
      cornerTreatment.calculatePath(edgeLength, center, interpolation, tempCorner);

      cornerPath.reset();
      tempCorner.applyToPath(cornerTransforms[index], cornerPath);

      // A curved edge that stays clear of both neighbouring corners is appended directly.
      // Otherwise the edge is drawn as its own subpath in edgePath and merged into path by union
      // after the loop.
      if (!cornerTreatment.isStraight() && !intersectEdge(cornerPath, index)
          && !intersectEdge(cornerPath, nextIndex)) {
        tempCorner.applyToPath(cornerTransforms[index], path);
      } else {
        cornerPath.op(cornerPath, boundsPath, Path.Op.DIFFERENCE);

        tempPoints[0] = tempCorner.startX;
        tempPoints[1] = tempCorner.startY;
        cornerTransforms[index].mapPoints(tempPoints);

        edgePath.moveTo(tempPoints[0], tempPoints[1]);
        tempCorner.applyToPath(cornerTransforms[index], edgePath);
      }

      if (shapeBuilder != null) {
        Matrix cornerTransform = cornerTransforms[index];
        ShadowHolder shadowHolder = (ShadowHolder) shapeBuilder.target;
        shadowHolder.pendingShadows.set(index + 4, false);
        ShadowStep[] edgeShadows = shadowHolder.edgeShadows;
        tempCorner.applyAngle(tempCorner.endAngle);
        Matrix transform = new Matrix(cornerTransform);
        ArrayList operations = new ArrayList<>(tempCorner.operations);
        edgeShadows[index] = new ShadowStepList(operations, transform);
      }
    }
    path.close();
    edgePath.close();

    // The union runs only when at least one edge went to edgePath.
    if (!edgePath.isEmpty()) {
      path.op(edgePath, Path.Op.UNION);
    }
  }

  /**
   * Index 0 is the right edge, 1 the bottom, 2 the left and 3 the top; any other index falls back
   * to the right edge.
   */
  private EdgeTreatment getEdgeTreatmentForIndex(int index, ShapeState shapeState) {
    switch (index) {
      case 1:
        return shapeState.bottomEdge;
      case 2:
        return shapeState.leftEdge;
      case 3:
        return shapeState.topEdge;
      case 0:
      default:
        return shapeState.rightEdge;
    }
  }

  /**
   * Corners use the same order: 0 top-right, 1 bottom-right, 2 bottom-left and 3 top-left, with
   * any other index treated as 0.
   */
  private ArrayHelper getCornerTreatmentForIndex(int index, ShapeState shapeState) {
    switch (index) {
      case 1:
        return shapeState.bottomRightCorner;
      case 2:
        return shapeState.bottomLeftCorner;
      case 3:
        return shapeState.topLeftCorner;
      case 0:
      default:
        return shapeState.topRightCorner;
    }
  }

  /**
   * The cut-corner treatments used to shape each edge follow the same index order.
   */
  private CornerTreatmentModel getCornerTreatment(ShapeState shapeState, int index) {
    switch (index) {
      case 1:
        return shapeState.bottomRightCutCorner;
      case 2:
        return shapeState.bottomLeftCutCorner;
      case 3:
        return shapeState.topLeftCutCorner;
      case 0:
      default:
        return shapeState.topRightCutCorner;
    }
  }

  /**
   * The origin is the corner each index starts from, matching the rotations set in buildPath.
   */
  private void getEdgeOrigin(int index, RectF bounds, PointF output) {
    switch (index) {
      case 1:
        output.set(bounds.right, bounds.bottom);
        break;
      case 2:
        output.set(bounds.left, bounds.bottom);
        break;
      case 3:
        output.set(bounds.left, bounds.top);
        break;
      case 0:
      default:
        output.set(bounds.right, bounds.top);
        break;
    }
  }

  /**
   * Reports whether shapePath overlaps the corner path at index, as placed by its edge transform.
   * The op call replaces shapePath with the intersection, so the caller's path is changed.
   */
  public final boolean intersectEdge(Path shapePath, int index) {
    intersectPath.reset();
    cornerPaths[index].applyToPath(edgeTransforms[index], intersectPath);

    RectF rect = new RectF();
    shapePath.computeBounds(rect, true);

    intersectPath.computeBounds(rect, true);
    shapePath.op(intersectPath, Path.Op.INTERSECT);
    shapePath.computeBounds(rect, true);

    // Any non-empty intersection bounds count as an overlap.
    return !rect.isEmpty() || rect.width() > 1f && rect.height() > 1f;
  }
}
