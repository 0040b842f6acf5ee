/*
 * Builds a shape outline into a Path from a ShapeAppearanceModel's four corner treatments within
 * given bounds, and separately posts a signed push-switch request. calculatePath first places each
 * corner's ShapePath with a translate-and-rotate matrix. It then walks the corners clockwise,
 * appending each corner and the straight edge to the next one, and reports shadow outlines to an
 * optional listener. Edges that overlapsEdge finds crossing a corner go to a separate path that is
 * unioned in at the end. The array, path and point fields are scratch buffers reused on every
 * call, so calls sharing one instance overwrite each other's buffers.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.ShapePath;
import com.meizu.cloud.pushinternal.DebugLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class CornerPathBuilder {
    /**
     * Four corner ShapePaths, indexed clockwise from top-right (0) to top-left (3); stored as
     * Serializable and cast to ShapePath[] where used.
     */
    public Serializable edgePaths;
    /**
     * Per-corner matrices taking a corner ShapePath from its local frame into the bounds: rotate
     * first, then translate to the corner point.
     */
    public Serializable edgeTransforms;
    public Object edgePath;
    public Object rectPath;
    /**
     * Per-edge matrices that place each edge at its corner's end point, rotated like that corner.
     */
    public Serializable cornerTransforms;
    public Object cornerPath;
    /**
     * Two-float scratch point for mapPoints, overwritten at each use; nextEdgePoints plays the
     * same role for the following corner.
     */
    public Serializable edgePoints;
    public Serializable nextEdgePoints;
    public Object overlapPath;
    public Object scratchPath;
    /**
     * Holds the corner point as a PointF in calculatePath, while postPushSwitch casts the same
     * field to String as its request URL, so an instance built by the no-argument constructor only
     * fits calculatePath.
     */
    public Object pointBuffer;

    public CornerPathBuilder() {
        this.edgePaths = new ShapePath[4];
        this.edgeTransforms = new Matrix[4];
        this.cornerTransforms = new Matrix[4];
        this.pointBuffer = new PointF();
        this.edgePath = new Path();
        this.rectPath = new Path();
        this.cornerPath = new ShapePath();
        this.edgePoints = new float[2];
        this.nextEdgePoints = new float[2];
        this.overlapPath = new Path();
        this.scratchPath = new Path();

        for (int i = 0; i < 4; ++i) {
            ((ShapePath[]) this.edgePaths)[i] = new ShapePath();
            ((Matrix[]) this.edgeTransforms)[i] = new Matrix();
            ((Matrix[]) this.cornerTransforms)[i] = new Matrix();
        }

    }

    /**
     * Leaves every field null; calculatePath and overlapsEdge need the buffers made by the
     * no-argument constructor.
     */
    public CornerPathBuilder(int i) {
    }

    /**
     * Sends appId, pushId, msgType and subSwitch ("1" on, "0" off) plus a sign computed from those
     * four entries and appSecret; the secret itself is never put in the request. LinkedHashMap
     * keeps the entries in the order they were added.
     */
    public TypedHolder postPushSwitch(String appId, String appSecret, String pushId, int msgType, boolean subSwitch) {
        String url = (String) this.pointBuffer;
        LinkedHashMap params = new LinkedHashMap();
        params.put("appId", appId);
        params.put("pushId", pushId);
        params.put("msgType", String.valueOf(msgType));
        params.put("subSwitch", subSwitch ? "1" : "0");
        LinkedHashMap signedParams = new LinkedHashMap();
        signedParams.putAll(params);
        // The signature is computed over params, which lacks the sign entry, so it never covers
        // itself.
        signedParams.put("sign", FileErrors.sign(params, appSecret));
        DebugLogger.i("PushAPI", url + " switchPush post map " + signedParams);
        BindingHolder request = new BindingHolder(url);
        request.putEntries(signedParams);
        return NetworkRequestsKt.executeRequest(new RequestInfo(request));
    }

    /**
     * Replaces path's contents with the outline for bounds; interpolation goes to every corner
     * treatment, and a null listener skips the shadow bookkeeping.
     */
    public void calculatePath(ShapeAppearanceModel corners, float interpolation, RectF bounds, ExamFansRepository listener, Path path) {
        Matrix[] cornerTransforms = (Matrix[]) this.cornerTransforms;
        float[] points = (float[]) this.edgePoints;
        ShapePath[] shapes = (ShapePath[]) this.edgePaths;
        Matrix[] edgeTransforms = (Matrix[]) this.edgeTransforms;
        path.rewind();
        Path overflowPath = (Path) this.edgePath;
        overflowPath.rewind();
        Path boundsPath = (Path) this.rectPath;
        boundsPath.rewind();
        // boundsPath holds the bounds rectangle, used below to cut overlapping edges.
        boundsPath.addRect(bounds, Path.Direction.CW);

        // Corners are visited clockwise, starting at the top-right one.
        ShapePath shape;
        for (int index = 0; index < 4; ++index) {
            PointF corner = (PointF) this.pointBuffer;
            CornerSize cornerSize;
            if (index == 1) {
                cornerSize = corners.getBottomRightCornerSize();
            } else if (index == 2) {
                cornerSize = corners.getBottomLeftCornerSize();
            } else if (index == 3) {
                cornerSize = corners.getTopLeftCornerSize();
            } else {
                cornerSize = corners.getTopRightCornerSize();
            }

            CornerTreatment cornerTreatment;
            if (index == 1) {
                cornerTreatment = corners.getBottomRightCorner();
            } else if (index == 2) {
                cornerTreatment = corners.getBottomLeftCorner();
            } else if (index == 3) {
                cornerTreatment = corners.getTopLeftCorner();
            } else {
                cornerTreatment = corners.getTopRightCorner();
            }

            shape = shapes[index];
            cornerTreatment.getClass();
            cornerTreatment.getCornerPath(shape, 90.0F, interpolation, cornerSize.getCornerSize(bounds));
            // Rotations run 90, 180, 270, then 360 % 360 = 0 for index 3, so each corner's local
            // frame is turned a quarter turn further than the one before.
            int angle = 90 * (index + 1) % 360;
            float rotation = angle;
            edgeTransforms[index].reset();
            if (index == 1) {
                corner.set(bounds.right, bounds.bottom);
            } else if (index == 2) {
                corner.set(bounds.left, bounds.bottom);
            } else if (index == 3) {
                corner.set(bounds.left, bounds.top);
            } else {
                corner.set(bounds.right, bounds.top);
            }

            edgeTransforms[index].setTranslate(corner.x, corner.y);
            // preRotate makes the rotation apply to points before the translation, so local (0, 0)
            // lands exactly on the corner point.
            edgeTransforms[index].preRotate(rotation);
            shape = shapes[index];
            points[0] = shape.endX;
            points[1] = shape.endY;
            // The corner's end point in bounds coordinates becomes the origin of the edge that
            // leaves this corner.
            edgeTransforms[index].mapPoints(points);
            cornerTransforms[index].reset();
            Matrix cornerTransform = cornerTransforms[index];
            float x = points[0];
            float y = points[1];
            cornerTransform.setTranslate(x, y);
            cornerTransforms[index].preRotate(rotation);
        }

        for (int index = 0; index < 4; ++index) {
            shape = shapes[index];
            shape.getClass();
            points[0] = 0.0F;
            points[1] = shape.startY;
            edgeTransforms[index].mapPoints(points);
            if (index == 0) {
                // The first corner's start opens the subpath; every later start is joined by a
                // straight line from the previous edge's end.
                path.moveTo(points[0], points[1]);
            } else {
                path.lineTo(points[0], points[1]);
            }

            ShapePath cornerShape = shapes[index];
            Matrix transform = edgeTransforms[index];
            cornerShape.applyToPath(transform, path);
            if (listener != null) {
                cornerShape = shapes[index];
                transform = edgeTransforms[index];
                ProgressDrawable drawable = (ProgressDrawable) listener.target;
                // Corner shadows use bits 0 to 3 of shadowFlags and edges use bits index + 4; each
                // bit is cleared as its operation is stored.
                drawable.shadowFlags.set(index, false);
                ShadowOperation[] operations = drawable.cornerShadowOperations;
                // ShapePath keeps its shadow operations private, so the shape's outline is kept
                // instead. The matrix and the outline are copied because the shapes and matrices
                // are reused on the next call.
                Matrix transformCopy = new Matrix(transform);
                Path shadowOutline = new Path();
                cornerShape.applyToPath(new Matrix(), shadowOutline);
                operations[index] = new PathShadowOperation(shadowOutline, transformCopy);
            }

            Path overlap = (Path) this.overlapPath;
            ShapePath edgeShape = (ShapePath) this.cornerPath;
            int next = (index + 1) % 4;
            shape = shapes[index];
            points[0] = shape.endX;
            points[1] = shape.endY;
            edgeTransforms[index].mapPoints(points);
            float[] nextPoints = (float[]) this.nextEdgePoints;
            ShapePath nextShape = shapes[next];
            nextShape.getClass();
            nextPoints[0] = 0.0F;
            nextPoints[1] = nextShape.startY;
            edgeTransforms[next].mapPoints(nextPoints);
            float startX = points[0];
            float nextX = nextPoints[0];
            float startY = points[1];
            float nextY = nextPoints[1];
            // Edge length is the gap from this corner's end to the next corner's start: (100, 0)
            // to (100, 50) gives hypot(0, -50) = 50, less 0.001 is 49.999; the max keeps
            // coincident points at 0 instead of negative.
            float edgeLength = (float) Math.hypot((double) (startX - nextX), (double) (startY - nextY));
            edgeLength = Math.max(edgeLength - 0.001F, 0.0F);
            shape = shapes[index];
            points[0] = shape.endX;
            points[1] = shape.endY;
            edgeTransforms[index].mapPoints(points);
            if (index != 1 && index != 3) {
                Math.abs(bounds.centerY() - points[1]);
            } else {
                Math.abs(bounds.centerX() - points[0]);
            }

            // The edge starts at the origin of its frame, heading 270 degrees, and is drawn as a
            // straight segment along local x.
            edgeShape.reset(0.0F, 0.0F, 270.0F, 0.0F);
            if (index == 1) {
                // getClass() only acts as a null check on the side's edge treatment; each side
                // gets the same straight segment.
                corners.getBottomEdge().getClass();
            } else if (index == 2) {
                corners.getLeftEdge().getClass();
            } else if (index == 3) {
                corners.getTopEdge().getClass();
            } else {
                corners.getRightEdge().getClass();
            }

            edgeShape.lineTo(edgeLength, 0.0F);
            overlap.reset();
            // overlap now holds this edge in bounds coordinates, for the test against this corner
            // and the next.
            edgeShape.applyToPath(cornerTransforms[index], overlap);
            // An edge that overlaps a corner is kept outside the bounds and merged in at the end.
            if (this.overlapsEdge(overlap, index) || this.overlapsEdge(overlap, next)) {
                overlap.op(overlap, boundsPath, Path.Op.DIFFERENCE);
                points[0] = 0.0F;
                points[1] = edgeShape.startY;
                cornerTransforms[index].mapPoints(points);
                overflowPath.moveTo(points[0], points[1]);
                // The moveTo starts the overflowing edge as its own subpath instead of joining
                // whatever overflowPath already held.
                edgeShape.applyToPath(cornerTransforms[index], overflowPath);
            } else {
                edgeShape.applyToPath(cornerTransforms[index], path);
            }

            if (listener != null) {
                Matrix edgeTransform = cornerTransforms[index];
                ProgressDrawable drawable = (ProgressDrawable) listener.target;
                drawable.shadowFlags.set(index + 4, false);
                ShadowOperation[] operations = drawable.edgeShadowOperations;
                Matrix transformCopy = new Matrix(edgeTransform);
                Path shadowOutline = new Path();
                edgeShape.applyToPath(new Matrix(), shadowOutline);
                operations[index] = new PathShadowOperation(shadowOutline, transformCopy);
            }
        }

        // The union merges any overflowing edges into the closed outline and is skipped when none
        // were recorded.
        path.close();
        overflowPath.close();
        if (!overflowPath.isEmpty()) {
            path.op(overflowPath, Path.Op.UNION);
        }

    }

    /**
     * Returns whether path meets corner index's outline by checking the bounds of their
     * intersection. The intersection is written into path itself, so after the call the caller's
     * path no longer holds its original contents.
     */
    public boolean overlapsEdge(Path path, int index) {
        Path scratch = (Path) this.scratchPath;
        scratch.reset();
        ((ShapePath[]) this.edgePaths)[index].applyToPath(((Matrix[]) this.edgeTransforms)[index], scratch);
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        scratch.computeBounds(bounds, true);
        path.op(scratch, Path.Op.INTERSECT);
        path.computeBounds(bounds, true);
        if (!bounds.isEmpty()) {
            return true;
        } else {
            return bounds.width() > 1.0F && bounds.height() > 1.0F;
        }
    }
}
