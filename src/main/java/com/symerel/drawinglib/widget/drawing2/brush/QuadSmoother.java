package com.symerel.drawinglib.widget.drawing2.brush;

/**
 * 二次平滑计算器
 *
 * 根据输入的点创建二次曲线的起始点及控制点
 */

public class QuadSmoother {

    /**
     * startPoint, controlPoint and midPoint are the three points of the current quadratic segment;
     * endPoint is the latest raw input, used to derive the next control point.
     */
    private final StrokePoint startPoint = new StrokePoint();
    private final StrokePoint controlPoint = new StrokePoint();
    private final StrokePoint endPoint = new StrokePoint();

    private final StrokePoint midPoint = new StrokePoint();

    /**
     * pointAt evaluates the curve from midPoint through startPoint to controlPoint, so
     * quadraticBezier gets midPoint as from, startPoint as ctrl and controlPoint as to.
     */
    private double interpolateX(double t) {
        return quadraticBezier(midPoint.x, startPoint.x,
                controlPoint.x, t);
    }

    private double interpolateY(double t) {
        return quadraticBezier(midPoint.y, startPoint.y,
                controlPoint.y, t);
    }

    /**
     * Width is interpolated linearly between midPoint and controlPoint, not along the curve.
     */
    private double interpolateZ(double t) {
        return lerp(midPoint.width, controlPoint.width, t);
    }

    /**
     * Order matters: midPoint and startPoint must take the old controlPoint and endPoint before
     * they are overwritten, so consecutive segments meet at the shared midpoint.
     */
    public void addPoint(float x, float y, float width) {
        midPoint.set(controlPoint);

        startPoint.set(endPoint);

        // The control point is the midpoint of the previous end point and the new point.
        controlPoint.set(
                midpoint(endPoint.x, x),
                midpoint(endPoint.y, y),
                midpoint(endPoint.width, width));

        endPoint.set(x, y, width);
    }

    public void addPoint(StrokePoint point) {
        addPoint(point.x, point.y, point.width);
    }

    /**
     * Used to finish a stroke: builds one last segment ending at endPoint so the curve reaches the
     * final input instead of stopping at the previous midpoint.
     */
    public void shiftPoints() {
        midPoint.set(controlPoint);

        // Calculate the midpoint of the end point and mid point to get the start point.
        float x = midpoint(endPoint.x, midPoint.x);
        float y = midpoint(endPoint.y, midPoint.y);
        float width = midpoint(endPoint.width, midPoint.width);
        startPoint.set(x, y, width);

        controlPoint.set(endPoint);
    }

    public StrokePoint pointAt(double t) {
        float x = (float) interpolateX(t);
        float y = (float) interpolateY(t);
        float width = (float) interpolateZ(t);

        StrokePoint point = new StrokePoint();
        point.set(x, y, width);

        return point;
    }

    /**
     * Seeds a segment from two points; for start (0,0) and end (8,0) the control is (4,0) and
     * startPoint (2,0).
     */
    public void reset(float startX, float startY, float startWidth, float endX, float endY, float endWidth) {
        this.midPoint.set(startX, startY, startWidth);

        // Calculate control point.
        float controlX = midpoint(startX, endX);
        float controlY = midpoint(startY, endY);
        float controlWidth = midpoint(startWidth, endWidth);
        controlPoint.set(controlX, controlY, controlWidth);

        startPoint.set(midpoint(startX, controlX), midpoint(startY, controlY),
                midpoint(startWidth, controlWidth));
        endPoint.set(endX, endY, endWidth);
    }

    public void reset(StrokePoint _start, StrokePoint _end) {
        reset(_start.x, _start.y, _start.width,
                _end.x, _end.y, _end.width);
    }

    /**
     * Calculate the midpoint between two values.
     * @param p1 The first value.
     * @param p2 The second value.
     * @return The midpoint between the two values.
     */
    private float midpoint(float p1, float p2) {
        return (float) ((p1 + p2) / 2.0);
    }

    /**
     * Calculate a value along a quadratic Bézier curve.
     *
     * @param from The start point.
     * @param ctrl The control point.
     * @param to The end point.
     * @param t The point along the curve.
     * @return The value along the quadratic Bézier curve.
     */
    private double quadraticBezier(double from, double ctrl, double to, double t) {
        // Expanded form of (1-t)²·from + 2t(1-t)·ctrl + t²·to; t=0 gives from and t=1 gives to.
        return (to - ctrl * 2.0 + from) * t * t +
                (ctrl - from) * 2.0 * t + from;
    }

    /**
     * Linear interpolation between two values.
     *
     * @param from The first value.
     * @param to The second value.
     * @param t The point along the two values to interpolate.
     * @return The interpolated value.
     */
    private double lerp(double from, double to, double t) {
        return from + t * (to - from);
    }

}
