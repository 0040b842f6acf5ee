/*
 * Holds one SVG path command letter with its numeric arguments. addArc converts an SVG
 * elliptical-arc segment into cubic Bezier curves appended to an Android Path. It maps both end
 * points into a frame where the rotated ellipse becomes a unit circle and picks the circle centre
 * from the largeArc and sweep flags. It then splits the swept angle into segments of at most 45
 * degrees, each drawn as one cubic curve.
 */
package unnamed;

import android.graphics.Path;
import java.util.Arrays;

public final class SvgArc {
   public char command;
   public final float[] arguments;

   public SvgArc(SvgArc other) {
      this.command = other.command;
      // The argument array is copied, so later edits to either object's arguments do not affect
      // the other.
      this.arguments = Arrays.copyOf(other.arguments, other.arguments.length);
   }

   // Approximates an elliptical arc with cubic Bezier segments.
   public static void addArc(Path dst, float prevX, float prevY, float x, float y, float rx, float ry, float theta, boolean largeArc, boolean sweep) {
      double rad = Math.toRadians((double)theta);
      double cosTh = Math.cos(rad);
      double sinTh = Math.sin(rad);
      // Rotating by minus theta and dividing by the radii turns the ellipse into a unit circle,
      // which makes the centre search below a circle problem.
      double x0 = ((double)prevX * cosTh + (double)prevY * sinTh) / (double)rx;
      double y0 = ((double)(-prevX) * sinTh + (double)prevY * cosTh) / (double)ry;
      double x1 = ((double)x * cosTh + (double)y * sinTh) / (double)rx;
      double y1 = ((double)(-x) * sinTh + (double)y * cosTh) / (double)ry;
      double dx = x0 - x1;
      double dy = y0 - y1;
      double xm = (x0 + x1) / (double)2;
      double ym = (y0 + y1) / (double)2;
      double dsq = dx * dx + dy * dy;
      // Coincident end points define no arc, so nothing is appended.
      if (dsq == (double)0) {
         return;
      } else {
         // disc is the squared distance from the chord midpoint to the circle centre, divided by
         // the squared chord length: (1 - d²/4) / d². It goes negative once the chord is longer
         // than the diameter 2.
         double disc = (double)1 / dsq - (double)0.25f;
         if (disc < (double)0) {
            // The radii are too small to reach both end points: scale them up and retry.
            float adjust = (float)(Math.sqrt(dsq) / 1.99999);
            addArc(dst, prevX, prevY, x, y, rx * adjust, ry * adjust, theta, largeArc, sweep);
            return;
         } else {
            double s = Math.sqrt(disc);
            double sdx = s * dx;
            double sdy = s * dy;
            double cx;
            double cy;
            // The centre lies on the chord's perpendicular bisector. Which side is used depends on
            // whether largeArc equals sweep.
            if (largeArc == sweep) {
               cx = xm - sdy;
               cy = ym + sdx;
            } else {
               cx = xm + sdy;
               cy = ym - sdx;
            }

            double eta0 = Math.atan2(y0 - cy, x0 - cx);
            double eta1 = Math.atan2(y1 - cy, x1 - cx);
            double sweepAngle = eta1 - eta0;
            // When the raw angle's direction disagrees with the sweep flag, it is moved by one
            // full turn. Example: eta0 0, eta1 π/2 and sweep false give π/2 - 2π = -3π/2.
            if (sweep != sweepAngle >= (double)0) {
               if (sweepAngle > (double)0) {
                  sweepAngle -= Math.PI * 2;
               } else {
                  sweepAngle += Math.PI * 2;
               }
            }

            // The centre is scaled back by the radii and rotated by theta into path coordinates.
            cx *= rx;
            cy *= ry;
            double tcx = cx * cosTh - cy * sinTh;
            double tcy = cx * sinTh + cy * cosTh;
            // Example: a sweep of -3π/2 gives ceil(6) = 6 segments of 45 degrees each.
            int segmentc = (int)Math.ceil(Math.abs(sweepAngle * (double)4 / Math.PI));
            cosTh = Math.cos(rad);
            sinTh = Math.sin(rad);
            double cosEta0 = Math.cos(eta0);
            double sinEta0 = Math.sin(eta0);
            // ep1 is the ellipse's derivative at eta0, the tangent direction at the segment start,
            // used for the first control point.
            double ep1x = -rx * cosTh * sinEta0 - ry * sinTh * cosEta0;
            double ep1y = -rx * sinTh * sinEta0 + ry * cosTh * cosEta0;
            double anglePerSegment = sweepAngle / (double)segmentc;
            double e0x = prevX;
            double e0y = prevY;
            double eta = eta0;

            for(int i = 0; i < segmentc; ++i) {
               double prevEta = eta;
               eta += anglePerSegment;
               double sinEta1 = Math.sin(eta);
               double cosEta1 = Math.cos(eta);
               double ep2x = -rx * cosTh * sinEta1 - ry * sinTh * cosEta1;
               double ep2y = -rx * sinTh * sinEta1 + ry * cosTh * cosEta1;
               // e1 is the segment's end point on the ellipse, and ep2 is the tangent there.
               double e1x = tcx + rx * cosTh * cosEta1 + -ry * sinTh * sinEta1;
               double e1y = tcy + rx * sinTh * cosEta1 + ry * cosTh * sinEta1;
               double tan = Math.tan((eta - prevEta) / (double)2);
               // alpha scales the end tangents into control-point offsets; it depends only on the
               // segment's angle eta - prevEta.
               double alpha = Math.sin(eta - prevEta) * (Math.sqrt((double)4 + (double)3 * tan * tan) - (double)1) / (double)3;
               double dest1x = e0x + alpha * ep1x;
               double dest1y = e0y + alpha * ep1y;
               double dest2x = e1x - alpha * ep2x;
               double dest2y = e1y - alpha * ep2y;
               // The end point and its tangent become the next segment's start, so consecutive
               // curves join with matching tangents.
               e0x = e1x;
               e0y = e1y;
               dst.rLineTo(0.0F, 0.0F);
               ep1x = ep2x;
               ep1y = ep2y;
               dst.cubicTo((float)dest1x, (float)dest1y, (float)dest2x, (float)dest2y, (float)e1x, (float)e1y);
            }

         }
      }
   }

   public SvgArc(char command, float[] arguments) {
      this.command = command;
      this.arguments = arguments;
   }
}
