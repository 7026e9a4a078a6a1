/*
 * Tests axis-aligned rectangles, each given as a corner plus a size, for overlap or for containing
 * a point. It keeps the rectangles it last built so that drawBounds can outline them in red.
 */
package com.mx.zaldarel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public class Collider
{
	RectF rect = null;
	RectF otherRect = null;
	
	public boolean intersects(int x, int y, int w, int h, int ox, int oy, int ow, int oh)
	{
		// When RectF.intersect returns true it shrinks rect to the overlap, so drawBounds then
		// outlines the overlap and not the first box.
		rect = new RectF(x, y, x + w, y + h);
		otherRect = new RectF(ox, oy, ox + ow, oy + oh);
		return rect.intersect(otherRect);
	}
	
	public boolean containsPoint(int x, int y, int w, int h, int ox, int oy)
	{
		rect = new RectF(x, y, x + w, y + h);
		// The comparisons are strict, so a point on an edge (ox == x) counts as outside; otherRect
		// keeps whatever the last intersects call stored.
		return (ox > x && oy > y && ox < x + w && oy < y + h);
	}

		
	public void drawBounds(Canvas canvas)
	{
		Paint p = new Paint();
		p.setColor(Color.RED);
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(5);
		
		if (rect != null)
		{
			canvas.drawRect(rect, p);
		}
		
		if (otherRect != null)
		{
			canvas.drawRect(otherRect, p);
		}
	}
}
