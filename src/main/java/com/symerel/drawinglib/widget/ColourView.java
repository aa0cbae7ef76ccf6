/*
 * Flood-fills the region under a tap with fillColor, working on a computation thread and
 * redisplaying on the main thread. setBitmap keeps the given bitmap as the original and shows a
 * mutable copy, which fills, undo, redo and reset replace or rewrite. Before each fill a copy of
 * the current bitmap is pushed onto undoStack and redoStack is emptied; undo and redo then swap
 * whole copies between the two stacks. One disposable marks a running fill, and while it is live
 * new fills, undo and redo are ignored; release and reset dispose it before recycling bitmaps.
 */
package com.symerel.drawinglib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Stack;

/**
 * Flood-fills tapped regions of a bitmap with fillColor, keeping bounded undo and redo stacks
 * of whole bitmap copies.
 */
public class ColourView extends AppCompatImageView{

    /**
     * Never drawn on, so reset can copy it again; release recycles it, which includes the bitmap
     * the caller passed to setBitmap.
     */
    private Bitmap originalBitmap;
    /**
     * The bitmap on screen and the one fills write into; undo, redo and reset replace this
     * reference.
     */
    private Bitmap currentBitmap;
    private int fillColor;

    /**
     * Work list of seed points for floodFill and pushSeeds, shared as a field and cleared at the
     * start of each fill.
     */
    private final Stack<Point> pointStack = new Stack<>();
    /**
     * Pre-fill copies, newest on top. Before pushing, fillAt drops the oldest (index 0) when more
     * than ten are held, so after a fill it holds at most eleven.
     */
    private final Stack<Bitmap> undoStack = new Stack<>();
    private final Stack<Bitmap> redoStack = new Stack<>();

    private final Stack<Point> undoPoints = new Stack<>();
    private final Stack<Point> redoPoints = new Stack<>();

    /**
     * Set in onSubscribe when a fill starts; while it is non-null and not disposed, fillAt, undo
     * and redo return at once.
     */
    private Disposable disposable;

    public ColourView(@NonNull Context context) {
        super(context);
        this.fillColor = Color.parseColor("#f53131");
    }

    public ColourView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.fillColor = Color.parseColor("#f53131");


    }

    public ColourView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.fillColor = Color.parseColor("#f53131");
    }

    public void setBitmap(Bitmap bitmap){
        this.originalBitmap = bitmap;
        this.currentBitmap = bitmap.copy(bitmap.getConfig(), true);
        setImageBitmap(currentBitmap);
    }

    public void setColor(int color){
        this.fillColor = color;
    }

    public void undo(){
        // Undo is dropped while a fill is still running, as a new tap is.
        if (disposable!=null&&!disposable.isDisposed()) return;
        try {
            // Stack.peek throws EmptyStackException on an empty stack rather than returning null,
            // so with no history the catch below is what leaves everything unchanged.
            if (undoStack.peek()!=null){
                //将变化前的前景也放入到redoStack当中
                // The current image is copied onto redo before being replaced, so redo can
                // bring it back.
                redoStack.push(currentBitmap.copy(currentBitmap.getConfig(), true));
                currentBitmap = this.undoStack.pop();
                setImageBitmap(currentBitmap);
                if (undoPoints!=null&&!undoPoints.empty())
                    redoPoints.push(undoPoints.pop());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void redo(){
        if (disposable!=null&&!disposable.isDisposed()) return;
        try {
            // With an empty redoStack, peek throws and the catch turns redo into a no-op; any fill
            // empties this stack.
            if (redoStack.peek()!=null){
                //将当前的前景保存到undoStack
                undoStack.push(currentBitmap.copy(currentBitmap.getConfig(), true));
                currentBitmap = this.redoStack.pop();
                setImageBitmap(currentBitmap);
                if (redoPoints!=null&&!redoPoints.empty())
                    undoPoints.push(redoPoints.pop());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 释放回收资源
     */
    public void release(){
        // Asks a running fill to stop before the bitmaps it reads are recycled.
        cancelSubscription();
        if (originalBitmap!=null&&!originalBitmap.isRecycled()){
            originalBitmap.recycle();
        }
        originalBitmap = null;
        if (currentBitmap!=null&&!currentBitmap.isRecycled()){
            currentBitmap.recycle();
        }
        currentBitmap = null;
        // The history copies are recycled too, so after release, undo and redo have nothing to
        // restore until a new setBitmap and fill.
        while (!undoStack.empty()){
            undoStack.pop().recycle();
        }

        while (!redoStack.empty()){
            redoStack.pop().recycle();
        }
        undoPoints.clear();
        redoPoints.clear();
    }

    /**
     * Shows a fresh copy of the original and drops all history; before setBitmap, or after
     * release(), there is no original and nothing happens.
     */
    public void reset(){
        /*显示原图，并清空所有操作*/
        if (originalBitmap==null) return;
        cancelSubscription();
        if (currentBitmap!=null&&!currentBitmap.isRecycled()){
            currentBitmap.recycle();
        }
        currentBitmap = null;
        while (!undoStack.empty()){
            undoStack.pop().recycle();
        }

        while (!redoStack.empty()){
            redoStack.pop().recycle();
        }
        undoPoints.clear();
        redoPoints.clear();

        // A fresh mutable copy, so the original stays unfilled for the next reset.
        currentBitmap = originalBitmap.copy(originalBitmap.getConfig(),true);
        setImageBitmap(currentBitmap);
    }

    /**
     * Returns the displayed bitmap itself, not a copy; it is null before setBitmap or after
     * release.
     */
    public Bitmap getBitmap(){
        return currentBitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Inverting the image matrix maps the touch from view space to bitmap pixels. If the
        // matrix cannot be inverted, invert returns false and inverseMatrix stays the identity, so
        // view coordinates are used as they are.
        Matrix inverseMatrix = new Matrix();
        getImageMatrix().invert(inverseMatrix);

        float[] point = {event.getX(), event.getY()};
        // For example, with the image scaled by 2 and shifted 10 px right, a touch at (110, 50)
        // maps to pixel (50, 25).
        inverseMatrix.mapPoints(point);

        // The casts truncate toward zero, so a mapped -0.5 becomes 0 and still passes the bounds
        // check below.
        int x = (int) (point[0]);
        int y = (int) (point[1]);

        // Only the finger going down fills, so a drag across regions fills just the first; with
        // no bitmap set, or after release(), there is nothing to fill.
        if (event.getAction()==MotionEvent.ACTION_DOWN&&currentBitmap!=null
                &&x>=0&&x<currentBitmap.getWidth()&&y>=0&&y<currentBitmap.getHeight()){
            int clickedColor = currentBitmap.getPixel(x, y);
            // A tap on a pixel already in fillColor, or on a fully transparent pixel (value 0),
            // does not fill, and the event goes to the ImageView handling.
            if (clickedColor!=fillColor&&clickedColor!=0){
                fillAt(x,y);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void cancelSubscription(){
        if (disposable!=null&&!disposable.isDisposed()){
            disposable.dispose();
        }
        disposable = null;
    }

    /**
     * Public entry point: currentBitmap must be set and (x, y) must lie inside it, as onTouchEvent
     * checks before calling. The work runs once in doOnNext on a computation thread, and onNext
     * then redisplays on the main thread.
     */
    public void fillAt(int x, int y) {
        if (disposable!=null&&!disposable.isDisposed()) return;
        Observable.just(1)
                .doOnNext(integer -> {
                    /*将当前存储，改变之后用来实现取消操作*/
                    if (undoStack.size()>10) undoStack.remove(0);
                    // This pushes a snapshot for undo and then empties redoStack, since a new edit
                    // replaces any undone branch of history.
                    undoStack.push(currentBitmap.copy(currentBitmap.getConfig(),true));
                    redoStack.clear();
                    // The seed colour is read on the worker from the tapped pixel, and every
                    // connected pixel with exactly this ARGB value is replaced.
                    int color = currentBitmap.getPixel(x, y);

                    int height = currentBitmap.getHeight();
                    int width = currentBitmap.getWidth();
                    // One int per pixel in row-major order: index = x + y * width, so with width
                    // 100 pixel (3, 2) is index 203.
                    int pixels[] = new int[width * height];
                    currentBitmap.getPixels(pixels,0,width,0,0,width,height);
                    // floodFill rewrites the pixels array in place; the bitmap changes only
                    // through setPixels after it.
                    floodFill(pixels,width,height, color,fillColor,x,y);
                    // release() and reset() dispose the fill, which interrupts this thread: the
                    // fill then stops and leaves the bitmap alone.
                    if (Thread.currentThread().isInterrupted()) return;
                    currentBitmap.setPixels(pixels,0,width,0,0,width,height);
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs on the subscribing thread during subscribe(), so
                        // disposable is set before fillAt returns and a second tap already sees a
                        // fill running.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Integer o) {
                        // This runs on the main thread after the worker has written the pixels;
                        // setting the bitmap again makes the view redraw the changed pixels.
                        setImageBitmap(currentBitmap);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /*填充算法的扫描线法，对上下两条线扫描，注意回退点*/
    private void floodFill(int pixels[], int width, int height, int old, int newColor, int xStart, int yStart) {
        // This is a scanline fill. Each popped seed fills its whole run on its row, then pushes
        // seeds for runs of the old colour in the rows above and below, within that run's span.
        // old must differ from newColor, as onTouchEvent ensures; otherwise filled pixels would
        // still match and seeds would keep returning.
        pointStack.clear();
        pointStack.push(new Point(xStart, yStart));
        // An interrupt from disposing the fill ends the loop with the array only partly filled.
        while (!pointStack.isEmpty()&&!Thread.currentThread().isInterrupted()) {
            Point point = pointStack.pop();
            // Example: a seed at x = 5 on a row whose old-colour run spans 2..8. countLeft fills
            // 5, 4, 3, 2 and returns 4, so left = 5 - 4 + 1 = 2; countRight fills 6, 7, 8 and
            // returns 3, so right = 5 + 3 = 8. A seed whose pixel an earlier run already filled
            // gives left = x + 1 > right, and pushSeeds then does nothing.
            int xLeft = countLeft(pixels, old, width, height, newColor, point.x, point.y);
            int left = point.x - xLeft + 1;
            int xRight = countRight(pixels, old, width, height, newColor, point.x + 1, point.y);
            int right = point.x + xRight;
            if (point.y - 1 >= 0)
                pushSeeds(pixels, old, width, height, point.y - 1, left, right);
            if (point.y + 1 < height)
                pushSeeds(pixels, old, width, height, point.y + 1, left, right);
        }
    }
    /**
     * Fills leftward from xLeft inclusive while pixels match old, and returns how many it filled;
     * a return of 0 means xLeft itself did not match.
     */
    private int countLeft(int pixels[], int old, int width, int height, int newColor, int xLeft, int y) {
        int x = xLeft;
        int countLeft = 0;
        while (x >= 0) {
            int cur = x + y * width;
            if (matchesColor(pixels, old, cur)) {
                pixels[cur] = newColor;
                countLeft++;
                x--;
            } else {
                break;
            }
        }
        return countLeft;
    }
    /**
     * Called with the seed's x + 1, so the seed pixel that countLeft handled is not counted twice;
     * at the right edge (xRight == width) it returns 0.
     */
    private int countRight(int pixels[], int old, int width, int height, int newColor, int xRight, int y) {
        int x = xRight;
        int countRight = 0;
        while (x < width) {
            int cur = x + y * width;
            if (matchesColor(pixels, old, cur)) {
                pixels[cur] = newColor;
                countRight++;
                x++;
            } else {
                break;
            }
        }
        return countRight;
    }
    /**
     * Scans the neighbouring row from right to left over [left, right] and pushes one seed at the
     * rightmost pixel of each run of old colour. For example, the pattern old old X old, read from
     * the left, pushes at index 3 and index 1. Parts of a run beyond [left, right] are filled
     * later, when its seed is popped and countLeft and countRight extend it.
     */
    private void pushSeeds(int pixels[], int old, int width, int height, int y, int left, int right) {
        boolean prevPushed = false;
        int leftBound = y * width + left;
        for (int i = y * width + right; i >= leftBound; i--) {
            if (matchesColor(pixels, old, i)) {
                if (!prevPushed) {
                    // Since i = x + y * width, i % width recovers the column.
                    int x = i % width;
                    pointStack.push(new Point(x, y));
                    prevPushed = true;
                }
            } else {
                prevPushed = false;
            }
        }
    }
    /**
     * Exact ARGB equality, so an anti-aliased edge whose colour differs slightly from old stops
     * the fill.
     */
    private boolean matchesColor(int pixels[], int old, int index) {
        return pixels[index] == old;
    }
}
