/*
 * A drawing surface view that keeps an off-screen ARGB bitmap of strokes sized to the view. One
 * brush, chosen by the integer paintType, draws into that bitmap from touch events, and onDraw
 * shows the bitmap above the view background. The bitmap and its canvas are made on the first
 * measure with a non-zero size and replaced only by resetBitmap. Each setter for colour, alpha,
 * width, shape options or type stores its value and calls createTool, which builds a fresh
 * instance of just the current type's brush. exportBitmap combines the background, the strokes and
 * the view alpha into a new bitmap.
 */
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

public class Drawing2View extends View {

    private int bgResource; //背景资源
    /**
     * Stroke layer that every brush draws into through canvas. It is null before the first sized
     * measure, and its size is fixed when it is made.
     */
    private Bitmap bitmap;
    private Canvas canvas;
    /**
     * Size from the last onMeasure. resetBitmap and exportBitmap use it for new bitmaps, so it can
     * differ from the current stroke bitmap's size.
     */
    private int canvasHeight; //画布高
    private int canvasWidth; //画布宽
    /**
     * Mirrors the view alpha set through setAlpha so exportBitmap can bake it into the output.
     */
    private float alpha; //不透明度
    private int bgColor; //背景色
    private boolean locked; //锁定
    /**
     * Kept apart from paintColor so that a colour change keeps the chosen opacity.
     */
    private int paintAlpha; //画笔不透明度
    private int paintColor; //画笔颜色
    /**
     * Values 1 to 22 pick the brush in createTool and in the touch switches; any other value
     * builds no brush and draws nothing.
     */
    private int paintType = 1; //画笔类型
    /**
     * Read only by the square, triangle, star and circle brushes (types 3 to 6), which are also
     * the only ones given hollow.
     */
    private int shapeGranularity; //图元粒度
    private boolean hollow;//镂空
    private int strokeWidth;//画笔宽度
    private String title;//画布名称

    /**
     * createTool fills only the field for the current paintType; the others stay null or keep an
     * instance from an earlier type.
     */
    private PathPen pathPen;
    private StrokeBrush eraserBrush;
    private SquareBrush squareBrush;
    private TriangleBrush triangleBrush;
    private StarBrush starBrush;
    private CircleBrush circleBrush;
    private OvalBrush ovalBrush;
    private StrokeRenderer strokeRenderer;
    private FilterBrush filterBrush;

    private CrayonBrush crayonBrush;
    private InkBrush inkBrush;
    private InkPenBrush inkPenBrush;
    private MagicBrush magicBrush;
    private LeafBrush leafBrush;
    private PlantBrush plantBrush;
    private ConcreteBrush concreteBrush;
    private FireBrush fireBrush;
    private ScrubBrush scrubBrush;
    private PencilBrush pencilBrush;
    private CarbonPencilBrush carbonPencilBrush;
    private JihaoPenBrush jihaoPenBrush;
    private ArtBrush artBrush;

    public Drawing2View(Context context) {
        super(context);
        // Each of the three constructors sets the same defaults (pen type 1, opaque black, width
        // 30, granularity 10) and then builds the pen through createTool.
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
     * Replaces the current type's brush with a new instance built from the present colour, width
     * and shape options, dropping any state the old instance held. Types 8 to 22 also receive the
     * context.
     */
    private void createTool() {
        switch (paintType) {
            case 1:
                pathPen = new PathPen(paintColor,strokeWidth);
                break;
            case 2:
                eraserBrush = new StrokeBrush(strokeWidth);
                break;
            case 3:
                squareBrush = new SquareBrush(paintColor,strokeWidth,shapeGranularity,hollow);
                break;
            case 4:
                triangleBrush = new TriangleBrush(paintColor,strokeWidth,shapeGranularity,hollow);
                break;
            case 5:
                starBrush = new StarBrush(paintColor,strokeWidth,shapeGranularity,hollow);
                break;
            case 6:
                circleBrush = new CircleBrush(paintColor,strokeWidth,shapeGranularity,hollow);
                break;
            case 7:
                ovalBrush = new OvalBrush(paintColor,strokeWidth);
                break;
            case 8:
                strokeRenderer = new StrokeRenderer(getContext(),paintColor,strokeWidth);
                break;
            case 9:
                filterBrush = new FilterBrush(getContext(),paintColor,strokeWidth);
                break;
            case 10:
                crayonBrush = new CrayonBrush(paintColor, strokeWidth,getContext());
                break;
            case 11:
                inkBrush = new InkBrush(paintColor, strokeWidth, getContext());
                break;
            case 12:
                inkPenBrush = new InkPenBrush(paintColor,strokeWidth,getContext());
                break;
            case 13:
                magicBrush = new MagicBrush(paintColor,strokeWidth,getContext());
                break;
            case 14:
                leafBrush = new LeafBrush(paintColor,strokeWidth,getContext());
                break;
            case 15:
                plantBrush = new PlantBrush(paintColor,strokeWidth,getContext());
                break;
            case 16:
                concreteBrush = new ConcreteBrush(paintColor,strokeWidth,getContext());
                break;
            case 17:
                fireBrush = new FireBrush(paintColor,strokeWidth,getContext());
                break;
            case 18:
                scrubBrush = new ScrubBrush(paintColor,strokeWidth,getContext());
                break;
            case 19:
                pencilBrush = new PencilBrush(paintColor,strokeWidth, getContext());
                break;
            case 20:
                carbonPencilBrush = new CarbonPencilBrush(paintColor,strokeWidth,getContext());
                break;
            case 21:
                jihaoPenBrush = new JihaoPenBrush(paintColor,strokeWidth, getContext());
                break;
            case 22:
                artBrush = new ArtBrush(paintColor, strokeWidth,getContext());
                break;
        }
    }

    /**
     * Paints a bitmap through a matrix straight into the stroke layer, so it becomes part of the
     * drawing and of the export. The pair matches what Sticker's getBitmap and getMatrix return.
     * Before the layer exists nothing happens, and no redraw is requested here.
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
        // Returns null until the stroke bitmap exists and a non-zero size has been measured.
        if(bitmap!=null && canvasWidth!=0 && canvasHeight!=0) {
            Bitmap retBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
            retBitmap.setHasAlpha(true);
            Canvas canvas = new Canvas(retBitmap);

            //背景
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            // A bitmap background is scaled to the canvas; any other drawable draws itself at
            // the canvas size.
            if (getBackground() == null || getBackground() instanceof ColorDrawable) {//背景是颜色
                // A missing or colour background is filled from bgColor, which setBgColor keeps
                // equal to the view's background colour.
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
            // After the stroke bitmap is drawn at the origin over the background, the composite is
            // copied into b2. retBitmap can then be cleared and refilled from b2 through a paint
            // that carries the view alpha.
            Canvas canvas2 = new Canvas(b2);
            canvas2.drawBitmap(retBitmap, 0, 0, null);

            //存储结果从缓存2中导出
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            Paint p;
            p = new Paint();
            p.setStyle(Paint.Style.STROKE);
            // A view alpha of 0.5 gives (int)(0.5*255) = 127, so the saved image is as translucent
            // as the view looks.
            p.setAlpha((int) (alpha * 255));
            canvas.drawBitmap(b2, 0, 0, p);
            return retBitmap;
        }
        return null;
    }

    public boolean isLocked() {
        return locked;
    }

    public void resetBitmap() {
        // Frees the old stroke layer and starts a blank one at the last measured size; this is how
        // the layer takes up a new size. With a zero width or height, no new bitmap is made.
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
        // View.draw paints the background before onDraw, so the strokes drawn above end up on top
        // of it.
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content arrives as AT_MOST and is capped at 100 px, so a limit of 1080 gives 100.
        // EXACTLY and UNSPECIFIED take the given size as it is.
        int widthMode=MeasureSpec.getMode(widthMeasureSpec);
        int widthSize=MeasureSpec.getSize(widthMeasureSpec);

        int heightMode=MeasureSpec.getMode(heightMeasureSpec);
        int heightSize=MeasureSpec.getSize(heightMeasureSpec);

        if(widthMode==MeasureSpec.AT_MOST){
            canvasWidth=Math.min(100,widthSize);
        }else{
            canvasWidth=widthSize;
        }
        if(heightMode==MeasureSpec.AT_MOST){
            canvasHeight=Math.min(100,heightSize);
        }else{
            canvasHeight=heightSize;
        }
        // The measured size is also the size the stroke bitmap is created with just below.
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
        // Returning false on the down event for a disabled or locked view stops the rest of that
        // gesture from reaching this view.
        if (!isEnabled()) {
            return false;
        }

        //锁定无效
        if(locked){
            return false;
        }

        // Every touch that gets past the checks above marks the drawing as unsaved through the
        // activity's static flag, even one that draws nothing.
        Drawing2Activity.saved = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://按下
                // Types 1, 2, 7, 8 and 9 open a stroke with a start call that takes no canvas, and
                // return true to keep receiving the gesture.
                if ( paintType == 1) {
                    pathPen.onTouchDown(event);
                    return true;
                } else  if ( paintType == 2) {
                    eraserBrush.beginStroke(event);
                    return true;
                } else  if ( paintType == 7) {
                    ovalBrush.onTouchDown(event);
                    return true;
                } else  if ( paintType == 8) {
                    strokeRenderer.startStroke(event);
                    return true;
                } else  if ( paintType == 9) {
                    filterBrush.onTouchDown(event);
                    return true;
                }
                // 其余画笔按下时直接绘制
            case MotionEvent.ACTION_MOVE://移动
                // Reached by move events and by down events that fall through. Each matched type
                // draws into the stroke layer and returns, and postInvalidate asks for a redraw so
                // onDraw shows the new pixels. Only a type outside 1 to 22 reaches the break
                // below.
                switch (paintType) {
                    case 1:
                        pathPen.onTouchMove(event, canvas);
                        postInvalidate();
                        return true;
                    case 2:
                        eraserBrush.drawStroke(event, canvas);
                        postInvalidate();
                        return true;
                    case 3:
                        squareBrush.drawSquare(event, canvas);
                        postInvalidate();
                        return true;
                    case 4:
                        triangleBrush.drawTriangle(event, canvas);
                        postInvalidate();
                        return true;
                    case 5:
                        starBrush.drawStar(event, canvas);
                        postInvalidate();
                        return true;
                    case 6:
                        circleBrush.drawDot(event, canvas);
                        postInvalidate();
                        return true;
                    case 7:
                        ovalBrush.onTouchMove(event, canvas);
                        postInvalidate();
                        return true;
                    case 8:
                        strokeRenderer.continueStroke(event, canvas);
                        postInvalidate();
                        return true;
                    case 9:
                        filterBrush.onTouchMove(event, canvas);
                        postInvalidate();
                        return true;
                    case 10:
                        crayonBrush.draw(event, canvas);
                        postInvalidate();
                        return true;
                    case 11:
                        inkBrush.drawAt(event, canvas);
                        postInvalidate();
                        return true;
                    case 12:
                        inkPenBrush.drawAt(event, canvas);
                        postInvalidate();
                        return true;
                    case 13:
                        magicBrush.drawAt(event, canvas);
                        postInvalidate();
                        return true;
                    case 14:
                        leafBrush.drawAt(event, canvas);
                        postInvalidate();
                        return true;
                    case 15:
                        plantBrush.onTouchMove(event, canvas);
                        postInvalidate();
                        return true;
                    case 16:
                        concreteBrush.draw(event,canvas);
                        postInvalidate();
                        return true;
                    case 17:
                        fireBrush.drawAt(event,canvas);
                        postInvalidate();
                        return true;
                    case 18:
                        scrubBrush.drawAt(event,canvas);
                        postInvalidate();
                        return true;
                    case 19:
                        pencilBrush.onTouchMove(event,canvas);
                        postInvalidate();
                        return true;
                    case 20:
                        carbonPencilBrush.draw(event,canvas);
                        postInvalidate();
                        return true;
                    case 21:
                        jihaoPenBrush.drawAt(event,canvas);
                        postInvalidate();
                        return true;
                    case 22:
                        artBrush.draw(event,canvas);
                        postInvalidate();
                        return true;
                }
                break;
            // Cancel and multi-touch pointer events draw nothing, return false and give the brush
            // no end call.
            case MotionEvent.ACTION_CANCEL://取消
                return false;
            case MotionEvent.ACTION_UP://抬起
                // The oval brush finishes here with the canvas; every other type breaks to the
                // end-of-stroke switch below.
                if (paintType == 7) {
                    ovalBrush.onTouchUp(event, canvas);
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


        // Reached by up events for types other than 7, and by unknown types from the move branch.
        // Types 8 and 9 finish with the canvas and a redraw, while types 10 to 22 get an end call
        // with no canvas and no redraw. Types 1 to 6 have no end call, so an up event for them
        // returns false.
        switch (paintType) {
            case 7:
                ovalBrush.onTouchUp(event, canvas);
                postInvalidate();
                return true;
            case 8:
                strokeRenderer.endStroke(event, canvas);
                postInvalidate();
                return true;
            case 9:
                filterBrush.onTouchUp(event, canvas);
                postInvalidate();
                return true;
            case 10:
                crayonBrush.endStroke(event);
                return true;
            case 11:
                inkBrush.endStroke(event);
                return true;
            case 12:
                inkPenBrush.endStroke(event);
                return true;
            case 13:
                magicBrush.endStroke(event);
                return true;
            case 14:
                leafBrush.endStroke(event);
                return true;
            case 15:
                plantBrush.onTouchUp(event);
                return true;
            case 16:
                concreteBrush.endStroke(event);
                return true;
            case 17:
                fireBrush.endStroke(event);
                return true;
            case 18:
                scrubBrush.endStroke(event);
                return true;
            case 19:
                pencilBrush.onTouchUp(event);
                return true;
            case 20:
                carbonPencilBrush.endStroke(event);
                return true;
            case 21:
                jihaoPenBrush.endStroke(event);
                return true;
            case 22:
                artBrush.endStroke(event);
                return true;
        }
        return false;
    }

    @Override
    public void setAlpha(float alpha) {
        // Keeps the field in step with the view alpha that exportBitmap applies.
        super.setAlpha(alpha);
        this.alpha = alpha;
    }

    public void setBgColor(int color) {
        this.bgColor = color;
        // bgColor is stored as well because exportBitmap fills a colour background from this
        // field, not from the drawable.
        setBackgroundColor(color);
    }

    public void setBgResource(int resid) {
        this.bgResource = resid;
        // Only the id is kept. exportBitmap reads the drawable from the view background and scales
        // it when it is a BitmapDrawable.
        setBackgroundResource(resid);
    }

    public void setHollow(boolean hollow) {
        this.hollow = hollow;
        // The shape brushes get hollow only through their constructors here, so the tool is
        // rebuilt.
        createTool();
        invalidate();
    }

    public void setLock(boolean locked) {
        // Only onTouchEvent reads this flag; drawBitmapOnCanvas, resetBitmap and export still work
        // while locked.
        this.locked = locked;
    }

    public void setPaintAlpha(int alpha) {
        // Stores the opacity and writes it into the alpha byte of the current colour: 128 turns
        // 0xFF000000 into 0x80000000.
        this.paintAlpha = alpha;
        this.paintColor = ColorUtils.setAlphaComponent(this.paintColor,alpha);
        createTool();
        // Strokes already in the bitmap are not repainted; the new value affects only later
        // strokes.
        invalidate();
    }

    public void setPaintColor(int color) {
        // The incoming colour's own alpha is replaced by paintAlpha. After setPaintAlpha(128),
        // setPaintColor(0xFFFF0000) stores 0x80FF0000.
        this.paintColor = ColorUtils.setAlphaComponent(color,paintAlpha);
        createTool();
        invalidate();
    }

    public void setPaintType(int strokeType) {
        // A fresh brush is built for the new type, so going back to an earlier type uses the
        // current settings rather than that type's old instance.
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
        // Widths below 5 are raised to 5, so 2 becomes 5; larger values are kept.
        this.strokeWidth = width < 5 ? 5 : width;
        createTool();
        invalidate();
    }

    public void setTitle(String title) {
        // Only stored; getTitle returns it, and this view never draws it.
        this.title = title;
    }
}
