/*
 * Loads the activity's resources: strings by id or by resource name, bitmaps decoded for the
 * default density, and raw streams by name. The constructor builds the default bitmap font through
 * getImage, so the font exists as soon as the manager does. GameSounds is only stored for other
 * code to read.
 */
package com.pelmefen.twelvelocks3.misc;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import com.pelmefen.twelvelocks3.R;

import java.io.InputStream;

public class ResourcesManager {

	private Activity activity;
	public DrawFont defaultFont;
	public GameSounds gameSounds;
	
	
	public ResourcesManager(Activity a, GameSounds gs) {
		activity = a;
		gameSounds = gs;
		
		// The font sheet is cut into 10 columns and 16 rows, with one pixel trimmed from each
		// frame's width. The last two strings pair Cyrillic letters with Latin letters of the same
		// shape, position by position.
		defaultFont = new DrawFont(
				new Sprite( getImage( R.drawable.font_default ), 10, 16, 1, 0 ),
				"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
				+"БГДЁЖЗИЙЛПУФЦЧШЭЮЯбвгдёжзнйлмтфцчшщэюя0123456789.,?!ЬЫЪьыъЩ:-'~©™&Ø¡¿àáèéìíîòóüùúñÀÁÈÉÌÍÎÒÓÙÚÜÑ*+$€£=",
				32,
				new int[] {
						45,38,41,42,39,41,45,43,26,43,42,33,49,41,46,31,46,35,43,48,38,39,55,41,39,42,37,38,38,40,31,35,44,35,12,21,
						33,29,50,34,33,34,42,32,30,34,43,32,48,34,39,35,39,41,49,38,53,41,45,45,43,43,42,60,53,39,59,38,52,37,25,27,
						26,40,31,47,24,27,40,28,47,31,46,39,27,40,49,28,38,24,42,28,43,41,43,45,41,43,40,43,12,14,39,13,31,46,37,25,
						34,31,60,12,32,16,34,44,44,46,52,13,40,38,38,32,32,15,15,21,34,34,44,44,44,35,46,46,40,40,27,27,27,48,48,39,
						39,39,42,53,32,39,41,35,32 },
				1,
				"АВЕКМНОРСТХаеикопрсух", "ABEKMHOPCTXaeukonpcyx" );
	}
	
	
	public String getText(int id) {
		return activity.getText(id).toString();
	}
	
	public String getTextByCode(String textCode) {
		String result = textCode;
		// getIdentifier returns 0 when no string has that name, so the code itself is returned; an
		// unknown "menu_x" yields "menu_x".
		int id = activity.getResources().getIdentifier(textCode, "string", activity.getPackageName());
		if( id > 0 )
			result = getText(id);
		return result;
	}
	
	public Bitmap getImage(int id) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// With the default target density, decoded sizes do not depend on the screen density;
		// Sprite applies GAME_SCALE when drawing.
		opts.inTargetDensity = DisplayMetrics.DENSITY_DEFAULT;
		return BitmapFactory.decodeResource( activity.getResources(), id, opts );
	}
	
	public Bitmap getImageByCode(String imageCode) {
		int id = activity.getResources().getIdentifier( imageCode, "drawable", activity.getPackageName() );
		return getImage(id);
	}
	
	public InputStream openInputStream(String streamCode) {
		Resources res = activity.getResources();
		// With a null type, streamCode must carry the type as well, such as "raw/name".
		int id = res.getIdentifier( streamCode, null, activity.getPackageName() );
		return res.openRawResource(id);
	}
	
}
