package com.symerel.drawinglib.widget.drawing2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;

import com.symerel.drawinglib.Drawing2Activity;
import com.symerel.drawinglib.widget.drawing2.brush.ArtBrush;
import com.symerel.drawinglib.widget.drawing2.brush.CarbonPencilBrush;
import com.symerel.drawinglib.widget.drawing2.brush.CircleBrush;
import com.symerel.drawinglib.widget.drawing2.brush.ConcreteBrush;
import com.symerel.drawinglib.widget.drawing2.brush.CrayonBrush;
import com.symerel.drawinglib.widget.drawing2.brush.FilterBrush;
import com.symerel.drawinglib.widget.drawing2.brush.FireBrush;
import com.symerel.drawinglib.widget.drawing2.brush.InkBrush;
import com.symerel.drawinglib.widget.drawing2.brush.InkPenBrush;
import com.symerel.drawinglib.widget.drawing2.brush.JihaoPenBrush;
import com.symerel.drawinglib.widget.drawing2.brush.LeafBrush;
import com.symerel.drawinglib.widget.drawing2.brush.MagicBrush;
import com.symerel.drawinglib.widget.drawing2.brush.OvalBrush;
import com.symerel.drawinglib.widget.drawing2.brush.PathPen;
import com.symerel.drawinglib.widget.drawing2.brush.PencilBrush;
import com.symerel.drawinglib.widget.drawing2.brush.PlantBrush;
import com.symerel.drawinglib.widget.drawing2.brush.ScrubBrush;
import com.symerel.drawinglib.widget.drawing2.brush.SquareBrush;
import com.symerel.drawinglib.widget.drawing2.brush.StarBrush;
import com.symerel.drawinglib.widget.drawing2.brush.StrokeBrush;
import com.symerel.drawinglib.widget.drawing2.brush.StrokeRenderer;
import com.symerel.drawinglib.widget.drawing2.brush.TriangleBrush;

/**
 * Drawing view that keeps strokes in an offscreen bitmap sized to the measured view; paintType
 * 1..22 selects which one tool is active.
 */
public class Drawing2View extends View {

    private int bgResource; //背景资源
    private Bitmap bitmap;
    private Canvas canvas;
    private int canvasHeight; //画布高
    private int canvasWidth; //画布宽
    private float alpha; //不透明度
    private int bgColor; //背景色
    private boolean locked; //锁定
    private int paintAlpha; //画笔不透明度
    private int paintColor; //画笔颜色
    private int paintType = 1; //画笔类型
    private int shapeGranularity; //图元粒度
    private boolean hollow;//镂空
    private int strokeWidth;//画笔宽度
    private String title;//画布名称

    private PathPen freehandTool;
    private StrokeBrush eraserTool;
    private SquareBrush lineTool;
    private TriangleBrush rectTool;
    private StarBrush ovalTool;
    private CircleBrush triangleTool;
    private OvalBrush textTool;
    private StrokeRenderer stampTool;
    private FilterBrush imageTool;

    private CrayonBrush arrowTool;
    private InkBrush starTool;
    private InkPenBrush heartTool;
    private MagicBrush polygonTool;
    private LeafBrush curveTool;
    private PlantBrush bezierTool;
    private ConcreteBrush dashTool;
    private FireBrush cloudTool;
    private ScrubBrush diamondTool;
    private PencilBrush bubbleTool;
    private CarbonPencilBrush arcTool;
    private JihaoPenBrush shadowTool;
    private ArtBrush mosaicTool;

    /**
     * All three constructors set the same defaults and build the tool for paintType 1.
     */
    public Drawing2View(Context context) {
        super(context);
        paintType = 1;
        paintColor= Color.BLACK;
        paintAlpha = 255;
        bgColor = Color.TRANSPARENT;
        strokeWidth = 30;
        alpha = 1f;
        shapeGranularity = 10;
        hollow = false;
        createTool();
    }

    public Drawing2View(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paintType = 1;
        paintColor= Color.BLACK;
        paintAlpha = 255;
        bgColor = Color.TRANSPARENT;
        strokeWidth = 30;
        alpha = 1f;
        shapeGranularity = 10;
        hollow = false;
        createTool();
    }

    public Drawing2View(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paintType = 1;
        paintColor= Color.BLACK;
        paintAlpha = 255;
        bgColor = Color.TRANSPARENT;
        strokeWidth = 30;
        alpha = 1f;
        shapeGranularity = 10;
        hollow = false;
        createTool();
    }

    /**
     * Only the tool for the current paintType is created; the others keep whatever they held
     * before, so every setter that changes colour, width, granularity or hollow must call this
     * again. A paintType outside 1..22 creates nothing and touches are then ignored.
     */
    private void createTool() {
        switch (paintType) {
            case 1:
                freehandTool = new PathPen(paintColor,strokeWidth);
                break;
            case 2:
                eraserTool = new StrokeBrush(strokeWidth);
                break;
            case 3:
                lineTool = new SquareBrush(paintColor,strokeWidth,shapeGranularity,hollow);
                break;
            case 4:
                rectTool = new TriangleBrush(paintColor,strokeWidth,shapeGranularity,hollow);
                break;
            case 5:
                ovalTool = new StarBrush(paintColor,strokeWidth,shapeGranularity,hollow);
                break;
            case 6:
                triangleTool = new CircleBrush(paintColor,strokeWidth,shapeGranularity,hollow);
                break;
            case 7:
                textTool = new OvalBrush(paintColor,strokeWidth);
                break;
            case 8:
                stampTool = new StrokeRenderer(getContext(),paintColor,strokeWidth);
                break;
            case 9:
                imageTool = new FilterBrush(getContext(),paintColor,strokeWidth);
                break;
            case 10:
                arrowTool = new CrayonBrush(paintColor, strokeWidth,getContext());
                break;
            case 11:
                starTool = new InkBrush(paintColor, strokeWidth, getContext());
                break;
            case 12:
                heartTool = new InkPenBrush(paintColor,strokeWidth,getContext());
                break;
            case 13:
                polygonTool = new MagicBrush(paintColor,strokeWidth,getContext());
                break;
            case 14:
                curveTool = new LeafBrush(paintColor,strokeWidth,getContext());
                break;
            case 15:
                bezierTool = new PlantBrush(paintColor,strokeWidth,getContext());
                break;
            case 16:
                dashTool = new ConcreteBrush(paintColor,strokeWidth,getContext());
                break;
            case 17:
                cloudTool = new FireBrush(paintColor,strokeWidth,getContext());
                break;
            case 18:
                diamondTool = new ScrubBrush(paintColor,strokeWidth,getContext());
                break;
            case 19:
                bubbleTool = new PencilBrush(paintColor,strokeWidth, getContext());
                break;
            case 20:
                arcTool = new CarbonPencilBrush(paintColor,strokeWidth,getContext());
                break;
            case 21:
                shadowTool = new JihaoPenBrush(paintColor,strokeWidth, getContext());
                break;
            case 22:
                mosaicTool = new ArtBrush(paintColor, strokeWidth,getContext());
                break;
        }
    }

    /**
     * Draws into the stroke bitmap, not onto the screen; nothing is drawn before the bitmap has
     * been created in onMeasure.
     */
    public void drawBitmapOnCanvas(Bitmap foreground, Matrix matrix) {
        if(bitmap!=null&&canvas!=null) {
            canvas.drawBitmap(foreground, matrix, null);
        }
    }

    /**
     * 生成结果位图
     *
     * @return 结果位图
     */
    public Bitmap exportBitmap() {
        // Returns null until a size has been measured and the stroke bitmap exists.
        if(bitmap!=null && canvasWidth!=0 && canvasHeight!=0) {
            Bitmap retBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
            retBitmap.setHasAlpha(true);
            Canvas canvas = new Canvas(retBitmap);

            //背景
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            // A bitmap background is scaled to the canvas; any other drawable draws itself at
            // the canvas size.
            if (getBackground() == null || getBackground() instanceof ColorDrawable) {//背景是颜色
                Paint p = new Paint();
                p.setStyle(Paint.Style.FILL_AND_STROKE);
                p.setColor(bgColor);
                canvas.drawRect(0, 0, canvasWidth, canvasHeight, p);
            } else if (getBackground() instanceof BitmapDrawable) {//背景是图片
                Bitmap background = ((BitmapDrawable) getBackground()).getBitmap();
                canvas.drawBitmap(Bitmap.createScaledBitmap(background, canvasWidth, canvasHeight, true), 0, 0, null);
            } else {
                getBackground().setBounds(0, 0, canvasWidth, canvasHeight);
                getBackground().draw(canvas);
            }

            //绘制涂鸦
            canvas.drawBitmap(bitmap, 0, 0, null);

            //复制结果到缓存2
            Bitmap b2 = Bitmap.createBitmap(retBitmap.getWidth(), retBitmap.getHeight(), retBitmap.getConfig());
            Canvas canvas2 = new Canvas(b2);
            canvas2.drawBitmap(retBitmap, 0, 0, null);

            //存储结果从缓存2中导出
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            Paint p;
            p = new Paint();
            p.setStyle(Paint.Style.STROKE);
            p.setAlpha((int) (alpha * 255));
            canvas.drawBitmap(b2, 0, 0, p);
            return retBitmap;
        }
        return null;
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * Recycles the old bitmap before replacing it; with no measured size it is left recycled and
     * no new one is made.
     */
    public void resetBitmap() {
        if(bitmap!=null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        if(canvasWidth!=0 && canvasHeight!=0) {
            bitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
            bitmap.setHasAlpha(true);
            canvas = new Canvas(bitmap);
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            invalidate();
        }
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getBgResource() {
        return bgResource;
    }

    public String getTitle() {
        return title;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke bitmap exists once a measure has given the view a size.
        if(bitmap!=null)
            canvas.drawBitmap(bitmap,0,0,null);
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthmode=MeasureSpec.getMode(widthMeasureSpec);
        int widthSize=MeasureSpec.getSize(widthMeasureSpec);

        int heightMode=MeasureSpec.getMode(heightMeasureSpec);
        int heightSize=MeasureSpec.getSize(heightMeasureSpec);

        // Under AT_MOST the size is capped at 100 pixels, so wrap_content gives at most a 100x100
        // canvas.
        if(widthmode==MeasureSpec.AT_MOST){
            canvasWidth=Math.min(100,widthSize);
        }else{
            canvasWidth=widthSize;
        }
        if(heightMode==MeasureSpec.AT_MOST){
            canvasHeight=Math.min(100,heightSize);
        }else{
            canvasHeight=heightSize;
        }
        setMeasuredDimension(canvasWidth,canvasHeight);
        // The bitmap is made on the first measure with a size, so a later size change keeps the
        // old bitmap size until resetBitmap.
        if(bitmap==null && canvasWidth>0 && canvasHeight>0){
            bitmap=Bitmap.createBitmap(canvasWidth,canvasHeight,Bitmap.Config.ARGB_8888);
            bitmap.setHasAlpha(true);
            canvas=new Canvas(bitmap);
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        //锁定无效
        if(locked){
            return false;
        }

        // Any touch that gets past the lock marks the drawing as unsaved.
        Drawing2Activity.saved = false;

        // getAction is not masked, so pointer events with a pointer index above 0 fall through to
        // default.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://按下
                if ( paintType == 1) {
                    freehandTool.onTouchDown(event);
                    return true;
                } else  if ( paintType == 2) {
                    eraserTool.beginStroke(event);
                    return true;
                } else  if ( paintType == 7) {
                    textTool.onTouchDown(event);
                    return true;
                } else  if ( paintType == 8) {
                    stampTool.startStroke(event);
                    return true;
                } else  if ( paintType == 9) {
                    imageTool.onTouchDown(event);
                    return true;
                }
                // 其余画笔按下时直接绘制
            case MotionEvent.ACTION_MOVE://移动
                switch (paintType) {
                    case 1:
                        freehandTool.onTouchMove(event, canvas);
                        postInvalidate();
                        return true;
                    case 2:
                        eraserTool.drawStroke(event, canvas);
                        postInvalidate();
                        return true;
                    case 3:
                        lineTool.drawSquare(event, canvas);
                        postInvalidate();
                        return true;
                    case 4:
                        rectTool.drawTriangle(event, canvas);
                        postInvalidate();
                        return true;
                    case 5:
                        ovalTool.drawStar(event, canvas);
                        postInvalidate();
                        return true;
                    case 6:
                        triangleTool.drawDot(event, canvas);
                        postInvalidate();
                        return true;
                    case 7:
                        textTool.onTouchMove(event, canvas);
                        postInvalidate();
                        return true;
                    case 8:
                        stampTool.continueStroke(event, canvas);
                        postInvalidate();
                        return true;
                    case 9:
                        imageTool.onTouchMove(event, canvas);
                        postInvalidate();
                        return true;
                    case 10:
                        arrowTool.draw(event, canvas);
                        postInvalidate();
                        return true;
                    case 11:
                        starTool.drawAt(event, canvas);
                        postInvalidate();
                        return true;
                    case 12:
                        heartTool.drawAt(event, canvas);
                        postInvalidate();
                        return true;
                    case 13:
                        polygonTool.drawAt(event, canvas);
                        postInvalidate();
                        return true;
                    case 14:
                        curveTool.drawAt(event, canvas);
                        postInvalidate();
                        return true;
                    case 15:
                        bezierTool.onTouchMove(event, canvas);
                        postInvalidate();
                        return true;
                    case 16:
                        dashTool.draw(event,canvas);
                        postInvalidate();
                        return true;
                    case 17:
                        cloudTool.drawAt(event,canvas);
                        postInvalidate();
                        return true;
                    case 18:
                        diamondTool.drawAt(event,canvas);
                        postInvalidate();
                        return true;
                    case 19:
                        bubbleTool.onTouchMove(event,canvas);
                        postInvalidate();
                        return true;
                    case 20:
                        arcTool.draw(event,canvas);
                        postInvalidate();
                        return true;
                    case 21:
                        shadowTool.drawAt(event,canvas);
                        postInvalidate();
                        return true;
                    case 22:
                        mosaicTool.draw(event,canvas);
                        postInvalidate();
                        return true;
                }
                // A type with no move handler reaches the end-of-stroke switch below; ACTION_UP
                // for types other than 7 ends there too.
                break;
            case MotionEvent.ACTION_CANCEL://取消
                return false;
            case MotionEvent.ACTION_UP://抬起
                if (paintType == 7) {
                    textTool.onTouchUp(event, canvas);
                    postInvalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN://多点触控点下
                return false;
            case MotionEvent.ACTION_POINTER_UP://多点触控点抬起
                return false;
            default:
                return false;
        }


        switch (paintType) {
            case 7:
                textTool.onTouchUp(event, canvas);
                postInvalidate();
                return true;
            case 8:
                stampTool.endStroke(event, canvas);
                postInvalidate();
                return true;
            case 9:
                imageTool.onTouchUp(event, canvas);
                postInvalidate();
                return true;
            case 10:
                arrowTool.endStroke(event);
                return true;
            case 11:
                starTool.endStroke(event);
                return true;
            case 12:
                heartTool.endStroke(event);
                return true;
            case 13:
                polygonTool.endStroke(event);
                return true;
            case 14:
                curveTool.endStroke(event);
                return true;
            case 15:
                bezierTool.onTouchUp(event);
                return true;
            case 16:
                dashTool.endStroke(event);
                return true;
            case 17:
                cloudTool.endStroke(event);
                return true;
            case 18:
                diamondTool.endStroke(event);
                return true;
            case 19:
                bubbleTool.onTouchUp(event);
                return true;
            case 20:
                arcTool.endStroke(event);
                return true;
            case 21:
                shadowTool.endStroke(event);
                return true;
            case 22:
                mosaicTool.endStroke(event);
                return true;
        }
        return false;
    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
        this.alpha = alpha;
    }

    public void setBgColor(int color) {
        this.bgColor = color;
        setBackgroundColor(color);
    }

    public void setBgResource(int resid) {
        this.bgResource = resid;
        setBackgroundResource(resid);
    }

    public void setHollow(boolean hollow) {
        this.hollow = hollow;
        createTool();
        invalidate();
    }

    public void setLock(boolean locked) {
        this.locked = locked;
    }

    /**
     * The alpha is stored apart so that a later setPaintColor keeps it.
     */
    public void setPaintAlpha(int alpha) {
        this.paintAlpha = alpha;
        this.paintColor = ColorUtils.setAlphaComponent(this.paintColor,alpha);
        createTool();
        invalidate();
    }

    public void setPaintColor(int color) {
        this.paintColor = ColorUtils.setAlphaComponent(color,paintAlpha);
        createTool();
        invalidate();
    }

    public void setPaintType(int strokeType) {
        this.paintType = strokeType;
        createTool();
        invalidate();
    }

    public void setShapePaintGranularity(int shapePaintGranularity) {
        this.shapeGranularity = shapePaintGranularity;
        createTool();
        invalidate();
    }

    public void setStrokeWidth(int width) {
        // Widths below 5 are raised to 5.
        this.strokeWidth = width < 5 ? 5 : width;
        createTool();
        invalidate();
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
