/*
 * Draws a background bitmap stretched over the whole view and a smaller piece bitmap on top,
 * scaled by the same ratios and placed at a horizontal offset set by setMove. onDraw recomputes
 * scaleX and scaleY from view and image sizes, and getMoveX uses scaleX to turn the on-screen
 * offset back into background-image pixels. onDraw draws the piece whenever the background is set,
 * so setImages supplies both together.
 */
package net.obmelin.view.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class SlideImageView extends View {
    public Paint paint=new Paint();
    public DecimalFormat decimalFormat=new DecimalFormat("0.0000");
    public Bitmap bitmap;
    public Bitmap verifyBitmap;
    public int moveX;
    public int verifyY;
    public float scaleX,scaleY;
    public int viewWidth;

    public SlideImageView(Context context) {
        super(context);
    }
    public SlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public SlideImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public float computeRatio(int viewSize,int imageSize,int scale){
        // View size over image size, rounded half up to scale decimals: 800 over 300 at 4 gives
        // 2.6667.
        return new BigDecimal(viewSize).divide(new BigDecimal(imageSize),scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }
    public void setImages(Bitmap bitmap, Bitmap verifyBitmap,int verifyY){
        this.bitmap=bitmap;
        this.verifyBitmap=verifyBitmap;
        this.verifyY=verifyY;
        invalidate();
    }
    public void resetMove() {
        moveX = 0;
        invalidate();
    }
    public int getMoveX() {
        // Example: view 800 wide, image 400, scaleX 2.0; setMove(0.25) gives moveX 200 and this
        // returns 100.
        return (int) (moveX/scaleX);
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap==null){
            return;
        }
        viewWidth=getWidth();
        //获取背景图片尺寸
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        //resize图片
        int newWidth=getWidth();
        int newHeight=getHeight();
        scaleX = computeRatio(newWidth, imageWidth,4);
        scaleY = computeRatio(newHeight, imageHeight,4);
        Bitmap newbmap=Bitmap.createScaledBitmap(bitmap,newWidth,newHeight,true);
        canvas.drawBitmap(newbmap,0,0,paint);

        //resize拖动块
        imageWidth=(int)(verifyBitmap.getWidth()*scaleX);
        imageHeight=(int)(verifyBitmap.getHeight()*scaleY);
        newbmap=Bitmap.createScaledBitmap(verifyBitmap,imageWidth,imageHeight,true);
        // verifyY is in image pixels and is scaled to view pixels for the piece's top edge.
        canvas.drawBitmap(newbmap, moveX,(int)(verifyY*scaleY),paint);
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width=getMeasuredWidth();
        // Height is always half the measured width, e.g. 800 gives 400.
        setMeasuredDimension(width, (int)(width/2));
    }
    public void setMove(double move) {
        if (move<0){
            return;
        }
        if (move>1){
            return;
        }
        // move is a fraction of the view width, outside 0 to 1 ignored; viewWidth is set only in
        // onDraw, so before the first draw this yields 0.
        moveX = (int) (viewWidth*move);
        invalidate();
    }
}
