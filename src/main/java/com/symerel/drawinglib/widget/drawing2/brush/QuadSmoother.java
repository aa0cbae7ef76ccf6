package com.symerel.drawinglib.widget.drawing2.brush;

/**
 * 二次平滑计算器
 *
 * 根据输入的点创建二次曲线的起始点及控制点
 */

public class QuadSmoother {

    /**
     * fromPoint, ctrlPoint and toPoint are the three points of the current quadratic segment;
     * nextCtrlPoint is the latest raw input, the control point of the next segment.
     */
    private final StrokePoint ctrlPoint = new StrokePoint();
    private final StrokePoint toPoint = new StrokePoint();
    private final StrokePoint nextCtrlPoint = new StrokePoint();

    private final StrokePoint fromPoint = new StrokePoint();

    /**
     * pointAt evaluates the curve from fromPoint through ctrlPoint to toPoint, each passed to
     * quadraticBezier as the argument of the same name.
     */
    private double interpolateX(double t) {
        return quadraticBezier(fromPoint.x, ctrlPoint.x,
                toPoint.x, t);
    }

    private double interpolateY(double t) {
        return quadraticBezier(fromPoint.y, ctrlPoint.y,
                toPoint.y, t);
    }

    /**
     * Width is interpolated linearly between fromPoint and toPoint, not along the curve.
     */
    private double interpolateWidth(double t) {
        return lerp(fromPoint.width, toPoint.width, t);
    }

    /**
     * Order matters: fromPoint and ctrlPoint must take the old toPoint and nextCtrlPoint before
     * they are overwritten, so consecutive segments meet at the shared midpoint.
     */
    public void addPoint(float x, float y, float width) {
        fromPoint.set(toPoint);

        ctrlPoint.set(nextCtrlPoint);

        // The segment ends at the midpoint of the previous input and the new point.
        toPoint.set(
                midpoint(nextCtrlPoint.x, x),
                midpoint(nextCtrlPoint.y, y),
                midpoint(nextCtrlPoint.width, width));

        nextCtrlPoint.set(x, y, width);
    }

    public void addPoint(StrokePoint point) {
        addPoint(point.x, point.y, point.width);
    }

    /**
     * Used to finish a stroke: builds one last segment ending at nextCtrlPoint so the curve reaches
     * the final input instead of stopping at the previous midpoint.
     */
    public void shiftPoints() {
        fromPoint.set(toPoint);

        // Calculate the midpoint of the last input and fromPoint to get the control point.
        float x = midpoint(nextCtrlPoint.x, fromPoint.x);
        float y = midpoint(nextCtrlPoint.y, fromPoint.y);
        float width = midpoint(nextCtrlPoint.width, fromPoint.width);
        ctrlPoint.set(x, y, width);

        toPoint.set(nextCtrlPoint);
    }

    public StrokePoint pointAt(double t) {
        float x = (float) interpolateX(t);
        float y = (float) interpolateY(t);
        float width = (float) interpolateWidth(t);

        StrokePoint point = new StrokePoint();
        point.set(x, y, width);

        return point;
    }

    /**
     * Seeds a segment from two points; for start (0,0) and end (8,0) toPoint is (4,0) and
     * ctrlPoint (2,0).
     */
    public void reset(float startX, float startY, float startWidth, float endX, float endY, float endWidth) {
        this.fromPoint.set(startX, startY, startWidth);

        // Calculate the end of the segment.
        float toX = midpoint(startX, endX);
        float toY = midpoint(startY, endY);
        float toWidth = midpoint(startWidth, endWidth);
        toPoint.set(toX, toY, toWidth);

        ctrlPoint.set(midpoint(startX, toX), midpoint(startY, toY),
                midpoint(startWidth, toWidth));
        nextCtrlPoint.set(endX, endY, endWidth);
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
