/*
 * Draws its text centred, shaded by a horizontal two-colour gradient that runs across the view
 * width, in place of the standard TextView drawing. The shader is rebuilt on every draw, so the
 * gradient follows the current measured width.
 */
package com.alvarel.neighbour.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView2 extends TextView{
	
	private Paint mPaint;//声明画笔  
    private int mViewWidth = 0;//声明控件宽度变量  
    private LinearGradient mLinearGradient;//声明渲染器  
    private Rect mTextBound = new Rect();//文字边框  
	
	public MyTextView2(Context context, AttributeSet attrs) {
		super(context,attrs);
	}
	
	/**
	 * super.onDraw is not called, so the single drawText call below is all that is rendered. The
	 * shader is set on the TextView's own paint.
	 */
	@Override  
    protected void onDraw(Canvas canvas) {  
        mViewWidth = getMeasuredWidth();   
        mPaint = getPaint();   
        // The text is centred using its measured bounds. In a view 200 wide with text 80 wide, x =
        // 100 - 40 = 60.
        String mTextString = this.getText().toString();   
        //测量文字所占用的边框，并保存到mTextBound中  
        mPaint.getTextBounds(mTextString, 0, mTextString.length(), mTextBound);   
        //设置渲染器  
        mLinearGradient = new LinearGradient(0, 0, mViewWidth, 0, new int[] { 0xFFFD6ADF,  
				0xFFFD4D8D }, null, Shader.TileMode.REPEAT);  
        //设置画笔渲染器  
        mPaint.setShader(mLinearGradient);  
        //画文字  
        canvas.drawText(mTextString, getMeasuredWidth() / 2 - mTextBound.width() / 2,
        		getMeasuredHeight() / 2 + mTextBound.height() / 2, mPaint);   
    }
	
	
	
}
