/*
 * Holds a sprite sheet cut into equal frames and draws one frame onto a Canvas scaled by
 * GameManager.GAME_SCALE. Frames are cut once in the constructor. The draw methods place a frame
 * with a matrix that can add pivot, scale, rotation, flip and tint. drawShape and rect fill a
 * polygon or rectangle with a frame tiled as a repeating shader. draw and drawShape ignore frame
 * indexes outside 0 to totalFrames-1.
 */
package com.pelmefen.twelvelocks3.misc;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Shader;

import com.pelmefen.twelvelocks3.GameManager;

public class Sprite {
	
	private Bitmap[] framesSrc;
	public int totalFrames;
	public int width, height;
	private Paint paint = null;
	
	public Sprite(Bitmap bmp, int framesByHorizontal, int framesByVertical, int... shrink)
	{
		totalFrames = framesByHorizontal * framesByVertical;
		framesSrc = new Bitmap[totalFrames];
		// Integer division drops leftover pixels at the right and bottom of the sheet.
		width = bmp.getWidth() / framesByHorizontal;
		height = bmp.getHeight() / framesByVertical;
		// A single-frame sheet uses the bitmap itself and ignores shrink.
		if( framesByHorizontal == 1 && framesByVertical == 1 )
			framesSrc[0] = bmp;
		else {
			int shrinkX = 0, shrinkY = 0;
			if( shrink.length>0 ) shrinkX = shrink[0];
			if( shrink.length>1 ) shrinkY = shrink[1];
			int x, y;
			for( x=0 ; x<framesByHorizontal ; x++ )
				for( y=0 ; y<framesByVertical ; y++ )
					framesSrc[y*framesByHorizontal + x] = Bitmap.createBitmap( bmp, x*width, y*height, width-shrinkX, height-shrinkY );
			// The reported size is the trimmed frame size, which the full draw also uses for its
			// pivot.
			width -= shrinkX;
			height -= shrinkY;
		}
	}
	
	public void setPaint(Paint p) {
		paint = p;
	}
	
	public void setTintColor(int c) {
		paint = new Paint();
		// Each RGB channel is multiplied by the matching channel of c; for example, 0xFF8080 keeps
		// red and roughly halves green and blue.
		LightingColorFilter colorFilter = new LightingColorFilter( c, 0x00000000 );
		paint.setColorFilter(colorFilter);
	}
	
	public void draw(Canvas c, int x, int y, int frame) {
		if( frame>=0 && frame<totalFrames ) {
			Matrix matrix = new Matrix();
			matrix.postScale( GameManager.GAME_SCALE, GameManager.GAME_SCALE );
			matrix.postTranslate( x * GameManager.GAME_SCALE, y * GameManager.GAME_SCALE );
			// The null paint means a tint set on this sprite does not apply to this overload.
			c.drawBitmap( framesSrc[frame], matrix, null );
		}
	}
	
	public void draw(Canvas c, int x, int y, int frame, PointF scale, float rotate, PointF flip, PointF center, float baseScale) {
		if( frame>=0 && frame<totalFrames ) {
			if( baseScale == 0 ) baseScale = GameManager.GAME_SCALE;
			Matrix matrix = new Matrix();
			// Steps apply in order: the pivot moves to the origin, where center is a fraction of
			// the frame size (0.5, 0.5 is the middle), then scale, then rotation in degrees about
			// the pivot, then flip (-1 mirrors), then the move to x, y in scaled units.
			matrix.postTranslate( -center.x*width, -center.y*height );
			if( scale != null )
				matrix.postScale( scale.x*baseScale, scale.y*baseScale );
			else
				matrix.postScale( baseScale, baseScale );
			matrix.postRotate(rotate);
			if( flip != null )
				matrix.postScale( flip.x, flip.y );
			matrix.postTranslate( x*baseScale, y*baseScale );
			c.drawBitmap( framesSrc[frame], matrix, paint );
		}
	}

	public void drawShape(Canvas g, int x, int y, boolean flipped, Point[] points, int frame, float scale) {
		if( frame>=0 && frame<totalFrames ) {
			if( scale == 0 ) scale = GameManager.GAME_SCALE;
			Paint paint = new Paint();
			BitmapShader bitmapShader = new BitmapShader( framesSrc[frame], Shader.TileMode.REPEAT, Shader.TileMode.REPEAT );
			Matrix matrix = new Matrix();
			// Translating the shader by x, y before scaling anchors the texture to the shape, so
			// it moves with the shape.
			matrix.postTranslate( x, y );
			matrix.postScale( scale, scale );
			bitmapShader.setLocalMatrix(matrix);
			paint.setShader(bitmapShader);
			Path path = new Path();
			// flipped negates each point's y, mirroring the shape around y. The last lineTo closes
			// the outline, and points must be non-empty.
			path.moveTo( (x+points[0].x)*scale, (y+(flipped?-1:1) * points[0].y)*scale );
			int i;
			for( i=1 ; i<points.length ; i++ )
				path.lineTo( (x+points[i].x)*scale, (y+(flipped?-1:1) * points[i].y)*scale );
			path.lineTo( (x+points[0].x)*scale, (y+(flipped?-1:1) * points[0].y)*scale );
			g.drawPath( path, paint );
		}
	}

	/**
	 * This method has no frame range check; shift offsets the tiled texture inside the rectangle,
	 * in unscaled units.
	 */
	public void rect(Canvas g, int x, int y, int width, int height, int frame, Point shift) {
		float scale = GameManager.GAME_SCALE;
		Paint paint = new Paint();
		BitmapShader bitmapShader = new BitmapShader( framesSrc[frame], Shader.TileMode.REPEAT, Shader.TileMode.REPEAT );
		Matrix matrix = new Matrix();
		matrix.postTranslate( shift.x, shift.y );
		matrix.postScale( scale, scale );
		bitmapShader.setLocalMatrix(matrix);
		paint.setShader(bitmapShader);
		Path path = new Path();
		path.moveTo( x*scale, y*scale );
		path.lineTo( (x+width)*scale, y*scale );
		path.lineTo( (x+width)*scale, (y+height)*scale );
		path.lineTo( x*scale, (y+height)*scale );
		path.lineTo( x*scale, y*scale );
		g.drawPath( path, paint );
	}
	
	public void destroy() {
		// No draw method may be called after destroy().
		framesSrc = null;
	}
	
}
